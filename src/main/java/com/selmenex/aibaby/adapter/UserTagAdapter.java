/*
 * Fills a grid of tag cells from the first non-null tag list, checked in a fixed order: time, age,
 * reason, beiyun, then shiguan. getCount, getItem and getView all test the lists in that same
 * order, so they stay in step with each other. getView decides whether each cell is drawn as
 * chosen. With chooseList, a cell is chosen when its tag id is in that list; without it, a cell is
 * chosen when its position, its tag id, danValueStr or hidden_text's text matches. setCheckItem
 * and setCheckItemTagid each clear the other markers and redraw through notifyDataSetChanged.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.MyNewStateBeiyunEntity;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * 用户标签格子
 * Exactly one of the five tag lists is non-null and fills the grid. With a chooseList (multiple
 * choice) a tag is drawn as chosen while its id is in that list. Without one (single choice) the
 * chosen tag is the last one set through setCheckItem / setCheckItemTagid, or the id held in
 * danValueStr or in hidden_text, the row's stored choice.
 */
public class UserTagAdapter extends BaseAdapter {
    private Context context;
    private List<MyNewStateBuyunEntity.DataBean.InferTimeBean.SonBean> timeList;
    private List<MyNewStateBuyunEntity.DataBean.InferAgeBean.SonBean> ageList;
    private List<MyNewStateBuyunEntity.DataBean.InferReasonBean.SonBean> reasonList;
    private List<MyNewStateBeiyunEntity.DataBean> beiyunList;
    private List<MyNewStateShiguanEntity.DataBean.TubeReasonBean.SonBean> shiguanList;
    /**
     * Holds a tag id chosen before any tap. Both setters set it to null, so that earlier choice
     * stops being highlighted once the user picks something.
     */
    private String danValueStr;
    private List<String> chooseList;
    /**
     * Its text is read on every getView and compared with each tag id. The setters never clear it,
     * so a tag whose id matches this text stays drawn as chosen after either setter runs.
     */
    private TextView hidden_text;
    //当前选中条目
    private int checkItemPosition = -1;
    /**
     * Holds the tag id set through setCheckItemTagid. The start value "-1" matches a tag only if
     * that tag's own id is "-1".
     */
    private String checkItemTagid = "-1";

    /**
     * status ("0" multiple, "1" single choice) is shown by the caller; here the choice mode
     * follows from whether chooseList is given.
     */
    public UserTagAdapter(Context context,
                          List<MyNewStateBuyunEntity.DataBean.InferTimeBean.SonBean> timeList,
                          List<MyNewStateBuyunEntity.DataBean.InferAgeBean.SonBean> ageList,
                          List<MyNewStateBuyunEntity.DataBean.InferReasonBean.SonBean> reasonList,
                          List<MyNewStateBeiyunEntity.DataBean> beiyunList,
                          List<MyNewStateShiguanEntity.DataBean.TubeReasonBean.SonBean> shiguanList,
                          String danValueStr, List<String> chooseList, String status, TextView hidden_text) {
        this.context = context;
        this.timeList = timeList;
        this.ageList = ageList;
        this.reasonList = reasonList;
        this.beiyunList = beiyunList;
        this.shiguanList = shiguanList;
        this.danValueStr = danValueStr;
        this.chooseList = chooseList;
        this.hidden_text = hidden_text;
    }

    //设置选中
    public void setCheckItem(int position) {
        // Picking by position resets the id marker and danValueStr. In single choice this position
        // then lights up, plus any hidden_text match. In chooseList mode this has no visible
        // effect.
        checkItemPosition = position;
        checkItemTagid = "-1";
        danValueStr = null;
        notifyDataSetChanged();
    }

    public void setCheckItemTagid(String tagId) {
        // Picking by id resets the position marker to -1 and clears danValueStr, so only tags with
        // this id, or a hidden_text match, are drawn as chosen.
        checkItemTagid = tagId;
        checkItemPosition = -1;
        danValueStr = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Uses the same priority as getItem and getView. These three methods must test the lists
        // in the same order, or the count and the cells would come from different lists.
        if (timeList != null) return timeList.size();
        if (ageList != null) return ageList.size();
        if (reasonList != null) return reasonList.size();
        if (beiyunList != null) return beiyunList.size();
        return shiguanList.size();
    }

    @Override
    public Object getItem(int position) {
        if (timeList != null) return timeList.get(position);
        if (ageList != null) return ageList.get(position);
        if (reasonList != null) return reasonList.get(position);
        if (beiyunList != null) return beiyunList.get(position);
        return shiguanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids are not stable once a list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled cells. The chosen and not-chosen branches below each set both text color
        // and background, so a reused cell never keeps the previous tag's look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        }
        TextView mText = HoderUtil.get(convertView, R.id.text);
        String tagId, tagName;
        if (timeList != null) {
            tagId = timeList.get(position).getTag_id();
            tagName = timeList.get(position).getTag_name();
        } else if (ageList != null) {
            tagId = ageList.get(position).getTag_id();
            tagName = ageList.get(position).getTag_name();
        } else if (reasonList != null) {
            tagId = reasonList.get(position).getTag_id();
            tagName = reasonList.get(position).getTag_name();
        } else if (beiyunList != null) {
            tagId = beiyunList.get(position).getTag_id();
            tagName = beiyunList.get(position).getTag_name();
        } else {
            tagId = shiguanList.get(position).getTag_id();
            tagName = shiguanList.get(position).getTag_name();
        }
        mText.setText(tagName);

        boolean checked;
        // Multiple choice: membership in chooseList alone decides, and the position and id markers
        // are ignored.
        if (chooseList != null) {
            checked = chooseList.contains(tagId);
        } else {
            // Single choice: any one of four markers can match. Example: after setCheckItem(2),
            // the tag at position 2 is chosen, and so is any tag whose id equals hidden_text's
            // current text.
            checked = position == checkItemPosition || tagId.equals(checkItemTagid) || tagId.equals(danValueStr)
                    || (hidden_text != null && tagId.equals(hidden_text.getText().toString()));
        }
        //设置选中效果
        if (checked) {
            mText.setTextColor(context.getResources().getColor(R.color.drop_down_selected));
            mText.setBackgroundResource(R.drawable.check_bg);
        } else {
            mText.setTextColor(context.getResources().getColor(R.color.gray));
            mText.setBackgroundResource(R.drawable.uncheck_bg);
        }
        return convertView;
    }
}
