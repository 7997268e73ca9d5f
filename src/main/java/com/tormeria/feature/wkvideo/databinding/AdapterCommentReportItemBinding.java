/*
 * Wraps the inflated comment report row, a LinearLayout holding one TextView, so callers can reach
 * that text view without repeated lookups. Both inflate overloads end in bind, which checks that
 * the child exists before it builds the binding.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class AdapterCommentReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private AdapterCommentReportItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCommentReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created detached, and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommentReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row itself, and attaching is done by
    // hand below; a true attachToParent with a null parent throws NullPointerException at
    // parent.addView.
    View root = inflater.inflate(R.layout.adapter_comment_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommentReportItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw below, and id still names the missing
    // child at that point; rootView must be a LinearLayout, or the cast on success fails.
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new AdapterCommentReportItemBinding((LinearLayout) rootView, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
