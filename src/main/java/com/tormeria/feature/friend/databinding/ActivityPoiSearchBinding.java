/*
 * Binds the activity_poi_search layout, whose root is a LinearLayoutCompat, to four typed child
 * views: a back ImageView, a cancel TextView, an AppCompatEditText and a RecyclerView. inflate
 * turns the layout into views and calls bind. bind finds the four children in order and throws on
 * the first missing one. getRoot hands back the root with its concrete type.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

public final class ActivityPoiSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as a TextView, so only TextView behaviour is available through this field, whatever
   * listeners callers attach.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind constructs instances, passing views it has already checked for null.
   */
  private ActivityPoiSearchBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnCancel, @NonNull AppCompatEditText etSearch,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns LinearLayoutCompat rather than View, a narrower return type than the one ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must insert the root into a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoiSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params during inflation. The explicit addView
    // handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poi_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoiSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btnBack, btnCancel, etSearch, recyclerView. If btnBack and btnCancel are found
    // but etSearch is not, id equals R.id.etSearch at the break, and recyclerView is never
    // searched.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat and throws ClassCastException if the layout's top
      // element has another type.
      return new ActivityPoiSearchBinding((LinearLayoutCompat) rootView, btnBack, btnCancel,
          etSearch, recyclerView);
    }
    // Reports the resource name of the ID held in id after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
