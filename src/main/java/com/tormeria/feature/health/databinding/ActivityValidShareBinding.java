/*
 * Binds the activity_valid_share layout to typed view fields. inflate builds the tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind resolves nine
 * required children by id in the order written and keeps them with the root in a holder that is
 * fixed after construction. Callers with an already inflated root can call bind directly. The
 * first missing id stops the lookups and raises a NullPointerException that names it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityValidShareBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat container;

  public final AppCompatImageView icon;

  public final MyTitleBar mTopBar;

  public final ScrollView nestedScrollView;

  public final AppCompatImageView shareLayout;

  /**
   * Typed here as an image view, while the activity_temperature_share binding types the same
   * share_tabLayout id as a FrameLayout; each binding follows its own layout.
   */
  public final AppCompatImageView shareTabLayout;

  public final TextView tv3;

  public final TextView tv4;

  public final AppCompatTextView userName;

  private ActivityValidShareBinding(LinearLayoutCompat rootView, LinearLayoutCompat container,
      AppCompatImageView icon, MyTitleBar mTopBar, ScrollView nestedScrollView,
      AppCompatImageView shareLayout, AppCompatImageView shareTabLayout, TextView tv3, TextView tv4,
      AppCompatTextView userName) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.mTopBar = mTopBar;
    this.nestedScrollView = nestedScrollView;
    this.shareLayout = shareLayout;
    this.shareTabLayout = shareTabLayout;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.userName = userName;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityValidShareBinding inflate(LayoutInflater inflater) {
    // With no parent and false, the root stays detached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityValidShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent, and the root is added below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_valid_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityValidShareBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its id.
    int id;
    // break skips the return, so control reaches the error path with id holding the failed lookup;
    // the label shares its name with the String after the block, which Java permits.
    missingId: {
      id = R.id.container;
      // findChildViewById looks only among the children of rootView and yields null for a root
      // that is not a ViewGroup, so such a root is reported at this first id.
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      MyTitleBar mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.share_layout;
      AppCompatImageView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_tabLayout;
      // The lookup's return type is inferred from this variable, so a view of another class under
      // this id throws ClassCastException rather than producing null.
      AppCompatImageView shareTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareTabLayout == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached after all nine lookups pass; the cast requires a LinearLayoutCompat at the layout
      // root.
      return new ActivityValidShareBinding((LinearLayoutCompat) rootView, container, icon, mTopBar,
          nestedScrollView, shareLayout, shareTabLayout, tv3, tv4, userName);
    }
    // getResourceName gives a package:id/entry name for the failed id, for example one ending in
    // id/userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
