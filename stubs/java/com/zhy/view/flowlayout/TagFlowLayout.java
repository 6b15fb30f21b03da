// Replacement for flowlayout's TagFlowLayout: a FlowLayout of the adapter's tags; a tap toggles a tag's
// selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        adapter.owner = this;
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.checked);
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(this, i, adapter.getItem(i));
            final int pos = i;
            v.setSelected(selected.contains(i));
            // Taps only toggle: the library's max_select limit and its tag-click and select
            // listeners have no counterpart here.
            v.setOnClickListener(x -> toggle(pos));
            addView(v);
        }
    }

    private void toggle(int pos) {
        if (selected.remove(pos)) {
            getChildAt(pos).setSelected(false);
            return;
        }
        selected.add(pos);
        getChildAt(pos).setSelected(true);
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
