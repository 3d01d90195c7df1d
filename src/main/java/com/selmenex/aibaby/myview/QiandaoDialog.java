/*
 * CustomProgressDialog with the given message and animation that also closes when the user touches
 * outside it.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;

/**
 * 签到成功对话框：播放签到动画，点对话框外可关闭（调用方几秒后自己关闭）
 */
public class QiandaoDialog extends CustomProgressDialog {

    public QiandaoDialog(Context context, String msg, int animId) {
        super(context, msg, animId);
        setCanceledOnTouchOutside(true);
    }
}
