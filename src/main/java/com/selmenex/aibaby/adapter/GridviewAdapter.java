/*
 * Backs a grid of test labels: each string in list becomes a gridview_text cell, and a matching
 * result from the ReadySexInspectDetailsEntity is shown beside it. getView scans the entity's
 * project entries for those whose test id equals the cell's string. A found non-empty value is
 * shown in pink together with the im_tianxie image; otherwise both are hidden.
 */
package com.selmenex.aibaby.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class GridviewAdapter extends BaseAdapter {
    private List<String> list;



    private Context context;
    /**
     * May be null, or have no data or no projects; getView then shows every cell without a result.
     */
    private ReadySexInspectDetailsEntity entity;

    public GridviewAdapter(List<String> list, Context context,ReadySexInspectDetailsEntity entity) {
        this.list = list;
        this.context = context;
        this.entity = entity;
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
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.gridview_text,viewGroup,false);
        }
        TextView tvName = HoderUtil.get(view,R.id.tv_result);
        TextView tv_resultValue=HoderUtil.get(view,R.id.tv_resultValue);

        ImageView im_tianxie=HoderUtil.get(view,R.id.im_tianxie);

        tvName.setText(list.get(i));
        // Clearing first matters because a recycled cell still holds its previous result, which
        // would otherwise appear for a test with no match.
        tv_resultValue.setText("");

         if (entity!=null&&entity.getData()!=null&&entity.getData().getProject()!=null&&entity.getData().getProject().size()>0){
            // The loop does not stop at a match, so if two projects share a test id the later
            // value wins.
            for (int g =0;g<entity.getData().getProject().size();g++){
                if (entity.getData().getProject().get(g).getTest_id()!=null&&entity.getData().getProject().get(g).getValue()!=null){
                    if (entity.getData().getProject().get(g).getTest_id().equals(list.get(i))){
                        tv_resultValue.setText(entity.getData().getProject().get(g).getValue());

                    }
                }
            }
        }
        // A match whose value is an empty string also fails this test and is hidden, just as when
        // nothing matched.
        if (tv_resultValue.getText().length()>0){
            tv_resultValue.setTextColor(context.getResources().getColor(R.color.text_color_pink));

            im_tianxie.setVisibility(View.VISIBLE);
            tv_resultValue.setVisibility(View.VISIBLE);

        } else {
            im_tianxie.setVisibility(View.GONE);
            tv_resultValue.setVisibility(View.GONE);
        }



        return view;
    }

    private TextView title;
    private TextView tv_clearn;
    private TextView tv_sure;
    private EditText editText;
    private Dialog dialog;

}
