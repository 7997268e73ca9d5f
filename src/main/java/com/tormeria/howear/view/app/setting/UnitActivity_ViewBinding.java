/*
 * Wires the views of a unit-settings layout into the fields of a UnitActivity and sends clicks on
 * two row containers to its onViewClicked method. unbind undoes all of this. The constructor finds
 * each required view by id, checks it against the field's type and stores it on the target. unbind
 * clears those fields and detaches both listeners. It can succeed only once per binding object.
 */
package com.tormeria.howear.view.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;
import com.tormeria.howear.util.MyTopBar;

public class UnitActivity_ViewBinding implements Unbinder {
    private UnitActivity target;

    /**
     * Kept only so unbind can detach the click listeners, because the activity has no fields for
     * these two rows.
     */
    private View llItem1View;
    private View llItem2View;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public UnitActivity_ViewBinding(UnitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnitActivity_ViewBinding(final UnitActivity target, View source) {
        this.target = target;

        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", MyTopBar.class);
        target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.iv_item1, "field 'ivItem1'", ImageView.class);
        target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.iv_item2, "field 'ivItem2'", ImageView.class);
        // Both rows call the same handler with the clicked view, so onViewClicked has to tell them
        // apart by that view.
        llItem1View = Utils.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap reaches the handler once.
        llItem1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        llItem2View = Utils.findRequiredView(source, R.id.ll_item2, "method 'onViewClicked'");
        llItem2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UnitActivity target = this.target;
        if (target != null) {
            // The target is cleared first, so a second unbind call falls into the exception branch
            // below.
            this.target = null;

            target.tv1 = null;
            target.tv2 = null;
            target.tv3 = null;
            target.tv4 = null;
            target.mTopBar = null;
            target.ivItem1 = null;
            target.ivItem2 = null;

            // The listener is removed before the reference is dropped, so the row view no longer
            // holds the anonymous listener, which captures the activity.
            llItem1View.setOnClickListener(null);
            llItem1View = null;
            llItem2View.setOnClickListener(null);
            llItem2View = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
