/*
 * Binds the activity_control_card layout, with a LinearLayoutCompat root, to nine typed public
 * fields: a button, a checkbox, two containers, a title bar and four text views. inflate builds
 * the tree from the layout resource and sends its root to bind. bind resolves each ID in a fixed
 * order and constructs the binding only after every lookup has succeeded. A failed lookup ends in
 * a NullPointerException naming the missing ID, so a returned binding never carries a null view.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.device.R;

public final class ActivityControlCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final CheckBox cbOk;

  @NonNull
  public final FrameLayout layoutCheck;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final MyTitleBar mTopBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so bind is the only caller, and its checks make every field non-null.
   */
  private ActivityControlCardBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnGenerate, @NonNull CheckBox cbOk, @NonNull FrameLayout layoutCheck,
      @NonNull LinearLayout llAgreement, @NonNull MyTitleBar mTopBar, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView tvNote, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.cbOk = cbOk;
    this.layoutCheck = layoutCheck;
    this.llAgreement = llAgreement;
    this.mTopBar = mTopBar;
    this.text1 = text1;
    this.text2 = text2;
    this.tvNote = tvNote;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root that bind searched, typed as a LinearLayoutCompat.
    return rootView;
  }

  @NonNull
  public static ActivityControlCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout parameters only; with attachToParent true,
    // addView attaches it below and parent must not be null.
    View root = inflater.inflate(R.layout.activity_control_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each null lookup breaks out of this block with id at the failed view. For example, if tvNote
    // is absent, the first seven lookups succeed, the eighth breaks out with id equal to
    // R.id.tvNote, and tvTip is never looked up.
    missingId: {
      id = R.id.btnGenerate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.cbOk;
      // Here cbOk is bound as a CheckBox, while the same ID in activity_control_card2 is bound as
      // a Switch; the generic lookup casts to the declared type, so a view of another type throws
      // ClassCastException.
      CheckBox cbOk = ViewBindings.findChildViewById(rootView, id);
      if (cbOk == null) {
        break missingId;
      }

      id = R.id.layout_check;
      FrameLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityControlCardBinding((LinearLayoutCompat) rootView, btnGenerate, cbOk,
          layoutCheck, llAgreement, mTopBar, text1, text2, tvNote, tvTip);
    }
    // The name comes from the last ID assigned before the break, so the message reports exactly
    // the one view that was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
