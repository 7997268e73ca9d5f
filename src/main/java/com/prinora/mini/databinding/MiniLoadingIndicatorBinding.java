/*
 * Binds the mini_loading_indicator layout, a RelativeLayout root with an icon, a progress ring and
 * a title, into final typed fields. Callers either inflate it, which builds the tree and forwards
 * to bind, or pass an already inflated root straight to bind. Both reach the same lookup, which
 * yields a complete binding or an exception.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;
import com.prinora.mini.widget.CircleImageView;

public final class MiniLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the view declared under indicator_icon must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView indicatorIcon;

  @NonNull
  public final ProgressBar indicatorRing;

  @NonNull
  public final TextView indicatorTitle;

  private MiniLoadingIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView indicatorIcon, @NonNull ProgressBar indicatorRing,
      @NonNull TextView indicatorTitle) {
    this.rootView = rootView;
    this.indicatorIcon = indicatorIcon;
    this.indicatorRing = indicatorRing;
    this.indicatorTitle = indicatorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mini_loading_indicator, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating detached means parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniLoadingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_icon;
      CircleImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.indicator_ring;
      ProgressBar indicatorRing = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRing == null) {
        break missingId;
      }

      id = R.id.indicator_title;
      TextView indicatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTitle == null) {
        break missingId;
      }

      return new MiniLoadingIndicatorBinding((RelativeLayout) rootView, indicatorIcon,
          indicatorRing, indicatorTitle);
    }
    // Reached only by a break; id then holds indicator_icon, indicator_ring or indicator_title,
    // whichever was looked up last and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
