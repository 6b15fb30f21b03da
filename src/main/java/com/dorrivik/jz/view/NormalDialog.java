/*
 * Builds the dialog from its layout in the constructor. Callers set the listener afterwards. The
 * click handlers read the listener at click time, so setting it at any point before a click works.
 */
package com.dorrivik.jz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorrivik.jz.R;

/**
 * Message dialog with a left and a right button ("" left = one button). Each button closes the
 * dialog, then tells the listener if one is set.
 */
public class NormalDialog extends Dialog {
    private OnButtonClick listener;

    public interface OnButtonClick {
        void OnLeftClick();

        void OnRightClick();
    }

    public NormalDialog(Context context, String msg, String left, String right, boolean cancelable) {
        super(context);
        // Must come before setContentView, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_normal);
        // With false, the back key and outside touches don't close the dialog, so only the buttons
        // do.
        setCancelable(cancelable);
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(msg);
        TextView tvLeft = findViewById(R.id.tvDialogLeft);
        TextView tvRight = findViewById(R.id.tvDialogRight);
        tvLeft.setText(left);
        tvRight.setText(right);
        // A null label also hides the left button, and its divider goes with it, leaving the right
        // button alone.
        if (left == null || left.isEmpty()) {
            tvLeft.setVisibility(View.GONE);
            findViewById(R.id.viDialogLine).setVisibility(View.GONE);
        }
        tvLeft.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.OnLeftClick();
            }
        });
        tvRight.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.OnRightClick();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClick listener) {
        this.listener = listener;
    }
}
