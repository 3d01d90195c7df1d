/*
 * Fills a RecyclerView with followed service providers, all using one row layout. Each bind shows
 * the provider's image, name and id, a fixed score, and one tag view per service tag in a wrapping
 * layout. Row clicks go to a MyItemClickListener, which must be set before rows are bound so the
 * click handler is attached.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.model.MyAttentionGwEntity;
import com.selmenex.aibaby.myview.AutoLinefeedLayout;
import com.selmenex.aibaby.myview.CustomImageView;
import com.selmenex.aibaby.myview.MyRatingBar;

import java.util.List;

public class MyAttentionGwAdapter extends RecyclerView.Adapter{
    private List<MyAttentionGwEntity.DataBean> list;
    private Context context;
    //子项单击响应器
    private MyItemClickListener mOnItemClickListener = null;
    public MyAttentionGwAdapter(Context context, List<MyAttentionGwEntity.DataBean> list) {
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
    public Object getItem(int position) {
        return list.get(position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored and every row uses the same layout.
        View view= LayoutInflater.from(context).inflate(R.layout.
                attention_gw_adapter_layout,parent,false);
        ViewHoder hoder=new ViewHoder(view);
        return hoder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time with getAdapterPosition, so it stays
                    // current after list changes that did not rebind this row.
                    mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        if (holder instanceof ViewHoder){
            MyApp.loder.display(((ViewHoder) holder).img,
                    list.get(position).getService_images());
            ((ViewHoder) holder).tvName.setText(list.get(position).getService_name());
            ((ViewHoder) holder).tvPf.setText("5.0");
            ((ViewHoder) holder).ratingBar.setStar(5.0F);
            ((ViewHoder) holder).tvId.setText(list.get(position).getService_id());
            // recycled holders still carry the tags of their previous item
            ((ViewHoder) holder).layout.removeAllViews();
            // One tag view is inflated per tag on each bind. A null tag list throws
            // NullPointerException, and an empty one leaves the layout empty.
            for (int i = 0; i <list.get(position).getService_tag().size() ; i++) {
                // Inflated with no parent and added to the holder's layout below, which supplies
                // its placement.
                View view=View.inflate(context,R.layout.myattention_gw_adapter_tags_laytout,null);
                TextView tv= (TextView) view.findViewById(R.id.attentionGws);
                // Tags longer than three characters are cut to their first three. Example: a
                // five-character tag shows characters 0 to 2, and a tag of three or fewer
                // characters is shown whole.
                if (list.get(position).getService_tag().get(i).length()>3){
                    tv.setText(list.get(position).getService_tag().get(i).substring(0,3));
                }else {
                    tv.setText(list.get(position).getService_tag().get(i));
                }
                ((ViewHoder) holder).layout.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    class ViewHoder extends RecyclerView.ViewHolder{
        private CustomImageView img;
        private TextView tvName;
        private MyRatingBar ratingBar;
        private TextView tvPf;
        /**
         * A wrapping container for the tag views. It is emptied and refilled on each bind.
         */
        private AutoLinefeedLayout layout;
        private TextView tvId;
        public ViewHoder(View itemView) {
            super(itemView);
            img= (CustomImageView) itemView.findViewById(R.id.attentionGwImg);
            tvName= (TextView) itemView.findViewById(R.id.attentionGwName);
            ratingBar= (MyRatingBar) itemView.findViewById(R.id.attentionGwBar);
            tvPf= (TextView) itemView.findViewById(R.id.attentionGwPf);
            layout= (AutoLinefeedLayout) itemView.findViewById(R.id.attentionGwTags);
            tvId= (TextView) itemView.findViewById(R.id.attentionGwId);
        }
    }
}
