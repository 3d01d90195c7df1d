/*
 * Shows a web page of overseas hospitals inside a BridgeWebView and connects it to native screens.
 * A "submitFromWeb" call from the page opens HospitalXQActivity for the chosen hospital. The back
 * key and the return button step back through web history before closing, and the two phone
 * buttons open the dialer. The customer-service button passes a phone-state permission check on
 * the way to initQimo, which starts the chat SDK when MyApp.isKFSDK is not yet set and then
 * fetches the agent list to open a chat or a picker. sp supplies the user name and id for SDK
 * init.
 */
package com.selmenex.aibaby.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.model.OvreseasHospitalEntity;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;

import java.io.Serializable;
import java.util.List;

public class OverseasHospitalActivity extends AppCompatActivity implements View.OnClickListener {
    private BridgeWebView webView;
    private ImageView overseasReturn;
    private TextView tvKf, tvPhoneConsult, tvReservationService;
    private SharedPreferences sp;
    /**
     * One loading dialog instance, created in onCreate, is reused for every customer-service
     * click.
     */
    private LoadingFragmentDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overseas_hospital);
        setViews();
        overseasReturn.setOnClickListener(this);
        tvKf.setOnClickListener(this);
        tvPhoneConsult.setOnClickListener(this);
        tvReservationService.setOnClickListener(this);

        webView.loadUrl("http://api.app.example/project/pages/overseas.html");
        webView.setDefaultHandler(new DefaultHandler());
        // Gson maps the page's JSON onto OvreseasHospitalEntity, and its id and tag are forwarded
        // as the "id" and "htag" extras.
        webView.registerHandler("submitFromWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                Gson gson = new Gson();
                OvreseasHospitalEntity entity = gson.fromJson(data, OvreseasHospitalEntity.class);
                Intent it = new Intent(OverseasHospitalActivity.this, HospitalXQActivity.class);
                it.putExtra("id", entity.getId());
                it.putExtra("htag", entity.getTag());
                startActivity(it);
            }
        });
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        loadingDialog = new LoadingFragmentDialog();
        // Runs on its own thread so the main thread is not held while FaceConversionUtil loads its
        // text.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getApplicationContext());
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    private void setViews() {
        webView = findViewById(R.id.webView);
        overseasReturn = (ImageView) findViewById(R.id.overseasReturn);
        tvPhoneConsult = (TextView) findViewById(R.id.dianhuazixun);
        tvReservationService = (TextView) findViewById(R.id.yuyuefuwu);
        tvKf = ((TextView) findViewById(R.id.tvKf));
        findViewById(R.id.kefu).setOnClickListener(this);
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page's history first; when none remains, the key closes the
        // activity. Other keys return false so default handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kefu:
                // 客服咨询所需要的权限
                // 动态获取权限
                if (Build.VERSION.SDK_INT < 23) {
                    initQimo();
                } else {
                    int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                    if (permissionState == PackageManager.PERMISSION_GRANTED) {
                        initQimo();
                    } else {
                        // Request code 4369 must match the case in onRequestPermissionsResult,
                        // which resumes initQimo only when the permission is granted.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 4369);
                    }
                }
                break;
            case R.id.overseasReturn:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.dianhuazixun:
            case R.id.yuyuefuwu:
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed; both buttons dial the same number.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "10000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    private void initQimo() {
        // Without a data connection nothing is started and only a toast appears.
        if (!NetUtils.hasDataConnection(this)) {
            Toast.makeText(this, "当前没有网络连接", Toast.LENGTH_SHORT).show();
        } else {
            // 展示客服loading
            loadingDialog.show(getFragmentManager(), "");
            // When the SDK is already up, the loader closes at once and agents are fetched;
            // otherwise the init callbacks in startKFService close it.
            if (MyApp.isKFSDK) {// 判断sdk是否已经初始化
                loadingDialog.dismiss();
                getPeers();
            } else {
                startKFService();
            }
        }
    }

    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(final List<Peer> peers) {
                // More than one agent opens PeerDialog to choose, with the list under "Peers" and
                // type "init"; exactly one opens the chat with that agent; none opens it with an
                // empty peer id.
                if (peers.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle b = new Bundle();
                    b.putSerializable("Peers", (Serializable) peers);
                    b.putString("type", "init");
                    dialog.setArguments(b);
                    dialog.show(getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    startChatActivity(peers.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {
                Toast.makeText(OverseasHospitalActivity.this, "获取客服列表失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void startKFService() {
        new Thread() {
            @Override
            public void run() {
                // The listener is set before init is called so the outcome callback has a
                // receiver.
                IMChatManager.getInstance().setOnInitListener(new InitListener() {

                    @Override
                    public void oninitSuccess() {
                        // Marks the SDK as ready, so later clicks skip init and go straight to
                        // getPeers.
                        MyApp.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                    }

                    @Override
                    public void onInitFailed() {
                        // Leaves the flag false so the next click tries init again.
                        MyApp.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(OverseasHospitalActivity.this, "客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败,请填写正确的accessid");
                    }
                });
                // User name and id come from the saved profile, with fixed guest text when none
                // are stored.
                IMChatManager.getInstance().init(getApplicationContext(), "QiMoAction", "YOUR_ACCESS_ID", sp.getString("USERNAME", "游客名称"), sp.getString("USER_ID", "游客ID"));
            }
        }.start();
    }

    /**
     * peerId is passed on as the "PeerId" extra; getPeers passes an empty string when no agent was
     * listed.
     */
    private void startChatActivity(String peerId) {
        Intent chatIntent = new Intent(OverseasHospitalActivity.this, ChatActivity.class);
        chatIntent.putExtra("PeerId", peerId);
        startActivity(chatIntent);
    }

    //获取权限的回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4369:
                // A denied or cancelled request, which can arrive with empty results, does
                // nothing; the user must tap the button again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQimo();
                }
                break;
            default:
                break;
        }
    }
}
