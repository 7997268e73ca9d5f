/*
 * Holds typed references to eleven views of the activity_search_contacts layout: a loading image,
 * the filter container, the friend and group result sections with their NestedListViews and "more"
 * rows, a no-results text, a no-connection text and a ScrollView. Both inflate overloads inflate
 * the layout without attaching, attach by hand if asked, then delegate to bind. bind resolves
 * every id in a fixed order and fails on the first one missing, so a binding only exists when all
 * eleven views are present. Callers reach the views through the public final fields and the whole
 * tree through getRoot.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import jiguang.chat.view.listview.NestedListView;

/**
 * Instances come only from inflate or bind, since the constructor is private.
 */
public final class ActivitySearchContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acIvSearchLoading;

  @NonNull
  public final LinearLayout acLlFilterView;

  @NonNull
  public final LinearLayout acLlFilteredFriendList;

  @NonNull
  public final LinearLayout acLlFilteredGroupList;

  @NonNull
  public final LinearLayout acLlMoreFriends;

  @NonNull
  public final LinearLayout acLlMoreGroups;

  /**
   * The lookup for this field assigns the found view to NestedListView, so the layout must declare
   * this id on that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final NestedListView acLvFilteredFriendsList;

  @NonNull
  public final NestedListView acLvFilteredGroupsList;

  @NonNull
  public final TextView acTvSearchNoResults;

  @NonNull
  public final TextView noConnect;

  @NonNull
  public final ScrollView searchView;

  /**
   * Called only from bind after all eleven lookups succeed, so every field is non-null.
   */
  private ActivitySearchContactsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acIvSearchLoading, @NonNull LinearLayout acLlFilterView,
      @NonNull LinearLayout acLlFilteredFriendList, @NonNull LinearLayout acLlFilteredGroupList,
      @NonNull LinearLayout acLlMoreFriends, @NonNull LinearLayout acLlMoreGroups,
      @NonNull NestedListView acLvFilteredFriendsList,
      @NonNull NestedListView acLvFilteredGroupsList, @NonNull TextView acTvSearchNoResults,
      @NonNull TextView noConnect, @NonNull ScrollView searchView) {
    this.rootView = rootView;
    this.acIvSearchLoading = acIvSearchLoading;
    this.acLlFilterView = acLlFilterView;
    this.acLlFilteredFriendList = acLlFilteredFriendList;
    this.acLlFilteredGroupList = acLlFilteredGroupList;
    this.acLlMoreFriends = acLlMoreFriends;
    this.acLlMoreGroups = acLlMoreGroups;
    this.acLvFilteredFriendsList = acLvFilteredFriendsList;
    this.acLvFilteredGroupsList = acLvFilteredGroupsList;
    this.acTvSearchNoResults = acTvSearchNoResults;
    this.noConnect = noConnect;
    this.searchView = searchView;
  }

  /**
   * Returns the root typed as LinearLayout, which is narrower than the View the interface
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is built without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true. The parent is used
    // only to shape the root's layout params, and adding the root happens in the next step.
    View root = inflater.inflate(R.layout.activity_search_contacts, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block keeps the success path inside it. Any null lookup jumps past the return to
    // the throw, with id left at the failing value.
    missingId: {
      id = R.id.ac_iv_search_loading;
      // ViewBindings.findChildViewById is generic, so its result is cast to ImageView on
      // assignment. A view of another class under this id throws ClassCastException instead of
      // breaking out.
      ImageView acIvSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (acIvSearchLoading == null) {
        break missingId;
      }

      id = R.id.ac_ll_filter_view;
      LinearLayout acLlFilterView = ViewBindings.findChildViewById(rootView, id);
      if (acLlFilterView == null) {
        break missingId;
      }

      id = R.id.ac_ll_filtered_friend_list;
      LinearLayout acLlFilteredFriendList = ViewBindings.findChildViewById(rootView, id);
      if (acLlFilteredFriendList == null) {
        break missingId;
      }

      id = R.id.ac_ll_filtered_group_list;
      LinearLayout acLlFilteredGroupList = ViewBindings.findChildViewById(rootView, id);
      if (acLlFilteredGroupList == null) {
        break missingId;
      }

      id = R.id.ac_ll_more_friends;
      LinearLayout acLlMoreFriends = ViewBindings.findChildViewById(rootView, id);
      if (acLlMoreFriends == null) {
        break missingId;
      }

      id = R.id.ac_ll_more_groups;
      LinearLayout acLlMoreGroups = ViewBindings.findChildViewById(rootView, id);
      if (acLlMoreGroups == null) {
        break missingId;
      }

      id = R.id.ac_lv_filtered_friends_list;
      NestedListView acLvFilteredFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (acLvFilteredFriendsList == null) {
        break missingId;
      }

      id = R.id.ac_lv_filtered_groups_list;
      NestedListView acLvFilteredGroupsList = ViewBindings.findChildViewById(rootView, id);
      if (acLvFilteredGroupsList == null) {
        break missingId;
      }

      id = R.id.ac_tv_search_no_results;
      TextView acTvSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (acTvSearchNoResults == null) {
        break missingId;
      }

      id = R.id.no_connect;
      TextView noConnect = ViewBindings.findChildViewById(rootView, id);
      if (noConnect == null) {
        break missingId;
      }

      // The lookup order decides which id the error reports. If both ac_ll_more_groups and
      // search_view are absent, only ac_ll_more_groups is named, because its check runs first.
      id = R.id.search_view;
      ScrollView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivitySearchContactsBinding((LinearLayout) rootView, acIvSearchLoading,
          acLlFilterView, acLlFilteredFriendList, acLlFilteredGroupList, acLlMoreFriends,
          acLlMoreGroups, acLvFilteredFriendsList, acLvFilteredGroupsList, acTvSearchNoResults,
          noConnect, searchView);
    }
    // getResourceName maps the id of the first missing view to its full resource name, and that
    // name goes into the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
