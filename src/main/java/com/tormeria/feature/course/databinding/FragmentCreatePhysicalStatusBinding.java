/*
 * Binds the fragment_create_physical_status layout, rooted at a ConstraintLayout, to 26 typed
 * fields. These are an inner content layout, title and description text, numbered icon views and
 * layouts, two numbered physical panels, three value labels and a save view. bind resolves each
 * field by id in alphabetical order, breaks out at the first absent one to throw with its resource
 * name, and calls the private constructor only when all 26 are found. The inflate overloads only
 * create the tree and attach it on request before delegating to bind, so every instance has passed
 * the same checks.
 */
package com.tormeria.feature.course.databinding;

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

import com.tormeria.feature.course.R;

public final class FragmentCreatePhysicalStatusBinding implements ViewBinding {
  /**
   * Root of the tree and the only view not found by id; the lookups search the views beneath it,
   * so it is a separate object from contentLayout even though both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView createDesc;

  @NonNull
  public final AppCompatTextView createTitle;

  @NonNull
  public final AppCompatTextView iconDesc1;

  @NonNull
  public final AppCompatTextView iconDesc2;

  @NonNull
  public final AppCompatTextView iconDesc3;

  @NonNull
  public final AppCompatTextView iconDesc4;

  @NonNull
  public final AppCompatImageView iconIv1;

  @NonNull
  public final AppCompatImageView iconIv2;

  @NonNull
  public final AppCompatImageView iconIv3;

  @NonNull
  public final AppCompatImageView iconIv4;

  /**
   * There are only two labels against four descriptions, images and layouts; index n of each
   * numbered family is found separately, with no check that matching numbers belong together.
   */
  @NonNull
  public final AppCompatTextView iconLabel1;

  @NonNull
  public final AppCompatTextView iconLabel2;

  /**
   * iconLayout has no number and is a separate lookup from iconLayout1 to iconLayout4; the code
   * does not check that those four sit inside it.
   */
  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final LinearLayoutCompat iconLayout1;

  @NonNull
  public final LinearLayoutCompat iconLayout2;

  @NonNull
  public final LinearLayoutCompat iconLayout3;

  @NonNull
  public final LinearLayoutCompat iconLayout4;

  @NonNull
  public final AppCompatImageView physicalBg1;

  @NonNull
  public final AppCompatImageView physicalBg2;

  @NonNull
  public final LinearLayoutCompat physicalLayout1;

  @NonNull
  public final LinearLayoutCompat physicalLayout2;

  @NonNull
  public final AppCompatTextView save;

  @NonNull
  public final AppCompatTextView value1;

  @NonNull
  public final AppCompatTextView value2;

  @NonNull
  public final AppCompatTextView value3;

