/*
 * Binds the activity_safe layout, whose root is a NestedScrollView, to seven typed view fields.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. It
 * looks up each view by id, and the first missing one makes it throw instead of building an
 * object, so a finished instance never holds a null field.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivitySafeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnModifyPhone;

  @NonNull
  public final TextView btnUpdatePwd;

  /**
   * Declared as plain View, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View gapLine;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, after every argument has been found, so no null reaches these fields.
   */
  private ActivitySafeBinding(@NonNull NestedScrollView rootView, @NonNull Button btnExit,
      @NonNull TextView btnLogout, @NonNull TextView btnModifyPhone, @NonNull TextView btnUpdatePwd,
      @NonNull View gapLine, @NonNull MyTitleBar topBar, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnLogout = btnLogout;
    this.btnModifyPhone = btnModifyPhone;
    this.btnUpdatePwd = btnUpdatePwd;
    this.gapLine = gapLine;
    this.topBar = topBar;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams come from one, and the caller attaches the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but never attaches there; addView below
    // attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to that view, so the first missing view in
    // field order is the one reported.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnModifyPhone;
      TextView btnModifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPhone == null) {
        break missingId;
      }

      id = R.id.btnUpdatePwd;
      TextView btnUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePwd == null) {
        break missingId;
      }

      id = R.id.gap_line;
      View gapLine = ViewBindings.findChildViewById(rootView, id);
      if (gapLine == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Casting rootView fails unless it is a NestedScrollView, so bind expects the layout root
      // itself.
      return new ActivitySafeBinding((NestedScrollView) rootView, btnExit, btnLogout,
          btnModifyPhone, btnUpdatePwd, gapLine, topBar, tvPhone);
    }
    // The resource name, not the bare number, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
