// Stand-in for TwinklingRefreshLayout (not served by any registry): small working replacement.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one content view. Pulling down while the content is at its top refreshes; pulling up while
 * it is at its bottom loads more (when enabled). The header shows until finishRefreshing.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private View header;
    private float headerHeightDp = 40;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private RefreshListenerAdapter listener;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View headerView) {
        if (header != null) {
            removeView(header);
        }
        header = headerView;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeightDp), Gravity.TOP));
    }

    public void setHeaderHeight(float headerHeightDp) {
        this.headerHeightDp = headerHeightDp;
        if (header != null) {
            header.getLayoutParams().height = dp(headerHeightDp);
            header.requestLayout();
        }
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || loadingMore) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    /**
     * No footer view shows during a load-more here, unlike the library's bottom view; this only
     * clears the flag.
     */
    public void finishLoadmore() {
        loadingMore = false;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                return true;
            }
            return dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    /**
     * The content and header do not move with the finger here, unlike the library, which drags
     * them during the pull; only the release counts, and it must lie beyond the header height in
     * pixels, e.g. 40 dp at density 2 needs more than 80 px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > dp(headerHeightDp)) {
                startRefresh();
            } else if (dy < -dp(headerHeightDp)) {
                startLoadMore();
            }
        }
        return true;
    }
}
