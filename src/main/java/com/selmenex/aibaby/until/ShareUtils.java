/*
 * Wires the buttons of a share panel to one-click sharing. The constructor finds the icons and the
 * cancel text inside the given view and registers this object as their click listener. onClick
 * maps the clicked view's id to a ShareSDK platform, passes that platform's name to showShare, and
 * then dismisses the dialog it was given; the cancel id only dismisses it. showShare builds an
 * OnekeyShare from the title, link, text and image URL stored at construction and opens it in the
 * stored context.
 */
package com.selmenex.aibaby.until;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selmenex.aibaby.R;

public class ShareUtils implements View.OnClickListener {
    private Context context;
    /**
     * Dialog that holds the panel; onClick dismisses it after each share and on cancel.
     */
    private Dialog setHeadDialog;
    private TextView tvqx;
    private ImageView wxPYQ;
    private ImageView wxHY;
    private ImageView qq;
    private ImageView zqq;
    private ImageView xlwb;
    private ImageView txwb;
    private ImageView wxSC;
    private View v;
    /**
     * Share content captured once at construction and reused on every click. The link is used as
     * the title link, the page URL and the site URL, and it is also appended to the text and the
     * comment.
     */
    private String strTile;
    private String strShareUrl;
    private String strContent;
    private String strImgUrl;


    /**
     * v must already contain every looked-up id. Each findViewById result is used at once to
     * register the listener, so a missing id returns null and the setOnClickListener call throws a
     * NullPointerException.
     */
    public ShareUtils(Context context, Dialog setHeadDialog, View v, String strTile, String strShareUrl, String strContent, String strImgUrl) {
        this.context = context;
        this.setHeadDialog = setHeadDialog;
        this.v = v;
        this.strTile = strTile;
        this.strShareUrl = strShareUrl;
        this.strContent = strContent;
        this.strImgUrl = strImgUrl;
        tvqx = (TextView) v.findViewById(R.id.tvqxshare);
        wxPYQ = (ImageView) v.findViewById(R.id.share_wxpyq);
        wxHY = (ImageView) v.findViewById(R.id.share_wxhy);
        qq = (ImageView) v.findViewById(R.id.share_qq);
        zqq = (ImageView) v.findViewById(R.id.share_zqq);
        xlwb = (ImageView) v.findViewById(R.id.share_xlwb);
        txwb = (ImageView) v.findViewById(R.id.share_txwb);
        wxSC = (ImageView) v.findViewById(R.id.share_wxsc);
        tvqx.setOnClickListener(this);
        wxPYQ.setOnClickListener(this);
        wxHY.setOnClickListener(this);
        qq.setOnClickListener(this);
        zqq.setOnClickListener(this);
        xlwb.setOnClickListener(this);
        txwb.setOnClickListener(this);
        wxSC.setOnClickListener(this);
        v.findViewById(R.id.weibo).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each share case resolves the platform, launches the share UI, then dismisses the dialog.
        // The dismiss runs after oks.show has been called.
        switch (v.getId()) {
            case R.id.share_xlwb:
                Platform platXL = ShareSDK.getPlatform(SinaWeibo.NAME);
                showShare(platXL.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_wxpyq:
                Platform plat = ShareSDK.getPlatform(WechatMoments.NAME);
                showShare(plat.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_wxhy:
                Platform pWxhy = ShareSDK.getPlatform(Wechat.NAME);
                showShare(pWxhy.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_txwb:
                Platform platTx = ShareSDK.getPlatform(SinaWeibo.NAME);
                showShare(platTx.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_qq:
                Platform platQQ = ShareSDK.getPlatform(QQ.NAME);
                showShare(platQQ.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_wxsc:
                Platform platSC = ShareSDK.getPlatform(WechatFavorite.NAME);
                showShare(platSC.getName());
                setHeadDialog.dismiss();
                break;
            case R.id.share_zqq:
                Platform platZQQ = ShareSDK.getPlatform(QZone.NAME);
                showShare(platZQQ.getName());
                setHeadDialog.dismiss();
                break;
            // Cancel closes the dialog without starting any share.
            case R.id.tvqxshare:
                setHeadDialog.dismiss();
                break;
            // Any other id that reaches this listener is ignored.
            default:
                break;
        }
    }

    /**
     * A null name skips setPlatform and leaves the OnekeyShare platform unset. onClick always
     * passes the name of the platform it resolved.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(strTile);
        // 标题的网络链接
        oks.setTitleUrl(strShareUrl);
        // 分享文本
        oks.setText(strContent + " " + strShareUrl);
        // The image is given by URL rather than as a local file, so it is used as passed in.
        oks.setImageUrl(strImgUrl);// 网络图片url
        // 分享链接
        oks.setUrl(strShareUrl);
        // 对这条分享的评论
        oks.setComment(strContent + " " + strShareUrl);
        // 分享此内容的网站名称
        oks.setSite("示例站点");
        // 分享此内容的网站地址
        oks.setSiteUrl(strShareUrl);
        // 启动分享GUI
        oks.show(context);
    }


}
