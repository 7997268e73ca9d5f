/*
 * Wraps the root of the friend address book layout and holds typed references to eighteen of its
 * child views, so callers can use fields instead of repeated lookups. The static inflate methods
 * create the view tree and pass it to bind. bind looks up each required child by resource id, in a
 * fixed order, and either builds the binding or throws naming the first id it could not find.
 * Instances are immutable once built, and the constructor is reachable only through bind.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.WaveSideBar;
import com.tormeria.feature.friend.R;

public final class FragmentFriendAddressBookBinding implements ViewBinding {
  /**
   * Outermost view of the layout, exposed through getRoot; bind casts the passed view to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnInvite;

  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final ConstraintLayout clNewMember;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, so
   * showing or hiding this field affects those views together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView01;

  @NonNull
  public final RecyclerView recyclerView02;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final AppCompatTextView tvCreateGroup;

  @NonNull
  public final AppCompatTextView tvDotCount;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Despite the tv prefix this is a Group, not a text view; changing its visibility changes every
   * view it references.
   */
  @NonNull
  public final Group tvGroupEmpty;

  @NonNull
  public final AppCompatTextView tvNewMember;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvTip01;

  @NonNull
  public final WaveSideBar waveSideBar;

  /**
   * Private, so every instance comes from bind and every field is already checked as non-null.
   */
  private FragmentFriendAddressBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnInvite, @NonNull ConstraintLayout cl01,
      @NonNull ConstraintLayout clNewMember, @NonNull View divider, @NonNull Group group,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView01,
      @NonNull RecyclerView recyclerView02, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull AppCompatTextView tvCreateGroup, @NonNull AppCompatTextView tvDotCount,
      @NonNull AppCompatTextView tvEmpty, @NonNull Group tvGroupEmpty,
      @NonNull AppCompatTextView tvNewMember, @NonNull AppCompatTextView tvSearch,
      @NonNull TextView tvTip01, @NonNull WaveSideBar waveSideBar) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.cl01 = cl01;
    this.clNewMember = clNewMember;
    this.divider = divider;
    this.group = group;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView01 = recyclerView01;
    this.recyclerView02 = recyclerView02;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCreateGroup = tvCreateGroup;
    this.tvDotCount = tvDotCount;
    this.tvEmpty = tvEmpty;
    this.tvGroupEmpty = tvGroupEmpty;
    this.tvNewMember = tvNewMember;
    this.tvSearch = tvSearch;
    this.tvTip01 = tvTip01;
    this.waveSideBar = waveSideBar;
  }

  /**
   * Returns the same view passed to bind, which callers typically hand to the framework as the
   * screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the layout's root element are not
   * applied until the view is added to some container.
   */
  @NonNull
  public static FragmentFriendAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentFriendAddressBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so inflate returns the layout root itself rather than
    // the parent; bind needs that root.
    View root = inflater.inflate(R.layout.fragment_friend_address_book, parent, false);
    if (attachToParent) {
      // Adding the view manually keeps the returned binding tied to the inflated root even when a
      // parent is used.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendAddressBookBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips straight to the exception, so
    // no partly built binding is ever returned.
    missingId: {
      id = R.id.btnInvite;
      // findChildViewById searches the descendants of rootView, not only its direct children, and
      // returns null when no view has that id.
      TextView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cl01;
      ConstraintLayout cl01 = ViewBindings.findChildViewById(rootView, id);
      if (cl01 == null) {
        break missingId;
      }

      id = R.id.clNewMember;
      ConstraintLayout clNewMember = ViewBindings.findChildViewById(rootView, id);
      if (clNewMember == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCreateGroup;
      AppCompatTextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tvDotCount;
      AppCompatTextView tvDotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDotCount == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGroupEmpty;
      Group tvGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEmpty == null) {
        break missingId;
      }

      id = R.id.tvNewMember;
      AppCompatTextView tvNewMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMember == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTip01;
      TextView tvTip01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip01 == null) {
        break missingId;
      }

      id = R.id.waveSideBar;
      WaveSideBar waveSideBar = ViewBindings.findChildViewById(rootView, id);
      if (waveSideBar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new FragmentFriendAddressBookBinding((ConstraintLayout) rootView, btnInvite, cl01,
          clNewMember, divider, group, nestedScrollView, recyclerView01, recyclerView02,
          smartRefreshLayout, tvCreateGroup, tvDotCount, tvEmpty, tvGroupEmpty, tvNewMember,
          tvSearch, tvTip01, waveSideBar);
    }
    // getResourceName turns the numeric id into a readable package:type/name form for the message,
    // for example the name of btnInvite if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later lookups never run once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
