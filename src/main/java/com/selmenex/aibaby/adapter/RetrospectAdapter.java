/*
 * Shows comment rows in a RecyclerView: an avatar loaded through MyApp.loder, the user name, a
 * time string split into date and time parts, the comment text and its love count. The single view
 * holder type caches the six views, finding them once per inflated row.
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
import com.selmenex.aibaby.model.RetrospectCommentEntity;
import com.selmenex.aibaby.myview.CustomImageView;

import java.util.List;

public class RetrospectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RetrospectCommentEntity.DataBean> list;

    public RetrospectAdapter(Context context, List<RetrospectCommentEntity.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.retrospect_adapter_layout, parent, false);
        RecyclerView.ViewHolder holder = new ViewHoder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHoder) {
            MyApp.loder.display(((ViewHoder) holder).img, list.get(position).getUser_images());
            ((ViewHoder) holder).name.setText(list.get(position).getUser_name());
            // The time string is split at fixed positions: characters 0–9 become the date and
            // everything from index 11 on becomes the time, so a 16-character string yields 10 and
            // 5 characters. Math.min keeps both substrings in range for short strings; for
            // example, a 5-character string shows all 5 as the date and an empty time.
            String time = list.get(position).getTime();
            ((ViewHoder) holder).date.setText(time.substring(0, Math.min(10, time.length())));
            ((ViewHoder) holder).time.setText(time.substring(Math.min(11, time.length()), time.length()));
            ((ViewHoder) holder).content.setText(list.get(position).getComment());
            ((ViewHoder) holder).like.setText(list.get(position).getLove());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The ids looked up here must exist in retrospect_adapter_layout.
     */
    class ViewHoder extends RecyclerView.ViewHolder {
        private CustomImageView img;
        private TextView name;
        private TextView date;
        private TextView time;
        private TextView content;
        private TextView like;

        public ViewHoder(View itemView) {
            super(itemView);
            img = (CustomImageView) itemView.findViewById(R.id.rtAdapterImg);
            name = (TextView) itemView.findViewById(R.id.rtAdapterName);
            date = (TextView) itemView.findViewById(R.id.rtAdapterDate);
            time = (TextView) itemView.findViewById(R.id.rtAdapterTime);
            content = (TextView) itemView.findViewById(R.id.rtAdapterContent);
            like = (TextView) itemView.findViewById(R.id.rtAdapterLiek);
        }
    }
}
