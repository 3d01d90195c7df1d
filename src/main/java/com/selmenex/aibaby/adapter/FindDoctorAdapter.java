/*
 * Supplies rows for an Android list of doctors: each FindDoctorListEntity in the held list becomes
 * one find_doctor_adapter_layout row whose image and five text fields are filled from that entity.
 * The list widget asks getCount for the number of rows and getView for each row, and both read the
 * caller's list directly, since only the reference is stored.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.FindDoctorListEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 专家的适配器
 *
 */
public class FindDoctorAdapter extends BaseAdapter {



    /**
     * Kept by reference; its size is the row count and a row position indexes straight into it.
     */
    private List<FindDoctorListEntity> list;
    private Context context;
    public FindDoctorAdapter(Context context, List<FindDoctorListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled row arrives as view, so a new row is inflated only when it is null, and every
        // field below must be set again on each call or old values would remain.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.find_doctor_adapter_layout, viewGroup, false);
        }
        CustomImageView img = HoderUtil.get(view, R.id.doctor_list_img);
        TextView tvName = HoderUtil.get(view, R.id.doctor_list_name);
        TextView tvZhiwu = HoderUtil.get(view, R.id.xlzxs_age);
        TextView tvFrom = HoderUtil.get(view, R.id.doctor_list_fromYy);
        TextView tvFromClass = HoderUtil.get(view, R.id.doctor_list_class);
        TextView tvId = HoderUtil.get(view, R.id.doctor_list_id);

        MyApp.loder.display(img, list.get(position).getImages());
        tvName.setText(list.get(position).getName());
        tvZhiwu.setText(list.get(position).getDuty());
        tvFrom.setText(list.get(position).getFrom());
        tvFromClass.setText(list.get(position).getOffice());
        tvId.setText(list.get(position).getId());
        return view;
    }
}
