/*
 * Feeds hospital rows to an Android list from one FindHospitalListNewEntity, whose getData() list
 * supplies one row per entry. It reuses the disover_adapter_layout row, filling the image, name
 * and aptitude, placing the hospital state in the tag field and a joined address in the intro
 * field.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

public class FindHospitalListNewAdapter extends BaseAdapter {

    /**
     * Must hold non-null data before the list asks for its count, since every method here reaches
     * through getData().
     */
    private FindHospitalListNewEntity entity;
    private Context context;
    public FindHospitalListNewAdapter(Context context, FindHospitalListNewEntity entity) {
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
        // Rows are inflated only when no recycled view is offered; the setText calls below
        // overwrite whatever the reused row showed.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.disover_adapter_layout, viewGroup, false);
        }

        ImageView img = HoderUtil.get(view, R.id.hosptical_img);
        TextView tvName = HoderUtil.get(view, R.id.xlzxs_name);
        TextView tvType = HoderUtil.get(view, R.id.hospiatl_type);
        TextView tvJianjie = HoderUtil.get(view, R.id.hospiatl_jianjie);
        RatingBar rbXj = HoderUtil.get(view, R.id.hospiatl_xq_xjs);
        TextView tvId = HoderUtil.get(view, R.id.hospiatl_id);
        TextView hospiatl_tag = HoderUtil.get(view, R.id.hospiatl_tags);



        // Makes the rating bar display-only, so touches cannot change it.
        rbXj.setEnabled(false);
        MyApp.loder.display(img, entity.getData().get(position).getHospital_images());
        tvName.setText(entity.getData().get(position).getHospital_name());
        tvType.setText(entity.getData().get(position).getHospital_aptitude());
        hospiatl_tag.setText( entity.getData().get(position).getHospital_state());

        // Country, province, city and detailed address are joined with no separator, so parts A,
        // B, C and D give ABCD; a null part appears as the text null.
        tvJianjie.setText(entity.getData().get(position).getCountry()+entity.getData().get(position).getProvince()+entity.getData().get(position).getCity()+entity.getData().get(position).getDet_address());






        return view;
    }
}
