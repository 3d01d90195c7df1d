/*
 * Adapts a list of GWListEntity items to ListView rows showing a photo, name, year text, a
 * shortened tag line, an id and a read-only star rating. Rows are reused when possible, and every
 * field is rewritten on each bind. setBsetBitmap holds a separate center-crop routine that scales
 * a bitmap to cover a W by H view and centres it through an image matrix.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.GWListEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class DiscoverSGGWAdapter extends BaseAdapter {
    private Context context;
    private List<GWListEntity> list;
    private LayoutInflater infalter;
    public DiscoverSGGWAdapter(Context context, List<GWListEntity> list){
        this.context=context;
        this.list=list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.disover_sggw_adapter_layout,parent,false);
        }
        ImageView img= (ImageView) HoderUtil.get(convertView,R.id.hosptical_img);
        TextView tvName= (TextView) HoderUtil.get(convertView,R.id.xlzxs_name);
        TextView tvAge= (TextView) HoderUtil.get(convertView,R.id.xlzxs_age);
        TextView tvTags= (TextView) HoderUtil.get(convertView,R.id.xlzxs_lingyu);
        RatingBar xj= (RatingBar) HoderUtil.get(convertView,R.id.hospiatl_xq_xj);
        // Disabling the RatingBar keeps it display-only, so taps cannot change the stars.
        xj.setEnabled(false);
        TextView tvId= (TextView) HoderUtil.get(convertView,R.id.gwlist_Id);
        MyApp.loder.display(img,list.get(position).getImages());
        tvName.setText(list.get(position).getName());
        tvAge.setText(list.get(position).getYear());
        // Tags longer than 10 characters are cut to their first 10 plus ..., so a 14-character tag
        // shows as 10 characters and an ellipsis.
        if(list.get(position).getTag().length()>10) {
            tvTags.setText(list.get(position).getTag().substring(0, 10) + "...");
        }else{
            tvTags.setText(list.get(position).getTag());
        }
        tvId.setText(list.get(position).getId());
        // The rank string must parse as an integer, or Integer.parseInt throws. A rank of 4 sets a
        // rating of 4.
        xj.setRating(Integer.parseInt(list.get(position).getRank()));
        return convertView;
    }
    private void setBsetBitmap(Bitmap bitmap, ImageView imageView, int W, int H) {
        // 比例获取 不然会拉伸
        float scaleX = (float) W / bitmap.getWidth();
        float scaleY = (float) H / bitmap.getHeight();
        float scale = 1.0f;
        // The larger factor is chosen so the image covers the whole W by H box. For W=200, H=100
        // and a 100x100 bitmap, scaleX=2 and scaleY=1, so scale=2 and the scaled image is 200x200.
        // translateY=(100-200)/2=-50 then centres it, cropping 50 pixels off the top and bottom.
        scale = scaleX > scaleY ? scaleX : scaleY;
        float translateX = (W - scale * bitmap.getWidth()) / 2;
        float translateY = (H - scale * bitmap.getHeight()) / 2;
        Matrix imgMatrix = new Matrix();
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imgMatrix.postScale(scale, scale);
        imgMatrix.postTranslate(translateX, translateY);
        imageView.setImageMatrix(imgMatrix);
        imageView.setImageBitmap(bitmap);
    }
}
