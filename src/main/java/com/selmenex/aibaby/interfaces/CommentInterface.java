/*
 * Receives one code string through its one method, comment.
 */
package com.selmenex.aibaby.interfaces;

public interface CommentInterface {
    void comment(String code);
}
