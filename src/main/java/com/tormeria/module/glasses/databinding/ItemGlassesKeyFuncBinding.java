/*
 * Binds the required children of the item_glasses_key_func layout, whose root is a
 * LinearLayoutCompat, to final typed fields. Both inflate overloads inflate the layout unattached
 * and pass the root to bind. bind resolves each child ID in the order of the constructor's
 * parameters and throws a NullPointerException naming the first ID it cannot find.
 */
package com.tormeria.module.glasses.databinding;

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

import com.tormeria.module.glasses.R;

public final class ItemGlassesKeyFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivKeyFuncArrow;

  @NonNull
  public final LinearLayoutCompat llClick;

  @NonNull
  public final AppCompatTextView tvKeyFunc;

  @NonNull
  public final AppCompatTextView tvKeyType;

  /**
   * Only bind calls this, after all four children have been found.
   */
  private ItemGlassesKeyFuncBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivKeyFuncArrow, @NonNull LinearLayoutCompat llClick,
      @NonNull AppCompatTextView tvKeyFunc, @NonNull AppCompatTextView tvKeyType) {
    this.rootView = rootView;
    this.ivKeyFuncArrow = ivKeyFuncArrow;
    this.llClick = llClick;
    this.tvKeyFunc = tvKeyFunc;
    this.tvKeyType = tvKeyType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlassesKeyFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlassesKeyFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so a non-null parent only supplies layout
    // parameters; attaching is done on the next line, and only when asked.
    View root = inflater.inflate(R.layout.item_glasses_key_func, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlassesKeyFuncBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID for the error message.
    int id;
    // The search stops at the first null. For example, if ll_click were absent, id would still
    // hold R.id.ll_click at the break, and neither text-view lookup would run.
    missingId: {
      id = R.id.iv_key_func_arrow;
      AppCompatImageView ivKeyFuncArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyFuncArrow == null) {
        break missingId;
      }

      id = R.id.ll_click;
      LinearLayoutCompat llClick = ViewBindings.findChildViewById(rootView, id);
      if (llClick == null) {
        break missingId;
      }

      id = R.id.tv_key_func;
      AppCompatTextView tvKeyFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFunc == null) {
        break missingId;
      }

      id = R.id.tv_key_type;
      AppCompatTextView tvKeyType = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyType == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemGlassesKeyFuncBinding((LinearLayoutCompat) rootView, ivKeyFuncArrow, llClick,
          tvKeyFunc, tvKeyType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
