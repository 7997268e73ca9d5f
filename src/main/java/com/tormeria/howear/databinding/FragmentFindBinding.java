/*
 * Binds the fragment_find layout: a status-bar include, a TabLayout, a title text view and a
 * ViewPager2, held under a LinearLayoutCompat root. Both inflate methods lead into bind, which
 * finds each child by id in order. The included status-bar view is wrapped in its own
 * StatusbarBinding as soon as it is found, so callers reach its children through that nested
 * binding. If any lookup returns null, bind throws a NullPointerException that names the first
 * missing id.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tormeria.commonui.databinding.StatusbarBinding;
import com.tormeria.howear.R;

public final class FragmentFindBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayoutCompat, so the layout root must be that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds a nested binding rather than a raw view; the include's root view is reached through this
   * binding's getRoot.
   */
  @NonNull
  public final StatusbarBinding statusBarLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private FragmentFindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull StatusbarBinding statusBarLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.statusBarLayout = statusBarLayout;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so that the throw names the view that was not found.
    int id;
    missingId: {
      id = R.id.status_bar_layout;
      // The include is found as a plain View first, so the null check can run before the nested
      // binding is built from it.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked, so it is created even if
      // a later lookup fails and the method then throws.
      StatusbarBinding binding_statusBarLayout = StatusbarBinding.bind(statusBarLayout);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, into the constructor.
      return new FragmentFindBinding((LinearLayoutCompat) rootView, binding_statusBarLayout,
          tabLayout, tvTitle, vpContent);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
