/*
 * Wraps a list of DataBean banners, each a banner_img with a url; with no status field here, a
 * null or empty list is the only sign of no banners.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Home banners: picture and link.
 */
public class IndexBannerEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String banner_img;
        private String url;

        public String getBanner_img() {
            return banner_img;
        }

        public String getUrl() {
            return url;
        }
    }
}
