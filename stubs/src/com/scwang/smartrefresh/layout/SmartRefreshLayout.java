// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): hosts one content
// child between a header and a footer view. Pulling down past the top of the content (when refresh is on)
// calls onRefresh, pulling up past its end (when load-more is on) calls onLoadMore; finishRefresh and
// finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Shifts the header, content and footer together by translation, following half the finger's
 * travel, and keeps the pull's progress in mState. Nothing animates in this stub: the views jump
 * to each new offset, on release and on finish too, unlike the library.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final RefreshHeader mHeader;
    private final RefreshFooter mFooter;
    private final int mTouchSlop;
    /** Pull distance that arms a refresh or load when the header/footer has no height. */
    private final int mMinTrigger;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    /** setEnableLoadMore was called: from then on a load-more listener no longer turns load-more on. */
    private boolean mLoadMoreSet;
    private Integer mPrimaryColor;
    private RefreshState mState = RefreshState.None;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullDown;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMinTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this)
                : new ClassicsHeader(context);
        mFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : null;
        addView(mHeader.getView());
        if (mFooter != null) {
            addView(mFooter.getView());
        }
        applyPrimaryColor();
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        // Only the first colour is used here, as a plain background for the header and footer
        // views. The library instead hands every colour to the header and footer, and its classic
        // header takes the second as its text colour.
        if (colorIds.length > 0) {
            mPrimaryColor = ContextCompat.getColor(getContext(), colorIds[0]);
        }
        applyPrimaryColor();
        return this;
    }

    private void applyPrimaryColor() {
        if (mPrimaryColor == null) {
            return;
        }
        if (mHeader != null) {
            mHeader.getView().setBackgroundColor(mPrimaryColor);
        }
        if (mFooter != null) {
            mFooter.getView().setBackgroundColor(mPrimaryColor);
        }
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mLoadMoreSet = true;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Also turns load-more on, unless setEnableLoadMore has decided it. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSet) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    /**
     * The views jump straight back here and the state returns to None at once. The library's
     * finishRefresh waits briefly and animates the header closed, and it also has forms that take
     * a delay or a success flag.
     */
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            moveSpinner(0);
            setState(RefreshState.None);
        }
        return this;
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != mHeader.getView() && (mFooter == null || v != mFooter.getView())) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int hp = getPaddingLeft() + getPaddingRight();
        int vp = getPaddingTop() + getPaddingBottom();
        View content = content();
        int w = 0;
        int h = 0;
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            w = content.getMeasuredWidth();
            h = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(w + hp, widthSpec), resolveSize(h + vp, heightSpec));
        int edgeWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - hp, MeasureSpec.EXACTLY);
        int edgeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.getView().measure(edgeWidth, edgeHeight);
        if (mFooter != null) {
            mFooter.getView().measure(edgeWidth, edgeHeight);
        }
    }

    /** The content fills the layout; the header sits just above it and the footer just below. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View header = mHeader.getView();
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        if (mFooter != null) {
            View footer = mFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || mEnableRefresh || mEnableLoadMore;
    }

    /** Follows a gesture; true while it pulls the content. */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && mState == RefreshState.None && Math.abs(dy) > mTouchSlop) {
                    mPullDown = dy > 0;
                    mDragging = mPullDown ? mEnableRefresh && !canScroll(content(), -1)
                            : mEnableLoadMore && !canScroll(content(), 1);
                }
                if (mDragging) {
                    pull((int) (dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                }
                mDragging = false;
                break;
        }
        return mDragging;
    }

    /**
     * Whether the view, or a shown view inside it, can still scroll that way (-1 up, 1 down). A list
     * or scroll view answers for its rows.
     */
    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup && !(v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private int edge(RefreshInternal part) {
        int h = part == null ? 0 : part.getView().getMeasuredHeight();
        return h > 0 ? h : mMinTrigger;
    }

    private void pull(int spinner) {
        if (mPullDown) {
            // This pull has no upper bound, so the header can be dragged as far as the finger
            // goes. The library stops the pull at a multiple of the header height.
            spinner = Math.max(spinner, 0);
            setState(spinner >= edge(mHeader) ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(spinner, 0);
            setState(-spinner >= edge(mFooter) ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(spinner);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            moveSpinner(edge(mHeader));
            setState(RefreshState.Refreshing);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (mState == RefreshState.ReleaseToLoad) {
            moveSpinner(-edge(mFooter));
            setState(RefreshState.Loading);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        } else {
            moveSpinner(0);
            setState(RefreshState.None);
        }
    }

    /** Shifts every child: down (positive) shows the header, up (negative) the footer. */
    private void moveSpinner(int spinner) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void setState(RefreshState state) {
        if (state == mState) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        mHeader.onStateChanged(this, old, state);
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }
}
