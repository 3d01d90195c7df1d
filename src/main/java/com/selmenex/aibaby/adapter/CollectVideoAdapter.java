/*
 * Shows collected videos in RecyclerView rows built from the videolist_huigu layout, with a
 * ViewHoderHG caching each row's image and text views. Binding loads the cover through MyApp.loder
 * and writes the view count, comment count, collect count, title and id of the DataBean at that
 * position. Clicks reach the listener only for rows bound after setOnItemClickListener was called.
 * getItem and getItemCount read the caller's list as it stands.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.CollectVideoEntity;

import java.util.List;

public class CollectVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<CollectVideoEntity.DataBean> list;
    public CollectVideoAdapter(Context context, List<CollectVideoEntity.DataBean> list){
        this.context=context;
        this.list=list;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.videolist_huigu,parent,false);
        RecyclerView.ViewHolder holder=new ViewHoderHG(view);
        return holder;
    }
    /**
     * Stays null until setOnItemClickListener is called. Rows bound while it is null get no click
     * handler, and setting it later does not reach them until they are rebound.
     */
    private MyItemClickListener mOnItemClickListener=null;
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mOnItemClickListener=listener;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        if(holder instanceof ViewHoderHG){
            // Loads the cover image, then writes the text fields. The view count gets the 人参与
            // suffix, so a count of 12 shows as 12人参与.
            MyApp.loder.display(((ViewHoderHG) holder).hgImg,list.get(position).getVideo_img());
            ((ViewHoderHG) holder).tvHGParticipation.setText(list.get(position).getVideo_look()+"人参与");
            ((ViewHoderHG) holder).tvHGComment.setText(list.get(position).getVideo_comment());
            ((ViewHoderHG) holder).tvHGSc.setText(list.get(position).getVideo_collect());
            ((ViewHoderHG) holder).tvHGTile.setText(list.get(position).getVideo_title());
            ((ViewHoderHG) holder).tvHGId.setText(list.get(position).getVideo_id());
        }
    }
    /**
     * Gives back the DataBean at a position as an Object for click handlers. Positions outside the
     * list throw from List.get.
     */
    public Object getItem(int postion){
        return list.get(postion);
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHoderHG extends RecyclerView.ViewHolder{
        ImageView hgImg;
        TextView tvHGParticipation,tvHGTile,tvHGSc,tvHGComment,tvHGId;
        public ViewHoderHG(View itemView) {
            super(itemView);
            hgImg= (ImageView) itemView.findViewById(R.id.hgImg);
            tvHGParticipation= (TextView) itemView.findViewById(R.id.hgPartake);
            tvHGTile= (TextView) itemView.findViewById(R.id.hgTile);
            tvHGSc= (TextView) itemView.findViewById(R.id.hgSc);
            tvHGComment= (TextView) itemView.findViewById(R.id.hgComment);
            tvHGId= (TextView) itemView.findViewById(R.id.hgId);
        }
    }
}
