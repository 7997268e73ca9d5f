/*
 * Binds activity_input_member_remark, a LinearLayoutCompat root holding a button, an edit field,
 * an ImageView and a MyTitleBar. bind looks them up in the order btnOK, editText, ivDel, titleBar.
 * It returns a binding only when all four exist, and otherwise throws a NullPointerException
 * naming the first id it did not find.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityInputMemberRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * Private: instances come only from bind, after all four lookups have succeeded.
   */
  private ActivityInputMemberRemarkBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnOK, @NonNull EditText editText, @NonNull ImageView ivDel,
      @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.editText = editText;
    this.ivDel = ivDel;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputMemberRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputMemberRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only if asked, so bind gets the
    // inflated root and not the parent. parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.activity_input_member_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputMemberRemarkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      // findChildViewById returns its result typed to the receiving variable. If the view under
      // titleBar is not a MyTitleBar, this line throws ClassCastException instead of taking the
      // missing-view path.
      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ActivityInputMemberRemarkBinding((LinearLayoutCompat) rootView, btnOK, editText,
          ivDel, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
