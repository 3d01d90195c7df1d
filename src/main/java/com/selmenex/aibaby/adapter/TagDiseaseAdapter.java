/*
 * Binds a list of tag groups, each row showing a group name above a grid of child tags. The rows
 * come from inference-reason entities when list is set, or tube-reason entities otherwise. Each
 * bind gives the row a fresh UserTagAdapter and a click listener. Multi-select groups toggle tag
 * ids in the static chooseList and write them comma-joined into myListView_value. Single-select
 * groups keep one id per group in map and write selected ids into danxuanJihe. Every click first
 * calls notifyDataSetChanged, so all rows rebind and their child adapters are rebuilt.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;
import com.selmenex.aibaby.myview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户标签适配器
 *
 */
public class TagDiseaseAdapter extends BaseAdapter {

    private Context context;
    private List<MyNewStateBuyunEntity.DataBean.InferReasonBean> list;
    private List<MyNewStateShiguanEntity.DataBean> shiguanList;
    private TextView myListView_value,danxuanJihe;
    //当前显示单选选中的值
    private int  checkItemPosition = -1;
    /**
     * Static, so the last clicked child tag id is shared by every instance of this adapter and
     * outlives any one of them.
     */
    public static String checkItemTagid="-1";
    /**
     * Static list of multi-select tag ids in click order, shared by all instances. The click
     * handlers never add an id twice, because an id already present is removed instead.
     */
    public static List<String> chooseList = new ArrayList<>();
    private UserTagAdapter userTagAdapter;
    public List<String> danxuanList =new ArrayList<>();
    /**
     * Holds the most recent single-select tag id from any row. A single-select row reads it when
     * it builds its child adapter, so a row may receive a value chosen in another row.
     */
    public String danValueStr ="";
    private MyNewStateShiguanEntity dataBean;
    private int type;

    /**
     * Either list may be null; getCount and getItem prefer list when it is non-null. dataBean is
     * read only by the single-select handler, to find the group's tag id. Both TextViews are only
     * written, from click handlers.
     */
    public TagDiseaseAdapter(Context context, List<MyNewStateBuyunEntity.DataBean.InferReasonBean> list, List<MyNewStateShiguanEntity.DataBean> shiguanList, MyNewStateShiguanEntity dataBean, TextView myListView_value,TextView danxuanJihe) {
        this.context = context;
        this.list = list;
        this.shiguanList = shiguanList;
        this.dataBean = dataBean;
        this.myListView_value = myListView_value;
        this.danxuanJihe = danxuanJihe;
    }

