/*
 * Wraps the dialog_translate layout in an object that holds typed, non-null references to its root
 * ConstraintLayout and eleven child views. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or call bind on a view tree they already hold.
 * bind finds every child by id in a fixed order and throws on the first one that is absent, so a
 * returned instance never has a missing field. The fields are final and set once, and the object
 * keeps no other state.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.module.jacket.R;

/**
 * Instances come only from bind, because the constructor is private; an existing instance
 * therefore points at one complete view tree for its whole life.
 */
public final class DialogTranslateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); bind casts the passed view to ConstraintLayout, so
   * a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnTranslateList;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbAllLanShow;

  @NonNull
  public final RadioButton rbOnlyShow;

  @NonNull
  public final RadioButton rbOnlyTrsShow;

  @NonNull
  public final LinearLayout showTransLan;

  @NonNull
  public final AppCompatTextView tvChooseLanguage;

  @NonNull
  public final AppCompatTextView tvCotentShow;

  @NonNull
  public final AppCompatTextView tvTranslateCancel;

  @NonNull
  public final AppCompatTextView tvTranslateContent;

  @NonNull
  public final AppCompatTextView tvTranslateOk;

  /**
   * Only assigns; every null check and type check has already happened in bind before this runs.
   */
  private DialogTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnTranslateList, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbAllLanShow, @NonNull RadioButton rbOnlyShow,
      @NonNull RadioButton rbOnlyTrsShow, @NonNull LinearLayout showTransLan,
      @NonNull AppCompatTextView tvChooseLanguage, @NonNull AppCompatTextView tvCotentShow,
      @NonNull AppCompatTextView tvTranslateCancel, @NonNull AppCompatTextView tvTranslateContent,
      @NonNull AppCompatTextView tvTranslateOk) {
    this.rootView = rootView;
    this.btnTranslateList = btnTranslateList;
    this.radioGroup = radioGroup;
    this.rbAllLanShow = rbAllLanShow;
    this.rbOnlyShow = rbOnlyShow;
    this.rbOnlyTrsShow = rbOnlyTrsShow;
    this.showTransLan = showTransLan;
    this.tvChooseLanguage = tvChooseLanguage;
    this.tvCotentShow = tvCotentShow;
    this.tvTranslateCancel = tvTranslateCancel;
    this.tvTranslateContent = tvTranslateContent;
    this.tvTranslateOk = tvTranslateOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not turned into LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, while attach is
    // forced to false and done by hand below; a true attachToParent therefore needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflating and binding report a missing view in the same way.
    return bind(root);
  }

  @NonNull
  public static DialogTranslateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break anywhere in this labeled block skips the return and lands at the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btn_translate_list;
      AppCompatTextView btnTranslateList = ViewBindings.findChildViewById(rootView, id);
      if (btnTranslateList == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_all_lan_show;
      RadioButton rbAllLanShow = ViewBindings.findChildViewById(rootView, id);
      if (rbAllLanShow == null) {
        break missingId;
      }

      id = R.id.rb_only_show;
      RadioButton rbOnlyShow = ViewBindings.findChildViewById(rootView, id);
      if (rbOnlyShow == null) {
        break missingId;
      }

      id = R.id.rb_only_trs_show;
      RadioButton rbOnlyTrsShow = ViewBindings.findChildViewById(rootView, id);
      if (rbOnlyTrsShow == null) {
        break missingId;
      }

      id = R.id.show_trans_lan;
      LinearLayout showTransLan = ViewBindings.findChildViewById(rootView, id);
      if (showTransLan == null) {
        break missingId;
      }

      id = R.id.tv_choose_language;
      AppCompatTextView tvChooseLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseLanguage == null) {
        break missingId;
      }

      id = R.id.tv_cotent_show;
      AppCompatTextView tvCotentShow = ViewBindings.findChildViewById(rootView, id);
      if (tvCotentShow == null) {
        break missingId;
      }

      id = R.id.tv_translate_cancel;
      AppCompatTextView tvTranslateCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateCancel == null) {
        break missingId;
      }

      id = R.id.tv_translate_content;
      AppCompatTextView tvTranslateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateContent == null) {
        break missingId;
      }

      id = R.id.tv_translate_ok;
      AppCompatTextView tvTranslateOk = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateOk == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new DialogTranslateBinding((ConstraintLayout) rootView, btnTranslateList, radioGroup,
          rbAllLanShow, rbOnlyShow, rbOnlyTrsShow, showTransLan, tvChooseLanguage, tvCotentShow,
          tvTranslateCancel, tvTranslateContent, tvTranslateOk);
    }
    // For example, if tv_choose_language is absent, the first six lookups succeed, id is left at
    // R.id.tv_choose_language, and the message ends with that id's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
