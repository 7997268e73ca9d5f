/*
 * Binds the views of the activity_all_application layout, whose root is a NestedScrollView, to
 * seventeen typed final fields. The inflate overloads inflate the layout without attaching it
 * through the inflater, optionally add the root to a parent, and then pass it to bind. bind
 * resolves each child by id in a fixed order and constructs the binding only when all seventeen
 * are found. It throws a NullPointerException naming the first missing id. The binding holds no
 * other state, and getRoot hands back the scroll view itself.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityAllApplicationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clAiTools;

  @NonNull
  public final ConstraintLayout clFunction;

  @NonNull
  public final RecyclerView cvMenu;

  @NonNull
  public final ImageView downArrowImageView;

  @NonNull
  public final Button edit;

  @NonNull
  public final RecyclerView hMenu;

  /**
   * imageViewHtop and imageViewTop are declared as ConstraintLayout despite their names. The views
   * under imageView_htop and imageView_top must be that class.
   */
  @NonNull
  public final ConstraintLayout imageViewHtop;

  @NonNull
  public final ConstraintLayout imageViewTop;

  /**
   * MyTitleBar found under R.id.mTopBar. The field name keeps the layout id's m prefix.
   */
  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final Button reedit;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final RecyclerView smMenu;

  @NonNull
  public final TextView textAi;

  @NonNull
  public final TextView textCommon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewHome;

  @NonNull
  public final ImageView upArrowImageView;

  /**
   * Private, so only bind creates instances. Each argument has already passed a null check against
   * the same root.
   */
  private ActivityAllApplicationBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clAiTools, @NonNull ConstraintLayout clFunction,
      @NonNull RecyclerView cvMenu, @NonNull ImageView downArrowImageView, @NonNull Button edit,
      @NonNull RecyclerView hMenu, @NonNull ConstraintLayout imageViewHtop,
      @NonNull ConstraintLayout imageViewTop, @NonNull MyTitleBar mTopBar, @NonNull Button reedit,
      @NonNull RecyclerView rvMenu, @NonNull RecyclerView smMenu, @NonNull TextView textAi,
      @NonNull TextView textCommon, @NonNull TextView textView, @NonNull TextView textViewHome,
      @NonNull ImageView upArrowImageView) {
    this.rootView = rootView;
    this.clAiTools = clAiTools;
    this.clFunction = clFunction;
    this.cvMenu = cvMenu;
    this.downArrowImageView = downArrowImageView;
    this.edit = edit;
    this.hMenu = hMenu;
    this.imageViewHtop = imageViewHtop;
    this.imageViewTop = imageViewTop;
    this.mTopBar = mTopBar;
    this.reedit = reedit;
    this.rvMenu = rvMenu;
    this.smMenu = smMenu;
    this.textAi = textAi;
    this.textCommon = textCommon;
    this.textView = textView;
    this.textViewHome = textViewHome;
    this.upArrowImageView = upArrowImageView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView passed to bind, not any of its children.
    return rootView;
  }

  @NonNull
  public static ActivityAllApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's own layout_ attributes get no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is this layout's root even
    // when a parent is given. The parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_all_application, parent, false);
    // Adding to the parent happens before bind runs. A true attachToParent with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllApplicationBinding bind(@NonNull View rootView) {
    // Last id attempted; after a break it identifies the missing view for the error message.
    int id;
    // Each null result breaks out of this block to the throw. Falling through all seventeen checks
    // is the only way to reach the constructor.
    missingId: {
      id = R.id.cl_ai_tools;
      // A lookup returns null when nothing below rootView has the id. A found view of a different
      // class throws ClassCastException at this assignment.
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

      id = R.id.downArrowImageView;
      ImageView downArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (downArrowImageView == null) {
        break missingId;
      }

      // edit and reedit are both Buttons, each required under its own id.
      id = R.id.edit;
      Button edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hMenu;
      RecyclerView hMenu = ViewBindings.findChildViewById(rootView, id);
      if (hMenu == null) {
        break missingId;
      }

      id = R.id.imageView_htop;
      ConstraintLayout imageViewHtop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHtop == null) {
        break missingId;
      }

      id = R.id.imageView_top;
      ConstraintLayout imageViewTop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTop == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.reedit;
      Button reedit = ViewBindings.findChildViewById(rootView, id);
      if (reedit == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.smMenu;
      RecyclerView smMenu = ViewBindings.findChildViewById(rootView, id);
      if (smMenu == null) {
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

      // Looked up as a TextView under R.id.textView, a separate id from textView_home below.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView_home;
      TextView textViewHome = ViewBindings.findChildViewById(rootView, id);
      if (textViewHome == null) {
        break missingId;
      }

      id = R.id.upArrowImageView;
      ImageView upArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (upArrowImageView == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityAllApplicationBinding((NestedScrollView) rootView, clAiTools, clFunction,
          cvMenu, downArrowImageView, edit, hMenu, imageViewHtop, imageViewTop, mTopBar, reedit,
          rvMenu, smMenu, textAi, textCommon, textView, textViewHome, upArrowImageView);
    }
    // Converts the failed id into its resource name for the message, for example "…:id/smMenu"
    // when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception; no binding with null fields is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
