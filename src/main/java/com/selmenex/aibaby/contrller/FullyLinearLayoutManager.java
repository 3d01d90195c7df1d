package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 让 RecyclerView 完整展开的 LinearLayoutManager：高度为 wrap_content（比如放在 ScrollView 里）时，
 * 按全部条目的高度测量，列表不会只显示一部分。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** 自动测量：未限定高度时先布局全部条目，再按它们的总高度定 RecyclerView 的高度 */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
