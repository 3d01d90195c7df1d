/*
 * Declares one void callback that delivers a List of XinlizixunshiEntity; the signature does not
 * exclude null or empty lists.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.XinlizixunshiEntity;

import java.util.List;

/*
 *作用:心理咨询师列表
 */
public interface XinlizixunshiInterface {
    public void doZxs(List<XinlizixunshiEntity> xinlizixunshiEntities);
}
