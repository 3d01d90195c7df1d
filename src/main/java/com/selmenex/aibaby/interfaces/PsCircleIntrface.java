/*
 * Declares one void callback that delivers a single PsCircleEntity to the implementing class.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.PsCircleEntity;

/*
 *作用:朋友圈
 */
public interface PsCircleIntrface {
    public void httpCircles(PsCircleEntity circleEntities);
}
