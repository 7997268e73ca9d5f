/*
 * Binds the view_member_free_gift layout to typed fields. inflate loads the layout and hands its
 * root to bind, which finds each required child by ID, wraps the three face children in their own
 * item bindings, and builds one instance that holds them all. Callers reach the widgets through
 * the public final fields and get the outer FrameLayout from getRoot. If any looked-up ID is
 * absent, bind throws instead of returning a partial binding.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class ViewMemberFreeGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemMemberFreeFaceBinding face1;

  @NonNull
  public final ItemMemberFreeFaceBinding face2;

  @NonNull
  public final ItemMemberFreeFaceBinding face3;

  /**
   * Holds the same object as rootView, because bind passes the cast root view for both fields.
   */
  @NonNull
  public final FrameLayout flMemberFreeRoot;

  @NonNull
  public final ImageView ivMemberFreeClose;

  @NonNull
  public final LinearLayout llMemberFreeFaces;

  @NonNull
  public final TextView tvMemberFreeCta;

  @NonNull
  public final TextView tvMemberFreeSubtitle;

  @NonNull
  public final TextView tvMemberFreeTitle;

  private ViewMemberFreeGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ItemMemberFreeFaceBinding face1, @NonNull ItemMemberFreeFaceBinding face2,
      @NonNull ItemMemberFreeFaceBinding face3, @NonNull FrameLayout flMemberFreeRoot,
      @NonNull ImageView ivMemberFreeClose, @NonNull LinearLayout llMemberFreeFaces,
      @NonNull TextView tvMemberFreeCta, @NonNull TextView tvMemberFreeSubtitle,
      @NonNull TextView tvMemberFreeTitle) {
    this.rootView = rootView;
    this.face1 = face1;
    this.face2 = face2;
    this.face3 = face3;
    this.flMemberFreeRoot = flMemberFreeRoot;
    this.ivMemberFreeClose = ivMemberFreeClose;
    this.llMemberFreeFaces = llMemberFreeFaces;
    this.tvMemberFreeCta = tvMemberFreeCta;
    this.tvMemberFreeSubtitle = tvMemberFreeSubtitle;
    this.tvMemberFreeTitle = tvMemberFreeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMemberFreeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, so
    // the caller must supply layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMemberFreeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when requested. Passing parent
    // still lets the inflater build the root's layout params for that container. A true flag with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_member_free_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMemberFreeGiftBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the block and throws below.
    int id;
    missingId: {
      id = R.id.face_1;
      View face1;
      face1 = ViewBindings.findChildViewById(rootView, id);
      if (face1 == null) {
        break missingId;
      }
      // Each face binding is built as soon as its view is found, before the next lookup. An
      // exception from that bind propagates unchanged and does not become the missing-ID message
      // below.
      ItemMemberFreeFaceBinding binding_face1 = ItemMemberFreeFaceBinding.bind(face1);

      id = R.id.face_2;
      View face2;
      face2 = ViewBindings.findChildViewById(rootView, id);
      if (face2 == null) {
        break missingId;
      }
      ItemMemberFreeFaceBinding binding_face2 = ItemMemberFreeFaceBinding.bind(face2);

      id = R.id.face_3;
      View face3;
      face3 = ViewBindings.findChildViewById(rootView, id);
      if (face3 == null) {
        break missingId;
      }
      ItemMemberFreeFaceBinding binding_face3 = ItemMemberFreeFaceBinding.bind(face3);

      // There is no ID lookup here because the root itself is this view. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout flMemberFreeRoot = (FrameLayout) rootView;

      id = R.id.iv_member_free_close;
      ImageView ivMemberFreeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberFreeClose == null) {
        break missingId;
      }

      id = R.id.ll_member_free_faces;
      LinearLayout llMemberFreeFaces = ViewBindings.findChildViewById(rootView, id);
      if (llMemberFreeFaces == null) {
        break missingId;
      }

      id = R.id.tv_member_free_cta;
      TextView tvMemberFreeCta = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFreeCta == null) {
        break missingId;
      }

      id = R.id.tv_member_free_subtitle;
      TextView tvMemberFreeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFreeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_member_free_title;
      TextView tvMemberFreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberFreeTitle == null) {
        break missingId;
      }

      return new ViewMemberFreeGiftBinding((FrameLayout) rootView, binding_face1, binding_face2,
          binding_face3, flMemberFreeRoot, ivMemberFreeClose, llMemberFreeFaces, tvMemberFreeCta,
          tvMemberFreeSubtitle, tvMemberFreeTitle);
    }
    // id still holds the last ID assigned before the break, which is the missing one. For example,
    // if face_1 is found but face_2 is absent, id equals R.id.face_2, and the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
