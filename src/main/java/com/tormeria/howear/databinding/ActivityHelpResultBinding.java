/*
 * Holds the three required views of the activity_help_result layout, issueCode, ivCvFeedback and
 * mTopBar, beside its root LinearLayoutCompat. inflate creates the tree and hands it to bind,
 * which looks each view up by ID. If one is absent, bind throws with the missing ID's name, so a
 * constructed instance has no null fields.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityHelpResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView issueCode;

  @NonNull
  public final ImageView ivCvFeedback;

  @NonNull
  public final MyTitleBar mTopBar;

  private ActivityHelpResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView issueCode, @NonNull ImageView ivCvFeedback, @NonNull MyTitleBar mTopBar) {
    this.rootView = rootView;
    this.issueCode = issueCode;
    this.ivCvFeedback = ivCvFeedback;
    this.mTopBar = mTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent is passed only for layout params. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpResultBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.issue_code;
      TextView issueCode = ViewBindings.findChildViewById(rootView, id);
      if (issueCode == null) {
        break missingId;
      }

      id = R.id.iv_cv_feedback;
      ImageView ivCvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCvFeedback == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed; after the three lookups
      // pass, a different root type fails here instead.
      return new ActivityHelpResultBinding((LinearLayoutCompat) rootView, issueCode, ivCvFeedback,
          mTopBar);
    }
    // Because id is assigned before each lookup, it holds the one that came back null when control
    // arrives here; getResourceName makes it readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
