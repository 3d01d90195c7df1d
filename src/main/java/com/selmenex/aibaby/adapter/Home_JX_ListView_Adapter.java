/*
 * Builds ListView rows for a list of HomeMessageEntity items, picking one of five row layouts for
 * each item. getItemViewType reads the item's state string and maps it to a layout constant.
 * getView switches on that constant, inflates the matching layout, fills its text views from the
 * entity, and passes image URLs from getString() to a newly created xUtilsImageLoader. The list is
 * held by reference and read by index on every call, so changes to it appear whenever the ListView
 * asks for rows again.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.HomeMessageEntity;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * @function 资讯界面listview 的adapter
 */

public class Home_JX_ListView_Adapter extends BaseAdapter {
    /*
      * type1  1张大图
      * type2  1张小图
      * type3  3张大图
      * type4  视频大
      * type5   视频小
      */
    private static final int WENZHANGDATU = 0;
    /**
     * The five constants are row-type codes with the values 0 to 4. getItemViewType returns them
     * and the switch in getView matches them.
     */
    private static final int WENZHANGXIAOTU = 1;
    private static final int WENZHANGDUOTU = 2;
    private static final int SHIPINDATU = 3;
    private static final int SHIPINXIAOTU = 4;
    /**
     * Used only to get a LayoutInflater and to construct the image loaders.
     */
    private Context context;
    /**
     * The list is not copied. getCount, getItem and getView all index straight into it, so any
     * position outside 0..size-1 throws.
     */
    private List<HomeMessageEntity> list;

