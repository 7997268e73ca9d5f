/*
 * Wraps the dialog_dial_select_model layout, whose one required view is a RecyclerView. Either
 * inflate overload leads into bind, which returns a binding only if rv_model is present.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogDialSelectModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvModel;

  private DialogDialSelectModelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvModel) {
    this.rootView = rootView;
    this.rvModel = rvModel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDialSelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDialSelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root and not the parent.
    // Attaching is then done by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dial_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDialSelectModelBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // This is the only lookup, so a failure here is always reported as rv_model.
      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other root type fails at this cast.
      return new DialogDialSelectModelBinding((LinearLayoutCompat) rootView, rvModel);
    }
    // This is reached only when rv_model is absent, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
