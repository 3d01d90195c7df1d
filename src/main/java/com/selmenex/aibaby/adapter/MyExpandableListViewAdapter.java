/*
 * Builds an expandable list from a MyCaseEntity in which each group is one cycle string from the
 * entity's data and each child is one ContentBean listed under that cycle. The constructor copies
 * the cycles in order into cycleList and maps each cycle to its content list. The count, lookup
 * and child-view methods all resolve a group position by going through cycleList and then map.
 * Group rows show the cycle name and an arrow that follows the expansion state. Child rows show a
 * name, a remark, a nested list of project values and a wrapping row of photo thumbnails that open
 * an image viewer when tapped.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.OpenImageActivity;
import com.selmenex.aibaby.model.MyCaseEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.until.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExpandableListViewAdapter implements ExpandableListAdapter {

    private Context context;
    private List<String> cycleList = new ArrayList<>();
    private List<List<MyCaseEntity.DataBean.ContentBean>> childData = new ArrayList<>();
    private MyExpandableListViewChildItemAdapter childItemAdapter;
    private MyCaseEntity entity;
    /**
     * Keyed by cycle string. If two data entries share a cycle, the later entry's content list
     * replaces the earlier one, so both of those groups show the same children.
     */
    private Map<String, List<MyCaseEntity.DataBean.ContentBean>> map = new HashMap<>();

    /**
     * Scratch list shared by all child rows. It is cleared on each bind of a child that has
     * photos, so it only holds the photo URLs of the most recently bound such child.
     */
    private List<String> imgs = new ArrayList<>();

    public MyExpandableListViewAdapter(Context context, MyCaseEntity entity) {
        this.context = context;
        this.entity = entity;
        // With empty data the loop never runs, so getGroupCount returns 0 and no group is shown.
        if (entity.getData().size() > 0) {
            for (int i = 0; i < entity.getData().size(); i++) {
                cycleList.add(entity.getData().get(i).getCycle());
                // Example: cycles A, B, A give cycleList three entries but map only two keys, and
                // key A points to the third entry's content.
                map.put(entity.getData().get(i).getCycle(), entity.getData().get(i).getContent());
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        int ret = 0;
        if (cycleList != null) {
            ret = cycleList.size();
        }
        return ret;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int ret = 0;
        if (cycleList != null) {
            // The count is the size of the content list mapped to the cycle at this group
            // position, not a value read from entity directly.
            ret = map.get(cycleList.get(groupPosition)).size();
        }
        return ret;
    }

    @Override
    public Object getGroup(int i) {
        return cycleList.get(i);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return map.get(cycleList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_expandablelistview, null);
            holder = new GroupViewHolder();
            holder.img_group = (ImageView) convertView.findViewById(R.id.img_group);
            holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }


        // The arrow image is chosen on every redraw, so a recycled group row always matches its
        // own current expanded state.
        if (isExpanded) {
            holder.img_group.setImageResource(R.drawable.lashang);
        } else {
            holder.img_group.setImageResource(R.drawable.laxia);
        }
        // The label is read from entity data at the same index rather than from cycleList. Both
        // are filled in the same order, so the two agree.
        holder.tv_group_name.setText(entity.getData().get(groupPosition).getCycle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_expandablelistview, null);
            holder = new ChildViewHolder();
            holder.tv_child_name = (TextView) convertView.findViewById(R.id.tv_child_name);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.myListView = (MyListView) convertView.findViewById(R.id.myListView);
            holder.comment_imgs = (AutoNextLineLinearlayout) convertView.findViewById(R.id.comment_imgs);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        // Cleared first because a recycled row may still show the previous child's name. It is
        // then set only when the name is non-null and non-empty.
        holder.tv_child_name.setText("");
        if (map.get(cycleList.get(groupPosition)).get(childPosition).getProject_name() != null) {
            if (map.get(cycleList.get(groupPosition)).get(childPosition).getProject_name().length() > 0) {
                holder.tv_child_name.setText(map.get(cycleList.get(groupPosition)).get(childPosition).getProject_name());
            }
        }

        // Detaching the adapter first keeps a child without project values from showing the
        // recycled row's list. A new child-item adapter is built on every bind, and the field only
        // keeps the last one built.
        holder.myListView.setAdapter(null);
        if (map.get(cycleList.get(groupPosition)).get(childPosition).getProject_value() != null) {
            if (map.get(cycleList.get(groupPosition)).get(childPosition).getProject_value().size() > 0) {
                childItemAdapter = new MyExpandableListViewChildItemAdapter(context, map.get(cycleList.get(groupPosition)).get(childPosition).getProject_value());
                holder.myListView.setAdapter(childItemAdapter);
            }
        }

        holder.tv_remark.setText("");
        if (map.get(cycleList.get(groupPosition)).get(childPosition).getRemark() != null) {
            // The non-blank test uses the trimmed text, but the untrimmed remark is what gets
            // displayed.
            if (map.get(cycleList.get(groupPosition)).get(childPosition).getRemark().trim().length() > 0) {
                holder.tv_remark.setText(map.get(cycleList.get(groupPosition)).get(childPosition).getRemark());
            }
        }

        if (map.get(cycleList.get(groupPosition)).get(childPosition).getPhoto() != null && map.get(cycleList.get(groupPosition)).get(childPosition).getPhoto().size() > 0) {
            imgs.clear();
            // Each row gets its own copy of its URLs, captured by that row's click listeners. The
            // shared imgs list is cleared on the next bind, so the listeners cannot rely on it.
            // Tapping any thumbnail in a row opens the viewer with the whole row's list.
            final ArrayList<String> rowImgs = new ArrayList<>();
            // Removes thumbnails left over from the child this recycled row showed before.
            holder.comment_imgs.removeAllViews();
            for (int j = 0; j < map.get(cycleList.get(groupPosition)).get(childPosition).getPhoto().size(); j++) {
                imgs.add(map.get(cycleList.get(groupPosition)).get(childPosition).getPhoto().get(j));
                // Because imgs was cleared just before the loop, imgs.get(j) is the j-th photo
                // just appended.
                rowImgs.add(imgs.get(j));
                View view11 = View.inflate(context, R.layout.comment_imgs_layout, null);
                ImageView img = (ImageView) view11.findViewById(R.id.comment_imgs);
                // A new loader is created for each thumbnail rather than shared.
                xUtilsImageLoader loder = new xUtilsImageLoader(context);
                loder.display(img, imgs.get(j));
                view11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", rowImgs);
                        context.startActivity(it);
                    }
                });
                holder.comment_imgs.addView(view11);
                holder.comment_imgs.setVisibility(View.VISIBLE);
            }
        } else {
            // Without photos the container is only hidden. Any old thumbnails stay inside it until
            // the next child with photos clears them.
            holder.comment_imgs.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Holders are stored in the row's tag so recycled rows skip the findViewById lookups.
     */
    class GroupViewHolder {
        ImageView img_group;
        TextView tv_group_name;
    }

    class ChildViewHolder {
        TextView tv_child_name, tv_remark;
        MyListView myListView;
        AutoNextLineLinearlayout comment_imgs;
    }
}
