/*
 * Binds the dialog_headphone_ble_name_edit layout's EditText and four TextViews to public fields.
 * inflate builds the tree and passes its root to bind. bind checks the five ids in order and
 * throws with the first absent id's name, so a returned binding always has every field set.
 */
package com.tormeria.feature.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headset.R;

/**
 * The only source of instances is bind, because the constructor is private.
 */
public final class DialogHeadphoneBleNameEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvEdHint;

  @NonNull
  public final TextView tvRed;

  /**
   * Filled from the id tv_title in this layout, while the other dialog bindings here fill a field
   * of the same name from tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  private DialogHeadphoneBleNameEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvBlue, @NonNull TextView tvEdHint,
      @NonNull TextView tvRed, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvBlue = tvBlue;
    this.tvEdHint = tvEdHint;
    this.tvRed = tvRed;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadphoneBleNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadphoneBleNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.dialog_headphone_ble_name_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadphoneBleNameEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set. If et_content itself is absent, the
    // message names et_content and none of the four text views are looked up.
    missingId: {
      id = R.id.et_content;
      // An EditText lookup matches only an EditText or subclass. Another class with this id causes
      // ClassCastException at the assignment.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tvBlue;
      TextView tvBlue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlue == null) {
        break missingId;
      }

      id = R.id.tvEdHint;
      TextView tvEdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEdHint == null) {
        break missingId;
      }

      id = R.id.tvRed;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to pass.
      return new DialogHeadphoneBleNameEditBinding((ConstraintLayout) rootView, etContent, tvBlue,
          tvEdHint, tvRed, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
