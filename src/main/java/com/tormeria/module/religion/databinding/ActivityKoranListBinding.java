/*
 * Binds the activity_koran_list layout: a list, a title bar, an included search section, and the
 * LinearLayoutCompat root. bind checks each ID in turn and throws with the resource name of the
 * first one it cannot find. The search section is found as a plain View and then wrapped in its
 * own IncludeSearchBinding before the constructor runs.
 */
package com.tormeria.module.religion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.religion.R;

public final class ActivityKoranListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView koranListRv;

  @NonNull
  public final MyTitleBar koranListTitle;

  /**
   * A nested binding, not a View, so callers reach the search widgets through its fields.
   */
  @NonNull
  public final IncludeSearchBinding koranSearch;

  @NonNull
  public final LinearLayoutCompat religionParentLayout;

  private ActivityKoranListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView koranListRv, @NonNull MyTitleBar koranListTitle,
      @NonNull IncludeSearchBinding koranSearch,
      @NonNull LinearLayoutCompat religionParentLayout) {
    this.rootView = rootView;
    this.koranListRv = koranListRv;
    this.koranListTitle = koranListTitle;
    this.koranSearch = koranSearch;
    this.religionParentLayout = religionParentLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKoranListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKoranListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching happens separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_koran_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKoranListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.koran_list_rv;
      RecyclerView koranListRv = ViewBindings.findChildViewById(rootView, id);
      if (koranListRv == null) {
        break missingId;
      }

      id = R.id.koran_list_title;
      MyTitleBar koranListTitle = ViewBindings.findChildViewById(rootView, id);
      if (koranListTitle == null) {
        break missingId;
      }

      id = R.id.koran_search;
      // Looked up as a plain View because it is the root of an included layout and is handed on to
      // bind whole.
      View koranSearch = ViewBindings.findChildViewById(rootView, id);
      if (koranSearch == null) {
        break missingId;
      }
      // Any exception thrown by IncludeSearchBinding.bind propagates out of this method unchanged.
      IncludeSearchBinding binding_koranSearch = IncludeSearchBinding.bind(koranSearch);

      // The root itself, found by casting, which throws ClassCastException if it is not a
      // LinearLayoutCompat.
      LinearLayoutCompat religionParentLayout = (LinearLayoutCompat) rootView;

      return new ActivityKoranListBinding((LinearLayoutCompat) rootView, koranListRv,
          koranListTitle, binding_koranSearch, religionParentLayout);
    }
    // id still holds the failing ID, for example R.id.koran_search when the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
