/*
 * Binds the fragment_common layout: a LinearLayoutCompat root with an image view and a description
 * text view. inflate creates the tree and passes it to bind, which resolves both children by id
 * and returns a holder with final fields, or throws naming the first one it cannot find.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class FragmentCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * AppCompatImageView here, so the photo_view entry in this layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageView photoView;

  @NonNull
  public final AppCompatTextView tvDes;

  private FragmentCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView photoView, @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so container layout params are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; the addView below does the
    // attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // photo_view is looked up before tv_des; whichever is missing first leaves its id in id, and
    // the message reports it.
    missingId: {
      id = R.id.photo_view;
      AppCompatImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      AppCompatTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat throws ClassCastException here.
      return new FragmentCommonBinding((LinearLayoutCompat) rootView, photoView, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
