/*
 * Fills ListView rows with a doctor's articles, reusing the row view when one is passed in. Each
 * row reads its title, intro, tag and two counts from the ArticleBean at that position.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.DoctorDetailsEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class DoctorArticleAdapter extends BaseAdapter {

    private Context context;
    private  List<DoctorDetailsEntity.DataBean.ArticleBean> list;

   public DoctorArticleAdapter(Context context,List<DoctorDetailsEntity.DataBean.ArticleBean> list){
        this.context=context;
        this.list=list;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A passed-in view is reused as it is. Every text field is overwritten below, so no value
        // from a previous article survives.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.doctor_aritcle_adapter_layout,viewGroup,false);
        }
        TextView doctorArticleTile = (TextView) HoderUtil.get(view,R.id.doctorArticleTile);
        TextView doctorArticleContent = (TextView) HoderUtil.get(view,R.id.doctorArticleContent);
        TextView doctorArticleTag = (TextView) HoderUtil.get(view,R.id.doctorArticleTag);
        TextView doctorArticleSc= (TextView) HoderUtil.get(view,R.id.doctorArticleSc);
        TextView docatorArticleComment= (TextView) HoderUtil.get(view,R.id.doctorArticleCommnet);

        doctorArticleTile.setText(list.get(i).getTitle());
        doctorArticleContent.setText(list.get(i).getIntro());
        doctorArticleTag.setText(list.get(i).getTag());
        // Prefixing "" turns each value into a String, so setText shows it as text. If the getter
        // returns an int, passing it directly would select the setText(int) overload, which looks
        // up a string resource by that id.
        doctorArticleSc.setText(""+list.get(i).getCollect());
        docatorArticleComment.setText(""+list.get(i).getIs_love());

        return view;
    }
}
