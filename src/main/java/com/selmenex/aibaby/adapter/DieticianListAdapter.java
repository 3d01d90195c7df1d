/*
 * Lists dieticians in a ListView. A row view is inflated only when none is passed for reuse, and
 * HoderUtil.get looks up its image and text views. Each call overwrites all six of them from the
 * entity at that position, so a recycled row keeps nothing from its previous item.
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
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.YingyangshiListEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class DieticianListAdapter extends BaseAdapter {
    private Context context;
    private List<YingyangshiListEntity> list;
    public DieticianListAdapter(Context context, List<YingyangshiListEntity> list){
        this.context=context;
        this.list=list;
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
        // The row id is the position itself, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.yingyangshi_adapter_layout,parent,false);
        }
        ImageView img= (ImageView) HoderUtil.get(convertView,R.id.yingyangshi_list_img);
        TextView tvName= (TextView) HoderUtil.get(convertView,R.id.yingyangshi_list_name);
        TextView tvAge= (TextView) HoderUtil.get(convertView,R.id.yingyangshi_list_age);
        TextView tvJibie= (TextView) HoderUtil.get(convertView,R.id.yingyangshi_list_jibie);
        TextView tvRenshu= (TextView) HoderUtil.get(convertView,R.id.yingyangshi_list_renshu);
        TextView tvId= (TextView) HoderUtil.get(convertView,R.id.yingyangshi_list_id);
        // The photo goes through MyApp.loder. The year value gets a 年 suffix and the help count a
        // 人 suffix, so 5 and 120 show as 5年 and 120人.
        MyApp.loder.display(img,list.get(position).getDie_images());
        tvName.setText(list.get(position).getDie_name());
        tvAge.setText(list.get(position).getDie_year()+"年");
        tvJibie.setText(list.get(position).getDie_rank());
        tvRenshu.setText(list.get(position).getDie_help()+"人");
        tvId.setText(list.get(position).getDie_id());
        return convertView;
    }
}
