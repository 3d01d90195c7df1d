/*
 * Fills the circle_tag_adapter_layout rows of a ListView from a list of CircleForumEntity posts.
 * getView reuses convertView when one is given, fetches each child view through HoderUtil, and
 * writes the entry's image, name, time, trimmed title, tag, counts and id.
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
import com.selmenex.aibaby.model.CircleForumEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class CircleTagAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same List object the caller passed in, and getCount and getView read it live. After changing
     * the list, the caller has to call notifyDataSetChanged.
     */
    private List<CircleForumEntity> list;

    public CircleTagAdapter(Context context, List<CircleForumEntity> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.circle_tag_adapter_layout, parent, false);
        }


            CustomImageView tvUserImgs = HoderUtil.get(convertView,R.id.img_userImage);
            TextView tvUserName = HoderUtil.get(convertView,R.id.userName);
            TextView tvTime = HoderUtil.get(convertView,R.id.fTime);
            TextView tvContent = HoderUtil.get(convertView,R.id.fContent);
            TextView tvTag = HoderUtil.get(convertView,R.id.fTag);
            TextView tvLookNb = HoderUtil.get(convertView,R.id.flookNb);
            TextView tvfNb = HoderUtil.get(convertView,R.id.fNb);
            TextView Id = HoderUtil.get(convertView,R.id.ForumId);

            // Every field is written on every call, so a recycled convertView shows none of the
            // values from the entry it last displayed.
            MyApp.loder.display(tvUserImgs, list.get(position).getImages());
            // A null name clears the text view, so a recycled row does not keep what it showed
            // before.
            if (list.get(position).getName() != null) {
                // An 11-character name shows characters 0–2 and 9–10 with five asterisks between
                // them: "abcdefghijk" becomes "abc*****jk".
                if (list.get(position).getName().length() == 11) {
                    String one = list.get(position).getName().substring(0, 3);
                    String two = list.get(position).getName().substring(9, 11);
                    tvUserName.setText(one + "*****" + two);
                } else {
                    tvUserName.setText(list.get(position).getName());
                }
            } else {
                tvUserName.setText("");
            }
            if (list.get(position).getTime() != null) {
                // Longer times are cut to their first 10 characters. A null time, like a null
                // name, clears the old text.
                if (list.get(position).getTime().length() > 10) {
                    // For example, a 19-character time shows only its first 10 characters.
                    tvTime.setText(list.get(position).getTime().substring(0, 10));
                } else {
                    tvTime.setText(list.get(position).getTime() + "");
                }
            } else {
                tvTime.setText("");
            }
            tvContent.setText(list.get(position).getTitle().trim());
            tvTag.setText(list.get(position).getTag());
            tvLookNb.setText(list.get(position).getLook());
            tvfNb.setText(list.get(position).getComment());
            Id.setText(list.get(position).getId());

        // Returns the filled row, recycled or newly inflated, for the ListView to show at this
        // position.
        return convertView;
    }
}
