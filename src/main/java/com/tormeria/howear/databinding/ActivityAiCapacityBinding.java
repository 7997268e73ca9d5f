/*
 * Binds the AI capacity layout to typed fields. inflate builds the tree and calls bind, which uses
 * the root itself as lvRoot and looks up only the title bar. If the title bar is absent, bind
 * throws a NullPointerException naming its id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.howear.R;

public final class ActivityAiCapacityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lvRoot;

  @NonNull
  public final MyTitleBar topBar;

  private ActivityAiCapacityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lvRoot,
      @NonNull MyTitleBar topBar) {
    this.rootView = rootView;
    this.lvRoot = lvRoot;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true the root is then added to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_ai_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCapacityBinding bind(@NonNull View rootView) {
    // The root layout itself is the lvRoot view.
    LinearLayout lvRoot = (LinearLayout) rootView;

    // With a single lookup there is no labeled block, so the null check and the throw sit inline.
    int id = R.id.topBar;
    MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and lvRoot are the same LinearLayout and are stored in both fields.
    return new ActivityAiCapacityBinding((LinearLayout) rootView, lvRoot, topBar);
  }
}
