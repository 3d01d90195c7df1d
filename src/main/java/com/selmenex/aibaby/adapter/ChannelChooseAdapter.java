package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 最上排已选标签的适配器
 * One chip per chosen tag id, in the order of chooseList, so a tap at position i is chooseList[i].
 * The chip shows the tag's name, looked up in the grouped tags (list) or the flat 备孕二胎 tags
 * (beiyunList); an id found in neither is shown as it is.
 */
public class ChannelChooseAdapter extends BaseAdapter {
    private Context context;
    private List<String> chooseList;
    private List<NewTagDyEntity.DataBean> list;
    private List<NewTagDyBeiyunEntity.DataBean> beiyunList;

    public ChannelChooseAdapter(Context context, List<String> chooseList, List<NewTagDyEntity.DataBean> list, List<NewTagDyBeiyunEntity.DataBean> beiyunList) {
        this.context = context;
        this.chooseList = chooseList;
        this.list = list;
        this.beiyunList = beiyunList;
    }

    @Override
    public int getCount() {
        return chooseList.size();
    }

    @Override
    public Object getItem(int position) {
        return chooseList.get(position);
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
        // The "×" marks the chip as removable: a tap drops it from the selection.
        mText.setText(getTagName(chooseList.get(position)) + " \u00D7");
        mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
        mText.setBackgroundResource(R.drawable.check_bg);
        return convertView;
    }

    private String getTagName(String tagId) {
        if (list != null) {
            for (NewTagDyEntity.DataBean bean : list) {
                for (NewTagDyEntity.DataBean.SonBean son : bean.getSon()) {
                    if (tagId.equals(son.getTag_id())) {
                        return son.getTag_name();
                    }
                }
            }
        }
        if (beiyunList != null) {
            for (NewTagDyBeiyunEntity.DataBean bean : beiyunList) {
                if (tagId.equals(bean.getTag_id())) {
                    return bean.getTag_name();
                }
            }
        }
        return tagId;
    }
}
