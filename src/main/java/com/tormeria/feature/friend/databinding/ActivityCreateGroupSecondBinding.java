/*
 * Exposes the views of activity_create_group_second: an OK button, a group-name input, a head
 * image and a title bar. The root LinearLayoutCompat also serves as selectFriendView. inflate
 * builds the tree and passes it to bind. bind looks up three children by id, reuses the root for
 * selectFriendView, then looks up the title bar, and throws naming the first id that is missing.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityCreateGroupSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageFilterView ivHead;

  /**
   * This is the same object as rootView, since bind assigns the root to both, so changes made
   * through either reference apply to the whole layout.
   */
  @NonNull
  public final LinearLayoutCompat selectFriendView;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityCreateGroupSecondBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnOk, @NonNull EditText etGroupName, @NonNull ImageFilterView ivHead,
      @NonNull LinearLayoutCompat selectFriendView, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etGroupName = etGroupName;
    this.ivHead = ivHead;
    this.selectFriendView = selectFriendView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_create_group_second, parent, false);
    // This path needs a non-null parent, because addView is called on it whenever the flag is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupSecondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups go in order: btnOk, etGroupName, ivHead, then titleBar. If only ivHead is absent, id
    // holds R.id.ivHead at the break and titleBar is never searched.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageFilterView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // No lookup happens here. The root is cast and reused, so selectFriendView can never be the
      // missing view, and it needs no null check.
      LinearLayoutCompat selectFriendView = (LinearLayoutCompat) rootView;

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast twice, once for selectFriendView and once for rootView. A root that is
      // not a LinearLayoutCompat throws ClassCastException at the first cast.
      return new ActivityCreateGroupSecondBinding((LinearLayoutCompat) rootView, btnOk, etGroupName,
          ivHead, selectFriendView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
