/*
 * Binds the dialog_add_friend_to_conv_list layout: a title text, a divider view, cancel and commit
 * buttons, and a user-name text field. inflate builds the layout and passes it to bind, which
 * resolves the five children in a fixed order. bind throws an exception naming the first ID that
 * cannot be found. Callers read the final public fields to wire up the buttons and read the
 * entered name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class DialogAddFriendToConvListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogName;

  /**
   * Typed as plain View, so callers get no widget-specific methods without casting it.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final Button jmuiCancelBtn;

  @NonNull
  public final Button jmuiCommitBtn;

  @NonNull
  public final EditText userNameEt;

  private DialogAddFriendToConvListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogName, @NonNull View divideView, @NonNull Button jmuiCancelBtn,
      @NonNull Button jmuiCommitBtn, @NonNull EditText userNameEt) {
    this.rootView = rootView;
    this.dialogName = dialogName;
    this.divideView = divideView;
    this.jmuiCancelBtn = jmuiCancelBtn;
    this.jmuiCommitBtn = jmuiCommitBtn;
    this.userNameEt = userNameEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attachment. The root comes back detached, without
   * parent-derived layout parameters, and the caller must place it.
   */
  @NonNull
  public static DialogAddFriendToConvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendToConvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added only through the explicit
    // addView when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_add_friend_to_conv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendToConvListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // findChildViewById's result is cast to the type of the variable it is assigned to. A view
    // with the right ID but the wrong class therefore fails with a ClassCastException, not through
    // these null checks. For example, if dialog_name and divide_view exist but jmui_cancel_btn
    // does not, id ends as R.id.jmui_cancel_btn and the commit-button and text-field lookups are
    // skipped.
    missingId: {
      id = R.id.dialog_name;
      TextView dialogName = ViewBindings.findChildViewById(rootView, id);
      if (dialogName == null) {
        break missingId;
      }

      id = R.id.divide_view;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.jmui_cancel_btn;
      Button jmuiCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiCancelBtn == null) {
        break missingId;
      }

      id = R.id.jmui_commit_btn;
      Button jmuiCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiCommitBtn == null) {
        break missingId;
      }

      id = R.id.user_name_et;
      EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      return new DialogAddFriendToConvListBinding((LinearLayout) rootView, dialogName, divideView,
          jmuiCancelBtn, jmuiCommitBtn, userNameEt);
    }
    // Only the first missing view is named, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
