/*
 * Holds typed references to the views of the contact_list_header layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind can also be called on a view that was inflated elsewhere. It looks up each required child
 * by ID in a fixed order and throws on the first one that is absent. Every field is final and is
 * set once in the private constructor, which runs only after all six lookups have succeeded.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ContactListHeaderBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with a ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView friendVerificationNum;

  @NonNull
  public final LinearLayout groupLl;

  @NonNull
  public final TextView groupVerificationNum;

  @NonNull
  public final LinearLayout searchTitle;

  @NonNull
  public final LinearLayout verifyLl;

  @NonNull
  public final View viewLine;

  private ContactListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView friendVerificationNum, @NonNull LinearLayout groupLl,
      @NonNull TextView groupVerificationNum, @NonNull LinearLayout searchTitle,
      @NonNull LinearLayout verifyLl, @NonNull View viewLine) {
    this.rootView = rootView;
    this.friendVerificationNum = friendVerificationNum;
    this.groupLl = groupLl;
    this.groupVerificationNum = groupVerificationNum;
    this.searchTitle = searchTitle;
    this.verifyLl = verifyLl;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters for the
   * root. The root is then added by hand when asked. attachToParent true with a null parent fails
   * at parent.addView.
   */
  @NonNull
  public static ContactListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListHeaderBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found. For example, if friend_verification_num is found but group_ll is not, the block exits
    // with id equal to R.id.group_ll, and the last four lookups never run.
    missingId: {
      id = R.id.friend_verification_num;
      TextView friendVerificationNum = ViewBindings.findChildViewById(rootView, id);
      if (friendVerificationNum == null) {
        break missingId;
      }

      id = R.id.group_ll;
      LinearLayout groupLl = ViewBindings.findChildViewById(rootView, id);
      if (groupLl == null) {
        break missingId;
      }

      id = R.id.group_verification_num;
      TextView groupVerificationNum = ViewBindings.findChildViewById(rootView, id);
      if (groupVerificationNum == null) {
        break missingId;
      }

      id = R.id.search_title;
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.verify_ll;
      LinearLayout verifyLl = ViewBindings.findChildViewById(rootView, id);
      if (verifyLl == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ContactListHeaderBinding((LinearLayout) rootView, friendVerificationNum, groupLl,
          groupVerificationNum, searchTitle, verifyLl, viewLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
