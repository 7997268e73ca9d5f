/*
 * Gives typed access to the dialog_glasses_direction layout, whose root is a FrameLayout holding a
 * title, a cancel image, a divider view, and a horizontal and a vertical row, each with its own
 * image. inflate builds the tree and passes it to bind. bind finds all seven children by id and
 * then wraps them together with the root. Binding succeeds only when all seven lookups succeed;
 * the first absent view ends it with a NullPointerException naming that view's resource.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogGlassesDirectionBinding implements ViewBinding {
  /**
   * Unlike most of these bindings, the root here is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivHorizontal;

  @NonNull
  public final AppCompatImageView ivVertical;

  @NonNull
  public final LinearLayoutCompat llHorizontal;

  @NonNull
  public final LinearLayoutCompat llVertical;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private DialogGlassesDirectionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivHorizontal,
      @NonNull AppCompatImageView ivVertical, @NonNull LinearLayoutCompat llHorizontal,
      @NonNull LinearLayoutCompat llVertical, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivHorizontal = ivHorizontal;
    this.ivVertical = ivVertical;
    this.llHorizontal = llHorizontal;
    this.llVertical = llVertical;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and its layout params come only from the layout
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but never attaches. The explicit addView
    // below does that, so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.dialog_glasses_direction, parent, false);
    // This path calls addView on parent directly, so a null parent is not allowed when
    // attachToParent is set to true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesDirectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // Each null lookup breaks out of this labeled block with id naming that view. Because the
    // checks run in the order iv_cancel, iv_horizontal, iv_vertical, ll_horizontal, ll_vertical,
    // tv_title, view_line, an absent iv_vertical is reported even if tv_title is also absent.
    missingId: {
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_horizontal;
      AppCompatImageView ivHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (ivHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_vertical;
      AppCompatImageView ivVertical = ViewBindings.findChildViewById(rootView, id);
      if (ivVertical == null) {
        break missingId;
      }

      id = R.id.ll_horizontal;
      LinearLayoutCompat llHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = R.id.ll_vertical;
      LinearLayoutCompat llVertical = ViewBindings.findChildViewById(rootView, id);
      if (llVertical == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found; a root of another
      // type throws ClassCastException here.
      return new DialogGlassesDirectionBinding((FrameLayout) rootView, ivCancel, ivHorizontal,
          ivVertical, llHorizontal, llVertical, tvTitle, viewLine);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
