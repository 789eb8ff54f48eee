// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around one
// list. An upward drag while the list is at its end calls onLoadmore once (when load-more is on); no further
// load starts until finishLoadmore. Pull-down refresh and auto load-more are not offered, so their switches do
// nothing.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableLoadmore, loading;
    private OnLoadmoreListener loadmoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEnableLoadmore(boolean enable) { enableLoadmore = enable; }

    /**
     * Ignored here; in SmartRefreshLayout it turns pull-down refresh on or off.
     */
    public void setEnableRefresh(boolean enable) { }

    /**
     * Ignored here; SmartRefreshLayout uses it to load more on its own once the list reaches its
     * end.
     */
    public void setEnableAutoLoadmore(boolean enable) { }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) { loadmoreListener = listener; }

    @Override
    public void finishLoadmore() { loading = false; }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && enableLoadmore && !loading && loadmoreListener != null
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && getChildCount() > 0 && !getChildAt(0).canScrollVertically(1)) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
        return super.dispatchTouchEvent(ev);
    }
}
