/*
 * Wraps the activity_create_group_first layout in a holder that exposes a back icon, a finish
 * label, two recycler views, a search label and a tip label under a LinearLayoutCompat root.
 * Callers either inflate, which builds the tree and delegates to bind, or call bind on a tree they
 * already have. bind resolves each child by id, stops at the first one that is missing, and throws
 * with that id's resource name.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

/**
 * The two RecyclerView fields come from separate ids, recyclerView01 and recyclerView02, so each
 * list keeps its own adapter and layout manager on its own view.
 */
public final class ActivityCreateGroupFirstBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it does so only
   * after all six lookups succeed.
   */
  private ActivityCreateGroupFirstBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnBack, @NonNull TextView btnFinish, @NonNull RecyclerView recyclerView01,
      @NonNull RecyclerView recyclerView02, @NonNull AppCompatTextView tvSearch,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.tvSearch = tvSearch;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with params from parent when one is given, and is attached
    // below only if asked.
    View root = inflater.inflate(R.layout.activity_create_group_first, parent, false);
    // With attachToParent true, parent must not be null, since addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupFirstBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Six checks run in the order of the fields. If btnBack and btnFinish resolve but
    // recyclerView01 does not, id equals R.id.recyclerView01 at the break, and the second list,
    // search and tip are never looked up.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.recyclerView01;
      RecyclerView recyclerView01 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView01 == null) {
        break missingId;
      }

      id = R.id.recyclerView02;
      RecyclerView recyclerView02 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView02 == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityCreateGroupFirstBinding((LinearLayoutCompat) rootView, btnBack, btnFinish,
          recyclerView01, recyclerView02, tvSearch, tvTip);
    }
    // getResourceName gives the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/recyclerView01".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
