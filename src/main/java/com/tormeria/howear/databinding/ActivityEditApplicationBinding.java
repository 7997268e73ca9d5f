/*
 * Inflates or wraps the activity_edit_application layout and exposes eleven of its descendant
 * views as typed final fields beside the FrameLayout root. Both inflate overloads pass the new
 * view tree to bind. bind looks each view up by resource ID in a fixed order and builds the object
 * only after every lookup succeeds. Callers therefore get either a fully populated binding or an
 * exception, never an instance with a null field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityEditApplicationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as FrameLayout, a type that bind enforces with its
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAiTools;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final RecyclerView cvMenu;

  @NonNull
  public final RecyclerView hMenu;

  @NonNull
  public final ConstraintLayout imageViewTop;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView textAi;

  @NonNull
  public final TextView textCommon;

  @NonNull
  public final TextView textViewHome;

  /**
   * Private, so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private ActivityEditApplicationBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAiTools, @NonNull ConstraintLayout clFunction,
      @NonNull RecyclerView cvMenu, @NonNull RecyclerView hMenu,
      @NonNull ConstraintLayout imageViewTop, @NonNull LinearLayout llCheck,
      @NonNull MyTitleBar mTopBar, @NonNull RecyclerView rvMenu, @NonNull TextView textAi,
      @NonNull TextView textCommon, @NonNull TextView textViewHome) {
    this.rootView = rootView;
    this.clAiTools = clAiTools;
    this.clFunction = clFunction;
    this.cvMenu = cvMenu;
    this.hMenu = hMenu;
    this.imageViewTop = imageViewTop;
    this.llCheck = llCheck;
    this.mTopBar = mTopBar;
    this.rvMenu = rvMenu;
    this.textAi = textAi;
    this.textCommon = textCommon;
    this.textViewHome = textViewHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here;
    // attaching is done by addView below when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditApplicationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its ID.
    int id;
    // id is reassigned before every lookup, so after a break it still holds the ID that was not
    // found. For example, if cvMenu is absent, id equals R.id.cvMenu and the eight lookups after
    // it never run.
    missingId: {
      id = R.id.cl_ai_tools;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing carries the ID.
      ConstraintLayout clAiTools = ViewBindings.findChildViewById(rootView, id);
      if (clAiTools == null) {
        break missingId;
      }

      id = R.id.cl_function;
      ConstraintLayout clFunction = ViewBindings.findChildViewById(rootView, id);
      if (clFunction == null) {
        break missingId;
      }

      id = R.id.cvMenu;
      RecyclerView cvMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvMenu == null) {
        break missingId;
      }

      id = R.id.hMenu;
      RecyclerView hMenu = ViewBindings.findChildViewById(rootView, id);
      if (hMenu == null) {
        break missingId;
      }

      id = R.id.imageView_top;
      ConstraintLayout imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.text_ai;
      TextView textAi = ViewBindings.findChildViewById(rootView, id);
      if (textAi == null) {
        break missingId;
      }

      id = R.id.text_common;
      TextView textCommon = ViewBindings.findChildViewById(rootView, id);
      if (textCommon == null) {
        break missingId;
      }

      id = R.id.textView_home;
      TextView textViewHome = ViewBindings.findChildViewById(rootView, id);
      if (textViewHome == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ActivityEditApplicationBinding((FrameLayout) rootView, clAiTools, clFunction,
          cvMenu, hMenu, imageViewTop, llCheck, mTopBar, rvMenu, textAi, textCommon, textViewHome);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
