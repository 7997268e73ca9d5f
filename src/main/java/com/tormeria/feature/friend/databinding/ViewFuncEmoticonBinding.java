/*
 * Binds the view_func_emoticon layout, exposing three custom emoticon views and a nested binding
 * on top of a RelativeLayout root. bind checks view_eiv, view_epv, view_etv and view_spit in that
 * order and stops at the first missing id with a NullPointerException naming it. The last view is
 * not stored directly but wrapped by IcSpitviewHorizontalBinding.bind, so the included
 * sub-layout's children are reachable through viewSpit.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.utils.keyboard.widget.EmoticonsFuncView;
import jiguang.chat.utils.keyboard.widget.EmoticonsIndicatorView;
import jiguang.chat.utils.keyboard.widget.EmoticonsToolBarView;

public final class ViewFuncEmoticonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmoticonsIndicatorView viewEiv;

  @NonNull
  public final EmoticonsFuncView viewEpv;

  @NonNull
  public final EmoticonsToolBarView viewEtv;

  /**
   * A binding of a nested layout, not a View; its own root is the view found under R.id.view_spit.
   */
  @NonNull
  public final IcSpitviewHorizontalBinding viewSpit;

  private ViewFuncEmoticonBinding(@NonNull RelativeLayout rootView,
      @NonNull EmoticonsIndicatorView viewEiv, @NonNull EmoticonsFuncView viewEpv,
      @NonNull EmoticonsToolBarView viewEtv, @NonNull IcSpitviewHorizontalBinding viewSpit) {
    this.rootView = rootView;
    this.viewEiv = viewEiv;
    this.viewEpv = viewEpv;
    this.viewEtv = viewEtv;
    this.viewSpit = viewSpit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches the root and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_func_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncEmoticonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so after a break the message names the exact view
      // missing; for example, with view_eiv and view_epv present but view_etv absent, view_etv is
      // reported and view_spit is never looked up.
      id = R.id.view_eiv;
      EmoticonsIndicatorView viewEiv = ViewBindings.findChildViewById(rootView, id);
      if (viewEiv == null) {
        break missingId;
      }

      id = R.id.view_epv;
      EmoticonsFuncView viewEpv = ViewBindings.findChildViewById(rootView, id);
      if (viewEpv == null) {
        break missingId;
      }

      id = R.id.view_etv;
      EmoticonsToolBarView viewEtv = ViewBindings.findChildViewById(rootView, id);
      if (viewEtv == null) {
        break missingId;
      }

      id = R.id.view_spit;
      // Looked up as a plain View because it is only the root handed to the nested binding, not a
      // field of this class.
      View viewSpit = ViewBindings.findChildViewById(rootView, id);
      if (viewSpit == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view;
      // whatever it throws passes straight to the caller.
      IcSpitviewHorizontalBinding binding_viewSpit = IcSpitviewHorizontalBinding.bind(viewSpit);

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's root
      // has another type.
      return new ViewFuncEmoticonBinding((RelativeLayout) rootView, viewEiv, viewEpv, viewEtv,
          binding_viewSpit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
