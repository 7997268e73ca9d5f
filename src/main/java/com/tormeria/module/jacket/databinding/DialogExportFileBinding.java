/*
 * Binds the views of the dialog_export_file layout to typed final fields whose root is a
 * FrameLayout. It has the same two inflate overloads as the other bindings, and both go through
 * bind. bind looks up twenty-two child views by ID in a fixed order and constructs the binding
 * only once all of them are present. If any view is missing, bind throws a NullPointerException
 * naming the first missing resource, so no binding exists with an unset field. Beyond the download
 * dialog's views, this layout adds a selection-range label and group and three more range choices,
 * plus one more content choice.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;

public final class DialogExportFileBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast to FrameLayout in bind. It is kept private and is reached
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final LottieAnimationView dialogDownloadProgress;

  @NonNull
  public final AppCompatTextView dialogDownloadTitle;

  @NonNull
  public final AppCompatTextView dialogDownloadTv;

  /**
   * Label for the selection-range options, resolved from R.id.dialog_election_range.
   */
  @NonNull
  public final AppCompatTextView dialogElectionRange;

  @NonNull
  public final LinearLayoutCompat dialogLlFileName;

  /**
   * Typed GridLayout, not RadioGroup, so code using this field gets none of RadioGroup's check
   * methods or change listener. Any single-choice behaviour among the buttons inside has to come
   * from elsewhere.
   */
  @NonNull
  public final GridLayout radioGroupDownloadContent;

  /**
   * The only RadioGroup among the three option containers, so only the format choice has
   * RadioGroup's check methods and listener.
   */
  @NonNull
  public final RadioGroup radioGroupDownloadFormat;

  /**
   * Also a GridLayout despite its radioGroup prefix, with the same lack of RadioGroup selection
   * methods as radioGroupDownloadContent.
   */
  @NonNull
  public final GridLayout radioGroupSelectionRange;

  @NonNull
  public final RadioButton rbDocxFormat;

  @NonNull
  public final RadioButton rbDownloadOriginalText;

  @NonNull
  public final RadioButton rbDownloadSummary;

  @NonNull
  public final RadioButton rbDownloadVideo;

  /**
   * rbDownloadXmind through rbExTrans have no counterpart in the download-word binding and exist
   * only in this layout.
   */
  @NonNull
  public final RadioButton rbDownloadXmind;

  @NonNull
  public final RadioButton rbExAll;

  @NonNull
  public final RadioButton rbExOriginalText;

  @NonNull
  public final RadioButton rbExTrans;

  private DialogExportFileBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dialogDownloadCancel,
      @NonNull AppCompatTextView dialogDownloadContent, @NonNull EditText dialogDownloadEditFileName,
      @NonNull LinearLayoutCompat dialogDownloadEnd,
      @NonNull AppCompatTextView dialogDownloadFileName,
      @NonNull AppCompatTextView dialogDownloadFileStyle,
      @NonNull LottieAnimationView dialogDownloadProgress,
      @NonNull AppCompatTextView dialogDownloadTitle, @NonNull AppCompatTextView dialogDownloadTv,
      @NonNull AppCompatTextView dialogElectionRange,
      @NonNull LinearLayoutCompat dialogLlFileName,
      @NonNull GridLayout radioGroupDownloadContent, @NonNull RadioGroup radioGroupDownloadFormat,
      @NonNull GridLayout radioGroupSelectionRange, @NonNull RadioButton rbDocxFormat,
      @NonNull RadioButton rbDownloadOriginalText, @NonNull RadioButton rbDownloadSummary,
      @NonNull RadioButton rbDownloadVideo, @NonNull RadioButton rbDownloadXmind,
      @NonNull RadioButton rbExAll, @NonNull RadioButton rbExOriginalText,
      @NonNull RadioButton rbExTrans) {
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
    this.dialogElectionRange = dialogElectionRange;
    this.dialogLlFileName = dialogLlFileName;
    this.radioGroupDownloadContent = radioGroupDownloadContent;
    this.radioGroupDownloadFormat = radioGroupDownloadFormat;
    this.radioGroupSelectionRange = radioGroupSelectionRange;
    this.rbDocxFormat = rbDocxFormat;
    this.rbDownloadOriginalText = rbDownloadOriginalText;
    this.rbDownloadSummary = rbDownloadSummary;
    this.rbDownloadVideo = rbDownloadVideo;
    this.rbDownloadXmind = rbDownloadXmind;
    this.rbExAll = rbExAll;
    this.rbExOriginalText = rbExOriginalText;
    this.rbExTrans = rbExTrans;
  }

  /**
   * Returns the FrameLayout that bind received as rootView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the layout root rather than parent;
    // attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_export_file, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the same order as the fields, and the first null among the twenty-two
   * decides which ID the exception reports.
   */
  @NonNull
  public static DialogExportFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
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

      id = R.id.dialog_election_range;
      AppCompatTextView dialogElectionRange = ViewBindings.findChildViewById(rootView, id);
      if (dialogElectionRange == null) {
        break missingId;
      }

      id = R.id.dialog_ll_file_name;
      LinearLayoutCompat dialogLlFileName = ViewBindings.findChildViewById(rootView, id);
      if (dialogLlFileName == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_content;
      GridLayout radioGroupDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadContent == null) {
        break missingId;
      }

      id = R.id.radioGroup_download_format;
      RadioGroup radioGroupDownloadFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDownloadFormat == null) {
        break missingId;
      }

      // The container is looked up as a GridLayout. If the view with this ID were another type,
      // the assignment from the generic lookup would fail with a ClassCastException instead of
      // reaching the null check.
      id = R.id.radioGroup_selection_range;
      GridLayout radioGroupSelectionRange = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelectionRange == null) {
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

      id = R.id.rb_download_xmind;
      RadioButton rbDownloadXmind = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloadXmind == null) {
        break missingId;
      }

      id = R.id.rb_ex_all;
      RadioButton rbExAll = ViewBindings.findChildViewById(rootView, id);
      if (rbExAll == null) {
        break missingId;
      }

      id = R.id.rb_ex_original_text;
      RadioButton rbExOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (rbExOriginalText == null) {
        break missingId;
      }

      id = R.id.rb_ex_trans;
      RadioButton rbExTrans = ViewBindings.findChildViewById(rootView, id);
      if (rbExTrans == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast requires the layout's root
      // element to be a FrameLayout.
      return new DialogExportFileBinding((FrameLayout) rootView, dialogDownloadCancel,
          dialogDownloadContent, dialogDownloadEditFileName, dialogDownloadEnd,
          dialogDownloadFileName, dialogDownloadFileStyle, dialogDownloadProgress,
          dialogDownloadTitle, dialogDownloadTv, dialogElectionRange, dialogLlFileName,
          radioGroupDownloadContent, radioGroupDownloadFormat, radioGroupSelectionRange,
          rbDocxFormat, rbDownloadOriginalText, rbDownloadSummary, rbDownloadVideo,
          rbDownloadXmind, rbExAll, rbExOriginalText, rbExTrans);
    }
    // Example: if only rb_ex_trans is missing, all earlier checks pass, id is R.id.rb_ex_trans,
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
