/*
 * Binds the activity_sport_setting layout, whose root is a LinearLayoutCompat, to typed fields for
 * a MyTitleBar, a Switch and the views under the broadcast, sport-permission and voice-broadcast
 * ids. inflate loads the layout, optionally adds it to a parent, then calls bind. bind fetches
 * thirteen children by id one after another and builds the instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id. Fields are final and set
 * once by the private constructor, so a holder of an instance can read any of them without null
 * checks.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.sport.R;

public final class ActivitySportSettingBinding implements ViewBinding {
    public final AppCompatTextView broadcastContentTv;
    public final ConstraintLayout broadcastLayout;
    /**
     * This is the framework android.widget.Switch, not a compat widget. bind casts the
     * broadcast_switch view to this type, so the layout must declare a Switch or a subclass there.
     */
    public final Switch broadcastSwitch;
    public final AppCompatTextView broadcastTitleTv;
    public final ConstraintLayout clSportPermission;
    public final AppCompatImageView ivSportPermission;
    public final AppCompatImageView ivSportPermissionArrow;
    /**
     * Despite the iv prefix, this field and ivSportPermissionTitle are TextViews and bind casts
     * them as such. Changing either view in the layout to an image means changing these types too.
     */
    public final TextView ivSportPermissionContent;
    public final TextView ivSportPermissionTitle;
    /**
     * Typed as MyTitleBar, so the cast in bind throws ClassCastException if the view with id
     * mTopBar is of another class.
     */
    public final MyTitleBar mTopBar;
    public final AppCompatImageView right;
    /**
     * Private and reachable only through getRoot, which narrows the return type to
     * LinearLayoutCompat.
     */
    private final LinearLayoutCompat rootView;
    public final AppCompatTextView voiceBroadcastTitleTv;
    public final AppCompatTextView voiceBroadcastTv;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. Several
     * parameters share a type, so the argument order in bind must match this list exactly; a swap
     * would still compile but would put views in the wrong fields.
     */
    private ActivitySportSettingBinding(LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, Switch switchView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, MyTitleBar myTitleBar, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        this.rootView = linearLayoutCompat;
        this.broadcastContentTv = appCompatTextView;
        this.broadcastLayout = constraintLayout;
        this.broadcastSwitch = switchView;
        this.broadcastTitleTv = appCompatTextView2;
        this.clSportPermission = constraintLayout2;
        this.ivSportPermission = appCompatImageView;
        this.ivSportPermissionArrow = appCompatImageView2;
        this.ivSportPermissionContent = textView;
        this.ivSportPermissionTitle = textView2;
        this.mTopBar = myTitleBar;
        this.right = appCompatImageView3;
        this.voiceBroadcastTitleTv = appCompatTextView3;
        this.voiceBroadcastTv = appCompatTextView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ActivitySportSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false so its layout params apply to the new root
     * without attaching it. When z is true the root is added with addView, so z true with a null
     * viewGroup fails.
     */
    public static ActivitySportSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_sport_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivitySportSettingBinding bind(View view) {
        // Lookups run in the order below and stop at the first null. i is updated before each one
        // so the exception reports exactly that id; if both mTopBar and right are absent, the
        // message names mTopBar.
        int i = R.id.broadcast_content_tv;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.broadcast_content_tv);
        if (appCompatTextView != null) {
            i = R.id.broadcast_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.broadcast_layout);
            if (constraintLayout != null) {
                i = R.id.broadcast_switch;
                // findChildViewById returns null when the id is absent, and that is the only case
                // the nested checks handle. A view of the wrong class fails at the cast instead.
                Switch switchView = (Switch) ViewBindings.findChildViewById(view, R.id.broadcast_switch);
                if (switchView != null) {
                    i = R.id.broadcast_title_tv;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.broadcast_title_tv);
                    if (appCompatTextView2 != null) {
                        i = R.id.cl_sport_permission;
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_sport_permission);
                        if (constraintLayout2 != null) {
                            i = R.id.iv_sport_permission;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_sport_permission);
                            if (appCompatImageView != null) {
                                i = R.id.iv_sport_permission_arrow;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_sport_permission_arrow);
                                if (appCompatImageView2 != null) {
                                    i = R.id.iv_sport_permission_content;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.iv_sport_permission_content);
                                    if (textView != null) {
                                        i = R.id.iv_sport_permission_title;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.iv_sport_permission_title);
                                        if (textView2 != null) {
                                            i = R.id.mTopBar;
                                            MyTitleBar myTitleBar = (MyTitleBar) ViewBindings.findChildViewById(view, R.id.mTopBar);
                                            if (myTitleBar != null) {
                                                i = R.id.right;
                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.right);
                                                if (appCompatImageView3 != null) {
                                                    i = R.id.voice_broadcast_title_tv;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.voice_broadcast_title_tv);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.voice_broadcast_tv;
                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.voice_broadcast_tv);
                                                        if (appCompatTextView4 != null) {
                                                            // The root is cast to LinearLayoutCompat here, so
                                                            // bind on a view with another root type throws
                                                            // ClassCastException even when all children are
                                                            // present.
                                                            return new ActivitySportSettingBinding((LinearLayoutCompat) view, appCompatTextView, constraintLayout, switchView, appCompatTextView2, constraintLayout2, appCompatImageView, appCompatImageView2, textView, textView2, myTitleBar, appCompatImageView3, appCompatTextView3, appCompatTextView4);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName renders i as its
        // package:type/entry name, so the message shows the missing id's name rather than its
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
