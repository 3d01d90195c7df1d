/*
 * Callback for a tap on a list item, receiving the tapped view and its position.
 */
package com.selmenex.aibaby.contrller;

import android.view.View;

/**
 * RecyclerView 条目点击的回调
 */
public interface MyItemClickListener {
    public void onItemClick(View view, int position);
}
