/*
 * Resolves an inflated activity_all_members tree into final typed references: a
 * HorizontalScrollView, a GridView, a ListView, an EditText, an ImageButton, two RelativeLayouts,
 * four TextViews and a SideBar. Creation always runs through bind, either directly on an existing
 * view or via inflate. bind checks the children in constructor order and stops at the first absent
 * one. The resulting object keeps no state other than these references.
 */
package com.tormeria.feature.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.friend.R;

import com.tormeria.commonui.view.SideBar;

/**
 * Binding for activity_all_members, rooted at a LinearLayout, with twelve required children,
 * including the letter SideBar (commonui's).
 */
public final class ActivityAllMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView contactSelectArea;

  @NonNull
  public final GridView contactSelectAreaGrid;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final TextView membersInChat;

  @NonNull
  public final ListView membersListView;

  @NonNull
  public final ImageButton returnBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final RelativeLayout rlCtrl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final TextView tvSelNum;

  private ActivityAllMembersBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView contactSelectArea, @NonNull GridView contactSelectAreaGrid,
      @NonNull TextView letterHintTv, @NonNull TextView membersInChat,
      @NonNull ListView membersListView, @NonNull ImageButton returnBtn,
      @NonNull TextView rightBtn, @NonNull RelativeLayout rlCtrl, @NonNull EditText searchEt,
      @NonNull SideBar sidebar, @NonNull RelativeLayout titleBarRl, @NonNull TextView tvSelNum) {
    this.rootView = rootView;
    this.contactSelectArea = contactSelectArea;
    this.contactSelectAreaGrid = contactSelectAreaGrid;
    this.letterHintTv = letterHintTv;
    this.membersInChat = membersInChat;
    this.membersListView = membersListView;
    this.returnBtn = returnBtn;
    this.rightBtn = rightBtn;
    this.rlCtrl = rlCtrl;
    this.searchEt = searchEt;
    this.sidebar = sidebar;
    this.titleBarRl = titleBarRl;
    this.tvSelNum = tvSelNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so parent only supplies layout params. The attach is done
    // next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate above, as long as its root is a LinearLayout
   * and contains every required ID.
   */
  @NonNull
  public static ActivityAllMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_select_area;
      // The generic lookup casts to the variable's type. A view with this ID but another class
      // throws ClassCastException here instead of being reported as missing.
      HorizontalScrollView contactSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectArea == null) {
        break missingId;
      }

      id = R.id.contact_select_area_grid;
      GridView contactSelectAreaGrid = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectAreaGrid == null) {
        break missingId;
      }

      id = R.id.letter_hint_tv;
      TextView letterHintTv = ViewBindings.findChildViewById(rootView, id);
      if (letterHintTv == null) {
        break missingId;
      }

      id = R.id.members_in_chat;
      TextView membersInChat = ViewBindings.findChildViewById(rootView, id);
      if (membersInChat == null) {
        break missingId;
      }

      id = R.id.members_list_view;
      ListView membersListView = ViewBindings.findChildViewById(rootView, id);
      if (membersListView == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      RelativeLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      // The ID mixes underscore and camel case, and the lookup matches it exactly as written.
      id = R.id.tv_selNum;
      TextView tvSelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelNum == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a missing child is reported
      // before a root of another type would raise ClassCastException.
      return new ActivityAllMembersBinding((LinearLayout) rootView, contactSelectArea,
          contactSelectAreaGrid, letterHintTv, membersInChat, membersListView, returnBtn, rightBtn,
          rlCtrl, searchEt, sidebar, titleBarRl, tvSelNum);
    }
    // Reached only by a break, with id holding the first ID that was not found. The lookup order
    // above decides which ID is named when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
