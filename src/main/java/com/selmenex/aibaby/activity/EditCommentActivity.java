/*
 * Lets the user write a comment on an article or a video. It reads the target id and the "hz"
 * extra, opens the soft keyboard on the input, and on Send checks the text and sends it. "hz"
 * decides which controller is used: ArtcicleSendCommentContrller replies through sendCommentCode,
 * and VideoPlayCommentContrller replies through vpComment. Both replies close the screen only on
 * success.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.ArticleSendCommentInterface;
import com.selmenex.aibaby.interfaces.VideoPlayCommentInterface;
import com.selmenex.aibaby.jsonutils.ArtcicleSendCommentContrller;
import com.selmenex.aibaby.jsonutils.VideoPlayCommentContrller;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 评论文章或视频
 */
public class EditCommentActivity extends Activity implements ArticleSendCommentInterface, VideoPlayCommentInterface {
    private EditText edComment;
    private Button btSendComment;
    private ImageView imgRetuen;
    /**
     * strHz picks the target: "文章" for an article and "视频" for a video; any other value makes Send
     * do nothing.
     */
    private String strId,strHz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_comment);

        setViews();
        // setViews must run first, because buttonListener and popupKeyboard use the fields it
        // sets.
        buttonListener();
        popupKeyboard();
    }

    /**
     * 自动弹出软键盘
     */
    private void popupKeyboard(){
        edComment.setFocusable(true);
        edComment.setFocusableInTouchMode(true);
        edComment.requestFocus();
        // The task runs 100 ms later on the Timer's own thread, after focus has been requested on
        // the input, and then asks the input method to show the keyboard.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edComment.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edComment, 0);
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // umeng
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    private void buttonListener() {
        btSendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strComment = edComment.getText().toString();
                // Only null or zero-length text is blocked; text made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(strComment)){
                    ToastUtil.showToast(EditCommentActivity.this,"评论内容不能为空");
                }else {

                    // Each branch passes this activity as the callback, so the reply comes back
                    // through sendCommentCode or vpComment.
                    if(strHz.equals("文章")){
                        ArtcicleSendCommentContrller send = new ArtcicleSendCommentContrller(EditCommentActivity.this,EditCommentActivity.this,strId,strComment);
                        send.doSendComment();
                    }else if(strHz.equals("视频")){
                        VideoPlayCommentContrller vr=new VideoPlayCommentContrller(EditCommentActivity.this,EditCommentActivity.this,strId,strComment);
                        vr.vpHttpComment();
                    }

                }
            }
        });

        imgRetuen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Uses a slide-down animation when closing.
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);

            }
        });
    }

    private void setViews() {
        edComment = (EditText) findViewById(R.id.edComment);
        btSendComment = (Button) findViewById(R.id.btsendComment);
        imgRetuen = (ImageView) findViewById(R.id.editComment_Return);

        Intent it = getIntent();
        strId = it.getStringExtra("id");
        strHz=it.getStringExtra("hz");
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_comment, menu);
        return true;
    }

    @Override
    public void sendCommentCode(String code) {
        // The server text is shown in both branches; only a reply containing "添加成功" also closes
        // the screen.
        if (code.contains("添加成功")){
            ToastUtil.showToast(EditCommentActivity.this, code);
            finish();
        }else{
            ToastUtil.showToast(EditCommentActivity.this, code);
        }
    }

    @Override
    public void vpComment(String res) {
        // A reply containing "成功" closes the screen with a fixed toast; any other reply is shown
        // as is, and the input stays open.
        if(res.contains("成功")){
            finish();
            ToastUtil.showToast(EditCommentActivity.this,"评论成功");
        }else{
            ToastUtil.showToast(EditCommentActivity.this,res);
        }
    }

}
