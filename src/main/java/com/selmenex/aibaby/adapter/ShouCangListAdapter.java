/*
 * Lists saved items in a ListView with one of three layouts chosen from each item's type string: a
 * large single image, a small single image, or three images. getItemViewType picks the layout
 * code. getView then inflates that layout fresh on each call and fills the id, title, love count
 * and images from the item's getString list. For each type, the item's image list must hold as
 * many entries as the layout reads.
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
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.ShouCangEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class ShouCangListAdapter extends BaseAdapter {
    private List<ShouCangEntity> list;
    private Context context;
    /**
     * Layout codes: DATU uses the type-one layout, XIAOTU the type-san layout and DUOTU the
     * type-tow layout.
     */
    private static final int DATU = 0;
    private static final int XIAOTU = 1;
    private static final int DUOTU = 2;

    public ShouCangListAdapter(List<ShouCangEntity> list, Context context) {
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
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching is by substring and checked in order, so a type containing both "one" and "two"
        // is DATU, and a type containing neither falls through to DUOTU.
        return list.get(position).getType().contains("one") ? DATU : (list.get(position).getType().contains("two") ? XIAOTU : DUOTU);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // getItemViewType returns only 0, 1 or 2, so one of the three cases always assigns v.
        View v = null;
        TextView tvZxTile_1; //资讯标题
        TextView tvZxId_1; //资讯id
        TextView tvZxDz_1; //点赞数量
        ImageView imgZxImg_1; //第一个View 的 图片
        TextView tvSanTile;
        ImageView tvSanImg;
        TextView tvSanDz;
        TextView tvSanId;
        TextView tvTowId;
        TextView tvTowTile;
        TextView tvTowDz;
        ImageView imgleft;
        ImageView imgcontent;
        ImageView imgret;
        int type = getItemViewType(i);
        switch (type) {
            case DATU:
                v = LayoutInflater.from(context).inflate(R.layout.home_wz_type_one_layout, viewGroup, false);
                tvZxTile_1 = HoderUtil.get(v, R.id.tv_home_type1_tile);
                imgZxImg_1 = HoderUtil.get(v, R.id.tv_home_type1_image);
                tvZxDz_1 = HoderUtil.get(v, R.id.tv_home_type1_dz);
                tvZxId_1 = HoderUtil.get(v, R.id.tv_home_type1_id);
                tvZxTile_1.setText(list.get(i).getTitle());
                // Both single-image layouts read only entry 0 of getString(), so that list needs
                // at least one element.
                MyApp.loder.display(imgZxImg_1, list.get(i).getString().get(0));
                tvZxDz_1.setText(list.get(i).getLove());
                tvZxId_1.setText(list.get(i).getId());
                break;

            case XIAOTU:
                v = LayoutInflater.from(context).inflate(R.layout.home_wz_type_san_layout, viewGroup, false);
                tvSanId = HoderUtil.get(v, R.id.tv_home_san_id);
                tvSanTile = HoderUtil.get(v, R.id.tv_home_san_tile);
                tvSanDz = HoderUtil.get(v, R.id.tv_home_san_dz);
                tvSanImg = HoderUtil.get(v, R.id.img_home_san_img);
                tvSanId.setText(list.get(i).getId());
                tvSanTile.setText(list.get(i).getTitle());
                tvSanDz.setText(list.get(i).getLove());
                // Only the first image is loaded here, even if the item lists more.
                MyApp.loder.display(tvSanImg, list.get(i).getString().get(0));
                break;

            case DUOTU:
                v = LayoutInflater.from(context).inflate(R.layout.home_wz_type_tow_layout, viewGroup, false);
                tvTowId = HoderUtil.get(v, R.id.tv_home_tow_id);
                tvTowTile = HoderUtil.get(v, R.id.tv_home_tow_tile);
                tvTowDz = HoderUtil.get(v, R.id.tv_home_tow_dz);
                imgleft = HoderUtil.get(v, R.id.img_home_tow_imgleft);
                imgcontent = HoderUtil.get(v, R.id.img_home_tow_imgconent);
                imgret = HoderUtil.get(v, R.id.img_home_tow_imgret);
                tvTowId.setText(list.get(i).getId());
                tvTowTile.setText(list.get(i).getTitle());
                tvTowDz.setText(list.get(i).getLove());
                // The three-image layout needs at least three entries; indices 0, 1 and 2 fill the
                // left, centre and right images.
                MyApp.loder.display(imgleft, list.get(i).getString().get(0));
                MyApp.loder.display(imgcontent, list.get(i).getString().get(1));
                MyApp.loder.display(imgret, list.get(i).getString().get(2));
                break;
        }
        return v;
    }
}
