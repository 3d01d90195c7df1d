/*
 * Declares seven void callbacks. Five of them each receive a List of a different bean type nested
 * in TestTubeRecordEntity.DataBean, and two receive plain Strings named stage and cycle. A
 * concrete implementer must define all seven, and the interface sets no order in which they are
 * called.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.TestTubeRecordEntity;

import java.util.List;

/*
 *作用:获取试管记录内容
 */
public interface TestTubeRecordInterface {
    public void getReady(List<TestTubeRecordEntity.DataBean.u524du671fu51c6u5907Bean> readyBeans);
    public void getEggs(List<TestTubeRecordEntity.DataBean.u53d6u5375Bean> eggBeans);
    public void getTransplant(List<TestTubeRecordEntity.DataBean.u79fbu690dBean> transplantBeans);
    public void getPromote(List<TestTubeRecordEntity.DataBean.u4fc3u6392Bean> promoteBeans);
    public void getFalling(List<TestTubeRecordEntity.DataBean.u964du8c03Bean> fallingBeans);
    public void getStage(String stage);
    public void getCycle(String cycle);
}
