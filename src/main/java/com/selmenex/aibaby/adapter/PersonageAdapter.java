/*
 * Shows PersonageTieEntity items in a ListView. Each row has an avatar, name, id, title, view
 * count, tag, time and comment count. Row views are reused when the list supplies them, and every
 * field is set again on each call, so a reused row never keeps an earlier item's values.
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
import com.selmenex.aibaby.model.PersonageTieEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class PersonageAdapter extends BaseAdapter {

    private Context context;
    private List<PersonageTieEntity> list;

    public PersonageAdapter(Context context, List<PersonageTieEntity> list) {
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
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating with the parent but without attaching gives the row correct layout params
            // from the parent.
            view = LayoutInflater.from(context).inflate(R.layout.circle_tag_adapter_layout, viewGroup, false);
        }
        // Every widget is fetched through HoderUtil.get on each call, whether the row is new or
        // recycled.
        CustomImageView tvUserImgs = HoderUtil.get(view, R.id.img_userImage);
        TextView tvUserName = HoderUtil.get(view, R.id.userName);
        TextView Id = HoderUtil.get(view, R.id.ForumId);
        TextView tvContent = HoderUtil.get(view, R.id.fContent);
        TextView tvLookNb = HoderUtil.get(view, R.id.flookNb);
        TextView tvTag = HoderUtil.get(view, R.id.fTag);
        TextView tvTime = HoderUtil.get(view, R.id.fTime);
        TextView tvfNb = HoderUtil.get(view, R.id.fNb);

        MyApp.loder.display(tvUserImgs, list.get(i).getImages());
        tvUserName.setText(list.get(i).getName());
        Id.setText(list.get(i).getId());
        tvContent.setText(list.get(i).getTitle());
        tvLookNb.setText(list.get(i).getLook());
        tvTag.setText(list.get(i).getTag());
        tvTime.setText(list.get(i).getTime());
        tvfNb.setText(list.get(i).getComment());

        return view;
    }
}
