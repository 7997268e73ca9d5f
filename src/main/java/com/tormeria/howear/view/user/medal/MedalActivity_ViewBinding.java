/*
 * Assigns MedalActivity's top bar and RecyclerView from its layout and clears both in unbind. No
 * click handlers are bound here, because the activity sets the top bar's callback itself.
 */
package com.tormeria.howear.view.user.medal;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class MedalActivity_ViewBinding implements Unbinder {
    private MedalActivity target;

    @UiThread
    public MedalActivity_ViewBinding(MedalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedalActivity_ViewBinding(MedalActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MedalActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
    }
}
