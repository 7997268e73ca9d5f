/*
 * Binds the dialog_summary_end layout's cancel and content text views and a LottieAnimationView to
 * fields. inflate creates the tree and delegates to bind. bind looks the three views up under the
 * root in order and builds the binding only when none is missing; a missing one raises
 * NullPointerException naming its resource.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;

public final class DialogSummaryEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogSummaryCancel;

  @NonNull
  public final AppCompatTextView dialogSummaryContent;

  @NonNull
  public final LottieAnimationView mSummaryBk;

  private DialogSummaryEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogSummaryCancel,
      @NonNull AppCompatTextView dialogSummaryContent, @NonNull LottieAnimationView mSummaryBk) {
    this.rootView = rootView;
    this.dialogSummaryCancel = dialogSummaryCancel;
    this.dialogSummaryContent = dialogSummaryContent;
    this.mSummaryBk = mSummaryBk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSummaryEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSummaryEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-based layout params without
    // adding it; the branch below adds it and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_summary_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSummaryEndBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.dialog_summary_cancel;
      AppCompatTextView dialogSummaryCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSummaryCancel == null) {
        break missingId;
      }

      id = R.id.dialog_summary_content;
      AppCompatTextView dialogSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogSummaryContent == null) {
        break missingId;
      }

      // Checked last, so if it and dialog_summary_content are both missing, the error names
      // dialog_summary_content.
      id = R.id.m_summary_bk;
      // A view with this id that is not a LottieAnimationView fails the implicit cast on
      // assignment with ClassCastException.
      LottieAnimationView mSummaryBk = ViewBindings.findChildViewById(rootView, id);
      if (mSummaryBk == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is another
      // type.
      return new DialogSummaryEndBinding((ConstraintLayout) rootView, dialogSummaryCancel,
          dialogSummaryContent, mSummaryBk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
