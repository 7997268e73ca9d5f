/*
 * Binds the view_mini_audio_book_component layout, whose root is a RelativeLayout and whose single
 * required child is the mini_audio_book_title TextView. inflate creates the tree and bind looks up
 * that child; if it is absent, bind throws a NullPointerException naming the id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.howear.R;

/**
 * View binding for the view_mini_audio_book_component.xml layout file.
 * It provides direct references to views in the layout,
 * eliminating the need for findViewById() calls.
 */
public final class ViewMiniAudioBookComponentBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Never null in a built binding, because bind throws before construction when the view is
   * missing.
   */
  public final TextView miniAudioBookTitle;

  private ViewMiniAudioBookComponentBinding(RelativeLayout rootView,
      TextView miniAudioBookTitle) {
    this.rootView = rootView;
    this.miniAudioBookTitle = miniAudioBookTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ViewMiniAudioBookComponentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewMiniAudioBookComponentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. Attaching is a separate addView call, so passing true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.view_mini_audio_book_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only ever name mini_audio_book_title when the exception is
   * thrown.
   */
  public static ViewMiniAudioBookComponentBinding bind(View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.mini_audio_book_title;
      TextView miniAudioBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miniAudioBookTitle == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout after the child is found, so a root of another type fails
      // here with a ClassCastException.
      return new ViewMiniAudioBookComponentBinding((RelativeLayout) rootView, miniAudioBookTitle);
    }
    // The message carries the full resource name from getResourceName rather than the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
