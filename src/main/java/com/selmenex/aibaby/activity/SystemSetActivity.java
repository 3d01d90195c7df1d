/*
 * Settings screen with entries for editing the profile, sending feedback, an about page, checking
 * for updates and logging out. On opening it shows the app version name and asks the server for
 * the latest version code; if that code is higher than the installed one, a badge image is shown
 * on the update entry. The update entry uses UpdataAPKContrller, which reports back through
 * getVCode, and the download is then handed to UpdateManager. Feedback needs camera and storage
 * permissions and is opened after a short delay through FeedbackAPI. Both the return icon and the
 * Back key go to MainActivity with the extra "code" set to "2".
 */
package com.selmenex.aibaby.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.UpdateManager;
import com.selmenex.aibaby.interfaces.UpdataAPKInterface;
import com.selmenex.aibaby.jsonutils.UpdataAPKContrller;
import com.selmenex.aibaby.login.PwdLoginActivity;
import com.selmenex.aibaby.model.UpdataAPKWEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

public class SystemSetActivity extends Activity implements View.OnClickListener, UpdataAPKInterface {

    private Button bt_exit;
    private SharedPreferences sp;
    private RelativeLayout edit_info, yjSend, gyAibaby, updata;
    private ImageView img_updata_inform;
    private ImageView sysytem_return;
    private TextView sysetm_vCode;
    private int code;
    /**
     * Cleared after each feedback action has run.
     */
    private boolean isGetting = false; // 请求未读数中
    /**
     * Bound to the main looper, so Runnables posted from feedback callbacks run on the UI thread.
     */
    private Handler FBhandler = new Handler(Looper.getMainLooper());
    private boolean isOpen = false;
    /**
     * Request code used when asking for the camera and storage permissions.
     */
    private static final int STORAGE_AND_CAMERA_PERMISSIONS = 2;
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        setViews();

        bt_exit.setOnClickListener(this);
        edit_info.setOnClickListener(this);
        yjSend.setOnClickListener(this);
        gyAibaby.setOnClickListener(this);
        updata.setOnClickListener(this);

