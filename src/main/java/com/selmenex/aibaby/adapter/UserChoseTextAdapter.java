/*
 * Shows each chosen tag name as a highlighted chip with a trailing × sign, in list order.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 发帖页已选标签：每个标签名一个可点掉的格子
 * The list is held as given; the caller removes from it and then notifies.
 */
public class UserChoseTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public UserChoseTextAdapter(Context context, List<String> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        TextView mText = HoderUtil.get(convertView, R.id.text);
        mText.setText(list.get(position) + " \u00D7");
        // Every chip gets the selected color and the check background, since every tag shown here
        // is a chosen one.
        mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
        mText.setBackgroundResource(R.drawable.check_bg);
        return convertView;
    }
}
