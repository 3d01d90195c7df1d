/*
 * Binds a list of post entries into RecyclerView rows. Each row shows the day and month taken from
 * the post time, the title, content, collection and comment counts, and one thumbnail per post
 * image. An optional MyItemClickListener, set through setOnItemClickListener, receives row clicks
 * with the row's current adapter position.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.MyPostListEntity;

import java.util.List;

public class MyPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyPostListEntity.DataBean> list;
    private MyItemClickListener mOnItemClickListener = null;


    public MyPostListAdapter(Context context, List<MyPostListEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.collect_post_adapter_layout, parent, false);
        RecyclerView.ViewHolder holder = new ViewHoder(view);
        return holder;
    }

    /**
     * The listener is attached only while rows bind, so rows already on screen get it only after
     * they are rebound.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Returns the raw entry at that index.
     */
    public Object getItem(int postion) {
        return list.get(postion);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // A new click listener is set on every bind. It reads getAdapterPosition at click
            // time, so it reports the row's current position even after items move.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // The date fields expect forum_time shaped like yyyy-MM-dd. Characters 8 to 10 give the
        // day, and characters 5 to 7 give the month, shown with 月 appended. A shorter string makes
        // substring throw.
        if (holder instanceof ViewHoder) {
            Log.e(".................", list.get(position).getForum_title());
            ((ViewHoder) holder).tvDate.setText(list.get(position).getForum_time().substring(8, 10));
            ((ViewHoder) holder).tvYue.setText(list.get(position).getForum_time().substring(5, 7) + "月");
            ((ViewHoder) holder).tvTile.setText(list.get(position).getForum_title());
            ((ViewHoder) holder).tvContent.setText(list.get(position).getForum_content());
            ((ViewHoder) holder).tvShoucang.setText(list.get(position).getForum_collection());
            ((ViewHoder) holder).tvPl.setText(list.get(position).getForum_commentnb());

            // Recycled holders may still carry images of a previous item
            ((ViewHoder) holder).layout.removeAllViews();
            // An empty image list hides the container entirely.
            if (list.get(position).getForum_images().size() <= 0) {
                ((ViewHoder) holder).layout.setVisibility(View.GONE);
            } else {
                ((ViewHoder) holder).layout.setVisibility(View.VISIBLE);
                // One inflated image view is added per URL, in list order.
                for (int i = 0; i < list.get(position).getForum_images().size(); i++) {
                    View v = View.inflate(context, R.layout.collect_post_adapter_img_layout, null);
                    ImageView img = (ImageView) v.findViewById(R.id.layoutImg);
                    MyApp.loder.display(img, list.get(position).getForum_images().get(i));
                    ((ViewHoder) holder).layout.addView(v);
                }

            }


        }

    }

    @Override
    public int getItemCount() {
        // Item count reads the list passed to the constructor, so callers must notify the adapter
        // after changing that list.
        return list.size();
    }

    class ViewHoder extends RecyclerView.ViewHolder {

        private TextView tvYue, tvDate, tvTile, tvContent, tvShoucang, tvPl;
        private LinearLayout layout;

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
