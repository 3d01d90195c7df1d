/*
 * Feeds a Spinner with hospital names from a list of HospitalSpinnerEntity. It uses the platform's
 * simple spinner layouts for both the closed view and the drop-down rows.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.model.HospitalSpinnerEntity;

import java.util.List;

/**
 * 发表医院点评时选择医院的下拉框；getItem返回该行的HospitalSpinnerEntity
 */
public class HospitalSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<HospitalSpinnerEntity> list;

    public HospitalSpinnerAdapter(Context context, List<HospitalSpinnerEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position. Callers that need the hospital itself use getItem.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The root of the platform simple_spinner_item layout is a TextView, which is why the
            // view is cast directly below.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i).getHospital_name());
        return view;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i).getHospital_name());
        return view;
    }
}
