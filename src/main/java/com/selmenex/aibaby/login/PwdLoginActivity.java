/*
 * Runs the login screen, either by password or through a third-party platform. A phone number and
 * password are checked, then passed to PwdLoginConteroller, whose result comes back in
 * doHttpLogin. A ShareSDK authorization is started instead, and handleMessage passes the returned
 * user id, icon and name to ThirdLoginController, whose result comes back in getIsRegist. Both
 * result handlers write the user's fields into the "userInfo" SharedPreferences and open
 * MainActivity or StateActivity depending on the user type. When onCreate finds AUTO_ISCHECK
 * stored as "1", it skips the form and moves straight on.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.interfaces.PwdLoginIntrface;
import com.selmenex.aibaby.interfaces.ThirdLoginInterface;
import com.selmenex.aibaby.jsonutils.PwdLoginConteroller;
import com.selmenex.aibaby.jsonutils.ThirdLoginController;
import com.selmenex.aibaby.model.PwdLoginEntity;
import com.selmenex.aibaby.model.ThirdLoginEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: PwdLoginActivity
 * @Description: 登录界面
 */
public class PwdLoginActivity extends Activity implements View.OnClickListener, Handler.Callback, PlatformActionListener, ThirdLoginInterface,PwdLoginIntrface {

    /**
     * Set as the what of every message posted from the three platform callbacks; handleMessage
     * branches only on arg1 (1 complete, 2 error, 3 cancel) and never reads this value.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private EditText ed_login_phone, ed_login_pwd;
    private TextView tv_login_register, tv_login_findpwd, phoneLogin;
    private ImageView QQLogin, WeiBoLogin, WeixinLogin;
    private SharedPreferences sp;
    private TextView tvId;
    private String strDemoUserName;
    private String strDemoUserImg;
    private String strDemoID;

    /**
     * Platform tag, "wechat", "blog" or "qq", set by the last platform button clicked;
     * handleMessage hands it to ThirdLoginController along with that platform's user data.
     */
    private String is_where;
    private String strCH;
    /**
     * cd is created fresh for each password attempt and hidden in doHttpLogin, while pv is created
     * once here and shown or hidden for the third-party flow.
     */
    private ProgressView cd, pv;
    private Button testButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdlogin);
        pv = new ProgressView(this);
        // Must run before the listeners are set and before the auto-login check, because it
        // assigns every view and sp used below.
        setViews();
        phoneLogin.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
        tv_login_findpwd.setOnClickListener(this);
        QQLogin.setOnClickListener(this);
        WeixinLogin.setOnClickListener(this);
        WeiBoLogin.setOnClickListener(this);
        testButton.setOnClickListener(this);

        popupKeyboard();

       // With AUTO_ISCHECK "1", a ZHUANGTAI longer than two characters opens MainActivity and
       // finishes this screen; anything shorter opens StateActivity and leaves this screen on the
       // back stack. If a key is absent, getString returns null and the call on it throws; the
       // catch then stores AUTO_ISCHECK as "0".
       try{
           if (sp.getString("AUTO_ISCHECK", null).equals("1")) {
               // The two-character threshold matches doHttpLogin, which sends a user_type of
               // length two or less to StateActivity.
               if (sp.getString("ZHUANGTAI", null).length() > 2
                       && sp.getString("ZHUANGTAI", null) != null) {
                   Intent intent = new Intent(PwdLoginActivity.this, MainActivity.class);
                   startActivity(intent);
                   finish();
               } else {
                   Intent intent = new Intent(PwdLoginActivity.this, StateActivity.class);
                   startActivity(intent);
               }
           }
       }catch(Exception e){
            sp.edit().putString("AUTO_ISCHECK","0").commit();
       }
    }

    /**
     * 设置光标，弹出键盘
     */
    private void popupKeyboard() {
        ed_login_phone.setFocusable(true);
        ed_login_phone.setFocusableInTouchMode(true);
        ed_login_phone.requestFocus();
        // The keyboard request runs 100 ms later on a Timer thread, after onCreate has returned,
        // rather than in the middle of layout setup.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        ed_login_phone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_login_phone, 0);
            }
        }, 100);
    }

    /**
     * 创建控件
     */
    private void setViews() {
        ed_login_phone = (EditText) findViewById(R.id.login_phone);
        ed_login_phone.setFocusable(true);
        ed_login_pwd = (EditText) findViewById(R.id.login_pwd);
        tv_login_register = (TextView) findViewById(R.id.login_register);
        tv_login_findpwd = (TextView) findViewById(R.id.login_findpwd);
        phoneLogin = (TextView) findViewById(R.id.tv_phoneLogin);
        QQLogin = (ImageView) findViewById(R.id.QQLogin);
        WeiBoLogin = (ImageView) findViewById(R.id.WeiBoLogin);
        WeixinLogin = (ImageView) findViewById(R.id.WeixinLogin);
        tvId = (TextView) findViewById(R.id.vId);
        testButton = (Button) findViewById(R.id.testButton);
        // Every login path reads and writes its keys in this preference file, and onCreate reads
        // it on the next launch.
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);// 获取用户配置信息
        // 机器CH码
        TelephonyManager telephonemanage = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        strCH = telephonemanage.getDeviceId();

    }


    // 响应事件
    public void doClick(View view) {
        // Handles the return and login views, separately from onClick, which covers the views
        // registered in onCreate.
        switch (view.getId()) {
            // 返回
            case R.id.myForumReturn:
                finish();
                // Applied after finish so this screen leaves with a slide-down animation.
                overridePendingTransition(R.anim.slide_up_in,    //添加退出动画
                        R.anim.slide_down_out);
                break;
            // 登录
            case R.id.login:
                // 行为统计_密码登录按钮点击量
                StatService.onEvent(this, "PassWordLoginOnClick", "");
                login();
                break;
            default:
                break;
        }
    }

    /**
     * 密码登录
     */
    private void login() {
        // 得到输入的帐号密码
        String strPhone = ed_login_phone.getText().toString();
        String strPwd = ed_login_pwd.getText().toString();

        // Checks run in this order: empty phone, empty password, then format. Format only requires
        // at least 11 characters and a leading "1", so "13800000000" passes, while "23800000000"
        // and "1380000" are rejected.
        if (TextUtils.isEmpty(strPhone)) {

            setErrorByText("手机号码不能为空", ed_login_phone);

        } else if (TextUtils.isEmpty(strPwd)) {

            setErrorByText("密码不能为空", ed_login_pwd);

        } else if (strPhone.length() < 11
                || !strPhone.substring(0, 1).equals("1")) {

            setErrorByText("请输入正确手机号码", ed_login_phone);

        } else {
            // The spinner is shown before the request starts; every status branch in doHttpLogin
            // hides it.
            cd = new ProgressView(PwdLoginActivity.this);
            cd.showPd();
            PwdLoginConteroller pwdLogin = new PwdLoginConteroller(PwdLoginActivity.this, strPhone, strPwd,this);
            pwdLogin.HttpByPwdLogins();
        }
    }

    /**
     * @param str
     * @param editText
     * @Title: setErrorByText
     * @Description: 提示
     */
    public void setErrorByText(String str, EditText editText) {
        // The message is wrapped in a blue font tag, so setError shows it as coloured styled text
        // beside the field.
        CharSequence html = Html.fromHtml("<font color='blue'>" + str
                + "</font>");
        editText.setError(html);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phoneLogin:
                //行为统计_手机登录按钮点击量
                StatService.onEvent(this,"PhoneLoginOnClick","");
                Intent yzmIt = new Intent(PwdLoginActivity.this, PhoneYzmActivity.class);
                startActivity(yzmIt);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.WeixinLogin:
                //行为统计_微信登录按钮点击量
                StatService.onEvent(this,"WeChatLoginOnClick","");
                is_where = "wechat";
                ToastUtil.showToast(PwdLoginActivity.this, "正在启动微信");
                Platform weixinfd = ShareSDK.getPlatform(Wechat.NAME);
                weixinfd.setPlatformActionListener(this); // 设置监听器
                if (weixinfd.isAuthValid()) {
                    weixinfd.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                weixinfd.showUser(null);// 执行登录，登录后在回调里面获取用户资料
                break;
            case R.id.WeiBoLogin:
                //行为统计_微博登录按钮点击量
                StatService.onEvent(this,"sinaLoginOnClick","");
                is_where = "blog";
                ToastUtil.showToast(PwdLoginActivity.this, "正在启动微博");
                Platform weibofd = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibofd.setPlatformActionListener(this); // 设置监听器
                if (weibofd.isAuthValid()) {
                    weibofd.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                weibofd.showUser(null);// 执行登录，登录后在回调里面获取用户资料
                break;
            case R.id.QQLogin:
                //行为统计_QQ登录按钮点击量
                StatService.onEvent(this,"QQLoginOnClick","");
                is_where = "qq";
                ToastUtil.showToast(PwdLoginActivity.this, "正在启动QQ");
                Platform qqfd = ShareSDK.getPlatform(QQ.NAME);
                qqfd.setPlatformActionListener(this); // 设置监听器
                if (qqfd.isAuthValid()) {
                    qqfd.removeAccount(true);
                    ShareSDK.removeCookieOnAuthorize(true);
                }
                qqfd.showUser(null);// 执行登录，登录后在回调里面获取用户资料
                break;
            case R.id.login_register:
                //友盟_注册点击量
                MobclickAgent.onEvent(this,"user_register");
                Intent it = new Intent(PwdLoginActivity.this,RegisterActivity.class);
                startActivity(it);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.login_findpwd:
              //友盟_找回密码点击量
                MobclickAgent.onEvent(this,"user_modify_pwd");
                Intent findPwdIt = new Intent(PwdLoginActivity.this,FindPwdActivity.class);
                findPwdIt.putExtra("title","找回密码");
                startActivity(findPwdIt);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            // Calls the two-argument ThirdLoginController with no platform data; its result also
            // arrives in getIsRegist.
            case R.id.testButton:
                ThirdLoginController controller = new ThirdLoginController(PwdLoginActivity.this,this);
                controller.getTestTubeRecord();
                break;
        }
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        // UIHandler.sendMessage delivers this message to handleMessage on this Handler.Callback,
        // where arg1 of 1 marks success, arg2 holds the action code and obj holds the Platform
        // whose db carries the user data.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        if(platform.getName().equals(Wechat.NAME)){
        }
        UIHandler.sendMessage(msg, this);

        System.out.println(stringObjectHashMap);
        String useName = platform.getDb().getUserName();
        String image = platform.getDb().getUserIcon();
        String openid = platform.getDb().getUserId();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The throwable is printed here and sent as obj, but handleMessage only shows a fixed
        // failure toast for arg1 2.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false in every case; the cases are picked by arg1 as set in onComplete, onError
        // and onCancel.
        switch (msg.arg1) {
            case 1: {
                Platform platform = (Platform) msg.obj;
                // The platform's user id, icon and name go into USERID, USERNAME and USERIMAGE,
                // which are separate from the server's USER_ID stored later in getIsRegist. tvId
                // shows the name and id on two lines.
                strDemoID = platform.getDb().getUserId();
                strDemoUserImg = platform.getDb().getUserIcon();
                strDemoUserName = platform.getDb().getUserName();
                sp.edit().putString("USERID",strDemoID).commit();
                sp.edit().putString("USERNAME",strDemoUserName).commit();
                sp.edit().putString("USERIMAGE",strDemoUserImg).commit();
                tvId.setText(strDemoUserName + "\n" + strDemoID);
                ThirdLoginController controller = new ThirdLoginController(PwdLoginActivity.this,this,strDemoID,is_where,strDemoUserImg,strDemoUserName);
                controller.getTestTubeRecord();
                // The spinner stays up until getIsRegist hides it on every branch.
                pv.showPd();

            }
            break;
            case 2:
                // 失败
            {
                ToastUtil.showToast(PwdLoginActivity.this, "平台登录失败");
            }
            break;
            case 3:
            {
                // 取消
                ToastUtil.showToast(PwdLoginActivity.this, "取消");
            }
            break;
        }
        return false;
    }

    @Override
    public void getIsRegist(ThirdLoginEntity entity) {
        // The Integer status is compared as text. For "200", USER_ID is stored and an empty
        // user_type opens StateActivity with this screen kept. Otherwise AUTO_ISCHECK becomes "1"
        // and ZHUANGTAI holds the type, so onCreate can skip login on the next launch, and
        // MainActivity opens.
        Integer istusts = entity.getStatus();
        if(istusts.toString().trim().equals("200")){
            sp.edit().putString("USER_ID",entity.getData().getUser_id()).commit();


            if(entity.getData().getUser_type().equals("")){
                Intent it = new Intent(PwdLoginActivity.this,StateActivity.class);
                startActivity(it);
                pv.hide();
            }else{
                // USER_PHONE is written only when the server returns a non-empty phone; an empty
                // one leaves any earlier stored value in place.
                if(entity.getData().getUser_phone().equals("")){
                    sp.edit().putString("AUTO_ISCHECK","1").commit();
                    sp.edit().putString("ZHUANGTAI",entity.getData().getUser_type()).commit();
                    Intent it = new Intent(PwdLoginActivity.this,MainActivity.class);
                    startActivity(it);
                    finish();
                    pv.hide();
                }else{
                    sp.edit().putString("USER_PHONE",entity.getData().getUser_phone()).commit();
                    sp.edit().putString("AUTO_ISCHECK","1").commit();
                    sp.edit().putString("ZHUANGTAI",entity.getData().getUser_type()).commit();
                    Intent it = new Intent(PwdLoginActivity.this,MainActivity.class);
                    startActivity(it);
                    finish();
                    pv.hide();
                }
            }
        }else if(istusts.toString().trim().equals("201")) {
            // For "201", the server's user id is kept and StateActivity opens with the server
            // message shown, and AUTO_ISCHECK is not touched.
            sp.edit().putString("USER_ID",entity.getData().getUser_id()).commit();
            Intent it = new Intent(PwdLoginActivity.this,StateActivity.class);
            startActivity(it);
           pv.hide();
            ToastUtil.showToast(PwdLoginActivity.this,entity.getMessage());

        }else{
            pv.hide();
            // Any other status only hides the spinner and shows the status and message joined by a
            // colon, for example "500:msg".
            ToastUtil.showToast(PwdLoginActivity.this,entity.getStatus()+":"+entity.getMessage());

        }

    }
    /*
    201	密码错误，请验证检查后输入
    202	用户不存在
     */
    @Override
    public void doHttpLogin(PwdLoginEntity entity) {
        // The status here is a String and is trimmed before it is compared, so " 200 " matches
        // "200".
        if(entity.getStatus().trim().equals("201")){
            cd.hide();
            ToastUtil.showToast(PwdLoginActivity.this,"密码错误，请验证检查后输入");
        }else if(entity.getStatus().trim().equals("202")){
            cd.hide();
            ToastUtil.showToast(PwdLoginActivity.this,"用户不存在");
        }else if(entity.getStatus().trim().equals("200")){

            // These fields are stored before the user type is checked, so both branches below keep
            // them. USER_PHONE comes from the input field, not from the response.
            sp.edit().putString("ZHUANGTAI",entity.getData().getUser_type()).commit();
            sp.edit().putString("USER_ID",entity.getData().getUser_id()).commit();
            sp.edit().putString("USERNAME",entity.getData().getName()).commit();
            sp.edit().putString("USERIMAGE", entity.getData().getUser_images()).commit();
            sp.edit().putString("USER_PHONE", ed_login_phone.getText().toString()).commit();
            // A type of length two or less, such as "" or "1", opens StateActivity and leaves
            // AUTO_ISCHECK unchanged. A longer type sets AUTO_ISCHECK to "1", which onCreate
            // checks on the next start, then opens MainActivity and finishes this screen.
            if(entity.getData().getUser_type().length()<=2){
                cd.hide();
                Intent it = new Intent(PwdLoginActivity.this,StateActivity.class);
                startActivity(it);
            }else{
                sp.edit().putString("AUTO_ISCHECK", "1").commit();
                cd.hide();
                Intent it = new Intent(PwdLoginActivity.this,MainActivity.class);
                startActivity(it);//主页面
                finish();
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                ToastUtil.showToast(PwdLoginActivity.this, "登录成功");
            }
        }else{
            // Any status other than 200, 201 or 202 only hides the spinner and shows no message.
            cd.hide();
        }



    }
}
