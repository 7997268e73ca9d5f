/*
 * Binds the activity_wechat_reply_verify layout to its four child views through an
 * inflate-then-bind path. Lookups run in a fixed order, and the binding is built only when all of
 * them succeed. Otherwise a NullPointerException carries the name of the first missing id.
 */
package com.tormeria.module.wechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.VerifyEditText;
import com.tormeria.module.wechat.R;

public final class ActivityWechatReplyVerifyBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final VerifyEditText etVerifyInput;

  public final MyTitleBar titleBar;

  public final AppCompatTextView tvLookCourse;

  public final AppCompatTextView tvVerify;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityWechatReplyVerifyBinding(LinearLayoutCompat rootView,
      VerifyEditText etVerifyInput, MyTitleBar titleBar, AppCompatTextView tvLookCourse,
      AppCompatTextView tvVerify) {
    this.rootView = rootView;
    this.etVerifyInput = etVerifyInput;
    this.titleBar = titleBar;
    this.tvLookCourse = tvLookCourse;
    this.tvVerify = tvVerify;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityWechatReplyVerifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The optional addView afterwards means parent must be
   * non-null when attachToParent is true.
   */
  public static ActivityWechatReplyVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wechat_reply_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each search. So a failure at tv_look_course reports that id even
   * though et_verify_input and title_bar were already found.
   */
  public static ActivityWechatReplyVerifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_verify_input;
      VerifyEditText etVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_look_course;
      AppCompatTextView tvLookCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvLookCourse == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      AppCompatTextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      return new ActivityWechatReplyVerifyBinding((LinearLayoutCompat) rootView, etVerifyInput,
          titleBar, tvLookCourse, tvVerify);
    }
    // getResourceName converts the int id into its package:id/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
