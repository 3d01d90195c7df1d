/*
 * Lets the user choose subscription tags and submits them as one comma-joined string. onCreate
 * reads the status and the preselected tags from the Intent, shows the spinner, fills the summary
 * text in initView, then starts a request in initData. The result comes back through doNewHttpDy,
 * which fills a list, or doNewHttpBeiyunDy, which fills a tag grid, and each wires a top-row grid
 * that removes tags when tapped. Taps edit the selection lists and rebuild the summary text, and
 * the complete button sends that text and handles the reply in doSubscribeTag. Selection state is
 * also kept in static fields of InformationAddChannelAdapter, which onDestroy resets.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ChannelChooseAdapter;
import com.selmenex.aibaby.adapter.InformationAddChannelAdapter;
import com.selmenex.aibaby.adapter.InformationUserTagAdapter;
import com.selmenex.aibaby.contrller.NewTagDyContrller;
import com.selmenex.aibaby.interfaces.ChannelSubscribeTagInterface;
import com.selmenex.aibaby.interfaces.NewTagDyIntrface;
import com.selmenex.aibaby.jsonutils.ChannelSubscribeTagController;
import com.selmenex.aibaby.model.BaseEntity;
import com.selmenex.aibaby.model.NewTagDyBeiyunEntity;
import com.selmenex.aibaby.model.NewTagDyEntity;
import com.selmenex.aibaby.myview.MyGridView;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅标签
 */

public class InformationAddTagActivity extends Activity implements NewTagDyIntrface, View.OnClickListener, ChannelSubscribeTagInterface {

    /**
     * 备孕-背景
     */
    private LinearLayout linearLayout;

    private TextView title;

    /**
     * 备孕的适配器
     */
    private InformationUserTagAdapter beiyunAdapter;

    /**
     * 最上排选择框的适配器
     */
    private ChannelChooseAdapter channelChooseAdapter;

    /**
     * 备孕的gridview
     */
    private MyGridView gridview;

    /**
     * 最上排的选择框的gridview
     */
    private MyGridView gridviewChoose;

    /**
     * 订阅标签的标题
     */
    private TextView activity_title;

    /**
     * 用户状态
     */
    private String status = "不孕难孕";

    /**
     * 备孕标签中点击的位置
     */
    private int checkItemPosition = -1;

    /**
     * 不孕难孕的listview
     */
    private MyListView myListView;

    /**
     * 标签的集合
     */
    private List<String> chooseIdList = new ArrayList<>();

    /**
     * Created only in doNewHttpDy and notified from the top-row removal listener there.
     */
    private InformationAddChannelAdapter addChannelAdapter;
    /**
     * 备孕二胎用作标签的集合
     */
    private List<String> beiyunChooseList = new ArrayList<>();

    /**
     * 备孕二胎显示选中标签的view
     */
    private TextView tv_value;

    /**
     * listview中的view
     */
    private TextView myListView_value;

    /**
     * 完成按钮
     */
    private TextView textView_complete;

    /**
     * 正在加载的界面
     */
    private ProgressView progressView;

    /**
     * 提交的标签
     */
    String tag = "";


    /**
     * Builds the screen in a fixed order: Intent extras first, because initView reads status and
     * chooseIdList, then views, then the request whose callbacks fill those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_addtag);
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        // Both selection fields are read from the same "list" extra; chooseIdList feeds the list
        // mode and the top row, and beiyunChooseList feeds the grid mode.
        chooseIdList = intent.getStringArrayListExtra("list");

        /**备孕二胎用作标签的集合*/
        beiyunChooseList = intent.getStringArrayListExtra("list");

