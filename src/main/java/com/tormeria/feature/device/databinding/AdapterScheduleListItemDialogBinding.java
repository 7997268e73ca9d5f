/*
 * Binds a schedule list item used in a dialog: it inflates
 * R.layout.adapter_schedule_list_item_dialog and resolves four required children. These are a
 * source layout group, time text, title text and a type marker image. bind walks them in order and
 * either constructs the wrapper or throws with the first missing id's resource name. The returned
 * fields let callers set text and icons directly, and getRoot gives the ConstraintLayout root.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class AdapterScheduleListItemDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat fromLayout;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView typeSignIv;

  /**
   * Private so that construction always passes through bind's checks; each field is therefore
   * non-null for the life of the instance.
   */
  private AdapterScheduleListItemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat fromLayout, @NonNull AppCompatTextView timeTv,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView typeSignIv) {
    this.rootView = rootView;
    this.fromLayout = fromLayout;
    this.timeTv = timeTv;
    this.title = title;
    this.typeSignIv = typeSignIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root's layout params are not built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a parent given with attachToParent false is used only for layout params
    // and is otherwise left untouched.
    View root = inflater.inflate(R.layout.adapter_schedule_list_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScheduleListItemDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // from_layout is checked first, so it is the id reported when every lookup would fail.
      id = R.id.from_layout;
      LinearLayoutCompat fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type_sign_iv;
      AppCompatImageView typeSignIv = ViewBindings.findChildViewById(rootView, id);
      if (typeSignIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterScheduleListItemDialogBinding((ConstraintLayout) rootView, fromLayout,
          timeTv, title, typeSignIv);
    }
    // id is the last one assigned before the break. For example, if time_tv is missing, the
    // message names time_tv and the title and type_sign_iv lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
