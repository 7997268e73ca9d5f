/*
 * Holds typed references to the three required views of the dialog_headlines_album layout, whose
 * root is a LinearLayout. inflate produces the layout and defers to bind. bind finds ivPlayType,
 * rvHealthList and tvPlayCount by id and throws as soon as one is absent.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class DialogHeadlinesAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayType;

  @NonNull
  public final RecyclerView rvHealthList;

  @NonNull
  public final TextView tvPlayCount;

  private DialogHeadlinesAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayType, @NonNull RecyclerView rvHealthList,
      @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.ivPlayType = ivPlayType;
    this.rvHealthList = rvHealthList;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeadlinesAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so nothing is attached and the root's layout attributes are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeadlinesAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind gets the layout root
    // itself. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_headlines_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeadlinesAlbumBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view being sought, so the exception
    // below names that view. For example, it names R.id.tv_play_count when only that view is
    // missing.
    missingId: {
      id = R.id.iv_play_type;
      ImageView ivPlayType = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayType == null) {
        break missingId;
      }

      id = R.id.rv_health_list;
      RecyclerView rvHealthList = ViewBindings.findChildViewById(rootView, id);
      if (rvHealthList == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new DialogHeadlinesAlbumBinding((LinearLayout) rootView, ivPlayType, rvHealthList,
          tvPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
