/*
 * Binds the empty_member layout: a ConstraintLayout root holding a TextView, a Guideline and an
 * AppCompatTextView. inflate creates the tree and bind resolves the three children by id. bind
 * returns a holder only when every one is present; otherwise it throws with the first missing id's
 * name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class EmptyMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvite;

  /**
   * Guideline is a layout helper, yet bind still requires it, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private EmptyMemberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnInvite,
      @NonNull Guideline guideline, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.guideline = guideline;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static EmptyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attachment is done by calling addView
    // on it.
    View root = inflater.inflate(R.layout.empty_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookup order btnInvite, guideline, tvEmpty sets which id a failure reports.
    missingId: {
      id = R.id.btnInvite;
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed.
      return new EmptyMemberBinding((ConstraintLayout) rootView, btnInvite, guideline, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
