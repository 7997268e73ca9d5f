package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_select_comm: the live call's start page (title bar, the two languages and the swap,
 * the video or voice choice, the energy cost and the start button).
 */
public final class ActivitySelectCommBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MyTitleBar toolbar;

    @NonNull
    public final LinearLayout clSourceLan;

    @NonNull
    public final AppCompatTextView tvSourceLan;

    @NonNull
    public final AppCompatTextView ivSwap;

    @NonNull
    public final LinearLayout clTransLan;

    @NonNull
    public final AppCompatTextView tvTransLan;

    @NonNull
    public final LinearLayout layoutLiveComm;

    @NonNull
    public final AppCompatImageView ivLiveCommChoose;

    @NonNull
    public final LinearLayout layoutVoiceComm;

    @NonNull
    public final AppCompatImageView ivVoiceCommChoose;

    @NonNull
    public final AiEnergyExpendView aeeTs1;

    @NonNull
    public final AppCompatTextView btnStart;

    private ActivitySelectCommBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar toolbar, @NonNull LinearLayout clSourceLan, @NonNull AppCompatTextView tvSourceLan, @NonNull AppCompatTextView ivSwap, @NonNull LinearLayout clTransLan, @NonNull AppCompatTextView tvTransLan, @NonNull LinearLayout layoutLiveComm, @NonNull AppCompatImageView ivLiveCommChoose, @NonNull LinearLayout layoutVoiceComm, @NonNull AppCompatImageView ivVoiceCommChoose, @NonNull AiEnergyExpendView aeeTs1, @NonNull AppCompatTextView btnStart) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.clSourceLan = clSourceLan;
        this.tvSourceLan = tvSourceLan;
        this.ivSwap = ivSwap;
        this.clTransLan = clTransLan;
        this.tvTransLan = tvTransLan;
        this.layoutLiveComm = layoutLiveComm;
        this.ivLiveCommChoose = ivLiveCommChoose;
        this.layoutVoiceComm = layoutVoiceComm;
        this.ivVoiceCommChoose = ivVoiceCommChoose;
        this.aeeTs1 = aeeTs1;
        this.btnStart = btnStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCommBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCommBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_comm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCommBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MyTitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.cl_source_lan;
            LinearLayout clSourceLan = ViewBindings.findChildViewById(rootView, id);
            if (clSourceLan == null) {
                break missingId;
            }

            id = R.id.tv_source_lan;
            AppCompatTextView tvSourceLan = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceLan == null) {
                break missingId;
            }

            id = R.id.iv_swap;
            AppCompatTextView ivSwap = ViewBindings.findChildViewById(rootView, id);
            if (ivSwap == null) {
                break missingId;
            }

            id = R.id.cl_trans_lan;
            LinearLayout clTransLan = ViewBindings.findChildViewById(rootView, id);
            if (clTransLan == null) {
                break missingId;
            }

            id = R.id.tv_trans_lan;
            AppCompatTextView tvTransLan = ViewBindings.findChildViewById(rootView, id);
            if (tvTransLan == null) {
                break missingId;
            }

            id = R.id.layout_live_comm;
            LinearLayout layoutLiveComm = ViewBindings.findChildViewById(rootView, id);
            if (layoutLiveComm == null) {
                break missingId;
            }

            id = R.id.iv_live_comm_choose;
            AppCompatImageView ivLiveCommChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivLiveCommChoose == null) {
                break missingId;
            }

            id = R.id.layout_voice_comm;
            LinearLayout layoutVoiceComm = ViewBindings.findChildViewById(rootView, id);
            if (layoutVoiceComm == null) {
                break missingId;
            }

            id = R.id.iv_voice_comm_choose;
            AppCompatImageView ivVoiceCommChoose = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceCommChoose == null) {
                break missingId;
            }

            id = R.id.aee_ts1;
            AiEnergyExpendView aeeTs1 = ViewBindings.findChildViewById(rootView, id);
            if (aeeTs1 == null) {
                break missingId;
            }

            id = R.id.btn_start;
            AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            return new ActivitySelectCommBinding((LinearLayout) rootView, toolbar, clSourceLan, tvSourceLan, ivSwap, clTransLan, tvTransLan, layoutLiveComm, ivLiveCommChoose, layoutVoiceComm, ivVoiceCommChoose, aeeTs1, btnStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
