/*
 * Backs a ListView of CircleQuanEntity posts. Each post is shown in circle_tag_adapter_layout with
 * the poster's image and name, the time, title, tag, view and comment counts, and the id. getView
 * reuses convertView when one is given, fetches the eight child views through HoderUtil on every
 * call, and fills them from the entry at that position.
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
import com.selmenex.aibaby.model.CircleQuanEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class CircleQuanAdapter extends BaseAdapter {
    private Context context;
    private List<CircleQuanEntity> list;
    /**
     * Created once from the constructor's context and reused for every row that has to be
     * inflated.
     */
    private LayoutInflater inflater;

    public CircleQuanAdapter(Context context, List<CircleQuanEntity> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.circle_tag_adapter_layout, parent, false);
        }


        CustomImageView tvUserImgs = HoderUtil.get(convertView, R.id.img_userImage);
        TextView tvUserName = HoderUtil.get(convertView, R.id.userName);
        TextView tvTime = HoderUtil.get(convertView, R.id.fTime);
        TextView tvContent = HoderUtil.get(convertView, R.id.fContent);
        TextView tvTag = HoderUtil.get(convertView, R.id.fTag);
        TextView tvLookNb = HoderUtil.get(convertView, R.id.flookNb);
        TextView tvfNb = HoderUtil.get(convertView, R.id.fNb);
        TextView Id = HoderUtil.get(convertView, R.id.ForumId);

        MyApp.loder.display(tvUserImgs, list.get(position).getImages());
        // Names of exactly 11 characters are masked to their first three and last two characters:
        // "abcdefghijk" becomes "abc*****jk". Names of any other length show as they are.
        if (list.get(position).getName().length() == 11) {
            String one = list.get(position).getName().substring(0, 3);
            String two = list.get(position).getName().substring(9, 11);
            tvUserName.setText(one + "*****" + two);
        } else {
            tvUserName.setText(list.get(position).getName());
        }
        // Unlike CircleTagAdapter and CircleKeyWordSeekAdapter, which use the same layout, this
        // adapter shows the time in full and does not trim the title.
        tvTime.setText(list.get(position).getTime() + "");
        tvContent.setText(list.get(position).getTitle());
        tvTag.setText(list.get(position).getTag());
        tvLookNb.setText(list.get(position).getLook());
        tvfNb.setText(list.get(position).getComment());
        Id.setText(list.get(position).getId());

        // Returns the view it just filled, whether it was recycled or newly inflated, and the
        // ListView shows it at this position.
        return convertView;
    }
}
