/*
 * A ListView adapter that shows each entry as a row with an image, a name, a year count, a help
 * count and a good field. The image is loaded through MyApp.loder, and the two counts get the
 * suffixes 年 and 人. getView reuses convertView when one is offered, fetches the child views with
 * HoderUtil.get, and then refills every view, so nothing from a recycled row's earlier position is
 * left showing.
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
import com.selmenex.aibaby.model.XinlizixunshiEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class XinliziXunShiAdapter extends BaseAdapter{
    private Context context;
    private List<XinlizixunshiEntity> list;
    public XinliziXunShiAdapter(Context context, List<XinlizixunshiEntity> list){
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
        // The id is the position, so it is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // Passing parent with attach set to false applies the layout's own parameters without
            // adding the row to the list yet.
            convertView= LayoutInflater.from(context).inflate(R.layout.xinlizixunshi_adapter_layout, parent, false);
        }
        ImageView img=HoderUtil.get(convertView,R.id.xlzxs_img);
        TextView tvName=HoderUtil.get(convertView,R.id.xlzxs_name);
        TextView tvAge=HoderUtil.get(convertView,R.id.xlzxs_age);
        TextView tvRenshu=HoderUtil.get(convertView,R.id.xlzxs_renshu);
        TextView tvLingyu=HoderUtil.get(convertView,R.id.xlzxs_lingyu);
        MyApp.loder.display(img,list.get(position).getImages());
        tvName.setText(list.get(position).getName());
        // The counts are joined to their suffix by string concatenation: a year of 5 shows "5年"
        // and a help count of 120 shows "120人".
        tvAge.setText(list.get(position).getYear()+"年");
        tvRenshu.setText(list.get(position).getHelp()+"人");
        tvLingyu.setText(list.get(position).getGood());
        return convertView;
    }
}
