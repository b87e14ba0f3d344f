// Stand-in for the Android-PullToRefresh library, which no package registry serves: a header pulled down from the top that asks its listener to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * This stub has only the pull from the top. The library's Mode also has DISABLED,
     * PULL_FROM_END and BOTH.
     */
    public enum Mode {
        PULL_FROM_START
    }

    /**
     * The library's State also has MANUAL_REFRESHING and OVERSCROLLING, which this stub does not
     * have.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    private final TextView header;
    private final int headerHeight;
    private final int touchSlop;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnPullEventListener<T> onPullEventListener;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very top, so a downward drag is a pull. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void onRefreshComplete() {
        if (state == State.REFRESHING) setState(State.RESET);
    }

    private void setState(State newState) {
        state = newState;
        switch (newState) {
            case RESET:
                setHeaderHeight(0);
                break;
            case PULL_TO_REFRESH:
                header.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                header.setText("松开刷新");
                break;
            case REFRESHING:
                header.setText("正在刷新…");
                setHeaderHeight(headerHeight);
                break;
        }
        if (onPullEventListener != null) onPullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
        if (newState == State.REFRESHING && onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || state == State.REFRESHING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop && isReadyForPullStart()) pulling = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || state == State.REFRESHING) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = isReadyForPullStart();
                return pulling;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) return false;
                int distance = (int) Math.max(0, (event.getY() - downY) / 2);
                setHeaderHeight(distance);
                State pulled = distance == 0 ? State.RESET
                        : distance < headerHeight ? State.PULL_TO_REFRESH : State.RELEASE_TO_REFRESH;
                if (pulled != state) setState(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) return false;
                pulling = false;
                if (state == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(State.REFRESHING);
                } else if (state != State.RESET) {
                    setState(State.RESET);
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
        return false;
    }
}
