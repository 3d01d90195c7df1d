/*
 * Lists parent tags in rows, each with the tag name, a fixed multi-select label and a grid of its
 * child tags, and lets the user toggle child tags into a selection held in static lists. A tap in
 * any row's grid adds or removes that child's id and name in channelChooseList and
 * channelValueList. When typeStr is "fatie" the selection is capped at three, and the chosen ids
 * are written, comma-joined, into the TextView passed in. The constructor points the static id
 * list at the caller's list, so the caller sees every change and all instances edit the same list.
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
import com.selmenex.aibaby.model.NewTagDyEntity;
import com.selmenex.aibaby.myview.MyGridView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class InformationAddChannelAdapter extends BaseAdapter {
    /**
     * Rows of parent tags; each DataBean's getSon() list feeds the child grid of its row. The
     * constructor replaces this empty default with the caller's list.
     */
    private List<NewTagDyEntity.DataBean> list=new ArrayList<>();
    private Context context;
    /**
     * Id of the most recently tapped child tag. It is static, so it is shared by all instances,
     * and it stays "-1" until the first tap.
     */
    public static String addChannelCheckItem="-1";
    private TextView myListView_value;
    /**
     * Selected child tag ids in tap order. Ids here and names in channelValueList are always added
     * together and removed together by the tap handler.
     */
    public static List<String> channelChooseList=new ArrayList<>();
    public static List<String> channelValueList=new ArrayList<>();
    private ChannelChooseAdapter addChannelAdapter;
    private String typeStr;

    public InformationAddChannelAdapter(Context context, List<NewTagDyEntity.DataBean> list, TextView myListView_value, List<String> channelIdList, ChannelChooseAdapter addChannelAdapter,String typeStr) {
        this.context=context;
        this.list=list;
        this.myListView_value=myListView_value;
        // This assigns the static field through this, so the most recently built adapter decides
        // which list every instance edits.
        this.channelChooseList=channelIdList;
        this.addChannelAdapter=addChannelAdapter;
        this.typeStr=typeStr;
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
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView!=null){
            viewHolder=(ViewHolder)convertView.getTag();
        }
        else{
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_addusertag_chooses_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        fillValue(position,viewHolder);
        return convertView;
    }
    static  class ViewHolder{
        private TextView mText;
        private MyGridView gridview_jibing;
        private TextView textview_danduo;
        private TextView hidden_text;
        ViewHolder(View convertView){
            mText=(TextView) convertView.findViewById(R.id.text);
            textview_danduo=(TextView) convertView.findViewById(R.id.textview_danduo);
            gridview_jibing=(MyGridView) convertView.findViewById(R.id.gridview_jibing);
            gridview_jibing.setVisibility(View.VISIBLE);
            hidden_text=(TextView) convertView.findViewById(R.id.hidden_text);
        }
    }
    private InformationUserTagAdapter userTagAdapter;
    /**
     * Binds one row. It sets the name and label, attaches the tap handler for the child grid, then
     * gives the grid a new InformationUserTagAdapter over this row's children and the shared id
     * list. position is final so the handler looks up the right parent row.
     */
    private void fillValue(final int position, ViewHolder viewHolder){
        if(list!=null){
            viewHolder.mText.setText(list.get(position).getTag_name());
            viewHolder.mText.setTextColor(context.getResources().getColor(R.color.all_black));
            viewHolder.mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            viewHolder.textview_danduo.setVisibility(View.VISIBLE);
            viewHolder.textview_danduo.setText("(多选)");
            viewHolder.gridview_jibing.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                    // These calls only ask the views to redraw; the layout pass runs after this
                    // handler returns, so it shows the list changes made below.
                    notifyDataSetChanged();
                    addChannelAdapter.notifyDataSetChanged();
                    // The adapter is taken from the tapped grid, so it is the one bound to this row.
                    ((InformationUserTagAdapter) parent.getAdapter()).setCheckItemTagid(list.get(position).getSon().get(positions).getTag_id());
                    addChannelCheckItem=list.get(position).getSon().get(positions).getTag_id();
                    if (channelChooseList.size()>0){
                        // The cap applies only for "fatie". With three ids already chosen, a new
                        // fourth id is refused with a toast. Tapping an already chosen id still
                        // falls through to removal.
                        if (channelChooseList.size()>2&&typeStr.equals("fatie")&& !channelChooseList.contains(list.get(position).getSon().get(positions).getTag_id())){
                            ToastUtil.showToast(context,"标签最多选择三个");
                        } else {
                            if (channelChooseList.contains(list.get(position).getSon().get(positions).getTag_id())){
                                // Removing the last chosen id clears both lists and the text here,
                                // because the join below only writes when the list is non-empty
                                // and would otherwise leave the old id shown.
                                if (channelChooseList.size()==1){
                                    channelChooseList.clear();
                                    myListView_value.setText("");
                                    channelValueList.clear();
                                }else {
                                    channelChooseList.remove(list.get(position).getSon().get(positions).getTag_id());
                                    channelValueList.remove(list.get(position).getSon().get(positions).getTag_name());
                                }
                            }else {
                                channelChooseList.add(list.get(position).getSon().get(positions).getTag_id());
                                channelValueList.add(list.get(position).getSon().get(positions).getTag_name());
                            }
                        }
                    } else {
                        channelChooseList.add(list.get(position).getSon().get(positions).getTag_id());
                        channelValueList.add(list.get(position).getSon().get(positions).getTag_name());
                    }
                    // Joins the ids in selection order; for example, ids "12" then "30" give
                    // "12,30".
                    String Strbing="";
                    if (channelChooseList.size()>0){
                        for (int i=0;i<channelChooseList.size();i++){
                            if (Strbing.trim().length()<=0){
                                Strbing=channelChooseList.get(i);
                            }else {
                                Strbing = Strbing + "," + channelChooseList.get(i);
                            }
                        }
                        myListView_value.setText(Strbing);
                    }
                }
            });
            userTagAdapter=new InformationUserTagAdapter(context,list.get(position).getSon(),null,channelChooseList);
            viewHolder.gridview_jibing.setAdapter(userTagAdapter);
        }
    }
}
