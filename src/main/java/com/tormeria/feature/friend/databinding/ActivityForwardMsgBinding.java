/*
 * Wraps the views of the activity_forward_msg layout in typed fields so callers can skip repeated
 * lookups. Both inflate methods end in bind, and a root that is already inflated can go straight
 * to bind. bind finds each required child and stops with the missing resource name at the first
 * one absent. Otherwise it builds the single instance, whose fields never change after that.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityForwardMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView forwardBusinessList;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final LinearLayout llGroupAll;

  @NonNull
  public final LinearLayout searchTitle;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityForwardMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ListView forwardBusinessList, @NonNull TextView letterHintTv,
      @NonNull LinearLayout llGroupAll, @NonNull LinearLayout searchTitle,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.forwardBusinessList = forwardBusinessList;
    this.letterHintTv = letterHintTv;
    this.llGroupAll = llGroupAll;
    this.searchTitle = searchTitle;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForwardMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForwardMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so bind always receives
    // the layout root itself and not the parent. The parent still supplies the root's layout
    // params. Because the add happens by hand, a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_forward_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForwardMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its search, so after a break, id names the view that was not
      // found. Lookups stop at the first miss: if letter_hint_tv is absent, the message ends in
      // id/letter_hint_tv and the three views after it are never searched.
      id = R.id.forward_business_list;
      ListView forwardBusinessList = ViewBindings.findChildViewById(rootView, id);
      if (forwardBusinessList == null) {
        break missingId;
      }

      id = R.id.letter_hint_tv;
      TextView letterHintTv = ViewBindings.findChildViewById(rootView, id);
      if (letterHintTv == null) {
        break missingId;
      }

      id = R.id.ll_groupAll;
      LinearLayout llGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAll == null) {
        break missingId;
      }

      id = R.id.search_title;
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityForwardMsgBinding((LinearLayout) rootView, forwardBusinessList,
          letterHintTv, llGroupAll, searchTitle, titleBar);
    }
    // getResourceName turns the numeric id into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
