package com.dorrivik.jz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the soft keyboard opening/closing from changes of the window's visible height.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        View root = activity.getWindow().getDecorView();
        int[] visible = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int h = r.height();
            if (visible[0] == 0) {
                visible[0] = h;
            } else if (visible[0] - h > 200) {
                listener.keyBoardShow(visible[0] - h);
                visible[0] = h;
            } else if (h - visible[0] > 200) {
                listener.keyBoardHide(h - visible[0]);
                visible[0] = h;
            }
        });
    }
}
