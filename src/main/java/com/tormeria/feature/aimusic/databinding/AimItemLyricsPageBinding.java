/*
 * Binds the aim_item_lyrics_page layout: a LinearLayout root, also exposed as lineContainer,
 * containing a seek box, a seek image, and line and line-time texts. bind resolves ivSeek,
 * seekBox, tvLine and tvLineTime in that order, breaking out at the first missing one. The inflate
 * overloads feed it a freshly inflated root.
 */
package com.tormeria.feature.aimusic.databinding;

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

import com.tormeria.feature.aimusic.R;

public final class AimItemLyricsPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeek;

  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final LinearLayout seekBox;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvLineTime;

  private AimItemLyricsPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeek,
      @NonNull LinearLayout lineContainer, @NonNull LinearLayout seekBox, @NonNull TextView tvLine,
      @NonNull TextView tvLineTime) {
    this.rootView = rootView;
    this.ivSeek = ivSeek;
    this.lineContainer = lineContainer;
    this.seekBox = seekBox;
    this.tvLine = tvLine;
    this.tvLineTime = tvLineTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AimItemLyricsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AimItemLyricsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root its layout params;
    // addView runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.aim_item_lyrics_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AimItemLyricsPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSeek;
      ImageView ivSeek = ViewBindings.findChildViewById(rootView, id);
      if (ivSeek == null) {
        break missingId;
      }

      // lineContainer is the root itself, cast rather than looked up, because the child search
      // cannot match the root. It sits between lookups but never breaks out, so if seekBox is
      // missing, id correctly holds seekBox's id.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.seekBox;
      LinearLayout seekBox = ViewBindings.findChildViewById(rootView, id);
      if (seekBox == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvLineTime;
      TextView tvLineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTime == null) {
        break missingId;
      }

      // The root is cast a second time here, so lineContainer and getRoot return the same
      // LinearLayout.
      return new AimItemLyricsPageBinding((LinearLayout) rootView, ivSeek, lineContainer, seekBox,
          tvLine, tvLineTime);
    }
    // Only a null lookup reaches this point, so the message names one of the four searched ids and
    // never lineContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
