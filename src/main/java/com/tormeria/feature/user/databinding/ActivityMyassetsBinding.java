/*
 * Binds the activity_myassets layout to typed fields: a root LinearLayout, a SlidingTabLayout, a
 * MyTitleBar and a ViewPager. The inflate overloads create the tree, optionally add it to a
 * parent, and then call bind. bind resolves the three children in a fixed order and returns a
 * complete binding, or throws naming the first id it could not find.
 */
package com.tormeria.feature.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.user.R;

public final class ActivityMyassetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final MyTitleBar topBar;

  @NonNull
  public final ViewPager viewpage;

  /**
   * Private; bind constructs it only once all three views are known to be non-null.
   */
  private ActivityMyassetsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout slidingTabLayout, @NonNull MyTitleBar topBar,
      @NonNull ViewPager viewpage) {
    this.rootView = rootView;
    this.slidingTabLayout = slidingTabLayout;
    this.topBar = topBar;
    this.viewpage = viewpage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyassetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyassetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true it returns the parent, and bind
    // must receive the layout root itself.
    View root = inflater.inflate(R.layout.activity_myassets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyassetsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order slidingTabLayout, topBar, viewpage; if both topBar and viewpage are
    // missing, only topBar is reported.
    missingId: {
      id = R.id.slidingTabLayout;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment.
      SlidingTabLayout slidingTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      MyTitleBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpage;
      ViewPager viewpage = ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has a
      // different type.
      return new ActivityMyassetsBinding((LinearLayout) rootView, slidingTabLayout, topBar,
          viewpage);
    }
    // The failing id is turned into its full resource name, such as package:id/viewpage, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