    public Home_JX_ListView_Adapter(Context context, List<HomeMessageEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Checks the state for "1", "2", "3" and "4" in that order and takes the first match. A
        // state holding several digits, such as "31", therefore resolves to WENZHANGDATU. A state
        // containing none of them, such as "5", falls through to SHIPINDATU, and "4" maps to
        // SHIPINXIAOTU.
        return list.get(position).getState().contains("1") ? WENZHANGDATU : list.get(position).getState().contains
                ("2") ? WENZHANGXIAOTU : list.get(position).getState().contains("3") ? WENZHANGDUOTU : list.get
                (position).getState()
                .contains("4") ? SHIPINXIAOTU : SHIPINDATU;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType only ever returns one of the five constants, so one branch below always
        // assigns view.
        int type = getItemViewType(position);
        // convertView is never read, so every call inflates and fills a brand-new row.
        View view = null;
        switch (type) {
            case WENZHANGDATU:
                // Passing parent with false gives the row the parent's layout params without
                // attaching it; the ListView attaches the returned view itself.
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, parent, false);
                TextView tvZxTile_1 = HoderUtil.get(view, R.id.tv_home_type1_tile);
                ImageView imgZxImg_1 = HoderUtil.get(view, R.id.tv_home_type1_image);
                TextView tvZxDz_1 = HoderUtil.get(view, R.id.tv_home_type1_dz);
                TextView tvZxId_1 = HoderUtil.get(view, R.id.tv_home_type1_id);
                tvZxTile_1.setText(list.get(position).getTitle());
                xUtilsImageLoader oneLoder = new xUtilsImageLoader(context);
                // getString() must hold at least one URL, otherwise get(0) throws.
                oneLoder.display(imgZxImg_1, list.get(position).getString().get(0));
                tvZxDz_1.setText(list.get(position).getLove());
                tvZxId_1.setText(list.get(position).getId());
                break;
            case WENZHANGXIAOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, parent, false);
                TextView tvSanId = HoderUtil.get(view, R.id.tv_home_san_id);
                TextView tvsanTile = HoderUtil.get(view, R.id.tv_home_san_tile);
                TextView tvSanLook = HoderUtil.get(view, R.id.tv_home_san_look);
                TextView tvSanDz = HoderUtil.get(view, R.id.tv_home_san_dz);
                ImageView tvSanImg = HoderUtil.get(view, R.id.img_home_san_img);
                tvSanId.setText(list.get(position).getId());
                tvsanTile.setText(list.get(position).getTitle());
                tvSanLook.setText(list.get(position).getLook());
                tvSanDz.setText(list.get(position).getLove());
                // Each row builds its own loader instance instead of sharing one.
                xUtilsImageLoader dxLoder = new xUtilsImageLoader(context);
                dxLoder.display(tvSanImg, list.get(position).getString().get(0));
                break;
            case WENZHANGDUOTU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, parent, false);
                TextView tvId = HoderUtil.get(view, R.id.tv_home_tow_id);
                TextView tvTile = HoderUtil.get(view, R.id.tv_home_tow_tile);
                TextView tvLook = HoderUtil.get(view, R.id.tv_home_tow_look);
                TextView tvDz = HoderUtil.get(view, R.id.tv_home_tow_dz);
                ImageView img1 = HoderUtil.get(view, R.id.img_home_tow_imgleft);
                ImageView img2 = HoderUtil.get(view, R.id.img_home_tow_imgconent);
                ImageView img3 = HoderUtil.get(view, R.id.img_home_tow_imgret);
                tvId.setText(list.get(position).getId());
                tvTile.setText(list.get(position).getTitle());
                tvLook.setText(list.get(position).getLook());
                tvDz.setText(list.get(position).getLove());
                // A single loader serves all three thumbnails. getString() must hold at least
                // three URLs, which go in order to the left, centre and right images.
                xUtilsImageLoader duoLoder = new xUtilsImageLoader(context);
                duoLoder.display(img1, list.get(position).getString().get(0));
                duoLoder.display(img2, list.get(position).getString().get(1));
                duoLoder.display(img3, list.get(position).getString().get(2));
                break;
            case SHIPINDATU:
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_one_layout, parent, false);
                ImageView VideoOne = HoderUtil.get(view, R.id.img_home_videoOne_Img);
                TextView tvContent = HoderUtil.get(view, R.id.tv_home_videoOne_content);
                TextView tvURL = HoderUtil.get(view, R.id.tv_home_videoOne_url);
                TextView tvVideoId = HoderUtil.get(view, R.id.tv_home_videoOne_Id);
                TextView vpdz = HoderUtil.get(view, R.id.vp_da_dz);
                TextView vpLook = HoderUtil.get(view, R.id.vp_da_look);
                tvContent.setText(list.get(position).getTitle());
                // The video URL is shown as plain text in the row.
                tvURL.setText(list.get(position).getUrl());
                tvVideoId.setText(list.get(position).getId());
                vpdz.setText(list.get(position).getLove());
                vpLook.setText(list.get(position).getLook());
                xUtilsImageLoader vpLoder = new xUtilsImageLoader(context);
                vpLoder.display(VideoOne, list.get(position).getString().get(0));
                break;
            case SHIPINXIAOTU:
                // Reached when the state contains "4" and none of "1", "2" or "3".
                view = LayoutInflater.from(context).inflate(R.layout.home_wz_shipin_tow_layout, parent, false);
                TextView vpXiaoTile = HoderUtil.get(view, R.id.vpTile_xiao);
                TextView vpXiaoId = HoderUtil.get(view, R.id.vp_shipin_xiao_id);
                TextView vpXiaoUrl = HoderUtil.get(view, R.id.vp_shipin_xiao_url);
                TextView tvXiaoLook = HoderUtil.get(view, R.id.vp_shipin_xiao_look);
                TextView tvXiaoZan = HoderUtil.get(view, R.id.vp_shipin_xiao_dz);
                ImageView tvXiaoImg = HoderUtil.get(view, R.id.vp_shipin_xiao_img);
                vpXiaoTile.setText(list.get(position).getTitle());
                vpXiaoId.setText(list.get(position).getId());
                vpXiaoUrl.setText(list.get(position).getUrl());
                tvXiaoLook.setText(list.get(position).getLook());
                tvXiaoZan.setText(list.get(position).getLove());
                xUtilsImageLoader vpXiaoLoder = new xUtilsImageLoader(context);
                vpXiaoLoder.display(tvXiaoImg, list.get(position).getString().get(0));
                break;
        }

        return view;
    }

}
