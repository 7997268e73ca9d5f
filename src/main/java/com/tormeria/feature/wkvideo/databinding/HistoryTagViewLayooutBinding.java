/*
 * Binds history_tag_view_layoout, a LinearLayout root holding a content text view and a delete
 * image view. inflate builds the tree without attaching it, optionally adds it to the parent, and
 * then calls bind. bind resolves content first and delete second, and creates the binding only
 * when both exist.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class HistoryTagViewLayooutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  private HistoryTagViewLayooutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView delete) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTagViewLayooutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unapplied until the tag is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTagViewLayooutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the tag root, and the parent serves only for
    // layout params.
    View root = inflater.inflate(R.layout.history_tag_view_layoout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTagViewLayooutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // For example, if only delete is absent, content is found, id becomes R.id.delete, the break
    // fires, and the message ends with id/delete.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new HistoryTagViewLayooutBinding((LinearLayout) rootView, content, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
