/*
 * Binds R.layout.activity_diabetes_risk_form to its root LinearLayout and 37 child views, each of
 * them required. Either inflate overload inflates the layout without attaching it, optionally adds
 * it to the parent, and hands the tree to bind. bind looks the ids up one by one in a fixed order
 * and calls the private constructor only when none is missing. The fields are final and set once,
 * so code holding a binding can use any of them without null checks. A missing id ends bind with a
 * NullPointerException that names the first absent view.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.feature.health.R;

public final class ActivityDiabetesRiskFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, as are barStep2 and barStep3, so any view class the layout puts at
   * bar_step_1 binds without a cast failure.
   */
  @NonNull
  public final View barStep1;

  @NonNull
  public final View barStep2;

  @NonNull
  public final View barStep3;

  /**
   * The six btn fields are typed TextView. A Button or any other TextView subclass at
   * btn_failed_manual and its sibling ids binds, but a view outside that hierarchy throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TextView btnFailedManual;

  @NonNull
  public final TextView btnFailedReupload;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnReselectFile;

  @NonNull
  public final TextView btnStartParse;

  @NonNull
  public final TextView btnUploadManual;

  /**
   * cardManualMode and cardUploadMode both require a LinearLayout at their ids, and bind reads
   * nothing from them beyond the lookup.
   */
  @NonNull
  public final LinearLayout cardManualMode;

  @NonNull
  public final LinearLayout cardUploadMode;

  /**
   * layoutBottom, layoutProcessing, layoutProgress and layoutStep3 are four more required
   * LinearLayouts. Removing any one of them from the XML makes bind throw for every user of this
   * class, not only for code that touches that field.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final LinearLayout layoutStep3;

  /**
   * bind adds no children to the two field containers or to parsePreviewContainer. Their contents
   * are left exactly as the layout XML defines them.
   */
  @NonNull
  public final LinearLayout lifestyleFieldsContainer;

  @NonNull
  public final LinearLayout manualFieldsContainer;

  @NonNull
  public final LinearLayout parsePreviewContainer;

  /**
   * The only ProgressBar field, and bind leaves its progress value untouched.
   */
  @NonNull
  public final ProgressBar progressParse;

  /**
   * This is one of six ScrollViews resolved from the same root, so all six exist in the tree at
   * once. bind changes the visibility of none of them.
   */
  @NonNull
  public final ScrollView scrollLifestyle;

  @NonNull
  public final ScrollView scrollManual;

  @NonNull
  public final ScrollView scrollModeSelect;

  @NonNull
  public final ScrollView scrollUpload;

  @NonNull
  public final ScrollView scrollUploadFailed;

  @NonNull
  public final ScrollView scrollUploadReview;

  /**
   * MyTitleBar comes from the commonui module. R.id.title_bar is also looked up by the other two
   * bindings, and each searches only beneath the root it is given.
   */
  @NonNull
  public final MyTitleBar titleBar;

  @NonNull
  public final TextView tvFileReady;

  @NonNull
  public final TextView tvLifestyleSubtitle;

  @NonNull
  public final TextView tvParseSuccessTitle;

  @NonNull
  public final TextView tvProcessingLabel;

  @NonNull
  public final TextView tvProcessingPercent;

  /**
   * tvStep1 to tvStep3 are looked up consecutively and late in bind. A layout missing one of them
   * is therefore reported only after the 31 earlier ids were all found.
   */
  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  /**
   * The only FrameLayout-typed field. A LinearLayout placed at upload_empty_zone would fail the
   * cast in bind, even though the neighbouring upload views are LinearLayouts.
   */
  @NonNull
  public final FrameLayout uploadEmptyZone;

  @NonNull
  public final LinearLayout uploadFileCard;

  @NonNull
  public final LinearLayout uploadFilesContainer;

  /**
   * Private, so bind is the sole creator. Arguments match by position, and fourteen are TextViews
   * and six are ScrollViews. Swapping two of the same type here or in bind's call still compiles
   * but binds views to the wrong fields.
   */
  private ActivityDiabetesRiskFormBinding(@NonNull LinearLayout rootView, @NonNull View barStep1,
      @NonNull View barStep2, @NonNull View barStep3, @NonNull TextView btnFailedManual,
      @NonNull TextView btnFailedReupload, @NonNull TextView btnNext,
      @NonNull TextView btnReselectFile, @NonNull TextView btnStartParse,
      @NonNull TextView btnUploadManual, @NonNull LinearLayout cardManualMode,
      @NonNull LinearLayout cardUploadMode, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutProcessing, @NonNull LinearLayout layoutProgress,
      @NonNull LinearLayout layoutStep3, @NonNull LinearLayout lifestyleFieldsContainer,
      @NonNull LinearLayout manualFieldsContainer, @NonNull LinearLayout parsePreviewContainer,
      @NonNull ProgressBar progressParse, @NonNull ScrollView scrollLifestyle,
      @NonNull ScrollView scrollManual, @NonNull ScrollView scrollModeSelect,
      @NonNull ScrollView scrollUpload, @NonNull ScrollView scrollUploadFailed,
      @NonNull ScrollView scrollUploadReview, @NonNull MyTitleBar titleBar,
      @NonNull TextView tvFileReady, @NonNull TextView tvLifestyleSubtitle,
      @NonNull TextView tvParseSuccessTitle, @NonNull TextView tvProcessingLabel,
      @NonNull TextView tvProcessingPercent, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull FrameLayout uploadEmptyZone,
      @NonNull LinearLayout uploadFileCard, @NonNull LinearLayout uploadFilesContainer) {
    // rootView is kept apart from the child fields and is reached only through getRoot.
    this.rootView = rootView;
    this.barStep1 = barStep1;
    this.barStep2 = barStep2;
    this.barStep3 = barStep3;
    this.btnFailedManual = btnFailedManual;
    this.btnFailedReupload = btnFailedReupload;
    this.btnNext = btnNext;
    this.btnReselectFile = btnReselectFile;
    this.btnStartParse = btnStartParse;
    this.btnUploadManual = btnUploadManual;
    this.cardManualMode = cardManualMode;
    this.cardUploadMode = cardUploadMode;
    this.layoutBottom = layoutBottom;
    this.layoutProcessing = layoutProcessing;
    this.layoutProgress = layoutProgress;
    this.layoutStep3 = layoutStep3;
    this.lifestyleFieldsContainer = lifestyleFieldsContainer;
    this.manualFieldsContainer = manualFieldsContainer;
    this.parsePreviewContainer = parsePreviewContainer;
    this.progressParse = progressParse;
    this.scrollLifestyle = scrollLifestyle;
    this.scrollManual = scrollManual;
    this.scrollModeSelect = scrollModeSelect;
    this.scrollUpload = scrollUpload;
    this.scrollUploadFailed = scrollUploadFailed;
    this.scrollUploadReview = scrollUploadReview;
    this.titleBar = titleBar;
    this.tvFileReady = tvFileReady;
    this.tvLifestyleSubtitle = tvLifestyleSubtitle;
    this.tvParseSuccessTitle = tvParseSuccessTitle;
    this.tvProcessingLabel = tvProcessingLabel;
    this.tvProcessingPercent = tvProcessingPercent;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.uploadEmptyZone = uploadEmptyZone;
    this.uploadFileCard = uploadFileCard;
    this.uploadFilesContainer = uploadFilesContainer;
  }

  /**
   * Returns the same LinearLayout that bind received. The override narrows ViewBinding's View
   * return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have nothing to resolve
   * against and are dropped.
   */
  @NonNull
  public static ActivityDiabetesRiskFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiabetesRiskFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here, with attaching done separately below, means bind always receives the inflated
    // layout root. With true, inflate would return the parent instead, and the LinearLayout cast
    // in bind would apply to that parent.
    View root = inflater.inflate(R.layout.activity_diabetes_risk_form, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and needs a non-null parent. attachToParent true
      // with a null parent throws NullPointerException here, before any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiabetesRiskFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every null check breaks out of this labeled block to the single throw after it. The block
    // exits normally only through its return, so the throw is reached solely when a view is
    // missing.
    missingId: {
      // Lookup order is fixed and stops at the first null. If both btn_next (6th) and tv_step_2
      // (33rd) were missing, only btn_next would be named in the exception.
      id = R.id.bar_step_1;
      View barStep1 = ViewBindings.findChildViewById(rootView, id);
      if (barStep1 == null) {
        break missingId;
      }

      id = R.id.bar_step_2;
      View barStep2 = ViewBindings.findChildViewById(rootView, id);
      if (barStep2 == null) {
        break missingId;
      }

      id = R.id.bar_step_3;
      View barStep3 = ViewBindings.findChildViewById(rootView, id);
      if (barStep3 == null) {
        break missingId;
      }

      id = R.id.btn_failed_manual;
      TextView btnFailedManual = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedManual == null) {
        break missingId;
      }

      id = R.id.btn_failed_reupload;
      TextView btnFailedReupload = ViewBindings.findChildViewById(rootView, id);
      if (btnFailedReupload == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_reselect_file;
      TextView btnReselectFile = ViewBindings.findChildViewById(rootView, id);
      if (btnReselectFile == null) {
        break missingId;
      }

      id = R.id.btn_start_parse;
      TextView btnStartParse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartParse == null) {
        break missingId;
      }

      id = R.id.btn_upload_manual;
      TextView btnUploadManual = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadManual == null) {
        break missingId;
      }

      id = R.id.card_manual_mode;
      LinearLayout cardManualMode = ViewBindings.findChildViewById(rootView, id);
      if (cardManualMode == null) {
        break missingId;
      }

      id = R.id.card_upload_mode;
      LinearLayout cardUploadMode = ViewBindings.findChildViewById(rootView, id);
      if (cardUploadMode == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_processing;
      LinearLayout layoutProcessing = ViewBindings.findChildViewById(rootView, id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_step_3;
      LinearLayout layoutStep3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep3 == null) {
        break missingId;
      }

      id = R.id.lifestyle_fields_container;
      LinearLayout lifestyleFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleFieldsContainer == null) {
        break missingId;
      }

      id = R.id.manual_fields_container;
      LinearLayout manualFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualFieldsContainer == null) {
        break missingId;
      }

      id = R.id.parse_preview_container;
      LinearLayout parsePreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (parsePreviewContainer == null) {
        break missingId;
      }

      id = R.id.progress_parse;
      ProgressBar progressParse = ViewBindings.findChildViewById(rootView, id);
      if (progressParse == null) {
        break missingId;
      }

      id = R.id.scroll_lifestyle;
      ScrollView scrollLifestyle = ViewBindings.findChildViewById(rootView, id);
      if (scrollLifestyle == null) {
        break missingId;
      }

      id = R.id.scroll_manual;
      ScrollView scrollManual = ViewBindings.findChildViewById(rootView, id);
      if (scrollManual == null) {
        break missingId;
      }

      id = R.id.scroll_mode_select;
      ScrollView scrollModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (scrollModeSelect == null) {
        break missingId;
      }

      id = R.id.scroll_upload;
      ScrollView scrollUpload = ViewBindings.findChildViewById(rootView, id);
      if (scrollUpload == null) {
        break missingId;
      }

      id = R.id.scroll_upload_failed;
      ScrollView scrollUploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (scrollUploadFailed == null) {
        break missingId;
      }

      id = R.id.scroll_upload_review;
      ScrollView scrollUploadReview = ViewBindings.findChildViewById(rootView, id);
      if (scrollUploadReview == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_file_ready;
      TextView tvFileReady = ViewBindings.findChildViewById(rootView, id);
      if (tvFileReady == null) {
        break missingId;
      }

      id = R.id.tv_lifestyle_subtitle;
      TextView tvLifestyleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLifestyleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_parse_success_title;
      TextView tvParseSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvParseSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tv_processing_label;
      TextView tvProcessingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingLabel == null) {
        break missingId;
      }

      id = R.id.tv_processing_percent;
      TextView tvProcessingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingPercent == null) {
        break missingId;
      }

      id = R.id.tv_step_1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.upload_empty_zone;
      FrameLayout uploadEmptyZone = ViewBindings.findChildViewById(rootView, id);
      if (uploadEmptyZone == null) {
        break missingId;
      }

      id = R.id.upload_file_card;
      LinearLayout uploadFileCard = ViewBindings.findChildViewById(rootView, id);
      if (uploadFileCard == null) {
        break missingId;
      }

      // Last of the 37 lookups; once it passes, every required view has been found.
      id = R.id.upload_files_container;
      LinearLayout uploadFilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadFilesContainer == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException even when every child id is present.
      return new ActivityDiabetesRiskFormBinding((LinearLayout) rootView, barStep1, barStep2,
          barStep3, btnFailedManual, btnFailedReupload, btnNext, btnReselectFile, btnStartParse,
          btnUploadManual, cardManualMode, cardUploadMode, layoutBottom, layoutProcessing,
          layoutProgress, layoutStep3, lifestyleFieldsContainer, manualFieldsContainer,
          parsePreviewContainer, progressParse, scrollLifestyle, scrollManual, scrollModeSelect,
          scrollUpload, scrollUploadFailed, scrollUploadReview, titleBar, tvFileReady,
          tvLifestyleSubtitle, tvParseSuccessTitle, tvProcessingLabel, tvProcessingPercent, tvStep1,
          tvStep2, tvStep3, uploadEmptyZone, uploadFileCard, uploadFilesContainer);
    }
    // getResourceName renders id as package:id/name. A missing tv_file_ready, for example, gives a
    // message ending in :id/tv_file_ready.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
