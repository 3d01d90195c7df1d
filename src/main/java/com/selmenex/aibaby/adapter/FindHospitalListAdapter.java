/*
 * Builds hospital rows for an Android list from a list of FindHospitalListEntity, one
 * disover_adapter_layout row per entry. getView fills the image, name, aptitude, a shortened
 * intro, a read-only star rating, the id and a shortened tag line, rewriting each of them on every
 * call so a recycled row shows the current entry.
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
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class FindHospitalListAdapter extends BaseAdapter {

    private List<FindHospitalListEntity> list;
    private Context context;
    public FindHospitalListAdapter(Context context, List<FindHospitalListEntity> list) {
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


        // Disabling the bar makes the rank display-only, so a tap cannot change the shown stars.
        rbXj.setEnabled(false);
        MyApp.loder.display(img, list.get(position).getImages());
        tvName.setText(list.get(position).getName());
        tvType.setText(list.get(position).getAptitude());
        // Intros longer than 10 characters are cut and labelled: a 15-character intro shows as
        // 简介：, its first 10 characters and "...", while an intro of 10 or fewer appears whole and
        // without the label.
        if (list.get(position).getIntro().length() > 10) {
            tvJianjie.setText("简介：" + list.get(position).getIntro().substring(0, 10) + "...");

        } else {
            tvJianjie.setText(list.get(position).getIntro());
        }
        // The rank arrives as a string and is parsed as an integer; a non-numeric value throws
        // NumberFormatException and the row is not built.
        rbXj.setRating(Integer.parseInt(list.get(position).getRank()));
        tvId.setText(list.get(position).getId());

        // Tags over 13 characters keep their first 13 plus "...", so a 20-character tag shows 13
        // characters and the dots, and a tag of exactly 13 is shown whole.
        if (list.get(position).getTag().length() > 13) {
            hospiatl_tag.setText(list.get(position).getTag().substring(0, 13) + "...");
        } else {
            hospiatl_tag.setText(list.get(position).getTag());
        }
        return view;
    }
}
