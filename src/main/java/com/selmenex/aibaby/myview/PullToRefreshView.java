/*
 * Vertical layout that wraps a scrollable first child, with a header bar inserted above it and a
 * footer bar below it. One value moves both bars: the header's top margin. At -barHeight the
 * header sits just above view, at 0 the header is fully shown, and at -2*barHeight the content is
 * shifted up one more bar so the footer comes into view. A move is taken over only when the
 * content cannot scroll further in that direction and the matching listener is set. On release,
 * the margin either starts a refresh, which sets refreshing and calls the listener, or snaps back
 * through reset. New pulls are refused until a complete method calls reset.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上下拉刷新布局：包住一个可滚动的控件（ListView、GridView、ScrollView、RecyclerView等，放在第一个）。
 * 它滚到顶再下拉、滚到底再上拉时拖出头部/底部，拉够高度松手即刷新并回调监听；
 * 调用方取完数据后调onHeaderRefreshComplete/onFooterRefreshComplete收起。
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * Pull states: no pull in progress, dragging the header down, or dragging the footer up.
     */
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    /**
     * 60 dp in pixels; this is the height of both bars and the unit of every pull threshold.
     */
    private final int barHeight;
    private final int touchSlop;
    private LinearLayout header, footer;
    private TextView headerText, headerUpdated, footerText;
    private ProgressBar headerProgress, footerProgress;
    private View content;
    private int pullState = PULL_NONE;
    /**
     * Set by headerRefreshing and footerRefreshing and cleared only by reset; while it is true,
     * startPull never begins a pull.
     */
    private boolean refreshing;
    /**
     * Raw screen Y of the last handled event. Raw coordinates are used so that moving the layout
     * through its margin does not feed back into the measured drag distance.
     */
    private int lastY;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content is captured before the header is inserted at index 0, which would otherwise
        // push it to index 1.
        content = getChildAt(0);
        header = bar();
        headerProgress = (ProgressBar) header.getChildAt(0);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerText = new TextView(getContext());
        headerUpdated = new TextView(getContext());
        headerUpdated.setVisibility(GONE);
        texts.addView(headerText);
        texts.addView(headerUpdated);
        header.addView(texts);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative top margin equal to the bar's own height parks the header just above the
        // visible area.
        lp.topMargin = -barHeight;
        addView(header, 0, lp);
        footer = bar();
        footerProgress = (ProgressBar) footer.getChildAt(0);
        footerText = new TextView(getContext());
        footer.addView(footerText);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        // Sets the initial texts, hides both spinners and applies the resting margin.
        reset();
    }

    /** 头部/底部：转圈（刷新时才显示）加文字 */
    private LinearLayout bar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progress.setPadding(0, 0, barHeight / 4, 0);
        bar.addView(progress);
        return bar;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    /** 头部显示的上次刷新时间 */
    public void setLastUpdated(CharSequence lastUpdated) {
        headerUpdated.setText(lastUpdated);
        headerUpdated.setVisibility(TextUtils.isEmpty(lastUpdated) ? GONE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = y;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Once startPull returns true, this layout takes over the gesture, and later moves
            // arrive at onTouchEvent instead of the child.
            return startPull(y);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A move can arrive here with no pull started when no child consumed the down
                // event; startPull then gets another chance to decide.
                if (pullState == PULL_NONE) {
                    startPull(y);
                } else {
                    // Finger movement is damped to 40 percent: a 100 px drag moves the bars 40 px.
                    pull((y - lastY) * 0.4f);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final margin decides the outcome. After a downward pull, a margin of 0 or
                // more refreshes the header. After an upward pull, a margin at or below
                // -2*barHeight loads the footer. Any other pull snaps back.
                int top = headerTopMargin();
                if (pullState == PULL_DOWN && top >= 0) {
                    headerRefreshing();
                } else if (pullState == PULL_UP && top <= -2 * barHeight) {
                    footerRefreshing();
                } else if (pullState != PULL_NONE) {
                    reset();
                }
                // Cleared on every up or cancel so the next gesture starts with no pull.
                pullState = PULL_NONE;
                break;
        }
        // Returns true even with no pull active, so this layout keeps receiving the rest of any
        // gesture that reaches it.
        return true;
    }

    /** 滚到顶还往下拉、滚到底还往上拉时开始拖动头部/底部 */
    private boolean startPull(int y) {
        // dy is measured from lastY, which ACTION_DOWN set to the touch-down point. Moves smaller
        // than the touch slop are treated as taps or jitter.
        int dy = y - lastY;
        if (refreshing || Math.abs(dy) < touchSlop) {
            return false;
        }
        // canScrollVertically(-1) being false means the content is at its top. Example: with a 16
        // px slop, a 20 px downward drag at the top with a header listener set starts PULL_DOWN.
        if (dy > 0 && onHeaderRefreshListener != null && !content.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
        } else if (dy < 0 && onFooterRefreshListener != null && !content.canScrollVertically(1)) {
            pullState = PULL_UP;
        } else {
            return false;
        }
        // Moving lastY here makes the first pull step count only the movement after the pull
        // began.
        lastY = y;
        return true;
    }

    /** 拖动：下拉时头部露出、上拉时底部露出，提示松手能否刷新 */
    private void pull(float dy) {
        int top = headerTopMargin() + (int) dy;
        if (pullState == PULL_DOWN) {
            // The clamps stop each pull at the resting margin. Reversing direction mid-drag
            // therefore halts at rest instead of switching to the other bar. With barHeight 150, a
            // damped 150 px downward pull reaches 0 and shows the release prompt.
            top = Math.max(top, -barHeight);
            headerText.setText(top >= 0 ? "松开后刷新" : "下拉刷新");
        } else {
            top = Math.min(top, -barHeight);
            footerText.setText(top <= -2 * barHeight ? "松开后加载" : "上拉加载更多");
        }
        setHeaderTopMargin(top);
    }

    /** 下拉刷新：停住头部并回调onHeaderRefresh（下拉松手时调用，也可直接调） */
    public void headerRefreshing() {
        refreshing = true;
        // Margin 0 holds the header fully visible while the refresh runs.
        setHeaderTopMargin(0);
        headerProgress.setVisibility(VISIBLE);
        headerText.setText("正在刷新...");
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    /** 上拉加载：停住底部并回调onFooterRefresh（上拉松手时调用，也可直接调） */
    public void footerRefreshing() {
        refreshing = true;
        // This margin holds the footer in view while loading runs.
        setHeaderTopMargin(-2 * barHeight);
        footerProgress.setVisibility(VISIBLE);
        footerText.setText("正在加载...");
        if (onFooterRefreshListener != null) {
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /** 下拉刷新结束，同时更新头部的刷新时间 */
    public void onHeaderRefreshComplete(CharSequence lastUpdated) {
        // The timestamp is set before collapsing the bars; an empty or null value hides that line.
        setLastUpdated(lastUpdated);
        onHeaderRefreshComplete();
    }

    public void onHeaderRefreshComplete() {
        // Both completion methods run the same reset, which collapses both bars whichever refresh
        // was running.
        reset();
    }

    public void onFooterRefreshComplete() {
        reset();
    }

    /** 收起头部和底部 */
    private void reset() {
        refreshing = false;
        setHeaderTopMargin(-barHeight);
        headerProgress.setVisibility(GONE);
        footerProgress.setVisibility(GONE);
        headerText.setText("下拉刷新");
        footerText.setText("上拉加载更多");
    }

    /**
     * The header's top margin is the only stored pull position.
     */
    private int headerTopMargin() {
        return ((LayoutParams) header.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        lp.topMargin = topMargin;
        // Setting the params again triggers a new layout with the changed margin.
        header.setLayoutParams(lp);
    }
}
