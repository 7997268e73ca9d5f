/*
 * Binds the item_sign_in_state layout, a LinearLayoutCompat root with a days label, an icon and a
 * state label, to typed fields. Inflation and binding share one path: inflate builds the views and
 * delegates to bind, which finds each child by ID and fails with the missing ID's name.
 */
package com.tormeria.feature.weilife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.weilife.R;

public final class ItemSignInStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView itemSignInStateDays;

  @NonNull
  public final AppCompatImageView itemSignInStateIv;

  @NonNull
  public final AppCompatTextView itemSignInStateTv;

  private ItemSignInStateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView itemSignInStateDays,
      @NonNull AppCompatImageView itemSignInStateIv, @NonNull AppCompatTextView itemSignInStateTv) {
    this.rootView = rootView;
    this.itemSignInStateDays = itemSignInStateDays;
    this.itemSignInStateIv = itemSignInStateIv;
    this.itemSignInStateTv = itemSignInStateTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater create layout params suited to it while still not
    // attaching; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_sign_in_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInStateBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so its last value survives the break and reaches
    // the error path.
    missingId: {
      id = R.id.item_sign_in_state_days;
      AppCompatTextView itemSignInStateDays = ViewBindings.findChildViewById(rootView, id);
      if (itemSignInStateDays == null) {
        break missingId;
      }

      id = R.id.item_sign_in_state_iv;
      AppCompatImageView itemSignInStateIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSignInStateIv == null) {
        break missingId;
      }

      id = R.id.item_sign_in_state_tv;
      AppCompatTextView itemSignInStateTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSignInStateTv == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a root that isn't a LinearLayoutCompat
      // throws ClassCastException.
      return new ItemSignInStateBinding((LinearLayoutCompat) rootView, itemSignInStateDays,
          itemSignInStateIv, itemSignInStateTv);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing
    // item_sign_in_state_iv, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
