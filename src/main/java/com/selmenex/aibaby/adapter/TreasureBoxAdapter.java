/*
 * Builds the knowledge treasure box list from two parallel lists, matched by index: icons as
 * drawable resource ids, and titles as strings.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 知识宝库列表：第i行显示drawableList[i]的图标和list[i]的标题
 */
public class TreasureBoxAdapter extends BaseAdapter {
    private Context context;
    private List<Integer> drawableList;
    private List<String> list;

    public TreasureBoxAdapter(Context context, List<Integer> drawableList, List<String> list) {
        this.context = context;
        this.drawableList = drawableList;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count comes from the title list only, so drawableList must hold at least as many
        // entries. For example, with 5 titles and 4 icons, getView fails at row 4.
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_extra_treasure_box, viewGroup, false);
        }
        ImageView img = HoderUtil.get(view, R.id.treasure_img);
        TextView tvTitle = HoderUtil.get(view, R.id.treasure_title);
        // The value is a resource id, so it is set directly without going through the image
        // loader.
        img.setImageResource(drawableList.get(i));
        tvTitle.setText(list.get(i));
        return view;
    }
}
