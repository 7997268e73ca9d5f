/*
 * Binds the activity_qiwu_novel layout, whose LinearLayoutCompat root holds the FrameLayout
 * Scontainer and a MyTitleBar. inflate builds the tree, and bind looks both up by ID, returning
 * the binding only when neither is missing.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityQiwuNovelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout Scontainer;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityQiwuNovelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout Scontainer, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.Scontainer = Scontainer;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiwuNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for LayoutParams during inflation; attaching, if asked, is done
   * afterwards by addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityQiwuNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qiwu_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiwuNovelBinding bind(@NonNull View rootView) {
    // Scontainer is looked up first; if it is absent, id still holds R.id.Scontainer when control
    // leaves the block, and that name is reported.
    int id;
    missingId: {
      id = R.id.Scontainer;
      FrameLayout Scontainer = ViewBindings.findChildViewById(rootView, id);
      if (Scontainer == null) {
        break missingId;
      }

      id = R.id.myTitleBar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      return new ActivityQiwuNovelBinding((LinearLayoutCompat) rootView, Scontainer, myTitleBar);
    }
    // getResourceName gives the full name of the ID left in id, which is concatenated into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
