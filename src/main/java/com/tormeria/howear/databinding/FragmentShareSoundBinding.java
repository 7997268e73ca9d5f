/*
 * Wraps the inflated fragment_share_sound layout and keeps typed fields for its five child views.
 * These views are two device-sound panels, a notify view, a delete text and a device-other panel.
 * The inflate overloads create the root view, optionally add it to a parent, and always finish in
 * bind. bind looks up every child by ID. A single absent view aborts the whole binding with a
 * NullPointerException naming that view's resource. The root is cast to LinearLayoutCompat, so the
 * layout's top element must be of that type.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.view.CommonNotifyView;
import com.tormeria.howear.R;
import com.tormeria.howear.view.device.view.DeviceOtherView;
import com.tormeria.howear.view.device.view.ShareSoundFeatureView;
import com.tormeria.howear.view.device.view.ShareSoundInfoView;

public final class FragmentShareSoundBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; callers add this view to the hierarchy, not any child field.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShareSoundFeatureView featureView;

  @NonNull
  public final ShareSoundInfoView infoView;

  @NonNull
  public final CommonNotifyView notifyView;

  @NonNull
  public final AppCompatTextView tvDeleteDevice;

  @NonNull
  public final DeviceOtherView viewDeviceOther;

  /**
   * Only bind calls this, after confirming each view exists, so every public field is non-null for
   * the life of the binding.
   */
  private FragmentShareSoundBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShareSoundFeatureView featureView, @NonNull ShareSoundInfoView infoView,
      @NonNull CommonNotifyView notifyView, @NonNull AppCompatTextView tvDeleteDevice,
      @NonNull DeviceOtherView viewDeviceOther) {
    this.rootView = rootView;
    this.featureView = featureView;
    this.infoView = infoView;
    this.notifyView = notifyView;
    this.tvDeleteDevice = tvDeleteDevice;
    this.viewDeviceOther = viewDeviceOther;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is requested, so that the inflater returns
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_share_sound, parent, false);
    // A null parent combined with true here fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareSoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order. If featureView and notify_view are both absent, only
      // featureView is reported, because the first break ends the search.
      id = R.id.featureView;
      ShareSoundFeatureView featureView = ViewBindings.findChildViewById(rootView, id);
      if (featureView == null) {
        break missingId;
      }

      id = R.id.info_view;
      ShareSoundInfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.notify_view;
      CommonNotifyView notifyView = ViewBindings.findChildViewById(rootView, id);
      if (notifyView == null) {
        break missingId;
      }

      id = R.id.tv_delete_device;
      AppCompatTextView tvDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDevice == null) {
        break missingId;
      }

      id = R.id.view_device_other;
      DeviceOtherView viewDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (viewDeviceOther == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block.
      return new FragmentShareSoundBinding((LinearLayoutCompat) rootView, featureView, infoView,
          notifyView, tvDeleteDevice, viewDeviceOther);
    }
    // The message uses the resource's full name, in the form package:id/name, rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
