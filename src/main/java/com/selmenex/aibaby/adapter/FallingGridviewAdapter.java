/*
 * Drives a grid of scheme names. Items already recorded in the entity's project list, or the
 * single position set by setSeclection, are shown in pink with the complete mark, and the rest in
 * dark gray. The first loop marks matches, and the later block decides the final colour and mark
 * for every row. Callers pick a position with setSeclection, and the change only appears once the
 * grid redraws its rows, for example after notifyDataSetChanged.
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
import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class FallingGridviewAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private ReadySexInspectDetailsEntity entity;

    public FallingGridviewAdapter(List<String> list, Context context,ReadySexInspectDetailsEntity entity) {
        this.list = list;
        this.context = context;
        this.entity=entity;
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

    /**
     * -1 means no position is selected. setSeclection stores any int without checking its range.
     */
    private int clickStatus = -1;

    public void setSeclection(int position) {
        clickStatus = position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.gridview_falling_item, viewGroup, false);
        }
        TextView textView = (TextView) HoderUtil.get(view, R.id.tv_scheme);
        textView.setText(list.get(i));

        ImageView complete= (ImageView) view.findViewById(R.id.complete);

        if(entity!=null&&entity.getData()!=null&&entity.getData().getProject()!=null&&entity.getData().getProject().size()>0){
            for(int j=0;j<entity.getData().getProject().size();j++){
                if(entity.getData().getProject().get(j).getValue().equals(list.get(i))){
                    textView.setTextColor(context.getResources().getColor(R.color.text_color_pink));
                    complete.setVisibility(View.VISIBLE);
                }
            }

        }

        // While nothing is selected, every matching item stays pink and the others are gray.
        // Once a position is selected, only that position stays pink; the else branch
        // below turns every other row gray, including rows the first pass highlighted.
        if(clickStatus==-1&&entity!=null){

            if(entity.getData()!=null&&entity.getData().getProject()!=null&&entity.getData().getProject().size()>0){
                // Resetting to gray and hiding the mark first stops a recycled row from keeping
                // the pink state of its previous item.
                textView.setTextColor(context.getResources().getColor(R.color.darkGray));
                complete.setVisibility(View.GONE);
                for(int j=0;j<entity.getData().getProject().size();j++){
                    // For example, with projects valued A and C and items A, B and C, rows A and C
                    // end pink with the mark and B stays gray.
                    if(list.get(i).equals(entity.getData().getProject().get(j).getValue())){
                        textView.setTextColor(context.getResources().getColor(R.color.text_color_pink));
                        complete.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                textView.setTextColor(context.getResources().getColor(R.color.darkGray));
                complete.setVisibility(View.GONE);
            }

        }else if (clickStatus == i) {
            textView.setTextColor(context.getResources().getColor(R.color.text_color_pink));
            complete.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.darkGray));
            complete.setVisibility(View.GONE);
        }

        return view;
    }
}
