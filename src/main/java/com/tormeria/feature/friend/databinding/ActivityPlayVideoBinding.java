/*
 * Gives typed access to the activity_play_video layout: a LinearLayout root and a VideoView found
 * under the ID play_video_vv. The inflate overloads create the views and pass the root to bind.
 * bind fails fast with a NullPointerException naming the ID when the VideoView is absent.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityPlayVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView playVideoVv;

  /**
   * Private constructor, reached only through bind once the VideoView lookup has returned
   * non-null.
   */
  private ActivityPlayVideoBinding(@NonNull LinearLayout rootView, @NonNull VideoView playVideoVv) {
    this.rootView = rootView;
    this.playVideoVv = playVideoVv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional attach is done by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_play_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The single lookup either yields the VideoView and returns, or breaks to the code after the
    // block with id unchanged.
    missingId: {
      id = R.id.play_video_vv;
      VideoView playVideoVv = ViewBindings.findChildViewById(rootView, id);
      if (playVideoVv == null) {
        break missingId;
      }

      // Cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException.
      return new ActivityPlayVideoBinding((LinearLayout) rootView, playVideoVv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
