/*
 * Builds the binding object for a given layout resource id and inflated view across twelve
 * activity layouts, and answers the reverse lookups from a tag string to a layout id and from a
 * variable id to its name. getDataBinder first turns the layout id into a private index 1 to 12
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected
 * tag string before constructing the matching BindingImpl. The two nested lookup classes hold
 * static tables filled once in their initializers. collectDependencies returns two further mapper
 * instances, one from the base adapters library and one from leo.work.support.
 */
package com.tormeria.howear;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.databinding.ActivityCardBagBindingImpl;
import com.tormeria.howear.databinding.ActivityCardBgShowBindingImpl;
import com.tormeria.howear.databinding.ActivityCardEditBindingImpl;
import com.tormeria.howear.databinding.ActivityControlCard2BindingImpl;
import com.tormeria.howear.databinding.ActivityControlCardBindingImpl;
import com.tormeria.howear.databinding.ActivityEQSettingBindingImpl;
import com.tormeria.howear.databinding.ActivityEditCardNameBindingImpl;
import com.tormeria.howear.databinding.ActivityGestureSettingsBindingImpl;
import com.tormeria.howear.databinding.ActivityGenerateCard2BindingImpl;
import com.tormeria.howear.databinding.ActivityNoCardBagBindingImpl;
import com.tormeria.howear.databinding.ActivitySearchCCardBindingImpl;
import com.tormeria.howear.databinding.ActivityUserinfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes, one per layout. They start at 1 because SparseIntArray.get returns 0 for an
   * unknown key, so 0 has to stay free to mean "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYCARDBAG = 1;

  private static final int LAYOUT_ACTIVITYCARDBGSHOW = 2;

  private static final int LAYOUT_ACTIVITYCARDEDIT = 3;

  private static final int LAYOUT_ACTIVITYCONTROLCARD = 4;

  private static final int LAYOUT_ACTIVITYCONTROLCARD2 = 5;

  private static final int LAYOUT_ACTIVITYEDITCARDNAME = 6;

  private static final int LAYOUT_ACTIVITYGENERATECARD2 = 7;

  private static final int LAYOUT_ACTIVITYNOCARDBAG = 8;

  private static final int LAYOUT_ACTIVITYSEARCHCCARD = 9;

  private static final int LAYOUT_ACTIVITYUSERINFO = 10;

  private static final int LAYOUT_ACTIVITYEQSETTING = 11;

  private static final int LAYOUT_ACTIVITYGESTURESETTINGS = 12;

  /**
   * Translates layout resource ids into the private indexes above, and its capacity of 12 matches
   * the twelve puts below. Adding a layout takes four changes: a new constant, a put here, a case
   * in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_bag, LAYOUT_ACTIVITYCARDBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_bg_show, LAYOUT_ACTIVITYCARDBGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_edit, LAYOUT_ACTIVITYCARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_control_card, LAYOUT_ACTIVITYCONTROLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_control_card2, LAYOUT_ACTIVITYCONTROLCARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_card_name, LAYOUT_ACTIVITYEDITCARDNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_card2, LAYOUT_ACTIVITYGENERATECARD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_card_bag, LAYOUT_ACTIVITYNOCARDBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_c_card, LAYOUT_ACTIVITYSEARCHCCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_e_q_setting, LAYOUT_ACTIVITYEQSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gesture_settings, LAYOUT_ACTIVITYGESTURESETTINGS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table yields 0, so the method skips to the final return null
    // instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the layout is recognised, the view has to carry a tag. A null tag here is treated as
      // an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout; a view tagged for another layout
      // throws IllegalArgumentException with the received tag. For example, the activity_card_bag
      // id maps to 1, and a view tagged "layout/activity_card_bag_0" yields an
      // ActivityCardBagBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARDBAG: {
          // equals is called on the literal, so a tag that is not a String fails the match and
          // reaches the throw instead of raising a ClassCastException.
          if ("layout/activity_card_bag_0".equals(tag)) {
            return new ActivityCardBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDBGSHOW: {
          if ("layout/activity_card_bg_show_0".equals(tag)) {
            return new ActivityCardBgShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_bg_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDEDIT: {
          if ("layout/activity_card_edit_0".equals(tag)) {
            return new ActivityCardEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROLCARD: {
          if ("layout/activity_control_card_0".equals(tag)) {
            return new ActivityControlCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTROLCARD2: {
          if ("layout/activity_control_card2_0".equals(tag)) {
            return new ActivityControlCard2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_card2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITCARDNAME: {
          if ("layout/activity_edit_card_name_0".equals(tag)) {
            return new ActivityEditCardNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_card_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATECARD2: {
          if ("layout/activity_generate_card2_0".equals(tag)) {
            return new ActivityGenerateCard2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_card2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOCARDBAG: {
          if ("layout/activity_no_card_bag_0".equals(tag)) {
            return new ActivityNoCardBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_card_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCCARD: {
          if ("layout/activity_search_c_card_0".equals(tag)) {
            return new ActivitySearchCCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_c_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEQSETTING: {
          if ("layout/activity_e_q_setting_0".equals(tag)) {
            return new ActivityEQSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_e_q_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGESTURESETTINGS: {
          if ("layout/activity_gesture_settings_0".equals(tag)) {
            return new ActivityGestureSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gesture_settings is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped layout ids, since every index from 1 to 12 has a case that either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which guarantees that views[0] below
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a mapped id whose first view is tagged still ends in the null
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0, so callers cannot tell the two apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and this line turns that into 0 instead of
    // letting the unboxing throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id outside 0 to 4 gives null, because SparseArray.get returns null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below, and each call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new leo.work.support.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse table of the BR constants, which must stay in step with BR; for example, 3 maps to
   * "title" just as BR.title is 3. Being a nested class, it is initialised only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
      sKeys.put(2, "strings");
      sKeys.put(3, "title");
      sKeys.put(4, "user");
    }
  }

  /**
   * Maps each tag string to its layout resource id, the opposite direction of the checks in
   * getDataBinder. These strings must match the case literals there exactly.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_card_bag_0", com.tormeria.howear.R.layout.activity_card_bag);
      sKeys.put("layout/activity_card_bg_show_0", com.tormeria.howear.R.layout.activity_card_bg_show);
      sKeys.put("layout/activity_card_edit_0", com.tormeria.howear.R.layout.activity_card_edit);
      sKeys.put("layout/activity_control_card_0", com.tormeria.howear.R.layout.activity_control_card);
      sKeys.put("layout/activity_control_card2_0", com.tormeria.howear.R.layout.activity_control_card2);
      sKeys.put("layout/activity_edit_card_name_0", com.tormeria.howear.R.layout.activity_edit_card_name);
      sKeys.put("layout/activity_generate_card2_0", com.tormeria.howear.R.layout.activity_generate_card2);
      sKeys.put("layout/activity_no_card_bag_0", com.tormeria.howear.R.layout.activity_no_card_bag);
      sKeys.put("layout/activity_search_c_card_0", com.tormeria.howear.R.layout.activity_search_c_card);
      sKeys.put("layout/activity_userinfo_0", com.tormeria.howear.R.layout.activity_userinfo);
      sKeys.put("layout/activity_e_q_setting_0", com.tormeria.howear.R.layout.activity_e_q_setting);
      sKeys.put("layout/activity_gesture_settings_0", com.tormeria.howear.R.layout.activity_gesture_settings);
    }
  }
}
