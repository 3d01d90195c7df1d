/*
 * Shows a monthly sign-in calendar with make-up sign-ins and gift claims. onCreate injects the
 * views with xUtils, builds the day labels "01" to "31" and starts the sign-in request through
 * HomeSignContrller. The controllers report back through the interface methods getDate, buqian and
 * getft. getDate draws the grid with setDrawViews, counts signed days and shows the points string.
 * A tapped day cell starts either a gift claim (GetGiftContrller) or a make-up sign-in
 * (BuQianController); on success the callbacks start a new instance of this activity and finish
 * this one, so the calendar is fetched and drawn again from scratch.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.BuQianIntrface;
import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.selmenex.aibaby.interfaces.HomeSignInterface;
import com.selmenex.aibaby.jsonutils.BuQianController;
import com.selmenex.aibaby.jsonutils.GetGiftContrller;
import com.selmenex.aibaby.jsonutils.HomeSignContrller;
import com.selmenex.aibaby.model.BuQianEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ContentView(R.layout.activity_home_sign_in)
public class HomeSignActivity extends Activity implements HomeSignInterface, BuQianIntrface,GetGiftInterface {
    @ViewInject(R.id.qiandao_layout)
    private LinearLayout qd_layout;
    @ViewInject(R.id.sian_jifenguize)
    private LinearLayout jifenGuize;
    @ViewInject(R.id.home_sign_return)
    private ImageView home_sign_return;
    /**
     * Two-digit day labels filled in onCreate; index n holds the label for day n+1, so dayIndex 0
     * is "01" and 30 is "31".
     */
    private List<String> list = new ArrayList<String>();
    @ViewInject(R.id.sign_jifen)
    private TextView sign_jifen;
    @ViewInject(R.id.qiandaotianshu)
    private TextView qiandaotianshu;
    @ViewInject(R.id.bt_jifenrenwu)
    private Button bt_jifenrenwu;
    @ViewInject(R.id.tv_sign_Date)
    private TextView tv_sign_Date;
    /**
     * Reminder toggle state, changed only by the icon's click listener; the shown code does not
     * save or send it anywhere.
     */
    private boolean isQiandaotx = true;
    @ViewInject(R.id.qiandaotixing)
    private ImageView qiandaotixing;
    /**
     * Shown when a cell in the first four rows is tapped; it is hidden again by the zero-points
     * branch or by the buqian and getft callbacks.
     */
    private ProgressView progressView;

    /**
     * Overwritten for every cell while the grid is built; click listeners read their cell's label
     * text instead, so they do not depend on its final value.
     */
    int dayIndex = 0;
    /**
     * Set in getDate to one plus the index of the last day whose flag contains "1". For example,
     * flags "1","0","1" give 3, and "1","1","0" give 2.
     */
    int signedDayCount = 0;
    private List<String> qiandaos = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is touched, including qiandaotixing in
        // setQiandaoTixing and tv_sign_Date below.
        ViewUtils.inject(this);
        progressView = new ProgressView(HomeSignActivity.this);
        // Zero-padding below 10 makes labels match the "dd" output of getSystemDayTime and the
        // "07" gift check; for example i=7 yields "07" and i=12 yields "12".
        for (int i = 1; i < 32; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add(i + "");
            }
        }

        // The grid is drawn in getDate, not here, so qd_layout has no day rows when onCreate
        // returns.
        httpGetBySign();

        setQiandaoTixing();
        // The month comes from the "MM" pattern, so it shows with a leading zero, such as "03".
        tv_sign_Date.setText(getSystemYerTime() + "年" + getSystemMonthTime() + "月");
    }

    /**
     * First sets the icon from the current flag, then installs a listener that flips the flag and
     * swaps the icon on every tap.
     */
    private void setQiandaoTixing() {
        if (isQiandaotx) {
            qiandaotixing.setImageResource(R.drawable.qiandao_shi);
        } else {
            qiandaotixing.setImageResource(R.drawable.qiandao_fou);
        }
        qiandaotixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isQiandaotx) {
                    qiandaotixing.setImageResource(R.drawable.qiandao_fou);
                    isQiandaotx = false;
                } else {
                    qiandaotixing.setImageResource(R.drawable.qiandao_shi);
                    isQiandaotx = true;
                }

            }
        });
    }

    private void httpGetBySign() {
        HomeSignContrller controller = new HomeSignContrller(this, this);
        controller.doHttpSign();
    }

    /**
     * Builds five rows into qd_layout: rows 0 to 3 hold seven cells each (days 1 to 28), and row 4
     * holds days 29 onward, as many as the current month has. signs must have an entry for every
     * drawn day and libaos at least four entries, otherwise get throws IndexOutOfBoundsException.
     * Rows are appended and never removed, so a second call on the same instance would duplicate
     * the grid.
     */
    private void setDrawViews(List<BuQianEntity.UserLoginBean> signs, List<BuQianEntity.UserAwardBean> libaos) {
        for (int i = 0; i < 5; i++) {
            View vLayout = View.inflate(this, R.layout.home_sign_layout_layout, null);
            LinearLayout layoutView = (LinearLayout) vLayout.findViewById(R.id.home_sign_layout);
            if (i != 4) {
                for (int j = 0; j < 7; j++) {
                    View vView = View.inflate(this, R.layout.home_sign_view_layout, null);
                    final RelativeLayout tvId = (RelativeLayout) vView.findViewById(R.id.sign_view);
                    TextView tvTimevs = (TextView) vView.findViewById(R.id.sign_time);
                    final TextView tvQiandaoFlan = (TextView) vView.findViewById(R.id.qiandao_blan);
                    ImageView image_jinri = (ImageView) vView.findViewById(R.id.image_jinri);
                    // Row-major position gives the day index; for example i=2, j=3 gives 17, which
                    // is label "18".
                    dayIndex = i * 7 + j;
                    tvQiandaoFlan.setText(list.get(dayIndex));
                    // A flag containing "1" is tested before "0", so such a cell shows "+2" in
                    // white and is disabled. The four row branches do the same thing. A flag
                    // containing "0" shows "补" and leaves the cell tappable. Any other flag shows
                    // the day number and disables the cell.
                    if (signs.get(dayIndex).getLogin().contains("1") && i == 0) {
                        tvTimevs.setTextColor(0xffffffff);
                        tvTimevs.setText("+2");
                        tvId.setEnabled(false);
                    } else if (signs.get(dayIndex).getLogin().contains("1") && i == 1) {
                        tvTimevs.setText("+2");
                        tvTimevs.setTextColor(0xffffffff);
                        tvId.setEnabled(false);
                    } else if (signs.get(dayIndex).getLogin().contains("1") && i == 2) {
                        tvTimevs.setText("+2");
                        tvTimevs.setTextColor(0xffffffff);
                        tvId.setEnabled(false);
                    } else if (signs.get(dayIndex).getLogin().contains("1") && i == 3) {
                        tvTimevs.setText("+2");
                        tvTimevs.setTextColor(0xffffffff);
                        tvId.setEnabled(false);
                    } else if (signs.get(dayIndex).getLogin().contains("0")) {
                        tvTimevs.setText("补");
                        tvId.setEnabled(true);
                    } else {
                        tvTimevs.setText(list.get(dayIndex));
                        tvId.setEnabled(false);
                    }
                    // Today's cell hides its text and shows image_jinri. The gift-day block below
                    // can swap that image's resource.
                    if (list.get(dayIndex).equals(getSystemDayTime())) {
                        tvTimevs.setVisibility(View.GONE);
                        image_jinri.setVisibility(View.VISIBLE);
                    }
                    // Days 07, 14, 21 and 28 map to libaos indexes 0 to 3. A get value containing
                    // "1" or "2" shows liwu_false and disables the cell; any other value shows
                    // liwu_true and enables it. This runs after the sign state, so it decides the
                    // final enabled state of these four cells.
                    if (tvQiandaoFlan.getText().toString().equals("07")) {
                        if (libaos.get(0).getGet().contains("1")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else if (libaos.get(0).getGet().contains("2")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else {
                            tvId.setEnabled(true);
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_true);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(true);

                        }
                    } else if (tvQiandaoFlan.getText().toString().equals("14")) {
                        if (libaos.get(1).getGet().contains("1")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else if (libaos.get(1).getGet().contains("2")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else {
                            tvId.setEnabled(true);
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_true);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(true);

                        }
                    } else if (tvQiandaoFlan.getText().toString().equals("21")) {
                        // The cell is enabled first and then set by the branches below, which
                        // gives the same outcome as the other gift days.
                        tvId.setEnabled(true);
                        if (libaos.get(2).getGet().contains("1")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else if (libaos.get(2).getGet().contains("2")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else {
                            tvId.setEnabled(true);
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_true);
                            image_jinri.setVisibility(View.VISIBLE);
                        }
                    } else if (tvQiandaoFlan.getText().toString().equals("28")) {
                        if (libaos.get(3).getGet().contains("1")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else if (libaos.get(3).getGet().contains("2")) {
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_false);
                            image_jinri.setVisibility(View.VISIBLE);
                            tvId.setEnabled(false);
                        } else {
                            tvId.setEnabled(true);
                            tvTimevs.setVisibility(View.GONE);
                            image_jinri.setImageResource(R.drawable.liwu_true);
                            image_jinri.setVisibility(View.VISIBLE);
                        }
                    }

                    // The listener reads the tapped cell's own label through the captured final
                    // view. Gift days call getGiftByHttp with keys sign_in_gift1 to sign_in_gift4;
                    // any other day asks for a make-up sign-in.
                    tvId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The progress view is shown before branching; only the zero-points
                            // path hides it here, and the other paths leave it to the callbacks.
                            progressView.showPd();
                            StatService.onEvent(HomeSignActivity.this, "againSignInOnClick", "");
                            if (tvQiandaoFlan.getText().toString().equals("07")) {
                                getGiftByHttp("sign_in_gift1");
                            } else if (tvQiandaoFlan.getText().toString().equals("14")) {
                                getGiftByHttp("sign_in_gift2");
                            } else if (tvQiandaoFlan.getText().toString().equals("21")) {
                                getGiftByHttp("sign_in_gift3");
                            } else if (tvQiandaoFlan.getText().toString().equals("28")) {
                                getGiftByHttp("sign_in_gift4");
                            } else {

                                // Cells exist only after getDate has put the server's points
                                // string into sign_jifen. parseInt throws NumberFormatException if
                                // that text is not an integer.
                                if (Integer.parseInt(sign_jifen.getText().toString()) <= 0) {
                                    progressView.hide();
                                    ToastUtil.showToast(HomeSignActivity.this, "您的积分已经耗光，快去做任务吧");
                                } else {
                                    String strTime = tvQiandaoFlan.getText().toString();
                                    // Builds the date as year-month-day; for example month "03"
                                    // and label "18" give "<year>-03-18".
                                    String str = getSystemYerTime() + "-" + getSystemMonthTime() + "-" + strTime;
                                    BuQianController controller = new BuQianController(HomeSignActivity.this, HomeSignActivity.this, str);
                                    controller.qiandao();
                                }
                            }
                        }
                    });
                    // Cells are added in j order, so each row lists its days left to right.
                    layoutView.addView(vView);
                }
            } else {
                // jSize is the number of days past 28: 31 gives 3, 30 gives 2, 29 gives 1, 28
                // gives 0, and any other value keeps 0. For example, a 30-day month draws days 29
                // and 30 (dayIndex 28 and 29).
                int jSize = 0;
                int date = getDaysByYearMonth(Integer.parseInt(getSystemYerTime()), Integer.parseInt(getSystemMonthTime()));
                if (date == 31) {
                    jSize = 3;
                } else if (date == 30) {
                    jSize = 2;
                } else if (date == 29) {
                    jSize = 1;
                } else if (date == 28) {
                    jSize = 0;
                }
                for (int j = 0; j < jSize; j++) {
                    View vView = View.inflate(this, R.layout.home_sign_view_layout, null);
                    final RelativeLayout tvId = (RelativeLayout) vView.findViewById(R.id.sign_view);
                    TextView tvTimevs = (TextView) vView.findViewById(R.id.sign_time);
                    final TextView tvQiandaoFlan = (TextView) vView.findViewById(R.id.qiandao_blan);
                    ImageView image_jinri = (ImageView) vView.findViewById(R.id.image_jinri);
                    dayIndex = i * 7 + j;
                    tvQiandaoFlan.setText(list.get(dayIndex));
                    // In this row a signed day shows "+40" instead of "+2". Unsigned cells are not
                    // enabled or disabled here, and no gift check applies.
                    if (signs.get(dayIndex).getLogin().contains("1")) {
                        tvTimevs.setTextColor(0xffffffff);
                        tvTimevs.setText("+40");
                        tvId.setEnabled(false);
                    } else if (signs.get(dayIndex).getLogin().contains("0")) {
                        tvTimevs.setEnabled(false);
                        tvTimevs.setText("补");
                    } else {
                        tvTimevs.setText(list.get(dayIndex));
                    }
                    if (tvQiandaoFlan.getText().toString().equals(getSystemDayTime())) {
                        tvTimevs.setVisibility(View.GONE);
                        image_jinri.setVisibility(View.VISIBLE);
                    }

                    // Unlike the first four rows, this listener neither shows the progress view
                    // nor logs the click event; zero points only shows a toast.
                    tvId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (Integer.parseInt(sign_jifen.getText().toString()) <= 0) {
                                ToastUtil.showToast(HomeSignActivity.this, "您的积分已经耗光，快去做任务吧");
                            } else {
                                String strTime = tvQiandaoFlan.getText().toString();
                                String str = getSystemYerTime() + "-" + getSystemMonthTime() + "-" + strTime;
                                BuQianController controller = new BuQianController(HomeSignActivity.this, HomeSignActivity.this, str);
                                controller.qiandao();
                            }
                        }
                    });
                    layoutView.addView(vView);
                }
            }
            // Each finished row is appended under the previous ones in qd_layout.
            qd_layout.addView(vLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics session timing; onPause ends it, so the two calls stay paired.
        MobclickAgent.onResume(this);       //统计时长
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);

    }

    /**
     * Passes the gift key chosen by the cell and a fixed "10" to the controller, which reports
     * through getft.
     */
    private void getGiftByHttp(String sign_in_gift1) {
        GetGiftContrller gr = new GetGiftContrller(HomeSignActivity.this, this, sign_in_gift1, "10");
        gr.getGift();
    }

    /**
     * xUtils binds this method to every listed id; an id without a case falls to default and does
     * nothing.
     */
    @OnClick({R.id.home_sign_return, R.id.sian_jifenguize,
            R.id.bt_jifenrenwu, 2131689989})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.home_sign_return:
                finish();
                break;
            case R.id.sian_jifenguize:
                StatService.onEvent(HomeSignActivity.this, "SianInNormOnClick", "");
                MobclickAgent.onEvent(HomeSignActivity.this, "sign_in_rule_scan");
                // An empty ColorDrawable has color 0, which makes the dialog window background
                // transparent. The content view is set after show() because AlertDialog installs
                // its own content when shown, and a later setContentView replaces it.
                final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
                alertDialog.show();//显示dialog
                View diaglog_view = LayoutInflater.from(this).inflate(R.layout.sign_qiandaoguize_layout,
                        null);
                Button bt = (Button) diaglog_view.findViewById(R.id.sign_diss);

                bt.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.setContentView(diaglog_view);
                alertDialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
                break;
            case R.id.bt_jifenrenwu:
                StatService.onEvent(HomeSignActivity.this, "SianIntaskGetOnClick", "");
                MobclickAgent.onEvent(HomeSignActivity.this, "do_task");
                Intent it = new Intent(HomeSignActivity.this,
                        QianDaoRenWuActivity.class);
                // Passes the currently displayed points text to the task screen under the key
                // "sign".
                it.putExtra("sign", sign_jifen.getText().toString());
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * 获取系统月
     */
    private String getSystemMonthTime() {
        // Uses the default locale and time zone; "MM" always gives two digits, which the header
        // and the make-up date string rely on.
        SimpleDateFormat formatter = new SimpleDateFormat("MM");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strDate = formatter.format(curDate);
        return strDate;
    }

    /**
     * 获取系统年
     */
    private String getSystemYerTime() {
        // Four-digit year; setDrawViews parses it with Integer.parseInt for getDaysByYearMonth and
        // also puts it in the make-up date string.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strDate = formatter.format(curDate);
        return strDate;
    }

    /**
     * 获取系统天
     */
    private String getSystemDayTime() {
        // Two-digit day, compared as a string against the padded labels to mark today's cell.
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String strDate = formatter.format(curDate);
        return strDate;
    }

    /*
     * 根据年 月 获取对应的月份 天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        // Moves to day 1 of the month, then rolls DATE back by one. Rolling wraps within the month
        // without changing it, which lands on the month's last day. month - 1 converts to
        // Calendar's zero-based months; for example month 2 in a leap year gives 29 and month 4
        // gives 30.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    @Override
    public void getDate(List<BuQianEntity.UserLoginBean> qiandaos, List<BuQianEntity.UserAwardBean> libaos, String str) {
        setDrawViews(qiandaos, libaos);
        for (int i = 0; i < qiandaos.size(); i++) {
            if (qiandaos.get(i).getLogin().contains("1")) {
                signedDayCount = i + 1;
            }
        }
        qiandaotianshu.setText("" + signedDayCount);
        sign_jifen.setText(str);
    }

    @Override
    public void buqian(String hpQD) {
        // Success is detected by the substring "操作成功". On success a new instance of this activity
        // is started and this one finishes, because setDrawViews only appends rows. Any other
        // reply is shown to the user as a toast.
        if (hpQD.contains("操作成功")) {
            progressView.hide();
            Intent it = new Intent(HomeSignActivity.this, HomeSignActivity.class);
            startActivity(it);
            finish();
        } else {
            progressView.hide();
            ToastUtil.showToast(HomeSignActivity.this, hpQD);
        }
    }

    @Override
    public void getft(String strReturs) {
        // Any reply containing "成功" counts as success and reloads the screen the same way as
        // buqian; on failure the progress view is hidden with no message.
        if (strReturs.contains("成功")) {
            progressView.hide();
            ToastUtil.showToast(HomeSignActivity.this, "获得积分成功");
            Intent it = new Intent(HomeSignActivity.this, HomeSignActivity.class);
            startActivity(it);
            finish();
        }else {
            progressView.hide();
        }
    }
}
