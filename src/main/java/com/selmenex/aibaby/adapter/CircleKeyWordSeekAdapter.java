/*
 * Binds search results to a RecyclerView, one circle_tag_adapter_layout row per
 * CircleKeySeekEntity.DataBean, and offers two ways to report row clicks to a MyItemClickListener.
 * onCreateViewHolder inflates a row, and MyViewHoder looks up its eight child views once.
 * onBindViewHolder then fills those views from the list entry at that position, masking
 * 11-character names and cutting long times to ten characters. Clicks come either from the per-row
 * handler enabled by setOnItemClickListener or from RecyclerViewItemClickListener added to the
 * RecyclerView as a touch listener.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.CircleKeySeekEntity;
import com.selmenex.aibaby.myview.CustomImageView;

import java.util.List;

public class CircleKeyWordSeekAdapter extends RecyclerView.Adapter<CircleKeyWordSeekAdapter.MyViewHoder> {
    private Context context;
    private List<CircleKeySeekEntity.DataBean> list;
    private MyItemClickListener mOnItemClickListener = null;

    public CircleKeyWordSeekAdapter(Context context, List<CircleKeySeekEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only rows bound after this call get a click handler, so set it before the adapter binds
     * rows, or rows already shown ignore taps until they are bound again.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHoder hoder = new MyViewHoder(LayoutInflater.from(context).inflate(R.layout.circle_tag_adapter_layout, parent, false));
        return hoder;
    }

    @Override
    public void onBindViewHolder(final MyViewHoder holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than using the bind-time position,
                    // so the index stays right after items shift.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        MyApp.loder.display(holder.tvUserImgs, list.get(position).getImages());
        // An 11-character name keeps characters 0–2 and 9–10 around five asterisks: "abcdefghijk"
        // shows as "abc*****jk". Names of any other length show unchanged.
        if (list.get(position).getName().length() == 11) {
            String one = list.get(position).getName().substring(0, 3);
            String two = list.get(position).getName().substring(9, 11);
            holder.tvUserName.setText(one + "*****" + two);
        } else {
            holder.tvUserName.setText(list.get(position).getName());
        }
        // Times longer than 10 characters show only their first 10, so a 16-character time loses
        // its last 6. Shorter times show unchanged.
        if (list.get(position).getTime().length() > 10) {
            holder.tvTime.setText(list.get(position).getTime().substring(0, 10));
        } else {
            holder.tvTime.setText(list.get(position).getTime() + "");
        }
        holder.tvContent.setText(list.get(position).getTitle().trim());
        holder.tvTag.setText(list.get(position).getTag());
        holder.tvLookNb.setText(list.get(position).getLook());
        holder.tvfNb.setText(list.get(position).getComment());
        holder.Id.setText(list.get(position).getId());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 创建ViewHolder
    class MyViewHoder extends RecyclerView.ViewHolder {
        /**
         * These child views are found once per holder in the constructor and reused on every bind,
         * so onBindViewHolder does no lookups.
         */
        CustomImageView tvUserImgs;
        TextView tvUserName;
        TextView tvTime;
        TextView tvContent;
        TextView tvTag;
        TextView tvLookNb;
        TextView tvfNb;
        TextView Id;

        public MyViewHoder(View itemView) {
            super(itemView);
            tvUserImgs = (CustomImageView) itemView.findViewById(R.id.img_userImage);
            tvUserName = (TextView) itemView.findViewById(R.id.userName);
            tvTime = (TextView) itemView.findViewById(R.id.fTime);
            tvContent = (TextView) itemView.findViewById(R.id.fContent);
            tvTag = (TextView) itemView.findViewById(R.id.fTag);
            tvLookNb = (TextView) itemView.findViewById(R.id.flookNb);
            tvfNb = (TextView) itemView.findViewById(R.id.fNb);
            Id = (TextView) itemView.findViewById(R.id.ForumId);
        }

    }

    /**
     * Reports taps by watching touches on the RecyclerView itself instead of using per-row
     * handlers, so it works with any adapter once added with addOnItemTouchListener.
     */
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
        private MyItemClickListener mItemClickListener;
        private GestureDetector mGestureDetector;

        public RecyclerViewItemClickListener(Context pContext, MyItemClickListener pItemClickListener) {
            this.mItemClickListener = pItemClickListener;
            mGestureDetector = new GestureDetector(pContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true marks a completed single tap, which makes
                    // mGestureDetector.onTouchEvent return true for the up event that ends it.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            int position = rv.getChildAdapterPosition(childView);
            // The && checks stop at the first false, so the detector only sees events over a child
            // with a real adapter position while a listener is set. Here -1 is
            // RecyclerView.NO_POSITION.
            if (childView != null && position != -1 && mItemClickListener != null && mGestureDetector.onTouchEvent(e)) {
                mItemClickListener.onItemClick(childView, position);
            }
            // Never intercepts, so scrolling and the rows' own touch handling carry on as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
