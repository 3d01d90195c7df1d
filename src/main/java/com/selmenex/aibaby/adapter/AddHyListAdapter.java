/*
 * Backs a ListView whose rows show a pending entry's phone, user name and user image, with two
 * buttons that report a choice through AddHyListInterface and then drop the row. Each button calls
 * tongyi or jujue with the row's phone and a one-based position, then removes that entry from the
 * shared list and refreshes the list, so getCount shrinks by one after every press.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.AddHyListInterface;
import com.selmenex.aibaby.model.AddHyInfoEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class AddHyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Same List object the caller passed in, so the removals made by the click handlers in getView
     * change the caller's list too.
     */
    private List<AddHyInfoEntity>list;
    private AddHyListInterface addHyInterface;
    public AddHyListAdapter(Context context, List<AddHyInfoEntity> list,AddHyListInterface addHyInterface) {
        this.context = context;
        this.list = list;
        this.addHyInterface = addHyInterface;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (null==view){
            view = LayoutInflater.from(context).inflate(R.layout.add_hy_adapter_layout,viewGroup,false);
        }
        TextView    tvPhone = HoderUtil.get(view,R.id.addhy_Phone);
        Button btTongyi = HoderUtil.get(view,R.id.addhy_tongyi);
        Button btJujue = HoderUtil.get(view,R.id.addhy_jujue);
        TextView    tvNcheng = HoderUtil.get(view,R.id.addhy_Nicheng);
        CustomImageView img   = HoderUtil.get(view,R.id.addhy_img);

        tvPhone.setText(list.get(i).getPhone());
        // Name and image both come from getUser(), so every entry needs a non-null user.
        tvNcheng.setText(list.get(i).getUser().getName());
        MyApp.loder.display(img,list.get(i).getUser().getImages());

        btTongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is one-based: the row at index 0 reports 1. The callback
                // runs before the removal, so list.get(i) still reads this row.
                addHyInterface.tongyi(list.get(i).getPhone(),i+1);
                list.remove(i);
                // Without this call the ListView keeps the old count and could ask for an index
                // past the end of the shrunken list.
                notifyDataSetChanged();
            }
        });
        btJujue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addHyInterface.jujue(list.get(i).getPhone(),i+1);
                list.remove(i);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
