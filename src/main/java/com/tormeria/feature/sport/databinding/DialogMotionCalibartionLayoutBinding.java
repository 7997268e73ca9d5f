/*
 * Binds the dialog_motion_calibartion_layout layout, a ConstraintLayout root, to one
 * AppCompatEditText and five AppCompatTextViews. inflate hands the new root to bind. bind resolves
 * the ids in a fixed order and either builds the instance or throws with the first id it failed to
 * find.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class DialogMotionCalibartionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * The only editable view in this layout. The binding keeps no state beyond view references, so
   * any text typed here is read by the caller.
   */
  @NonNull
  public final AppCompatEditText contentEdt;

  @NonNull
  public final AppCompatTextView contentUnit;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatTextView sure;

  @NonNull
  public final AppCompatTextView title;

  private DialogMotionCalibartionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatEditText contentEdt,
      @NonNull AppCompatTextView contentUnit, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView sure, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentEdt = contentEdt;
    this.contentUnit = contentUnit;
    this.desc = desc;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotionCalibartionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height from the XML are not applied
    // at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotionCalibartionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_motion_calibartion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotionCalibartionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cancel and content_edt resolve but content_unit does not, control leaves the
    // block with id set to R.id.content_unit and the remaining three lookups are skipped.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_edt;
      AppCompatEditText contentEdt = ViewBindings.findChildViewById(rootView, id);
      if (contentEdt == null) {
        break missingId;
      }

      id = R.id.content_unit;
      AppCompatTextView contentUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentUnit == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.sure;
      AppCompatTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Six successful lookups lead here. The root is cast to ConstraintLayout, matching the type
      // returned by getRoot.
      return new DialogMotionCalibartionLayoutBinding((ConstraintLayout) rootView, cancel,
          contentEdt, contentUnit, desc, sure, title);
    }
    // If the id cannot be resolved to a name, getResourceName throws Resources.NotFoundException,
    // which takes the place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
