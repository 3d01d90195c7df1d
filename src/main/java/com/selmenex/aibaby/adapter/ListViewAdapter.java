/*
 * Fills a ListView with one row per name in the list. Each row shows that name beside a result
 * value looked up in the entity's project list by matching test_id. The list gives the row count
 * and order, and the entity, which may be null, only supplies the value column.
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

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * May be null. Rows then show names with an empty value.
     */
    private ReadySexInspectDetailsEntity entity;

    public ListViewAdapter(Context context, List<String> list, ReadySexInspectDetailsEntity entity) {
        this.context = context;
        this.list = list;
        this.entity = entity;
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
        // The row position doubles as the id, so ids are not stable if the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as it is. Only a null convertView inflates a new one.
            view = LayoutInflater.from(context).inflate(R.layout.infertility_listview_item, viewGroup, false);
        }
        TextView tv_kangti = HoderUtil.get(view, R.id.tv_kangti);
        TextView tv_yinyang = HoderUtil.get(view, R.id.tv_yinyang);
        tv_kangti.setText(list.get(i));
        // Cleared first because a recycled row still holds the previous row's value, and the
        // lookup below may find no match.
        tv_yinyang.setText("");
        // With no entity, data or project list, the result text stays empty. For each name every project
        // is scanned, and if several share the test_id, the last match wins. A null test_id throws
        // NullPointerException.
        if (entity != null) {
            if (entity.getData() != null) {
                if (entity.getData().getProject() != null) {
                    if (entity.getData().getProject().size() > 0) {
                        for (int j = 0; j < entity.getData().getProject().size(); j++) {
                            if (entity.getData().getProject().get(j).getTest_id().equals(list.get(i))) {
                                tv_yinyang.setText(entity.getData().getProject().get(j).getValue());
                            }
                        }
                    }
                }
            }
        }
        return view;
    }
}
