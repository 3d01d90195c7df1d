/*
 * Declares one void callback that delivers a List of XinlizixunshiPingjiaEntity; nothing here
 * rules out null or empty lists.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.XinlizixunshiPingjiaEntity;

import java.util.List;

/*
 *作用:心理咨询师的评价
 */
public interface XinlizixunshiPingjiaInterface {
    public void doPingjia(List<XinlizixunshiPingjiaEntity> xinlizixunshiEntities);
}
