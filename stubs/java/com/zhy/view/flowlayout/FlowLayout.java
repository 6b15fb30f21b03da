// Replacement for flowlayout's FlowLayout: lays its children left to right in rows that wrap.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    /**
     * Only this constructor exists, so the view cannot be built in code from a Context alone, as
     * the library allows.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int avail = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int x = 0, rowH = 0, h = 0, maxW = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChildWithMargins(c, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + cw > avail) {
                h += rowH;
                x = 0;
                rowH = 0;
            }
            x += cw;
            rowH = Math.max(rowH, ch);
            maxW = Math.max(maxW, x);
        }
        h += rowH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(mode == MeasureSpec.EXACTLY ? width : maxW + getPaddingLeft() + getPaddingRight(),
                resolveSize(h, heightMeasureSpec));
    }

    /**
     * Rows always start at the left padding: the library's tag_gravity attribute, which can centre
     * or right-align rows, is not read here.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int avail = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (x > getPaddingLeft() && x + cw > avail) {
                x = getPaddingLeft();
                y += rowH;
                rowH = 0;
            }
            int cl = x + lp.leftMargin, ct = y + lp.topMargin;
            c.layout(cl, ct, cl + c.getMeasuredWidth(), ct + c.getMeasuredHeight());
            x += cw;
            rowH = Math.max(rowH, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
