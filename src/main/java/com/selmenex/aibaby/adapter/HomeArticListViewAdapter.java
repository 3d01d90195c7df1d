/*
 * Lists the comments on an article, one homeartic_adapter_layout row per ArticleCommentEntity,
 * with avatar, commenter name, time cut to 10 characters, like count, text and id. Names of
 * exactly 11 characters after trimming are masked in the middle. The inflater is built once in the
 * constructor and reused for each new row.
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
import com.selmenex.aibaby.model.ArticleCommentEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 文章详情的评论列表
 *
 */
    public class HomeArticListViewAdapter extends BaseAdapter {

    private Context context;
    private List<ArticleCommentEntity> list;
    /**
     * 声明一个布局管理器
     */
    private LayoutInflater inflater;
    /**
     * The context must be non-null here because the inflater is created from it at once.
     */
    public HomeArticListViewAdapter(List<ArticleCommentEntity> list, Context context) {

        this.list = list;
        this.context = context;
        /**
         * 初始化布局管理器
         */
        inflater=LayoutInflater.from(context);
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated only when the list has none to recycle; every field is set again
        // below.
        if (view==null){
            view=inflater.inflate(R.layout.homeartic_adapter_layout,viewGroup,false);

        }
        ImageView imgUser=HoderUtil.get(view,R.id.article_userimg);
        TextView tvName=HoderUtil.get(view,R.id.article_username);
        TextView tvTime=HoderUtil.get(view,R.id.articel_comment_time);
        TextView tvZan=HoderUtil.get(view,R.id.tvhome_adapter_zan);
        TextView tvContent=HoderUtil.get(view,R.id.article_send_content);
        TextView tvId=HoderUtil.get(view,R.id.article_comment_id);


        ImageLoader.getInstance().displayImage(list.get(i).getImages(),imgUser);
        // Masking keeps the first 3 and last 2 characters of an 11-character trimmed name, so
        // abcdefghijk shows as abc*****jk, with 5 stars standing in for 6 characters; a name of
        // any other length is shown untrimmed and unmasked.
        if (list.get(i).getName().trim().length()==11){
            String strStart=list.get(i).getName().trim().substring(0,3);
            String strEnd=list.get(i).getName().trim().substring(9,11);

            tvName.setText(strStart+"*****"+strEnd);
        } else {
            tvName.setText(list.get(i).getName());
        }
        // Times over 10 characters are cut to their first 10; shorter values pass through
        // unchanged.
        if(list.get(i).getTime().length()>10){
            tvTime.setText(list.get(i).getTime().substring(0,10));
        }else{
            tvTime.setText(list.get(i).getTime());
        }
        tvZan.setText(list.get(i).getLove());
        tvContent.setText(list.get(i).getContent());
        tvId.setText(list.get(i).getId());
        return view;
    }


}
