/*
 * Wraps a status code and a list of DataBean entries, each holding one tube_reason group with its
 * own id, name, choice status and son options of tag_id and tag_name.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Tag groups of the IVF stage; tube_reason.status "0"/"1" is single/multiple choice.
 */
public class MyNewStateShiguanEntity {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private TubeReasonBean tube_reason;

        public TubeReasonBean getTube_reason() {
            return tube_reason;
        }

        public static class TubeReasonBean {

            /**
             * Unlike the groups in MyNewStateBuyunEntity, this group has a tag_id of its own
             * beside its options' ids.
             */
            private String tag_id;
            private String tag_name;
            /**
             * Text, so compare it as a String; null matches neither value.
             */
            private String status;
            private List<SonBean> son;

            public String getTag_id() {
                return tag_id;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getStatus() {
                return status;
            }

            public List<SonBean> getSon() {
                return son;
            }

            public static class SonBean {

                private String tag_id;
                private String tag_name;

                public String getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }
            }
        }
    }
}
