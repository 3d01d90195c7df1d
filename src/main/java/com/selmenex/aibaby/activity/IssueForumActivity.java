/*
 * Lets the user compose either a forum post into a chosen circle or a private message to an
 * adviser, depending on the "zhuangtai" intent extra. setViews reads that extra and sets the
 * screen labels, and onClick opens picker screens under request codes 200 (images), 300 (circle)
 * and 400 (tags). onActivityResult turns each picker's result into removable thumbnails, a circle
 * label or tag chips, and stores them in imgs, circleId, biaoqianStr and issueTagList. issueForum
 * checks these fields and hands them to a controller, passing this activity as its listener. The
 * callbacks returnCode, LiuYan and doctorXQ hide the progress view created in issueForum and close
 * the screen on success.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.UserChoseTextAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.interfaces.DoctorXQLiuyanInterface;
import com.selmenex.aibaby.interfaces.GWLYInterface;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.interfaces.IssueForumInterfaces;
import com.selmenex.aibaby.jsonutils.GWLYController;
import com.selmenex.aibaby.jsonutils.IssueNewForumConteroller;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主功能,发帖留言
 */
public class IssueForumActivity extends Activity implements OnClickListener, IssueForumInterfaces, GWLYInterface, DoctorXQLiuyanInterface, GetGiftInterface {
    private UserChoseTextAdapter userChoseTextAdapter;
    private TextView tvIssue, tvAddTag, tvTile, circleValue;
    private ImageView img_retrun, hospitaladdTagIV;
    private Button SelectImg;
    private EditText edTile, edContent;
    /**
     * Replaced by the list in the result for request code 100; tapping a chip removes every equal
     * entry.
     */
    private ArrayList<String> taglist = new ArrayList<>();
    /**
     * Image paths sent with either kind of submission; replaced by the result for request 200 and
     * reduced when a thumbnail's delete icon is tapped.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private String circleStr = "";
    /**
     * Stays empty until the circle picker returns; tapping the circle label resets it, and a blank
     * value blocks a forum post.
     */
    private String circleId = "";
    /**
     * Comma-joined tag ids sent to the server, e.g. ids "3" and "7" become "3,7"; rebuilt whenever
     * a tag chip is removed.
     */
    private String biaoqianStr = "";
    /**
     * The launching intent must carry this extra, because contains is called on it with no null
     * check in onCreate and setViews.
     */
    private String strZt;//说明当前的状态，是圈子还是留言
    private LinearLayout ifLayout;
    private AutoNextLineLinearlayout layout_issue;
    /**
     * Created only when a request is sent; the result callbacks call hide on it.
     */
    private ProgressView pv;
    /**
     * Kept index-aligned with issueTagList, so removing grid position p removes the id and the
     * label for the same tag.
     */
    private List<String> issueTagIdList = new ArrayList<>();
    private List<String> issueTagList = new ArrayList<>();
    private GridView gridview_tags;
    /**
     * Compared in getft to choose between the "-3" and the "+5" points message.
     */
    private String strType;//发帖类型，用于积分提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_forum);
        setViews();
        if (strZt.contains("顾问")) {
            AlertDialog.Builder br = new AlertDialog.Builder(this);
            br.setTitle("提示:");
            br.setMessage("为了保证您的隐私，留言将不做公开，请谅解");
            br.setPositiveButton("我知道了", null);
            br.show();
        }
        tvAddTag.setOnClickListener(this);
        img_retrun.setOnClickListener(this);
        tvIssue.setOnClickListener(this);
        SelectImg.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are paired here and in onPause.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 201) {
            // The old thumbnails are cleared and imgs is replaced, so a new pick replaces the
            // previous selection rather than adding to it.
            layout_issue.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            for (int i = 0; i < imgs.size(); i++) {
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                final ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgs.get(i));
                // The path is captured so the delete handler can find this image in imgs by value.
                final String str = imgs.get(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a thumbnail toggles its delete icon instead of deleting at once.
                        if (imgRem.getVisibility() == View.INVISIBLE) {
                            imgRem.setVisibility(View.VISIBLE);
                        } else {
                            imgRem.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                imgRem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_issue.removeView(view);
                        // The --i after a removal re-checks the shifted index, so every copy of
                        // the path goes: ["a","b","a"] minus "a" becomes ["b"].
                        for (int i = 0; i < imgs.size(); i++) {
                            if (str.equals(imgs.get(i))) {
                                imgs.remove(i);
                                --i;
                            }
                        }
                    }
                });
                layout_issue.addView(view);
            }
        }
        if (requestCode == 100 && resultCode == 101) {
            ifLayout.removeAllViews();
            taglist = data.getStringArrayListExtra("tag");
            for (int i = 0; i < taglist.size(); i++) {
                final View view = View.inflate(this, R.layout.mark_layout_tag, null);
                TextView tv = (TextView) view.findViewById(R.id.hospitaladdTag);
                // The " x" suffix marks the chip as tappable for removal.
                tv.setText(taglist.get(i) + " x");
                final String strTag = taglist.get(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ifLayout.removeView(view);
                        for (int i = 0; i < taglist.size(); i++) {
                            if (strTag.equals(taglist.get(i))) {
                                taglist.remove(i);
                                --i;
                            }
                        }
                    }
                });
                ifLayout.addView(view);
            }
        }
        if (requestCode == 300 && resultCode == 301) {
            circleStr = data.getStringExtra("circleTag");
            circleId = data.getStringExtra("circleTagId");
            // An empty circle name hides the label; the label text and click handler are still set
            // either way.
            if (circleStr.length() > 0) {
                circleValue.setVisibility(View.VISIBLE);
            } else circleValue.setVisibility(View.GONE);
            // The trailing multiplication sign marks the label as removable; tapping it goes to
            // the circleValue case in onClick.
            circleValue.setText(circleStr + " \u00D7");
            circleValue.setTextColor(getResources().getColor(
                    R.color.drop_down_selected));
            circleValue.setBackgroundResource(R.drawable.infoshunt_shape);
            circleValue.setOnClickListener(this);
        }
        if (requestCode == 400 && resultCode == 401) {
            biaoqianStr = data.getStringExtra("issueTag");
            // The picker returns the ids and the labels as two parallel lists; both must have the
            // same length for the grid click handler to work.
            issueTagList = data.getStringArrayListExtra("issueTagList");
            issueTagIdList = data.getStringArrayListExtra("issueTagIdList");
            if (issueTagList.size() > 0) {
                gridview_tags.setVisibility(View.VISIBLE);
            } else gridview_tags.setVisibility(View.GONE);
            userChoseTextAdapter = new UserChoseTextAdapter(this, issueTagList);
            gridview_tags.setAdapter(userChoseTextAdapter);
            //标签点击事件
            gridview_tags.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    biaoqianStr = "";
                    // remove(Object) drops the first entry equal to the value at position, so with
                    // duplicate values an earlier copy is the one removed.
                    issueTagIdList.remove(issueTagIdList.get(position));
                    issueTagList.remove(issueTagList.get(position));
                    // The id string is rebuilt from what remains, e.g. ["3","7"] yields "3" on the
                    // first pass and "3,7" on the second; an empty list leaves "".
                    if (issueTagIdList.size() > 0) {
                        if (issueTagIdList.size() == 1) {
                            biaoqianStr = issueTagIdList.get(0);
                        } else {
                            for (int i = 0; i < issueTagIdList.size(); i++) {
                                if (biaoqianStr.trim().length() > 0)
                                    biaoqianStr = biaoqianStr + "," + issueTagIdList.get(i);
                                else biaoqianStr = issueTagIdList.get(i);
                            }
                        }
                    }
                    // The adapter wraps issueTagList itself, so notifying it redraws the grid
                    // without the removed tag.
                    userChoseTextAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 控件获取
     */
    private void setViews() {
        // Binds the views, attaches the click listeners that onCreate does not attach, and reads
        // the "zhuangtai", "type" and "id" extras that decide the mode.
        tvAddTag = (TextView) findViewById(R.id.hospitaladdTag); //添加标签
        hospitaladdTagIV = (ImageView) findViewById(R.id.hospitaladdTagIV);
        hospitaladdTagIV.setOnClickListener(this);
        img_retrun = (ImageView) findViewById(R.id.issur_forum_return);//返回键
        ifLayout = (LinearLayout) findViewById(R.id.ifLayout);
        tvIssue = (TextView) findViewById(R.id.fabuAndLiuyan);//发布或提交
        edContent = (EditText) findViewById(R.id.ed_issue_content);//输入内容
        edTile = (EditText) findViewById(R.id.ed_issue_tile);//输入标题
        SelectImg = (Button) findViewById(R.id.SelectImg);//选择图片
        findViewById(R.id.chose_pic).setOnClickListener(this);
        layout_issue = (AutoNextLineLinearlayout) findViewById(R.id.layout_issue);//添加图片的布局
        tvTile = (TextView) findViewById(R.id.tile_tile);//发帖或留言
        findViewById(R.id.addcricle).setOnClickListener(this);
        findViewById(R.id.iv_addcricle).setOnClickListener(this);
        circleValue = (TextView) findViewById(R.id.circleValue); //圈子选择文字
        gridview_tags = (GridView) findViewById(R.id.gridview_tags);
        Intent it = getIntent();
        strZt = it.getStringExtra("zhuangtai");
        // The substring checks are tried in order; a value matching none of them leaves the
        // layout's default title and button text.
        if (strZt.contains("圈子")) {
            tvTile.setText("发帖");
            tvIssue.setText("发布");
        } else if (strZt.contains("顾问")) {
            tvTile.setText("留言咨询");
            tvIssue.setText("提交");
        } else if (strZt.contains("医生")) {
            tvTile.setText("留言咨询");
            tvIssue.setText("提交");
        }
        try {
            strType = it.getStringExtra("type");
        } catch (Exception e) {
            strType = "1";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.issue_forum, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent its = null;
        // The request codes started here (200, 400, 300) must match the pairs checked in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.issur_forum_return: //返回
                this.showDialog();
                break;
            case R.id.chose_pic:   //选择图片
            case R.id.SelectImg:
                its = new Intent(IssueForumActivity.this, ImgFile8ListActivity.class);
                startActivityForResult(its, 200);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.fabuAndLiuyan: //发帖或留言
                this.issueForum();
                break;
            // Only circleId is cleared here; circleStr keeps the old name, but submission reads
            // only circleId.
            case R.id.circleValue: //清除已选圈子
                circleValue.setText("");
                circleId = "";
                circleValue.setVisibility(View.GONE);
                break;
            case R.id.hospitaladdTag:
            case R.id.hospitaladdTagIV://添加标签
                Intent channelIt = new Intent(IssueForumActivity.this, IssueForumAddTagActivity.class);
                startActivityForResult(channelIt, 400);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.iv_addcricle:
            case R.id.addcricle://圈子添加
                Intent cricleIt = new Intent(IssueForumActivity.this, IssueForumCircleTagActivity.class);
                startActivityForResult(cricleIt, 300);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
        }
    }

    /**
     * Asks for confirmation before leaving; the negative button does nothing, so the dialog just
     * closes and the edits are kept.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出编辑？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The checks run in a fixed order and only the first failure is reported. A post needs a tag
     * (issueTagList not empty) and a circle (circleId not blank); a message to an adviser needs neither.
     */
    private void issueForum() {
        String strTile = edTile.getText().toString();
        String strContent = edContent.getText().toString();
        if (TextUtils.isEmpty(strTile)) {
            setErrorByText("标题不可为空", edTile);
        } else if (TextUtils.isEmpty(strContent)) {
            setErrorByText("内容不可为空", edContent);
        } else if (strContent.length() < 10) {
            ToastUtil.showToast(IssueForumActivity.this, "正文内容不可少于10个字");
            setErrorByText("请继续添加", edContent);
        } else if (strZt.contains("顾问")) {
            // 给顾问留言：不选圈子，发到 Service/leave，回调 LiuYan
            pv = new ProgressView(this);
            pv.IssueFoorum();
            // The adviser's id comes from the launching intent's "id" extra; tags and images are
            // sent if any were picked, and no circle is needed.
            new GWLYController(this, this, strTile, strContent, getIntent().getStringExtra("id"), biaoqianStr, imgs).gwLiuyan();
        } else if (issueTagList.size() <= 0) {
            ToastUtil.showToast(IssueForumActivity.this, "请选择标签后发表");
        } else if (circleId.trim().length() <= 0) {
            ToastUtil.showToast(IssueForumActivity.this, "请选择圈子后发表");
        } else {
            // The progress view is shown before the request so that returnCode has one to hide.
            pv = new ProgressView(this);
            pv.IssueFoorum();
            IssueNewForumConteroller ifc = new IssueNewForumConteroller(this, this, biaoqianStr, strTile, strContent, circleId, imgs);
            ifc.HttpGetByjson();
        }
    }

    //改变EditText字体颜色并显示错误(edittext.seterror)
    public void setErrorByText(String text, EditText editText) {
        // The message is wrapped in a blue font tag, and setError shows the result next to the
        // field.
        CharSequence html1 = Html.fromHtml("<font color='blue'>" + text + "</font>");
        editText.setError(html1);
    }

    @Override
    public void returnCode(String code) {
        if (code.contains("成功")) {
            pv.hide();
            ToastUtil.showToast(IssueForumActivity.this, "发布成功");
            finish();
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        } else {
            pv.hide();
            ToastUtil.showToast(IssueForumActivity.this, "发布失败，请重新操作");
        }
    }

    @Override
    public void LiuYan(String strHttpRE) {
        // This path needs the fuller "添加成功" text; otherwise the raw server reply is shown to the
        // user.
        if (strHttpRE.contains("添加成功")) {
            pv.hide();
            ToastUtil.showToast(IssueForumActivity.this, "留言成功");
            finish();
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        } else {
            pv.hide();
            ToastUtil.showToast(IssueForumActivity.this, strHttpRE);
        }
    }

    /**
     * 留言的回调
     */
    @Override
    public void doctorXQ(String dq) {
        // On success it hides pv, shows a toast and closes the screen, as LiuYan does; any other
        // reply is shown as is.
        if (dq.contains("添加成功")) {
            pv.hide();
            ToastUtil.showToast(IssueForumActivity.this, "留言成功");
            finish();
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
        } else
            ToastUtil.showToast(IssueForumActivity.this, dq);
    }

    @Override
    public void getft(String strReturs) {
        if (strReturs.contains("成功")) {
            if (strType.equals("求助姐妹") || strType.equals("求助医生")) {
                ToastUtil.showToast(IssueForumActivity.this, "发帖成功,积分-3");
            } else {
                ToastUtil.showToast(IssueForumActivity.this, "积分获得成功,积分+5");
            }
        }
    }

}
