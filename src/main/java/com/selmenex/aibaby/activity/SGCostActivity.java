/*
 * Opens the customer-service chat. Tapping the kefu view first checks for a data connection and,
 * on Android 6.0 and above, the READ_PHONE_STATE permission. It then initializes the IMChatManager
 * SDK unless MyApp.isKFSDK says it is already initialized, and fetches the list of service agents.
 * With several agents a PeerDialog lets the user pick one; with one or none, ChatActivity starts
 * directly with that agent's id or an empty one. A permission grant for request code 0x1111
 * re-enters the same path, and a background thread loads face-conversion data when the screen is
 * created.
 */
package com.selmenex.aibaby.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;

import java.io.Serializable;
import java.util.List;

public class SGCostActivity extends AppCompatActivity {

    /**
     * Supplies the user name and user id for SDK initialization. Guest defaults are used when they
     * are absent.
     */
    private SharedPreferences sp;
    /**
     * Shown while initialization runs. It is dismissed on either initialization outcome, or right
     * away if the SDK was already initialized.
     */
    private LoadingFragmentDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgcost);
        setViews();
        sp=getSharedPreferences("userInfo", MODE_PRIVATE);
        loadingDialog=new LoadingFragmentDialog();
        // Reads the face-conversion file text off the main thread so that creating the screen does
        // not block on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getApplicationContext());
            }
        }).start();
    }

    /**
     * Any view wired to this method finishes the activity.
     */
    public void doClick(View view){
        finish();
    }
    /**
     * Runtime permissions exist only from API 23. Below that, initialization starts directly; on
     * 23 and above it starts only once READ_PHONE_STATE is granted, and otherwise the request's
     * answer arrives in onRequestPermissionsResult.
     */
    private void setViews() {
        findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测权限
                if (Build.VERSION.SDK_INT < 23) {
                    //如果系统版本小于23（6.0），直接进行初始化
                    initQimo();
                } else {
                    //当前系统大于等于23，即6.0，需要申请权限
                    if (ContextCompat.checkSelfPermission(SGCostActivity.this,
                            Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        initQimo();
                    } else {
                        ActivityCompat.requestPermissions(SGCostActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE}, 0x1111);
                    }
                }
            }
        });
    }
    private void initQimo(){
        // Without a data connection the method returns before the loading dialog is shown, so no
        // dialog is left open.
        if (!NetUtils.hasDataConnection(this)) {
            Toast.makeText(this, "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.show(getFragmentManager(), "");
        // The static flag is set only by a successful initialization, so after that the dialog is
        // closed at once and the agent list is fetched without initializing again.
        if (MyApp.isKFSDK) {
            loadingDialog.dismiss();
            getPeers();

        } else {
            startKFService();
        }
    }

    /**
     * 获取所有客服信息
     */
    private void getPeers() {
        // Branches on how many agents come back: more than one opens a picker dialog with type
        // "init", exactly one opens its chat, and zero opens a chat with an empty PeerId. onFailed
        // leaves the screen unchanged.
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peers) {
                //如果获取的客服多余一个，则弹框让用户选择进入哪个客服
                if (peers.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle b = new Bundle();
                    b.putSerializable("Peers", (Serializable) peers);
                    b.putString("type", "init");
                    dialog.setArguments(b);
                    dialog.show(getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    //如果只有一个客服，则直接进入该客服
                    startChatActivity(peers.get(0).getId());
                } else {
                    //客服个数为0，则传入空的PeerId
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 初始化sdk，并启动客服窗口
     */
    private void startKFService() {
        // The listener is registered before init is called so that the success or failure callback
        // has a handler. Both run on this new thread rather than the caller's.
        new Thread() {
            @Override
            public void run() {
                //初始化sdk
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        //初始化成功，MyApp.isKFSDK置为true，防止重复初始化
                        MyApp.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                    }

                    @Override
                    public void onInitFailed() {
                        //初始化失败
                        MyApp.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(SGCostActivity.this, "客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败,请填写正确的accessid");
                    }
                });
                // Passes the name and id stored in preferences, with the guest strings as defaults
                // when either key is missing.
                IMChatManager.getInstance().init(getApplicationContext(), "QiMoAction", "YOUR_ACCESS_ID",
                        sp.getString("USERNAME", "游客名称"), sp.getString("USER_ID", "游客ID"));
            }
        }.start();
    }

    private void startChatActivity(String peerId) {
        //跳转到对话界面
        Intent chatIntent = new Intent(this, ChatActivity.class);
        // The empty string from the zero-agent case is passed through as the PeerId extra.
        chatIntent.putExtra("PeerId", peerId);

        startActivity(chatIntent);
    }

    @Override
    // 如果用户不允许授权，则不走此分支
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only request code 0x1111 with a non-empty result whose first entry is granted reruns
        // initQimo. The result array can be empty when the permission request is interrupted.
        switch (requestCode) {
            case 0x1111:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQimo();
                }
                break;

            default:
                break;
        }
    }
}
