/*
 * Loads the current user's profile, lets the user pick a new avatar image and edit the nickname,
 * then posts both to the user update endpoint. onCreate starts the profile fetch through
 * MyFragmentContrller, which calls back into HttpGetValues with the JSON text. Tapping the avatar
 * opens ImgFile8ListActivity, whose result arrives in onActivityResult and sets strImg. save reads
 * the nickname field and strImg at the moment of the tap. When the response contains 成功, the
 * nickname is stored under USERNAME in the userInfo preferences and the screen closes.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.interfaces.MyFragmentInterface;
import com.selmenex.aibaby.jsonutils.MyFragmentContrller;
import com.selmenex.aibaby.model.MyFragmentEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

/**
 * 修改个人资料：先取自己的资料（昵称、头像、状态）显示，可以换头像、改昵称，
 * 保存时提交到 Home/User/user_update（头像是本地图片文件）。
 */
public class SetInfoActivity extends Activity implements View.OnClickListener, MyFragmentInterface {

    private ImageView imgHead;
    private EditText edName;
    private TextView tvState;
    private SharedPreferences sp;
    private ProgressView progressView;
    /**
     * 新选的头像的本地路径，没换头像时为 null
     */
    private String strImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        // This is the same preferences file whose USER_ID value save sends as the phone parameter,
        // and where a saved nickname is written back.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        progressView = new ProgressView(this);
        imgHead = (ImageView) findViewById(R.id.set_info_img);
        edName = (EditText) findViewById(R.id.set_info_name);
        tvState = (TextView) findViewById(R.id.set_info_state);
        imgHead.setOnClickListener(this);
        findViewById(R.id.set_info_return).setOnClickListener(this);
        findViewById(R.id.set_info_save).setOnClickListener(this);
        // The controller receives this activity both as its context and as the MyFragmentInterface
        // listener, so its result comes back in HttpGetValues.
        MyFragmentContrller contrller = new MyFragmentContrller(this, this);
        contrller.doHttpJsons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void HttpGetValues(String values) {
        // The whole response is parsed as one MyFragmentEntity. The nickname field is prefilled,
        // so saving without edits sends the current name again.
        MyFragmentEntity entity = new Gson().fromJson(values, MyFragmentEntity.class);
        edName.setText(entity.getName());
        tvState.setText(entity.getUser_type());
        MyApp.loder.display(imgHead, entity.getUser_images());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_info_return:
                finish();
                break;
            case R.id.set_info_img:
                // Request code 203 is matched in onActivityResult, together with result code 201
                // from the picker.
                startActivityForResult(new Intent(this, ImgFile8ListActivity.class), 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.set_info_save:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, such as backing out of the picker, leaves strImg and
        // the shown avatar unchanged.
        if (requestCode == 203 && resultCode == 201) {
            ArrayList<String> imgs = data.getStringArrayListExtra("filess");
            // 头像只用第一张
            if (imgs.size() > 0) {
                strImg = imgs.get(0);
                MyApp.loder.display(imgHead, strImg);
            }
        }
    }

    private void save() {
        // The name is trimmed, so a name made only of spaces counts as empty and is rejected
        // before any request is sent.
        final String strName = edName.getText().toString().trim();
        if (TextUtils.isEmpty(strName)) {
            ToastUtil.showToast(this, "昵称不能为空");
            return;
        }
        // The progress view stays visible until one of the two callbacks below hides it.
        progressView.showPd();
        RequestParams params = new RequestParams();
        // The stored USER_ID is sent as the phone field. The default given here is null, for the
        // case where it was never stored.
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        params.addBodyParameter("name", strName);
        // The avatar is added as a file part only when a new one was picked, so an unchanged
        // avatar is not uploaded again.
        if (strImg != null) {
            params.addBodyParameter("user_images", new File(strImg), "multipart/form-data");
        }
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/User/user_update",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException e, String s) {
                        progressView.hide();
                        ToastUtil.showToast(SetInfoActivity.this, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        progressView.hide();
                        // Prefixing an empty string turns a null result into the text "null", so
                        // the contains check below never runs on null.
                        String strResult = "" + responseInfo.result;
                        // Success is judged from the response text alone. Any body containing 成功
                        // counts as success; otherwise the body itself is shown to the user.
                        if (strResult.contains("成功")) {
                            // Keeps the locally cached nickname in step with the server. commit
                            // writes synchronously before finish closes the screen.
                            sp.edit().putString("USERNAME", strName).commit();
                            ToastUtil.showToast(SetInfoActivity.this, "修改成功");
                            finish();
                        } else {
                            ToastUtil.showToast(SetInfoActivity.this, strResult);
                        }
                    }
                });
    }
}
