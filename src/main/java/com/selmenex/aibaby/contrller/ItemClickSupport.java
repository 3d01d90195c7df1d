/*
 * Adds position-based click callbacks to a RecyclerView's items. One instance is stored in the
 * RecyclerView's tag, so addTo returns that same object every time. Items attached later get the
 * shared click listener through the attach-state listener; items already on screen get it in
 * setOnItemClickListener. On a tap, the click listener maps the view back to its ViewHolder's
 * adapter position and reports that position.
 */
package com.selmenex.aibaby.contrller;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenex.aibaby.R;

/**
 * 给 RecyclerView 加上条目点击：ItemClickSupport.addTo(recyclerView).setOnItemClickListener(...)。
 * 每个条目 attach 时设置点击监听，点击时回调条目的 adapter 位置。
 */
public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While no listener is set, taps are ignored.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION when the holder no longer maps to an
                // adapter item, for example right after a removal. Such taps are dropped.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Views are hooked only once a listener exists. Views attached before that are
                    // covered by the loop in setOnItemClickListener.
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // addTo looks the instance up through this tag, which is what keeps a single instance per
        // RecyclerView.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /** 同一个 RecyclerView 多次 addTo 得到的是同一个对象 */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        // Passing null stops the callbacks: item views keep the click listener, but it checks for
        // a null listener first.
        mOnItemClickListener = listener;
        // 已经显示出来的条目也要能点
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
