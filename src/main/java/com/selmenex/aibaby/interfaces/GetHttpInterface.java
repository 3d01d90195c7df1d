/*
 * Receives two separate string lists, one through http_Url and one through http_imgUrl.
 */
package com.selmenex.aibaby.interfaces;

import java.util.List;

public interface GetHttpInterface {
    void http_Url(List<String> list);
    void http_imgUrl(List<String> listimg);
}