    //设置选中
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A non-null list wins even if shiguanList is also set; with both null the adapter shows
        // no rows.
        return (list!=null) ? list.size() : (shiguanList!=null)?shiguanList.size():0 ;
    }

    @Override
    public Object getItem(int position) {
        return  (list!=null) ? list.get(position) : (shiguanList!=null)?shiguanList.get(position):null ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag; a new row is inflated and
        // tagged once.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_addusertag_chooses_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        fillValue(position, viewHolder);

        return convertView;
    }

    /**
     * The binding depends on the data source and, for tube reasons, on the group's status: "0"
     * binds a multi-select grid and "1" a single-select grid. Any other status gets the "(单选)"
     * label but no new listener or adapter in this call. Each listener captures position and
     * viewHolder from the bind that created it.
     */
    private void fillValue(final int position, final ViewHolder viewHolder) {
        if(list!=null){
            viewHolder.mText.setText(list.get(position).getTag_name());
                viewHolder.gridview_jibing.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Childposition, long id) {
                        // Rebinds every row first; because fillValue builds a new UserTagAdapter
                        // per row, the child grids are recreated from the updated state.
                        TagDiseaseAdapter.this.notifyDataSetChanged();
                        //多选设置
                        ((UserTagAdapter) parent.getAdapter()).setCheckItemTagid(list.get(position).getSon().get(Childposition).getTag_id());
                        checkItemTagid = list.get(position).getSon().get(Childposition).getTag_id();
                        // Toggle rule: an id already in chooseList is removed, otherwise it is
                        // appended. Removing the last remaining id clears the list and blanks
                        // myListView_value directly, because the rebuild below writes text only
                        // when the list is non-empty.
                        if (chooseList.size() > 0) {
                            if (chooseList.contains(list.get(position).getSon().get(Childposition).getTag_id())) {
                                //移除某个数据
                                if(chooseList.size()==1){
                                    chooseList.clear();
                                    myListView_value.setText("");
                                }else{
                                    chooseList.remove(list.get(position).getSon().get(Childposition).getTag_id());
                                }
                            } else {
                                chooseList.add(list.get(position).getSon().get(Childposition).getTag_id());
                            }
                        } else {
                            chooseList.add(list.get(position).getSon().get(Childposition).getTag_id());
                        }

//        添加底部选择标签
                        String Strbing = "";
                        //标签设置到底部
                        if (chooseList.size() > 0) {
                            // Each id is prepended, so the text lists ids newest first: chooseList
                            // [a, b, c] yields "c,b,a".
                            for (int i = 0; i < chooseList.size(); i++) {
                                if (Strbing.trim().length() <= 0) {
                                    Strbing = chooseList.get(i);
                                } else {
                                    Strbing = chooseList.get(i)+","+Strbing;
                                }
                            }
                            myListView_value.setText(Strbing);
                        }
        }});
            // Built anew on every bind from this row's son tags and status.
            userTagAdapter = new UserTagAdapter(context, null,null,list.get(position).getSon(), null,null, "", null,list.get(position).getStatus(),null);
                viewHolder.gridview_jibing.setAdapter(userTagAdapter);

        }else if(shiguanList!=null){
            viewHolder.mText.setText(shiguanList.get(position).getTube_reason().getTag_name());
            viewHolder.mText.setTextColor(context.getResources().getColor(R.color.all_black));
            viewHolder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            viewHolder.textview_danduo.setVisibility(View.VISIBLE);
            // Status "0" is labelled multi-select; every other status, including values other than
            // "1", is labelled single-select.
            if(shiguanList.get(position).getTube_reason().getStatus().equals("0")){
                viewHolder.textview_danduo.setText("(多选)");
            }else{
                viewHolder.textview_danduo.setText("(单选)");
            }
            if(shiguanList.get(position).getTube_reason().getStatus().equals("0")){
                viewHolder.gridview_jibing.setOnItemClickListener(new AdapterView.OnItemClickListener(){

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Childposition, long id) {
                        TagDiseaseAdapter.this.notifyDataSetChanged();
                        //多选设置
                        ((UserTagAdapter) parent.getAdapter()).setCheckItemTagid(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                        checkItemTagid = shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id();
                        if (chooseList.size() > 0) {
                            if (chooseList.contains(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id())) {
                                //移除某个数据
                                if(chooseList.size()==1){
                                    chooseList.clear();
                                    myListView_value.setText("");
                                }else{
                                    chooseList.remove(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                                }
                            } else {
                                chooseList.add(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                            }
                        } else {
                            chooseList.add(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                        }

//        添加底部选择标签
                        String Strbing = "";
                        //标签设置到底部
                        if (chooseList.size() > 0) {
                            for (int i = 0; i < chooseList.size(); i++) {
                                if (Strbing.trim().length() <= 0) {
                                    Strbing = chooseList.get(i);
                                } else {
                                    Strbing = chooseList.get(i)+","+Strbing;
                                }
                            }
                            myListView_value.setText(Strbing);
                        }
                    }});
                // Is handed the shared static chooseList along with this group's son tags and
                // status.
                userTagAdapter = new UserTagAdapter(context, null,null,null, null,shiguanList.get(position).getTube_reason().getSon(), "", chooseList,shiguanList.get(position).getTube_reason().getStatus(),null);
                viewHolder.gridview_jibing.setAdapter(userTagAdapter);

            }else if(shiguanList.get(position).getTube_reason().getStatus().equals("1")){
                viewHolder.gridview_jibing.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int Childposition, long id) {
                        TagDiseaseAdapter.this.notifyDataSetChanged();
                        //单选设置
                        checkItemTagid = shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id();
                        ((UserTagAdapter) parent.getAdapter()).setCheckItemTagid(checkItemTagid);

                        // Keeps one entry per group: the key is the group's tag id, read from
                        // dataBean at the same position. A later click in the same group
                        // overwrites the earlier choice.
                        map.put(dataBean.getData().get(position).getTube_reason().getTag_id(),shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                        // The chosen id is also stored in the row's hidden_text and copied to
                        // danValueStr, which the next bind of any single-select row passes to its
                        // child adapter.
                        viewHolder.hidden_text.setText(shiguanList.get(position).getTube_reason().getSon().get(Childposition).getTag_id());
                        danValueStr = viewHolder.hidden_text.getText().toString();
                        // Only the groups keyed "202" and "205" feed danxuanJihe, joined with
                        // "202" first: choices x and y give "x,y". With only one of them chosen,
                        // just that id is shown. Choices in groups with other keys stay in map but
                        // are not displayed.
                        if(map.get("202")!=null&&map.get("205")!=null){
                            danxuanJihe.setText(map.get("202")+","+map.get("205"));
                        }else if(map.get("202")!=null){
                            danxuanJihe.setText(map.get("202"));
                        }else{
                            danxuanJihe.setText(map.get("205"));
                        }

                    }});

                // Passes danValueStr and the row's hidden_text to the child adapter in place of
                // chooseList.
                userTagAdapter = new UserTagAdapter(context, null,null,null, null,shiguanList.get(position).getTube_reason().getSon(), danValueStr, null,shiguanList.get(position).getTube_reason().getStatus(),viewHolder.hidden_text);
                viewHolder.gridview_jibing.setAdapter(userTagAdapter);

            }
        }
    }

    /**
     * Per-instance map from group tag id to the single chosen child tag id; unlike chooseList it
     * is not static.
     */
    private Map<String,String> map = new HashMap<>();
    // 显示表格的最基本类
    static class ViewHolder {
        private TextView mText,textview_danduo,hidden_text;
        private MyGridView gridview_jibing;
        ViewHolder(View itemView) {
            mText = (TextView) itemView.findViewById(R.id.text);
            textview_danduo = (TextView) itemView.findViewById(R.id.textview_danduo);
            gridview_jibing = (MyGridView) itemView.findViewById(R.id.gridview_jibing);
            gridview_jibing.setVisibility(View.VISIBLE);
            hidden_text = (TextView) itemView.findViewById(R.id.hidden_text);
        }
    }
}
