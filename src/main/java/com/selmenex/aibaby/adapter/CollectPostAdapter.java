/*
 * Binds a list of collected forum posts into RecyclerView rows, using one holder type for every
 * row. onCreateViewHolder inflates the row layout, and ViewHoder caches its child views.
 * onBindViewHolder fills the day, month, title, content and the two count texts from the DataBean
 * at that position, then rebuilds the image strip. The item click listener has to be set before
 * rows are bound, because a bind only attaches a click handler when a listener is already present.
 * getItemCount and getItem read the caller's list directly.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.CollectPostEntity;

import java.util.List;

public class CollectPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CollectPostEntity.DataBean> list;

    public CollectPostAdapter(Context context, List<CollectPostEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_post_adapter_layout, parent, false);
        RecyclerView.ViewHolder holder = new ViewHoder(view);
        return holder;
    }

    private MyItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returns the raw DataBean at a position as an Object, so callers cast it back. An index
     * outside 0..size-1 throws from List.get.
     */
    public Object getItem(int postion) {
        return list.get(postion);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The handler reads getAdapterPosition at click time instead of the bound position. It
        // therefore reports where the row sits now, even after items shift without a rebind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // The forum time must have at least 10 characters. Indices 8-9 become the day text, and
        // indices 5-6 become the month with a 月 suffix, which fits a yyyy-MM-dd prefix. A shorter
        // string throws StringIndexOutOfBoundsException.
        if (holder instanceof ViewHoder) {
            ((ViewHoder) holder).tvDate.setText(list.get(position).getForum_time().substring(8, 10));
            ((ViewHoder) holder).tvYue.setText(list.get(position).getForum_time().substring(5, 7) + "月");
            ((ViewHoder) holder).tvTile.setText(list.get(position).getForum_title());
            ((ViewHoder) holder).tvContent.setText(list.get(position).getForum_content());
            ((ViewHoder) holder).tvShoucang.setText(list.get(position).getForum_collection());
            ((ViewHoder) holder).tvPl.setText(list.get(position).getForum_commentnb());
            // recycled holders still carry the images of the previous item
            ((ViewHoder) holder).layout.removeAllViews();
            // An empty image list collapses the strip with GONE so it takes no space. Otherwise
            // one inflated image view per entry is added in list order, and each entry is passed
            // to MyApp.loder.display.
            if(list.get(position).getUser_images().size()<=0) {
                ((ViewHoder) holder).layout.setVisibility(View.GONE);
            } else{
                ((ViewHoder) holder).layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.get(position).getUser_images().size(); i++) {
                    View v = View.inflate(context, R.layout.collect_post_adapter_img_layout, null);
                    ImageView img = (ImageView) v.findViewById(R.id.layoutImg);
                    MyApp.loder.display(img, list.get(position).getUser_images().get(i));
                    ((ViewHoder) holder).layout.addView(v);
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHoder extends RecyclerView.ViewHolder {
        private TextView tvDate;
        private TextView tvYue;
        private TextView tvTile;
        private TextView tvContent;
        private LinearLayout layout;
        private TextView tvShoucang;
        private TextView tvPl;
        public ViewHoder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.cvDate);
            tvYue = (TextView) itemView.findViewById(R.id.cvMonth);
            tvTile = (TextView) itemView.findViewById(R.id.cvTile);
            tvContent = (TextView) itemView.findViewById(R.id.cvContent);
            layout = (LinearLayout) itemView.findViewById(R.id.cvLayout);
            tvShoucang = (TextView) itemView.findViewById(R.id.cvShoucang);
            tvPl = (TextView) itemView.findViewById(R.id.cvPinglun);
        }
    }
}
