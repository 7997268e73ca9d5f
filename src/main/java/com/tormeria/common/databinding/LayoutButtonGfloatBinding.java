/*
 * Wraps the layout_button_gfloat layout, whose root is a CardView and which exposes no child
 * views, so binding only checks the root and casts it.
 */
package com.tormeria.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tormeria.common.R;

public final class LayoutButtonGfloatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private LayoutButtonGfloatBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonGfloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonGfloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_button_gfloat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonGfloatBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only case reported here, and the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutButtonGfloatBinding((CardView) rootView);
  }
}
