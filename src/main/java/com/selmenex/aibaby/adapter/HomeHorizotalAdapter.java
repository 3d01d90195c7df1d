package com.selmenex.aibaby.adapter;

/**
 * 旧首页的横向文章适配器。HomeFrament only declares a field of this type and never builds or
 * calls it, so the type is all it needs.
 */
public class HomeHorizotalAdapter {
}
