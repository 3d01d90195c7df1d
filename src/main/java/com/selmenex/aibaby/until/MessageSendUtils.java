package com.selmenex.aibaby.until;

//发消息的工具类
public interface MessageSendUtils {
    /**
     * 圈子列表页通过list的位置，设置list的Item
     */
    public final static int SEND_CIRCLE_SEEKBYLIST = 1;

}
