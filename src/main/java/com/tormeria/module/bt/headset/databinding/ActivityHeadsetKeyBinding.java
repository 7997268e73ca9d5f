/*
 * Holds typed references to the views of the activity_headset_key layout: an image, a
 * LinearLayoutCompat, a RecyclerView, a MyTitleBar and two AppCompatTextView fields. Both inflate
 * overloads inflate this layout and hand the root to bind. bind finds the six views in a fixed
 * order before the private constructor runs, so a returned binding never holds a null field. The
 * first view not found ends binding with a NullPointerException carrying its resource name.
 */
package com.tormeria.module.bt.headset.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.bt.headset.R;

public final class ActivityHeadsetKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivKeyFlag;

  @NonNull
  public final LinearLayoutCompat llKeySwitch;

  @NonNull
  public final RecyclerView rvKey;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final AppCompatTextView tvKeyLeft;

  @NonNull
  public final AppCompatTextView tvKeyRight;

  private ActivityHeadsetKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivKeyFlag, @NonNull LinearLayoutCompat llKeySwitch,
      @NonNull RecyclerView rvKey, @NonNull MyTitleBar topBar, @NonNull AppCompatTextView tvKeyLeft,
      @NonNull AppCompatTextView tvKeyRight) {
    this.rootView = rootView;
    this.ivKeyFlag = ivKeyFlag;
    this.llKeySwitch = llKeySwitch;
    this.rvKey = rvKey;
    this.topBar = topBar;
    this.tvKeyLeft = tvKeyLeft;
    this.tvKeyRight = tvKeyRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies layout params. The next
    // step adds the root itself, and a true flag with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_headset_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetKeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order fixes which missing id is reported. For example, with rv_key and tv_key_right
      // both absent, the block is left holding R.id.rv_key.
      id = R.id.iv_key_flag;
      AppCompatImageView ivKeyFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyFlag == null) {
        break missingId;
      }

      id = R.id.ll_key_switch;
      LinearLayoutCompat llKeySwitch = ViewBindings.findChildViewById(rootView, id);
      if (llKeySwitch == null) {
        break missingId;
      }

      id = R.id.rv_key;
      RecyclerView rvKey = ViewBindings.findChildViewById(rootView, id);
      if (rvKey == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_key_left;
      AppCompatTextView tvKeyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLeft == null) {
        break missingId;
      }

      id = R.id.tv_key_right;
      AppCompatTextView tvKeyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyRight == null) {
        break missingId;
      }

      // tvKeyLeft and tvKeyRight share one type, so swapping them here would compile yet bind each
      // field to the other view. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityHeadsetKeyBinding((ConstraintLayout) rootView, ivKeyFlag, llKeySwitch,
          rvKey, topBar, tvKeyLeft, tvKeyRight);
    }
    // The resource name has the package:type/entry form. For example, a missing ll_key_switch
    // gives a message ending in ":id/ll_key_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
