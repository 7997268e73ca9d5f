/*
 * Holds typed references to the views of the activity_sleep_sound_debug layout, so callers reach
 * each one through a field instead of an ID lookup. An instance is made only through bind, either
 * directly on a view tree that is already inflated or through inflate, which inflates the layout
 * first and then passes its root to bind. bind resolves all nineteen child views before building
 * the object and throws on the first one it cannot find. Every reference is final and set once, so
 * one binding belongs to exactly one inflated tree.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

/**
 * Each public field is a button, text field, radio control, switch or title bar found under the
 * root, and none of them can be null once the object exists.
 */
public final class ActivitySleepSoundDebugBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnOpenEditor;

  @NonNull
  public final AppCompatButton btnOpenLocal;

  @NonNull
  public final AppCompatButton btnSendInfo;

  @NonNull
  public final AppCompatEditText etCur;

  @NonNull
  public final AppCompatEditText etFailCode;

  @NonNull
  public final AppCompatEditText etFiles;

  @NonNull
  public final AppCompatEditText etSingleSize;

  @NonNull
  public final AppCompatEditText etTotal;

  @NonNull
  public final RadioButton rbInfoFail;

  @NonNull
  public final RadioButton rbInfoOk;

  @NonNull
  public final RadioButton rbInfoTimeout;

  @NonNull
  public final RadioButton rbSendFail;

  @NonNull
  public final RadioButton rbSendOk;

  @NonNull
  public final RadioButton rbSendSlow;

  @NonNull
  public final RadioButton rbSendStuck;

  @NonNull
  public final RadioGroup rgInfo;

  @NonNull
  public final RadioGroup rgSend;

  @NonNull
  public final SwitchCompat switchMock;

  @NonNull
  public final MyTitleBar viewBar;

  /**
   * Private, so bind is the only place that creates a binding, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ActivitySleepSoundDebugBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnOpenEditor, @NonNull AppCompatButton btnOpenLocal,
      @NonNull AppCompatButton btnSendInfo, @NonNull AppCompatEditText etCur,
      @NonNull AppCompatEditText etFailCode, @NonNull AppCompatEditText etFiles,
      @NonNull AppCompatEditText etSingleSize, @NonNull AppCompatEditText etTotal,
      @NonNull RadioButton rbInfoFail, @NonNull RadioButton rbInfoOk,
      @NonNull RadioButton rbInfoTimeout, @NonNull RadioButton rbSendFail,
      @NonNull RadioButton rbSendOk, @NonNull RadioButton rbSendSlow,
      @NonNull RadioButton rbSendStuck, @NonNull RadioGroup rgInfo, @NonNull RadioGroup rgSend,
      @NonNull SwitchCompat switchMock, @NonNull MyTitleBar viewBar) {
    this.rootView = rootView;
    this.btnOpenEditor = btnOpenEditor;
    this.btnOpenLocal = btnOpenLocal;
    this.btnSendInfo = btnSendInfo;
    this.etCur = etCur;
    this.etFailCode = etFailCode;
    this.etFiles = etFiles;
    this.etSingleSize = etSingleSize;
    this.etTotal = etTotal;
    this.rbInfoFail = rbInfoFail;
    this.rbInfoOk = rbInfoOk;
    this.rbInfoTimeout = rbInfoTimeout;
    this.rbSendFail = rbSendFail;
    this.rbSendOk = rbSendOk;
    this.rbSendSlow = rbSendSlow;
    this.rbSendStuck = rbSendStuck;
    this.rgInfo = rgInfo;
    this.rgSend = rgSend;
    this.switchMock = switchMock;
    this.viewBar = viewBar;
  }

  /**
   * Returns the same root that was passed to bind; callers typically hand this to setContentView
   * or add it to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
   * and the caller must place it.
   */
  @NonNull
  public static ActivitySleepSoundDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added to it by hand.
   */
  @NonNull
  public static ActivitySleepSoundDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the return value as the layout root; a
    // non-null parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_sleep_sound_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation are shared with callers that bind an already inflated view.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing ID if any required view is absent, and
   * ClassCastException if the root is not a NestedScrollView or a found view is not of the field's
   * type.
   */
  @NonNull
  public static ActivitySleepSoundDebugBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any break leaves this block and skips the return, so control falls through to the throw with
    // id still set to the view that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it always names the view that was
      // just searched for.
      id = R.id.btn_open_editor;
      AppCompatButton btnOpenEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEditor == null) {
        break missingId;
      }

      id = R.id.btn_open_local;
      AppCompatButton btnOpenLocal = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLocal == null) {
        break missingId;
      }

      id = R.id.btn_send_info;
      AppCompatButton btnSendInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInfo == null) {
        break missingId;
      }

      id = R.id.et_cur;
      AppCompatEditText etCur = ViewBindings.findChildViewById(rootView, id);
      if (etCur == null) {
        break missingId;
      }

      id = R.id.et_fail_code;
      AppCompatEditText etFailCode = ViewBindings.findChildViewById(rootView, id);
      if (etFailCode == null) {
        break missingId;
      }

      id = R.id.et_files;
      AppCompatEditText etFiles = ViewBindings.findChildViewById(rootView, id);
      if (etFiles == null) {
        break missingId;
      }

      id = R.id.et_single_size;
      AppCompatEditText etSingleSize = ViewBindings.findChildViewById(rootView, id);
      if (etSingleSize == null) {
        break missingId;
      }

      id = R.id.et_total;
      AppCompatEditText etTotal = ViewBindings.findChildViewById(rootView, id);
      if (etTotal == null) {
        break missingId;
      }

      id = R.id.rb_info_fail;
      RadioButton rbInfoFail = ViewBindings.findChildViewById(rootView, id);
      if (rbInfoFail == null) {
        break missingId;
      }

      id = R.id.rb_info_ok;
      RadioButton rbInfoOk = ViewBindings.findChildViewById(rootView, id);
      if (rbInfoOk == null) {
        break missingId;
      }

      id = R.id.rb_info_timeout;
      RadioButton rbInfoTimeout = ViewBindings.findChildViewById(rootView, id);
      if (rbInfoTimeout == null) {
        break missingId;
      }

      id = R.id.rb_send_fail;
      RadioButton rbSendFail = ViewBindings.findChildViewById(rootView, id);
      if (rbSendFail == null) {
        break missingId;
      }

      id = R.id.rb_send_ok;
      RadioButton rbSendOk = ViewBindings.findChildViewById(rootView, id);
      if (rbSendOk == null) {
        break missingId;
      }

      id = R.id.rb_send_slow;
      RadioButton rbSendSlow = ViewBindings.findChildViewById(rootView, id);
      if (rbSendSlow == null) {
        break missingId;
      }

      id = R.id.rb_send_stuck;
      RadioButton rbSendStuck = ViewBindings.findChildViewById(rootView, id);
      if (rbSendStuck == null) {
        break missingId;
      }

      id = R.id.rg_info;
      RadioGroup rgInfo = ViewBindings.findChildViewById(rootView, id);
      if (rgInfo == null) {
        break missingId;
      }

      id = R.id.rg_send;
      RadioGroup rgSend = ViewBindings.findChildViewById(rootView, id);
      if (rgSend == null) {
        break missingId;
      }

      id = R.id.switch_mock;
      SwitchCompat switchMock = ViewBindings.findChildViewById(rootView, id);
      if (switchMock == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast fails only here, after all nineteen children have been found, so a layout whose
      // root type changed reports ClassCastException rather than a missing ID.
      return new ActivitySleepSoundDebugBinding((NestedScrollView) rootView, btnOpenEditor,
          btnOpenLocal, btnSendInfo, etCur, etFailCode, etFiles, etSingleSize, etTotal, rbInfoFail,
          rbInfoOk, rbInfoTimeout, rbSendFail, rbSendOk, rbSendSlow, rbSendStuck, rgInfo, rgSend,
          switchMock, viewBar);
    }
    // getResourceName gives the full package:type/entry name; for example, if et_cur alone is
    // absent, the message ends in the layout's package followed by ":id/et_cur".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
