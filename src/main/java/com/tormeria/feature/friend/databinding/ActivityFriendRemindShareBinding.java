/*
 * Gives typed fields for the four views of activity_friend_remind_share under a LinearLayout root.
 * inflate inflates without attaching, adds the root to the parent only when asked, and hands it to
 * bind. bind searches the root's descendants in a fixed order and throws at the first id missing.
 * If all are found, it builds the binding, whose fields stay fixed.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityFriendRemindShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView shareBg;

  @NonNull
  public final MyTitleBar topBar;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityFriendRemindShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQr, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView shareBg, @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.ivQr = ivQr;
    this.nestedScrollView = nestedScrollView;
    this.shareBg = shareBg;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendRemindShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendRemindShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root rather than the parent. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_friend_remind_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendRemindShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that the code after the labeled block reports the view
      // that failed. For example, with share_bg missing, ivQr and nestedScrollView were found,
      // topBar is never searched, and the message ends in id/share_bg.
      id = R.id.ivQr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The id share_bg maps to the camel-case field shareBg.
      id = R.id.share_bg;
      ImageView shareBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBg == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFriendRemindShareBinding((LinearLayout) rootView, ivQr, nestedScrollView,
          shareBg, topBar);
    }
    // Builds a readable package:type/name string from the numeric id for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
