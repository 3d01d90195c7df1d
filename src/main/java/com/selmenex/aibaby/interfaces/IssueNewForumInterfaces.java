/*
 * Receives one code string through returnCode; one method can implement both this and
 * IssueForumInterfaces.
 */
package com.selmenex.aibaby.interfaces;

public interface IssueNewForumInterfaces {
     void returnCode(String code);
}
