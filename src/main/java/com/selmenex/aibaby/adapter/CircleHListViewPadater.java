package com.selmenex.aibaby.adapter;

/**
 * 圈子选择的横向列表适配器。CircleFrament only declares a field of this type and never builds
 * or calls it, so the type is all it needs.
 */
public class CircleHListViewPadater {
}
