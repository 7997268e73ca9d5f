/*
 * Binds the fragment_medal_list layout, a ConstraintLayout root with one RecyclerView, to the
 * rvMedal field. inflate builds the tree and calls bind, which throws a NullPointerException
 * naming rv_medal when that view is absent.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.user.R;

public final class FragmentMedalListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvMedal;

  private FragmentMedalListBinding(ConstraintLayout rootView, RecyclerView rvMedal) {
    this.rootView = rootView;
    this.rvMedal = rvMedal;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMedalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMedalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only provides layout params. The addView
    // below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_medal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view to find, the check is inline and needs no labeled block.
   */
  public static FragmentMedalListBinding bind(View rootView) {
    int id = R.id.rv_medal;
    RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
    if (rvMedal == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentMedalListBinding((ConstraintLayout) rootView, rvMedal);
  }
}
