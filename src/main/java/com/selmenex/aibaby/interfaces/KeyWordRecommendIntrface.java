package com.selmenex.aibaby.interfaces;

import java.util.List;

/**
 * Receives two separate string lists, one through each of its two methods.
 */
public interface KeyWordRecommendIntrface {

    void doKeyWordCommendHostory(List<String> list);
     void doKeyWordCommend(List<String> list);
}
