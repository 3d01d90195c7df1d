/*
 * A ListView adapter that renders comment entries, one row each, showing a name, a love count, the
 * comment text, a shortened time and an avatar. The avatar is loaded through the Universal Image
 * Loader singleton. Rows are recycled through convertView, and their child views are looked up
 * through HoderUtil.get on every call.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.VideoPlayCommentEntity;
import com.selmenex.aibaby.myview.RoundImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VideoPlayPJAdapter extends BaseAdapter {
    private Context context;
    private List<VideoPlayCommentEntity> list;
    public VideoPlayPJAdapter(Context context,List<VideoPlayCommentEntity> list){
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
        // The id is just the position, so it shifts whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled row is offered; a recycled row has every field
        // overwritten below, so nothing carries over from its previous position.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.video_play_comment_adapter_layout, parent, false);
        }
        TextView tvName= HoderUtil.get(convertView,R.id.vpplName);
        TextView tvLook=HoderUtil.get(convertView,R.id.vppllook);
        TextView tvContent=HoderUtil.get(convertView,R.id.vpplContent);
        TextView tvTime=HoderUtil.get(convertView,R.id.vpplTime);
        RoundImageView rv=HoderUtil.get(convertView,R.id.vpplimg);

        tvName.setText(list.get(position).getName());
        tvLook.setText(list.get(position).getLove());
        tvContent.setText(list.get(position).getComment());
        // Shows only the first 10 characters of the time. A time shorter than 10 characters is
        // shown whole.
        String time=list.get(position).getTime();
        tvTime.setText(time.substring(0,Math.min(10,time.length())));
        // The image is loaded asynchronously into the round view, and the library requires the
        // ImageLoader singleton to be initialised before this call.
        ImageLoader.getInstance().displayImage(list.get(position).getImages(),rv);

        return  convertView;
    }
}
