/*
 * Builds ListView rows for HospitalXQTieziEntity posts. Each row shows an avatar, a name, a
 * shortened time, the text content, and a container with one child view added per attached image
 * URL. The avatar loads through the Universal Image Loader singleton, and attached images load
 * through new xUtilsImageLoader instances.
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
import com.selmenex.aibaby.model.HospitalXQTieziEntity;
import com.selmenex.aibaby.myview.RoundImageView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HospitalXQTieziAdapter extends BaseAdapter {

    /**
     * Overwritten with the current row's image list on each getView call.
     */
    private List<String> imgs = new ArrayList<>();
    private Context context;
    private List<HospitalXQTieziEntity> list;

    public HospitalXQTieziAdapter(Context context, List<HospitalXQTieziEntity> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never read, so each call builds a fresh row, and the image container
        // starts with only what the layout defines.
        View v = LayoutInflater.from(context).inflate(R.layout.hospital_issue_adapter_layout, parent, false);

        RoundImageView img = HoderUtil.get(v, R.id.hissue_img);
        TextView tvName = HoderUtil.get(v, R.id.hissue_name);
        TextView tvTime = HoderUtil.get(v, R.id.hissue_time);
        TextView tvContent = HoderUtil.get(v, R.id.hissue_content);
        LinearLayout layout_imgs = HoderUtil.get(v, R.id.hissue_imgs);

        ImageLoader.getInstance().displayImage(list.get(position).getImages(), img);
        tvName.setText(list.get(position).getName());

        // Time strings longer than 10 characters keep only characters 0 to 9, so a 19-character
        // timestamp is cut to its first 10. Shorter strings are shown unchanged.
        if (list.get(position).getTime().length() > 10) {
            tvTime.setText(list.get(position).getTime().substring(0, 10));
        } else {
            tvTime.setText(list.get(position).getTime());
        }
        tvContent.setText(list.get(position).getContent());
        imgs = list.get(position).getImg();

        // Adds one issue_imgs_layout child per URL in getImg(), in list order. The child is
        // inflated with a null root because addView attaches it.
        for (int i = 0; i < list.get(position).getImg().size(); i++) {

            View view = View.inflate(context, R.layout.issue_imgs_layout, null);
            ImageView issue_img = (ImageView) view.findViewById(R.id.issue_img);

            xUtilsImageLoader loder = new xUtilsImageLoader(context);
            loder.display(issue_img, list.get(position).getImg().get(i));
            layout_imgs.addView(view);
        }


        return v;
    }
}
