/*
 * Binds keyword-search article items into a RecyclerView that uses three row layouts.
 * getItemViewType picks a layout from each item's type string, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills in the title, id, counts and one or three images
 * from the same list entry. Row clicks go to a MyItemClickListener, which must be registered
 * before rows are bound. RecyclerViewItemClickListener is a separate, touch-based way to report
 * taps on the children of a RecyclerView.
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
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.KeyKeywordEntity;
import com.selmenex.aibaby.until.xUtilsImageLoader;

import java.util.List;

public class KeyWordFindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor. getItemCount and every bind read it directly, so
     * changes appear only after the adapter is notified.
     */
    private List<KeyKeywordEntity.DataBean> list;
    //子项单击响应器
    private MyItemClickListener mOnItemClickListener = null;

    public KeyWordFindAdapter(Context context, List<KeyKeywordEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    //子项单击响应器
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Returns the raw list entry. A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType comes from getItemViewType, so it is DATU, XIAOTU or DUOTU. Each one maps to
        // its own layout and holder class.
        switch (viewType) {
            case DATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, parent, false);
                holder = new ViewHoder1(view);
                break;
            case XIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, parent, false);
                holder = new ViewHoder2(view);
                break;
            case DUOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, parent, false);
                holder = new ViewHoder3(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // The position is read with getAdapterPosition at click time rather than captured at
            // bind time. Rows inserted or removed after binding therefore still report the row's
            // current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // The holder's class, not the viewType, decides which fields are filled. Each branch reads
        // the entry at the bind position.
        if (holder instanceof ViewHoder1) {
            ((ViewHoder1) holder).tvZxTile_1.setText(list.get(position).getTitle());
            xUtilsImageLoader oneLoder = new xUtilsImageLoader(context);
            // A one-image row shows only the first entry of getImages. An empty image list throws
            // IndexOutOfBoundsException.
            oneLoder.display(((ViewHoder1) holder).imgZxImg_1, list.get(position).getImages().get(0));
            ((ViewHoder1) holder).tvZxDz_1.setText(list.get(position).getLove());
            ((ViewHoder1) holder).tvZxId_1.setText(list.get(position).getId());
        } else if (holder instanceof ViewHoder2) {
            ((ViewHoder2) holder).tvSanId.setText(list.get(position).getId());
            ((ViewHoder2) holder).tvsanTile.setText(list.get(position).getTitle());
            ((ViewHoder2) holder).tvSanLook.setText(list.get(position).getLook());
            ((ViewHoder2) holder).tvSanDz.setText(list.get(position).getLove());
            xUtilsImageLoader dxLoder = new xUtilsImageLoader(context);
            // Uses the first image only, the same as the DATU branch.
            dxLoder.display(((ViewHoder2) holder).tvSanImg, list.get(position).getImages().get(0));
        } else if (holder instanceof ViewHoder3) {
            ((ViewHoder3) holder).tvId.setText(list.get(position).getId());
            ((ViewHoder3) holder).tvTile.setText(list.get(position).getTitle());
            ((ViewHoder3) holder).tvLook.setText(list.get(position).getLook());
            ((ViewHoder3) holder).tvDz.setText(list.get(position).getLove());
            xUtilsImageLoader duoLoder = new xUtilsImageLoader(context);
            // A multi-image row reads image entries 0, 1 and 2, so the item needs at least three.
            // With fewer, get throws IndexOutOfBoundsException. One loader instance serves all
            // three views.
            duoLoder.display(((ViewHoder3) holder).img1, list.get(position).getImages().get(0));
            duoLoder.display(((ViewHoder3) holder).img2, list.get(position).getImages().get(1));
            duoLoder.display(((ViewHoder3) holder).img3, list.get(position).getImages().get(2));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //子项单击类
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {

        /**
         * The detector's listener returns true only from onSingleTapUp. Its onTouchEvent is
         * therefore true for the up event of a tap and false for other events such as the start of
         * a scroll.
         */
        private GestureDetector mGestureDetector;
        private MyItemClickListener mItemClickListener;

        public RecyclerViewItemClickListener(Context pContext, MyItemClickListener pItemClickListener) {
            this.mItemClickListener = pItemClickListener;
            mGestureDetector = new GestureDetector(pContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }


        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // findChildViewUnder returns null when the touch is not over any child. The null check
            // in the condition below keeps such touches from being reported.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            int position = rv.getChildAdapterPosition(childView);
            // The checks short-circuit from left to right, so the gesture detector is fed only
            // events that land on a child with a valid adapter position while a listener is set.
            // The tap is reported on its up event.
            if (childView != null && position != RecyclerView.NO_POSITION && mItemClickListener != null && mGestureDetector.onTouchEvent(e)) {
                mItemClickListener.onItemClick(childView, position);
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls and the
            // rows still receive their own touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }


    @Override
    public int getItemViewType(int position) {
        // "one" is tested first, so a type containing both words maps to DATU. Example: "type_two"
        // gives XIAOTU (1), and "three" gives DUOTU (2). Any other string, including an empty one,
        // falls through to DUOTU. A null type throws NullPointerException.
        return list.get(position).getType().contains("one") ? DATU : list.get(position).getType().contains("two") ? XIAOTU : DUOTU;
    }

    /**
     * The view-type codes only need to be distinct. getItemViewType and onCreateViewHolder must
     * use the same constants.
     */
    private static final int DATU = 0;

    /**
     * Holder for DATU rows: title, one image, the love count and the id.
     */
    class ViewHoder1 extends RecyclerView.ViewHolder {
        TextView tvZxTile_1;
        ImageView imgZxImg_1;
        TextView tvZxDz_1;
        TextView tvZxId_1;


        public ViewHoder1(View itemView) {
            super(itemView);
            tvZxTile_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_tile);
            imgZxImg_1 = (ImageView) itemView.findViewById(R.id.tv_home_type1_image);
            tvZxDz_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_dz);
            tvZxId_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_id);
        }
    }

    private static final int XIAOTU = 1;

    /**
     * Holder for XIAOTU rows, inflated from home_wz_type_san_layout. It shows one image next to
     * the id, title, look and love counts.
     */
    class ViewHoder2 extends RecyclerView.ViewHolder {
        TextView tvSanId;
        TextView tvsanTile;
        TextView tvSanLook;
        TextView tvSanDz;
        ImageView tvSanImg;

        public ViewHoder2(View itemView) {
            super(itemView);
            tvSanId = (TextView) itemView.findViewById(R.id.tv_home_san_id);
            tvsanTile = (TextView) itemView.findViewById(R.id.tv_home_san_tile);
            tvSanLook = (TextView) itemView.findViewById(R.id.tv_home_san_look);
            tvSanDz = (TextView) itemView.findViewById(R.id.tv_home_san_dz);
            tvSanImg = (ImageView) itemView.findViewById(R.id.img_home_san_img);

        }
    }


    private static final int DUOTU = 2;

    /**
     * Holder for DUOTU rows. The three image views, filled from image entries 0, 1 and 2, sit in
     * the left, middle and right slots by their ids.
     */
    class ViewHoder3 extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvTile;
        TextView tvLook;
        TextView tvDz;
        ImageView img1;
        ImageView img2;
        ImageView img3;

        public ViewHoder3(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tv_home_tow_id);
            tvTile = (TextView) itemView.findViewById(R.id.tv_home_tow_tile);
            tvLook = (TextView) itemView.findViewById(R.id.tv_home_tow_look);
            tvDz = (TextView) itemView.findViewById(R.id.tv_home_tow_dz);
            img1 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgleft);
            img2 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgconent);
            img3 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgret);
        }
    }
}
