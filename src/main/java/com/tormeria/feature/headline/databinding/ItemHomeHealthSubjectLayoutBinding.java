/*
 * Inflates or wraps the item_home_health_subject_layout layout and exposes its play image, a plain
 * line view and two text views as typed fields. Both inflate overloads pass the inflated root to
 * bind. bind resolves the four children by ID and builds the holder via the private constructor,
 * or throws a NullPointerException naming the first absent child.
 */
package com.tormeria.feature.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.headline.R;

public final class ItemHomeHealthSubjectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Bound as a plain View, so any view class carrying the line ID satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectLogo;

  private ItemHomeHealthSubjectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlay, @NonNull View line, @NonNull TextView tvSubject,
      @NonNull TextView tvSubjectLogo) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.line = line;
    this.tvSubject = tvSubject;
    this.tvSubjectLogo = tvSubjectLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHealthSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHealthSubjectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view joins the parent solely through the
    // addView call below.
    View root = inflater.inflate(R.layout.item_home_health_subject_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHealthSubjectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: iv_play, line, tv_subject, then tv_subject_logo. The first null
    // result breaks out with id still naming that child.
    missingId: {
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_subject_logo;
      TextView tvSubjectLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectLogo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, which keeps the @NonNull fields
      // true.
      return new ItemHomeHealthSubjectLayoutBinding((ConstraintLayout) rootView, ivPlay, line,
          tvSubject, tvSubjectLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
