/*
 * Binds the views of the activity_collect layout: a ConstraintLayout root holding a title bar, a
 * RecyclerView and a bottom menu with two text views. Callers either inflate the layout through
 * one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up the five required children by id in a fixed order and builds the
 * binding only once every one is found. The first missing id stops the lookups and raises an
 * exception that names it.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCollectBottomMenu;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvCollectAll;

  @NonNull
  public final TextView tvCollectDel;

  private ActivityCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llCollectBottomMenu, @NonNull RecyclerView rvCollect,
      @NonNull MyTitleBar titleBar, @NonNull TextView tvCollectAll,
      @NonNull TextView tvCollectDel) {
    this.rootView = rootView;
    this.llCollectBottomMenu = llCollectBottomMenu;
    this.rvCollect = rvCollect;
    this.titleBar = titleBar;
    this.tvCollectAll = tvCollectAll;
    this.tvCollectDel = tvCollectDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached inflation: with no parent, the inflated root gets no layout
    // params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false even when attachToParent is set, and then added by
    // hand, so bind always receives the layout's own root. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so any break out of this block leaves it pointing at the
    // missing view. For example, if rv_collect is absent, the message names rv_collect, not
    // ll_collect_bottom_menu, which was found first.
    missingId: {
      id = R.id.ll_collect_bottom_menu;
      LinearLayoutCompat llCollectBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCollectBottomMenu == null) {
        break missingId;
      }

      id = R.id.rv_collect;
      RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
      if (rvCollect == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_collect_all;
      TextView tvCollectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectAll == null) {
        break missingId;
      }

      id = R.id.tv_collect_del;
      TextView tvCollectDel = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectDel == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityCollectBinding((ConstraintLayout) rootView, llCollectBottomMenu, rvCollect,
          titleBar, tvCollectAll, tvCollectDel);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
