/*
 * Lets the user choose the circle a post is published to. initView shows a progress indicator and
 * wires the views, then an IssueForumCircleTagContrller request delivers its reply to
 * getCircleTag. The top grid lists the category names. Clicking one builds the lower grid from
 * that category's getSun list, with a TextAdapter that is given the two hidden text views. The
 * complete button reads those hidden views back and returns them as "circleTag" and "circleTagId"
 * with result code 301.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.TextAdapter;
import com.selmenex.aibaby.interfaces.IssueFormCircleTagInterface;
import com.selmenex.aibaby.jsonutils.IssueForumCircleTagContrller;
import com.selmenex.aibaby.model.IssueForumCircleTagEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  选择帖子所发的圈子的Activity
 */

public class IssueForumCircleTagActivity extends Activity implements IssueFormCircleTagInterface,View.OnClickListener{

    private GridView gridview_title;
    private ImageView testTubeReturn;
    private TextView activity_title;
    private TextView textView_complete;
    /**
     * Category names in response order, so a grid position also indexes getData().
     */
    private List<String> titleList=new ArrayList<String>();
    private List<String> contentList=new ArrayList<String>();
    private TextAdapter titleAdapter;
    private TextAdapter contentAdapter;
    private GridView gridview_content;
    /**
     * Read by the complete button as the chosen circle's text ("circleTag"). It is handed to each
     * content adapter.
     */
    private TextView hidden_circleValue;
    private ProgressView progressView;
    /**
     * Read by the complete button as "circleTagId" and passed to each content adapter with
     * hidden_circleValue.
     */
    private TextView hidden_circleStr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issueforum_circletag);
        initView();
        // This activity serves as both context and result listener for the request.
        IssueForumCircleTagContrller contrller=new IssueForumCircleTagContrller(this,this);
        contrller.doHttpCircleTag();
    }

    private void initView() {
        // Shown before the request starts and hidden once the response arrives.
        progressView=new ProgressView(this);
        progressView.showPd();
        testTubeReturn= (ImageView) findViewById(R.id.testTubeReturn);
        testTubeReturn.setOnClickListener(this);
        textView_complete= (TextView) findViewById(R.id.textView_complete);
        textView_complete.setOnClickListener(this);
        activity_title= (TextView) findViewById(R.id.activity_title);
        activity_title.setText("选择圈子");
        gridview_title = (GridView) findViewById(R.id.gridview_title);
        gridview_content = (GridView) findViewById(R.id.gridview_content);
        hidden_circleValue = (TextView) findViewById(R.id.hidden_circleValue);
        hidden_circleStr = (TextView) findViewById(R.id.hidden_circleStr);
    }

    @Override
    public void getCircleTag(final IssueForumCircleTagEntity circleTagEntity) {
        progressView.hide();
        // On a non-200 status no grid is filled and only a failure toast is shown.
        if(circleTagEntity.getStatus()==200){
            for(int i=0;i<circleTagEntity.getData().size();i++){
                titleList.add(circleTagEntity.getData().get(i).getClass_name());
            }
            titleAdapter = new TextAdapter(this, titleList, null, null,null);
            gridview_title.setAdapter(titleAdapter);
            gridview_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position from the name grid selects the matching category in getData()
                    // because titleList was filled in that order.
                    titleAdapter.setCheckCircleItem(position);
                    // A new content adapter replaces the old one each time a category is clicked,
                    // so contentAdapter is null until the first category click.
                    contentAdapter=new TextAdapter(IssueForumCircleTagActivity.this,null,circleTagEntity.getData().get(position).getSun(),hidden_circleValue,hidden_circleStr);
                    gridview_content.setAdapter(contentAdapter);
                }
            });
            gridview_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    contentAdapter.setCheckCircleItem(position);
                }
            });
        }else{
            ToastUtil.showToast(IssueForumCircleTagActivity.this,"获取圈子失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:
                // The hidden value text being blank means no circle was chosen, so the screen
                // stays open with a toast.
                if(hidden_circleValue.getText().toString().trim().length()>0){
                    Intent it=new Intent();
                    it.putExtra("circleTag",hidden_circleValue.getText().toString().trim());
                    it.putExtra("circleTagId",hidden_circleStr.getText().toString().trim());
                    // Result code 301 marks a circle selection, as opposed to the 401 that the tag
                    // picker returns.
                    setResult(301,it);
                    finish();
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                }else{
                    ToastUtil.showToast(IssueForumCircleTagActivity.this,"请选择圈子标签");
                }
                break;
        }
    }
}
