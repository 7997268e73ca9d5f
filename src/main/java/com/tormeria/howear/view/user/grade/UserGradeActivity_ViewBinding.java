/*
 * Connects UserGradeActivity's @BindView fields to views in its layout, routes clicks on the back,
 * info and share icons to its onClick, and undoes all of this in unbind. The one-argument
 * constructor searches the activity window's decor view, while the two-argument one searches any
 * root it is given. The three clicked views are kept in fields so unbind can detach their
 * listeners.
 */
package com.tormeria.howear.view.user.grade;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

public class UserGradeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated unbind is detected.
     */
    private UserGradeActivity target;

    /**
     * Each of these holds a view that received a click listener. They are kept only so unbind can
     * remove those listeners.
     */
    private View view7f0b00fc;
    private View view7f0b0108;
    private View view7f0b011c;

    @UiThread
    public UserGradeActivity_ViewBinding(UserGradeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserGradeActivity_ViewBinding(final UserGradeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // layout, so a removed or renamed view is reported at bind time.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f0b00fc = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so one rapid double tap cannot finish the screen or start sharing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_info, "field 'ivInfo' and method 'onClick'");
        target.ivInfo = Utils.castView(view, R.id.iv_info, "field 'ivInfo'", ImageView.class);
        view7f0b0108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        view7f0b011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.mProgressbar, "field 'mProgressbar'", ProgressBar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserGradeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second call throws instead of clearing the fields
        // again.
        this.target = null;

        target.tv1 = null;
        target.statusBar = null;
        target.ivBack = null;
        target.ivInfo = null;
        target.ivShare = null;
        target.ivImage = null;
        target.mProgressbar = null;
        target.tvTip = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their captured reference to the activity along with the
        // views.
        view7f0b00fc.setOnClickListener(null);
        view7f0b00fc = null;
        view7f0b0108.setOnClickListener(null);
        view7f0b0108 = null;
        view7f0b011c.setOnClickListener(null);
        view7f0b011c = null;
    }
}
