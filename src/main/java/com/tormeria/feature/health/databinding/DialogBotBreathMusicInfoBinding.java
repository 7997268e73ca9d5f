/*
 * Inflates or wraps the dialog_bot_breath_music_info layout, exposing its FrameLayout root, a
 * btnKnow text view, an llContent LinearLayoutCompat and a tvName text view. Both inflate
 * overloads funnel into bind. bind validates the children in order and constructs the binding only
 * if every one is present; otherwise it throws with the first missing resource name.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.health.R;

public final class DialogBotBreathMusicInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances come only from bind, which guarantees all three children are non-null.
   */
  private DialogBotBreathMusicInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnKnow,
      @NonNull LinearLayoutCompat llContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.llContent = llContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBotBreathMusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root's layout params come only from
    // its own attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBotBreathMusicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent is used only for layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bot_breath_music_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBotBreathMusicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnKnow;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      // llContent must actually be a LinearLayoutCompat, since the result is assigned to that
      // type; a different class throws ClassCastException instead of taking the missing-view path.
      id = R.id.llContent;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the root element to be a FrameLayout.
      return new DialogBotBreathMusicInfoBinding((FrameLayout) rootView, btnKnow, llContent, tvName);
    }
    // If btnKnow is present but llContent and tvName are both absent, this reports llContent,
    // because it is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
