/*
 * Binds the mini_modal_dialog layout into final typed fields: a FrameLayout root with a title, a
 * scrollable message, left and right buttons inside a button row, and a line view. Both inflate
 * overloads route to bind, which checks seven child IDs in order and throws on the first absent
 * one. A returned binding therefore always holds every view.
 */
package com.prinora.mini.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinora.mini.R;

public final class MiniModalDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout dlgBtnView;

  @NonNull
  public final TextView dlgLeftBtn;

  /**
   * Bound independently of dlgMsgScroll; bind only requires both IDs to exist under the root, not
   * that one contains the other.
   */
  @NonNull
  public final TextView dlgMsg;

  @NonNull
  public final ScrollView dlgMsgScroll;

  @NonNull
  public final TextView dlgRightBtn;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final View lineV;

  /**
   * Private, so the only way to get an instance is bind, after all seven lookups succeeded.
   */
  private MiniModalDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout dlgBtnView, @NonNull TextView dlgLeftBtn, @NonNull TextView dlgMsg,
      @NonNull ScrollView dlgMsgScroll, @NonNull TextView dlgRightBtn, @NonNull TextView dlgTitle,
      @NonNull View lineV) {
    this.rootView = rootView;
    this.dlgBtnView = dlgBtnView;
    this.dlgLeftBtn = dlgLeftBtn;
    this.dlgMsg = dlgMsg;
    this.dlgMsgScroll = dlgMsgScroll;
    this.dlgRightBtn = dlgRightBtn;
    this.dlgTitle = dlgTitle;
    this.lineV = lineV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; if attachToParent is true the root is added
    // by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.mini_modal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniModalDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block acting as a forward jump: a null lookup breaks to the code after it. A missing
    // dlg_msg, for example, leaves id set to that ID and skips the four later lookups.
    missingId: {
      id = R.id.dlg_btn_view;
      RelativeLayout dlgBtnView = ViewBindings.findChildViewById(rootView, id);
      if (dlgBtnView == null) {
        break missingId;
      }

      id = R.id.dlg_left_btn;
      TextView dlgLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgLeftBtn == null) {
        break missingId;
      }

      id = R.id.dlg_msg;
      TextView dlgMsg = ViewBindings.findChildViewById(rootView, id);
      if (dlgMsg == null) {
        break missingId;
      }

      id = R.id.dlg_msg_scroll;
      ScrollView dlgMsgScroll = ViewBindings.findChildViewById(rootView, id);
      if (dlgMsgScroll == null) {
        break missingId;
      }

      id = R.id.dlg_right_btn;
      TextView dlgRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgRightBtn == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.line_v;
      View lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
        break missingId;
      }

      return new MiniModalDialogBinding((FrameLayout) rootView, dlgBtnView, dlgLeftBtn, dlgMsg,
          dlgMsgScroll, dlgRightBtn, dlgTitle, lineV);
    }
    // Builds the message from the resource name, so the exception text shows which required view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
