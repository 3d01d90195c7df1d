/*
 * Shows reviews from a list of GWPJEntity in an Android list, one sggw_pingjia_adapter_layout row
 * each. getView loads the reviewer image through the Universal Image Loader singleton and fills
 * the name, a time cut to 10 characters and the review text.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.GWPJEntity;
import com.selmenex.aibaby.myview.RoundImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GWPJAdapter extends BaseAdapter {



    private List<GWPJEntity> list;
    private Context context;
    public GWPJAdapter(Context context, List<GWPJEntity> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Inflates only when the list offers no recycled row; the text fields are rewritten below
        // so old text does not linger.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.sggw_pingjia_adapter_layout,viewGroup,false);
        }

        RoundImageView rv = HoderUtil.get(view,R.id.hosptical_img);
        TextView tvName = HoderUtil.get(view,R.id.doctor_pingjia_adapter_name);
        TextView tvTime = HoderUtil.get(view,R.id.doctor_pingjia_adapter_time);
        RatingBar bar =  HoderUtil.get(view,R.id.gwpj_xj);
        TextView tvContext = HoderUtil.get(view,R.id.doctor_pingjia_adapter_content);

        // Universal Image Loader must already be initialised with a configuration when the first
        // row is drawn.
        ImageLoader.getInstance().displayImage(list.get(position).getImages(),rv);
        tvName.setText(list.get(position).getName());
        // Times longer than 10 characters keep only their first 10, so a 19-character time shows
        // 10 characters, while shorter ones show whole.
        if(list.get(position).getTime().length()>10){
            tvTime.setText(list.get(position).getTime().substring(0,10));
        }else{
            tvTime.setText(list.get(position).getTime());
        }
        tvContext.setText(list.get(position).getContent());

        return view;
    }
}
