/*
 * Binds each HyListEntity to a row showing the friend's avatar, nickname and phone number. The
 * name and image come from the entity's nested user object, while the phone number is read from
 * the entity itself.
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
import com.selmenex.aibaby.model.HyListEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 好友列表：头像、昵称和手机号；getItem返回该行的HyListEntity
 */
public class HyListAdapter extends BaseAdapter {
    private Context context;
    private List<HyListEntity> list;

    public HyListAdapter(Context context, List<HyListEntity> list) {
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
        // A row is inflated only when no recycled view is passed in. HoderUtil then finds the
        // three child views within that row.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_extra_hy_list, viewGroup, false);
        }
        CustomImageView img = HoderUtil.get(view, R.id.hy_img);
        TextView tvName = HoderUtil.get(view, R.id.hy_name);
        TextView tvPhone = HoderUtil.get(view, R.id.hy_phone);
        tvName.setText(list.get(i).getUser().getName());
        tvPhone.setText(list.get(i).getPhone());
        // The image is loaded through the app-wide loader held in MyApp, the same one
        // SetInfoActivity uses for the avatar.
        MyApp.loder.display(img, list.get(i).getUser().getImages());
        return view;
    }
}
