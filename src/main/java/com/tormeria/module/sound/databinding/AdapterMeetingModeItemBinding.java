/*
 * Gives typed access to the views of one adapter_meeting_mode_item row, whose root is a
 * SwipeMenuLayout. A row is created by inflating the layout, with or without a parent, and then
 * calling bind. bind can also be called on a recycled row view that is already inflated. bind
 * resolves five required ids in order and throws on the first absent one. A returned binding
 * therefore always holds all five references, together with the root.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.SwipeMenuLayout;
import com.tormeria.module.sound.R;

public final class AdapterMeetingModeItemBinding implements ViewBinding {
  /**
   * The root must be a SwipeMenuLayout. bind casts to that type, and any other root type fails
   * with ClassCastException once all five lookups succeed.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a button view, so click handling attaches to the
   * container itself.
   */
  @NonNull
  public final ConstraintLayout btnDelete;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private AdapterMeetingModeItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout btnDelete, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivIcon = ivIcon;
    this.ivRight = ivRight;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMeetingModeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters that depend on a parent, such as matching its width,
    // are not resolved for the row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMeetingModeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with false lets the row get layout parameters from, for example, a
    // RecyclerView while leaving attachment to the caller. attachToParent true adds it right away
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_meeting_mode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMeetingModeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      // The order is btn_delete, iv_icon, iv_right, tv_desc, tv_title. For example, a row missing
      // only tv_desc fails after three successful lookups and reports tv_desc.
      id = R.id.btn_delete;
      ConstraintLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterMeetingModeItemBinding((SwipeMenuLayout) rootView, btnDelete, ivIcon,
          ivRight, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
