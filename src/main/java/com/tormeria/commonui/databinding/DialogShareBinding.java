/*
 * Gives typed access to the dialog_share layout's five LinearLayoutCompat rows and its
 * LinearLayoutCompat root. Callers inflate the layout, which ends in bind, or call bind on an
 * existing tree. bind looks the rows up in a fixed order and passes all five to the private
 * constructor, so a built object has every field set. If a row is missing, construction stops and
 * a NullPointerException names the first absent id.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llCancel;

  @NonNull
  public final LinearLayoutCompat llOther;

  @NonNull
  public final LinearLayoutCompat llQq;

  @NonNull
  public final LinearLayoutCompat llWechat;

  @NonNull
  public final LinearLayoutCompat llWechatPyq;

  private DialogShareBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llCancel, @NonNull LinearLayoutCompat llOther,
      @NonNull LinearLayoutCompat llQq, @NonNull LinearLayoutCompat llWechat,
      @NonNull LinearLayoutCompat llWechatPyq) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llOther = llOther;
    this.llQq = llQq;
    this.llWechat = llWechat;
    this.llWechatPyq = llWechatPyq;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the decision to attach rests only on the check below,
    // after the parent has supplied layout params for the root.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The five lookups run in the order cancel, other, qq, wechat, wechat_pyq. If both ll_qq and
    // ll_wechat are missing, the block breaks at ll_qq and only that id is reported; rows found
    // earlier are discarded.
    missingId: {
      id = R.id.ll_cancel;
      LinearLayoutCompat llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayoutCompat llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayoutCompat llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayoutCompat llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pyq;
      LinearLayoutCompat llWechatPyq = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPyq == null) {
        break missingId;
      }

      // The root is cast only here, after every row has been found; a root of another type fails
      // with ClassCastException, not the missing-id message.
      return new DialogShareBinding((LinearLayoutCompat) rootView, llCancel, llOther, llQq,
          llWechat, llWechatPyq);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // with no resource entry would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
