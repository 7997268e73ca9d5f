/*
 * Binds the views of the dialog_device_guide layout to typed fields so callers can reach them
 * without their own ID lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind resolves all 24 child views by resource ID in a fixed order, then passes them to the
 * private constructor. If any lookup comes back null, bind throws instead of building an object,
 * so a constructed binding never holds a missing view. Every field is final, and nothing is
 * changed after construction.
 */
package com.tormeria.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.R;

public final class DialogDeviceGuideBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the child view bind found under the matching ID; the annotation holds
   * because bind stops before construction whenever a lookup returns null.
   */
  @NonNull
  public final FrameLayout componentContainer;

  @NonNull
  public final FrameLayout firstStep;

  @NonNull
  public final TextView functionComponentEdit;

  @NonNull
  public final ImageView functionComponentEditDirect;

  @NonNull
  public final ImageView functionComponentGuide;

  @NonNull
  public final ConstraintLayout functionOverseasComponentGuide;

  @NonNull
  public final TextView guideFirstTitle;

  @NonNull
  public final TextView guideFunctionFirstTitle;

  @NonNull
  public final ImageView guideFunctionLeftImage;

  @NonNull
  public final ImageView guideFunctionRightImage;

  @NonNull
  public final TextView guideFunctionSecondTitle;

  @NonNull
  public final ImageView guideLeftImage;

  @NonNull
  public final ImageView guideRightImage;

  @NonNull
  public final TextView guideSecondTitle;

  @NonNull
  public final ImageView imageFunctionEdit;

  @NonNull
  public final ConstraintLayout imageOverseasFunctionEdit;

  @NonNull
  public final LinearLayout leftComponent;

  @NonNull
  public final ConstraintLayout myComponentFull;

  @NonNull
  public final ConstraintLayout myComponentGuide;

  @NonNull
  public final LinearLayout myComponentLeftRightContainer;

  @NonNull
  public final LinearLayout rightComponent;

  @NonNull
  public final ConstraintLayout secondStep;

  /**
   * Typed as MyTitleBar rather than a framework widget, so the view under the titlebar ID must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final MyTitleBar titlebar;

  @NonNull
  public final TextView tvComponentName;

  /**
   * Private so that bind is the only way in; it stores the references as given and checks nothing
   * itself, relying on bind to have rejected nulls.
   */
  private DialogDeviceGuideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout componentContainer, @NonNull FrameLayout firstStep,
      @NonNull TextView functionComponentEdit, @NonNull ImageView functionComponentEditDirect,
      @NonNull ImageView functionComponentGuide,
      @NonNull ConstraintLayout functionOverseasComponentGuide,
      @NonNull TextView guideFirstTitle, @NonNull TextView guideFunctionFirstTitle,
      @NonNull ImageView guideFunctionLeftImage, @NonNull ImageView guideFunctionRightImage,
      @NonNull TextView guideFunctionSecondTitle, @NonNull ImageView guideLeftImage,
      @NonNull ImageView guideRightImage, @NonNull TextView guideSecondTitle,
      @NonNull ImageView imageFunctionEdit,
      @NonNull ConstraintLayout imageOverseasFunctionEdit, @NonNull LinearLayout leftComponent,
      @NonNull ConstraintLayout myComponentFull, @NonNull ConstraintLayout myComponentGuide,
      @NonNull LinearLayout myComponentLeftRightContainer, @NonNull LinearLayout rightComponent,
      @NonNull ConstraintLayout secondStep, @NonNull MyTitleBar titlebar,
      @NonNull TextView tvComponentName) {
    this.rootView = rootView;
    this.componentContainer = componentContainer;
    this.firstStep = firstStep;
    this.functionComponentEdit = functionComponentEdit;
    this.functionComponentEditDirect = functionComponentEditDirect;
    this.functionComponentGuide = functionComponentGuide;
    this.functionOverseasComponentGuide = functionOverseasComponentGuide;
    this.guideFirstTitle = guideFirstTitle;
    this.guideFunctionFirstTitle = guideFunctionFirstTitle;
    this.guideFunctionLeftImage = guideFunctionLeftImage;
    this.guideFunctionRightImage = guideFunctionRightImage;
    this.guideFunctionSecondTitle = guideFunctionSecondTitle;
    this.guideLeftImage = guideLeftImage;
    this.guideRightImage = guideRightImage;
    this.guideSecondTitle = guideSecondTitle;
    this.imageFunctionEdit = imageFunctionEdit;
    this.imageOverseasFunctionEdit = imageOverseasFunctionEdit;
    this.leftComponent = leftComponent;
    this.myComponentFull = myComponentFull;
    this.myComponentGuide = myComponentGuide;
    this.myComponentLeftRightContainer = myComponentLeftRightContainer;
    this.rightComponent = rightComponent;
    this.secondStep = secondStep;
    this.titlebar = titlebar;
    this.tvComponentName = tvComponentName;
  }

  /**
   * Returns the outer FrameLayout that bind was given, so the whole layout can be handled as one
   * view; repeated calls return the same instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a hierarchy; with
   * a null parent the inflater has no parent to build layout params from, so the root's layout_
   * attributes are not applied.
   */
  @NonNull
  public static DialogDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout's own root rather than parent, while
    // a non-null parent still supplies layout params; attaching is done separately below so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_device_guide, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a FrameLayout whose descendants include every required ID with
   * a view of the declared type. Each call returns a new binding, so binding the same view twice
   * yields two objects over the same views.
   */
  @NonNull
  public static DialogDeviceGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    // Every successful lookup falls through to the return at the end of this block; any break
    // jumps past it to the throw below, so the block has exactly two exits.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.component_container;
      // The generic lookup result is cast to the local's type on assignment, so a view with this
      // ID but of another class fails here with a ClassCastException rather than producing a null
      // and a break.
      FrameLayout componentContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentContainer == null) {
        break missingId;
      }

      id = R.id.first_step;
      FrameLayout firstStep = ViewBindings.findChildViewById(rootView, id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.function_component_edit;
      TextView functionComponentEdit = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentEdit == null) {
        break missingId;
      }

      id = R.id.function_component_edit_direct;
      ImageView functionComponentEditDirect = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentEditDirect == null) {
        break missingId;
      }

      id = R.id.function_component_guide;
      ImageView functionComponentGuide = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentGuide == null) {
        break missingId;
      }

      id = R.id.function_overseas_component_guide;
      ConstraintLayout functionOverseasComponentGuide = ViewBindings.findChildViewById(rootView, id);
      if (functionOverseasComponentGuide == null) {
        break missingId;
      }

      id = R.id.guide_first_title;
      TextView guideFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFirstTitle == null) {
        break missingId;
      }

      id = R.id.guide_function_first_title;
      TextView guideFunctionFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFunctionFirstTitle == null) {
        break missingId;
      }

      id = R.id.guide_function_left_image;
      ImageView guideFunctionLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (guideFunctionLeftImage == null) {
        break missingId;
      }

      id = R.id.guide_function_right_image;
      ImageView guideFunctionRightImage = ViewBindings.findChildViewById(rootView, id);
      if (guideFunctionRightImage == null) {
        break missingId;
      }

      id = R.id.guide_function_second_title;
      TextView guideFunctionSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideFunctionSecondTitle == null) {
        break missingId;
      }

      id = R.id.guide_left_image;
      ImageView guideLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (guideLeftImage == null) {
        break missingId;
      }

      id = R.id.guide_right_image;
      ImageView guideRightImage = ViewBindings.findChildViewById(rootView, id);
      if (guideRightImage == null) {
        break missingId;
      }

      id = R.id.guide_second_title;
      TextView guideSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideSecondTitle == null) {
        break missingId;
      }

      id = R.id.image_function_edit;
      ImageView imageFunctionEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageFunctionEdit == null) {
        break missingId;
      }

      id = R.id.image_overseas_function_edit;
      ConstraintLayout imageOverseasFunctionEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageOverseasFunctionEdit == null) {
        break missingId;
      }

      id = R.id.left_component;
      LinearLayout leftComponent = ViewBindings.findChildViewById(rootView, id);
      if (leftComponent == null) {
        break missingId;
      }

      id = R.id.my_component_full;
      ConstraintLayout myComponentFull = ViewBindings.findChildViewById(rootView, id);
      if (myComponentFull == null) {
        break missingId;
      }

      id = R.id.my_component_guide;
      ConstraintLayout myComponentGuide = ViewBindings.findChildViewById(rootView, id);
      if (myComponentGuide == null) {
        break missingId;
      }

      id = R.id.my_component_left_right_container;
      LinearLayout myComponentLeftRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (myComponentLeftRightContainer == null) {
        break missingId;
      }

      id = R.id.right_component;
      LinearLayout rightComponent = ViewBindings.findChildViewById(rootView, id);
      if (rightComponent == null) {
        break missingId;
      }

      id = R.id.second_step;
      ConstraintLayout secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.titlebar;
      MyTitleBar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // tv_component_name is the last lookup; reaching the return below means all 24 views were
      // found.
      id = R.id.tv_component_name;
      TextView tvComponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvComponentName == null) {
        break missingId;
      }

      // The root cast happens only after every child was found, so a root that is not a
      // FrameLayout surfaces as a ClassCastException here, not as a missing-ID error.
      return new DialogDeviceGuideBinding((FrameLayout) rootView, componentContainer, firstStep,
          functionComponentEdit, functionComponentEditDirect, functionComponentGuide,
          functionOverseasComponentGuide, guideFirstTitle, guideFunctionFirstTitle,
          guideFunctionLeftImage, guideFunctionRightImage, guideFunctionSecondTitle,
          guideLeftImage, guideRightImage, guideSecondTitle, imageFunctionEdit,
          imageOverseasFunctionEdit, leftComponent, myComponentFull, myComponentGuide,
          myComponentLeftRightContainer, rightComponent, secondStep, titlebar, tvComponentName);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name. If
    // second_step were the first missing view, id would still equal R.id.second_step and the
    // message would end with a name of the form package:id/second_step.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see the
    // missing-view failure as that exception type with the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
