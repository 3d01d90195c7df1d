/*
 * Fills a ListView of task rows where positions 0 and 6 are section titles. Every other position
 * shows a task name, a points value prefixed with + and, at positions 1–5 and 7–11, a completed
 * count read from a RenWuListEntity getter chosen by position. rws supplies the titles and task
 * names, and jifens supplies the points at the same indices. A new row view is inflated on every
 * getView call.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.model.RenWuListEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class QianDaoRenWuAdapter extends BaseAdapter {
    private Context context;
    private List<String> rws;
    private List<String> jifens;
    /**
     * Row kinds returned by getItemViewType and switched on in getView.
     */
    private static final int TILE = 0; //标题
    private static final int JIFEN = 1; //积分
    private RenWuListEntity entity;

    public QianDaoRenWuAdapter(Context context, List<String> rws, List<String> jifens, RenWuListEntity entity) {
        this.context = context;
        this.rws = rws;
        this.jifens = jifens;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        return rws.size();
    }

    @Override
    public Object getItem(int i) {
        return rws.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Title rows are fixed by position rather than data, so rws must hold headings at 0 and 6;
        // for example, rws.get(6) is shown with the title layout and gets no count.
        return position == 0 || position == 6 ? TILE : JIFEN;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = null;
        TextView tvTile;
        TextView tvRwName;
        TextView tvJiFen;
        TextView tvQiandaoNb;
        int type = getItemViewType(i);
        switch (type) {
            case TILE:
                v = LayoutInflater.from(context).inflate(R.layout.qiandaorenwu_layout_tile, viewGroup, false);
                tvTile = HoderUtil.get(v, R.id.renwu_tile);
                tvTile.setText(rws.get(i));
                break;
            case JIFEN:
                v = LayoutInflater.from(context).inflate(R.layout.qiandaorenwu_adapter_layout, viewGroup, false);
                tvJiFen = HoderUtil.get(v, R.id.renwu_jifen);
                tvRwName = HoderUtil.get(v, R.id.rw_name);
                tvQiandaoNb = HoderUtil.get(v, R.id.renwu_wanchengNb);
                // Counts map by position: for example, position 4 shows getShare_action() as
                // "(n)", while position 12 or beyond sets no count text.
                if (i == 1) {
                    tvQiandaoNb.setText("(" + entity.getIssue_forum() + ")");
                } else if (i == 2) {
                    tvQiandaoNb.setText("(" + entity.getReply_forum() + ")");
                } else if (i == 3) {
                    tvQiandaoNb.setText("(" + entity.getShare_forum() + ")");
                } else if (i == 4) {
                    tvQiandaoNb.setText("(" + entity.getShare_action() + ")");
                } else if (i == 5) {
                    tvQiandaoNb.setText("(" + entity.getApp_share() + ")");
                } else if (i == 7) {
                    tvQiandaoNb.setText("(" + entity.getHospital_comment() + ")");
                } else if (i == 8) {
                    tvQiandaoNb.setText("(" + entity.getDoctor_remark() + ")");
                } else if (i == 9) {
                    tvQiandaoNb.setText("(" + entity.getService_collect() + ")");
                } else if (i == 10) {
                    tvQiandaoNb.setText("(" + entity.getService_share() + ")");
                } else if (i == 11) {
                    tvQiandaoNb.setText("(" + entity.getService_remark() + ")");
                }
                tvRwName.setText(rws.get(i));
                // jifens is indexed like rws, so slots 0 and 6 are never read but must still exist
                // for positions 7 and up to line up.
                tvJiFen.setText("+" + jifens.get(i));
                break;
        }
        return v;
    }
}
