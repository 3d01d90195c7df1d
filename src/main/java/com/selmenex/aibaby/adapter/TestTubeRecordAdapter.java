/*
 * Shows one phase of a multi-phase record as a list of project rows, each with a name and one of
 * two status icons. The caller picks the phase with type 1 to 5 and passes five item lists. The
 * constructor keeps at most one of them, the one matching type. getCount and getItem choose a list
 * by type. getView reuses or inflates a row, writes the project name, then runs the single block
 * whose list is non-null. That block attaches a click listener chosen by exact project name and
 * toggles the icons by the item's state. Each listener starts an Activity with four string extras:
 * title, status, project_id and cycle.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.FallingDrugActivity;
import com.selmenex.aibaby.activity.FallingSchemeActivity;
import com.selmenex.aibaby.activity.PromoteNightNeedleActivity;
import com.selmenex.aibaby.activity.ReadyAntralFolliclesActivity;
import com.selmenex.aibaby.activity.ReadyCallbackCytologyActivity;
import com.selmenex.aibaby.activity.ReadyChromosomeActivity;
import com.selmenex.aibaby.activity.ReadyCoagulationActivity;
import com.selmenex.aibaby.activity.ReadyElectrocardiogramActivity;
import com.selmenex.aibaby.activity.ReadyInfertilityActivity;
import com.selmenex.aibaby.activity.ReadySemenActivity;
import com.selmenex.aibaby.activity.ReadySexInspectActivity;
import com.selmenex.aibaby.activity.ReadyVaginalSecretionActivity;
import com.selmenex.aibaby.activity.TransplantTransplantActivity;
import com.selmenex.aibaby.model.TestTubeRecordEntity;
import com.zenbelix.viewhoder.optimize.HoderUtil;

import java.util.List;

public class TestTubeRecordAdapter extends BaseAdapter {

    /**
     * Used for two things: inflating rows in getView, and launching the target Activity from every
     * click listener.
     */
    private Context context;
    /**
     * Phase selector, fixed at construction: 1 picks readyList, 2 jiangdiaoList, 3 cupaiList, 4
     * eggsList and 5 transList. getCount, getItem and the name text in getView branch on it
     * directly.
     */
    private int type;
    /**
     * Non-null only when type is 1. getView uses non-null tests, not type, to decide which
     * listener and icon block runs. The constructor's one-list rule is what keeps those tests in
     * step with the type branches.
     */
    private List<TestTubeRecordEntity.DataBean.u524du671fu51c6u5907Bean> readyList;
    /**
     * Stored only when type is 2; drives the second null-checked block in getView.
     */
    private List<TestTubeRecordEntity.DataBean.u964du8c03Bean> jiangdiaoList;
    /**
     * Stored only when type is 3; drives the third null-checked block in getView.
     */
    private List<TestTubeRecordEntity.DataBean.u4fc3u6392Bean> cupaiList;
    /**
     * Stored only when type is 4; drives the fourth null-checked block in getView.
     */
    private List<TestTubeRecordEntity.DataBean.u53d6u5375Bean> eggsList;
    /**
     * Stored only when type is 5; drives the last null-checked block in getView.
     */
    private List<TestTubeRecordEntity.DataBean.u79fbu690dBean> transList;
    /**
     * Passed unchanged as the "cycle" extra of every Activity launched from a row. Nothing else in
     * the adapter reads it.
     */
    private String cycle;

    /**
     * 试管记录
     */
    public TestTubeRecordAdapter(int type, Context context, List<TestTubeRecordEntity.DataBean.u524du671fu51c6u5907Bean> readyList, List<TestTubeRecordEntity.DataBean.u964du8c03Bean> jiangdiaoList, List<TestTubeRecordEntity.DataBean.u4fc3u6392Bean> cupaiList, List<TestTubeRecordEntity.DataBean.u53d6u5375Bean> eggsList, List<TestTubeRecordEntity.DataBean.u79fbu690dBean> transList, String cycle) {
        // Stores context, cycle and type unconditionally, then keeps at most one list. For
        // example, with type 3 only cupaiList is assigned, even if the caller also passes a
        // non-null readyList, so the other four list fields stay null. Lists are kept by
        // reference, so later changes the caller makes to that list appear on the next getView.
        this.context = context;
        this.cycle = cycle;
        this.type = type;
        if (type == 1) {
            this.readyList = readyList;
        } else if (type == 2) {
            this.jiangdiaoList = jiangdiaoList;
        } else if (type == 3) {
            this.cupaiList = cupaiList;
        } else if (type == 4) {
            this.eggsList = eggsList;
        } else if (type == 5) {
            this.transList = transList;
        }
    }


    @Override
    public int getCount() {
        // Row count is the size of the list that type picks. For example, type 2 with a seven-item
        // jiangdiaoList gives seven rows. The final arm repeats the readyList choice for any type
        // outside 1 to 5.
        return type == 1 ? readyList.size() : type == 2 ? jiangdiaoList.size() : type == 3 ? cupaiList.size() : type == 4 ? eggsList.size() : type == 5 ? transList.size() : readyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at position from the same list getCount measured, so position must be
        // below that count. Callers receive an Object and must cast it to the bean class of the
        // current phase.
        return type == 1 ? readyList.get(position) : type == 2 ? jiangdiaoList.get(position) : type == 3 ? cupaiList.get(position) : type == 4 ? eggsList.get(position) : type == 5 ? transList.get(position) : readyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    /**
     * i is final because every click listener below captures it. Each listener reads the list
     * again at click time, so a click uses whatever item sits at index i then, not a copy taken
     * when the row was bound.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The list view passes back a previously used row when it has one. Only a null view is
        // inflated; attachToRoot is false so the parent can attach the row itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.test_tube_record_adapter_layout, viewGroup, false);
        }
        // The four child views are fetched by id through HoderUtil on every call, whether the row
        // is new or recycled.
        TextView tvName = HoderUtil.get(view, R.id.listItemByName);
        ImageView iv_wancheng = HoderUtil.get(view, R.id.iv_wancheng);
        ImageView iv_wanchengwei = HoderUtil.get(view, R.id.iv_wanchengwei);
        LinearLayout linearLayout = HoderUtil.get(view, R.id.linearLayout);
        // A recycled row still carries the listener set for the item it showed before. Clearing it
        // first means an item whose name matches no branch below ends up not clickable, instead of
        // opening the previous row's screen.
        linearLayout.setOnClickListener(null);
        // The name comes from the list chosen by type, the same choice getCount used. The listener
        // and icon blocks below choose by null checks instead.
        if (type == 1) {
            tvName.setText(readyList.get(i).getProject_name());
        } else if (type == 2) {
            tvName.setText(jiangdiaoList.get(i).getProject_name());
        } else if (type == 3) {
            tvName.setText(cupaiList.get(i).getProject_name());
        } else if (type == 4) {
            tvName.setText(eggsList.get(i).getProject_name());
        } else if (type == 5) {
            tvName.setText(transList.get(i).getProject_name());
        }
        // Only the current type's list was stored, so at most one of the five null-checked blocks
        // below runs per call. Each block first picks a listener by exact project name, then sets
        // the icons from the item's state.
        if (readyList != null) {
            // Names are compared with equals, so spelling and whitespace must match exactly. A
            // name in no branch leaves the row with the null listener set above.
            if (readyList.get(i).getProject_name().equals("性激素检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener builds a fresh Intent and Bundle, so no extras carry over
                        // from one click to the next.
                        Intent intent = new Intent(context, ReadySexInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "性激素检查");
                        // This screen gets a fixed "0" as status, while others, such as the next
                        // branch, pass the item's own state. The choice is made per branch, so
                        // check it for each project you add.
                        bundle.putString("status", "0");
                        // project_id is read when the user clicks, not when the row is bound,
                        // through the captured index i.
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        // The Activity is started from the adapter's stored context, not from the
                        // clicked view's context.
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("不孕抗体检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadyInfertilityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "不孕抗体检查");
                        // The state becomes text by string concatenation, so state 1 arrives as
                        // "1" and state 0 as "0".
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("窦卵泡监测")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ReadyAntralFolliclesActivity is also opened by the "取卵取精" item in the
                        // eggsList block, with that title and that item's state.
                        Intent intent = new Intent(context, ReadyAntralFolliclesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "窦卵泡监测");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("阴道分泌物")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadyVaginalSecretionActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "阴道分泌物");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("宫颈细胞学")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the branches before and after it, this passes the item's state as
                        // status.
                        Intent intent = new Intent(context, ReadyCallbackCytologyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "宫颈细胞学");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("心电图")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadyElectrocardiogramActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "心电图");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("凝血检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadyCoagulationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "凝血检查");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("精液检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ReadySemenActivity also serves the "其他" branch in all five blocks; only
                        // the title and project_id extras tell those launches apart.
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "精液检查");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("染色体")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ReadyChromosomeActivity is shared by five projects in this block: "染色体",
                        // "血常规", "血生化", "血型" and "肝肾功能". All pass status "0", so only the title
                        // and project_id separate them.
                        Intent intent = new Intent(context, ReadyChromosomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "染色体");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("血常规")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same target and status as "染色体" above; the title carries "血常规" instead.
                        Intent intent = new Intent(context, ReadyChromosomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "血常规");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("血生化")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Again ReadyChromosomeActivity with status "0"; the title carries "血生化".
                        Intent intent = new Intent(context, ReadyChromosomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "血生化");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("血型")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Again ReadyChromosomeActivity with status "0"; the title carries "血型".
                        Intent intent = new Intent(context, ReadyChromosomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "血型");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("肝肾功能")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Again ReadyChromosomeActivity with status "0"; the title carries "肝肾功能".
                        Intent intent = new Intent(context, ReadyChromosomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "肝肾功能");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("传染病八项")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same target as "不孕抗体检查" above, and it also passes the item's state; the
                        // title separates the two.
                        Intent intent = new Intent(context, ReadyInfertilityActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "传染病八项");
                        bundle.putString("status", readyList.get(i).getState() + "");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (readyList.get(i).getProject_name().equals("其他")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same target as "精液检查", with status "0". The same "其他" branch closes the
                        // name checks in each of the other four blocks.
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "其他");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", readyList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // State 0 shows iv_wanchengwei and hides iv_wancheng; state 1 does the reverse. Any
            // other value changes neither icon. A recycled row then keeps the icons of the item it
            // last showed, and a new row keeps the layout's defaults.
            if (readyList.get(i).getState() == 0) {
                iv_wancheng.setVisibility(View.GONE);
                iv_wanchengwei.setVisibility(View.VISIBLE);
            } else if (readyList.get(i).getState() == 1) {
                iv_wancheng.setVisibility(View.VISIBLE);
                iv_wanchengwei.setVisibility(View.GONE);
            }
        }
        // Runs only for type 2. Some names here also appear in other phases, such as "性激素检查" and
        // "其他", but project_id is read from this list.
        if (jiangdiaoList != null) {
            if (jiangdiaoList.get(i).getProject_name().equals("降调用药")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FallingDrugActivity opens for "降调用药" here, "促排用药" in the cupaiList block
                        // and "黄体支持" in the transList block, each with status "0".
                        Intent intent = new Intent(context, FallingDrugActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "降调用药");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", jiangdiaoList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (jiangdiaoList.get(i).getProject_name().equals("降调方案")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FallingSchemeActivity opens for "降调方案" here, "促排方案" in the cupaiList
                        // block and "妊娠结局" in the transList block, each passing the item's state.
                        Intent intent = new Intent(context, FallingSchemeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "降调方案");
                        bundle.putString("status", jiangdiaoList.get(i).getState() + "");
                        bundle.putString("project_id", jiangdiaoList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (jiangdiaoList.get(i).getProject_name().equals("性激素检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same screen and fixed status as "性激素检查" in the readyList block, but
                        // project_id comes from jiangdiaoList.
                        Intent intent = new Intent(context, ReadySexInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "性激素检查");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", jiangdiaoList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (jiangdiaoList.get(i).getProject_name().equals("B超监测")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "B超监测" reuses ReadySexInspectActivity, the screen used for "性激素检查", with
                        // only the title changed. The cupaiList block does the same.
                        Intent intent = new Intent(context, ReadySexInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "B超监测");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", jiangdiaoList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (jiangdiaoList.get(i).getProject_name().equals("其他")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "其他");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", jiangdiaoList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // Same two-state icon rule as the readyList block; values other than 0 and 1 leave
            // both icons as they were.
            if (jiangdiaoList.get(i).getState() == 0) {
                iv_wancheng.setVisibility(View.GONE);
                iv_wanchengwei.setVisibility(View.VISIBLE);
            } else if (jiangdiaoList.get(i).getState() == 1) {
                iv_wancheng.setVisibility(View.VISIBLE);
                iv_wanchengwei.setVisibility(View.GONE);
            }
        }
        // Runs only for type 3. Six names are recognised, and the first branch whose name equals
        // the item's name sets the listener.
        if (cupaiList != null) {
            if (cupaiList.get(i).getProject_name().equals("促排用药")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same drug screen as "降调用药", with status "0" and the cupaiList item's
                        // project_id.
                        Intent intent = new Intent(context, FallingDrugActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "促排用药");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (cupaiList.get(i).getProject_name().equals("促排方案")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same scheme screen as "降调方案", passing this item's state.
                        Intent intent = new Intent(context, FallingSchemeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "促排方案");
                        bundle.putString("status", cupaiList.get(i).getState() + "");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (cupaiList.get(i).getProject_name().equals("性激素检查")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySexInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "性激素检查");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (cupaiList.get(i).getProject_name().equals("B超监测")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySexInspectActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "B超监测");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (cupaiList.get(i).getProject_name().equals("夜针")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PromoteNightNeedleActivity is reached only from "夜针" in this block, with
                        // the item's state as status.
                        Intent intent = new Intent(context, PromoteNightNeedleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "夜针");
                        bundle.putString("status", cupaiList.get(i).getState() + "");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (cupaiList.get(i).getProject_name().equals("其他")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "其他");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", cupaiList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // Same two-state icon rule as the earlier blocks, applied to the cupaiList item.
            if (cupaiList.get(i).getState() == 0) {
                iv_wancheng.setVisibility(View.GONE);
                iv_wanchengwei.setVisibility(View.VISIBLE);
            } else if (cupaiList.get(i).getState() == 1) {
                iv_wancheng.setVisibility(View.VISIBLE);
                iv_wanchengwei.setVisibility(View.GONE);
            }
        }
        // Runs only for type 4. Just two names, "取卵取精" and "其他", get a listener; any other item is
        // shown but not clickable.
        if (eggsList != null) {
            if (eggsList.get(i).getProject_name().equals("取卵取精")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares ReadyAntralFolliclesActivity with "窦卵泡监测" from the readyList
                        // block and likewise passes the item's state.
                        Intent intent = new Intent(context, ReadyAntralFolliclesActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "取卵取精");
                        bundle.putString("status", eggsList.get(i).getState() + "");
                        bundle.putString("project_id", eggsList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (eggsList.get(i).getProject_name().equals("其他")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "其他");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", eggsList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // Same two-state icon rule as the earlier blocks, applied to the eggsList item.
            if (eggsList.get(i).getState() == 0) {
                iv_wancheng.setVisibility(View.GONE);
                iv_wanchengwei.setVisibility(View.VISIBLE);
            } else if (eggsList.get(i).getState() == 1) {
                iv_wancheng.setVisibility(View.VISIBLE);
                iv_wanchengwei.setVisibility(View.GONE);
            }
        }
        // Runs only for type 5. Four names are recognised: "移植", "黄体支持", "妊娠结局" and "其他".
        if (transList != null) {
            if (transList.get(i).getProject_name().equals("移植")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TransplantTransplantActivity is reached only from "移植", with the item's
                        // state as status.
                        Intent intent = new Intent(context, TransplantTransplantActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "移植");
                        bundle.putString("status", transList.get(i).getState() + "");
                        bundle.putString("project_id", transList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (transList.get(i).getProject_name().equals("黄体支持")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "黄体支持" opens the same drug screen used in the second and third phases,
                        // with status "0".
                        Intent intent = new Intent(context, FallingDrugActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "黄体支持");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", transList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (transList.get(i).getProject_name().equals("妊娠结局")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "妊娠结局" opens the scheme screen with the item's state, like the two
                        // scheme projects in the earlier phases.
                        Intent intent = new Intent(context, FallingSchemeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "妊娠结局");
                        bundle.putString("status", transList.get(i).getState() + "");
                        bundle.putString("project_id", transList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else if (transList.get(i).getProject_name().equals("其他")) {
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReadySemenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "其他");
                        bundle.putString("status", "0");
                        bundle.putString("project_id", transList.get(i).getProject_id());
                        bundle.putString("cycle", cycle);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

            // Same two-state icon rule as the earlier blocks, applied to the transList item.
            if (transList.get(i).getState() == 0) {
                iv_wancheng.setVisibility(View.GONE);
                iv_wanchengwei.setVisibility(View.VISIBLE);
            } else if (transList.get(i).getState() == 1) {
                iv_wancheng.setVisibility(View.VISIBLE);
                iv_wanchengwei.setVisibility(View.GONE);
            }
        }
        // When a recycled row was passed in, the same object comes back, now rebound to the item
        // at i.
        return view;
    }
}
