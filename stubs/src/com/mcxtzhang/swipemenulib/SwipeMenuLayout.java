// Stand-in for SwipeMenuLayout (com.mcxtzhang.swipemenulib): a row whose first child is the content and whose
// other children are a menu kept off the right edge; a swipe to the left (when enabled) shows the menu.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lays the content and the menus out in one row and scrolls the row with the drag. Only a left
 * swipe opens a menu here, and on release the row snaps straight open or shut with no animation.
 * The library also offers a menu on the left side, reached by a right swipe, and animates opening
 * and closing.
 */
public class SwipeMenuLayout extends ViewGroup {
    /** The row whose menu is shown, if any. */
    private static SwipeMenuLayout sOpen;

    private final int mTouchSlop;
    private boolean mSwipeEnable = true;
    private boolean mIos = true;
    private int mMenuWidth;
    private float mDownX;
    private int mDownScroll;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            quickClose();
        }
        return this;
    }

    /** On: while another row shows its menu, a touch here only closes that menu. */
    public SwipeMenuLayout setIos(boolean ios) {
        mIos = ios;
        return this;
    }

    /** Hides the menu at once. */
    private void quickClose() {
        scrollTo(0, 0);
        if (sOpen == this) {
            sOpen = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        quickClose();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthSpec, heightSpec);
        setMeasuredDimension(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(),
                content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        int menuHeight = MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY);
        mMenuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) {
                menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
                mMenuWidth += menu.getMeasuredWidth();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mIos && sOpen != null && sOpen != this) {
            sOpen.quickClose();
            return true;
        }
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return drag(ev) || mSwipeEnable;
    }

    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScroll = getScrollX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                if (!mDragging && mSwipeEnable && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    scrollTo(Math.max(0, Math.min(mMenuWidth, mDownScroll + (int) dx)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // The choice between open and shut rests on the position alone: with a menu
                    // 200 px wide, a scroll of 101 px opens it and 100 px shuts it. The library
                    // also opens or closes on a fast fling, whatever the position.
                    if (getScrollX() > mMenuWidth / 2) {
                        scrollTo(mMenuWidth, 0);
                        sOpen = this;
                    } else {
                        quickClose();
                    }
                }
                mDragging = false;
                break;
        }
        return mDragging;
    }
}
