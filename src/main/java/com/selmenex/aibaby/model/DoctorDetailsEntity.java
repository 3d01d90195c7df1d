/*
 * Gson maps the whole page in one pass: status at the top, then data holding the doctor profile,
 * the patient comments and the doctor's articles. Each nested class is filled from same-named JSON
 * keys and offers only getters, so a parsed object is read-only and any missing key or list is
 * left null or 0.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * Doctor detail page. user_info.is_collect: 0 followed, 1 not followed.
 */
public class DoctorDetailsEntity {

    private int status;
    /**
     * Null when the key is absent, so callers reach user_info, comment and article only after a
     * successful status.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean user_info;
        /**
         * Reuses DoctorXQPingjiaEntity, so comments here and in separate comment lists parse into
         * the same type.
         */
        private List<DoctorXQPingjiaEntity> comment;
        private List<ArticleBean> article;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<DoctorXQPingjiaEntity> getComment() {
            return comment;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public static class UserInfoBean {

            private String doctor_duty;
            private String doctor_images;
            private String doctor_major;
            private String doctor_name;
            private String doctor_office;
            private String hospital_name;
            /**
             * An int, unlike the String fields around it; mind the polarity in the class comment,
             * where 1 means not followed.
             */
            private int is_collect;

            public String getDoctor_duty() {
                return doctor_duty;
            }

            public String getDoctor_images() {
                return doctor_images;
            }

            public String getDoctor_major() {
                return doctor_major;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public String getDoctor_office() {
                return doctor_office;
            }

            public String getHospital_name() {
                return hospital_name;
            }

            public int getIs_collect() {
                return is_collect;
            }
        }

        public static class ArticleBean {

            private String collect;
            private String intro;
            /**
             * Kept as a String, unlike is_collect above, so the two flags are compared
             * differently.
             */
            private String is_love;
            private String tag;
            private String title;

            public String getCollect() {
                return collect;
            }

            public String getIntro() {
                return intro;
            }

            public String getIs_love() {
                return is_love;
            }

            public String getTag() {
                return tag;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
