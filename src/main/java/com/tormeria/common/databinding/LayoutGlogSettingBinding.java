/*
 * Gives typed access to the eleven views of the layout_glog_setting form, under a LinearLayout
 * root: four check boxes, four text fields, two spinners and a text label. The inflate overloads
 * build the layout and hand it to bind. bind resolves each child by id in a fixed sequence and
 * stops at the first one it cannot find. Because every field is final and non-null, an instance
 * exists only when the whole form was found, so callers can use these controls without null
 * checks.
 */
package com.tormeria.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.common.R;

public final class LayoutGlogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four CheckBox toggles; this class only holds them and neither reads nor sets their checked
   * state.
   */
  @NonNull
  public final CheckBox cbGlogForceShow;

  @NonNull
  public final CheckBox cbGlogFormatJson;

  @NonNull
  public final CheckBox cbGlogShowAll;

  @NonNull
  public final CheckBox cbGlogShowDivide;

  /**
   * The four EditText inputs; their contents stay plain text here, with no parsing or validation
   * in this class.
   */
  @NonNull
  public final EditText etGlogMaxLength;

  @NonNull
  public final EditText etGlogModuleName;

  @NonNull
  public final EditText etGlogTraceCount;

  @NonNull
  public final EditText etGlogTypeName;

  /**
   * The two Spinner controls; this binding sets no adapter or selection, so they start with
   * whatever the layout supplies.
   */
  @NonNull
  public final Spinner spGlogDefaultLevel;

  @NonNull
  public final Spinner spGlogJsonLevel;

  @NonNull
  public final TextView tvGlogClassName;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after the
   * lookup for it has succeeded.
   */
  private LayoutGlogSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbGlogForceShow, @NonNull CheckBox cbGlogFormatJson,
      @NonNull CheckBox cbGlogShowAll, @NonNull CheckBox cbGlogShowDivide,
      @NonNull EditText etGlogMaxLength, @NonNull EditText etGlogModuleName,
      @NonNull EditText etGlogTraceCount, @NonNull EditText etGlogTypeName,
      @NonNull Spinner spGlogDefaultLevel, @NonNull Spinner spGlogJsonLevel,
      @NonNull TextView tvGlogClassName) {
    this.rootView = rootView;
    this.cbGlogForceShow = cbGlogForceShow;
    this.cbGlogFormatJson = cbGlogFormatJson;
    this.cbGlogShowAll = cbGlogShowAll;
    this.cbGlogShowDivide = cbGlogShowDivide;
    this.etGlogMaxLength = etGlogMaxLength;
    this.etGlogModuleName = etGlogModuleName;
    this.etGlogTraceCount = etGlogTraceCount;
    this.etGlogTypeName = etGlogTypeName;
    this.spGlogDefaultLevel = spGlogDefaultLevel;
    this.spGlogJsonLevel = spGlogJsonLevel;
    this.tvGlogClassName = tvGlogClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and leaves that to the optional addView, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_glog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlogSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a null result breaks out with id naming that view;
    // for example, if only sp_glog_json_level is absent, the first nine lookups succeed and the
    // message names sp_glog_json_level.
    missingId: {
      id = R.id.cb_glog_force_show;
      // findChildViewById searches below the root rather than only its direct children, so these
      // controls may sit inside nested containers.
      CheckBox cbGlogForceShow = ViewBindings.findChildViewById(rootView, id);
      if (cbGlogForceShow == null) {
        break missingId;
      }

      id = R.id.cb_glog_format_json;
      CheckBox cbGlogFormatJson = ViewBindings.findChildViewById(rootView, id);
      if (cbGlogFormatJson == null) {
        break missingId;
      }

      id = R.id.cb_glog_show_all;
      CheckBox cbGlogShowAll = ViewBindings.findChildViewById(rootView, id);
      if (cbGlogShowAll == null) {
        break missingId;
      }

      id = R.id.cb_glog_show_divide;
      CheckBox cbGlogShowDivide = ViewBindings.findChildViewById(rootView, id);
      if (cbGlogShowDivide == null) {
        break missingId;
      }

      id = R.id.et_glog_max_length;
      EditText etGlogMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (etGlogMaxLength == null) {
        break missingId;
      }

      id = R.id.et_glog_module_name;
      EditText etGlogModuleName = ViewBindings.findChildViewById(rootView, id);
      if (etGlogModuleName == null) {
        break missingId;
      }

      id = R.id.et_glog_trace_count;
      EditText etGlogTraceCount = ViewBindings.findChildViewById(rootView, id);
      if (etGlogTraceCount == null) {
        break missingId;
      }

      id = R.id.et_glog_type_name;
      EditText etGlogTypeName = ViewBindings.findChildViewById(rootView, id);
      if (etGlogTypeName == null) {
        break missingId;
      }

      id = R.id.sp_glog_default_level;
      Spinner spGlogDefaultLevel = ViewBindings.findChildViewById(rootView, id);
      if (spGlogDefaultLevel == null) {
        break missingId;
      }

      id = R.id.sp_glog_json_level;
      Spinner spGlogJsonLevel = ViewBindings.findChildViewById(rootView, id);
      if (spGlogJsonLevel == null) {
        break missingId;
      }

      id = R.id.tv_glog_class_name;
      TextView tvGlogClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvGlogClassName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new LayoutGlogSettingBinding((LinearLayout) rootView, cbGlogForceShow, cbGlogFormatJson,
          cbGlogShowAll, cbGlogShowDivide, etGlogMaxLength, etGlogModuleName, etGlogTraceCount,
          etGlogTypeName, spGlogDefaultLevel, spGlogJsonLevel, tvGlogClassName);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
