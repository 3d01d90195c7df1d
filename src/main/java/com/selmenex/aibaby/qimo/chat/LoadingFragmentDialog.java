/*
 * Dialog fragment whose dialog is a ProgressDialog with a fixed connecting message that does not
 * close on touches outside it.
 */
package com.selmenex.aibaby.qimo.chat;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * 客服初始化时的加载框，初始化回调里关闭。
 */
public class LoadingFragmentDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在连接客服...");
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
