/*
 * Shows collected articles and videos in a RecyclerView, using five row layouts with one view type
 * constant for each. getItemViewType reads each entry's images_nums string to choose a type.
 * onCreateViewHolder inflates the matching layout and wraps it in one of ViewHoder1 to ViewHoder5.
 * onBindViewHolder then fills that holder's title, id, love count and one or three images from the
 * same list entry. Row clicks reach a MyItemClickListener either through setOnItemClickListener or
 * through RecyclerViewItemClickListener added to the RecyclerView as a touch listener.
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
import com.selmenex.aibaby.model.CollectJournalismEntity;

import java.util.List;

public class CollectJournalismAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type values are returned by getItemViewType and switched on in
     * onCreateViewHolder. Each one must stay distinct and match a case there.
     */
    private static final int WENZHANGDATU = 0;
    private static final int WENZHANGXIAOTU = 1;
    private static final int WENZHANGDUOTU = 2;
    private static final int SHIPINDATU = 3;
    private static final int SHIPINXIAOTU = 4;
    private Context context;
    /**
     * Same List object the caller passed in. getItemCount, getItemViewType and binding all read it
     * live, so the caller has to notify the adapter after changing it.
     */
    private List<CollectJournalismEntity.DataBean> list;
    private MyItemClickListener mOnItemClickListener = null;

    public CollectJournalismAdapter(Context context, List<CollectJournalismEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // getItemViewType only ever returns these five constants, so one case always runs and the
        // holder returned is never left null.
        switch (viewType) {
            case WENZHANGDATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, parent, false);
                viewHolder = new ViewHoder1(view);
                break;
            case WENZHANGXIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, parent, false);
                viewHolder = new ViewHoder2(view);
                break;
            case WENZHANGDUOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, parent, false);
                viewHolder = new ViewHoder3(view);
                break;
            case SHIPINDATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_one_layout, parent, false);
                viewHolder = new ViewHoder4(view);
                break;
            case SHIPINXIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_tow_layout, parent, false);
                viewHolder = new ViewHoder5(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The click handler is attached on each bind, and only while a listener is set. Rows bound
        // before setOnItemClickListener is called stay without a handler until they are bound
        // again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it matches the item's current place
                    // even after earlier items are inserted or removed.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // Which fields get filled depends on the holder's class. onCreateViewHolder picked that
        // class from getItemViewType for this same position, so each cast below matches.
        if (holder instanceof ViewHoder1) {
            ((ViewHoder1) holder).tvZxTile_1.setText(list.get(position).getArticle_title());

                // Every holder type except ViewHoder3 shows only the first image, so those entries
                // need at least one element in getImages().
                MyApp.loder.display(((ViewHoder1) holder).imgZxImg_1, list.get(position).getImages().get(0));

            ((ViewHoder1) holder).tvZxDz_1.setText(list.get(position).getArticle_love());
            ((ViewHoder1) holder).tvZxId_1.setText(list.get(position).getArticle_id());
        } else if (holder instanceof ViewHoder2) {
            ((ViewHoder2) holder).tvSanId.setText(list.get(position).getArticle_id());
            ((ViewHoder2) holder).tvsanTile.setText(list.get(position).getArticle_title());
            ((ViewHoder2) holder).tvSanDz.setText(list.get(position).getArticle_love());
                // ViewHoder2 rows get their id, title and love count first, then the picture from
                // the first image.
                MyApp.loder.display(((ViewHoder2) holder).tvSanImg, list.get(position).getImages().get(0));
        } else if (holder instanceof ViewHoder3) {
            ((ViewHoder3) holder).tvId.setText(list.get(position).getArticle_id());
            ((ViewHoder3) holder).tvTile.setText(list.get(position).getArticle_title());
            ((ViewHoder3) holder).tvDz.setText(list.get(position).getArticle_love());
                // ViewHoder3 fills three image views from indexes 0, 1 and 2, so a WENZHANGDUOTU
                // entry needs at least three images.
                MyApp.loder.display(((ViewHoder3) holder).img1, list.get(position).getImages().get(0));
                MyApp.loder.display(((ViewHoder3) holder).img2, list.get(position).getImages().get(1));
                MyApp.loder.display(((ViewHoder3) holder).img3, list.get(position).getImages().get(2));
        } else if (holder instanceof ViewHoder4) {
            ((ViewHoder4) holder).tvContent.setText(list.get(position).getArticle_title());
            ((ViewHoder4) holder).tvVideoId.setText(list.get(position).getArticle_id());
            ((ViewHoder4) holder).vpdz.setText(list.get(position).getArticle_love());
                // ViewHoder4 rows (SHIPINDATU, the fallback type) show the title, id and love
                // count, and put the first image in VideoOne.
                MyApp.loder.display(((ViewHoder4) holder).VideoOne, list.get(position).getImages().get(0));
        } else if (holder instanceof ViewHoder5) {
            ((ViewHoder5) holder).vpXiaoTile.setText(list.get(position).getArticle_title());
            ((ViewHoder5) holder).vpXiaoId.setText(list.get(position).getArticle_id());
            ((ViewHoder5) holder).tvXiaoZan.setText(list.get(position).getArticle_love());
                // ViewHoder5 rows are SHIPINXIAOTU: their images_nums contains "4" but none of
                // "1", "2" or "3". They take their picture from the first image.
                MyApp.loder.display(((ViewHoder5) holder).tvXiaoImg, list.get(position).getImages().get(0));
        }

    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Returns the raw DataBean at a position, so a click handler can fetch the entry that the
     * reported position points to.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first hit wins: "1" gives WENZHANGDATU, "2" gives
        // WENZHANGXIAOTU, "3" gives WENZHANGDUOTU, "4" gives SHIPINXIAOTU, and anything else gives
        // SHIPINDATU. Because contains matches substrings, "12" gives WENZHANGDATU and "24" gives
        // WENZHANGXIAOTU, while "5" falls through to SHIPINDATU.
        return list.get(position).getImages_nums().contains("1") ? WENZHANGDATU
                : list.get(position).getImages_nums().contains("2") ? WENZHANGXIAOTU
                : list.get(position).getImages_nums().contains("3") ? WENZHANGDUOTU
                : list.get(position).getImages_nums().contains("4") ? SHIPINXIAOTU
                :SHIPINDATU
                ;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 创建ViewHolder
    //文章
    class ViewHoder1 extends RecyclerView.ViewHolder {
        /**
         * Holder fields are found once when the holder is created and reused on every bind of that
         * row.
         */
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
     * Holds three image views, which onBindViewHolder fills from the first three images of the
     * entry.
     */
    class ViewHoder3 extends RecyclerView.ViewHolder {
        TextView tvId;
        TextView tvTile;
        ImageView img1;
        ImageView img2;
        ImageView img3;
        TextView tvDz;

        public ViewHoder3(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.tv_home_tow_id);
            tvTile = (TextView) itemView.findViewById(R.id.tv_home_tow_tile);
            img1 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgleft);
            img2 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgconent);
            img3 = (ImageView) itemView.findViewById(R.id.img_home_tow_imgret);
            tvDz = (TextView) itemView.findViewById(R.id.tv_home_tow_dz);
        }

    }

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
     * Reports taps by watching the RecyclerView's touch stream, separately from the per-row
     * handlers set in onBindViewHolder. Add it with addOnItemTouchListener.
     */
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
        private MyItemClickListener mItemClickListener;
        private GestureDetector mGestureDetector;

        public RecyclerViewItemClickListener(Context pContext, MyItemClickListener pItemClickListener) {
            this.mItemClickListener = pItemClickListener;
            mGestureDetector = new GestureDetector(pContext, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true on the up event of a single tap makes
                    // mGestureDetector.onTouchEvent return true for that event, and that is what
                    // fires the callback below.
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            int position = rv.getChildAdapterPosition(childView);
            // The && checks stop at the first false, so the detector only receives events over a
            // child with a real adapter position (-1 is RecyclerView.NO_POSITION) while a listener
            // is set. A tap on empty space never fires.
            if (childView != null && position != -1 && mItemClickListener != null && mGestureDetector.onTouchEvent(e)) {
                mItemClickListener.onItemClick(childView, position);
            }
            // Never claims the gesture, so scrolling and the child views keep receiving every
            // event.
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
