/*
 * Comment input popup that spans the window width and sits above the soft keyboard. Its send
 * button dismisses the popup, passes the trimmed text to ctComment, and then forwards the same
 * click to itemsOnClick with the send view.
 */
package com.selmenex.aibaby.contrller;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.VideoCommentDataIntrface;

/**
 * 底部弹出的评论输入框。点发送时把输入的文字交给 VideoCommentDataIntrface.ctComment 并关闭，
 * 点击事件同时转给传入的 OnClickListener。
 */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity context, final View.OnClickListener itemsOnClick,
                                final VideoCommentDataIntrface commentData) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ownclasses_comment_popup, null);
        final EditText editText = (EditText) view.findViewById(R.id.comment_popup_edit);
        view.findViewById(R.id.comment_popup_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the callbacks. ctComment receives an empty string
                // when only spaces or nothing was typed.
                dismiss();
                commentData.ctComment(editText.getText().toString().trim());
                itemsOnClick.onClick(v);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 可获得焦点才能输入；点外面关闭
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background keeps the layout's own look, while still giving the popup a
        // background for the outside-touch setting to act on.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The keyboard shows as soon as the popup takes focus, and the window resizes so the input
        // stays visible above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
