package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.progress.CircleScaleProgressBar;
import com.tormeria.feature.headset.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding of activity_headphoneupdata: the headset firmware update page (title bar, headset picture, versions,
 * notes, the progress ring and the update button).
 */
public final class ActivityHeadphoneupdataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUpdata;

    @NonNull
    public final ImageView ivDeviceImage;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llCurrentVersion;

    @NonNull
    public final LinearLayout llMessage;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final LinearLayout llValue;

    @NonNull
    public final CircleScaleProgressBar mCircleScaleProgressBar;

    @NonNull
    public final MyTitleBar mTopBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvCurrentVersion;

    @NonNull
    public final TextView tvFileMessage;

    @NonNull
    public final TextView tvNewMessage;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvValue;

    private ActivityHeadphoneupdataBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdata, @NonNull ImageView ivDeviceImage, @NonNull View line, @NonNull LinearLayout llCurrentVersion, @NonNull LinearLayout llMessage, @NonNull LinearLayout llProgress, @NonNull LinearLayout llValue, @NonNull CircleScaleProgressBar mCircleScaleProgressBar, @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCurrentVersion, @NonNull TextView tvFileMessage, @NonNull TextView tvNewMessage, @NonNull TextView tvNote, @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTip, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.btnUpdata = btnUpdata;
        this.ivDeviceImage = ivDeviceImage;
        this.line = line;
        this.llCurrentVersion = llCurrentVersion;
        this.llMessage = llMessage;
        this.llProgress = llProgress;
        this.llValue = llValue;
        this.mCircleScaleProgressBar = mCircleScaleProgressBar;
        this.mTopBar = mTopBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvFileMessage = tvFileMessage;
        this.tvNewMessage = tvNewMessage;
        this.tvNote = tvNote;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
        this.tvTip = tvTip;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHeadphoneupdataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHeadphoneupdataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_headphoneupdata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHeadphoneupdataBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_updata;
            Button btnUpdata = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdata == null) {
                break missingId;
            }

            id = R.id.iv_deviceImage;
            ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceImage == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.ll_current_version;
            LinearLayout llCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (llCurrentVersion == null) {
                break missingId;
            }

            id = R.id.ll_message;
            LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
            if (llMessage == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.llValue;
            LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
            if (llValue == null) {
                break missingId;
            }

            id = R.id.mCircleScaleProgressBar;
            CircleScaleProgressBar mCircleScaleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mCircleScaleProgressBar == null) {
                break missingId;
            }

            id = R.id.mTopBar;
            MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
            if (mTopBar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_fileMessage;
            TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvFileMessage == null) {
                break missingId;
            }

            id = R.id.tv_newMessage;
            TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvNewMessage == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new ActivityHeadphoneupdataBinding((LinearLayout) rootView, btnUpdata, ivDeviceImage, line, llCurrentVersion, llMessage, llProgress, llValue, mCircleScaleProgressBar, mTopBar, tv1, tv2, tv3, tvCurrentVersion, tvFileMessage, tvNewMessage, tvNote, tvProgress, tvStatus, tvTip, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
