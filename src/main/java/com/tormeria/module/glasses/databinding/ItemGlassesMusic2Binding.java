/*
 * Binds the item_glasses_music2 layout, a ConstraintLayout root whose required children are a
 * FrameLayout, a plain View and a text view. Instances come only from inflate or bind. inflate
 * inflates unattached, optionally adds the root to parent, and then delegates to bind. bind looks
 * up each child by ID in order and throws a NullPointerException naming the first one not found.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class ItemGlassesMusic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMusicDownload;

  /**
   * Typed as plain View, so a view of any class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemGlassesMusic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMusicDownload, @NonNull View line, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.flMusicDownload = flMusicDownload;
    this.line = line;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassesMusic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesMusic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's own root reaches bind; parent, if given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_glasses_music2, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesMusic2Binding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // Lookups follow the constructor's parameter order, and id always holds the one just tried, so
    // a break reports exactly that ID.
    missingId: {
      id = R.id.fl_music_download;
      FrameLayout flMusicDownload = ViewBindings.findChildViewById(rootView, id);
      if (flMusicDownload == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemGlassesMusic2Binding((ConstraintLayout) rootView, flMusicDownload, line,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
