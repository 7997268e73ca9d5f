/*
 * Binds the dialog_glasses_wifi_tip1 layout to typed view fields. Either inflate method builds the
 * view tree and passes its root to bind, which looks up a close frame, a scroll view and two text
 * views by id. It then returns a holder whose public final fields and getRoot() callers use
 * instead of their own findViewById calls, or throws if any view is absent. The fields are set
 * once in the private constructor and never change, so one instance stays tied to one inflated
 * tree.
 */
package com.tormeria.module.glasses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.glasses.R;

public final class DialogGlassesWifiTip1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ScrollView svDesc;

  @NonNull
  public final AppCompatTextView tvSure;

  @NonNull
  public final AppCompatTextView tvTip;

  private DialogGlassesWifiTip1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flClose, @NonNull ScrollView svDesc, @NonNull AppCompatTextView tvSure,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.svDesc = svDesc;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGlassesWifiTip1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes may not take effect; attachToParent has to be false here since there is
    // no parent to add to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGlassesWifiTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params and the returned view is
    // the layout's own root rather than the parent; attaching happens just below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_glasses_wifi_tip1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGlassesWifiTip1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id set to the first id not
    // found. For example, if fl_close is found but sv_desc is not, the lookups for tv_sure and
    // tv_tip are skipped and the message below names sv_desc.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.sv_desc;
      ScrollView svDesc = ViewBindings.findChildViewById(rootView, id);
      if (svDesc == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogGlassesWifiTip1Binding((ConstraintLayout) rootView, flClose, svDesc, tvSure,
          tvTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