  /**
   * Private, with bind as the only caller. bind passes the root first and then the 26 children in
   * alphabetical field order, matching this parameter list.
   */
  private FragmentCreatePhysicalStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView createDesc,
      @NonNull AppCompatTextView createTitle, @NonNull AppCompatTextView iconDesc1,
      @NonNull AppCompatTextView iconDesc2, @NonNull AppCompatTextView iconDesc3,
      @NonNull AppCompatTextView iconDesc4, @NonNull AppCompatImageView iconIv1,
      @NonNull AppCompatImageView iconIv2, @NonNull AppCompatImageView iconIv3,
      @NonNull AppCompatImageView iconIv4, @NonNull AppCompatTextView iconLabel1,
      @NonNull AppCompatTextView iconLabel2, @NonNull LinearLayoutCompat iconLayout,
      @NonNull LinearLayoutCompat iconLayout1, @NonNull LinearLayoutCompat iconLayout2,
      @NonNull LinearLayoutCompat iconLayout3, @NonNull LinearLayoutCompat iconLayout4,
      @NonNull AppCompatImageView physicalBg1, @NonNull AppCompatImageView physicalBg2,
      @NonNull LinearLayoutCompat physicalLayout1, @NonNull LinearLayoutCompat physicalLayout2,
      @NonNull AppCompatTextView save, @NonNull AppCompatTextView value1,
      @NonNull AppCompatTextView value2, @NonNull AppCompatTextView value3) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.createDesc = createDesc;
    this.createTitle = createTitle;
    this.iconDesc1 = iconDesc1;
    this.iconDesc2 = iconDesc2;
    this.iconDesc3 = iconDesc3;
    this.iconDesc4 = iconDesc4;
    this.iconIv1 = iconIv1;
    this.iconIv2 = iconIv2;
    this.iconIv3 = iconIv3;
    this.iconIv4 = iconIv4;
    this.iconLabel1 = iconLabel1;
    this.iconLabel2 = iconLabel2;
    this.iconLayout = iconLayout;
    this.iconLayout1 = iconLayout1;
    this.iconLayout2 = iconLayout2;
    this.iconLayout3 = iconLayout3;
    this.iconLayout4 = iconLayout4;
    this.physicalBg1 = physicalBg1;
    this.physicalBg2 = physicalBg2;
    this.physicalLayout1 = physicalLayout1;
    this.physicalLayout2 = physicalLayout2;
    this.save = save;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatePhysicalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatePhysicalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and the attach step is handled by addView below, after inflation has finished.
    View root = inflater.inflate(R.layout.fragment_create_physical_status, parent, false);
    // attachToParent set to true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatePhysicalStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error message.
    int id;
    // The block's normal exit is the return at its end, so the lines after it run only after a
    // break; id is assigned before every break, so it names the view that failed.
    missingId: {
      id = R.id.content_layout;
      // The generic lookup's result is cast to ConstraintLayout at this assignment, so a view with
      // this id but another class throws ClassCastException instead of breaking out. The same
      // holds for each lookup below.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.create_desc;
      AppCompatTextView createDesc = ViewBindings.findChildViewById(rootView, id);
      if (createDesc == null) {
        break missingId;
      }

      id = R.id.create_title;
      AppCompatTextView createTitle = ViewBindings.findChildViewById(rootView, id);
      if (createTitle == null) {
        break missingId;
      }

      // The four icon_desc ids are checked from 1 through 4, so if icon_desc_2 and icon_desc_4 are
      // both absent, the message names icon_desc_2.
      id = R.id.icon_desc_1;
      AppCompatTextView iconDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc1 == null) {
        break missingId;
      }

      id = R.id.icon_desc_2;
      AppCompatTextView iconDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc2 == null) {
        break missingId;
      }

      id = R.id.icon_desc_3;
      AppCompatTextView iconDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc3 == null) {
        break missingId;
      }

      id = R.id.icon_desc_4;
      AppCompatTextView iconDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc4 == null) {
        break missingId;
      }

      id = R.id.icon_iv_1;
      AppCompatImageView iconIv1 = ViewBindings.findChildViewById(rootView, id);
      if (iconIv1 == null) {
        break missingId;
      }

      id = R.id.icon_iv_2;
      AppCompatImageView iconIv2 = ViewBindings.findChildViewById(rootView, id);
      if (iconIv2 == null) {
        break missingId;
      }

      id = R.id.icon_iv_3;
      AppCompatImageView iconIv3 = ViewBindings.findChildViewById(rootView, id);
      if (iconIv3 == null) {
        break missingId;
      }

      id = R.id.icon_iv_4;
      AppCompatImageView iconIv4 = ViewBindings.findChildViewById(rootView, id);
      if (iconIv4 == null) {
        break missingId;
      }

      id = R.id.icon_label_1;
      AppCompatTextView iconLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel1 == null) {
        break missingId;
      }

      id = R.id.icon_label_2;
      AppCompatTextView iconLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel2 == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.icon_layout_1;
      LinearLayoutCompat iconLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout1 == null) {
        break missingId;
      }

      id = R.id.icon_layout_2;
      LinearLayoutCompat iconLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout2 == null) {
        break missingId;
      }

      id = R.id.icon_layout_3;
      LinearLayoutCompat iconLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout3 == null) {
        break missingId;
      }

      id = R.id.icon_layout_4;
      LinearLayoutCompat iconLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout4 == null) {
        break missingId;
      }

      // The physical_bg ids come after all the icon ids, so an absent physical view is reported
      // only when every icon view was found.
      id = R.id.physical_bg_1;
      AppCompatImageView physicalBg1 = ViewBindings.findChildViewById(rootView, id);
      if (physicalBg1 == null) {
        break missingId;
      }

      id = R.id.physical_bg_2;
      AppCompatImageView physicalBg2 = ViewBindings.findChildViewById(rootView, id);
      if (physicalBg2 == null) {
        break missingId;
      }

      id = R.id.physical_layout_1;
      LinearLayoutCompat physicalLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (physicalLayout1 == null) {
        break missingId;
      }

      id = R.id.physical_layout_2;
      LinearLayoutCompat physicalLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (physicalLayout2 == null) {
        break missingId;
      }

      // save is typed as a text view, so the view carrying this id must be an AppCompatTextView or
      // a subclass of it.
      id = R.id.save;
      AppCompatTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // value_1 to value_3 are the last lookups, so they are reached only when all 23 views before
      // them exist.
      id = R.id.value_1;
      AppCompatTextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      id = R.id.value_2;
      AppCompatTextView value2 = ViewBindings.findChildViewById(rootView, id);
      if (value2 == null) {
        break missingId;
      }

      id = R.id.value_3;
      AppCompatTextView value3 = ViewBindings.findChildViewById(rootView, id);
      if (value3 == null) {
        break missingId;
      }

      // The root cast runs only after all 26 lookups succeed, so an absent child is reported
      // before a root of another type fails here with ClassCastException.
      return new FragmentCreatePhysicalStatusBinding((ConstraintLayout) rootView, contentLayout,
          createDesc, createTitle, iconDesc1, iconDesc2, iconDesc3, iconDesc4, iconIv1, iconIv2,
          iconIv3, iconIv4, iconLabel1, iconLabel2, iconLayout, iconLayout1, iconLayout2, iconLayout3,
          iconLayout4, physicalBg1, physicalBg2, physicalLayout1, physicalLayout2, save, value1, value2,
          value3);
    }
    // Resolves the failing id to its resource name, for example the value_3 entry when that is the
    // only absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
