/*
 * Holds typed references to the views of the fragment_m_d_old layout, whose root is a
 * LinearLayoutCompat. A caller either inflates the layout with one of the two inflate methods or
 * passes an already inflated root to bind. Both routes end in bind, which looks up each required
 * child by id and builds the instance only when every lookup succeeds, so a returned binding never
 * holds a null view field.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

public final class FragmentMDOldBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it stays private, so callers reach the root only through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View blackLine;

  @NonNull
  public final ScrollView mROldRv;

  @NonNull
  public final AppCompatTextView mSTv;

  @NonNull
  public final ScrollView mTransRv;

  @NonNull
  public final AppCompatTextView mTransTv;

  /**
   * Only bind calls this, after every lookup has succeeded. Argument order must match that call:
   * mROldRv and mTransRv are both ScrollView, and mSTv and mTransTv are both AppCompatTextView, so
   * swapping them would still compile.
   */
  private FragmentMDOldBinding(@NonNull LinearLayoutCompat rootView, @NonNull View blackLine,
      @NonNull ScrollView mROldRv, @NonNull AppCompatTextView mSTv, @NonNull ScrollView mTransRv,
      @NonNull AppCompatTextView mTransTv) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.mROldRv = mROldRv;
    this.mSTv = mSTv;
    this.mTransRv = mTransRv;
    this.mTransTv = mTransTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMDOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout parameters
    // from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMDOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Here parent only supplies layout parameters for the
    // root, and the view is added separately below. When attachToParent is true, parent must be
    // non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_m_d_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMDOldBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that it still holds the failing id after a break out of the
    // labelled block. For example, if black_line and m_r_old_rv are found but m_s_tv is not, id is
    // R.id.m_s_tv when the message is built.
    int id;
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.m_r_old_rv;
      ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
      if (mROldRv == null) {
        break missingId;
      }

      id = R.id.m_s_tv;
      AppCompatTextView mSTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTv == null) {
        break missingId;
      }

      id = R.id.m_trans_rv;
      ScrollView mTransRv = ViewBindings.findChildViewById(rootView, id);
      if (mTransRv == null) {
        break missingId;
      }

      id = R.id.m_trans_tv;
      AppCompatTextView mTransTv = ViewBindings.findChildViewById(rootView, id);
      if (mTransTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayoutCompat, even
      // when every child was found.
      return new FragmentMDOldBinding((LinearLayoutCompat) rootView, blackLine, mROldRv, mSTv,
          mTransRv, mTransTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
