/*
 * Binds the news_daily_home_audio_bar layout. Its LinearLayout root is exposed twice, through
 * getRoot and as newsDailyAudioBar, next to five child views: one cover ImageView and four
 * TextViews. inflate creates the tree and passes its root to bind. bind casts the root first, then
 * looks up the children in order, and fails with a NullPointerException that names the first
 * missing id.
 */
package com.tormeria.feature.newsdaily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.newsdaily.R;

public final class NewsDailyHomeAudioBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout newsDailyAudioBar;

  @NonNull
  public final ImageView newsDailyBarCover;

  @NonNull
  public final TextView newsDailyBarDuration;

  @NonNull
  public final TextView newsDailyBarRecentLabel;

  @NonNull
  public final TextView newsDailyBarSummary;

  @NonNull
  public final TextView newsDailyBarTitle;

  private NewsDailyHomeAudioBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsDailyAudioBar, @NonNull ImageView newsDailyBarCover,
      @NonNull TextView newsDailyBarDuration, @NonNull TextView newsDailyBarRecentLabel,
      @NonNull TextView newsDailyBarSummary, @NonNull TextView newsDailyBarTitle) {
    this.rootView = rootView;
    this.newsDailyAudioBar = newsDailyAudioBar;
    this.newsDailyBarCover = newsDailyBarCover;
    this.newsDailyBarDuration = newsDailyBarDuration;
    this.newsDailyBarRecentLabel = newsDailyBarRecentLabel;
    this.newsDailyBarSummary = newsDailyBarSummary;
    this.newsDailyBarTitle = newsDailyBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDailyHomeAudioBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDailyHomeAudioBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root. When attachToParent is
    // true, the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.news_daily_home_audio_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDailyHomeAudioBarBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
    // once, before any missing child could be reported. findChildViewById never matches rootView
    // itself, which is why the root is taken by cast.
    LinearLayout newsDailyAudioBar = (LinearLayout) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.news_daily_bar_cover;
      // Lookups run in this order. An id found on a view of another class throws
      // ClassCastException at the assignment instead of reaching the missing-id path.
      ImageView newsDailyBarCover = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyBarCover == null) {
        break missingId;
      }

      id = R.id.news_daily_bar_duration;
      TextView newsDailyBarDuration = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyBarDuration == null) {
        break missingId;
      }

      id = R.id.news_daily_bar_recent_label;
      TextView newsDailyBarRecentLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyBarRecentLabel == null) {
        break missingId;
      }

      id = R.id.news_daily_bar_summary;
      TextView newsDailyBarSummary = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyBarSummary == null) {
        break missingId;
      }

      id = R.id.news_daily_bar_title;
      TextView newsDailyBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyBarTitle == null) {
        break missingId;
      }

      // The root goes into the constructor twice, once as rootView and once as newsDailyAudioBar.
      return new NewsDailyHomeAudioBarBinding((LinearLayout) rootView, newsDailyAudioBar,
          newsDailyBarCover, newsDailyBarDuration, newsDailyBarRecentLabel, newsDailyBarSummary,
          newsDailyBarTitle);
    }
    // Names the first missing view, e.g. "com.tormeria.feature.newsdaily:id/news_daily_bar_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
