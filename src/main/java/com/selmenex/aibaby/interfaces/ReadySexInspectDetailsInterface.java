/*
 * Declares one void callback that passes a ReadySexInspectDetailsEntity to whichever class
 * implements this contract.
 */
package com.selmenex.aibaby.interfaces;

import com.selmenex.aibaby.model.ReadySexInspectDetailsEntity;

/*
 *作用:备孕检查的详情内容
 */
public interface ReadySexInspectDetailsInterface {
    public void getReadySexDetails(ReadySexInspectDetailsEntity readySexInspectDetailsEntity);
}
