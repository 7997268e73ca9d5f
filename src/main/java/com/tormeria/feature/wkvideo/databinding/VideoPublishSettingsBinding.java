/*
 * Wraps the video publish settings layout and gives callers typed references to its category,
 * description and permission rows, so they need no repeated lookups. Callers get an instance from
 * either inflate overload, or from bind when the view already exists; inflate always ends in bind.
 * bind looks up each child by ID in a fixed order and builds the holder only when all sixteen are
 * found. Every public field is therefore set once and is never null afterwards. The instance holds
 * no state beyond these final references.
 */
package com.tormeria.feature.wkvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.wkvideo.R;

public final class VideoPublishSettingsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayoutCompat because bind
   * casts the passed view to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View categoryLine;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivCategoryIcon;

  @NonNull
  public final AppCompatImageView ivDescIcon;

  @NonNull
  public final AppCompatImageView ivPermissionIcon;

  @NonNull
  public final LinearLayout rlVideoCategory;

  @NonNull
  public final LinearLayout rlVideoDesc;

  @NonNull
  public final LinearLayout rlVideoPermission;

  @NonNull
  public final AppCompatTextView tvCategoryContent;

  @NonNull
  public final AppCompatTextView tvCategoryTitle;

  @NonNull
  public final AppCompatTextView tvDescContent;

  @NonNull
  public final AppCompatTextView tvDescTitle;

  @NonNull
  public final AppCompatTextView tvPermissionContent;

  @NonNull
  public final AppCompatTextView tvPermissionTitle;

  /**
   * Private, so an instance can only come from bind, which has already checked that each argument
   * was found in the layout.
   */
  private VideoPublishSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View categoryLine, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull AppCompatImageView ivArrow3,
      @NonNull AppCompatImageView ivCategoryIcon, @NonNull AppCompatImageView ivDescIcon,
      @NonNull AppCompatImageView ivPermissionIcon, @NonNull LinearLayout rlVideoCategory,
      @NonNull LinearLayout rlVideoDesc, @NonNull LinearLayout rlVideoPermission,
      @NonNull AppCompatTextView tvCategoryContent, @NonNull AppCompatTextView tvCategoryTitle,
      @NonNull AppCompatTextView tvDescContent, @NonNull AppCompatTextView tvDescTitle,
      @NonNull AppCompatTextView tvPermissionContent,
      @NonNull AppCompatTextView tvPermissionTitle) {
    this.rootView = rootView;
    this.categoryLine = categoryLine;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivDescIcon = ivDescIcon;
    this.ivPermissionIcon = ivPermissionIcon;
    this.rlVideoCategory = rlVideoCategory;
    this.rlVideoDesc = rlVideoDesc;
    this.rlVideoPermission = rlVideoPermission;
    this.tvCategoryContent = tvCategoryContent;
    this.tvCategoryTitle = tvCategoryTitle;
    this.tvDescContent = tvDescContent;
    this.tvDescTitle = tvDescTitle;
    this.tvPermissionContent = tvPermissionContent;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPublishSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent-based layout params are built
    // for the root; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPublishSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built against it, but attaching is
    // always refused here and done separately below. When inflate attaches, it returns the parent
    // instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.video_publish_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPublishSettingsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID of the child that
    // was not found.
    int id;
    // Any failed lookup jumps straight to the exception after this block. Lookups run in the
    // listed order, so only the first missing ID is reported: if both ivArrow2 and tvDescTitle are
    // absent, the message names ivArrow2.
    missingId: {
      id = R.id.categoryLine;
      // A null result means no child with this ID exists under rootView, which ends the lookups.
      View categoryLine = ViewBindings.findChildViewById(rootView, id);
      if (categoryLine == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivArrow3;
      AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.ivCategoryIcon;
      AppCompatImageView ivCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryIcon == null) {
        break missingId;
      }

      id = R.id.ivDescIcon;
      AppCompatImageView ivDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDescIcon == null) {
        break missingId;
      }

      id = R.id.ivPermissionIcon;
      AppCompatImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.rlVideoCategory;
      LinearLayout rlVideoCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCategory == null) {
        break missingId;
      }

      id = R.id.rlVideoDesc;
      LinearLayout rlVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoDesc == null) {
        break missingId;
      }

      id = R.id.rlVideoPermission;
      LinearLayout rlVideoPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPermission == null) {
        break missingId;
      }

      id = R.id.tvCategoryContent;
      AppCompatTextView tvCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryContent == null) {
        break missingId;
      }

      id = R.id.tvCategoryTitle;
      AppCompatTextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvDescContent;
      AppCompatTextView tvDescContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDescContent == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      AppCompatTextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionContent;
      AppCompatTextView tvPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionContent == null) {
        break missingId;
      }

      id = R.id.tvPermissionTitle;
      AppCompatTextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayoutCompat.
      return new VideoPublishSettingsBinding((LinearLayoutCompat) rootView, categoryLine, ivArrow1,
          ivArrow2, ivArrow3, ivCategoryIcon, ivDescIcon, ivPermissionIcon, rlVideoCategory,
          rlVideoDesc, rlVideoPermission, tvCategoryContent, tvCategoryTitle, tvDescContent,
          tvDescTitle, tvPermissionContent, tvPermissionTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
