/*
 * Receives one code string through its one method, sendCommentCode.
 */
package com.selmenex.aibaby.interfaces;

public interface ArticleSendCommentInterface {
   void sendCommentCode(String code);
}
