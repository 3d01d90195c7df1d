/*
 * A RecyclerView adapter that shows video entries in three row layouts, chosen per entry by its
 * start string: "0" gives the huigu layout, "1" the zhibo layout, and any other value the yugao
 * layout. getItemViewType picks the type code, onCreateViewHolder inflates the matching layout and
 * builds its holder, and onBindViewHolder tells holders apart by class to fill their views from
 * the entry at that position. A click listener set through setOnItemClickListener is attached to
 * each row when it is bound, and it reports the row's current adapter position. The list passed in
 * is kept by reference, not copied.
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
import com.selmenex.aibaby.model.VideoListEntity;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Shared with the caller; getItemCount, getItemViewType and onBindViewHolder all read it
     * directly, so it must not change without the adapter being notified.
     */
    private List<VideoListEntity> list;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; rows bound while it is null get no click
     * handler.
     */
    private MyItemClickListener mOnItemClickListener=null;
    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder; the two places
     * must stay in step.
     */
    private final static int HUIGU=0;
    private final static int ZHIBO=1;
    private final static int YUGAO=2;

    public VideoListAdapter(Context context, List<VideoListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If viewType matched none of the three cases, holder stays null and null is returned;
        // getItemViewType only ever yields these three codes.
        RecyclerView.ViewHolder holder=null;
        View view =null;
        switch (viewType){
            case HUIGU:
                view= LayoutInflater.from(context).inflate(R.layout.videolist_huigu, parent, false);
                holder=new ViewHoderHG(view);
                break;
            case ZHIBO:
                view=LayoutInflater.from(context).inflate(R.layout.videolist_zhibo, parent, false);
                holder=new ViewHoderZB(view);
                break;
            case YUGAO:
                view=LayoutInflater.from(context).inflate(R.layout.videolist_yugao, parent, false);
                holder=new ViewHoderYG(view);
                break;
        }
        return holder;
    }

    /**
     * The listener is read at bind time, so rows that are already bound only pick up a new
     * listener when they are bound again.
     */
    public void setOnItemClickListener(MyItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 将数据和控件绑定
        if (mOnItemClickListener != null) {
            // setOnClickListener replaces any handler left from an earlier bind of this recycled
            // row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bind argument,
                    // so it follows later inserts and moves; RecyclerView returns NO_POSITION
                    // while the row is being removed.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // The holder's class, not the entry, decides which branch runs; each branch fills only the
        // views that its layout has.
        if (holder instanceof ViewHoderHG){
            // The participation count gets a suffix: video_look "25" is shown as "25人参与".
            MyApp.loder.display(((ViewHoderHG) holder).hgImg,list.get(position).getVideo_img());
            ((ViewHoderHG) holder).tvHGParticipation.setText(list.get(position).getVideo_look()+"人参与");
            ((ViewHoderHG) holder).tvHGComment.setText(list.get(position).getVideo_comment());
            ((ViewHoderHG) holder).tvHGSc.setText(list.get(position).getVideo_collect());
            ((ViewHoderHG) holder).tvHGTile.setText(list.get(position).getVideo_title());
            ((ViewHoderHG) holder).tvHGId.setText(list.get(position).getVideo_id());

        }else if (holder instanceof ViewHoderYG){
            // In this layout the title view shows video_ttext and the message view shows
            // video_title.
            MyApp.loder.display(((ViewHoderYG) holder).ygImg,list.get(position).getVideo_img());
            ((ViewHoderYG) holder).tvYGTile.setText(list.get(position).getVideo_ttext());
            ((ViewHoderYG) holder).tvYGMessage.setText(list.get(position).getVideo_title());
            ((ViewHoderYG) holder).tvYGId.setText(list.get(position).getVideo_id());
        }else if (holder instanceof ViewHoderZB){
            // This row shows the video URL as text where the other layouts show an id.
            MyApp.loder.display(((ViewHoderZB) holder).zhiboImg,list.get(position).getVideo_img());
            ((ViewHoderZB) holder).zhiboPartake.setText(list.get(position).getVideo_look()+"人参与");
            ((ViewHoderZB) holder).zhiboTile.setText(list.get(position).getVideo_title());
            ((ViewHoderZB) holder).zhiboUrl.setText(list.get(position).getVideo_url());
        }
    }

    /**
     * Returns the raw entry for callers such as click handlers; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public Object getItem(int postion){
        return list.get(postion);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares with equals on the entry's string, so a null start value throws
        // NullPointerException; "0" maps to HUIGU, "1" to ZHIBO, and "2" or any other value to
        // YUGAO.
        return list.get(position).getVideo_start().equals("0")?HUIGU:list.get(position).getVideo_start().equals("1")?ZHIBO:YUGAO;
    }

    // 回顾holder
    class ViewHoderHG extends RecyclerView.ViewHolder{
        TextView tvHGParticipation;
        TextView tvHGTile;
        TextView tvHGSc;
        TextView tvHGComment;
        ImageView hgImg;
        TextView tvHGId;

        /**
         * Finds each child view once, when the row is created, so every later bind reuses these
         * references instead of searching the tree again.
         */
        public ViewHoderHG(View itemView) {
            super(itemView);
            hgImg= (ImageView) itemView.findViewById(R.id.hgImg);
            tvHGParticipation= (TextView) itemView.findViewById(R.id.hgPartake);
            tvHGTile= (TextView) itemView.findViewById(R.id.hgTile);
            tvHGSc=(TextView)itemView.findViewById(R.id.hgSc);
            tvHGComment=(TextView)itemView.findViewById(R.id.hgComment);
            tvHGId= (TextView) itemView.findViewById(R.id.hgId);

        }
    }

    // 直播Holder
   class ViewHoderZB extends RecyclerView.ViewHolder{
        ImageView zhiboImg;
        TextView zhiboPartake;
        TextView zhiboTile;
        TextView zhiboUrl;

        public ViewHoderZB(View itemView) {
            super(itemView);

            zhiboPartake= (TextView) itemView.findViewById(R.id.zhiboPartake);
            // The ids are used exactly as they are declared in the zhibo layout.
            zhiboTile= (TextView) itemView.findViewById(R.id.zhoboTile);
            zhiboUrl= (TextView) itemView.findViewById(R.id.zhoboUrl);
            zhiboImg= (ImageView) itemView.findViewById(R.id.zhiboImg);

        }
    }
    //预告
   class ViewHoderYG extends RecyclerView.ViewHolder{
       ImageView ygImg;
       TextView tvYGTile;
       TextView tvYGMessage;
       TextView tvYGId;
        public ViewHoderYG(View itemView) {
            super(itemView);
            ygImg= (ImageView) itemView.findViewById(R.id.ygImage);
            tvYGMessage= (TextView) itemView.findViewById(R.id.ygMessage);
            tvYGTile= (TextView) itemView.findViewById(R.id.ygTile);
            tvYGId= (TextView) itemView.findViewById(R.id.ygId);
        }
    }
}
