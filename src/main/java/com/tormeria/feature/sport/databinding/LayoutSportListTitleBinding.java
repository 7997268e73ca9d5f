/*
 * Binds layout_sport_list_title, a ConstraintLayout root holding one headline text, a main value
 * block and three numbered blocks; each numbered block is a LinearLayoutCompat with a value text
 * and a unit text. Either inflate overload ends in bind, which needs all thirteen child ids to
 * resolve before it calls the private constructor. The first id that fails is named in a
 * NullPointerException. After construction the thirteen view fields and the root are final and
 * fixed.
 */
package com.tormeria.feature.sport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.feature.sport.R;

public final class LayoutSportListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView allTypeData;

  /**
   * Blocks 1, 2 and 3 each come as a triple of fields: a LinearLayoutCompat container, a Tv text
   * view and a Unit text view.
   */
  @NonNull
  public final LinearLayoutCompat allTypeData1Layout;

  @NonNull
  public final AppCompatTextView allTypeData1Tv;

  @NonNull
  public final AppCompatTextView allTypeData1Unit;

  @NonNull
  public final LinearLayoutCompat allTypeData2Layout;

  @NonNull
  public final AppCompatTextView allTypeData2Tv;

  @NonNull
  public final AppCompatTextView allTypeData2Unit;

  @NonNull
  public final LinearLayoutCompat allTypeData3Layout;

  @NonNull
  public final AppCompatTextView allTypeData3Tv;

  @NonNull
  public final AppCompatTextView allTypeData3Unit;

  /**
   * This container is a ConstraintLayout, not a LinearLayoutCompat like the numbered ones. bind
   * only checks that each id exists under the root, not which container it sits in.
   */
  @NonNull
  public final ConstraintLayout allTypeDataLayout;

  @NonNull
  public final AppCompatTextView allTypeDataUnit;

  @NonNull
  public final AppCompatTextView allTypeTv;

  /**
   * Arguments are positional and nine of them are AppCompatTextView, so swapping two text views
   * here would compile and bind the wrong views. Being private, it is called only from bind.
   */
  private LayoutSportListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView allTypeData, @NonNull LinearLayoutCompat allTypeData1Layout,
      @NonNull AppCompatTextView allTypeData1Tv, @NonNull AppCompatTextView allTypeData1Unit,
      @NonNull LinearLayoutCompat allTypeData2Layout, @NonNull AppCompatTextView allTypeData2Tv,
      @NonNull AppCompatTextView allTypeData2Unit, @NonNull LinearLayoutCompat allTypeData3Layout,
      @NonNull AppCompatTextView allTypeData3Tv, @NonNull AppCompatTextView allTypeData3Unit,
      @NonNull ConstraintLayout allTypeDataLayout, @NonNull AppCompatTextView allTypeDataUnit,
      @NonNull AppCompatTextView allTypeTv) {
    this.rootView = rootView;
    this.allTypeData = allTypeData;
    this.allTypeData1Layout = allTypeData1Layout;
    this.allTypeData1Tv = allTypeData1Tv;
    this.allTypeData1Unit = allTypeData1Unit;
    this.allTypeData2Layout = allTypeData2Layout;
    this.allTypeData2Tv = allTypeData2Tv;
    this.allTypeData2Unit = allTypeData2Unit;
    this.allTypeData3Layout = allTypeData3Layout;
    this.allTypeData3Tv = allTypeData3Tv;
    this.allTypeData3Unit = allTypeData3Unit;
    this.allTypeDataLayout = allTypeDataLayout;
    this.allTypeDataUnit = allTypeDataUnit;
    this.allTypeTv = allTypeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only lends layout params; keeping attachToRoot false makes inflate
    // return this root and not the parent. addView then attaches it when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_sport_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSportListTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Thirteen lookups run in field order, each writing id first, so a break leaves id at the
    // first missing view. If all_type_data_2_tv and all_type_tv were both absent, the error names
    // all_type_data_2_tv, and nothing after the first gap is checked.
    missingId: {
      id = R.id.all_type_data;
      AppCompatTextView allTypeData = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData == null) {
        break missingId;
      }

      id = R.id.all_type_data_1_layout;
      LinearLayoutCompat allTypeData1Layout = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData1Layout == null) {
        break missingId;
      }

      id = R.id.all_type_data_1_tv;
      AppCompatTextView allTypeData1Tv = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData1Tv == null) {
        break missingId;
      }

      id = R.id.all_type_data_1_unit;
      AppCompatTextView allTypeData1Unit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData1Unit == null) {
        break missingId;
      }

      id = R.id.all_type_data_2_layout;
      LinearLayoutCompat allTypeData2Layout = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData2Layout == null) {
        break missingId;
      }

      id = R.id.all_type_data_2_tv;
      AppCompatTextView allTypeData2Tv = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData2Tv == null) {
        break missingId;
      }

      id = R.id.all_type_data_2_unit;
      AppCompatTextView allTypeData2Unit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData2Unit == null) {
        break missingId;
      }

      id = R.id.all_type_data_3_layout;
      LinearLayoutCompat allTypeData3Layout = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData3Layout == null) {
        break missingId;
      }

      id = R.id.all_type_data_3_tv;
      AppCompatTextView allTypeData3Tv = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData3Tv == null) {
        break missingId;
      }

      id = R.id.all_type_data_3_unit;
      AppCompatTextView allTypeData3Unit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeData3Unit == null) {
        break missingId;
      }

      id = R.id.all_type_data_layout;
      ConstraintLayout allTypeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataLayout == null) {
        break missingId;
      }

      id = R.id.all_type_data_unit;
      AppCompatTextView allTypeDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (allTypeDataUnit == null) {
        break missingId;
      }

      id = R.id.all_type_tv;
      AppCompatTextView allTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (allTypeTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root itself to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new LayoutSportListTitleBinding((ConstraintLayout) rootView, allTypeData,
          allTypeData1Layout, allTypeData1Tv, allTypeData1Unit, allTypeData2Layout, allTypeData2Tv,
          allTypeData2Unit, allTypeData3Layout, allTypeData3Tv, allTypeData3Unit, allTypeDataLayout,
          allTypeDataUnit, allTypeTv);
    }
    // The String here shares its name with the block label, which Java keeps apart. The id is
    // turned into its package:type/name form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
