/*
 * Reply holder for a replay video page: an int status plus a DataBean with the play url, the HTML
 * text, and the collect and love fields, all as strings.
 */
package com.selmenex.aibaby.model;

/**
 * Replay video page; text is HTML.
 */
public class RetrospectEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * collect and love sit beside video_collect, video_comment and love_num. Each getter returns
     * only its own field, so these stay separate values. Any field never filled is null.
     */
    public static class DataBean {

        private String collect;
        private String love;
        private String love_num;
        private String text;
        private String url;
        private String video_collect;
        private String video_comment;

        public String getCollect() {
            return collect;
        }

        public String getLove() {
            return love;
        }

        public String getLove_num() {
            return love_num;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_collect() {
            return video_collect;
        }

        public String getVideo_comment() {
            return video_comment;
        }
    }
}
