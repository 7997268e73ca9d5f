/*
 * Holds typed references to the views of the view_gpt_result layout: a LinearLayoutCompat root, a
 * remind row with its text, a title text, a result text, a copy text and one plain view. Both
 * inflate overloads end in bind, which resolves every child by ID before it calls the private
 * constructor, so a returned binding has all six children set. A tree lacking any of these IDs
 * makes bind throw rather than return a partial object. The fields are public and final, so
 * callers read them directly once bound.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.gpt.R;

public final class ViewGptResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat addRemindLayout;

  @NonNull
  public final AppCompatTextView tvAddRemind;

  @NonNull
  public final AppCompatTextView tvCollectTitle;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvResultCopy;

  @NonNull
  public final View view;

  private ViewGptResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat addRemindLayout, @NonNull AppCompatTextView tvAddRemind,
      @NonNull AppCompatTextView tvCollectTitle, @NonNull AppCompatTextView tvResult,
      @NonNull AppCompatTextView tvResultCopy, @NonNull View view) {
    this.rootView = rootView;
    this.addRemindLayout = addRemindLayout;
    this.tvAddRemind = tvAddRemind;
    this.tvCollectTitle = tvCollectTitle;
    this.tvResult = tvResult;
    this.tvResultCopy = tvResultCopy;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGptResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGptResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root and not
    // the parent; the parent only lets the inflater derive layout params for that root.
    View root = inflater.inflate(R.layout.view_gpt_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGptResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.add_remind_layout;
      // The search runs below rootView, so the same ID elsewhere in the window is not picked up.
      LinearLayoutCompat addRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (addRemindLayout == null) {
        break missingId;
      }

      id = R.id.tv_add_remind;
      AppCompatTextView tvAddRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemind == null) {
        break missingId;
      }

      id = R.id.tv_collect_title;
      AppCompatTextView tvCollectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectTitle == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_copy;
      AppCompatTextView tvResultCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCopy == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayoutCompat; another root type fails here
      // with ClassCastException even after every child was found.
      return new ViewGptResultBinding((LinearLayoutCompat) rootView, addRemindLayout, tvAddRemind,
          tvCollectTitle, tvResult, tvResultCopy, view);
    }
    // Reached only through a break, with id still holding the ID that was not found;
    // getResourceName turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
