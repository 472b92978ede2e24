/*
 * Wraps a ListView between a header TextView for pull-to-refresh hints and a footer TextView for
 * loading more. Touch events on the list drive the pull state, while scroll callbacks trigger
 * automatic loading near the end. Busy flags block repeat requests until the caller reports
 * completion, so each onRefresh or onMore needs a matching notifyDid call. A listener must be set
 * before any pull or load, because it is called without a null check.
 */
package com.dorlador.app.widget.PullDownView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新、加载更多的列表
 * 列表在顶部时下拉超过一定距离后松开即刷新（onRefresh），点击底部“加载更多”或
 * （开启自动加载时）滑到底部即加载更多（onMore）；数据回来后调用 notifyDidXxx 复位
 */
public class PullDownView extends LinearLayout implements AbsListView.OnScrollListener, View.OnTouchListener {

    /**
     * Converted to pixels at the touch site; for example, 180 px at density 3.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private TextView mHeaderView;   // 下拉提示
    private ListView mListView;
    private TextView mFooterView;   // 加载更多
    private OnPullDownListener mOnPullDownListener;

    private boolean mEnableAutoFetchMore;
    private int mReservedCount;
    private boolean mIsRefreshing;
    private boolean mIsFetchMoreing;
    /**
     * True while a pull is past the threshold, and consumed when the finger lifts.
     */
    private boolean mIsPullReady;
    /**
     * Reset while the list is not at the top, so the pull distance counts only from where the top
     * was reached.
     */
    private float mDownY;
    /**
     * Lets onScroll ignore callbacks that arrive while the list is idle.
     */
    private int mScrollState = SCROLL_STATE_IDLE;

    public PullDownView(Context context) {
        super(context);
        init(context);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setPadding(0, pad, 0, pad);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setVisibility(GONE);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        mListView.setOnScrollListener(this);
        mListView.setOnTouchListener(this);
        // Height 0 with weight 1 lets the list take the space the header leaves.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setPadding(0, pad, 0, pad);
        mFooterView.setTextColor(Color.GRAY);
        mFooterView.setText("加载更多");
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMore();
            }
        });
        // Added as a non-selectable footer, so it scrolls with the rows and counts in
        // totalItemCount.
        mListView.addFooterView(mFooterView, null, false);
    }

    public ListView getListView() {
        return mListView;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    /**
     * 是否在滑到底部时自动加载更多
     *
     * @param index 距底部还剩几条时触发
     */
    public void enableAutoFetchMore(boolean enable, int index) {
        mEnableAutoFetchMore = enable;
        mReservedCount = index;
    }

    /** 首次加载完毕 */
    public void notifyDidLoad() {
        // Clears both busy flags and resets the header and footer together.
        mIsRefreshing = false;
        mIsFetchMoreing = false;
        mHeaderView.setVisibility(GONE);
        mFooterView.setText("加载更多");
    }

    /** 刷新完毕 */
    public void notifyDidRefresh() {
        mIsRefreshing = false;
        mHeaderView.setVisibility(GONE);
    }

    /** 加载更多完毕 */
    public void notifyDidMore() {
        mIsFetchMoreing = false;
        mFooterView.setText("加载更多");
    }

    private void refresh() {
        mIsRefreshing = true;
        mHeaderView.setText("正在刷新...");
        mHeaderView.setVisibility(VISIBLE);
        // The header stays visible until notifyDidRefresh or notifyDidLoad hides it.
        mOnPullDownListener.onRefresh();
    }

    private void fetchMore() {
        // Guards against repeats from both the footer click and onScroll, which fires many times
        // near the end.
        if (mIsFetchMoreing) {
            return;
        }
        mIsFetchMoreing = true;
        mFooterView.setText("加载中...");
        mOnPullDownListener.onMore();
    }

    private boolean isAtTop() {
        // At the top means the first row is visible and not above the padding; an empty list also
        // counts.
        return mListView.getFirstVisiblePosition() == 0
                && (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= mListView.getPaddingTop());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No new pull can start while a refresh is running.
                if (mIsRefreshing) {
                    break;
                }
                if (!isAtTop()) {
                    mDownY = event.getY();
                    break;
                }
                float dy = event.getY() - mDownY;
                if (dy > 0) {
                    // For example, at density 2 a drag of more than 120 px arms the refresh.
                    mIsPullReady = dy > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    mHeaderView.setText(mIsPullReady ? "松开刷新" : "下拉刷新");
                    mHeaderView.setVisibility(VISIBLE);
                } else {
                    mIsPullReady = false;
                    mHeaderView.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an armed pull refreshes, and a cancel is treated the same as a release.
                if (mIsPullReady) {
                    mIsPullReady = false;
                    refresh();
                } else if (!mIsRefreshing) {
                    // Hides a half-finished pull, but leaves the header up while a refresh runs.
                    mHeaderView.setVisibility(GONE);
                }
                break;
        }
        // Returns false so the ListView still scrolls and handles clicks itself.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 用户滑动且列表超出一屏，滑到距底部 mReservedCount 条以内时自动加载
        if (mEnableAutoFetchMore && mScrollState != SCROLL_STATE_IDLE
                && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount - mReservedCount) {
            // For example, with 20 items counting the footer, 8 visible and mReservedCount 2, this
            // runs once the first visible index reaches 10 (10 + 8 >= 18).
            fetchMore();
        }
    }

    public interface OnPullDownListener {
        void onRefresh();

        void onMore();
    }
}
