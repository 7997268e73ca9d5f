/*
 * Wraps the item_audio layout, holding its CheckBox, three TextViews, an inner LinearLayout and a
 * MyImageView in final fields under a LinearLayout root. inflate inflates the layout and, if
 * asked, adds it to parent itself before calling bind. bind resolves six ids in order and throws a
 * NullPointerException naming the first one it cannot find, so a binding never has a null field.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.MyImageView;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox audioCb;

  @NonNull
  public final TextView audioDate;

  @NonNull
  public final LinearLayout audioItemLl;

  @NonNull
  public final MyImageView audioIv;

  @NonNull
  public final TextView audioSize;

  @NonNull
  public final TextView audioTitle;

  /**
   * Private, so the only way to get an instance is through bind's complete lookup; getRoot returns
   * the rootView stored here.
   */
  private ItemAudioBinding(@NonNull LinearLayout rootView, @NonNull CheckBox audioCb,
      @NonNull TextView audioDate, @NonNull LinearLayout audioItemLl, @NonNull MyImageView audioIv,
      @NonNull TextView audioSize, @NonNull TextView audioTitle) {
    this.rootView = rootView;
    this.audioCb = audioCb;
    this.audioDate = audioDate;
    this.audioItemLl = audioItemLl;
    this.audioIv = audioIv;
    this.audioSize = audioSize;
    this.audioTitle = audioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's layout_ attributes are not turned into layout params until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root rather than parent, which is
    // the view bind must search.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    // The attach happens after inflation, so parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order of checks is audio_cb, audio_date, audio_item_ll, audio_iv, audio_size, audio_title; a
    // break leaves id on the first failure.
    missingId: {
      id = R.id.audio_cb;
      CheckBox audioCb = ViewBindings.findChildViewById(rootView, id);
      if (audioCb == null) {
        break missingId;
      }

      id = R.id.audio_date;
      TextView audioDate = ViewBindings.findChildViewById(rootView, id);
      if (audioDate == null) {
        break missingId;
      }

      // audioItemLl is a LinearLayout found by id like any other child and is stored separately
      // from the LinearLayout root.
      id = R.id.audio_item_ll;
      LinearLayout audioItemLl = ViewBindings.findChildViewById(rootView, id);
      if (audioItemLl == null) {
        break missingId;
      }

      id = R.id.audio_iv;
      // findChildViewById returns the type this variable asks for, so the view with this id must
      // really be a MyImageView or the assignment fails with ClassCastException.
      MyImageView audioIv = ViewBindings.findChildViewById(rootView, id);
      if (audioIv == null) {
        break missingId;
      }

      id = R.id.audio_size;
      TextView audioSize = ViewBindings.findChildViewById(rootView, id);
      if (audioSize == null) {
        break missingId;
      }

      id = R.id.audio_title;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a LinearLayout for the cast.
      return new ItemAudioBinding((LinearLayout) rootView, audioCb, audioDate, audioItemLl, audioIv,
          audioSize, audioTitle);
    }
    // The id left by the failed step is resolved to its resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
