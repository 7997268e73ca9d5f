/*
 * Gives typed access to the LinearLayoutCompat root and the two text views of the
 * dialog_publishing_alert layout. The inflate overloads build the tree and pass it to bind. bind
 * finds both children by id before the private constructor runs, and throws naming the id of any
 * child it cannot find.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class DialogPublishingAlertBinding implements ViewBinding {
  /**
   * bind casts the top view to LinearLayoutCompat, so a tree with another root type fails there.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogPublishingAlertBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not parent, is returned. parent only supplies layout
    // params, and the root is added to it below when asked.
    View root = inflater.inflate(R.layout.dialog_publishing_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishingAlertBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below with its id.
    int id;
    missingId: {
      // tvConfirm is checked before tvContent, so if both are absent the message names tvConfirm.
      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogPublishingAlertBinding((LinearLayoutCompat) rootView, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
