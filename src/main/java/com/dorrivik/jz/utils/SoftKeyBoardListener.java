/*
 * Watches each layout pass of the activity's decor view and compares the visible window height
 * with the last recorded height. When the height shrinks or grows by more than 200 pixels, it
 * calls the listener.
 */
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
        // A one-element array so the lambda can update it. The first pass only records the height.
        int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int h = r.height();
            if (lastHeight[0] == 0) {
                lastHeight[0] = h;
            } else if (lastHeight[0] - h > 200) {
                listener.keyBoardShow(lastHeight[0] - h);
                lastHeight[0] = h;
            } else if (h - lastHeight[0] > 200) {
                listener.keyBoardHide(h - lastHeight[0]);
                lastHeight[0] = h;
            }
        });
    }
}
