/*
 * Gives typed access to the views of the dialog_map_navi_syn layout: a title, a radio group with
 * two radio buttons, a button row with two TextView buttons, and a spacer view. The inflate
 * overloads inflate the layout and give the root to bind. bind checks all eight views in order and
 * either constructs the binding or throws a NullPointerException that names the first one it could
 * not find. All references are final after construction.
 */
package com.tormeria.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.device.R;

public final class DialogMapNaviSynBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayoutCompat, and getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnLayout;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RadioButton radioBtnMap;

  @NonNull
  public final RadioButton radioBtnText;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * This field is typed as plain View, so bind accepts any view class carrying the space ID. Only
   * its presence is checked.
   */
  @NonNull
  public final View space;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor is private so that only bind can call it, after every argument has been
   * checked for null. Several parameters share a type, so callers of this constructor must keep
   * the argument order.
   */
  private DialogMapNaviSynBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnLayout, @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull RadioButton radioBtnMap, @NonNull RadioButton radioBtnText,
      @NonNull RadioGroup radioGroup, @NonNull View space, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.radioBtnMap = radioBtnMap;
    this.radioBtnText = radioBtnText;
    this.radioGroup = radioGroup;
    this.space = space;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapNaviSynBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapNaviSynBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned View is the layout root that bind
    // needs. When attachToParent is true, the following addView call requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_map_navi_syn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapNaviSynBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The lookups run from btn_layout through tv_title. For example, if btn_layout, btn_left and
    // btn_right are present but radio_btn_map is not, the block breaks with id equal to
    // R.id.radio_btn_map.
    missingId: {
      id = R.id.btn_layout;
      LinearLayoutCompat btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.radio_btn_map;
      RadioButton radioBtnMap = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMap == null) {
        break missingId;
      }

      id = R.id.radio_btn_text;
      RadioButton radioBtnText = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnText == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Because the target type is View, this lookup fails only when no view with the space ID
      // exists under the root.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws. btnLeft and btnRight, and also
      // the two radio buttons, share a type, so their argument positions must line up with the
      // constructor.
      return new DialogMapNaviSynBinding((LinearLayoutCompat) rootView, btnLayout, btnLeft, btnRight,
          radioBtnMap, radioBtnText, radioGroup, space, tvTitle);
    }
    // The exception message reports the resource name of the single ID that failed. Any views
    // after it in the lookup order were not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
