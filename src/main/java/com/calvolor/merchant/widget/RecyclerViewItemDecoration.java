/*
 * Reserves separator space around RecyclerView items and paints it. getItemOffsets decides per
 * item how much space to leave on the right and below. onDraw reads those offsets back from the
 * layout manager and fills them with the paint's colour. The Context constructors turn a dimension
 * resource into pixels, and all constructors end in the private one.
 */
package com.calvolor.merchant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvolor.merchant.R;

/**
 * Gap of a colour between items. mode 1 (RecyclerView.VERTICAL): below each item; 2: a grid,
 * right of each item but the last column and below each row. Nothing follows the last item (last
 * row in a grid) unless setLastLineVisible(true). The size is in pixels; forms with a Context
 * default it to dp_10.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Equals RecyclerView.VERTICAL (1); any mode other than MODE_GRID gets the vertical layout.
     */
    private static final int MODE_VERTICAL = RecyclerView.VERTICAL;
    public static final int MODE_GRID = 2;

    private int mode;
    private int size;
    private Paint paint = new Paint();
    private boolean lastLineVisible;

    public RecyclerViewItemDecoration(int heightPx, int color) {
        this(MODE_VERTICAL, heightPx, color);
    }

    public RecyclerViewItemDecoration(Context context, int color) {
        this(context, MODE_VERTICAL, color);
    }

    public RecyclerViewItemDecoration(Context context, int mode, int color) {
        this(context, mode, R.dimen.dp_10, color);
    }

    public RecyclerViewItemDecoration(Context context, int mode, int dimenRes, int color) {
        this(mode, context.getResources().getDimensionPixelSize(dimenRes), color);
    }

    private RecyclerViewItemDecoration(int mode, int size, int color) {
        this.mode = mode;
        this.size = size;
        paint.setColor(color);
    }

    public RecyclerViewItemDecoration setLastLineVisible(boolean lastLineVisible) {
        this.lastLineVisible = lastLineVisible;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Span stays 1 unless grid mode runs under a GridLayoutManager, so grid mode on another
        // manager treats each item as its own row with no right gap.
        int span = 1;
        if (mode == MODE_GRID && parent.getLayoutManager() instanceof GridLayoutManager) {
            span = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // The last row is the final ((count - 1) % span + 1) items. With count 7 and span 3, (6 %
        // 3) + 1 = 1, so only position 6 is last. With count 6, (5 % 3) + 1 = 3, so positions 3 to
        // 5 are last.
        boolean lastLine = count == 0 || position >= count - ((count - 1) % span + 1);
        int gap = lastLine && !lastLineVisible ? 0 : size;
        if (mode == MODE_GRID) {
            // The last column is found by position modulo span, which counts every item as one
            // span wide.
            outRect.set(0, 0, position % span == span - 1 ? 0 : size, gap);
        } else {
            outRect.set(0, 0, 0, gap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int right = manager.getRightDecorationWidth(child);
            int bottom = manager.getBottomDecorationHeight(child);
            if (right > 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + right, child.getBottom(), paint);
            }
            if (bottom > 0) {
                // The bottom bar is extended by the right gap so that the corner where a column
                // gap meets a row gap is filled too.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + right, child.getBottom() + bottom, paint);
            }
        }
    }
}
