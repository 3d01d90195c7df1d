/*
 * Turns the doctor records in a FindDoctorListNewEntity's getData() list into rows of
 * new_find_doctor_adapter_layout for an Android list. Each row gets the doctor's image, name,
 * duty, hospital name and major, the last prefixed with 擅长:.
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
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

/**
 * 专家的适配器
 */
public class FindNewDoctorAdapter extends BaseAdapter {


    /**
     * Its getData() list must be non-null, because count, item lookup and binding all index into
     * it.
     */
    private FindDoctorListNewEntity entity;
    private Context context;

    public FindNewDoctorAdapter(Context context, FindDoctorListNewEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return entity.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is passed; otherwise inflates a new row without attaching
        // it, leaving attachment to the list.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.new_find_doctor_adapter_layout, viewGroup, false);
        }
        CustomImageView img = HoderUtil.get(view, R.id.doctor_list_img);
        TextView tvName = HoderUtil.get(view, R.id.doctor_list_name);
        TextView tvZhiwu = HoderUtil.get(view, R.id.xlzxs_age);
        TextView tvFrom = HoderUtil.get(view, R.id.doctor_list_fromYy);
        TextView tvFromClass = HoderUtil.get(view, R.id.doctor_list_class);
        TextView tvId = HoderUtil.get(view, R.id.doctor_list_id);

        // The doctor image is loaded through the shared MyApp.loder with the doctor_images value
        // as its source.
        MyApp.loder.display(img, entity.getData().get(position).getDoctor_images());
        tvName.setText(entity.getData().get(position).getDoctor_name());
        tvZhiwu.setText(entity.getData().get(position).getDoctor_duty());
        tvFrom.setText(entity.getData().get(position).getHospital_name());
        // The major is shown with a label, so a major M appears as 擅长:M.
        tvFromClass.setText("擅长:" + entity.getData().get(position).getDoctor_major());
        return view;
    }
}
