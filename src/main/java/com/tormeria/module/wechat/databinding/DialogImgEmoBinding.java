/*
 * Binds the dialog_img_emo layout, whose root holds a progress bar and a title text, to typed
 * fields. Both inflate overloads pass the tree to bind, which checks the two ids in order and
 * throws a NullPointerException naming the first absent one.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.wechat.R;

public final class DialogImgEmoBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ProgressBar progressBar;

  public final AppCompatTextView tvTitle;

  private DialogImgEmoBinding(LinearLayoutCompat rootView, ProgressBar progressBar,
      AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout parameters are not resolved against any container.
   */
  public static DialogImgEmoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogImgEmoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_img_emo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. So a null result for progress_bar reports progress_bar, and
   * tv_title is never searched.
   */
  public static DialogImgEmoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogImgEmoBinding((LinearLayoutCompat) rootView, progressBar, tvTitle);
    }
    // Only reached by a break. getResourceName turns the id into its full package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
