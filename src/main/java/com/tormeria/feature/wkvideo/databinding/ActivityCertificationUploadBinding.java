package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

/** Typed references to the views of activity_certification_upload that its screen reads. */
public final class ActivityCertificationUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar realNameCertificationTitleBar;

  @NonNull
  public final LinearLayout llIdCardCertContent;

  @NonNull
  public final ConstraintLayout cllSelectIdCardFront;

  @NonNull
  public final AppCompatImageView ivIdCardFront;

  @NonNull
  public final ConstraintLayout cllSelectIdCardBack;

  @NonNull
  public final AppCompatImageView ivIdCardBack;

  @NonNull
  public final LinearLayout llPassportCertContent;

  @NonNull
  public final ConstraintLayout cllSelectPassport;

  @NonNull
  public final AppCompatImageView ivPassportImg;

  @NonNull
  public final AppCompatTextView tvIdCardCertSummit;

  private ActivityCertificationUploadBinding(@NonNull LinearLayout rootView, @NonNull MyTitleBar realNameCertificationTitleBar, @NonNull LinearLayout llIdCardCertContent, @NonNull ConstraintLayout cllSelectIdCardFront, @NonNull AppCompatImageView ivIdCardFront, @NonNull ConstraintLayout cllSelectIdCardBack, @NonNull AppCompatImageView ivIdCardBack, @NonNull LinearLayout llPassportCertContent, @NonNull ConstraintLayout cllSelectPassport, @NonNull AppCompatImageView ivPassportImg, @NonNull AppCompatTextView tvIdCardCertSummit) {
    this.rootView = rootView;
    this.realNameCertificationTitleBar = realNameCertificationTitleBar;
    this.llIdCardCertContent = llIdCardCertContent;
    this.cllSelectIdCardFront = cllSelectIdCardFront;
    this.ivIdCardFront = ivIdCardFront;
    this.cllSelectIdCardBack = cllSelectIdCardBack;
    this.ivIdCardBack = ivIdCardBack;
    this.llPassportCertContent = llPassportCertContent;
    this.cllSelectPassport = cllSelectPassport;
    this.ivPassportImg = ivPassportImg;
    this.tvIdCardCertSummit = tvIdCardCertSummit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificationUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificationUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_certification_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificationUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.real_name_certification_title_bar;
      MyTitleBar realNameCertificationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (realNameCertificationTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_id_card_cert_content;
      LinearLayout llIdCardCertContent = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardCertContent == null) {
        break missingId;
      }

      id = R.id.cll_select_id_card_front;
      ConstraintLayout cllSelectIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (cllSelectIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_id_card_front;
      AppCompatImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.cll_select_id_card_back;
      ConstraintLayout cllSelectIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (cllSelectIdCardBack == null) {
        break missingId;
      }

      id = R.id.iv_id_card_back;
      AppCompatImageView ivIdCardBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ll_passport_cert_content;
      LinearLayout llPassportCertContent = ViewBindings.findChildViewById(rootView, id);
      if (llPassportCertContent == null) {
        break missingId;
      }

      id = R.id.cll_select_passport;
      ConstraintLayout cllSelectPassport = ViewBindings.findChildViewById(rootView, id);
      if (cllSelectPassport == null) {
        break missingId;
      }

      id = R.id.iv_passport_img;
      AppCompatImageView ivPassportImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPassportImg == null) {
        break missingId;
      }

      id = R.id.tv_id_card_cert_summit;
      AppCompatTextView tvIdCardCertSummit = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardCertSummit == null) {
        break missingId;
      }

      return new ActivityCertificationUploadBinding((LinearLayout) rootView, realNameCertificationTitleBar, llIdCardCertContent, cllSelectIdCardFront, ivIdCardFront, cllSelectIdCardBack, ivIdCardBack, llPassportCertContent, cllSelectPassport, ivPassportImg, tvIdCardCertSummit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
