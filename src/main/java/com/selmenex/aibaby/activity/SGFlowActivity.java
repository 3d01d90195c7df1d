/*
 * Opens a customer-service chat from a button. On Android 6.0 and later it first makes sure
 * READ_PHONE_STATE is granted. It then checks the network and starts the IMChatManager SDK once,
 * using the app-wide MyApp.isKFSDK flag to remember success. Once started, it fetches the SDK's
 * peers and either shows a PeerDialog to choose one or opens ChatActivity directly. At creation it
 * also loads the emoji text on a background thread.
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
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;

import java.io.Serializable;
import java.util.List;

public class SGFlowActivity extends AppCompatActivity {
    private BridgeWebView webView;
    private SharedPreferences sp;
    /**
     * Created once in onCreate and shown by initQimo; it is dismissed either at once when the SDK
     * is already started or by the init success or failure callback.
     */
    private LoadingFragmentDialog loadingDialog;//加载框
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgflow);
        setViews();
        // USERNAME and USER_ID from this file become the visitor name and id passed to the SDK's
        // init; if either key is missing, the fixed default strings are sent instead.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        loadingDialog=new LoadingFragmentDialog();

        //初始化表情管理类,初始化大表情storage文件夹
        //开启一个子线程把表情加载进buffer，方便于以后使用时加载效率
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread so reading the emoji files does not block onCreate.
                FaceConversionUtil.getInstace().getFileText(getApplicationContext());
            }
        }).start();
    }
    /**
     * Finishes the screen whatever view is passed in.
     */
    public void doClick(View v){
        finish();
    }

    private void setViews(){
        findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 there are no runtime permissions, because READ_PHONE_STATE is
                // granted at install, so the chat flow starts at once.
                if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
                    initQimo();
                }else {
                    if(ContextCompat.checkSelfPermission(SGFlowActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED){
                        initQimo();
                    }else{
                        // The result arrives later in onRequestPermissionsResult, and the request
                        // code here must match the case handled there.
                        ActivityCompat.requestPermissions(SGFlowActivity.this,  new String[]{Manifest.permission.READ_PHONE_STATE}, 0x1111);
                    }
                }
            }
        });
    }
    private void initQimo(){
        //判断当前是否有网络连接
        if(!NetUtils.hasDataConnection(this)){
            Toast.makeText(this,"当前没有网络连接",Toast.LENGTH_SHORT).show();
        }else{
            loadingDialog.show(getFragmentManager(), "");
            //如果当前聊天服务已经初始化成功，直接进入技能组选择页面
            if(MyApp.isKFSDK){
                loadingDialog.dismiss();
                getPeers();
            }else{
                //初始化当前聊天服务
                startKFService();
            }
        }
    }
    // 获取技能组
    private void getPeers() {
        // The fetch is asynchronous and onFailed is empty, so after a failed fetch no dialog or
        // chat screen appears and the user has to tap again.
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(final List<Peer> peers) {
                // The peer count picks the path: three peers show the chooser dialog, one peer
                // opens the chat with that peer's id, and zero peers open the chat with an empty
                // id.
                if (peers.size() > 1) {
                    PeerDialog peerDialog = new PeerDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Peers", (Serializable) peers);
                    //type 用来显示不同的标题信息(init:初始化信息；reset:转人工按钮)
                    bundle.putString("type", "init");
                    peerDialog.setArguments(bundle);
                    peerDialog.show(getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    Peer peer = peers.get(0);
                    String peerId = peer.getId();
                   startChatActivity(peerId);
                } else {
                   startChatActivity("");
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
    /**
     * 调用SDK初始化方法
     */
    private void startKFService() {
        // Starts the SDK on a new thread. The listener is registered before init so the success or
        // failure result has a receiver.
        new Thread() {
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // 初始化成功后才能使用其它方法
                        MyApp.isKFSDK =true;
                        // After success the flow continues straight into getPeers, so the same tap
                        // that started init ends in the dialog or the chat screen.
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication","sdk初始化成功");
                    }
                    @Override
                    public void onInitFailed() {
                        //连接失败后不能调用sdk方法，如果有需要，可以在网络连接成功后，重新对sdk进行初始化
                        MyApp.isKFSDK =false;
                        loadingDialog.dismiss();
                        Toast.makeText(SGFlowActivity.this, "客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication","sdk初始化失败,请填写正确的accessid");
                    }
                });
                /**
                 * 通过init()方法初始化当前聊天服务，并实现sdk中的callback方法
                 * 此处accessId需要接入方手动填写，如果accessid为空，不会与IM服务器建立连接，调用sdk的方法无效
                 */
                IMChatManager.getInstance().init(getApplicationContext(), "QiMoAction", "YOUR_ACCESS_ID", sp.getString("USERNAME","游客名称"), sp.getString("USER_ID","游客ID"));


            }
        }.start();
    }
    /**
     * ChatActivity gets the chosen peer id as "PeerId", which is an empty string when the SDK
     * returned no peers.
     */
    private void startChatActivity(String val){
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("PeerId", val);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code 0x1111 is handled. An empty grantResults (a cancelled request) or
        // a denial does nothing, so the user must tap the button again.
        switch (requestCode) {
            case 0x1111:
                //权限申请
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQimo();
                }
                break;
        }

    }
}
