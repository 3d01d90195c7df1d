/*
 * Lists the result values of one checked item in a medical record, one string per row, using the
 * item_extra_case_value layout.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 病历中一项检查的结果值，每个值一行
 */
public class MyExpandableListViewChildItemAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public MyExpandableListViewChildItemAdapter(Context context, List<String> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as it is; only its text is replaced, so row i always shows
            // list[i].
            view = LayoutInflater.from(context).inflate(R.layout.item_extra_case_value, viewGroup, false);
        }
        TextView tvValue = HoderUtil.get(view, R.id.case_value);
        tvValue.setText(list.get(i));
        return view;
    }
}
