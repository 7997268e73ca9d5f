package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

/** Typed references to the views of activity_certification_result that its screen reads. */
public final class ActivityCertificationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar realNameCertificationTitleBar;

  @NonNull
  public final LinearLayout llCertResultSuccess;

  @NonNull
  public final AppCompatTextView tvCertResultBack;

  @NonNull
  public final LinearLayout llCertResultFail;

  @NonNull
  public final AppCompatTextView tvCertResultRetry;

  @NonNull
  public final AppCompatTextView tvCertResultExit;

  private ActivityCertificationResultBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar realNameCertificationTitleBar, @NonNull LinearLayout llCertResultSuccess, @NonNull AppCompatTextView tvCertResultBack, @NonNull LinearLayout llCertResultFail, @NonNull AppCompatTextView tvCertResultRetry, @NonNull AppCompatTextView tvCertResultExit) {
    this.rootView = rootView;
    this.realNameCertificationTitleBar = realNameCertificationTitleBar;
    this.llCertResultSuccess = llCertResultSuccess;
    this.tvCertResultBack = tvCertResultBack;
    this.llCertResultFail = llCertResultFail;
    this.tvCertResultRetry = tvCertResultRetry;
    this.tvCertResultExit = tvCertResultExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certification_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.real_name_certification_title_bar;
      MyTitleBar realNameCertificationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (realNameCertificationTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_cert_result_success;
      LinearLayout llCertResultSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llCertResultSuccess == null) {
        break missingId;
      }

      id = R.id.tv_cert_result_back;
      AppCompatTextView tvCertResultBack = ViewBindings.findChildViewById(rootView, id);
      if (tvCertResultBack == null) {
        break missingId;
      }

      id = R.id.ll_cert_result_fail;
      LinearLayout llCertResultFail = ViewBindings.findChildViewById(rootView, id);
      if (llCertResultFail == null) {
        break missingId;
      }

      id = R.id.tv_cert_result_retry;
      AppCompatTextView tvCertResultRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvCertResultRetry == null) {
        break missingId;
      }

      id = R.id.tv_cert_result_exit;
      AppCompatTextView tvCertResultExit = ViewBindings.findChildViewById(rootView, id);
      if (tvCertResultExit == null) {
        break missingId;
      }

      return new ActivityCertificationResultBinding((LinearLayout) rootView, realNameCertificationTitleBar, llCertResultSuccess, tvCertResultBack, llCertResultFail, tvCertResultRetry, tvCertResultExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
