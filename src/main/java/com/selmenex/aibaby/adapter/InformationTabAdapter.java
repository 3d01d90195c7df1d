/*
 * Shows a mixed feed of articles and videos in a RecyclerView, choosing one of five row layouts
 * per item from the text of its type field. getItemViewType maps each item to a type constant, and
 * onCreateViewHolder inflates the matching layout into its holder class. onBindViewHolder then
 * fills that holder's title, id, look and love texts and loads its images through MyApp.loder.
 * Clicks reach a MyItemClickListener by one of two routes: a listener set on the adapter before
 * rows are bound, or the nested touch listener added to the RecyclerView itself.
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
import com.selmenex.aibaby.model.InformationTabEntity;

import java.util.List;

public class InformationTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<InformationTabEntity.DataBean> list;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder. RecyclerView
     * only needs them to be distinct.
     */
    private final static int WENZHANGDATU=0;
    private final static int WENZHANGXIAOTU=1;
    private final static int WENZHANGDUOTU=2;
    private final static int SHIPINDATU=3;
    private final static int SHIPINXIAOTU=4;

    /**
     * Stays null until setOnItemClickListener is called; while it is null, onBindViewHolder
     * attaches no click handler to rows.
     */
    private MyItemClickListener mOnItemClickListener = null;


    public InformationTabAdapter(Context mContext, List<InformationTabEntity.DataBean> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=null;
        RecyclerView.ViewHolder holder=null;
        // getItemViewType yields only these five values, so each branch is reachable and the
        // returned holder is never null for types this adapter produces.
        switch (viewType){
            case WENZHANGDATU:
                view= LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, parent, false);
                holder=new ViewHoder1(view);
                break;
            case WENZHANGXIAOTU:
                view= LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, parent, false);
                holder=new ViewHoder2(view);
                break;
            case WENZHANGDUOTU:
                view= LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, parent, false);
                holder=new ViewHoder3(view);
                break;
            case SHIPINDATU:
                view= LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_one_layout, parent, false);
                holder=new ViewHoder4(view);
                break;
            case SHIPINXIAOTU:
                view= LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_tow_layout, parent, false);
                holder=new ViewHoder5(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // The handler is attached at bind time, so rows bound before setOnItemClickListener
            // have none until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time rather than using the bind-time
                    // position, so the reported index stays correct after items are inserted or
                    // removed without a rebind.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        if (holder instanceof ViewHoder1){
            //资讯大图
            ((ViewHoder1) holder).tvZxTile_1.setText(list.get(position).getTitle());
            MyApp.loder.display(((ViewHoder1) holder).imgZxImg_1, list.get(position).getImages().get(0));
            ((ViewHoder1) holder).tvZxDz_1.setText(list.get(position).getLove());
            ((ViewHoder1) holder).tvZxId_1.setText(list.get(position).getId());

        }else if (holder instanceof ViewHoder2){
            //资讯小图
            ((ViewHoder2) holder).tvSanId.setText(list.get(position).getId());
            ((ViewHoder2) holder).tvsanTile.setText(list.get(position).getTitle());
            ((ViewHoder2) holder).tvSanLook.setText(list.get(position).getLook());
            ((ViewHoder2) holder).tvSanDz.setText(list.get(position).getLove());
            MyApp.loder.display(((ViewHoder2) holder).tvSanImg, list.get(position).getImages().get(0));

        }else if (holder instanceof ViewHoder3){
            //资讯多图
            ((ViewHoder3) holder).tvId.setText(list.get(position).getId());
            ((ViewHoder3) holder).tvTile.setText(list.get(position).getTitle());
            ((ViewHoder3) holder).tvLook.setText(list.get(position).getLook());
            ((ViewHoder3) holder).tvDz.setText(list.get(position).getLove());
            // The three image views take images 0, 1 and 2; any further images in the list are not
            // shown.
            MyApp.loder.display(((ViewHoder3) holder).img1, list.get(position).getImages().get(0));
            MyApp.loder.display(((ViewHoder3) holder).img2, list.get(position).getImages().get(1));
            MyApp.loder.display(((ViewHoder3) holder).img3, list.get(position).getImages().get(2));

        }else if (holder instanceof ViewHoder4){
            //视频大图
            ((ViewHoder4) holder).tvContent.setText(list.get(position).getTitle());
            ((ViewHoder4) holder).tvVideoId.setText(list.get(position).getId());
            ((ViewHoder4) holder).vpdz.setText(list.get(position).getLove());
            ((ViewHoder4) holder).vpLook.setText(list.get(position).getLook());
            MyApp.loder.display(((ViewHoder4) holder).VideoOne, list.get(position).getImages().get(0));

        }else if (holder instanceof ViewHoder5){
            //视频小图
            ((ViewHoder5) holder).vpXiaoTile.setText(list.get(position).getTitle());
            ((ViewHoder5) holder).vpXiaoId.setText(list.get(position).getId());
            ((ViewHoder5) holder).tvXiaoLook.setText(list.get(position).getLook());
            ((ViewHoder5) holder).tvXiaoZan.setText(list.get(position).getLove());
            MyApp.loder.display(((ViewHoder5) holder).tvXiaoImg, list.get(position).getImages().get(0));

        }
    }
    /**
     * It only affects rows bound after the call; see onBindViewHolder.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    //处理点击事件
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
        /**
         * Touch-based click route. Once added to a RecyclerView as an item touch listener, it
         * reports single taps on any child without per-row handlers.
         */
        private MyItemClickListener mItemClickListener;
        private GestureDetector mGestureDetector;

        /**
         * The gesture detector is used only to recognise a single tap. onSingleTapUp returning
         * true makes the detector's onTouchEvent return true for the finger-up that ends a tap,
         * and false for the down event and for drags.
         */
        public RecyclerViewItemClickListener(Context pContext, MyItemClickListener pItemClickListener) {
            mItemClickListener = pItemClickListener;
            mGestureDetector = new GestureDetector(pContext,
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // findChildViewUnder returns null when the touch falls outside every row, and
            // getChildAdapterPosition returns -1 for a view that has no adapter position, such as
            // one being removed.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            final int position = rv.getChildAdapterPosition(childView);
            // Because && short-circuits, the detector is fed an event only when a child with a
            // valid position is under the touch and a listener is set. The click fires on the
            // finger-up of a single tap.
            if (null != childView && position != -1 && mItemClickListener != null && mGestureDetector.onTouchEvent(e)) {
                mItemClickListener.onItemClick(childView, position);
            }
            // Always returning false means the RecyclerView never takes the gesture from its
            // children. Scrolling and child clicks keep working, and onTouchEvent below is
            // therefore never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * The checks run in order and use contains, so the first match wins. For example, "three"
     * gives WENZHANGDUOTU (2), "4" gives SHIPINXIAOTU (4), and a type matching none of them, such
     * as "5", falls back to SHIPINDATU (3). A null type throws.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType().contains("one") ? WENZHANGDATU :
                list.get(position).getType().contains("two") ? WENZHANGXIAOTU :
                        list.get(position).getType().contains("three") ? WENZHANGDUOTU :
                                list.get(position).getType().contains("4") ? SHIPINXIAOTU :
                                        SHIPINDATU;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the raw item for a position; RecyclerView itself never calls this method.
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    //资讯大图
    class ViewHoder1 extends  RecyclerView.ViewHolder{

        TextView tvZxLook_1;
        TextView tvZxTile_1;
        ImageView imgZxImg_1;
        TextView tvZxDz_1;
        TextView tvZxId_1;

        /**
         * Each holder class here only caches its row's views once at creation; onBindViewHolder
         * fills them on every bind.
         */
        public ViewHoder1(View itemView) {
            super(itemView);
            tvZxTile_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_tile);
            imgZxImg_1 = (ImageView) itemView.findViewById(R.id.tv_home_type1_image);
            tvZxDz_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_dz);
            tvZxId_1 = (TextView) itemView.findViewById(R.id.tv_home_type1_id);
        }
    }
    //资讯小图
    class ViewHoder2 extends  RecyclerView.ViewHolder{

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
    //资讯多图
    class ViewHoder3 extends  RecyclerView.ViewHolder{
        TextView tvId;
        TextView tvTile;
        TextView tvLook;
        TextView tvDz;
        ImageView img1;
        ImageView img2;
        ImageView img3;

        /**
         * The left, centre and right image views receive images 0, 1 and 2 respectively in
         * onBindViewHolder.
         */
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
    class ViewHoder4 extends  RecyclerView.ViewHolder{

        TextView tvContent;
        TextView tvURL;
        TextView tvVideoId;
        ImageView VideoOne;
        TextView vpdz;
        TextView vpLook;
        /**
         * Holder for SHIPINDATU rows, which also cover every item whose type matches none of the
         * other checks in getItemViewType.
         */
        public ViewHoder4(View itemView) {
            super(itemView);
            VideoOne = (ImageView) itemView.findViewById(R.id.img_home_videoOne_Img);
            tvContent = (TextView) itemView.findViewById(R.id.tv_home_videoOne_content);
            tvURL = (TextView) itemView.findViewById(R.id.tv_home_videoOne_url);
            tvVideoId = (TextView) itemView.findViewById(R.id.tv_home_videoOne_Id);
            vpdz = (TextView) itemView.findViewById(R.id.vp_da_dz);
            vpLook = (TextView) itemView.findViewById(R.id.vp_da_look);
        }
    }

    class ViewHoder5 extends  RecyclerView.ViewHolder{

        TextView vpXiaoTile;
        TextView vpXiaoId;
        TextView vpXiaoUrl;
        TextView tvXiaoLook;
        TextView tvXiaoZan;
        ImageView tvXiaoImg;
        /**
         * Holder for SHIPINXIAOTU rows, used for items whose type contains "4" and none of the
         * earlier words.
         */
        public ViewHoder5(View itemView) {
            super(itemView);
            vpXiaoTile = (TextView) itemView.findViewById(R.id.vpTile_xiao);
            vpXiaoId = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_id);
            vpXiaoUrl = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_url);
            tvXiaoLook = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_look);
            tvXiaoZan = (TextView) itemView.findViewById(R.id.vp_shipin_xiao_dz);
            tvXiaoImg = (ImageView) itemView.findViewById(R.id.vp_shipin_xiao_img);
        }
    }
}
