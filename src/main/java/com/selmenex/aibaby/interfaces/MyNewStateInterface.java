/*
 * Declares three void callbacks, each taking a different entity type: MyNewStateBeiyunEntity,
 * MyNewStateShiguanEntity or MyNewStateBuyunEntity. A concrete implementer must define all three,
 * even if it only uses one.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.MyNewStateBeiyunEntity;
import com.selmenex.aibaby.model.MyNewStateBuyunEntity;
import com.selmenex.aibaby.model.MyNewStateShiguanEntity;

public interface MyNewStateInterface {
    public void getStateBeiyunData(MyNewStateBeiyunEntity myNewState);
    public void getStateShiguanData(MyNewStateShiguanEntity myNewStateShiguanEntity);
    public void getStateBuyunData(MyNewStateBuyunEntity myNewState);
}
