package com.hyphenate.exceptions;

/** Stand-in for Hyphenate's HyphenateException, the failure of a contact or chat call. */
public class HyphenateException extends Exception {
}
