/*
 * Binds the activity_memorandum_list layout: a LinearLayoutCompat, a RecyclerView and the title
 * bar beneath a ConstraintLayout root. Both inflate overloads inflate the tree detached,
 * optionally add it to the parent, and finish in bind, which checks the three ids in order and
 * builds the binding only when each one resolves.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityMemorandumListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llEmpty;

  @NonNull
  public final RecyclerView rvMemorandum;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityMemorandumListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llEmpty, @NonNull RecyclerView rvMemorandum,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvMemorandum = rvMemorandum;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemorandumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemorandumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memorandum_list, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView; the
    // inflater itself accepts the null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemorandumListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw with id still set to that lookup's id; with
    // ll_empty present and rv_memorandum absent, the message names rv_memorandum and title_bar is
    // never searched.
    missingId: {
      id = R.id.ll_empty;
      LinearLayoutCompat llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rv_memorandum;
      RecyclerView rvMemorandum = ViewBindings.findChildViewById(rootView, id);
      if (rvMemorandum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, or ClassCastException is
      // thrown.
      return new ActivityMemorandumListBinding((ConstraintLayout) rootView, llEmpty, rvMemorandum,
          titleBar);
    }
    // getResourceName yields the package:type/entry form of the id, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
