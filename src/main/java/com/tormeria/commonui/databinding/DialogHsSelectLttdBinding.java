/*
 * Inflates the dialog_hs_select_lttd layout and holds typed references to seven of its views, so
 * callers reach them through fields instead of repeated ID lookups. Both inflate overloads pass
 * the inflated root to bind. bind resolves every required ID under that root and only then calls
 * the private constructor, so an instance exists only when all seven views were found. A missing
 * view ends bind with a NullPointerException naming that view's resource. A root that is not a
 * ConstraintLayout fails the final cast instead.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;
import com.tormeria.commonui.view.SideBar;

/**
 * Select language dialog ViewBinding.
 */
public final class DialogHsSelectLttdBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind sets it to the inflated root cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat languageDescLayout;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final EditText searchEdt;

  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final ConstraintLayout ttdTitleLayout;

  @NonNull
  public final AppCompatTextView tvLanguageDesc;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null here; the fields
   * are final and never change afterwards.
   */
  private DialogHsSelectLttdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat languageDescLayout,
      @NonNull RecyclerView rvLanguage, @NonNull EditText searchEdt, @NonNull SideBar sideBar,
      @NonNull ConstraintLayout ttdTitleLayout, @NonNull AppCompatTextView tvLanguageDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.languageDescLayout = languageDescLayout;
    this.rvLanguage = rvLanguage;
    this.searchEdt = searchEdt;
    this.sideBar = sideBar;
    this.ttdTitleLayout = ttdTitleLayout;
    this.tvLanguageDesc = tvLanguageDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no parent to resolve against
   * and the root comes back unattached.
   */
  @NonNull
  public static DialogHsSelectLttdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater with attach set to false, so parent only shapes the root's
   * layout params; the view is then added by hand when attachToParent is true, and that path needs
   * a non-null parent or addView throws.
   */
  @NonNull
  public static DialogHsSelectLttdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hs_select_lttd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHsSelectLttdBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed; e.g. if iv_close and language_desc_layout resolve but rv_language does not, id
      // holds R.id.rv_language and the later four lookups never run.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.language_desc_layout;
      LinearLayoutCompat languageDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageDescLayout == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.search_edt;
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.sideBar;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.ttd_title_layout;
      ConstraintLayout ttdTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttdTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_language_desc;
      AppCompatTextView tvLanguageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageDesc == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogHsSelectLttdBinding((ConstraintLayout) rootView, ivClose, languageDescLayout,
          rvLanguage, searchEdt, sideBar, ttdTitleLayout, tvLanguageDesc);
    }
    // getResourceName turns the int id into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
