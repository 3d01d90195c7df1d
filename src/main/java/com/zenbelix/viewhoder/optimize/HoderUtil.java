/*
 * Finds a child view by id inside a list item and keeps the result in a SparseArray stored as the
 * item's tag. Later calls on a reused item return the cached view without searching the tree
 * again.
 */
package com.zenbelix.viewhoder.optimize;

import android.util.SparseArray;
import android.view.View;

/**
 * 通用 ViewHolder：子控件按 id 缓存在 convertView 的 tag（SparseArray）里，
 * 复用的 convertView 不再重复 findViewById。
 */
public class HoderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // This expects the tag to be either unset or the SparseArray set here; any other tag on
        // the view fails this cast.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        // A missing id is stored as null, so it is searched for again on every call.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
