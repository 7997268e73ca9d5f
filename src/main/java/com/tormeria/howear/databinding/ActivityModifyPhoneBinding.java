/*
 * Binds the activity_modify_phone layout to typed fields for a button, three EditTexts, an
 * ImageView, text views and a title bar. inflate inflates the layout without attaching it,
 * attaches it only on request, and then calls bind. bind resolves nine required children in
 * declaration order and builds the binding through the private constructor. The first id that
 * cannot be found ends the lookup with a NullPointerException that names that id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field is final and non-null once the binding exists, so callers need no null
   * checks.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivImage;

  /**
   * Declared as AppCompatTextView, so the view with this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView modifyPhoneTip;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvImgCode;

  /**
   * Arguments are positional, and several share a type: three EditTexts and two TextViews. bind
   * must pass them in this exact order, or the fields would hold the wrong views without any
   * error.
   */
  private ActivityModifyPhoneBinding(@NonNull LinearLayoutCompat rootView, @NonNull Button btnNext,
      @NonNull EditText etCode, @NonNull EditText etImageCode, @NonNull EditText etPhone,
      @NonNull ImageView ivImage, @NonNull AppCompatTextView modifyPhoneTip,
      @NonNull MyTitleBar topBar, @NonNull TextView tvCode, @NonNull TextView tvImgCode) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.ivImage = ivImage;
    this.modifyPhoneTip = modifyPhoneTip;
    this.topBar = topBar;
    this.tvCode = tvCode;
    this.tvImgCode = tvImgCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and no parent layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView does it only when asked, and a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and each one overwrites id before the search, so the error
      // path always knows which id failed.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etImageCode;
      EditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.modify_phone_tip;
      AppCompatTextView modifyPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneTip == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvImgCode;
      TextView tvImgCode = ViewBindings.findChildViewById(rootView, id);
      if (tvImgCode == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayoutCompat.
      return new ActivityModifyPhoneBinding((LinearLayoutCompat) rootView, btnNext, etCode,
          etImageCode, etPhone, ivImage, modifyPhoneTip, topBar, tvCode, tvImgCode);
    }
    // Example: with etPhone absent, btnNext, etCode and etImageCode are found, the fourth lookup
    // breaks out, and the message ends with the resource name for etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
