// Stand-in for FlowLayout (com.zhy.view.flowlayout, not served by any registry): tags laid out in
// rows that wrap; written from the app's calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A flow layout whose tags come from a TagAdapter and can be tapped. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        TagAdapter raw = adapter;
        for (int i = 0; i < raw.getCount(); i++) {
            final int position = i;
            final View tag = raw.getView(this, i, raw.getItem(i));
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        /** True when the tap was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
