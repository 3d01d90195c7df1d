/*
 * Feeds comment replies into a ListView, reusing a row view when one is passed in and looking up
 * its children through HoderUtil.get. Each row shows the commenter's name (masked when it has
 * exactly 11 characters), the time, the trimmed content, the floor number and the avatar. Tapping
 * the avatar starts PersonageActivity with that reply's phone as the "phone" extra.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.PersonageActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.CommentReplyEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {
    private Context context;
    private List<CommentReplyEntity> list;
    public CommentReplyAdapter(Context context,List<CommentReplyEntity> list){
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.comment_reply_adapter_layout,parent,false);
        }
        CustomImageView userImage= (CustomImageView) HoderUtil.get(convertView,R.id.rely_userImg);
        TextView tvUserName= (TextView) HoderUtil.get(convertView,R.id.article_username);
        TextView tvTime= (TextView) HoderUtil.get(convertView,R.id.articel_comment_time);
        TextView tvContent= (TextView) HoderUtil.get(convertView,R.id.article_send_content);
        TextView tvTier= (TextView) HoderUtil.get(convertView,R.id.play_tier);
        // When the name is null, tvUserName is cleared so a reused row shows no stale name.
        if(list.get(position).getName()!=null){
            // An 11-character name keeps its first 3 and last 2 characters with five asterisks
            // between them, so abcdefghijk shows as abc*****jk. A name of any other length is
            // shown unchanged.
            if(list.get(position).getName().length()==11){
                String start=list.get(position).getName().substring(0,3);
                String end=list.get(position).getName().substring(9,11);
                tvUserName.setText(start+"*****"+end);
            }else{
                tvUserName.setText(list.get(position).getName());
            }
        }else{
            tvUserName.setText("");
        }
        tvTime.setText(list.get(position).getTime());
        // Content is trimmed of leading and trailing whitespace before display, so it must not be
        // null.
        tvContent.setText(list.get(position).getContent().trim());
        // The floor number is shown with a 楼 suffix, for example 3楼.
        tvTier.setText(list.get(position).getFloor()+"楼");
        MyApp.loder.display(userImage,list.get(position).getUser_images());
        // A new listener is set on every bind. A recycled row therefore always opens the profile
        // for the position it currently shows, not the one it showed before.
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it=new Intent(context,PersonageActivity.class);
                it.putExtra("phone",list.get(position).getPhone());
                context.startActivity(it);
            }
        });
        return convertView;
    }
}
