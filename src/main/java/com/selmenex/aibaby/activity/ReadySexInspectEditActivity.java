/*
 * Shows an editing form for one set of exam results, launched with a title, cycle, project id and
 * status in its intent extras. The project id picks the grid labels, either hormone values or
 * ultrasound measurements. Tapping a cell opens either a millimetre wheel or a numeric-entry
 * dialog, and each confirmed value is stored in a shared label-to-value map. A date picker, a
 * cycle-day dialog and an image picker capped at 8 paths fill in the rest. On complete, the map is
 * flattened to one string and handed with the other fields to ReadySexInspectContrller, which
 * reports back through submitData.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.GridviewAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.zenbelix.viewhoder.optimize.HoderUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_ready_sexinspect_edit)
public class ReadySexInspectEditActivity extends Activity implements ReadySexInspectInterface {
    /**
     * Row whose tap opens customDatePicker1, routed through the annotated onClick.
     */
    @ViewInject(R.id.linearLayout_time)
    private LinearLayout linearLayout_time;
    @ViewInject(R.id.activity_title)
    private TextView title;
    /**
     * Holds the chosen date as yyyy-MM-dd; on submit its text is stored in the map under "时间".
     */
    @ViewInject(R.id.currentDate)
    private TextView currentDate;
    /**
     * Built in initDatePicker with a range from "2010-01-01 00:00" up to the moment the screen
     * opened.
     */
    private CustomDatePicker customDatePicker1;
    @ViewInject(R.id.gridview)
    private GridView gridview;
    /**
     * Grid labels, filled by initSexData or initBchaoData. The click handler relies on their
     * positions and exact text.
     */
    private List<String> list = new ArrayList<>();
    private GridviewAdapter adapter;
    @ViewInject(R.id.SelectImg)
    private Button SelectImg;
    /**
     * Only the latest batch of paths returned by the image picker; it is merged into imgstotal.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Accumulated picked image paths, cut to at most 8, shown as thumbnails and passed to the
     * controller on submit.
     */
    private List<String> imgstotal = new ArrayList<>();
    private Context context;
    @ViewInject(R.id.autoNextLineLinearLayout)
    private AutoNextLineLinearlayout autoNextLineLinearLayout;
    private List<Map<String, String>> mapList = new ArrayList<>();
    /**
     * Label-to-value entries collected from the dialogs. Because keys are unique, confirming the
     * same cell again replaces its earlier value.
     */
    private Map<String, String> map = new HashMap<>();
    @ViewInject(R.id.textView_complete)
    private Button textView_complete;
    private String titleStr = "";
    /**
     * cycle, project_id and status are overwritten from the intent extras in onCreate and
     * forwarded unchanged to the controller.
     */
    private String cycle = "1";
    private String project_id, sDiaLog;
    private String status = "0";//提交还是保存
    @ViewInject(R.id.editText_remarks)
    private EditText editText_remarks;
    //-----------月经弹出可输入的dialog---------------
    @ViewInject(R.id.linearLayout_yuejing)
    private LinearLayout linearLayout_yuejing;
    @ViewInject(R.id.tv_yuejing)
    private TextView tv_yuejing;
    /**
     * One field shared by every dialog this screen opens; each confirm or cancel listener
     * dismisses whatever dialog the field holds when it runs.
     */
    Dialog dialog;
    private TextView tv_sure;
    private TextView tv_clearn;
    private EditText editText;
    /**
     * Unit suffix appended to a typed number: "个" when the cell has no unit spinner, otherwise the
     * selected spinner item.
     */
    private String danwei;
    private ArrayAdapter<String> spinner1adapter;
    /**
     * Filled in onCreate so that entry i is i followed by "mm", giving "0mm" to "29mm" here, "0mm"
     * to "19mm" in PLANETS1 and "0mm" to "9mm" in PLANETS2.
     */
    private final static String[] PLANETS = new String[30];
    private final static String[] PLANETS1 = new String[20];
    private final static String[] PLANETS2 = new String[10];
    /**
     * Unit choices for the spinner, one list per hormone group, filled by initListData.
     */
    private List<String> rxlist1 = new ArrayList<>();
    private List<String> rxlist2 = new ArrayList<>();
    private List<String> rxlist3 = new ArrayList<>();
    private List<String> rxlist4 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any use of the injected views, such as title.setText a few lines below.
        ViewUtils.inject(this);
        context = this;
        // For example, PLANETS[5] becomes "5mm". The static arrays are refilled with the same
        // values on every onCreate.
        for (int i = 0; i < PLANETS.length; i++) {
            PLANETS[i] = i + "mm";
        }
        for (int i = 0; i < PLANETS1.length; i++) {
            PLANETS1[i] = i + "mm";
        }
        for (int i = 0; i < PLANETS2.length; i++) {
            PLANETS2[i] = i + "mm";
        }
        Intent intent = getIntent();
        // The launching intent is expected to carry the string extras title, cycle, project_id and
        // status. project_id is dereferenced below without a null check.
        Bundle bundle = intent.getExtras();
        titleStr = bundle.getString("title");
        cycle = bundle.getString("cycle");
        project_id = bundle.getString("project_id");
        status = bundle.getString("status");
        mapList.clear();
        title.setText(titleStr);
        // Sets currentDate to today before the user can open the picker.
        initDatePicker();
        // Unit lists must be filled before any numeric dialog builds a spinner adapter from them.
        initListData();

        //由项目id确定gridview的每个item的内容
        if (project_id.equals("1") || project_id.equals("18") || project_id.equals("23")) {
            initSexData();
        } else if (project_id.equals("19") || project_id.equals("24")) {
            initBchaoData();
        }
        // The adapter is created after list is filled, so it starts with the labels chosen above.
        adapter = new GridviewAdapter(list, this, null);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Looks up the result text, label and filled-in marker inside the tapped cell; the
                // dialogs below write into these views.
                final TextView tv_resultValue = (TextView) HoderUtil.get(view, R.id.tv_resultValue);
                final TextView tv_result = (TextView) view.findViewById(R.id.tv_result);
                final ImageView im_tianxie = (ImageView) HoderUtil.get(view, R.id.im_tianxie);
                // Taps on the blank " " filler cell, which both init methods append, and on a
                // "胚胎类型" cell do nothing.
                if (!list.get(position).equals(" ") && !list.get(position).equals("胚胎类型")) {
                    // In the ultrasound list, "左侧最大卵泡大小" and "右侧最大卵泡大小" sit at positions 1 and 3;
                    // both get a wheel from "0mm" to "29mm".
                    if (list.get(position).contains("最大卵泡大小")) {
                        View outerView = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                        dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(outerView);
                        dialog.setTitle(list.get(position));

                        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                        final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
                        outerView.findViewById(R.id.tv_luanpao).setVisibility(View.VISIBLE);
                        wv.setOffset(0);
                        wv.setItems(Arrays.asList(PLANETS));
                        // The wheel starts on "0mm", but tv_selectvalue changes only through the
                        // listener, so it stays empty if the wheel is never moved.
                        wv.setSeletion(0);
                        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                tv_selectvalue.setText(item);
                            }
                        });
                        final TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
                        tv_wheel_title.setText(list.get(position));
                        TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
                        TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty means no wheel selection event happened, so the displayed
                                // first item "0mm" is used.
                                if (tv_selectvalue.getText().toString().trim().length() <= 0) {
                                    tv_selectvalue.setText("0mm");
                                }
                                tv_resultValue.setText(tv_selectvalue.getText());
                                tv_resultValue.setTextColor(getResources().getColor(R.color.text_color_pink));
                                im_tianxie.setVisibility(View.VISIBLE);
                                tv_resultValue.setVisibility(View.VISIBLE);
                                // The map key is chosen by position, not by label: position 1 is
                                // the left-side entry in initBchaoData order, and any other
                                // position, in practice 3, is the right side.
                                if (position == 1) {
                                    map.put("左侧最大卵泡大小", tv_resultValue.getText().toString());
                                } else {
                                    map.put("右侧最大卵泡大小", tv_resultValue.getText().toString());
                                }
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        tv_clearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        // The wheel dialog is docked at the bottom and spans the full width.
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setBackgroundDrawable(getResources().getDrawable(
                                R.color.background));
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else if (list.get(position).equals("内膜厚度")) {
                        View outerView = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
                        dialog = new Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(outerView);
                        dialog.setTitle(list.get(position));

                        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
                        final TextView tv_selectvalue = (TextView) outerView.findViewById(R.id.tv_selectvalue);
                        outerView.findViewById(R.id.tv_luanpao).setVisibility(View.VISIBLE);
                        wv.setOffset(0);
                        wv.setItems(Arrays.asList(PLANETS1));
                        wv.setSeletion(0);
                        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                tv_selectvalue.setText(item);
                            }
                        });
                        final TextView tv_wheel_title = (TextView) outerView.findViewById(R.id.tv_wheel_title);
                        tv_wheel_title.setText(list.get(position));
                        TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
                        TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (tv_selectvalue.getText().toString().trim().length() <= 0) {
                                    tv_selectvalue.setText("0mm");
                                }
                                tv_resultValue.setText(tv_selectvalue.getText());
                                tv_resultValue.setTextColor(getResources().getColor(R.color.text_color_pink));
                                im_tianxie.setVisibility(View.VISIBLE);
                                tv_resultValue.setVisibility(View.VISIBLE);
                                map.put("内膜厚度", tv_resultValue.getText().toString());
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        tv_clearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setBackgroundDrawable(getResources().getDrawable(
                                R.color.background));
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else {
                        //dialog弹出可输入
                        dialog = new Dialog(context, R.style.iosDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_tianxie);
                        Window dialogWindow = dialog.getWindow();
                        title = (TextView) dialog.findViewById(R.id.title);
                        title.setText(list.get(position));
                        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
                        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
                        editText = (EditText) dialog.findViewById(R.id.editText);
                        //  限制只能输入数字
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        final Spinner spinner1 = (Spinner) dialog.findViewById(R.id.spinner1);
                        final TextView tv_spinner = (TextView) HoderUtil.get(view, R.id.tv_spinner);

                        // Units by label: E2 uses rxlist1, P and T use rxlist2, LH, FSH and β-HCG
                        // use rxlist3, and PRL uses rxlist4.
                        if (list.get(position).equals("雌二醇E2")) {
                            spinner1adapter = new ArrayAdapter<String>(ReadySexInspectEditActivity.this, android.R.layout.simple_spinner_item, rxlist1);
                        } else if (list.get(position).equals("孕酮P") || list.get(position).equals("睾酮T")) {
                            spinner1adapter = new ArrayAdapter<String>(ReadySexInspectEditActivity.this, android.R.layout.simple_spinner_item, rxlist2);
                        } else if (list.get(position).equals("促黄体生成素LH") || list.get(position).equals("卵泡雌激素FSH") || list.get(position).equals("人绒毛膜促性腺激素β-HCG")) {
                            spinner1adapter = new ArrayAdapter<String>(ReadySexInspectEditActivity.this, android.R.layout.simple_spinner_item, rxlist3);
                        } else if (list.get(position).equals("催乳素PRL")) {
                            spinner1adapter = new ArrayAdapter<String>(ReadySexInspectEditActivity.this, android.R.layout.simple_spinner_item, rxlist4);
                        }
                        // With no adapter, the spinner and its arrow are hidden and a fixed "个"
                        // unit label is shown instead.
                        if (spinner1adapter == null) {
                            dialog.findViewById(R.id.tv_danwei_ge).setVisibility(View.VISIBLE);
                            spinner1.setVisibility(View.GONE);
                            dialog.findViewById(R.id.spinner_jiantou).setVisibility(View.GONE);
                            danwei = "个";
                        } else {
                            dialog.findViewById(R.id.tv_danwei_ge).setVisibility(View.GONE);
                            spinner1.setVisibility(View.VISIBLE);
                            dialog.findViewById(R.id.spinner_jiantou).setVisibility(View.VISIBLE);
                            spinner1adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner1.setAdapter(spinner1adapter);
                            // The default unit is the first item, so confirming without touching
                            // the spinner still appends a unit; for example, E2 gets "pg/mL".
                            danwei = spinner1adapter.getItem(0);
                            spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    danwei = spinner1adapter.getItem(position);
                                    parent.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                    parent.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Blank input only closes the dialog and leaves any earlier value
                                // in place. For example, typing 120 for 雌二醇E2 with the default
                                // unit stores "120pg/mL".
                                if (editText.getText().toString().trim().length() > 0) {
                                    tv_resultValue.setText(editText.getText().toString() + danwei);
                                    if (tv_resultValue.getText().length() > 0) {
                                        tv_resultValue.setTextColor(context.getResources().getColor(R.color.text_color_pink));
                                        im_tianxie.setVisibility(View.VISIBLE);
                                        tv_resultValue.setVisibility(View.VISIBLE);
                                    }
                                    // The key is read from the cell's tv_result text rather than
                                    // from list, so it matches whatever the adapter displays.
                                    map.put(tv_result.getText().toString(), editText.getText().toString() + danwei);
                                }
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });

                        tv_clearn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });

                        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

                        // The keyboard is requested 200 ms after show on a Timer thread; the task
                        // cancels its own timer, so it runs once.
                        if (null != dialog) {
                            dialog.show();
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                public void run() {
                                    showKeyboard(editText);
                                    timer.cancel();
                                }

                            }, 200);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each list is cleared before it is filled, so calling this again does not duplicate units.
     */
    private void initListData() {
        //雌二醇
        rxlist1.clear();
        rxlist1.add("pg/mL");
        rxlist1.add("pmol/L");
        //孕酮 睾酮
        rxlist2.clear();
        rxlist2.add("ng/mL");
        rxlist2.add("nmol/L");
        rxlist2.add("μg/L");
        //LH  FSH  β-HCG
        rxlist3.clear();
        rxlist3.add("mIU/mL");
        rxlist3.add("IU/L");
        // PRL
        rxlist4.clear();
        rxlist4.add("ng/mL");
        rxlist4.add("mIU/L");
        rxlist4.add("μg/L");

    }
     /**
      * Analytics sessions are started here and ended in onPause, paired for both services.
      */
     @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * Seven hormone labels plus the blank filler. Their exact text drives the unit choice in the
     * click handler.
     */
    private void initSexData() {
        list.add("雌二醇E2");
        list.add("孕酮P");
        list.add("睾酮T");
        list.add("促黄体生成素LH");
        list.add("催乳素PRL");
        list.add("卵泡雌激素FSH");
        list.add("人绒毛膜促性腺激素β-HCG");
        list.add(" ");
    }

    /**
     * The order matters: positions 1 and 3 decide which side's key a wheel value is stored under.
     */
    private void initBchaoData() {
        list.add("左侧卵泡数");
        list.add("左侧最大卵泡大小");
        list.add("右侧卵泡数");
        list.add("右侧最大卵泡大小");
        list.add("内膜厚度");
        list.add(" ");
    }

    /**
     * Click dispatch for views bound by xUtils through the ids in the annotation.
     */
    @OnClick({R.id.linearLayout_yuejing, R.id.linearLayout_time, R.id.textView_complete, R.id.testTubeReturn, R.id.SelectImg})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_time://时间
                // The picker opens at the date currently shown.
                customDatePicker1.show(currentDate.getText().toString());
                break;
            case R.id.SelectImg://选照片
                Intent its = new Intent(this, ImgFile8ListActivity.class);
                // Request code 203 is matched in onActivityResult, together with result code 201
                // from the picker.
                startActivityForResult(its, 203);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.testTubeReturn://返回
                finish();
                break;
            case R.id.textView_complete://提交或保存
                // Date and cycle day are written just before submitting, replacing any values from
                // an earlier tap of this button.
                map.put("时间", currentDate.getText().toString());
                if (!tv_yuejing.getText().toString().isEmpty()) {
                    map.put("月经第几天", tv_yuejing.getText().toString());
                }

                // Braces and every space are stripped, including spaces inside labels or values.
                // For example, {内膜厚度=8mm, 左侧卵泡数=3个} becomes "内膜厚度=8mm,左侧卵泡数=3个"; HashMap order is
                // not fixed, so the pair order can vary.
                String mapString = map.toString().replace("{", "").replace("}", "").replaceAll(" ", "");
                String remark = editText_remarks.getText().toString().trim();

                // The activity is passed both as context and as the callback, so the outcome
                // returns through submitData.
                ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(this, this, status, project_id, cycle, remark, imgstotal, mapString);
                rsiContrller.doSubmitReadySexInspect();
                break;
            case R.id.linearLayout_yuejing:
                showDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Only the date part before the space is shown, both for today and for each picked time; the
     * picker cannot go past the moment this ran.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        currentDate.setText(now.split(" ")[0]);

        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                currentDate.setText(time.split(" ")[0]);//显示选中时间
            }
        }, "2010-01-01 00:00", now);
        // With hour and minute hidden, the picker works as a date-only chooser.
        customDatePicker1.showSpecificTime(false);//不显示时和分
        customDatePicker1.setIsLoop(false);
    }

    /**
     * Cycle-day entry, opened from linearLayout_yuejing; the result goes into tv_yuejing and
     * reaches the map only on submit.
     */
    public void showDialog() {
        //dialog弹出可输入
        dialog = new Dialog(this, R.style.iosDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ready_yuejing);
        Window dialogWindow = dialog.getWindow();
        tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
        editText = (EditText) dialog.findViewById(R.id.editText);
        //  限制只能输入数字
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().trim().length() > 0) {
                    // For example, typing 14 shows "第14天"; blank input leaves the previous text.
                    tv_yuejing.setText("第" + editText.getText() + "天");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        tv_clearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        if (null != dialog) {
            dialog.show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    showKeyboard(editText);
                    timer.cancel();
                }

            }, 200);
        }
    }

    /**
     * 处理选择图片的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from request 203 with result code 201 is handled; the paths come from the
        // "filess" extra.
        if (requestCode == 203 && resultCode == 201) {
            autoNextLineLinearLayout.removeAllViews();
            imgs = data.getStringArrayListExtra("filess");
            // New picks are appended to what was already chosen, and the strip is rebuilt from
            // scratch. For example, picking 5 and then 6 keeps only the first 8 paths, which are
            // the 8 thumbnails shown and the paths handed to the controller on submit.
            imgstotal.addAll(imgs);
            if (imgstotal.size() > 8) {
                imgstotal.subList(8, imgstotal.size()).clear();
            }
            int count2 = imgstotal.size();
            if (count2 > 8) {
                count2 = 8;
            }
            for (int i = 0; i < count2; i++) {
                // Each kept path gets a thumbnail view with its remove icon made visible.
                final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
                ImageView img = (ImageView) view.findViewById(R.id.issue_img);
                final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
                imgRem.setVisibility(View.VISIBLE);
                xUtilsImageLoader loder = new xUtilsImageLoader(this);
                loder.display(img, imgstotal.get(i));
                final String str = imgstotal.get(i);
                // Tapping any thumbnail opens OpenImageActivity with the whole current path list,
                // not just the tapped path.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(context, OpenImageActivity.class);
                        it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal);
                        context.startActivity(it);
                    }
                });
                // Removes the view and every matching path. The i-- makes the loop re-check the
                // index that the next element shifts into, so with paths [a, a, b], removing a
                // leaves [b].
                imgRem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        autoNextLineLinearLayout.removeView(view);
                        for (int i = 0; i < imgstotal.size(); i++) {
                            if (str.equals(imgstotal.get(i))) {
                                imgstotal.remove(i);
                                i--;
                            }
                        }
                    }
                });
                // Views are added in imgstotal order, so thumbnails match the first kept paths.
                autoNextLineLinearLayout.addView(view);
            }
        }
    }

    @Override
    public void submitData(String code) {
        if (code.contains("200")) {
            Message m = new Message();
            m.what = 2;
            ReadySexInspectActivity.handler.sendMessage(m);
            finish();
        } else {
            ToastUtil.showToast(this, code);
        }
    }

    //使键盘显示
    public static void showKeyboard(final EditText editText) {//展开键盘
        // A null field is ignored, so a scheduled call before the view exists has no effect.
        if (editText != null) {
            // Callers run on a Timer's thread; the view is touched on its own (main) thread.
            editText.post(new Runnable() {
                public void run() {
                    //设置可获得焦点
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    //请求获得焦点
                    editText.requestFocus();
                    //调用系统输入法
                    InputMethodManager inputManager = (InputMethodManager)
                            editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Flags 0 request the soft keyboard for the focused field with no extra
                    // behaviour.
                    inputManager.showSoftInput(editText, 0);
                }
            });
        }

    }
}
