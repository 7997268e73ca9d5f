/*
 * Binds the screen that shares a sport record. Its root is a LinearLayoutCompat, and it holds a
 * MyTitleBar, a share container, three images and nine text views for name, description, logo and
 * sport details. Both inflate overloads pass the inflated root to bind. bind looks up the thirteen
 * ids one after another and constructs the holder only when all are present. On the first absent
 * id it throws a NullPointerException naming that id, and the views after it are never looked up.
 * The fields are final and public, so callers read them directly after binding.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.sport.R;

/**
 * Instances exist only through bind, since the constructor is private, so every field refers to a
 * view found under the bound root.
 */
public final class ActivitySportRecordShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatTextView desc;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final AppCompatTextView logoName;

  /**
   * MyTitleBar is a custom view from the commonui module. It is found like the others, and the
   * generic lookup casts it to this type on assignment.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Held alongside its own child views, which are each looked up from the root, not from this
   * layout.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final AppCompatTextView sportData;

  @NonNull
  public final AppCompatTextView sportDataUnit;

  @NonNull
  public final AppCompatTextView sportRecordName;

  @NonNull
  public final AppCompatTextView sportTime;

  @NonNull
  public final AppCompatTextView sportType;

  private ActivitySportRecordShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView bg, @NonNull AppCompatTextView desc,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView logoIcon,
      @NonNull AppCompatTextView logoName, @NonNull MyTitleBar mTopBar,
      @NonNull AppCompatTextView name, @NonNull ConstraintLayout shareLayout,
      @NonNull AppCompatTextView sportData, @NonNull AppCompatTextView sportDataUnit,
      @NonNull AppCompatTextView sportRecordName, @NonNull AppCompatTextView sportTime,
      @NonNull AppCompatTextView sportType) {
    this.rootView = rootView;
    this.bg = bg;
    this.desc = desc;
    this.icon = icon;
    this.logoIcon = logoIcon;
    this.logoName = logoName;
    this.mTopBar = mTopBar;
    this.name = name;
    this.shareLayout = shareLayout;
    this.sportData = sportData;
    this.sportDataUnit = sportDataUnit;
    this.sportRecordName = sportRecordName;
    this.sportTime = sportTime;
    this.sportType = sportType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are applied and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then attached by addView when requested, so parent is required
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_record_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordShareBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Every lookup below breaks to the throw on a null result. The order decides which id is
    // reported when several are missing; bg is checked first and sport_type last.
    missingId: {
      id = R.id.bg;
      // findChildViewById searches below the root's children and returns null when no view has the
      // id, which the check after it relies on.
      AppCompatImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.logo_name;
      AppCompatTextView logoName = ViewBindings.findChildViewById(rootView, id);
      if (logoName == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.sport_data;
      AppCompatTextView sportData = ViewBindings.findChildViewById(rootView, id);
      if (sportData == null) {
        break missingId;
      }

      id = R.id.sport_data_unit;
      AppCompatTextView sportDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportDataUnit == null) {
        break missingId;
      }

      id = R.id.sport_record_name;
      AppCompatTextView sportRecordName = ViewBindings.findChildViewById(rootView, id);
      if (sportRecordName == null) {
        break missingId;
      }

      id = R.id.sport_time;
      AppCompatTextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_type;
      AppCompatTextView sportType = ViewBindings.findChildViewById(rootView, id);
      if (sportType == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat only after all thirteen lookups pass. A different
      // root type throws ClassCastException here.
      return new ActivitySportRecordShareBinding((LinearLayoutCompat) rootView, bg, desc, icon,
          logoIcon, logoName, mTopBar, name, shareLayout, sportData, sportDataUnit, sportRecordName,
          sportTime, sportType);
    }
    // id holds the failed lookup, which getResourceName turns into a package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
