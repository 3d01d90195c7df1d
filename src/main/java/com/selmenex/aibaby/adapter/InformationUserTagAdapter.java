/*
 * Draws a grid of tags: either one group's child tags, or the flat 备孕二胎 tags when sonList is null.
 * Tags whose id is in chooseList are highlighted. chooseList is the caller's own list object, so
 * the caller changes it and then calls setCheckItem or setCheckItemTagid, which only redraw.
 */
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
 * 订阅标签的标签格子
 * Shows the child tags of one group (sonList) or, when that is null, the 备孕二胎 tags
 * (beiyunList). A tag is drawn as chosen while its id is in chooseList, the selection the caller
 * edits on each tap.
 */
public class InformationUserTagAdapter extends BaseAdapter {
    private Context context;
    private List<NewTagDyEntity.DataBean.SonBean> sonList;
    private List<NewTagDyBeiyunEntity.DataBean> beiyunList;
    private List<String> chooseList;

    public InformationUserTagAdapter(Context context, List<NewTagDyEntity.DataBean.SonBean> sonList, List<NewTagDyBeiyunEntity.DataBean> beiyunList, List<String> chooseList) {
        this.context = context;
        this.sonList = sonList;
        this.beiyunList = beiyunList;
        this.chooseList = chooseList;
    }

    //设置选中：选中状态取自chooseList，这里只刷新
    public void setCheckItem(int position) {
        notifyDataSetChanged();
    }

    public void setCheckItemTagid(String tagId) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // sonList takes priority. When sonList is null, beiyunList must be set, because the count,
        // the items and the rows all fall back to it.
        return (sonList != null) ? sonList.size() : beiyunList.size();
    }

    @Override
    public Object getItem(int position) {
        return (sonList != null) ? sonList.get(position) : beiyunList.get(position);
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
        // The id decides the highlight and the name becomes the text, both read from whichever
        // list is active.
        String tagId, tagName;
        if (sonList != null) {
            tagId = sonList.get(position).getTag_id();
            tagName = sonList.get(position).getTag_name();
        } else {
            tagId = beiyunList.get(position).getTag_id();
            tagName = beiyunList.get(position).getTag_name();
        }
        mText.setText(tagName);
        //设置选中效果
        if (chooseList != null && chooseList.contains(tagId)) {
            mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            mText.setBackgroundResource(R.drawable.check_bg);
        } else {
            mText.setTextColor(context.getResources().getColor(R.color.gray));
            mText.setBackgroundResource(R.drawable.uncheck_bg);
        }
        return convertView;
    }
}
