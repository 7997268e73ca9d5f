/*
 * Looks up the bg and tv_content views of a TestActivity under a root view and stores them in its
 * fields, then clears those fields on unbind. Each binder holds its target until unbind, which can
 * succeed only once.
 */
package com.tormeria.howear.view.app.Test;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    public TestActivity_ViewBinding(TestActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists under source.
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.bg = null;
        target.tv_content = null;
    }
}
