/*
 * Binds the views of the R.layout.dialog_guide layout to typed, non-null fields so callers need no
 * findViewById calls. Callers use one of the inflate overloads, which inflate the layout and pass
 * its root to bind, or they call bind directly on a view that is already inflated. bind looks up
 * each required id in a fixed order and builds the binding only when every view is found.
 * Otherwise it throws a NullPointerException naming the first id that was missing. All fields are
 * final and set once by the private constructor, so a binding never changes after bind returns it.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.R;

/**
 * Instances come only from bind, because the constructor is private; each public field points at
 * one view inside the tree held by rootView.
 */
public final class DialogGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete RelativeLayout type
   * instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fifthStep;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final LinearLayout fourthStep;

  @NonNull
  public final LinearLayout homeTitleSearchContainer;

  @NonNull
  public final ImageView iconGuideSeventhTextTipOversize;

  @NonNull
  public final ImageView ivGuideFifth;

  @NonNull
  public final ImageView ivGuideFirst;

  @NonNull
  public final ImageView ivGuideFourth;

  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final ImageView ivGuideImageText;

  @NonNull
  public final ImageView ivGuideSecond;

  @NonNull
  public final ImageView ivGuideSeventh;

  @NonNull
  public final ImageView ivGuideSeventhTextInterestContent;

  @NonNull
  public final ImageView ivGuideSixth;

  @NonNull
  public final ImageView ivGuideThird;

  @NonNull
  public final LinearLayout secondStep;

  /**
   * A separate required view from secondStep, bound to the id second_step_1; bind throws if it is
   * missing, even when secondStep is present.
   */
  @NonNull
  public final LinearLayout secondStep1;

  @NonNull
  public final LinearLayout seventhStep;

  @NonNull
  public final LinearLayout sixthStep;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView tvGuideSeventhTextTipContent;

  /**
   * Declared as plain View, so any view class under vw_guide satisfies the lookup; typed fields
   * such as the ImageViews throw ClassCastException on assignment if the layout puts another class
   * under their id.
   */
  @NonNull
  public final View vwGuide;

  /**
   * Takes its arguments in the order bind finds them; each parameter is stored as is, with no
   * checks, because bind has already rejected nulls.
   */
  private DialogGuideBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout fifthStep,
      @NonNull LinearLayout firstStep, @NonNull LinearLayout fourthStep,
      @NonNull LinearLayout homeTitleSearchContainer,
      @NonNull ImageView iconGuideSeventhTextTipOversize, @NonNull ImageView ivGuideFifth,
      @NonNull ImageView ivGuideFirst, @NonNull ImageView ivGuideFourth,
      @NonNull ImageView ivGuideImage, @NonNull ImageView ivGuideImageText,
      @NonNull ImageView ivGuideSecond, @NonNull ImageView ivGuideSeventh,
      @NonNull ImageView ivGuideSeventhTextInterestContent, @NonNull ImageView ivGuideSixth,
      @NonNull ImageView ivGuideThird, @NonNull LinearLayout secondStep,
      @NonNull LinearLayout secondStep1, @NonNull LinearLayout seventhStep,
      @NonNull LinearLayout sixthStep, @NonNull LinearLayout thirdStep,
      @NonNull TextView tvGuideSeventhTextTipContent, @NonNull View vwGuide) {
    this.rootView = rootView;
    this.fifthStep = fifthStep;
    this.firstStep = firstStep;
    this.fourthStep = fourthStep;
    this.homeTitleSearchContainer = homeTitleSearchContainer;
    this.iconGuideSeventhTextTipOversize = iconGuideSeventhTextTipOversize;
    this.ivGuideFifth = ivGuideFifth;
    this.ivGuideFirst = ivGuideFirst;
    this.ivGuideFourth = ivGuideFourth;
    this.ivGuideImage = ivGuideImage;
    this.ivGuideImageText = ivGuideImageText;
    this.ivGuideSecond = ivGuideSecond;
    this.ivGuideSeventh = ivGuideSeventh;
    this.ivGuideSeventhTextInterestContent = ivGuideSeventhTextInterestContent;
    this.ivGuideSixth = ivGuideSixth;
    this.ivGuideThird = ivGuideThird;
    this.secondStep = secondStep;
    this.secondStep1 = secondStep1;
    this.seventhStep = seventhStep;
    this.sixthStep = sixthStep;
    this.thirdStep = thirdStep;
    this.tvGuideSeventhTextTipContent = tvGuideSeventhTextTipContent;
    this.vwGuide = vwGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_ attributes, and the returned
   * root is not attached anywhere until the caller adds it.
   */
  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while still returning the inflated root; inflating with true would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching. The first null result breaks out of the labeled block
   * with id still naming that view, and later lookups are skipped. The lookup order therefore
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into the error message below.
    int id;
    missingId: {
      id = R.id.fifth_step;
      // findChildViewById searches below the given root and returns the match cast to the
      // variable's type, or null when no view has that id.
      LinearLayout fifthStep = ViewBindings.findChildViewById(rootView, id);
      if (fifthStep == null) {
        break missingId;
      }

      id = R.id.first_step;
      LinearLayout firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.fourth_step;
      LinearLayout fourthStep = ViewBindings.findChildViewById(rootView, id);
      if (fourthStep == null) {
        break missingId;
      }

      id = R.id.home_title_search_container;
      LinearLayout homeTitleSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleSearchContainer == null) {
        break missingId;
      }

      id = R.id.icon_guide_seventh_text_tip_oversize;
      ImageView iconGuideSeventhTextTipOversize = ViewBindings.findChildViewById(rootView, id);
      if (iconGuideSeventhTextTipOversize == null) {
        break missingId;
      }

      id = R.id.iv_guide_fifth;
      ImageView ivGuideFifth = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideFifth == null) {
        break missingId;
      }

      id = R.id.iv_guide_first;
      ImageView ivGuideFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideFirst == null) {
        break missingId;
      }

      id = R.id.iv_guide_fourth;
      ImageView ivGuideFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideFourth == null) {
        break missingId;
      }

      id = R.id.iv_guide_image;
      ImageView ivGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImage == null) {
        break missingId;
      }

      id = R.id.iv_guide_image_text;
      ImageView ivGuideImageText = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideImageText == null) {
        break missingId;
      }

      id = R.id.iv_guide_second;
      ImageView ivGuideSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSecond == null) {
        break missingId;
      }

      id = R.id.iv_guide_seventh;
      ImageView ivGuideSeventh = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSeventh == null) {
        break missingId;
      }

      id = R.id.iv_guide_seventh_text_interest_content;
      ImageView ivGuideSeventhTextInterestContent = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSeventhTextInterestContent == null) {
        break missingId;
      }

      id = R.id.iv_guide_sixth;
      ImageView ivGuideSixth = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideSixth == null) {
        break missingId;
      }

      id = R.id.iv_guide_third;
      ImageView ivGuideThird = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideThird == null) {
        break missingId;
      }

      id = R.id.second_step;
      LinearLayout secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.second_step_1;
      LinearLayout secondStep1 = ViewBindings.findChildViewById(rootView, id);
      if (secondStep1 == null) {
        break missingId;
      }

      id = R.id.seventh_step;
      LinearLayout seventhStep = ViewBindings.findChildViewById(rootView, id);
      if (seventhStep == null) {
        break missingId;
      }

      id = R.id.sixth_step;
      LinearLayout sixthStep = ViewBindings.findChildViewById(rootView, id);
      if (sixthStep == null) {
        break missingId;
      }

      id = R.id.third_step;
      LinearLayout thirdStep = ViewBindings.findChildViewById(rootView, id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.tv_guide_seventh_text_tip_content;
      TextView tvGuideSeventhTextTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSeventhTextTipContent == null) {
        break missingId;
      }

      id = R.id.vw_guide;
      View vwGuide = ViewBindings.findChildViewById(rootView, id);
      if (vwGuide == null) {
        break missingId;
      }

      // The cast of rootView runs only after every lookup succeeds. A root of another class
      // therefore fails with ClassCastException, not the missing-view exception.
      return new DialogGuideBinding((RelativeLayout) rootView, fifthStep, firstStep, fourthStep,
          homeTitleSearchContainer, iconGuideSeventhTextTipOversize, ivGuideFifth, ivGuideFirst,
          ivGuideFourth, ivGuideImage, ivGuideImageText, ivGuideSecond, ivGuideSeventh,
          ivGuideSeventhTextInterestContent, ivGuideSixth, ivGuideThird, secondStep, secondStep1,
          seventhStep, sixthStep, thirdStep, tvGuideSeventhTextTipContent, vwGuide);
    }
    // Example: if fifth_step is found but first_step is not, id holds R.id.first_step here, and
    // the message ends with its full resource name in package:id/first_step form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
