/*
 * Fills a RecyclerView with the hospitals a user follows, using one row layout. Each bind copies
 * the image, name, aptitude, state, country and id of the entry at that position into the holder's
 * views. Row clicks go to a MyItemClickListener, which must be set before binding for the handler
 * to be attached to the rows.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.MyAttentionHospitalEntity;

import java.util.List;

public class MyAttentionHospitalAdapter extends RecyclerView.Adapter{
    private List<MyAttentionHospitalEntity.DataBean> list;
    private Context context;
    //子项单击响应器
    private MyItemClickListener mOnItemClickListener = null;
    public MyAttentionHospitalAdapter(Context context, List<MyAttentionHospitalEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    //子项单击响应器
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Returns the raw list entry. An invalid position throws IndexOutOfBoundsException.
     */
    public Object getItem(int postion){
        return list.get(postion);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout is used for every row, so viewType is ignored.
        View view= LayoutInflater.from(context).inflate(R.layout.disover_adapter_layout,parent,false);
        ViewHoder viewHoder=new ViewHoder(view);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read when the click happens, so the reported position
                    // follows inserts and removals made after binding.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        // Every holder this adapter creates is a ViewHoder, so this check always passes for its
        // own rows.
        if (holder instanceof ViewHoder){
            // Uses the loader shared through MyApp.
            MyApp.loder.display(((ViewHoder) holder).hosptical_img,
                    list.get(position).getHospital_images());
            ((ViewHoder) holder).hospitalName.setText(list.get(position).getHospital_name());
            ((ViewHoder) holder).hospiatlType.setText(list.get(position).getHospital_aptitude());
            ((ViewHoder) holder).hospiatlTags.setText(list.get(position).getHospital_state());
            ((ViewHoder) holder).hospiatlForm.setText(list.get(position).getCountry());
            ((ViewHoder) holder).hospiatlId.setText(list.get(position).getHospital_id());
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Maps the row layout's views. The country is shown in the hospiatl_jianjie view, and the name
     * in the xlzxs_name view.
     */
    class ViewHoder extends RecyclerView.ViewHolder{
        private ImageView hosptical_img;
        private TextView hospitalName;
        private TextView hospiatlType;
        private TextView hospiatlTags;
        private TextView hospiatlForm;
        private TextView hospiatlId;
        public ViewHoder(View itemView) {
            super(itemView);
            hosptical_img= (ImageView) itemView.findViewById(R.id.hosptical_img);
            hospitalName= (TextView) itemView.findViewById(R.id.xlzxs_name);
            hospiatlType= (TextView) itemView.findViewById(R.id.hospiatl_type);
            hospiatlTags= (TextView) itemView.findViewById(R.id.hospiatl_tags);
            hospiatlForm= (TextView) itemView.findViewById(R.id.hospiatl_jianjie);
            hospiatlId= (TextView) itemView.findViewById(R.id.hospiatl_id);
        }
    }
}
