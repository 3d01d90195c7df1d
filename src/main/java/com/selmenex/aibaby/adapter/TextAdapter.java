/*
 * Binds one list of text rows in one of two modes, chosen by whether titleList is non-null: plain
 * titles, or circle-class entries shown by class name. setCheckCircleItem records one selected
 * position and redraws. The selected row is colored as selected. In class mode it also gets a
 * checked background and writes its class name and id into the two hidden TextViews supplied by
 * the caller. With no selection (-1), every row is gray.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.IssueForumCircleTagEntity;

import java.util.List;

/**
 * 公共适配器
 *
 */
public class TextAdapter extends BaseAdapter {

    private Context context;
    private List<String> titleList;
    private List<IssueForumCircleTagEntity.DataBean.SunBean> contentList;
    //当前选中条目
    private int  CheckCircleItem = -1;
    private TextView hidden_circleValue,hidden_circleStr;

    public TextAdapter(Context context, List<String> titleList, List<IssueForumCircleTagEntity.DataBean.SunBean> contentList,TextView hidden_circleValue,TextView hidden_circleStr) {
        this.context = context;
        this.titleList = titleList;
        this.contentList = contentList;
        this.hidden_circleValue = hidden_circleValue;
        this.hidden_circleStr = hidden_circleStr;
    }
    //设置选中
    public void setCheckCircleItem(int position) {
        CheckCircleItem = position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // titleList takes precedence; if it is null, contentList must be non-null or this throws.
        return (titleList!=null)?titleList.size():contentList.size();
    }

    @Override
    public Object getItem(int i) {
        return (titleList!=null)?titleList.get(i):contentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view != null) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_text, null);
        }
        // The holder is rebuilt and re-tagged on every call, so the text view is looked up again
        // even for recycled rows.
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        if(titleList!=null){
            viewHolder.mText.setText(titleList.get(position));
            viewHolder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.mText.setTextColor(context.getResources().getColor(R.color.black));

    //设置选中效果
            if(CheckCircleItem!=-1){
                if (CheckCircleItem == position){
                    viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                }else{
                    viewHolder.mText.setTextColor(context.getResources().getColor(R.color.gray));
                }
            }else{
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.gray));
            }

        }else{
            viewHolder.mText.setText(contentList.get(position).getClass_name());
//设置选中效果
            if(CheckCircleItem!=-1){
                if (CheckCircleItem == position){
                    viewHolder.mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
                    viewHolder.mText.setBackgroundResource(R.drawable.check_bg);
                    // The hidden fields are written only while the selected row is being bound, so
                    // they update after setCheckCircleItem triggers a redraw and that row is
                    // bound.
                    hidden_circleValue.setText(contentList.get(position).getClass_name());
                    hidden_circleStr.setText(contentList.get(position).getClass_id());
                }else{
                    viewHolder.mText.setTextColor(context.getResources().getColor(R.color.gray));
                    // Unselected rows reset the background explicitly, since a recycled view may
                    // still carry check_bg.
                    viewHolder.mText.setBackgroundResource(R.drawable.uncheck_bg);
                }
            }else{
                viewHolder.mText.setTextColor(context.getResources().getColor(R.color.gray));
                viewHolder.mText.setBackgroundResource(R.drawable.uncheck_bg);
            }

        }
        return view;
    }

    // 显示表格的最基本类
    static class ViewHolder {
        TextView mText;
        ViewHolder(View itemView) {
            mText = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
