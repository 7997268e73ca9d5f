/*
 * Binds the no-network layout, a LinearLayout root with one text view exposed as tvTryRefresh.
 * inflate creates the tree from the layout resource and passes it to bind, which either finds that
 * single child by id or throws naming it.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

public final class LayoutNoneNetWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTryRefresh;

  private LayoutNoneNetWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTryRefresh) {
    this.rootView = rootView;
    this.tvTryRefresh = tvTryRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoneNetWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoneNetWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_none_net_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoneNetWorkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // With only one lookup, tv_try_refresh is the only id that can be reported. The labelled block
    // still sends a null result past the return to the throw.
    missingId: {
      id = R.id.tv_try_refresh;
      TextView tvTryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvTryRefresh == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new LayoutNoneNetWorkBinding((LinearLayout) rootView, tvTryRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
