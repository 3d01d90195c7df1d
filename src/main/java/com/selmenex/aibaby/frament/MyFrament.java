/*
 * Builds the user profile tab: a header with avatar, counts and points, plus three lists of rows
 * made from drawable-to-label maps, with taps routed to other activities or actions. Profile data
 * arrives in getMyFramentData after MyFramentController's request. It fills the header, passes the
 * share info to a main-thread Handler that stores it for the share dialog, and blurs the avatar
 * into the background image. The feedback and customer-service rows check runtime permissions
 * first, and onRequestPermissionsResult resumes them after a grant. Customer service sets up the
 * chat SDK once, tracked by MyApp.isKFSDK, then picks a peer to chat with.
 */
package com.selmenex.aibaby.frament;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HomeSignActivity;
import com.selmenex.aibaby.activity.MyAttentionActivity;
import com.selmenex.aibaby.activity.MyCollectActivity;
import com.selmenex.aibaby.activity.MyFollowFansActivity;
import com.selmenex.aibaby.activity.MyPostListActivity;
import com.selmenex.aibaby.activity.QianDaoRenWuActivity;
import com.selmenex.aibaby.activity.SystemSetActivity;
import com.selmenex.aibaby.activity.UserTypeUdaptaActivity;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.MyFramentInterface;
import com.selmenex.aibaby.jsonutils.MyFramentController;
import com.selmenex.aibaby.model.MyFramentDataEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.selmenex.aibaby.until.BitmapBlurUtil;
import com.selmenex.aibaby.until.ShareUtils;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFrament extends Fragment implements MyFramentInterface,View.OnClickListener{
    private CustomImageView user_icon;
    private TextView user_name,my_fans,my_watch,user_jifen,user_status,user_rank,user_daren;
    private ImageView myBaImg;
    private View view;
    private LinearLayout layoutItems1,layoutItems2,layoutItems3;
    private LinearLayout qiandao_layout, jifenLayout;
    /**
     * Each map is keyed by a drawable id and holds a row label. setItemsByViews builds one row per
     * entry and dispatches clicks by that label text. A repeated drawable id would overwrite the
     * earlier label, and HashMap iteration means rows need not appear in the order they were put.
     */
    private   Map<Integer,String> item1=new HashMap<>();
    private   Map<Integer,String> item2=new HashMap<>();
    private   Map<Integer,String> item3=new HashMap<>();
    private AlertDialog setHeadDialog;
    private View mDialogView;

    private String shareTile;
    /**
     * Starts as a single space, so showDialog's length check works before any share data arrives:
     * a length of 1 is under 15 and is passed through unchanged.
     */
    private String shareContent=" ";
    private String shareHttpUrl,shareImageUrl;
    private SharedPreferences sp;
    private LoadingFragmentDialog loadingDialog;
    /*微信*/
    private IWXAPI api;

    /*获取分享信息*/
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled. It is sent from getMyFramentData with a ShareAppBean in obj,
            // and the four share fields stored here are read later by showDialog.
            switch (msg.what){
                case 0:
                    MyFramentDataEntity.ShareAppBean appEntity= (MyFramentDataEntity.ShareAppBean) msg.obj;
                    shareTile=appEntity.getApp_title();
                    shareContent=appEntity.getApp_content();
                    shareImageUrl=appEntity.getApp_images();
                    shareHttpUrl=appEntity.getApp_url();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setViews must run first because setItemsByViews and the jifenLayout listener use the
        // layout fields it assigns. setItems must fill the maps before setItemsByViews iterates
        // them.
        view=inflater.inflate(R.layout.wo_fragment_layout,null);
        setViews();
        setItems();
        setItemsByViews();
        jifenLayout.setOnClickListener(this);
        // The request's result comes back through getMyFramentData. sp is only assigned after this
        // call, but it is read only later, in startKFService.
        setData();
        api= WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        sp=getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        loadingDialog=new LoadingFragmentDialog();

        // Loads the emoji face text for the chat screens on a background thread, so the file read
        // does not block view creation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getActivity().getApplicationContext());
            }
        }).start();
        return view;
    }
    /*获取页面需要的数据*/
    private void setData(){
        // The controller receives this fragment as its MyFramentInterface, which is how
        // getMyFramentData gets called with the parsed entity.
        MyFramentController controller=new MyFramentController(getActivity(),this);
        controller.doHttp();
    }

    /*填充动态View数据*/
    private void setItemsByViews() {
        for (Integer key:item1.keySet()) {
            View v1=View.inflate(getActivity(), R.layout.my_frament_items_layout,null);
            ImageView img= (ImageView) v1.findViewById(R.id.itemsImg);
            final TextView tv= (TextView) v1.findViewById(R.id.itemDd);
            img.setImageResource(key);
            tv.setText(item1.get(key));
            v1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are dispatched by the row's displayed label, so these case strings
                    // must match the labels in setItems exactly. Any other label falls to default
                    // and does nothing.
                    String  tile=tv.getText().toString();
                    switch(tile){
                        case "我的收藏":
                            startActivity(new Intent(getActivity(), MyCollectActivity.class));
                            break;
                        case "我的关注":
                            startActivity(new Intent(getActivity(),MyAttentionActivity.class));
                            break;
                        case "我的粉丝":
                            startActivity(new Intent(getActivity(),MyFollowFansActivity.class));
                            break;
                        case "我的状态":
                            startActivity(new Intent(getActivity(),UserTypeUdaptaActivity.class));
                            // This row, like Settings below, finishes the hosting activity after
                            // starting the new one. The other rows leave it on the back stack.
                            getActivity().finish();
                            break;
                        case "我的帖子":
                            startActivity(new Intent(getActivity(),MyPostListActivity.class));
                            break;
                        default:
                            break;
                    }
                }
            });
            layoutItems1.addView(v1);
        }
        for (Integer key:item2.keySet()) {
            View v2=View.inflate(getActivity(), R.layout.my_frament_items_layout,null);
            ImageView img= (ImageView) v2.findViewById(R.id.itemsImg);
            final TextView tv= (TextView) v2.findViewById(R.id.itemDd);
            img.setImageResource(key);
            tv.setText(item2.get(key));
            v2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String  tile=tv.getText().toString();
                    switch(tile){
                        // Taps are counted in both analytics SDKs before or after the action. The
                        // event names here are the keys those services report.
                        case "推荐给朋友":
                            showDialog();
                            MobclickAgent.onEvent(getActivity(),"share");
                            StatService.onEvent(getActivity(),"shareAppOnClick","");

                            break;
                        case "意见反馈":
                            MobclickAgent.onEvent(getActivity(),"user_feedback");
                            StatService.onEvent(getActivity(),"feedbackOnClick","");
                            // Passing true makes openOrGet open the feedback screen rather than
                            // fetch the unread count.
                            checkForOpenOrGet(true);

                            break;
                        case "联系客服":
                            // Below API 23, permissions are granted at install time, so the chat
                            // flow starts at once. On newer versions, READ_PHONE_STATE is
                            // requested with code 4369, and onRequestPermissionsResult calls
                            // initQimo after a grant.
                            if (Build.VERSION.SDK_INT < 23){
                                initQimo();
                            }else{
                                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                                    initQimo();
                                }
                                else {
                                    requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 4369);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            layoutItems2.addView(v2);
        }

        for (Integer key:item3.keySet()) {
            View v3=View.inflate(getActivity(), R.layout.my_frament_items_layout,null);
            ImageView img= (ImageView) v3.findViewById(R.id.itemsImg);
            final TextView tv= (TextView) v3.findViewById(R.id.itemDd);
            img.setImageResource(key);
            tv.setText(item3.get(key));
            v3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String  tile=tv.getText().toString();
                    Intent it;
                    switch(tile){
                        case "设置":
                            StatService.onEvent(getActivity(),"APPSetOnClick","");
                            it=new Intent(getActivity(),SystemSetActivity.class);
                            startActivity(it);
                            getActivity().finish();
                            // Called right after startActivity, so the zoom animations replace the
                            // default transition for this switch.
                            getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                            break;
                        default:
                            break;
                    }
                }
            });
            layoutItems3.addView(v3);
        }
    }

    /**设置数据到Views*/
    private void setViews() {
        myBaImg= (ImageView) view.findViewById(R.id.myBaImg);
        user_icon= (CustomImageView) view.findViewById(R.id.user_icon);
        user_name= (TextView) view.findViewById(R.id.user_name);
        my_fans= (TextView) view.findViewById(R.id.my_fans);
        my_watch= (TextView) view.findViewById(R.id.my_watch);
        user_jifen= (TextView) view.findViewById(R.id.user_jifen);
        user_status= (TextView) view.findViewById(R.id.user_status);
        user_rank=(TextView) view.findViewById(R.id.user_dengji);
        user_daren=(TextView) view.findViewById(R.id.user_daren);
        view.findViewById(R.id.linearLayout_fans).setOnClickListener(this);
        view.findViewById(R.id.linearLayout_watch).setOnClickListener(this);
        qiandao_layout= (LinearLayout) view.findViewById(R.id.qiandao_layout);
        jifenLayout= (LinearLayout) view.findViewById(R.id.jifenLayout);
        qiandao_layout.setOnClickListener(this);
        layoutItems1= (LinearLayout) view.findViewById(R.id.layoutItems1);
        layoutItems2= (LinearLayout) view.findViewById(R.id.layoutItems2);
        layoutItems3= (LinearLayout) view.findViewById(R.id.layoutItems3);

        // Both dimensions set to -1, which is ViewGroup.LayoutParams.MATCH_PARENT, so the blurred
        // background fills its parent whatever the XML says.
        ViewGroup.LayoutParams params=myBaImg.getLayoutParams();
        params.height = -1;
        params.width = -1;
        myBaImg.setLayoutParams(params);

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyFrament");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyFrament");
    }
    /**装载数据到items*/
    private void setItems(){
        item1.put(R.drawable.wodetiezi,"我的帖子");
        item1.put(R.drawable.zhuangtai,"我的状态");
        item1.put(R.drawable.shoucang,"我的收藏");
        item2.put(R.drawable.tuijiangeihaoyou,"推荐给朋友");
        item2.put(R.drawable.yijianfankui,"意见反馈");
        item2.put(R.drawable.lianxikefu,"联系客服");
        item3.put(R.drawable.shezhi,"设置");
    }

    /**显示底部分享对话框*/
    public void showDialog() {
        // The dialog must be shown before its window content is replaced. The content view and
        // bottom gravity are applied to the window that show() creates.
        setHeadDialog = new AlertDialog.Builder(getActivity()).create();
        setHeadDialog.show();
        mDialogView = View.inflate(getActivity(), R.layout.share_dialog_layout, null);
        setHeadDialog.getWindow().setContentView(mDialogView);
        setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = setHeadDialog.getWindow().getAttributes();
        // Sets the dialog width to the full display width, so the share panel spans the screen at
        // the bottom.
        lp.width = display.getWidth();
        setHeadDialog.getWindow().setAttributes(lp);

        String strCt=shareContent;
        // Trims the share description to at most 15 characters. For example, a 20-character
        // app_content keeps only its first 15 before being given to ShareUtils.
        if (shareContent.length()>15){
            strCt=shareContent.substring(0,15);
        }

        // ShareUtils receives the dialog and its inflated view and is not kept in a field. Its
        // constructor is expected to wire the share buttons in mDialogView.
        new ShareUtils(getActivity(),setHeadDialog,mDialogView,shareTile,shareHttpUrl, strCt,shareImageUrl);

    }

    @Override
    public void getMyFramentData(final MyFramentDataEntity entity) {
        // A null entity leaves the header untouched, with the layout's defaults still shown.
        if (entity!=null){
            MyApp.loder.display(user_icon,entity.getUser_images());
            user_name.setText(entity.getName());
            my_fans.setText(entity.getFans());
            my_watch.setText(entity.getAttention());
            user_jifen.setText(entity.getIntegral());
            user_status.setText(entity.getUser_type());
            // The rank is shown with an "LV." prefix. For example, a rank of "3" displays as
            // "LV.3".
            user_rank.setText("LV."+entity.getRank());
            user_daren.setText(entity.getMaster());
            // The share info is handed to the Handler rather than stored directly, so the fields
            // are written on the main looper when the message is processed.
            Message msg=new Message();
            msg.obj=entity.getShareApp();
            msg.what=0;
            handler.sendMessage(msg);

            // The avatar is loaded a second time as a Bitmap, separate from the display into
            // user_icon above. The bitmap is used only to build the blurred background.
            ImageLoader.getInstance().loadImage(entity.getUser_images(),new ImageLoadingListener(){

                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                    if (loadedImage!=null){
                        // BitmapBlurUtil returns its result through this Handler, with a Drawable
                        // in msg.obj, so the ImageView is set on the thread that created the
                        // Handler.
                        BitmapBlurUtil.addTask(loadedImage, new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                Drawable drawable = (Drawable) msg.obj;
                                myBaImg.setImageDrawable(drawable);

                                // The source bitmap is recycled only after the blurred drawable
                                // has been set, since it is no longer needed by this fragment.
                                loadedImage.recycle();
                            }
                        });
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        Intent it;
        switch (view.getId()){
            case R.id.qiandao_layout:
                /*签到*/
                StatService.onEvent(getActivity(),"SignInOnClick","");
                Intent itSign=new Intent(getActivity(), HomeSignActivity.class);
                startActivity(itSign);
                break;
            case R.id.linearLayout_fans://粉丝
                startActivity(new Intent(getActivity(),MyFollowFansActivity.class));

                break;

            case R.id.linearLayout_watch://关注
                startActivity(new Intent(getActivity(),MyAttentionActivity.class));

                break;
            case R.id.jifenLayout:/*赚取积分*/
                it=new Intent(getActivity(),QianDaoRenWuActivity.class);
                // Forwards the points text currently shown in the header as the "sign" extra.
                // Before data loads, this is whatever the layout shows.
                it.putExtra("sign",user_jifen.getText().toString());
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /*********************************意见反馈**********************************/




    private void checkForOpenOrGet(boolean isOpenFeedback) {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionCheck2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck3 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        // Feedback proceeds only if all three permissions are already granted. Otherwise, all
        // three are requested together with STORAGE_AND_CAMERA_PERMISSIONS, and a full grant
        // reopens the feedback screen.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED
                && permissionCheck2 == PackageManager.PERMISSION_GRANTED && permissionCheck3 == PackageManager.PERMISSION_GRANTED) {
            openOrGet(isOpenFeedback);
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_AND_CAMERA_PERMISSIONS);
        }
    }

    private boolean isGetting = false;
    private Handler FBhandler = new Handler(Looper.getMainLooper());
    private static final int STORAGE_AND_CAMERA_PERMISSIONS = 2;

    private void openOrGet(final boolean isOpenFeedback) {
        // Runs the feedback action 500 ms later on the main looper. With true, it opens
        // FeedbackAPI's screen. With false, it asks for the unread count and shows it in a toast.
        FBhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOpenFeedback) {
                    FeedbackAPI.openFeedbackActivity();
                } else {
                    FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
                        @Override
                        public void onSuccess(final int unreadCount) {
                            // The callback may arrive off the main thread, so the toast is posted
                            // back through FBhandler.
                            FBhandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast = Toast.makeText(getActivity(), "未读数：" + unreadCount, Toast.LENGTH_SHORT);
                                    toast.show();
                                    isGetting = false;
                                }
                            });

                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {


                        }
                    });

                }
                isGetting = false;
            }
        }, 500);
    }

    /*********************************意见反馈**********************************/
    /**************************七陌相关****************************/
    private void initQimo() {

        // Without a data connection, the flow stops with a toast, before the loading dialog is
        // shown.
        if (!NetUtils.hasDataConnection(getActivity())) {
            Toast.makeText(getActivity(), "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading dialog is shown in both branches. When the SDK is already set up, it is
        // dismissed at once. Otherwise, it stays up until the init listener reports success or
        // failure.
        loadingDialog.show(getActivity().getFragmentManager(), "");
        if(MyApp.isKFSDK){
            loadingDialog.dismiss();
            getPeers();
        }else{
            startKFService();
        }
    }

    private void getPeers() {
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> list) {
                // More than one peer lets the user choose in a PeerDialog, which gets the list as
                // "Peers" and type "init". Exactly one peer opens chat with its id. An empty list
                // opens chat with an empty PeerId.
                if (list.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle b = new Bundle();
                    b.putSerializable("Peers", (Serializable) list);
                    b.putString("type", "init");
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "");
                } else if (list.size() == 1) {
                    startChatActivity(list.get(0).getId());
                } else {
                    startChatActivity("");

                }
            }

            @Override
            public void onFailed() {
                FBhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may have been detached by the time the failure arrives, so
                        // the toast is skipped when there is no activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "获取客服失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });
    }
    private void startKFService() {
        // The chat SDK is set up on a new thread. The listener is registered before init so that
        // the success or failure callback is not missed.
        new Thread() {
            @Override
            public void run() {
                /* 客服SDK在子线程中初始化 */
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        // Marks the SDK as set up app-wide, so later taps on the customer-service
                        // row skip straight to getPeers.
                        MyApp.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");

                    }

                    @Override
                    public void onInitFailed() {
                        MyApp.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败,请填写正确的accessid");
                    }
                });
                // The user's name and id come from the userInfo preferences. When either key is
                // absent, the given fallback strings are used.
                IMChatManager.getInstance().init(getActivity().getApplicationContext(), "QiMoAction", "YOUR_QIMO_ACCESS_ID", sp.getString("USERNAME","游客名称"),sp.getString("USER_ID","游客ID"));

            }
        }.start();

    }
    private void startChatActivity(String peerId) {
        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
        // ChatActivity receives the chosen peer id under "PeerId". It may be empty when getPeers
        // found no peers.
        chatIntent.putExtra("PeerId", peerId);
        startActivity(chatIntent);
    }
    /**************************七陌相关****************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The READ_PHONE_STATE request (4369) and the feedback permissions request continue their
        // action after a grant. A denial, an empty result, or any other code does nothing here.
        switch (requestCode) {
            case 4369:
                // Only one permission was requested with this code, so checking the first result
                // is enough. An empty array means the request was cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQimo();
                }
                break;
            case STORAGE_AND_CAMERA_PERMISSIONS: {
                // Starts false for an empty result array, so a cancelled request does not open
                // feedback. Any single denied entry also keeps it false.
                boolean allGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    openOrGet(true);
                }
                break;
            }
            default:
                break;
        }
    }
}
