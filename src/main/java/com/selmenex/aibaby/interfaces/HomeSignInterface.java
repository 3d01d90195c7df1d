/*
 * Receives, in one getDate call, a list of BuQianEntity.UserLoginBean, a list of
 * BuQianEntity.UserAwardBean and one string.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.BuQianEntity;

import java.util.List;

public interface HomeSignInterface {
    void getDate(List<BuQianEntity.UserLoginBean> supLiSignInBeans, List<BuQianEntity.UserAwardBean> supLiAwardBeans, String jifen);
}
