/*
 * Shows one community post with its replies, and lets the user reply, share the post or open the
 * poster's profile. setViews reads the post id from the launching intent, and controller objects
 * then fetch the post and the first page of replies. Their callbacks, comment and doHttpCr, only
 * wrap results in Messages; the handler applies them to the views on the main thread. Pulling the
 * footer fetches further pages directly and appends them to the shared reply list. Pulling the
 * header, resuming or a successful send reloads page one, and a successful send also requests a
 * points reward whose result arrives in getft.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.CommentReplyAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.CommentInterface;
import com.selmenex.aibaby.interfaces.CommentReplyInterfaces;
import com.selmenex.aibaby.interfaces.CommentSendInterfaces;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.jsonutils.CommentContoller;
import com.selmenex.aibaby.jsonutils.CommentReplyController;
import com.selmenex.aibaby.jsonutils.CommentSendConteroller;
import com.selmenex.aibaby.jsonutils.GetGiftContrller;
import com.selmenex.aibaby.model.CommentReplyEntity;
import com.selmenex.aibaby.model.ConnentEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.until.ShareUtils;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * @description 社区话题
 * @fileName CommentActivity.java
 * 
 */
public class CommentActivity extends Activity implements View.OnClickListener, CommentInterface, CommentReplyInterfaces,
        CommentSendInterfaces, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        GetGiftInterface{

    private ImageView commentReturn, img_share;
    private PullToRefreshView mPullToRefreshView;
    private MyListView comment_listView;
    private EditText ed_comment;
    private Button bt_send;
    private TextView listNull;
    /**
     * Content view of the share dialog, inflated anew on each showDialog call.
     */
    private View mDialogView;;
    private AlertDialog setHeadDialog;

    private CommentReplyAdapter adapter;

    /**
     * Reply list shared with the adapter. It is null until the first reply page arrives; footer
     * paging appends to it in place so the adapter shows new rows after notifyDataSetChanged.
     */
    private List<CommentReplyEntity> pls;

    /**
     * strId comes from the intent and keys every request; strPhone, strShareImg, strShareUrl and
     * strType stay null until the post itself has loaded in handler case 100.
     */
    private String strPhone, strShareImg, strShareUrl, strId, strTile,
            strType;// 手机号

    private TextView tvTile, tvLookNb, tvFunNb, tvTag, tvUserName, tvTime,
            tvContent;// 转发，评论数

    private CustomImageView userImg;

    /**
     * Last post delivered to the handler; comment() parses into a local of the same name, and only
     * the handler assigns this field.
     */
    private ConnentEntity entity;
    /**
     * One-based reply page counter; every full reload resets it to 1, and only footer paging
     * advances it.
     */
    private int page = 1;

    private LinearLayout layout_img;
    private List<String> imgs = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // setViews must run first because it fills strId, which httpByViews hands to both
        // controllers.
        setViews();
        httpByViews(); // 请求数据
        commentReturn.setOnClickListener(this);
        img_share.setOnClickListener(this);
        bt_send.setOnClickListener(this);

        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        userImg.setOnClickListener(this);
    }

    /**
     * Starts two independent requests; the order they finish in does not matter because each posts
     * its own message code to the handler.
     */
    private void httpByViews() {
        // 请求帖子内容
        CommentContoller ccl = new CommentContoller(this, strId, this);
        ccl.doHttp();

        // 请求评论（回复）列表
        CommentReplyController crll = new CommentReplyController(this, this,
                strId, listNull);
        crll.httpGetbyReturn();
    }

    private void setViews() {
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.comm_pull);
        ed_comment = (EditText) findViewById(R.id.ed_comment);
        bt_send = (Button) findViewById(R.id.bt_send);
        listNull = (TextView) findViewById(R.id.listNull);

        commentReturn = (ImageView) findViewById(R.id.commentReturn);
        img_share = (ImageView) findViewById(R.id.img_share);

        tvTile = (TextView) findViewById(R.id.comm_tile);
        tvLookNb = (TextView) findViewById(R.id.comm_lookNb);
        tvFunNb = (TextView) findViewById(R.id.funNb);
        userImg = (CustomImageView) findViewById(R.id.comm_userImg);
        tvUserName = (TextView) findViewById(R.id.comm_userName);
        tvTime = (TextView) findViewById(R.id.comm_funTime);
        tvContent = (TextView) findViewById(R.id.comm_content);
        tvTag = (TextView) findViewById(R.id.comm_tag);
        comment_listView = (MyListView) findViewById(R.id.comment_listView);
        layout_img = (LinearLayout) findViewById(R.id.comment_imgs);

        Intent it = getIntent();
        // strId stays null if the launcher did not supply the "id" extra.
        strId = it.getStringExtra("id");
        try {
            strTile = it.getStringExtra("tile");
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.comment, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.commentReturn:
            finish();
            // Applies the slide-down exit animation to this finish.
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
            break;
        case R.id.img_share:
            StatService.onEvent(this, "ShareTopicOnClick", "");
            // Records the share source in MyApp before the dialog opens.
            MyApp.setStrShareType("comment_share");
            showDialog();
            MobclickAgent.onEvent(this, "share");
            break;
        case R.id.comm_userImg:
            MobclickAgent.onEvent(this, "user_info_scan");
            Intent it = new Intent(CommentActivity.this, PersonageActivity.class);
            // strPhone is only set once the post has loaded, so a tap before that passes null.
            it.putExtra("phone", strPhone);
            startActivity(it);
            break;
        case R.id.bt_send:
            String strComment = ed_comment.getText().toString();
            // TextUtils.isEmpty rejects only null or zero-length text, so a whitespace-only reply
            // is still sent.
            if (TextUtils.isEmpty(strComment)) {
                setErrorByText("内容不能为空", ed_comment);
                break;
            }

            StatService.onEvent(this, "commentTopicOnClick", "");
            // 发布新评论（回复）
            CommentSendConteroller cscl = new CommentSendConteroller(this,
                    this, strComment, strId);
            // The server's answer comes back through httpReturn.
            cscl.httpGetByJson();
            break;
        }
    }

    public void setErrorByText(String text, EditText editText) {
        // Wrapping the message in a font tag makes the EditText error popup show it in blue.
        Spanned html1 = Html.fromHtml("<font color='blue'>" + text + "</font>");
        editText.setError(html1);
    }

    public void showDialog() {
        String strContent;
        // The share text keeps at most 15 characters of the post body; a 40-character body becomes
        // its first 15 characters, then "... " and the share URL, while a 10-character body is
        // used whole with the same suffix.
        if (tvContent.getText().toString().length() > 15) {
            strContent = tvContent.getText().toString().substring(0, 15)
                    + "... " + strShareUrl;
        } else {
            strContent = tvContent.getText().toString() + "... " + strShareUrl;
        }

        setHeadDialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would otherwise overwrite the custom view.
        setHeadDialog.show();

        mDialogView = View.inflate(this, R.layout.share_dialog_layout, null);
        // 为对象指定用什么View来显示
        setHeadDialog.getWindow().setContentView(mDialogView);
        setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = setHeadDialog.getWindow()
                .getAttributes();
        // Together with bottom gravity, stretching to the display width makes the dialog a
        // full-width panel along the bottom edge.
        lp.width = display.getWidth(); // 设置宽度
        setHeadDialog.getWindow().setAttributes(lp);

        // Built only for its effect on the dialog and view passed in; the instance is not kept.
        new ShareUtils(CommentActivity.this, setHeadDialog, mDialogView,
                tvTile.getText().toString(), strShareUrl, strContent,
                strShareImg);

    }

    @Override
    public void comment(String returns) {
        // Parsing happens on whatever thread the controller calls back on; only the finished
        // entity is handed to the handler.
        Gson gson = new Gson();
        ConnentEntity entity = gson.fromJson(returns, ConnentEntity.class);
        Message msg = new Message();
        msg.obj = entity;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    public void doHttpCr(List<CommentReplyEntity> list) {
        Message msg = new Message();
        msg.obj = list;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Created during construction on the main thread, so it binds to that looper and handleMessage
     * may touch views. Code 0 carries the reply list, code 100 the post.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                pls = (List<CommentReplyEntity>) msg.obj;
                // A new adapter per full reload replaces any rows that footer paging had appended.
                adapter = new CommentReplyAdapter(CommentActivity.this, pls);
                comment_listView.setAdapter(adapter);
                break;
            case 100:
                entity = (ConnentEntity) msg.obj;

                tvTile.setText(entity.getTitle());
                tvLookNb.setText(entity.getLook());
                tvFunNb.setText(entity.getComment());
                // An 11-character name is masked to its first 3 and last 2 characters:
                // "12345678901" shows as "123*****01". Any other length is shown trimmed but
                // unmasked.
                if (entity.getName().trim().length() == 11) {
                    String start = entity.getName().trim().substring(0, 3);
                    String end = entity.getName().trim().substring(9, 11);
                    tvUserName.setText(start + "*****" + end);
                } else {
                    tvUserName.setText(entity.getName().trim());
                }

                // Only the first 10 characters of a longer time string are shown; shorter values
                // appear whole.
                if (entity.getTime().trim().length() > 10) {
                    tvTime.setText(entity.getTime().trim().substring(0, 10));
                } else {
                    tvTime.setText(entity.getTime().trim());
                }

                // The post body arrives as HTML and is rendered rather than shown as markup.
                tvContent.setText(Html.fromHtml(entity.getContent()));

                tvTag.setText(entity.getTag());
                strShareImg = entity.getShare_imgaes();
                strShareUrl = entity.getShare_url();
                strPhone = entity.getPhone();
                strType = entity.getType();
                
                MyApp.loder.display(userImg, entity.getUser_images());
                // imgs is replaced by the post's list, which the thumbnail click listeners read
                // later.
                imgs = entity.getString();
                // The server marks a post without pictures by putting the "没有图片" text in the first
                // element, so get(0) needs the list to have at least one entry.
                if (!imgs.get(0).contains("没有图片")) {
                    for (int i = 0; i < imgs.size(); i++) {
                        View view = View.inflate(CommentActivity.this,
                                R.layout.comment_imgs_layout, null);
                        ImageView img = (ImageView) view.findViewById(R.id.comment_imgs);
                        xUtilsImageLoader loder = new xUtilsImageLoader(CommentActivity.this);
                        loder.display(img, imgs.get(i));
                        
                        // Tapping any thumbnail opens the viewer with the whole list, not only the
                        // tapped picture.
                        view.setOnClickListener(new View.OnClickListener() {
                            
                            @Override
                            public void onClick(View arg0) {
                                Intent it = new Intent(CommentActivity.this,OpenImageActivity.class);
                                it.putStringArrayListExtra("imgs", (ArrayList<String>) imgs);
                                startActivity(it);
                                
                            }
                        });
                        if (imgs.size() == 0)
                            break;
                        layout_img.addView(view);
                    }
                }
                break;
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the reply list is requested
        // both here and in httpByViews.
        page = 1;
        CommentReplyController crll = new CommentReplyController(this, this,
                strId, listNull);
        crll.httpGetbyReturn();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    public void httpReturn(String strReturn) {
        // The page counter resets whether or not the send succeeded.
        page = 1;
        // Success is detected by the "添加成功" substring in the raw response text.
        if (strReturn.contains("添加成功")) {
            ed_comment.setText("");
            CommentReplyController crll = new CommentReplyController(this, this,
                    strId, listNull);
            crll.httpGetbyReturn();
            ToastUtil.showToast(CommentActivity.this, "发送成功");
            // Asks for a reply_forum "+1" reward; its outcome arrives in getft.
            GetGiftContrller getCift=new GetGiftContrller(CommentActivity.this, this,  "reply_forum", "+1");
            getCift.getGift();
        }
        
        // The raw server text is toasted in every case, so a successful send shows two toasts.
        ToastUtil.showToast(CommentActivity.this, strReturn);
        
        
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Paging needs the list and adapter from the first load; before that the footer is simply
        // closed.
        if (pls == null || adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // The page is advanced before the request, and onFailure rolls it back so a retry asks for
        // the same page. For example, with page 1 loaded, a pull requests page 2; a failure
        // returns the counter to 1.
        page++;

        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        
        params.addQueryStringParameter("id", strId);
        params.addQueryStringParameter("page", page+"");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Forum/comment", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtil.showToast(CommentActivity.this, "服务端链接失败");
                page--;
                mPullToRefreshView.onFooterRefreshComplete();
                
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonData = "" + arg0.result;
                // A "没有更多" reply means the server has no further page; nothing is appended.
                if (jsonData.contains("没有更多")) {
                    ToastUtil.showToast(CommentActivity.this, "已经是最后一页了");
                    mPullToRefreshView.onFooterRefreshComplete();
                }
                else {
                    // Hides the empty-list label because rows are about to be added.
                    listNull.setVisibility(View.INVISIBLE);
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // The response is a JSON array; each element becomes a CommentReplyEntity
                    // appended to pls.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();

                    for (JsonElement obj : Jarray) {
                        CommentReplyEntity entity = gson.fromJson(obj,
                                CommentReplyEntity.class);
                        pls.add(entity);
                    }
                    adapter.notifyDataSetChanged();
                    mPullToRefreshView.onFooterRefreshComplete();
                }
                
            }
            
        });

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The header is closed and the success toast shown right away; the reloaded list arrives
        // later through doHttpCr.
        page = 1;
        // 请求评论（回复）列表
        CommentReplyController crll = new CommentReplyController(this, this,
                strId, listNull);
        crll.httpGetbyReturn();
        mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                + Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(CommentActivity.this, "刷新成功!", Toast.LENGTH_SHORT)
                .show();
        
    }

    @Override
    public void getft(String strReturs) {
        // The reward reply counts as success when it contains "成功".
        if (strReturs.contains("成功")) {
            ToastUtil.showToast(CommentActivity.this, "积分+1");
        }
        
    }

}
