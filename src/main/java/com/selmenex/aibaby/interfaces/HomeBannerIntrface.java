/*
 * Receives two separate string lists, one through each of its two methods.
 */
package com.selmenex.aibaby.interfaces;

import java.util.List;

public interface HomeBannerIntrface {
      void doHttpBannerImgUrl(List<String> imgUrl);
      void doHttpBannerImgIntentUrl(List<String> url);
}
