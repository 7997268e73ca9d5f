/*
 * Binds the contact-invite-list layout, a ConstraintLayout root holding a RecyclerView and a title
 * bar, to two public fields. inflate builds the layout and passes its root to bind, which finds
 * both children by id and throws NullPointerException naming the first one absent; a returned
 * binding therefore has both fields set.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.friend.R;

public final class ActivityContactInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContactsInvite;

  @NonNull
  public final MyTitleBar titleBar;

  private ActivityContactInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContactsInvite, @NonNull MyTitleBar titleBar) {
    this.rootView = rootView;
    this.rvContactsInvite = rvContactsInvite;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams during inflation; nothing is attached until
    // the check below.
    View root = inflater.inflate(R.layout.activity_contact_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInviteListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // rv_contacts_invite is checked first, so if both views are missing the error reports it
      // rather than titleBar.
      id = R.id.rv_contacts_invite;
      RecyclerView rvContactsInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvContactsInvite == null) {
        break missingId;
      }

      id = R.id.titleBar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only now; a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityContactInviteListBinding((ConstraintLayout) rootView, rvContactsInvite,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
