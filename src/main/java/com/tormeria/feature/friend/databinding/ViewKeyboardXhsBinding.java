/*
 * Wraps an inflated layout whose root is a LinearLayout and holds references to eleven required
 * child views as final fields. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view to bind. Both routes end in bind, which looks up each child
 * by id in a fixed order and builds the binding only when every lookup succeeds. Once constructed,
 * the fields never change, so the binding keeps the view objects that were found at bind time.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.keyboard.widget.EmoticonsEditText;
import jiguang.chat.utils.keyboard.widget.FuncLayout;

public final class ViewKeyboardXhsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFace;

  @NonNull
  public final ImageView btnGps;

  @NonNull
  public final ImageView btnKeyboard;

  @NonNull
  public final ImageView btnPic;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView btnShortcuts;

  @NonNull
  public final EmoticonsEditText etChat;

  @NonNull
  public final LinearLayoutCompat lcInput;

  @NonNull
  public final LinearLayoutCompat llFun;

  @NonNull
  public final FuncLayout lyKvml;

  @NonNull
  public final AppCompatTextView tvEnableView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewKeyboardXhsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFace,
      @NonNull ImageView btnGps, @NonNull ImageView btnKeyboard, @NonNull ImageView btnPic,
      @NonNull Button btnSend, @NonNull ImageView btnShortcuts,
      @NonNull EmoticonsEditText etChat, @NonNull LinearLayoutCompat lcInput,
      @NonNull LinearLayoutCompat llFun, @NonNull FuncLayout lyKvml,
      @NonNull AppCompatTextView tvEnableView) {
    this.rootView = rootView;
    this.btnFace = btnFace;
    this.btnGps = btnGps;
    this.btnKeyboard = btnKeyboard;
    this.btnPic = btnPic;
    this.btnSend = btnSend;
    this.btnShortcuts = btnShortcuts;
    this.etChat = etChat;
    this.lcInput = lcInput;
    this.llFun = llFun;
    this.lyKvml = lyKvml;
    this.tvEnableView = tvEnableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKeyboardXhsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so that the inflated root, not the parent, is
    // returned and handed to bind. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_keyboard_xhs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKeyboardXhsBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFace;
      ImageView btnFace = ViewBindings.findChildViewById(rootView, id);
      if (btnFace == null) {
        break missingId;
      }

      id = R.id.btnGps;
      ImageView btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      ImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnPic;
      ImageView btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShortcuts;
      ImageView btnShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (btnShortcuts == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EmoticonsEditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.lcInput;
      LinearLayoutCompat lcInput = ViewBindings.findChildViewById(rootView, id);
      if (lcInput == null) {
        break missingId;
      }

      id = R.id.llFun;
      LinearLayoutCompat llFun = ViewBindings.findChildViewById(rootView, id);
      if (llFun == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout lyKvml = ViewBindings.findChildViewById(rootView, id);
      if (lyKvml == null) {
        break missingId;
      }

      id = R.id.tvEnableView;
      AppCompatTextView tvEnableView = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ViewKeyboardXhsBinding((LinearLayout) rootView, btnFace, btnGps, btnKeyboard,
          btnPic, btnSend, btnShortcuts, etChat, lcInput, llFun, lyKvml, tvEnableView);
    }
    // Reached only through a break, so id holds the last value assigned, which is the id whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
