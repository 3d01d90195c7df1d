/*
 * A ListView adapter for review entries. Each row shows an avatar loaded through the Universal
 * Image Loader, a name, a time cut to ten characters and the content text. Below these it fills a
 * container with one inflated image view for each URL in the entry's getString list. The container
 * is emptied at the start of every bind, because a recycled row still holds the image children
 * that were added for its earlier position.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.XinlizixunshiPingjiaEntity;
import com.selmenex.aibaby.myview.RoundImageView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class XinlizixunshiPingjiaApdater extends BaseAdapter{
    private Context context;
    private List<XinlizixunshiPingjiaEntity> list;
    /**
     * Holds only the image list of the row bound most recently; each getView call overwrites it,
     * so it carries no per-row state.
     */
    private List<String> imgs;

    /**
     * Unlike the other adapters, this constructor takes the list first and the context second.
     */
    public XinlizixunshiPingjiaApdater(List<XinlizixunshiPingjiaEntity> list,Context context){
        this.list=list;
        this.context=context;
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
            convertView= LayoutInflater.from(context).inflate(R.layout.xlzxs_pingjia_adapter_layout, parent, false);
        }
        RoundImageView rvImg=HoderUtil.get(convertView,R.id.xlzsx_pj_img);
        TextView tvName=HoderUtil.get(convertView,R.id.xlzsx_pj_name);
        TextView tvTime=HoderUtil.get(convertView,R.id.xlzsx_pj_time);
        TextView tvContent=HoderUtil.get(convertView,R.id.xlzsx_pj_content);
        LinearLayout layout_imgs=HoderUtil.get(convertView,R.id.xlzxs_layout_imgs);

        ImageLoader.getInstance().displayImage(list.get(position).getImages(),rvImg);
        tvName.setText(list.get(position).getName());
        // A 19-character time keeps its first 10 characters, and a time of 10 or fewer characters
        // is shown whole; a null time throws NullPointerException.
        if (list.get(position).getTime().length() > 10) {
            tvTime.setText(list.get(position).getTime().substring(0, 10));
        }else {
            tvTime.setText(list.get(position).getTime());
        }
        tvContent.setText(list.get(position).getContent());
        imgs= list.get(position).getString();

        // Without this step, a recycled row would keep the images from its earlier position and
        // the new images would be added after them.
        layout_imgs.removeAllViews();
        // An empty list leaves the container empty, while a null list throws NullPointerException.
        for (int i=0;i<imgs.size();i++){
            // With a null root, the layout parameters declared on the item's root are ignored, and
            // addView then gives the view default parameters.
            View view=View.inflate(context,R.layout.issue_imgs_layout,null);
            ImageView img= (ImageView) view.findViewById(R.id.issue_img);
            // A new loader is built for every image on every bind, rather than one being shared
            // across rows.
            xUtilsImageLoader loder=new xUtilsImageLoader(context);
            loder.display(img,imgs.get(i));
            layout_imgs.addView(view);

        }
        return convertView;
    }
}
