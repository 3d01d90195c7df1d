/*
 * Supplies RecyclerView rows for the same HomeMessageEntity list and the same five-layout scheme,
 * split across the RecyclerView steps. getItemViewType maps each item's state to a type code.
 * onCreateViewHolder inflates the layout for that code and wraps it in one of five holders that
 * cache their child views. onBindViewHolder then fills the holder from the item at the bound
 * position, loading images through the shared MyApp.loder. Clicks reach a MyItemClickListener in
 * one of two ways: per-row listeners set during binding, which need setOnItemClickListener to be
 * called first, or the static RecyclerViewItemClickListener registered as a touch listener.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.HomeMessageEntity;

import java.util.List;

/**
 * @function 资讯界面listview 的adapter
 */

public class Home_JX_ListView_Adapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*
     * type1  1张大图
     * type2  1张小图
     * type3  3张大图
     * type4  视频大
     * type5   视频小
     */
    private static final int WENZHANGDATU = 0;
    /**
     * The type codes returned by getItemViewType come back here as viewType, so onCreateViewHolder
     * and getItemViewType must agree on these values.
     */
    private static final int WENZHANGXIAOTU = 1;
    private static final int WENZHANGDUOTU = 2;
    private static final int SHIPINDATU = 3;
    private static final int SHIPINXIAOTU = 4;
    private Context context;
    /**
     * Held by reference. After changing it, the matching notify method must be called, or the
     * RecyclerView will index stale positions.
     */
    private List<HomeMessageEntity> list;
    /**
     * Stays null until setOnItemClickListener is called, and is consulted only while rows are
     * bound.
     */
    private MyItemClickListener mOnItemClickListener = null;

    public Home_JX_ListView_Adapters(Context context, List<HomeMessageEntity> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;

        // viewType is always one of the five codes, so holder is never returned null here.
        switch (viewType) {
            case WENZHANGDATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, parent, false);
                holder = new ViewHoder1(view);
                break;
            case WENZHANGXIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, parent, false);
                holder = new ViewHoder2(view);
                break;
            case WENZHANGDUOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, parent, false);
                holder = new ViewHoder3(view);
                break;
            case SHIPINDATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_one_layout, parent, false);
                holder = new ViewHoder4(view);
                break;
            case SHIPINXIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_tow_layout, parent, false);
                holder = new ViewHoder5(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows bound before a listener was set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read with getAdapterPosition at click time instead of
                    // capturing position, so the reported index follows the row after insertions
                    // or removals. It can be RecyclerView.NO_POSITION when the holder is no longer
                    // tied to an item.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }

        // The holder's class was fixed by onCreateViewHolder from the same type code, so it
        // selects the matching branch here.
        if (holder instanceof ViewHoder1) {
            ((ViewHoder1) holder).tvZxTile_1.setText(list.get(position).getTitle());
            // getString() must hold at least one URL, or get(0) throws.
            MyApp.loder.display(((ViewHoder1) holder).imgZxImg_1, list.get(position).getString().get(0));
            ((ViewHoder1) holder).tvZxDz_1.setText(list.get(position).getLove());
            ((ViewHoder1) holder).tvZxId_1.setText(list.get(position).getId());
        } else if (holder instanceof ViewHoder2) {
            ((ViewHoder2) holder).tvSanId.setText(list.get(position).getId());
            ((ViewHoder2) holder).tvsanTile.setText(list.get(position).getTitle());
            ((ViewHoder2) holder).tvSanDz.setText(list.get(position).getLove());
            // For this layout the id, title, like count and first image are bound.
            MyApp.loder.display(((ViewHoder2) holder).tvSanImg, list.get(position).getString().get(0));
        } else if (holder instanceof ViewHoder3) {
            ((ViewHoder3) holder).tvId.setText(list.get(position).getId());
            ((ViewHoder3) holder).tvTile.setText(list.get(position).getTitle());
            ((ViewHoder3) holder).tvDz.setText(list.get(position).getLove());
            // Needs three URLs in getString(), which are mapped in order to img1, img2 and img3.
            MyApp.loder.display(((ViewHoder3) holder).img1, list.get(position).getString().get(0));
            MyApp.loder.display(((ViewHoder3) holder).img2, list.get(position).getString().get(1));
            MyApp.loder.display(((ViewHoder3) holder).img3, list.get(position).getString().get(2));
        } else if (holder instanceof ViewHoder4) {
            ((ViewHoder4) holder).tvContent.setText(list.get(position).getTitle());
            ((ViewHoder4) holder).tvURL.setText(list.get(position).getUrl());
            ((ViewHoder4) holder).tvVideoId.setText(list.get(position).getId());
            ((ViewHoder4) holder).vpdz.setText(list.get(position).getLove());
            // Binds title, URL text, id, like count and the first image URL as the cover.
            MyApp.loder.display(((ViewHoder4) holder).VideoOne, list.get(position).getString().get(0));
        } else if (holder instanceof ViewHoder5) {
            ((ViewHoder5) holder).vpXiaoTile.setText(list.get(position).getTitle());
            ((ViewHoder5) holder).vpXiaoId.setText(list.get(position).getId());
            ((ViewHoder5) holder).vpXiaoUrl.setText(list.get(position).getUrl());
            ((ViewHoder5) holder).tvXiaoZan.setText(list.get(position).getLove());
            // Same binding pattern as the large video row, without a separate content field.
            MyApp.loder.display(((ViewHoder5) holder).tvXiaoImg, list.get(position).getString().get(0));
        }
    }

    /**
     * 自定义ViewHolder
     */
    class ViewHoder1 extends RecyclerView.ViewHolder {
        TextView tvZxTile_1;
        ImageView imgZxImg_1;
        TextView tvZxDz_1;
        TextView tvZxId_1;

        /**
         * The child views are found once when the holder is created. Recycled holders reuse these
         * references, so binding does no view searches.
         */
        public ViewHoder1(View itemView) {
            super(itemView);
            tvZxTile_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_tile);
            imgZxImg_1 = (ImageView) itemView.findViewById(R.id.tv_home_type1_image);
            tvZxDz_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_dz);
            tvZxId_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_id);
        }

    }

    /**
     * Caches the views of home_wz_type_san_layout for rows whose state first contains "2".
     */
    class ViewHoder2 extends RecyclerView.ViewHolder {
        TextView tvSanId;
        TextView tvsanTile;
        TextView tvSanDz;
        ImageView tvSanImg;

        public ViewHoder2(View itemView) {
            super(itemView);
            tvSanId = (TextView) itemView.findViewById(R.id.tv_home_san_id);
            tvsanTile = (TextView) itemView.findViewById(R.id.tv_home_san_tile);
            tvSanDz = (TextView) itemView.findViewById(R.id.tv_home_san_dz);
            tvSanImg = (ImageView) itemView.findViewById(R.id.img_home_san_img);
        }
    }

    /**
     * Caches the views of the three-image layout; img1 to img3 are the left, centre and right
     * images.
     */
    class ViewHoder3 extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvTile;
        TextView tvDz;
        ImageView img1, img2, img3;


        public ViewHoder3(View itemView) {
            super(itemView);

            tvId = (TextView) itemView.findViewById(R.id.tv_home_tow_id);
            tvTile = (TextView) itemView.findViewById(R.id.tv_home_tow_tile);
            tvDz = (TextView) itemView.findViewById(R.id.tv_home_tow_dz);
            img1 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgleft);
            img2 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgconent);
            img3 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgret);

        }
    }

    /**
     * Caches the views of the large video layout, which is used for states containing none of "1"
     * to "4".
     */
    class ViewHoder4 extends RecyclerView.ViewHolder {


        ImageView VideoOne;
        TextView tvContent;
        TextView tvURL;
        TextView tvVideoId;
        TextView vpdz;


        public ViewHoder4(View itemView) {
            super(itemView);
            VideoOne = (ImageView) itemView.findViewById(R.id.img_home_videoOne_Img);
            tvContent = (TextView) itemView.findViewById(R.id.tv_home_videoOne_content);
            tvURL = (TextView) itemView.findViewById(R.id.tv_home_videoOne_url);
            tvVideoId = (TextView) itemView.findViewById(R.id.tv_home_videoOne_Id);
            vpdz = (TextView) itemView.findViewById(R.id.vp_da_dz);

        }
    }

    /**
     * Caches the views of the small video layout, which is used when the state first contains "4".
     */
    class ViewHoder5 extends RecyclerView.ViewHolder {
        TextView vpXiaoTile;
        TextView vpXiaoId;
        TextView vpXiaoUrl;
        TextView tvXiaoZan;
        ImageView tvXiaoImg;


        public ViewHoder5(View itemView) {
            super(itemView);
            vpXiaoTile = (TextView) itemView.findViewById(R.id.vpTile_xiao);
            vpXiaoId = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_id);
            vpXiaoUrl = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_url);
            tvXiaoZan = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_dz);
            tvXiaoImg = (ImageView) itemView.findViewById(R.id.vp_shipin_xiao_img);
        }
    }

    /**
     * Affects only rows bound after this call; rows already on screen need a rebind to pick up the
     * listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same first-match rule as Home_JX_ListView_Adapter. For example, "24" is checked
        // for "1" and fails, then matches "2", giving WENZHANGXIAOTU.
        return list.get(position).getState().contains("1") ? WENZHANGDATU : list.get(position).getState().contains
                ("2") ? WENZHANGXIAOTU : list.get(position).getState().contains("3") ? WENZHANGDUOTU : list.get
                (position).getState()
                .contains("4") ? SHIPINXIAOTU : SHIPINDATU;

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Not a RecyclerView.Adapter override. It is a helper returning the raw item as Object, so
     * callers must cast it.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * A click route that needs no per-row listeners: once added with addOnItemTouchListener, it
     * sees touch events before the rows do.
     */
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
        private MyItemClickListener mItemClickListener;
        private GestureDetector mGestureDetector;

        public RecyclerViewItemClickListener(Context pContext, MyItemClickListener pItemClickListener) {
            mItemClickListener = pItemClickListener;
            // Because onSingleTapUp returns true, the detector's onTouchEvent reports true on the
            // up event that ends a single tap. Other events of the gesture yield false.
            mGestureDetector = new GestureDetector(pContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }


        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Finds the row under the touch point and its adapter position.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            int position = rv.getChildAdapterPosition(childView);
            // Fires only when a row with a valid adapter position lies under the touch, a listener
            // is set, and the detector reports a completed tap. Because && short-circuits, the
            // detector is fed an event only after the earlier checks pass.
            if (childView != null && position != RecyclerView.NO_POSITION && mItemClickListener != null && mGestureDetector.onTouchEvent(e)) {
                mItemClickListener.onItemClick(childView, position);
            }
            // Returning false never claims the gesture, so scrolling and the rows' own touch
            // handling carry on as normal.
            return false;
        }

        /**
         * RecyclerView calls this only for gestures this listener intercepted, and it never
         * intercepts, so the method is empty.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }


    }

}
