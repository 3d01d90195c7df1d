/*
 * Lists the project entries of a ReadySexInspectDetailsEntity as key/value rows. Count, items and
 * row text all read entity.getData().getProject() on each call, so they follow that list as it
 * stands.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

public class ReadySexDetaiListViewlAdapter extends BaseAdapter {
    private Context context;
    private ReadySexInspectDetailsEntity entity;


    public ReadySexDetaiListViewlAdapter(Context context, ReadySexInspectDetailsEntity entity) {
        this.context = context;
        this.entity = entity;

    }

    @Override
    public int getCount() {
        return entity.getData().getProject().size();
    }

    @Override
    public Object getItem(int i) {
        return entity.getData().getProject().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated only when no recycled view is passed; otherwise the recycled row
        // is rewritten with entry i.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ready_detail_listview_item, viewGroup, false);
        }
        TextView tv_key = HoderUtil.get(view, R.id.tv_result_key);
        TextView tv_value = HoderUtil.get(view, R.id.tv_result_value);
        // The entry's test id fills the key column and its value fills the value column.
        tv_key.setText(entity.getData().getProject().get(i).getTest_id());
        tv_value.setText(entity.getData().getProject().get(i).getValue());
        return view;
    }
}
