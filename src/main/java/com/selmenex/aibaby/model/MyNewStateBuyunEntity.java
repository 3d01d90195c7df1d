/*
 * Holds one status code and one DataBean whose groups, infer_time, infer_age and a list of
 * infer_reason groups, each carry a title, a choice mode and son options made of tag_id and
 * tag_name. The three group classes have the same fields but are separate types, each with its own
 * SonBean, so code written for one cannot take another.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Tag groups of the infertility stage; a group status "0"/"1" is single/multiple choice.
 */
public class MyNewStateBuyunEntity {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * infer_time and infer_age are single objects while infer_reason is a list, so reasons may
         * come as several groups.
         */
        private InferTimeBean infer_time;
        private InferAgeBean infer_age;
        private List<InferReasonBean> infer_reason;

        public InferTimeBean getInfer_time() {
            return infer_time;
        }

        public InferAgeBean getInfer_age() {
            return infer_age;
        }

        public List<InferReasonBean> getInfer_reason() {
            return infer_reason;
        }

        public static class InferTimeBean {

            private String tag_name;
            /**
             * Kept as text, so the check is a String compare such as "1".equals(getStatus()); a
             * null status fails that compare.
             */
            private String status;
            private List<SonBean> son;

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

        /**
         * Same fields as InferTimeBean; changing one group's shape means editing each class
         * separately.
         */
        public static class InferAgeBean {

            private String tag_name;
            private String status;
            private List<SonBean> son;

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

        /**
         * Also the same fields, but found inside a list, so each reason group has its own status
         * and options.
         */
        public static class InferReasonBean {

            private String tag_name;
            private String status;
            private List<SonBean> son;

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
