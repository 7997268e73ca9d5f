/*
 * Binds the activity_religion layout: five image views, their navigation container, a
 * FragmentContainerView, a title bar and the ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up each ID in a fixed order and throws with the name of the first one missing.
 * Unlike the other lookups, the root cast sits between the content-view lookup and the title
 * lookup. When everything is found, the private constructor receives every view in a single call.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivityReligionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, parameters and lookups are ordered alphabetically by name, so Five comes before Four
   * and One, not in numeric order.
   */
  @NonNull
  public final AppCompatImageView religionBottomFive;

  @NonNull
  public final AppCompatImageView religionBottomFour;

  @NonNull
  public final ConstraintLayout religionBottomNavigate;

  @NonNull
  public final AppCompatImageView religionBottomOne;

  @NonNull
  public final AppCompatImageView religionBottomThree;

  @NonNull
  public final AppCompatImageView religionBottomTwo;

  /**
   * A FragmentContainerView; this binding only holds the reference, and whatever shows fragments
   * in it does so outside this class.
   */
  @NonNull
  public final FragmentContainerView religionContentView;

  /**
   * The same instance as rootView, since it is obtained by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout religionParentLayout;

  @NonNull
  public final MyTitleBar religionTitle;

  /**
   * Private, and reached only after every lookup in bind has returned non-null.
   */
  private ActivityReligionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView religionBottomFive,
      @NonNull AppCompatImageView religionBottomFour,
      @NonNull ConstraintLayout religionBottomNavigate,
      @NonNull AppCompatImageView religionBottomOne,
      @NonNull AppCompatImageView religionBottomThree,
      @NonNull AppCompatImageView religionBottomTwo,
      @NonNull FragmentContainerView religionContentView,
      @NonNull ConstraintLayout religionParentLayout, @NonNull MyTitleBar religionTitle) {
    this.rootView = rootView;
    this.religionBottomFive = religionBottomFive;
    this.religionBottomFour = religionBottomFour;
    this.religionBottomNavigate = religionBottomNavigate;
    this.religionBottomOne = religionBottomOne;
    this.religionBottomThree = religionBottomThree;
    this.religionBottomTwo = religionBottomTwo;
    this.religionContentView = religionContentView;
    this.religionParentLayout = religionParentLayout;
    this.religionTitle = religionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReligionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReligionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach=false gives the root matching LayoutParams; the attach itself
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_religion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReligionBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null breaks out, so at most one missing ID is ever reported.
    missingId: {
      id = R.id.religion_bottom_five;
      AppCompatImageView religionBottomFive = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomFive == null) {
        break missingId;
      }

      id = R.id.religion_bottom_four;
      AppCompatImageView religionBottomFour = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomFour == null) {
        break missingId;
      }

      id = R.id.religion_bottom_navigate;
      ConstraintLayout religionBottomNavigate = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomNavigate == null) {
        break missingId;
      }

      id = R.id.religion_bottom_one;
      AppCompatImageView religionBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomOne == null) {
        break missingId;
      }

      id = R.id.religion_bottom_three;
      AppCompatImageView religionBottomThree = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomThree == null) {
        break missingId;
      }

      id = R.id.religion_bottom_two;
      AppCompatImageView religionBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (religionBottomTwo == null) {
        break missingId;
      }

      id = R.id.religion_content_view;
      FragmentContainerView religionContentView = ViewBindings.findChildViewById(rootView, id);
      if (religionContentView == null) {
        break missingId;
      }

      // The cast runs before the title lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the title is also missing.
      ConstraintLayout religionParentLayout = (ConstraintLayout) rootView;

      id = R.id.religion_title;
      // This lookup runs last, so its failure is reported only after all the other children and
      // the root cast have passed.
      MyTitleBar religionTitle = ViewBindings.findChildViewById(rootView, id);
      if (religionTitle == null) {
        break missingId;
      }

      // Five of the arguments share the type AppCompatImageView, so a swapped order compiles
      // silently; keep it matched to the constructor's parameters.
      return new ActivityReligionBinding((ConstraintLayout) rootView, religionBottomFive,
          religionBottomFour, religionBottomNavigate, religionBottomOne, religionBottomThree,
          religionBottomTwo, religionContentView, religionParentLayout, religionTitle);
    }
    // For example, with religion_title absent, id holds R.id.religion_title, giving a name of the
    // form package:id/religion_title in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
