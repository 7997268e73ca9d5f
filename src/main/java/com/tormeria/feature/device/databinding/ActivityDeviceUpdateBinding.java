/*
 * Inflates or wraps the device-update layout and exposes its views as typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads lead into bind. bind looks up each
 * required child by ID in a fixed order and only then calls the private constructor, so a binding
 * exists only when every field is non-null. If any lookup fails, bind throws a
 * NullPointerException naming the first missing ID instead of returning a partial binding. The
 * root must be a LinearLayout, because bind casts it before construction.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.progress.CircleScaleProgressBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceUpdateBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as LinearLayout. It is the same view that
   * bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor. Only bind calls the
   * constructor, and only after checking each lookup, so none of these fields can be null on a
   * built binding.
   */
  @NonNull
  public final Button btnUpdata;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llCurrentVersion;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llValue;

  @NonNull
  public final CircleScaleProgressBar mCircleScaleProgressBar;

  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvFileMessage;

  @NonNull
  public final TextView tvNewMessage;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvValue;

  /**
   * Private so that bind is the only way to build an instance. It only stores references and does
   * no lookup or checking itself.
   */
  private ActivityDeviceUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdata, @NonNull ImageView ivDeviceImage, @NonNull View line,
      @NonNull LinearLayout llCurrentVersion, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llValue,
      @NonNull CircleScaleProgressBar mCircleScaleProgressBar, @NonNull MyTitleBar titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvCurrentVersion, @NonNull TextView tvFileMessage,
      @NonNull TextView tvNewMessage, @NonNull TextView tvNote, @NonNull TextView tvProgress,
      @NonNull TextView tvStatus, @NonNull TextView tvTip, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnUpdata = btnUpdata;
    this.ivDeviceImage = ivDeviceImage;
    this.line = line;
    this.llCurrentVersion = llCurrentVersion;
    this.llMessage = llMessage;
    this.llProgress = llProgress;
    this.llValue = llValue;
    this.mCircleScaleProgressBar = mCircleScaleProgressBar;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvFileMessage = tvFileMessage;
    this.tvNewMessage = tvNewMessage;
    this.tvNote = tvNote;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvValue = tvValue;
  }

  /**
   * Returns the view that bind received, so this is the view to place on screen or add to a
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * be resolved against.
   */
  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the layout's
    // own root rather than the parent, which is what bind needs. A non-null parent still supplies
    // layout params for that root.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly. The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each step stores its ID in id before searching, so after a break id names exactly the view
    // that was not found. The labeled block lets one shared throw serve every check.
    missingId: {
      // The order of lookups decides which ID is reported. If btn_updata and tv_tip were both
      // absent, the exception would name btn_updata, because the block exits at the first null.
      id = R.id.btn_updata;
      Button btnUpdata = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdata == null) {
        break missingId;
      }

      id = R.id.iv_deviceImage;
      ImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_current_version;
      LinearLayout llCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentVersion == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayout llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.mCircleScaleProgressBar;
      CircleScaleProgressBar mCircleScaleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mCircleScaleProgressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_fileMessage;
      TextView tvFileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFileMessage == null) {
        break missingId;
      }

      id = R.id.tv_newMessage;
      TextView tvNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessage == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // passed root is not a LinearLayout.
      return new ActivityDeviceUpdateBinding((LinearLayout) rootView, btnUpdata, ivDeviceImage,
          line, llCurrentVersion, llMessage, llProgress, llValue, mCircleScaleProgressBar,
          titleBar, tv1, tv2, tv3, tvCurrentVersion, tvFileMessage, tvNewMessage, tvNote,
          tvProgress, tvStatus, tvTip, tvValue);
    }
    // This String local may share the label's name because labels live in a separate namespace.
    // getResourceName turns the numeric ID into a qualified name such as package:id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of inflate or bind are not forced to catch it.
    // The message reads Missing required view with ID: followed by the qualified name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
