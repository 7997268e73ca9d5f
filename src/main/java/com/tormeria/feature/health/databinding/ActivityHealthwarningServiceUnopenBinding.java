/*
 * Binds the activity_healthwarning_service_unopen layout: a LinearLayout root with a title bar,
 * the text views tv1 and tv2, and the tvExperience and tvOpenCount text views. inflate creates the
 * tree and defers to bind. bind resolves the five views, stopping at the first one not found and
 * throwing with its resource name. Otherwise it returns an instance whose final fields keep the
 * same views for its life.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityHealthwarningServiceUnopenBinding implements ViewBinding {
  /**
   * Root is the framework LinearLayout rather than LinearLayoutCompat, and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvOpenCount;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ActivityHealthwarningServiceUnopenBinding(@NonNull LinearLayout rootView,
      @NonNull MyTitleBar mTopBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvExperience, @NonNull TextView tvOpenCount) {
    this.rootView = rootView;
    this.mTopBar = mTopBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvExperience = tvExperience;
    this.tvOpenCount = tvOpenCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthwarningServiceUnopenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthwarningServiceUnopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below keeps the returned root equal to the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_healthwarning_service_unopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthwarningServiceUnopenBinding bind(@NonNull View rootView) {
    int id;
    // XML IDs differ in form from field names: tv_experience maps to tvExperience and tv_openCount
    // to tvOpenCount. Renaming either ID in the layout makes bind throw at that step, with id
    // still holding the old name.
    missingId: {
      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_openCount;
      TextView tvOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenCount == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityHealthwarningServiceUnopenBinding((LinearLayout) rootView, mTopBar, tv1,
          tv2, tvExperience, tvOpenCount);
    }
    // getResourceName yields the full resource name of whichever ID the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
