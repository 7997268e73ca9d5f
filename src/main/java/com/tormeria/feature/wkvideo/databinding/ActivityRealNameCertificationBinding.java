/*
 * Inflates or wraps the activity_real_name_certification layout and exposes eleven of its
 * descendant views, plus the ConstraintLayout root, as typed final fields. Both inflate overloads
 * end in bind, and callers that already hold the inflated view can call bind directly. bind looks
 * up each view by its R.id constant and stops at the first one it cannot find, so a returned
 * instance always has every field set. Instances never change after construction and hold no other
 * state.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.wkvideo.R;

public final class ActivityRealNameCertificationBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as ConstraintLayout
   * rather than View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendVeriCode;

  @NonNull
  public final CheckBox cbAgreeCert;

  @NonNull
  public final AppCompatEditText etCertName;

  @NonNull
  public final AppCompatEditText etCertNum;

  @NonNull
  public final AppCompatEditText etIdNum;

  @NonNull
  public final AppCompatEditText etTelNum;

  @NonNull
  public final LinearLayout lyFlowChart;

  @NonNull
  public final MyTitleBar realNameCertificationTitleBar;

  @NonNull
  public final AppCompatTextView tvRealNameCertSummit;

  @NonNull
  public final AppCompatTextView tvSelectIdType;

  @NonNull
  public final AppCompatTextView tvServiceAgreement;

  /**
   * Only bind calls this, after every lookup has succeeded; the parameter order must match the
   * argument list at the return in bind.
   */
  private ActivityRealNameCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendVeriCode, @NonNull CheckBox cbAgreeCert,
      @NonNull AppCompatEditText etCertName, @NonNull AppCompatEditText etCertNum,
      @NonNull AppCompatEditText etIdNum, @NonNull AppCompatEditText etTelNum,
      @NonNull LinearLayout lyFlowChart, @NonNull MyTitleBar realNameCertificationTitleBar,
      @NonNull AppCompatTextView tvRealNameCertSummit, @NonNull AppCompatTextView tvSelectIdType,
      @NonNull AppCompatTextView tvServiceAgreement) {
    this.rootView = rootView;
    this.btnSendVeriCode = btnSendVeriCode;
    this.cbAgreeCert = cbAgreeCert;
    this.etCertName = etCertName;
    this.etCertNum = etCertNum;
    this.etIdNum = etIdNum;
    this.etTelNum = etTelNum;
    this.lyFlowChart = lyFlowChart;
    this.realNameCertificationTitleBar = realNameCertificationTitleBar;
    this.tvRealNameCertSummit = tvRealNameCertSummit;
    this.tvSelectIdType = tvSelectIdType;
    this.tvServiceAgreement = tvServiceAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and bind
    // receives that root, not the parent; a given parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_real_name_certification, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameCertificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and the block is left,
    // id still names the missing view and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_send_veri_code;
      AppCompatButton btnSendVeriCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendVeriCode == null) {
        break missingId;
      }

      id = R.id.cb_agree_cert;
      CheckBox cbAgreeCert = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreeCert == null) {
        break missingId;
      }

      // Example: if et_cert_name is absent, the block breaks here with id equal to
      // R.id.et_cert_name, et_cert_num and the later views are never looked up, and the exception
      // message names et_cert_name.
      id = R.id.et_cert_name;
      AppCompatEditText etCertName = ViewBindings.findChildViewById(rootView, id);
      if (etCertName == null) {
        break missingId;
      }

      id = R.id.et_cert_num;
      AppCompatEditText etCertNum = ViewBindings.findChildViewById(rootView, id);
      if (etCertNum == null) {
        break missingId;
      }

      id = R.id.et_id_num;
      AppCompatEditText etIdNum = ViewBindings.findChildViewById(rootView, id);
      if (etIdNum == null) {
        break missingId;
      }

      id = R.id.et_tel_num;
      AppCompatEditText etTelNum = ViewBindings.findChildViewById(rootView, id);
      if (etTelNum == null) {
        break missingId;
      }

      id = R.id.ly_flow_chart;
      LinearLayout lyFlowChart = ViewBindings.findChildViewById(rootView, id);
      if (lyFlowChart == null) {
        break missingId;
      }

      id = R.id.real_name_certification_title_bar;
      MyTitleBar realNameCertificationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (realNameCertificationTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_real_name_cert_summit;
      AppCompatTextView tvRealNameCertSummit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameCertSummit == null) {
        break missingId;
      }

      id = R.id.tv_select_id_type;
      AppCompatTextView tvSelectIdType = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIdType == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      AppCompatTextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      // The cast assumes the passed view is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all eleven children were found.
      return new ActivityRealNameCertificationBinding((ConstraintLayout) rootView, btnSendVeriCode,
          cbAgreeCert, etCertName, etCertNum, etIdNum, etTelNum, lyFlowChart,
          realNameCertificationTitleBar, tvRealNameCertSummit, tvSelectIdType, tvServiceAgreement);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
