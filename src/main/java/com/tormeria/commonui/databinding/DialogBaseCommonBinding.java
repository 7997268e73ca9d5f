/*
 * Builds typed references to the views of the dialog_base_common layout, so dialog code reads them
 * as fields instead of looking each one up. Both inflate overloads create the view tree from that
 * layout and pass it to bind. bind finds nine child views by resource ID and throws a
 * NullPointerException naming the first one that is absent; otherwise it hands them all to the
 * private constructor. getRoot returns the top ConstraintLayout, which the caller shows or
 * attaches.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogBaseCommonBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, the one accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat commonContentArea;

  @NonNull
  public final ConstraintLayout dialogBottomLayout;

  @NonNull
  public final AppCompatButton dialogBottomLeftBtn;

  @NonNull
  public final AppCompatButton dialogBottomRightBtn;

  @NonNull
  public final FrameLayout dialogCommonGifBg;

  @NonNull
  public final ConstraintLayout dialogCommonLayout;

  @NonNull
  public final View dialogCommonSpace;

  @NonNull
  public final AppCompatTextView dialogCommonTitle;

  @NonNull
  public final AppCompatImageView dialogGifBg;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private DialogBaseCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat commonContentArea,
      @NonNull ConstraintLayout dialogBottomLayout, @NonNull AppCompatButton dialogBottomLeftBtn,
      @NonNull AppCompatButton dialogBottomRightBtn, @NonNull FrameLayout dialogCommonGifBg,
      @NonNull ConstraintLayout dialogCommonLayout, @NonNull View dialogCommonSpace,
      @NonNull AppCompatTextView dialogCommonTitle, @NonNull AppCompatImageView dialogGifBg) {
    this.rootView = rootView;
    this.commonContentArea = commonContentArea;
    this.dialogBottomLayout = dialogBottomLayout;
    this.dialogBottomLeftBtn = dialogBottomLeftBtn;
    this.dialogBottomRightBtn = dialogBottomRightBtn;
    this.dialogCommonGifBg = dialogCommonGifBg;
    this.dialogCommonLayout = dialogCommonLayout;
    this.dialogCommonSpace = dialogCommonSpace;
    this.dialogCommonTitle = dialogCommonTitle;
    this.dialogGifBg = dialogGifBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it; attaching happens below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_base_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseCommonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id naming the view that
    // was not found. For example, if common_content_area exists but dialog_bottom_layout does not,
    // the second check breaks with id equal to R.id.dialog_bottom_layout, and the seven later
    // lookups never run.
    missingId: {
      id = R.id.common_content_area;
      LinearLayoutCompat commonContentArea = ViewBindings.findChildViewById(rootView, id);
      if (commonContentArea == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_layout;
      ConstraintLayout dialogBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLayout == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_left_btn;
      AppCompatButton dialogBottomLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_right_btn;
      AppCompatButton dialogBottomRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_common_gif_bg;
      FrameLayout dialogCommonGifBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonGifBg == null) {
        break missingId;
      }

      id = R.id.dialog_common_layout;
      ConstraintLayout dialogCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_common_space;
      View dialogCommonSpace = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonSpace == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      AppCompatTextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      id = R.id.dialog_gif_bg;
      AppCompatImageView dialogGifBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogGifBg == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. Any other root type throws
      // ClassCastException, and only after all nine lookups succeed.
      return new DialogBaseCommonBinding((ConstraintLayout) rootView, commonContentArea,
          dialogBottomLayout, dialogBottomLeftBtn, dialogBottomRightBtn, dialogCommonGifBg,
          dialogCommonLayout, dialogCommonSpace, dialogCommonTitle, dialogGifBg);
    }
    // getResourceName expands the numeric ID into its package:type/name form, so the message
    // points at the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
