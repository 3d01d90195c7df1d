/*
 * Receives two separate string lists, one through homeImgPlay and one through img_url.
 */
package com.selmenex.aibaby.interfaces;

import java.util.List;

public interface HomeImgPlayInterface {
    void homeImgPlay(List<String> list);
    void img_url(List<String> listurl);
}
