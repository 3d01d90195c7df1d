/*
 * Lets the user pick tags for a forum post and hands them back to the calling screen. onCreate
 * reads the saved status from the "userInfo" preferences, shows a progress indicator, finds the
 * views and starts a NewTagDyContrller request; the reply comes back through doNewHttpDy or
 * doNewHttpBeiyunDy. The first path keeps picked ids and names in InformationAddChannelAdapter's
 * static lists, and the second keeps them in this activity's beiyun lists with a cap of three. The
 * complete button returns names, joined text and ids with result code 401, reading from whichever
 * pair of lists the status selects, and onDestroy resets the adapter's static selection.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ChannelChooseAdapter;
import com.selmenex.aibaby.adapter.InformationAddChannelAdapter;
import com.selmenex.aibaby.adapter.InformationUserTagAdapter;
import com.selmenex.aibaby.contrller.NewTagDyContrller;
import com.selmenex.aibaby.interfaces.NewTagDyIntrface;
import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class IssueForumAddTagActivity extends Activity implements NewTagDyIntrface,View.OnClickListener{

    private LinearLayout linearLayout;
    private TextView title;
    private MyGridView gridview;
    private InformationAddChannelAdapter addChannelAdapter;
    private MyListView myListView;
    private TextView myListView_value;
    private ProgressView progressView;
    private SharedPreferences sp;
    /**
     * Default status, also used as the fallback when onCreate reads the preferences.
     */
    private String status="不孕难孕";
    private InformationUserTagAdapter beiyunAdapter;
    private MyGridView gridviewChoose;
    private TextView tv_value;
    private TextView textView_complete;
    /**
     * Holds -1 until an item in the upper grid of the beiyun path is clicked.
     */
    private int checkItemPosition = -1;
    private TextView activity_title;

    private ChannelChooseAdapter channelChooseAdapter;
    private TextView value_str;
    private TextView myListView_str;

    /**
     * Starts empty and is shared by reference with both adapters built in doNewHttpDy.
     */
    private List<String> issueTagList=new ArrayList<String>();
    /**
     * Ids of the tags picked in the beiyun path. The click handler keeps it to at most three
     * entries.
     */
    private List<String> beiyunChooseList=new ArrayList<String>();
    /**
     * Grows and shrinks in step with beiyunChooseList, so removing a chip by position drops the
     * matching name.
     */
    private List<String> beiyunValueChooseList=new ArrayList<String>();//已选标签名称集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_addtag);
        getIntent();
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // The key falls back to the same value as the field default, so status is never null here.
        status = sp.getString("ZHUANGTAI","不孕难孕");
        progressView = new ProgressView(this);
        // Hidden in the callbacks once a response arrives, whatever its status.
        progressView.showPd();
        // initView must run before initData because both callbacks use the views it finds.
        initView();
        initData();
    }

    private void initView() {
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        title = (TextView)findViewById(R.id.title);
        gridview = (MyGridView)findViewById(R.id.gridview);
        myListView = (MyListView)findViewById(R.id.myListView);
        myListView_value = (TextView) findViewById(R.id.myListView_value);
        tv_value= (TextView) findViewById(R.id.value);
        value_str = (TextView) findViewById(R.id.value_str);
        myListView_str = (TextView) findViewById(R.id.myListView_str);
        textView_complete = (TextView) findViewById(R.id.textView_complete);
        textView_complete.setOnClickListener(this);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        gridviewChoose = (MyGridView) findViewById(R.id.gridviewChoose);
        activity_title= (TextView) findViewById(R.id.activity_title);
        activity_title.setText("选择标签");
        // The text view that shows the joined tags depends on the status: myListView_value in
        // general, tv_value for "备孕二胎". onClick reads the same view on the same condition.
        if(!status.equals("备孕二胎")){
            String Strbing="";
            if(issueTagList.size()>0){
                for(int i=0;i<issueTagList.size();i++){
                    // Joins the tags with commas: the first non-blank value starts the text and
                    // later ones are appended, so ["a","b"] gives "a,b".
                    if(Strbing.trim().length()<=0){
                        Strbing=issueTagList.get(i);
                    }else{
                        Strbing=Strbing+","+issueTagList.get(i);
                    }
                }
                myListView_value.setText(Strbing);
            }

        }else{
            //备孕二胎
            String Strbing="";
            if(issueTagList.size()>0){
                for(int i=0;i<issueTagList.size();i++){
                    if(Strbing.trim().length()<=0){
                        Strbing=issueTagList.get(i);
                    }else{
                        Strbing=Strbing+","+issueTagList.get(i);
                    }
                }
                tv_value.setText(Strbing);
            }

        }
    }

    private void initData() {
        // This activity is passed for both arguments, since it is both the Activity and the
        // NewTagDyIntrface that receives the result.
        NewTagDyContrller newTagDyContrller=new NewTagDyContrller(this,this);
        newTagDyContrller.doNewHttpByDy();
    }

    @Override
    public void doNewHttpDy(final NewTagDyEntity entity) {
        // The upper grid belongs only to the beiyun path, so it is hidden before the status is
        // checked.
        gridview.setVisibility(View.GONE);
        progressView.hide();
        // On a non-200 status or empty data nothing is built, and the complete button then finds
        // no text and shows a toast.
        if(entity.getStatus()==200){
              if(entity.getData().size()>0){
                  // List.remove(Object) drops only the first empty string, which keeps one blank
                  // entry out of the chips.
                  if(issueTagList.contains("")){
                      issueTagList.remove("");
                  }
                // The chip adapter is created first because the list adapter takes it as an
                // argument.
                channelChooseAdapter = new ChannelChooseAdapter(this, issueTagList,entity.getData(),null);
                gridviewChoose.setAdapter(channelChooseAdapter);
                //自定义的ListView中的全部标签
                addChannelAdapter = new InformationAddChannelAdapter(this,entity.getData(), myListView_value, issueTagList,channelChooseAdapter,"fatie");
                myListView.setAdapter(addChannelAdapter);

                  gridviewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                      @Override
                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                          // The clicked chip's position is used as an index into both static
                          // lists, removing the id and the name stored at that position.
                          InformationAddChannelAdapter.channelValueList.remove(InformationAddChannelAdapter.channelValueList.get(position));
                          InformationAddChannelAdapter.channelChooseList.remove(InformationAddChannelAdapter.channelChooseList.get(position));
                          String str="";
                          if(InformationAddChannelAdapter.channelChooseList.size()>0){
                              for(int i=0;i<InformationAddChannelAdapter.channelChooseList.size();i++){
                                  // With one id left the text is just that id. With more, commas
                                  // join them, so ["3","7"] gives "3,7". An empty list leaves "",
                                  // which makes the complete button refuse.
                                  if(InformationAddChannelAdapter.channelChooseList.size()==1){
                                      str=InformationAddChannelAdapter.channelChooseList.get(i);
                                  }else{
                                      if(str.trim().length()>0){
                                          str=str+","+InformationAddChannelAdapter.channelChooseList.get(i);
                                      }else{
                                          str=InformationAddChannelAdapter.channelChooseList.get(i);
                                      }
                                  }

                              }
                          }
                          myListView_value.setText(str);
                          // Both adapters read the static lists, so both are refreshed after a
                          // removal.
                          channelChooseAdapter.notifyDataSetChanged();
                          addChannelAdapter.notifyDataSetChanged();
                      }
                  });
              }
        }
    }

    @Override
    public void doNewHttpBeiyunDy(final NewTagDyBeiyunEntity entity) {
        progressView.hide();
        if(entity.getStatus()==200){
            if(entity.getData().size()>0){
                linearLayout.setVisibility(View.VISIBLE);
                // The heading shows the first tag's name.
                title.setText(entity.getData().get(0).getTag_name());
                // beiyunChooseList is passed by reference to both adapters, so the changes the
                // handlers make appear after notifyDataSetChanged.
                beiyunAdapter = new InformationUserTagAdapter(this, null,entity.getData(),beiyunChooseList);
                gridview.setAdapter(beiyunAdapter);
                //下面的我的标签
                channelChooseAdapter = new ChannelChooseAdapter(this, beiyunChooseList,null,entity.getData());
                gridviewChoose.setAdapter(channelChooseAdapter);
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        beiyunAdapter.setCheckItem(position);
                        checkItemPosition = position;
                        if(entity.getData().size()>0){
                            // A fourth new id is refused. With ids "1","2","3" chosen, clicking an
                            // unchosen tag only shows the toast, while clicking "2" falls through
                            // and unselects it.
                            if(beiyunChooseList.size()>2&&!(beiyunChooseList.contains(entity.getData().get(position).getTag_id()))){
                                ToastUtil.showToast(IssueForumAddTagActivity.this,"标签最多选择三个");
                            }else{
                                if(beiyunChooseList.contains(entity.getData().get(position).getTag_id())){
                                    // When the last id is removed, the lists and the text are
                                    // cleared here because the join below writes tv_value only for
                                    // a non-empty list.
                                    if(beiyunChooseList.size()==1){
                                        beiyunChooseList.clear();
                                        tv_value.setText("");
                                        beiyunValueChooseList.clear();
                                    }else{
                                        beiyunChooseList.remove(entity.getData().get(position).getTag_id());
                                        beiyunValueChooseList.remove(entity.getData().get(position).getTag_name());
                                    }
                                }else{
                                    // Ids and names are added as a pair so both lists keep the
                                    // same order.
                                    beiyunChooseList.add(entity.getData().get(position).getTag_id());
                                    beiyunValueChooseList.add(entity.getData().get(position).getTag_name());
                                }
                            }
                        }else{
                            beiyunChooseList.add(entity.getData().get(position).getTag_id());
                            beiyunValueChooseList.add(entity.getData().get(position).getTag_name());
                        }
                        String Strbeiyun="";
                        if(beiyunChooseList.size()>0){
                            for(int i=0;i<beiyunChooseList.size();i++){
                                if(Strbeiyun.trim().length()<=0){
                                    Strbeiyun=beiyunChooseList.get(i);
                                }else{
                                    // Each later id is appended, so the text runs in click
                                    // order. Ids "3" then "7" give "3,7", matching the
                                    // chip-removal join below.
                                    Strbeiyun=Strbeiyun+","+beiyunChooseList.get(i);
                                }
                            }
                            tv_value.setText(Strbeiyun);
                        }
                        // Redraws the chips below from the updated beiyunChooseList.
                        channelChooseAdapter.notifyDataSetChanged();
                    }
                });
                gridviewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Removes the id and the name at the clicked chip's position, then
                        // rebuilds the text. Removing the only chip leaves "".
                        beiyunChooseList.remove(beiyunChooseList.get(position));
                        beiyunValueChooseList.remove(beiyunValueChooseList.get(position));
                        String str="";
                        if(beiyunChooseList.size()>0){
                            for(int i=0;i<beiyunChooseList.size();i++){
                                if(beiyunChooseList.size()==1){
                                    str=beiyunChooseList.get(i);
                                }else{
                                    if(str.trim().length()>0){
                                        str=str+","+beiyunChooseList.get(i);
                                    }else{
                                        str=beiyunChooseList.get(i);
                                    }
                                }

                            }
                        }
                        tv_value.setText(str);
                        // Both grids are refreshed because beiyunAdapter also holds
                        // beiyunChooseList for its checked state.
                        beiyunAdapter.notifyDataSetChanged();
                        channelChooseAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.testTubeReturn:
                finish();
                break;
            case R.id.textView_complete:
                // This must match the branch in initView so the check reads the view that actually
                // shows the selection.
                if(status.equals("备孕二胎")){
                    // An empty or blank displayed text means nothing is selected, so a toast is
                    // shown and the screen stays open.
                    if(tv_value.getText().toString().trim().length()>0){
                    Intent it=new Intent();
                    // The cast holds because the field is created as an ArrayList.
                    it.putStringArrayListExtra("issueTagList", (ArrayList<String>) beiyunValueChooseList);
                    it.putExtra("issueTag",tv_value.getText().toString().trim());
                    it.putStringArrayListExtra("issueTagIdList", (ArrayList<String>) beiyunChooseList);
                    // Result code 401 carries the tag selection. The circle picker returns 301.
                    setResult(401, it);
                    finish();
                    // Called after finish so the closing transition uses the zoom animations.
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }else{
                        ToastUtil.showToast(IssueForumAddTagActivity.this,"请选择标签");
                    }
                }else{
                    if(myListView_value.getText().toString().trim().length()>0){
                        Intent it=new Intent();
                        it.putStringArrayListExtra("issueTagList", (ArrayList<String>) InformationAddChannelAdapter.channelValueList);
                        it.putExtra("issueTag",myListView_value.getText().toString().trim());
                        it.putStringArrayListExtra("issueTagIdList", (ArrayList<String>) InformationAddChannelAdapter.channelChooseList);
                        setResult(401, it);
                        finish();
                        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    }else{
                        ToastUtil.showToast(IssueForumAddTagActivity.this,"请选择标签");

                    }
                }

                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter's selection lists are static and outlive this activity, so they are cleared
        // here and the checked item is reset to "-1" so the next opening starts empty.
        InformationAddChannelAdapter.channelValueList.clear();
        InformationAddChannelAdapter.addChannelCheckItem = "-1";
        InformationAddChannelAdapter.channelChooseList.clear();
    }
}
