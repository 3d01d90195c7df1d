/*
 * Shows a video's cover image and its HTML description. The "vId" extra is passed to
 * ForeshowContrller, which answers through forshows.
 */
package com.selmenex.aibaby.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.HtmlTextView;
import com.selmenex.aibaby.interfaces.ForshowIntrface;
import com.selmenex.aibaby.jsonutils.ForeshowContrller;
import com.selmenex.aibaby.model.ForeshowEntity;

public class ForeshowActivity extends AppCompatActivity implements ForshowIntrface{
     private ImageView jcVideoPlayer,imgBack;
     private HtmlTextView tvContent;
    private String  videoId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreshow);
        videoId=getIntent().getStringExtra("vId");
        // The views are looked up before the request starts, so they are ready when forshows fills
        // them.
        setViews();
        setHttps();
    }

    private void setHttps() {
        ForeshowContrller contrller=new ForeshowContrller(this,this,videoId);
        contrller.doHttpByForeshow();
    }

    private void setViews() {
        jcVideoPlayer = (ImageView) findViewById(R.id.foreshowVideoPlay);
        imgBack= (ImageView) findViewById(R.id.foreshowBack);
        tvContent= (HtmlTextView) findViewById(R.id.foreshowContent);
    }

    @Override
    public void forshows(ForeshowEntity entity) {
        // Only a 200 status fills the views, with the cover loaded through the shared loader in
        // MyApp; any other status leaves them untouched.
        if (entity.getStatus()==200){
            //显示视频封面图
            MyApp.loder.display(jcVideoPlayer,entity.getData().getVideo_img());

            //显示html文字
            tvContent.setHtmlFromString(entity.getData().getText(),false);
        }
    }
}
