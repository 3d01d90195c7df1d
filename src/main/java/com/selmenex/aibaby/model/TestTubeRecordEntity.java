/*
 * Holds an IVF record reply: a DataBean of five lists, one per stage, plus stage and cycle strings
 * at the top level. The five bean classes have the same shape, each with a project id, a project
 * name and an int state. They are still distinct types, so a list of one cannot be assigned to
 * another. Any list never filled stays null.
 */
package com.selmenex.aibaby.model;

import java.util.List;

/**
 * IVF record: the items of the five stages (keys are the stage names), the current stage and cycle.
 */
public class TestTubeRecordEntity {

    private DataBean data;
    /**
     * stage and cycle sit beside data, not inside it, and are strings, so compare them as text.
     */
    private String stage;
    private String cycle;

    public DataBean getData() {
        return data;
    }

    public String getStage() {
        return stage;
    }

    public String getCycle() {
        return cycle;
    }

    public static class DataBean {

        /**
         * Any of these five lists may be null when its stage never arrived, so check before
         * iterating.
         */
        private List<u524du671fu51c6u5907Bean> 前期准备;
        private List<u964du8c03Bean> 降调;
        private List<u4fc3u6392Bean> 促排;
        private List<u53d6u5375Bean> 取卵;
        private List<u79fbu690dBean> 移植;

        public List<u524du671fu51c6u5907Bean> get前期准备() {
            return 前期准备;
        }

        public List<u964du8c03Bean> get降调() {
            return 降调;
        }

        public List<u4fc3u6392Bean> get促排() {
            return 促排;
        }

        public List<u53d6u5375Bean> get取卵() {
            return 取卵;
        }

        public List<u79fbu690dBean> get移植() {
            return 移植;
        }

        /**
         * Item type of the first list. It has the same three members as the other four bean types,
         * but they share no base class. Code that handles all stages must therefore treat each
         * type on its own.
         */
        public static class u524du671fu51c6u5907Bean {

            private String project_id;
            private String project_name;
            /**
             * state is an int, so a missing value reads as 0.
             */
            private int state;

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getState() {
                return state;
            }
        }

        /**
         * Item type of the second list, with the same shape as the first.
         */
        public static class u964du8c03Bean {

            private String project_id;
            private String project_name;
            private int state;

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getState() {
                return state;
            }
        }

        /**
         * Item type of the third list; its state also defaults to 0.
         */
        public static class u4fc3u6392Bean {

            private String project_id;
            private String project_name;
            private int state;

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getState() {
                return state;
            }
        }

        public static class u53d6u5375Bean {

            private String project_id;
            private String project_name;
            private int state;

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getState() {
                return state;
            }
        }

        public static class u79fbu690dBean {

            private String project_id;
            private String project_name;
            private int state;

            public String getProject_id() {
                return project_id;
            }

            public String getProject_name() {
                return project_name;
            }

            public int getState() {
                return state;
            }
        }
    }
}
