/*
 * Builds one ListView row per doctor review. The avatar is loaded through Universal Image Loader's
 * ImageLoader singleton, and the name, the leading part of the time and the content are set. Every
 * attached image is added to the row's image LinearLayout, each loaded through its own
 * xUtilsImageLoader.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.DoctorXQPingjiaEntity;
import com.selmenex.aibaby.myview.RoundImageView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DoctorXQPingJiaAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorXQPingjiaEntity> list;

    public DoctorXQPingJiaAdapter(Context context, List<DoctorXQPingjiaEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shared by all getView calls. It starts as an empty list and is replaced with the current
     * review's image list on each bind.
     */
    private List<String> imgs=new ArrayList<String>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. The image layout
        // therefore starts empty each time, and images from an earlier review never pile up in it.
        View v = LayoutInflater.from(context).inflate(R.layout.doctor_pingjia_adapter_layout, parent, false);
        RoundImageView img = (RoundImageView) HoderUtil.get(v, R.id.hosptical_img);
        TextView tvName = (TextView) HoderUtil.get(v, R.id.doctor_pingjia_adapter_name);
        TextView tvTime = (TextView) HoderUtil.get(v, R.id.doctor_pingjia_adapter_times);
        TextView tvContent = (TextView) HoderUtil.get(v, R.id.doctor_pingjia_adapter_content);
        LinearLayout layout_imgs = (LinearLayout) HoderUtil.get(v, R.id.doctor_layout_imgs);
        ImageLoader.getInstance().displayImage(list.get(position).getImages(), img);
        tvName.setText(list.get(position).getName());
        // Times longer than 10 characters are cut to their first 10, so a 19-character date-time
        // keeps only its first 10 characters.
        if(list.get(position).getTime().length()>10) {
            tvTime.setText(list.get(position).getTime().substring(0, 10));
        }else{
            tvTime.setText(list.get(position).getTime());
        }
        tvContent.setText(list.get(position).getContent());
        imgs=list.get(position).getImg();
        for (int i = 0; i < imgs.size(); i++) {
            if(imgs.size()>=1) {
                View view = View.inflate(context, R.layout.issue_imgs_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.issue_img);
                xUtilsImageLoader loder = new xUtilsImageLoader(context);
                loder.display(imageView, imgs.get(i));
                layout_imgs.addView(view);
            }
        }
        return v;
    }
}
