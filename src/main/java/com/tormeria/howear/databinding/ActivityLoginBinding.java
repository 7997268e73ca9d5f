/*
 * Binds the login screen layout to twenty-one typed child fields plus its RelativeLayout root:
 * phone, password and code inputs with their rows, the login button, an agreement checkbox,
 * several image views, a title bar and several text views. Each inflate overload funnels into
 * bind, which resolves every child in a fixed order from agreeCheckBox through tvTip and stops at
 * the first one the hierarchy lacks. Only a complete set reaches the private constructor, so every
 * public field is non-null once a binding exists. Visibility does not matter to the lookups, so
 * hidden views are still found and bound.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so callers cannot replace it; it is the same
   * view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivOperator;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivShowHidePw;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final FrameLayout layoutCheck;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCodeRow;

  @NonNull
  public final LinearLayout llPasswordRow;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSwitchLoginMode;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so the only way in is bind, which guarantees each argument is non-null; the argument
   * order must match the call at the end of bind, since several parameters share a type and a swap
   * would still compile.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreeCheckBox,
      @NonNull Button btnLogin, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivBg, @NonNull ImageView ivLogo,
      @NonNull ImageView ivOperator, @NonNull ImageView ivQQ, @NonNull ImageView ivShowHidePw,
      @NonNull ImageView ivWechat, @NonNull FrameLayout layoutCheck,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llCodeRow,
      @NonNull LinearLayout llPasswordRow, @NonNull MyTitleBar topBar,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvGetCode, @NonNull TextView tvRegister,
      @NonNull TextView tvSwitchLoginMode, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivOperator = ivOperator;
    this.ivQQ = ivQQ;
    this.ivShowHidePw = ivShowHidePw;
    this.ivWechat = ivWechat;
    this.layoutCheck = layoutCheck;
    this.llAgreement = llAgreement;
    this.llCodeRow = llCodeRow;
    this.llPasswordRow = llPasswordRow;
    this.topBar = topBar;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGetCode = tvGetCode;
    this.tvRegister = tvRegister;
    this.tvSwitchLoginMode = tvSwitchLoginMode;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root's layout params are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without adding it; the manual addView then attaches it only on request, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported when several are absent: with both
      // agreeCheckBox and tvTip missing, the exception names agreeCheckBox because the block exits
      // at the first null.
      id = R.id.agreeCheckBox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivOperator;
      ImageView ivOperator = ViewBindings.findChildViewById(rootView, id);
      if (ivOperator == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivShowHidePw;
      ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      // The XML id layout_check maps to the camel-case field layoutCheck; the id constant, not the
      // field name, is what the lookup and the error message use.
      id = R.id.layout_check;
      FrameLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llCodeRow;
      LinearLayout llCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (llCodeRow == null) {
        break missingId;
      }

      id = R.id.llPasswordRow;
      LinearLayout llPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (llPasswordRow == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvSwitchLoginMode;
      TextView tvSwitchLoginMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLoginMode == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, agreeCheckBox, btnLogin, etCode,
          etPassword, etPhone, ivBg, ivLogo, ivOperator, ivQQ, ivShowHidePw, ivWechat, layoutCheck,
          llAgreement, llCodeRow, llPasswordRow, topBar, tvForgetPassword, tvGetCode, tvRegister,
          tvSwitchLoginMode, tvTip);
    }
    // id holds the constant of the failed lookup at this point, and getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException means callers need no try block, and a layout that drops
    // one of these ids fails at the first bind rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
