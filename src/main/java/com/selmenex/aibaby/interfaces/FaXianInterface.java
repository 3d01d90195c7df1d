/*
 * Receives three separate string lists, one each through FxImgPlay, FxType and FxUrl.
 */
package com.selmenex.aibaby.interfaces;

import java.util.List;

public interface FaXianInterface {
    void FxImgPlay(List<String> listimg);
    void FxType(List<String> listType);
    void FxUrl(List<String> listurl);
}
