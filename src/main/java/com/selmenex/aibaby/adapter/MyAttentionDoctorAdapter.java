/*
 * Fills a ListView with the doctors a user follows. Each row is a recycled or newly inflated view
 * whose image, name, duty, hospital and specialty are filled from the entry at that position. The
 * list is held by reference, so the caller must notify the adapter after changing it.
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
import com.selmenex.aibaby.model.MyAttentionDoctorEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class MyAttentionDoctorAdapter extends BaseAdapter {

    private List<MyAttentionDoctorEntity.DataBean> entity;
    private Context context;

    public MyAttentionDoctorAdapter(Context context, List<MyAttentionDoctorEntity.DataBean> entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // The row count is read directly from the held list. A null list throws
        // NullPointerException.
        return entity.size();
    }

    @Override
    public Object getItem(int position) {
        return entity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // Inflated only when there is no recycled view. All fields below are overwritten, so
            // nothing stale from an earlier row remains visible.
            convertView=LayoutInflater.from(context).inflate(R.layout.new_find_doctor_adapter_layout,parent,false);
        }
        CustomImageView img=HoderUtil.get(convertView,R.id.doctor_list_img);
        TextView tvName=HoderUtil.get(convertView,R.id.doctor_list_name);
        TextView tvZhiwu=HoderUtil.get(convertView,R.id.xlzxs_age);
        TextView tvFrom=HoderUtil.get(convertView,R.id.doctor_list_fromYy);
        TextView tvFromClass=HoderUtil.get(convertView,R.id.doctor_list_class);
        TextView view=HoderUtil.get(convertView,R.id.doctor_list_id);

        // Uses the loader shared through MyApp rather than one created per row.
        MyApp.loder.display(img,entity.get(position).getDoctor_images());
        tvName.setText(entity.get(position).getDoctor_name());
        tvZhiwu.setText(entity.get(position).getDoctor_duty());
        tvFrom.setText(entity.get(position).getHospital_name());
        // The major is shown after a fixed label. A null major appears as the text "null" through
        // string concatenation.
        tvFromClass.setText("擅长:"+entity.get(position).getDoctor_major());
        return convertView;
    }
}
