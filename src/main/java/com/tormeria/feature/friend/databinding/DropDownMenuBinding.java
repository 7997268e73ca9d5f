/*
 * Binds the drop_down_menu layout: a LinearLayout root holding five RelativeLayout entries, each
 * exposed as a public final field. inflate creates the tree and passes it to bind, which looks the
 * five children up by id in a fixed order. The holder is built only when all five are found. A
 * missing child stops the search and raises a NullPointerException carrying that id's resource
 * name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DropDownMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addFriendWithConfirmLl;

  @NonNull
  public final RelativeLayout addOpenGroup;

  @NonNull
  public final RelativeLayout createGroupLl;

  @NonNull
  public final RelativeLayout llSaoYiSao;

  @NonNull
  public final RelativeLayout sendMessageLl;

  private DropDownMenuBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addFriendWithConfirmLl, @NonNull RelativeLayout addOpenGroup,
      @NonNull RelativeLayout createGroupLl, @NonNull RelativeLayout llSaoYiSao,
      @NonNull RelativeLayout sendMessageLl) {
    this.rootView = rootView;
    this.addFriendWithConfirmLl = addFriendWithConfirmLl;
    this.addOpenGroup = addOpenGroup;
    this.createGroupLl = createGroupLl;
    this.llSaoYiSao = llSaoYiSao;
    this.sendMessageLl = sendMessageLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root is created detached and without layout params derived from a
   * container.
   */
  @NonNull
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching happens only through addView below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drop_down_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below, with id still set to the lookup that
    // failed. For example, if createGroupLl and sendMessageLl are both absent, only
    // create_group_ll is reported.
    missingId: {
      id = R.id.add_friend_with_confirm_ll;
      RelativeLayout addFriendWithConfirmLl = ViewBindings.findChildViewById(rootView, id);
      if (addFriendWithConfirmLl == null) {
        break missingId;
      }

      id = R.id.add_open_group;
      RelativeLayout addOpenGroup = ViewBindings.findChildViewById(rootView, id);
      if (addOpenGroup == null) {
        break missingId;
      }

      id = R.id.create_group_ll;
      RelativeLayout createGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (createGroupLl == null) {
        break missingId;
      }

      id = R.id.ll_saoYiSao;
      RelativeLayout llSaoYiSao = ViewBindings.findChildViewById(rootView, id);
      if (llSaoYiSao == null) {
        break missingId;
      }

      id = R.id.send_message_ll;
      RelativeLayout sendMessageLl = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLl == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. It runs only after all five lookups
      // succeed, so a wrong root type surfaces here as a ClassCastException.
      return new DropDownMenuBinding((LinearLayout) rootView, addFriendWithConfirmLl, addOpenGroup,
          createGroupLl, llSaoYiSao, sendMessageLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
