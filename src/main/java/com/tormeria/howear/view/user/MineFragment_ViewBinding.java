/*
 * Connects a fragment's profile screen to its layout by looking up each required child view in a
 * root view, storing it in the fragment's fields, and sending clicks on 18 views to one fragment
 * handler. The constructor does all lookups and listener wiring in one pass. It keeps its own
 * reference to every clickable view so that unbind can later detach the listeners. The fragment
 * and these view fields are shared state: they are filled in the constructor and cleared in
 * unbind, which must run at most once after construction.
 */
package com.tormeria.howear.view.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

import leo.work.support.widget.CircleImageView;
import leo.work.support.widget.SquareImageView;

/**
 * As a ButterKnife Unbinder, its single unbind call reverses everything the constructor set up on
 * the fragment and on the views.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses a null value here to detect a
     * second call.
     */
    private MineFragment target;

    /**
     * These view7f0a fields each hold one view that got a click listener, only so unbind can
     * remove that listener. Views bound to the fragment with no click handler have no field here.
     */
    private View view7f0a021e;
    private View view7f0a0182;
    private View view7f0a0183;
    private View view7f0a0184;
    private View view7f0a0185;
    private View view7f0a0186;
    private View view7f0a0201;
    private View view7f0a0239;
    private View view7f0a023a;
    private View view7f0a023b;
    private View view7f0a023d;
    private View view7f0a01f6;
    private View view7f0a025e;
    private View view7f0a025f;
    private View view7f0a0243;
    private View view7f0a020e;
    private View view7f0a025d;
    private View view7f0a01e4;

    /**
     * The source argument is the root view searched for every id. The first id that is missing or
     * of the wrong type throws, so construction stops part way and leaves the fragment fields
     * assigned before that point set.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view. Its value is copied into a view7f0a field
        // before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType both looks up and casts. The quoted description is placed in the
        // exception message when the id is absent, to show which binding failed.
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
        target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
        target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
        target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
        target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
        target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
        // statusBar is typed as a plain View, so findRequiredView needs no cast here.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        target.tvEmailTipCount = Utils.findRequiredViewAsType(source, R.id.tv_emailTipCount, "field 'tvEmailTipCount'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.ivGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'ivGrade'", ImageView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
        target.tvMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_medalCount, "field 'tvMedalCount'", TextView.class);
        // The description names both the field and the handler because this one view feeds both. A
        // failure message then points at both uses.
        view = Utils.findRequiredView(source, R.id.ll_medal, "field 'llMedal' and method 'onViewClicked'");
        target.llMedal = view;
        // Kept so unbind can clear this view's listener after the fragment field has been nulled.
        view7f0a021e = view;
        // DebouncingOnClickListener drops a click that comes in before the previous debounced
        // click's re-enable step has run on the main thread. This stops a fast double tap from
        // firing onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor's final target, not the binder's
                // field. This keeps it working after unbind nulls that field, until the listener
                // is removed. Each clickable view passes itself as v, so one handler serves all 18
                // and must tell them apart from v.
                target.onViewClicked(v);
            }
        });
        // llMedalContent is bound for the fragment's use only and gets no listener.
        target.llMedalContent = Utils.findRequiredView(source, R.id.ll_medalContent, "field 'llMedalContent'");
        view = Utils.findRequiredView(source, R.id.iv_image1, "field 'ivImage1' and method 'onViewClicked'");
        // findRequiredView returns a plain View. castView then does a checked cast to
        // SquareImageView and throws with this description if the layout holds another type.
        target.ivImage1 = Utils.castView(view, R.id.iv_image1, "field 'ivImage1'", SquareImageView.class);
        view7f0a0182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image2, "field 'ivImage2' and method 'onViewClicked'");
        target.ivImage2 = Utils.castView(view, R.id.iv_image2, "field 'ivImage2'", SquareImageView.class);
        view7f0a0183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image3, "field 'ivImage3' and method 'onViewClicked'");
        target.ivImage3 = Utils.castView(view, R.id.iv_image3, "field 'ivImage3'", SquareImageView.class);
        view7f0a0184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image4, "field 'ivImage4' and method 'onViewClicked'");
        target.ivImage4 = Utils.castView(view, R.id.iv_image4, "field 'ivImage4'", SquareImageView.class);
        view7f0a0185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image5, "field 'ivImage5' and method 'onViewClicked'");
        target.ivImage5 = Utils.castView(view, R.id.iv_image5, "field 'ivImage5'", SquareImageView.class);
        view7f0a0186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the views are bound only for clicks. The fragment gets no field for them,
        // and the view7f0a field is the only reference the binder keeps.
        view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
        view7f0a0201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qr, "method 'onViewClicked'");
        view7f0a0239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_quanzi, "method 'onViewClicked'");
        view7f0a023a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'onViewClicked'");
        view7f0a023b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
        view7f0a023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
        view7f0a01f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
        view7f0a025e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_user2, "method 'onViewClicked'");
        this.view7f0a025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        this.view7f0a0243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
        this.view7f0a020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_updata, "method 'onViewClicked'");
        this.view7f0a025d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        this.view7f0a01e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every fragment field the constructor set and removes all 18 click listeners. It must
     * be called once: a second call throws.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a repeated unbind. Without it, the steps below would dereference the
        // already nulled view7f0a fields and fail with a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so a re-entrant or later call hits the guard above. The
        // local copy keeps the fragment reachable for the nulling below.
        this.target = null;

        // Nulling the fragment's view fields drops its references to a view tree it no longer
        // shows. Any code that reads them after unbind must handle null.
        target.bannerContainer = null;
        target.tv1 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.tv5 = null;
        target.tv6 = null;
        target.tv7 = null;
        target.tv8 = null;
        target.tv9 = null;
        target.tv10 = null;
        target.tv11 = null;
        target.tv12 = null;
        target.tv13 = null;
        target.statusBar = null;
        target.rlMessage = null;
        target.tvEmailTipCount = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvId = null;
        target.ivGrade = null;
        target.tvGrade = null;
        target.ivJiantou = null;
        target.tvMedalCount = null;
        target.llMedal = null;
        target.llMedalContent = null;
        target.ivImage1 = null;
        target.ivImage2 = null;
        target.ivImage3 = null;
        target.ivImage4 = null;
        target.ivImage5 = null;

        // Each listener holds the fragment through its captured target. Removing it stops a view
        // that outlives the fragment from keeping the fragment alive or delivering clicks to it.
        view7f0a021e.setOnClickListener(null);
        view7f0a021e = null;
        view7f0a0182.setOnClickListener(null);
        view7f0a0182 = null;
        this.view7f0a0183.setOnClickListener(null);
        this.view7f0a0183 = null;
        this.view7f0a0184.setOnClickListener(null);
        this.view7f0a0184 = null;
        this.view7f0a0185.setOnClickListener(null);
        this.view7f0a0185 = null;
        this.view7f0a0186.setOnClickListener(null);
        this.view7f0a0186 = null;
        this.view7f0a0201.setOnClickListener(null);
        this.view7f0a0201 = null;
        this.view7f0a0239.setOnClickListener(null);
        this.view7f0a0239 = null;
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
        view7f0a023b.setOnClickListener(null);
        view7f0a023b = null;
        view7f0a023d.setOnClickListener(null);
        view7f0a023d = null;
        view7f0a01f6.setOnClickListener(null);
        view7f0a01f6 = null;
        view7f0a025e.setOnClickListener(null);
        view7f0a025e = null;
        view7f0a025f.setOnClickListener(null);
        view7f0a025f = null;
        view7f0a0243.setOnClickListener(null);
        view7f0a0243 = null;
        view7f0a020e.setOnClickListener(null);
        view7f0a020e = null;
        view7f0a025d.setOnClickListener(null);
        view7f0a025d = null;
        // This is the final clickable view. After it every view7f0a field is null, matching the
        // state the guard above relies on.
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
    }
}
