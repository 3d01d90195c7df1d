/*
 * Receives one code string through its one method, httpReturn.
 */
package com.selmenex.aibaby.interfaces;

public interface CommentSendInterfaces {
      void httpReturn(String code);
}
