/*
 * Binds the views of the dialog_download_word layout to typed final fields, so callers reach each
 * child without their own ID lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind resolves all sixteen child views by ID in a fixed order and builds an instance
 * only after every lookup succeeds. The first missing view ends the process with a
 * NullPointerException that names that view's resource, so a caller never gets a partly filled
 * binding. The private constructor sets every field once, and no field changes afterwards.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;

public final class DialogDownloadWordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to ConstraintLayout in bind. It is kept private and is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dialogDownloadCancel;

  @NonNull
  public final AppCompatTextView dialogDownloadContent;

  @NonNull
  public final EditText dialogDownloadEditFileName;

  @NonNull
  public final LinearLayoutCompat dialogDownloadEnd;

  @NonNull
  public final AppCompatTextView dialogDownloadFileName;

  @NonNull
  public final AppCompatTextView dialogDownloadFileStyle;

  /**
   * Typed as a Lottie LottieAnimationView rather than a plain View, so callers can drive its
   * animation without casting.
   */
  @NonNull
  public final LottieAnimationView dialogDownloadProgress;

  @NonNull
  public final AppCompatTextView dialogDownloadTitle;

  @NonNull
  public final AppCompatTextView dialogDownloadTv;

  @NonNull
  public final LinearLayoutCompat dialogLlFileName;

  /**
   * Two separate RadioGroups, so the content choice and the format choice each keep their own
   * single selection.
   */
  @NonNull
  public final RadioGroup radioGroupDownloadContent;

  @NonNull
  public final RadioGroup radioGroupDownloadFormat;

  @NonNull
  public final RadioButton rbDocxFormat;

  @NonNull
  public final RadioButton rbDownloadOriginalText;

  @NonNull
  public final RadioButton rbDownloadSummary;

  @NonNull
  public final RadioButton rbDownloadVideo;

  private DialogDownloadWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dialogDownloadCancel,
      @NonNull AppCompatTextView dialogDownloadContent, @NonNull EditText dialogDownloadEditFileName,
      @NonNull LinearLayoutCompat dialogDownloadEnd,
      @NonNull AppCompatTextView dialogDownloadFileName,
      @NonNull AppCompatTextView dialogDownloadFileStyle,
      @NonNull LottieAnimationView dialogDownloadProgress,
      @NonNull AppCompatTextView dialogDownloadTitle, @NonNull AppCompatTextView dialogDownloadTv,
      @NonNull LinearLayoutCompat dialogLlFileName, @NonNull RadioGroup radioGroupDownloadContent,
      @NonNull RadioGroup radioGroupDownloadFormat, @NonNull RadioButton rbDocxFormat,
      @NonNull RadioButton rbDownloadOriginalText, @NonNull RadioButton rbDownloadSummary,
      @NonNull RadioButton rbDownloadVideo) {
    this.rootView = rootView;
    this.dialogDownloadCancel = dialogDownloadCancel;
    this.dialogDownloadContent = dialogDownloadContent;
    this.dialogDownloadEditFileName = dialogDownloadEditFileName;
    this.dialogDownloadEnd = dialogDownloadEnd;
    this.dialogDownloadFileName = dialogDownloadFileName;
    this.dialogDownloadFileStyle = dialogDownloadFileStyle;
    this.dialogDownloadProgress = dialogDownloadProgress;
    this.dialogDownloadTitle = dialogDownloadTitle;
    this.dialogDownloadTv = dialogDownloadTv;
    this.dialogLlFileName = dialogLlFileName;
    this.radioGroupDownloadContent = radioGroupDownloadContent;
    this.radioGroupDownloadFormat = radioGroupDownloadFormat;
    this.rbDocxFormat = rbDocxFormat;
    this.rbDownloadOriginalText = rbDownloadOriginalText;
    this.rbDownloadSummary = rbDownloadSummary;
    this.rbDownloadVideo = rbDownloadVideo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, for the caller to attach or set as
   * dialog content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static DialogDownloadWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches. Attaching here keeps root pointing at the layout's
    // own root, and passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.dialog_download_word, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the layout's ConstraintLayout root. Any other root type fails the cast
   * at construction with a ClassCastException, even if every child is found.
   */
  @NonNull
  public static DialogDownloadWordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Example: if dialog_download_cancel is found but dialog_download_content is not, the second
      // check breaks out with id equal to R.id.dialog_download_content, and the thrown message
      // names that resource.
      id = R.id.dialog_download_cancel;
      AppCompatTextView dialogDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadCancel == null) {
        break missingId;
      }

      id = R.id.dialog_download_content;
      AppCompatTextView dialogDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadContent == null) {
        break missingId;
      }

      id = R.id.dialog_download_edit_file_name;
      EditText dialogDownloadEditFileName = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadEditFileName == null) {
        break missingId;
      }

      id = R.id.dialog_download_end;
      LinearLayoutCompat dialogDownloadEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadEnd == null) {
        break missingId;
      }

      id = R.id.dialog_download_file_name;
      AppCompatTextView dialogDownloadFileName = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadFileName == null) {
        break missingId;
      }

      id = R.id.dialog_download_file_style;
      AppCompatTextView dialogDownloadFileStyle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadFileStyle == null) {
        break missingId;
      }

      id = R.id.dialog_download_progress;
      LottieAnimationView dialogDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadProgress == null) {
        break missingId;
      }

      id = R.id.dialog_download_title;
      AppCompatTextView dialogDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTitle == null) {
        break missingId;
      }

      id = R.id.dialog_download_tv;
      AppCompatTextView dialogDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTv == null) {
        break missingId;
      }

      id = R.id.dialog_ll_file_name;
      LinearLayoutCompat dialogLlFileName = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlFileName == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_content;
      RadioGroup radioGroupDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadContent == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_format;
      RadioGroup radioGroupDownloadFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadFormat == null) {
        break missingId;
      }

      id = R.id.rb_docx_format;
      RadioButton rbDocxFormat = ViewBindings.findChildViewById(rootView, id);
      if (rbDocxFormat == null) {
        break missingId;
      }

      id = R.id.rb_download_original_text;
      RadioButton rbDownloadOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadOriginalText == null) {
        break missingId;
      }

      id = R.id.rb_download_summary;
      RadioButton rbDownloadSummary = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadSummary == null) {
        break missingId;
      }

      id = R.id.rb_download_video;
      RadioButton rbDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadVideo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views, which is what makes the non-null
      // constructor arguments hold.
      return new DialogDownloadWordBinding((ConstraintLayout) rootView, dialogDownloadCancel,
          dialogDownloadContent, dialogDownloadEditFileName, dialogDownloadEnd,
          dialogDownloadFileName, dialogDownloadFileStyle, dialogDownloadProgress,
          dialogDownloadTitle, dialogDownloadTv, dialogLlFileName, radioGroupDownloadContent,
          radioGroupDownloadFormat, rbDocxFormat, rbDownloadOriginalText, rbDownloadSummary,
          rbDownloadVideo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error shows a
    // readable view name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
