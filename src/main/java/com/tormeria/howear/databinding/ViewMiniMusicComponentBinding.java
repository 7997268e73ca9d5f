/*
 * Binds the view_mini_music_component layout to a holder for its root RelativeLayout and one title
 * TextView. Both inflate overloads end in bind, which looks the title up by id under the root. It
 * either builds the holder or throws a NullPointerException naming the missing id, so any holder
 * that exists has every field set. The fields are final, so the holder keeps pointing at the same
 * views for its whole life.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

public final class ViewMiniMusicComponentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView miniMusicTitle;

  private ViewMiniMusicComponentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView miniMusicTitle) {
    this.rootView = rootView;
    this.miniMusicTitle = miniMusicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiniMusicComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiniMusicComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters while the attach step
    // below stays optional; attachToParent true therefore needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_mini_music_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiniMusicComponentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.mini_music_title;
      TextView miniMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (miniMusicTitle == null) {
        break missingId;
      }

      return new ViewMiniMusicComponentBinding((RelativeLayout) rootView, miniMusicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
