/*
 * Shows a list of strings as popup rows, coloring red the row whose text equals the type given at
 * construction and all other rows gray.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class TagSelectTagListPopupAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private String strType;

    public TagSelectTagListPopupAdapter(Context context, List<String> list,String type){
        this.context = context;
        this.list = list;
        this.strType = type;
    }

    @Override
    public int getCount() {
        // The list must be non-null; a null list throws NullPointerException here.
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
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between rows.
        convertView = LayoutInflater.from(context).inflate(R.layout.tag_select_item_layout, parent, false);
        TextView tvTile = (TextView) HoderUtil.get(convertView, R.id.item_text);
        LinearLayout tag_select_item_layout = (LinearLayout)HoderUtil.get(convertView,R.id.tag_select_item_layout);
        tvTile.setText(list.get(position));
        // Uses an exact, case-sensitive equals. A null strType matches nothing, and every
        // duplicate of the type string is highlighted.
        if(list.get(position).equals(strType)){
            tvTile.setTextColor(Color.parseColor("#ff0000"));
        }else{
            tvTile.setTextColor(Color.parseColor("#888888"));
        }

        return convertView;
    }
}
