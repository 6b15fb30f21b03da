// Replacement for Android-PickerView: a dialog listing the options; a tap picks one and closes it.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        final Dialog dialog = new Dialog(b.context);
        int pad = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(b.context);
        list.setOrientation(LinearLayout.VERTICAL);
        dialog.setTitle(b.title);
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                View line = new View(b.context);
                line.setBackgroundColor(b.dividerColor);
                list.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            }
            TextView tv = new TextView(b.context);
            tv.setText(String.valueOf(items.get(i)));
            tv.setTextColor(b.textColorCenter);
            tv.setTextSize(b.textSize);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            final int index = i;
            tv.setOnClickListener(v -> {
                dialog.dismiss();
                // options2 and options3 are always 0, and a tap picks at once, unlike
                // Android-PickerView, whose wheels report a choice only when the confirm button is
                // pressed.
                b.listener.onOptionsSelect(index, 0, 0, v);
            });
            list.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        ScrollView sv = new ScrollView(b.context);
        sv.addView(list);
        dialog.setContentView(sv);
        dialog.show();
    }
}
