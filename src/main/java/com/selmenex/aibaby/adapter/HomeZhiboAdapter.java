package com.selmenex.aibaby.adapter;

/**
 * 首页直播适配器。InformationTab only declares a field of this type and never builds or calls it
 * (its live tab uses VideoListAdapter), so the type is all it needs.
 */
public class HomeZhiboAdapter {
}
