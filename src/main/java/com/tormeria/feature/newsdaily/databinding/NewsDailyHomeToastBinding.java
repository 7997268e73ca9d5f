/*
 * Binds the news_daily_home_toast layout, which has a FrameLayout root and one TextView child; the
 * root is exposed through getRoot and as newsDailyToastRoot. inflate builds the tree, and bind
 * casts the root, then looks up the text view. If the text view is absent, bind throws a
 * NullPointerException carrying its resource name.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsDailyHomeToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout newsDailyToastRoot;

  @NonNull
  public final TextView newsDailyToastText;

  private NewsDailyHomeToastBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newsDailyToastRoot, @NonNull TextView newsDailyToastText) {
    this.rootView = rootView;
    this.newsDailyToastRoot = newsDailyToastRoot;
    this.newsDailyToastText = newsDailyToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDailyHomeToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDailyHomeToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, reaches bind. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_daily_home_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDailyHomeToastBinding bind(@NonNull View rootView) {
    // Taken by cast, not lookup, because findChildViewById searches only below rootView; a root of
    // another class throws ClassCastException here.
    FrameLayout newsDailyToastRoot = (FrameLayout) rootView;

    // Leaves the block with the id of the view that is missing.
    int id;
    missingId: {
      id = R.id.news_daily_toast_text;
      TextView newsDailyToastText = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyToastText == null) {
        break missingId;
      }

      return new NewsDailyHomeToastBinding((FrameLayout) rootView, newsDailyToastRoot,
          newsDailyToastText);
    }
    // For the one id checked, this yields a name such as
    // com.tormeria.feature.newsdaily:id/news_daily_toast_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