        // Sends the extra code "2" to MainActivity, the same value the Back key sends.
        sysytem_return.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Intent itR = new Intent(SystemSetActivity.this, MainActivity.class);
                itR.putExtra("code", "2");
                startActivity(itR);
                SystemSetActivity.this.finish();
            }
        });
    }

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

    private void setViews() {

        bt_exit = (Button) findViewById(R.id.bt_system_exit);
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        edit_info = (RelativeLayout) findViewById(R.id.edit_info);
        yjSend = (RelativeLayout) findViewById(R.id.yjfk);
        gyAibaby = (RelativeLayout) findViewById(R.id.gyabb);
        updata = (RelativeLayout) findViewById(R.id.updata);
        img_updata_inform = (ImageView) findViewById(R.id.img_updata_inform);

        sysytem_return = (ImageView) findViewById(R.id.sysytem_return);
        sysetm_vCode = (TextView) findViewById(R.id.sysetm_vCode);
        // Shown as "v " plus the version name, or as the failure text if the name cannot be read.
        sysetm_vCode.setText(getAppVersionName(SystemSetActivity.this));   //显示APP版本号

        IfImg();

    }

    /**
     * Runs from setViews each time the screen is created, so the update badge reflects the
     * server's answer at the moment the screen is opened.
     */
    private void IfImg() {


        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.service.example/index.php/Home/Index/update",
                null, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(SystemSetActivity.this, "服务端链接失败");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = ""+ arg0.result;

                        Gson gson = new Gson();  // 建立Gson
                        UpdataAPKWEntity entity = gson.fromJson(jsonData, UpdataAPKWEntity.class);   //解析

                        // The server sends the version code as a string, so it is parsed to an int
                        // before comparing.
                        int cc = Integer.parseInt(entity.getVersionsCode());  //获取服务器最新VersionCode版本号
                        int versionCode =  SystemSetActivity.getPackageInfo(
                                SystemSetActivity.this).versionCode;//获取apk的版本号,即android:versionCode


                        // For example, an installed versionCode of 5 and a server value of "7"
                        // make the badge visible; 7 against "7" hides it.
                        if(versionCode < cc){  //如果本地版本低于服务器版本
                            img_updata_inform.setVisibility(View.VISIBLE);  //显示图片
                        }else{
                            img_updata_inform.setVisibility(View.INVISIBLE);  //隐藏图片
                        }

                    }
                });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.system_set, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to MainActivity with code "2", the same as the return icon, and then closes
        // this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent it = new Intent(this, MainActivity.class);
            it.putExtra("code", "2");
            startActivity(it);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.edit_info:  //修改用户信息事件
                StatService.onEvent(this, "UpdataUserInfoOnClick", "");
                Intent setUserIt = new Intent(this, SetInfoActivity.class);
                startActivity(setUserIt);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;

            case R.id.yjfk:  //意见反馈统计
                MobclickAgent.onEvent(this, "user_feedback");
                StatService.onEvent(this, "feedbackOnClick", "");
                // true means open the feedback screen; false would only fetch the unread-message
                // count.
                checkForOpenOrGet(true);
                break;

            case R.id.gyabb:  //关于爱贝贝
                MobclickAgent.onEvent(this, "user_about_us_scan");
                StatService.onEvent(this, "LookAiBaby", "");
                Intent gyAibaby = new Intent(this, GuanyuAIbabyActivity.class);
                startActivity(gyAibaby);
                break;

            case R.id.updata:  //APP更新版本

                //访问服务器，获取当前版本号
                UpdataAPKContrller ap = new UpdataAPKContrller(this, this);
                ap.doHttpAPK();
                break;

            case R.id.bt_system_exit:   //退出登录事件
                // Writes "0" to AUTO_ISCHECK in the userInfo preferences with commit before
                // opening the password login screen.
                sp.edit().putString("AUTO_ISCHECK", "0").commit();
                Intent it = new Intent(SystemSetActivity.this, PwdLoginActivity.class);
                startActivity(it);
                finish();
                break;
        }


    }

    /**
     * All three permissions, read storage, write storage and camera, must already be granted for
     * feedback to go ahead.
     */
    private void checkForOpenOrGet(boolean isOpenFeedback) {

        // 检查存储和相机权限是否已授予
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openOrGet(isOpenFeedback);

        } else {
            // If any of the three is missing, all three are requested under
            // STORAGE_AND_CAMERA_PERMISSIONS, and this tap does not open feedback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_AND_CAMERA_PERMISSIONS);
        }
    }

    private void openOrGet(final boolean isOpenFeedback) {
        // The action runs 500 ms later on the main-looper handler.
        FBhandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                if (isOpenFeedback) {
                    FeedbackAPI.openFeedbackActivity();
                } else {
                    FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {

                        @Override
                        public void onSuccess(final int unreadCount) {

                            // The count callback is posted back to FBhandler so the toast is shown
                            // on the UI thread.
                            FBhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(SystemSetActivity.this, "未读数：" + unreadCount, Toast.LENGTH_SHORT);
                                    toast.show();
                                    isGetting = false;
                                }
                            });

                        }

                        @Override
                        public void onError(int code, String message) {}
                    });
                }
                // This runs right after the feedback call is made, so the flag is cleared before
                // the unread-count callback arrives.
                isGetting = false;
            }
        }, 500);
    }

    /**
     * Called by UpdataAPKContrller with the server's JSON; it reads the download URL, version code
     * and update text.
     */
    @Override
    public void getVCode(String strJson) {  //获取到服务器版本号事件

        Gson gson = new Gson();  // 建立Gson
        UpdataAPKWEntity entity = gson.fromJson(strJson, UpdataAPKWEntity.class);   //解析

        String strUrl = entity.getDownUrl();
        // Kept in the code field as well as passed on to UpdateManager.
        code = Integer.parseInt(entity.getVersionsCode());
        String strName = entity.getUpdate();
        // UpdateManager receives the update text, the server version code and the download URL to
        // run the update check; "1" is passed as its check argument.
        new UpdateManager(this, strName, code, strUrl).checkUpdate("1");
    }

    /**
     * 获取当前packageInfo 信息
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context){
        // Stays null if the package lookup throws, and callers would then receive null.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
    /**
     获取当前版本名称*/
    private String getAppVersionName(Context context) {
        String strNameVersion = "";
        try {
            String strPage = getPackageName();
            PackageInfo pi = context.getPackageManager().getPackageInfo(strPage, 0);
            strNameVersion = pi.versionName;
            // An empty or missing version name returns the failure text without the "v " prefix.
            if (TextUtils.isEmpty(strNameVersion)) {
                return "版本号获取失败";
            }
        } catch (Exception e) {
            // After an exception the name stays empty, so the method returns just "v ".
            ToastUtil.showToast(SystemSetActivity.this, "版本号获取失败");
        }
        // For example, a versionName of "1.2" is displayed as "v 1.2".
        return "v " + strNameVersion;
    }

}
