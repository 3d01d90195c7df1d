/*
 * Receives one code string through returnCode, the same signature IssueNewForumInterfaces
 * declares.
 */
package com.selmenex.aibaby.interfaces;

public interface IssueForumInterfaces {
    void returnCode(String code);
}
