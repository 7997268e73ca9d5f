/*
 * Binds the activity_meet_set layout to typed fields. The inflate overloads build the view tree,
 * and bind looks up nineteen views under the root by ID and passes them to the private
 * constructor. A finished instance never changes, and it never holds a null view: bind either
 * finds every ID or throws before any object is created. getRoot then hands back the
 * ConstraintLayout root for the caller to display.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.jacket.R;

/**
 * Instances come only from bind or the inflate overloads, because the constructor is private. Each
 * public field refers to a view inside the tree returned by getRoot.
 */
public final class ActivityMeetSetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding interface requires. Its type
   * matches the cast bind applies to the layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mSHead;

  @NonNull
  public final AppCompatImageView mSIcon;

  @NonNull
  public final AppCompatTextView mSLanguage;

  @NonNull
  public final AppCompatImageView mSLanguageIcon;

  @NonNull
  public final AppCompatTextView mSLanguageTv;

  @NonNull
  public final AppCompatTextView mSLocation;

  /**
   * This field, mSParticipantsEt and mSThemeEt are the only AppCompatEditText views bound here.
   * The other fields are image views, text views and the title bar.
   */
  @NonNull
  public final AppCompatEditText mSLocationEt;

  @NonNull
  public final AppCompatImageView mSLocationIcon;

  @NonNull
  public final AppCompatTextView mSParticipants;

  @NonNull
  public final AppCompatEditText mSParticipantsEt;

  @NonNull
  public final AppCompatImageView mSParticipantsIcon;

  @NonNull
  public final AppCompatTextView mSStart;

  @NonNull
  public final AppCompatTextView mSTheme;

  @NonNull
  public final AppCompatEditText mSThemeEt;

  @NonNull
  public final AppCompatTextView mSThemeNum;

  @NonNull
  public final AppCompatTextView mSTranslate;

  @NonNull
  public final AppCompatImageView mSTranslateIcon;

  @NonNull
  public final AppCompatTextView mSTranslateTv;

  /**
   * The my_title_bar ID is also bound, with the same MyTitleBar type, by the two other bindings in
   * this package.
   */
  @NonNull
  public final MyTitleBar myTitleBar;

  /**
   * Only stores what bind has already found and null-checked. It does no lookups or checks of its
   * own, so the non-null guarantee on every field rests on bind.
   */
  private ActivityMeetSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mSHead, @NonNull AppCompatImageView mSIcon,
      @NonNull AppCompatTextView mSLanguage, @NonNull AppCompatImageView mSLanguageIcon,
      @NonNull AppCompatTextView mSLanguageTv, @NonNull AppCompatTextView mSLocation,
      @NonNull AppCompatEditText mSLocationEt, @NonNull AppCompatImageView mSLocationIcon,
      @NonNull AppCompatTextView mSParticipants, @NonNull AppCompatEditText mSParticipantsEt,
      @NonNull AppCompatImageView mSParticipantsIcon, @NonNull AppCompatTextView mSStart,
      @NonNull AppCompatTextView mSTheme, @NonNull AppCompatEditText mSThemeEt,
      @NonNull AppCompatTextView mSThemeNum, @NonNull AppCompatTextView mSTranslate,
      @NonNull AppCompatImageView mSTranslateIcon, @NonNull AppCompatTextView mSTranslateTv,
      @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.mSHead = mSHead;
    this.mSIcon = mSIcon;
    this.mSLanguage = mSLanguage;
    this.mSLanguageIcon = mSLanguageIcon;
    this.mSLanguageTv = mSLanguageTv;
    this.mSLocation = mSLocation;
    this.mSLocationEt = mSLocationEt;
    this.mSLocationIcon = mSLocationIcon;
    this.mSParticipants = mSParticipants;
    this.mSParticipantsEt = mSParticipantsEt;
    this.mSParticipantsIcon = mSParticipantsIcon;
    this.mSStart = mSStart;
    this.mSTheme = mSTheme;
    this.mSThemeEt = mSThemeEt;
    this.mSThemeNum = mSThemeNum;
    this.mSTranslate = mSTranslate;
    this.mSTranslateIcon = mSTranslateIcon;
    this.mSTranslateTv = mSTranslateTv;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root gets no layout params from a parent, and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityMeetSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly. When it is false, parent is still passed to the inflater, so the root gets layout
   * params suited to that parent type without being added to it.
   */
  @NonNull
  public static ActivityMeetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself and not
    // parent. Attaching is done by hand just below, which keeps bind working on the layout root in
    // both cases.
    View root = inflater.inflate(R.layout.activity_meet_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup assigns id before it searches, so a break leaves id holding the first missing
    // ID in this order. For example, if m_s_icon is absent, the search stops there and reports it,
    // even when later IDs are missing too.
    missingId: {
      id = R.id.m_s_head;
      // A null result means rootView holds no view with this ID, and the break jumps past the
      // constructor call to the error path below.
      AppCompatImageView mSHead = ViewBindings.findChildViewById(rootView, id);
      if (mSHead == null) {
        break missingId;
      }

      id = R.id.m_s_icon;
      AppCompatImageView mSIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSIcon == null) {
        break missingId;
      }

      id = R.id.m_s_language;
      AppCompatTextView mSLanguage = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguage == null) {
        break missingId;
      }

      id = R.id.m_s_language_icon;
      AppCompatImageView mSLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguageIcon == null) {
        break missingId;
      }

      id = R.id.m_s_language_tv;
      AppCompatTextView mSLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (mSLanguageTv == null) {
        break missingId;
      }

      id = R.id.m_s_location;
      AppCompatTextView mSLocation = ViewBindings.findChildViewById(rootView, id);
      if (mSLocation == null) {
        break missingId;
      }

      id = R.id.m_s_location_et;
      AppCompatEditText mSLocationEt = ViewBindings.findChildViewById(rootView, id);
      if (mSLocationEt == null) {
        break missingId;
      }

      id = R.id.m_s_location_icon;
      AppCompatImageView mSLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSLocationIcon == null) {
        break missingId;
      }

      id = R.id.m_s_participants;
      AppCompatTextView mSParticipants = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipants == null) {
        break missingId;
      }

      id = R.id.m_s_participants_et;
      AppCompatEditText mSParticipantsEt = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipantsEt == null) {
        break missingId;
      }

      id = R.id.m_s_participants_icon;
      AppCompatImageView mSParticipantsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.m_s_start;
      AppCompatTextView mSStart = ViewBindings.findChildViewById(rootView, id);
      if (mSStart == null) {
        break missingId;
      }

      id = R.id.m_s_theme;
      AppCompatTextView mSTheme = ViewBindings.findChildViewById(rootView, id);
      if (mSTheme == null) {
        break missingId;
      }

      id = R.id.m_s_theme_et;
      AppCompatEditText mSThemeEt = ViewBindings.findChildViewById(rootView, id);
      if (mSThemeEt == null) {
        break missingId;
      }

      id = R.id.m_s_theme_num;
      AppCompatTextView mSThemeNum = ViewBindings.findChildViewById(rootView, id);
      if (mSThemeNum == null) {
        break missingId;
      }

      id = R.id.m_s_translate;
      AppCompatTextView mSTranslate = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslate == null) {
        break missingId;
      }

      id = R.id.m_s_translate_icon;
      AppCompatImageView mSTranslateIcon = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslateIcon == null) {
        break missingId;
      }

      id = R.id.m_s_translate_tv;
      AppCompatTextView mSTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTranslateTv == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned a view. The cast assumes the layout root
      // is a ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityMeetSetBinding((ConstraintLayout) rootView, mSHead, mSIcon, mSLanguage,
          mSLanguageIcon, mSLanguageTv, mSLocation, mSLocationEt, mSLocationIcon, mSParticipants,
          mSParticipantsEt, mSParticipantsIcon, mSStart, mSTheme, mSThemeEt, mSThemeNum,
          mSTranslate, mSTranslateIcon, mSTranslateTv, myTitleBar);
    }
    // Turns the numeric ID left in id into its resource name, so the message names the view that
    // is missing and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
