/*
 * Binds activity_update_pwd: a LinearLayout root with a title bar, a title text, a logo image and
 * an OK button. It also holds two EditText fields, each with an image beside it (ivShowHidePw,
 * ivShowHidePw2). Both inflate paths build the tree and pass it to bind, which looks up all eight
 * children by id and fails on the first one absent.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * etPassword and etPassword2 are separate EditText views, each paired by name with one of the
   * two ivShowHidePw images. The binding itself sets no input type or listener on any of them.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShowHidePw;

  @NonNull
  public final ImageView ivShowHidePw2;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final AppCompatTextView viewTitle;

  /**
   * Private. The only caller is bind, which passes the eight views in field order after checking
   * each for null.
   */
  private ActivityUpdatePwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etPassword, @NonNull EditText etPassword2, @NonNull ImageView ivLogo,
      @NonNull ImageView ivShowHidePw, @NonNull ImageView ivShowHidePw2,
      @NonNull MyTitleBar topBar, @NonNull AppCompatTextView viewTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.ivLogo = ivLogo;
    this.ivShowHidePw = ivShowHidePw;
    this.ivShowHidePw2 = ivShowHidePw2;
    this.topBar = topBar;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root. addView attaches it
    // afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by its resource name.
    int id;
    missingId: {
      // btnOk is looked up first. If it is missing, the break leaves the block at once, and the
      // message names btnOk even when other views are also missing.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPassword2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivShowHidePw;
      ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw == null) {
        break missingId;
      }

      id = R.id.ivShowHidePw2;
      ImageView ivShowHidePw2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // view_title is the only snake_case id here. Its view must be an AppCompatTextView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.view_title;
      AppCompatTextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found.
      return new ActivityUpdatePwdBinding((LinearLayout) rootView, btnOk, etPassword, etPassword2,
          ivLogo, ivShowHidePw, ivShowHidePw2, topBar, viewTitle);
    }
    // For example, a missing etPassword2 gives "Missing required view with ID:
    // <package>:id/etPassword2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
