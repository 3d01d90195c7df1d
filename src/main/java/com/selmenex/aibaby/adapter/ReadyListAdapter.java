/*
 * Lists the records of one examination item. Every row repeats the same title passed in, next to
 * that record's time taken from ReadyListEntity.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.ReadyListEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 某一检查项目的记录列表：每行是项目名和记录时间
 * Callers read the time back from R.id.tv_time of the tapped row.
 */
public class ReadyListAdapter extends BaseAdapter {
    private Context context;
    private String title;
    private List<ReadyListEntity> list;

    public ReadyListAdapter(Context context, String title, List<ReadyListEntity> list) {
        this.context = context;
        this.title = title;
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_caserecord_item, viewGroup, false);
        }
        TextView tv_item = HoderUtil.get(view, R.id.tv_item);
        TextView tv_time = HoderUtil.get(view, R.id.tv_time);
        // Every row gets the same title, so only the time column tells the records apart.
        tv_item.setText(title);
        tv_time.setText(list.get(i).getTime());
        return view;
    }
}