        // The spinner shows while the tag request runs; each load callback hides it on success and
        // on failure.
        progressView = new ProgressView(this);
        // The spinner is hidden by the load callbacks, whatever status they report.
        progressView.showPd();
        initView();
        initData();
    }


    /**
     * 初始化view
     */
    private void initView() {
        //用户的背景，当只有备孕和二胎的时候才会有背景图
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        //备孕二胎的标题
        title = (TextView) findViewById(R.id.title);
        //备孕二胎的gridview
        gridview = (MyGridView) findViewById(R.id.gridview);
        //不孕难孕的listview
        myListView = (MyListView) findViewById(R.id.myListView);
        //监听ListView当前显示的内容，用为在上边显示
        myListView_value = (TextView) findViewById(R.id.myListView_value);
        //备孕二胎监听显示的内容
        tv_value = (TextView) findViewById(R.id.value);
        //完成
        textView_complete = (TextView) findViewById(R.id.textView_complete);
        textView_complete.setOnClickListener(this);
        //返回
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        //最上边显示标签的选择框的gridview
        gridviewChoose = (MyGridView) findViewById(R.id.gridviewChoose);
        //订阅标签的标题
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText("订阅标签");

        // The status picks which summary TextView shows the preselected tags: "备孕二胎" uses
        // tv_value, and any other status uses myListView_value.
        if (!status.equals("备孕二胎")) {
            String Strbing = "";
            if (chooseIdList.size() > 0) {

                // Joins with commas, but a blank or whitespace-only first entry is overwritten
                // rather than kept: [" ", "a", "b"] gives " ", then "a", then "a,b".
                for (int i = 0; i < chooseIdList.size(); i++) {
                    if (Strbing.trim().length() <= 0) {
                        Strbing = chooseIdList.get(i);
                    } else {
                        Strbing += "," + chooseIdList.get(i);
                    }
                }

                /**传过来的标签放到对应的view*/
                myListView_value.setText(Strbing);

            }
        } else {
            String Strbing = "";
            if (chooseIdList.size() > 0) {

                for (int i = 0; i < chooseIdList.size(); i++) {
                    if (Strbing.trim().length() <= 0) {
                        Strbing = chooseIdList.get(i);
                    } else {
                        Strbing += "," + chooseIdList.get(i);
                    }
                }
                // With an empty list neither summary is set, so the layout's own text stays.
                tv_value.setText(Strbing);

            }
        }
    }

    /**
     * 请求数据
     */
    private void initData() {
        // The controller receives this activity as its callback, so the result arrives in one of
        // the two NewTag callbacks below.
        NewTagDyContrller newTagDyContrller = new NewTagDyContrller(this, this);
        newTagDyContrller.doNewHttpByDy();
    }


    /**
     * List mode: hides the tag grid, binds the server tags to the list and to the top row, and
     * hides the spinner on both success and failure.
     */
    @Override
    public void doNewHttpDy(final NewTagDyEntity entity) {
        gridview.setVisibility(View.GONE);
        if (entity.getStatus() == 200) {
            progressView.hide();
            // With status 200 but no data, the spinner is hidden and no adapter or listener is
            // set, so the screen stays empty without a toast.
            if (entity.getData().size() > 0) {
                /***
                 * 先移除空标签
                 *
                 */
                if (chooseIdList.contains("")) {
                    // List.remove(Object) drops only the first empty string, so a list holding two
                    // "" entries keeps one.
                    chooseIdList.remove("");
                }

                // The top-row adapter gets chooseIdList plus the list-mode data; the grid-mode
                // data argument is null here.
                channelChooseAdapter = new ChannelChooseAdapter(InformationAddTagActivity.this, chooseIdList, entity.getData(), null);
                gridviewChoose.setAdapter(channelChooseAdapter);
                // The list adapter receives the summary TextView, the selection list and the
                // top-row adapter, which ties list taps to what the top row and summary show.
                addChannelAdapter = new InformationAddChannelAdapter(InformationAddTagActivity.this, entity.getData(), myListView_value, chooseIdList, channelChooseAdapter, "shouye");
                myListView.setAdapter(addChannelAdapter);

                /**点击取消的监听*/
                gridviewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // Removes by value: the string at the tapped index of the shared static
                        // list is looked up, and its first equal entry is removed, so with
                        // duplicates an earlier copy goes.
                        InformationAddChannelAdapter.channelChooseList.remove(InformationAddChannelAdapter.channelChooseList.get(position));

                        String str = "";
                        if (InformationAddChannelAdapter.channelChooseList.size() > 0) {


                            for (int i = 0; i < InformationAddChannelAdapter.channelChooseList.size(); i++) {

                                // Rebuilds the summary from what remains: ["a","b","c"] with "b"
                                // removed gives "a,c", and a single entry is shown alone.
                                if (InformationAddChannelAdapter.channelChooseList.size() == 1) {
                                    str = InformationAddChannelAdapter.channelChooseList.get(i);
                                } else {
                                    if (str.trim().length() > 0) {
                                        str += "," + InformationAddChannelAdapter.channelChooseList.get(i);
                                    } else {
                                        str = InformationAddChannelAdapter.channelChooseList.get(i);
                                    }
                                }

                            }

                        }
                        // Set even when the list is now empty, so removing the last tag blanks the
                        // summary.
                        myListView_value.setText(str);
                        // Both adapters are refreshed so the top row and the list reflect the
                        // removal together.
                        channelChooseAdapter.notifyDataSetChanged();
                        addChannelAdapter.notifyDataSetChanged();
                    }
                });

            }
        } else {
            progressView.hide();
            ToastUtil.showToast(InformationAddTagActivity.this, "加载失败");
        }
    }


    /**
     * Grid mode: shows the background block, titles it with the first tag's name, and binds the
     * grid and the top row to beiyunChooseList and chooseIdList.
     */
    @Override
    public void doNewHttpBeiyunDy(final NewTagDyBeiyunEntity entity) {
        if (entity.getStatus() == 200) {

            progressView.hide();
            if (entity.getData().size() > 0) {
                linearLayout.setVisibility(View.VISIBLE);
                title.setText(entity.getData().get(0).getTag_name());

                // The grid adapter gets the selection list so it can draw the already-chosen tags;
                // the list-mode data argument is null here.
                beiyunAdapter = new InformationUserTagAdapter(InformationAddTagActivity.this, null, entity.getData(), beiyunChooseList);
                gridview.setAdapter(beiyunAdapter);

                channelChooseAdapter = new ChannelChooseAdapter(InformationAddTagActivity.this, chooseIdList, null, entity.getData());
                gridviewChoose.setAdapter(channelChooseAdapter);

                /**
                 * 点击备孕标签的监听
                 */
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // Marks the tapped cell in the adapter and records its position before the
                        // selection list is toggled.
                        beiyunAdapter.setCheckItem(position);
                        checkItemPosition = position;

                        if (entity.getData().size() > 0) {
                            // Toggle rule: a tag id already in the list is deselected and a new
                            // one is appended, so tapping "3" on ["1","3"] gives ["1"].
                            if (beiyunChooseList.contains(entity.getData().get(position).getTag_id())) {

                                if (beiyunChooseList.size() == 1) {

                                    // The last tag is cleared here with the text blanked
                                    // explicitly, because the rejoin below sets tv_value only when
                                    // the list is not empty.
                                    beiyunChooseList.clear();
                                    tv_value.setText("");

                                } else {

                                    // remove(Object) takes out the first entry equal to this tag
                                    // id.
                                    beiyunChooseList.remove(entity.getData().get(position).getTag_id());

                                }
                            } else {

                                beiyunChooseList.add(entity.getData().get(position).getTag_id());

                            }
                        } else {

                            beiyunChooseList.add(entity.getData().get(position).getTag_id());

                        }

                        String Strbeiyun = "";
                        // Rejoins with commas on every tap, with the same blank-first rule as
                        // initView.
                        if (beiyunChooseList.size() > 0) {
                            for (int i = 0; i < beiyunChooseList.size(); i++) {
                                if (Strbeiyun.trim().length() <= 0) {
                                    Strbeiyun = beiyunChooseList.get(i);
                                } else {
                                    // Appends each id, so the shown string runs in pick order:
                                    // picks ["1","2","3"] become "1,2,3". This same text is
                                    // submitted later.
                                    Strbeiyun += "," + beiyunChooseList.get(i);
                                }
                            }
                            tv_value.setText(Strbeiyun);
                        }

                        // Only the top row is refreshed here; the grid cell was already updated
                        // through setCheckItem.
                        channelChooseAdapter.notifyDataSetChanged();
                    }
                });

                /**点击取消的监听*/
                gridviewChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                        // Removes by value: the id at the tapped index of beiyunChooseList is
                        // looked up and its first equal entry is removed.
                        beiyunChooseList.remove(beiyunChooseList.get(position));

                        String str = "";
                        if (beiyunChooseList.size() > 0) {


                            for (int i = 0; i < beiyunChooseList.size(); i++) {

                                // Same rebuild as the list-mode removal: ["1","2","3"] with "2"
                                // removed gives "1,2" style output "1,3", and an empty list gives
                                // "".
                                if (beiyunChooseList.size() == 1) {
                                    str = beiyunChooseList.get(i);
                                } else {
                                    if (str.trim().length() > 0) {
                                        str += "," + beiyunChooseList.get(i);
                                    } else {
                                        str = beiyunChooseList.get(i);
                                    }
                                }

                            }

                        }
                        // Set even when empty so the summary clears with the last removal; both
                        // adapters are then refreshed to redraw the grid and top row.
                        tv_value.setText(str);
                        beiyunAdapter.notifyDataSetChanged();
                        channelChooseAdapter.notifyDataSetChanged();
                    }
                });


            }

        } else {
            progressView.hide();
            ToastUtil.showToast(InformationAddTagActivity.this, "加载失败");
        }
    }

    @Override
    public void onClick(View view) {
        // Both handled buttons leave through MainActivity or a network request; other view ids
        // fall through with no action.
        switch (view.getId()) {
            case R.id.testTubeReturn:

                Intent it = new Intent(InformationAddTagActivity.this, MainActivity.class);
                startActivity(it);
                InformationAddTagActivity.this.finish();

                break;

            case R.id.textView_complete:

                // The submitted tag is exactly the text shown in the summary for the current mode,
                // so anything that changes the summary changes what is sent.
                if (status.equals("备孕二胎")) {

                    tag = tv_value.getText().toString();

                } else {

                    tag = myListView_value.getText().toString();
                }
                // The controller calls back into doSubscribeTag with the reply.
                ChannelSubscribeTagController controller = new ChannelSubscribeTagController(InformationAddTagActivity.this, this, tag);
                controller.doHttpTagsByUpdata();
                // The spinner is shown after the request starts and is hidden in doSubscribeTag
                // whatever the status.
                progressView.showPd();

                break;
        }
    }


    /**
     * 订阅标签提交的结果
     *
     * @param entity
     */
    @Override
    public void doSubscribeTag(BaseEntity entity) {

        // Only status 200 opens MainActivity and closes this screen; any other status keeps the
        // screen and its selection so the user can submit again.
        if (entity.getStatus() == 200) {
            ToastUtil.showToast(InformationAddTagActivity.this, "提交成功");
            Intent intent = new Intent(InformationAddTagActivity.this, MainActivity.class);
            startActivity(intent);
            InformationAddTagActivity.this.finish();
        } else {

            ToastUtil.showToast(InformationAddTagActivity.this, "提交失败");
        }
        progressView.hide();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back leaves this screen for MainActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens MainActivity and finishes this activity, then the event still goes to
            // super.onKeyDown, whose result is returned.
            Intent it = new Intent(InformationAddTagActivity.this, MainActivity.class);
            startActivity(it);
            InformationAddTagActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static adapter fields outlive this activity instance within the process, so they are
        // reset here; otherwise the next opening would start with the old position and picks.
        InformationAddChannelAdapter.addChannelCheckItem = "-1";
        InformationAddChannelAdapter.channelChooseList.clear();
    }
}
