/*
 * Binds the activity_notify_setting layout to a title bar, a text view, a ConstraintLayout, a
 * Switch and the LinearLayoutCompat root. The inflate methods create the tree and pass it to bind.
 * bind finds the four children in order, throws with the resource name of the first one missing,
 * and otherwise casts the root and builds the binding in one constructor call.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivityNotifySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyTitleBar notifySettingTitle;

  @NonNull
  public final AppCompatTextView notifySettingTv;

  @NonNull
  public final ConstraintLayout notifySettingUnopened;

  /**
   * Typed as the framework android.widget.Switch, so the view with this ID in the layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final Switch notifySettingUnopenedIv;

  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  /**
   * Reached only from bind, after all four lookups are non-null.
   */
  private ActivityNotifySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyTitleBar notifySettingTitle, @NonNull AppCompatTextView notifySettingTv,
      @NonNull ConstraintLayout notifySettingUnopened, @NonNull Switch notifySettingUnopenedIv,
      @NonNull LinearLayoutCompat religionParentLayout) {
    this.rootView = rootView;
    this.notifySettingTitle = notifySettingTitle;
    this.notifySettingTv = notifySettingTv;
    this.notifySettingUnopened = notifySettingUnopened;
    this.notifySettingUnopenedIv = notifySettingUnopenedIv;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the optional addView below is the only attachment, and it runs
    // only when the flag is set.
    View root = inflater.inflate(R.layout.activity_notify_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so that the throw can name it.
    int id;
    missingId: {
      id = R.id.notify_setting_title;
      MyTitleBar notifySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingTitle == null) {
        break missingId;
      }

      id = R.id.notify_setting_tv;
      AppCompatTextView notifySettingTv = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingTv == null) {
        break missingId;
      }

      id = R.id.notify_setting_unopened;
      ConstraintLayout notifySettingUnopened = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingUnopened == null) {
        break missingId;
      }

      id = R.id.notify_setting_unopened_iv;
      // A view with this ID that is not a Switch fails with ClassCastException on assignment,
      // before the null check is reached.
      Switch notifySettingUnopenedIv = ViewBindings.findChildViewById(rootView, id);
      if (notifySettingUnopenedIv == null) {
        break missingId;
      }

      // The same object as the root; a root of a different type throws ClassCastException here.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      return new ActivityNotifySettingBinding((LinearLayoutCompat) rootView, notifySettingTitle,
          notifySettingTv, notifySettingUnopened, notifySettingUnopenedIv, religionParentLayout);
    }
    // For example, a missing notify_setting_tv leaves id at R.id.notify_setting_tv, so the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
