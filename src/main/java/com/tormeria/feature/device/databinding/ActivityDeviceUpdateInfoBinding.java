/*
 * Binds the update-info layout: inflate builds its view tree, and bind resolves the three required
 * children by ID. The binding is built only when all three are found; otherwise bind throws a
 * NullPointerException naming the first missing ID. The root must be a LinearLayoutCompat, because
 * bind casts it before construction.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityDeviceUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etUpdateInfo;

  @NonNull
  public final MyTitleBar titleBarUpdateInfo;

  @NonNull
  public final AppCompatTextView tvUpdateInfoTip;

  /**
   * Private so that only bind, after its null checks, can create an instance, which keeps every
   * public field non-null.
   */
  private ActivityDeviceUpdateInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etUpdateInfo, @NonNull MyTitleBar titleBarUpdateInfo,
      @NonNull AppCompatTextView tvUpdateInfoTip) {
    this.rootView = rootView;
    this.etUpdateInfo = etUpdateInfo;
    this.titleBarUpdateInfo = titleBarUpdateInfo;
    this.tvUpdateInfoTip = tvUpdateInfoTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back for bind. A parent, if
    // given, only supplies layout params, and attaching happens afterwards through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_device_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // On a failed lookup the break leaves id holding the ID just searched, so the shared throw
    // below reports it. The order et_update_info, title_bar_update_info, tv_update_info_tip
    // decides which ID is named when several are absent.
    missingId: {
      id = R.id.et_update_info;
      AppCompatEditText etUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateInfo == null) {
        break missingId;
      }

      id = R.id.title_bar_update_info;
      MyTitleBar titleBarUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleBarUpdateInfo == null) {
        break missingId;
      }

      id = R.id.tv_update_info_tip;
      AppCompatTextView tvUpdateInfoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateInfoTip == null) {
        break missingId;
      }

      // Reached only when all three lookups found views. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityDeviceUpdateInfoBinding((LinearLayoutCompat) rootView, etUpdateInfo,
          titleBarUpdateInfo, tvUpdateInfoTip);
    }
    // getResourceName turns the numeric ID into its qualified name, such as
    // package:id/et_update_info, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
