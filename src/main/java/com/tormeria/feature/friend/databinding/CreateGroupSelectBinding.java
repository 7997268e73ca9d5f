/*
 * Binds the create_group_select layout, whose root LinearLayout is also exposed as the head
 * reference and which contains one required image. The inflate overloads inflate the layout and
 * call bind. bind casts the root and checks that the image exists. A missing image ends in a
 * NullPointerException that carries the image ID's resource name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class CreateGroupSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; no lookup is made for it.
   */
  @NonNull
  public final LinearLayout contactSelectAreaHead;

  @NonNull
  public final ImageView contactSelectAreaImage;

  private CreateGroupSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactSelectAreaHead, @NonNull ImageView contactSelectAreaImage) {
    this.rootView = rootView;
    this.contactSelectAreaHead = contactSelectAreaHead;
    this.contactSelectAreaImage = contactSelectAreaImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent is used only to build layout parameters,
    // and the explicit addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.create_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupSelectBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // id has no initial value. Java accepts its use in the error path because the only break
      // follows the assignment to R.id.contact_select_area_image. The cast here fails with a
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout contactSelectAreaHead = (LinearLayout) rootView;

      id = R.id.contact_select_area_image;
      ImageView contactSelectAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectAreaImage == null) {
        break missingId;
      }

      return new CreateGroupSelectBinding((LinearLayout) rootView, contactSelectAreaHead,
          contactSelectAreaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
