/*
 * Builds article rows for a feed, choosing one of three layouts for each ArticleChannelEntity from
 * its state text. getItemViewType maps the state to DATU, XIAOTU or DUOTU, and getView switches on
 * that result. It inflates the matching layout, binds the id, title and love count, and loads one
 * or three images with a new xUtilsImageLoader. getView inflates a fresh row on every call.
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
import com.selmenex.aibaby.model.ArticleChannelEntity;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

/**
 * home_circle
 * 文章类型采取的适配器模式
 *
 */
public class Home_Circle_ListView_Adapter extends BaseAdapter {
    /**
     * The codes 0, 1 and 2 are what getItemViewType returns and what getView uses as switch cases.
     */
    private static final int DATU = 0;  //这个是状态码，代表不同的条目

    private static final int XIAOTU = 1;

    private static final int DUOTU = 2;

    private List<ArticleChannelEntity> list;
    private Context context;


    public Home_Circle_ListView_Adapter(List<ArticleChannelEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 1;  //返回每个item的布局类型数
    }

    /**
     * 是用来告诉item类型标识符的方法。
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a state containing 1 gives DATU even if it also contains 2, so 12
        // maps to DATU, 2 maps to XIAOTU, and anything else, such as 3 or an empty string, falls
        // to DUOTU; a null state throws NullPointerException.
        return list.get(position).getState().contains("1") ? DATU : list.get(position).getState().contains("2") ? XIAOTU : DUOTU;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        View views = null;
        // The layout choice comes only from this call, so a new state code needs a branch in
        // getItemViewType and a case here.
        int type = getItemViewType(position);  //通过getItemViewType（）获取类型
        switch (type) {


            case DATU:

                // The single-image layout home_wz_type_one_layout needs at least one image URL; an
                // empty image list throws IndexOutOfBoundsException at get(0).
                views = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, viewGroup, false);
                //以下是一些操作，把你的控件全部绑上村

                TextView tvZxTile_1 = HoderUtil.get(views, R.id.tv_home_type1_tile);
                ImageView imgZxImg_1 = HoderUtil.get(views, R.id.tv_home_type1_image);
                TextView tvZxDz_1 = HoderUtil.get(views, R.id.tv_home_type1_dz);
                TextView tvZxId_1 = HoderUtil.get(views, R.id.tv_home_type1_id);
                tvZxTile_1.setText(list.get(position).getTitle());
                // A new xUtilsImageLoader is built for each row bound, taking the context each
                // time.
                xUtilsImageLoader oneLoders = new xUtilsImageLoader(context);
                oneLoders.display(imgZxImg_1, list.get(position).getImages().get(0));
                tvZxDz_1.setText(list.get(position).getLove());
                tvZxId_1.setText(list.get(position).getId());

                break;

            case XIAOTU:
                // XIAOTU rows use home_wz_type_san_layout and, like DATU rows, show only the first
                // image.
                views = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, viewGroup, false);
                TextView tvSanId = HoderUtil.get(views, R.id.tv_home_san_id);
                TextView tvsanTile = HoderUtil.get(views, R.id.tv_home_san_tile);
                TextView tvSanDz = HoderUtil.get(views, R.id.tv_home_san_dz);
                ImageView tvSanImg = HoderUtil.get(views, R.id.img_home_san_img);
                tvSanId.setText(list.get(position).getId());
                tvsanTile.setText(list.get(position).getTitle());
                tvSanDz.setText(list.get(position).getLove());
                xUtilsImageLoader dxLoder = new xUtilsImageLoader(context);
                dxLoder.display(tvSanImg, list.get(position).getImages().get(0));
                break;

            case DUOTU:
                // DUOTU rows read images 0, 1 and 2 into the left, centre and right views, so the
                // image list must hold at least three entries.
                views = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, viewGroup, false);
                TextView tvId = HoderUtil.get(views, R.id.tv_home_tow_id);
                TextView tvTile = HoderUtil.get(views, R.id.tv_home_tow_tile);
                TextView tvDz = HoderUtil.get(views, R.id.tv_home_tow_dz);
                ImageView img1 = HoderUtil.get(views, R.id.img_home_tow_imgleft);
                ImageView img2 = HoderUtil.get(views, R.id.img_home_tow_imgconent);
                ImageView img3 = HoderUtil.get(views, R.id.img_home_tow_imgret);
                tvId.setText(list.get(position).getId());
                tvTile.setText(list.get(position).getTitle());
                tvDz.setText(list.get(position).getLove());
                xUtilsImageLoader duoLoder = new xUtilsImageLoader(context);
                duoLoder.display(img1, list.get(position).getImages().get(0));
                duoLoder.display(img2, list.get(position).getImages().get(1));
                duoLoder.display(img3, list.get(position).getImages().get(2));

                break;


        }
        // Never null here, because getItemViewType returns only the three codes the switch
        // handles.
        return views;
    }
}
