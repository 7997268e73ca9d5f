/*
 * Wraps the views of the activity_health_diet layout in one object with a typed field for each
 * child that has an id. Either inflate overload inflates the layout and hands the root to bind,
 * which looks up every id in a fixed order. Each included sub-layout becomes its own nested
 * binding rather than a plain View. The first id that cannot be found stops the lookup and is
 * reported as a NullPointerException naming that id. No instance is built unless every lookup
 * succeeds.
 */
package com.tormeria.module.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.module.gpt.R;

/**
 * Instances are immutable and come only from bind, so holding one means every listed child was
 * present at bind time.
 */
public final class ActivityHealthDietBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayoutCompat because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NestedScrollView createScroll;

  @NonNull
  public final LinearLayoutCompat dishLayout;

  @NonNull
  public final LinearLayoutCompat foodLayout;

  @NonNull
  public final LinearLayoutCompat foodTableLayout;

  @NonNull
  public final MyTitleBar titleBar;

  /**
   * A nested binding, not a View: the included layout's own root is reached through
   * viewDish.getRoot().
   */
  @NonNull
  public final ViewFlowLayoutBinding viewDish;

  @NonNull
  public final ViewTitleEditLayoutBinding viewEat;

  /**
   * Shares its type with viewDish and viewTaste, so all three wrap separate copies of one
   * sub-layout whose inner ids repeat but point at distinct views.
   */
  @NonNull
  public final ViewFlowLayoutBinding viewFlow;

  @NonNull
  public final TextView viewFlowTitle;

  @NonNull
  public final ViewGptResultBinding viewGptResult;

  /**
   * This and the six fields after it wrap seven separate copies of the same input sub-layout, each
   * found through its own id in this layout.
   */
  @NonNull
  public final ViewInputTitleBinding viewHealthCarbonWater;

  @NonNull
  public final ViewInputTitleBinding viewHealthFruit;

  @NonNull
  public final ViewInputTitleBinding viewHealthNut;

  @NonNull
  public final ViewInputTitleBinding viewHealthRedMeat;

  @NonNull
  public final ViewInputTitleBinding viewHealthSeafood;

  @NonNull
  public final ViewInputTitleBinding viewHealthVegetable;

  @NonNull
  public final ViewInputTitleBinding viewHealthWhiteMeat;

  @NonNull
  public final ViewFlowLayoutBinding viewTaste;

  /**
   * Private, so the only caller is bind, which passes an argument only after its lookup returned
   * non-null; that is what makes every field safe to read without a null check.
   */
  private ActivityHealthDietBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NestedScrollView createScroll, @NonNull LinearLayoutCompat dishLayout,
      @NonNull LinearLayoutCompat foodLayout, @NonNull LinearLayoutCompat foodTableLayout,
      @NonNull MyTitleBar titleBar, @NonNull ViewFlowLayoutBinding viewDish,
      @NonNull ViewTitleEditLayoutBinding viewEat, @NonNull ViewFlowLayoutBinding viewFlow,
      @NonNull TextView viewFlowTitle, @NonNull ViewGptResultBinding viewGptResult,
      @NonNull ViewInputTitleBinding viewHealthCarbonWater,
      @NonNull ViewInputTitleBinding viewHealthFruit, @NonNull ViewInputTitleBinding viewHealthNut,
      @NonNull ViewInputTitleBinding viewHealthRedMeat,
      @NonNull ViewInputTitleBinding viewHealthSeafood,
      @NonNull ViewInputTitleBinding viewHealthVegetable,
      @NonNull ViewInputTitleBinding viewHealthWhiteMeat, @NonNull ViewFlowLayoutBinding viewTaste) {
    this.rootView = rootView;
    this.createScroll = createScroll;
    this.dishLayout = dishLayout;
    this.foodLayout = foodLayout;
    this.foodTableLayout = foodTableLayout;
    this.titleBar = titleBar;
    this.viewDish = viewDish;
    this.viewEat = viewEat;
    this.viewFlow = viewFlow;
    this.viewFlowTitle = viewFlowTitle;
    this.viewGptResult = viewGptResult;
    this.viewHealthCarbonWater = viewHealthCarbonWater;
    this.viewHealthFruit = viewHealthFruit;
    this.viewHealthNut = viewHealthNut;
    this.viewHealthRedMeat = viewHealthRedMeat;
    this.viewHealthSeafood = viewHealthSeafood;
    this.viewHealthVegetable = viewHealthVegetable;
    this.viewHealthWhiteMeat = viewHealthWhiteMeat;
    this.viewTaste = viewTaste;
  }

  /**
   * Returns the same object on every call; nothing here replaces it after construction.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityHealthDietBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root's layout params are built from that parent even when attachToParent is
   * false.
   */
  @NonNull
  public static ActivityHealthDietBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root itself, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_health_diet, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing id is reported only after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayoutCompat, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityHealthDietBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.create_scroll;
      // ViewBindings.findChildViewById searches the views under rootView, so an id placed on the
      // root itself would not be found.
      NestedScrollView createScroll = ViewBindings.findChildViewById(rootView, id);
      if (createScroll == null) {
        break missingId;
      }

      id = R.id.dish_layout;
      LinearLayoutCompat dishLayout = ViewBindings.findChildViewById(rootView, id);
      if (dishLayout == null) {
        break missingId;
      }

      id = R.id.food_layout;
      LinearLayoutCompat foodLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodLayout == null) {
        break missingId;
      }

      id = R.id.food_table_layout;
      LinearLayoutCompat foodTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (foodTableLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      MyTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_dish;
      View viewDish = ViewBindings.findChildViewById(rootView, id);
      if (viewDish == null) {
        break missingId;
      }
      // The nested bind runs before the next id is checked, so a child missing inside this
      // sub-layout throws from there first. For example, if view_dish lacks one of its own
      // children and view_taste is also absent, the error names the inner id.
      ViewFlowLayoutBinding binding_viewDish = ViewFlowLayoutBinding.bind(viewDish);

      id = R.id.view_eat;
      View viewEat = ViewBindings.findChildViewById(rootView, id);
      if (viewEat == null) {
        break missingId;
      }
      ViewTitleEditLayoutBinding binding_viewEat = ViewTitleEditLayoutBinding.bind(viewEat);

      id = R.id.view_flow;
      View viewFlow = ViewBindings.findChildViewById(rootView, id);
      if (viewFlow == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewFlow = ViewFlowLayoutBinding.bind(viewFlow);

      id = R.id.view_flow_title;
      TextView viewFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewFlowTitle == null) {
        break missingId;
      }

      id = R.id.view_gpt_result;
      View viewGptResult = ViewBindings.findChildViewById(rootView, id);
      if (viewGptResult == null) {
        break missingId;
      }
      ViewGptResultBinding binding_viewGptResult = ViewGptResultBinding.bind(viewGptResult);

      id = R.id.view_health_carbon_water;
      View viewHealthCarbonWater = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthCarbonWater == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthCarbonWater = ViewInputTitleBinding.bind(viewHealthCarbonWater);

      id = R.id.view_health_fruit;
      View viewHealthFruit = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthFruit == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthFruit = ViewInputTitleBinding.bind(viewHealthFruit);

      id = R.id.view_health_nut;
      View viewHealthNut = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthNut == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthNut = ViewInputTitleBinding.bind(viewHealthNut);

      id = R.id.view_health_red_meat;
      View viewHealthRedMeat = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthRedMeat == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthRedMeat = ViewInputTitleBinding.bind(viewHealthRedMeat);

      id = R.id.view_health_seafood;
      View viewHealthSeafood = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthSeafood == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthSeafood = ViewInputTitleBinding.bind(viewHealthSeafood);

      id = R.id.view_health_vegetable;
      View viewHealthVegetable = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthVegetable == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthVegetable = ViewInputTitleBinding.bind(viewHealthVegetable);

      id = R.id.view_health_white_meat;
      View viewHealthWhiteMeat = ViewBindings.findChildViewById(rootView, id);
      if (viewHealthWhiteMeat == null) {
        break missingId;
      }
      ViewInputTitleBinding binding_viewHealthWhiteMeat = ViewInputTitleBinding.bind(viewHealthWhiteMeat);

      id = R.id.view_taste;
      View viewTaste = ViewBindings.findChildViewById(rootView, id);
      if (viewTaste == null) {
        break missingId;
      }
      ViewFlowLayoutBinding binding_viewTaste = ViewFlowLayoutBinding.bind(viewTaste);

      // This point is reached only when all eighteen lookups succeeded. The root is cast here
      // rather than found by id.
      return new ActivityHealthDietBinding((LinearLayoutCompat) rootView, createScroll, dishLayout,
          foodLayout, foodTableLayout, titleBar, binding_viewDish, binding_viewEat, binding_viewFlow,
          viewFlowTitle, binding_viewGptResult, binding_viewHealthCarbonWater, binding_viewHealthFruit,
          binding_viewHealthNut, binding_viewHealthRedMeat, binding_viewHealthSeafood,
          binding_viewHealthVegetable, binding_viewHealthWhiteMeat, binding_viewTaste);
    }
    // id still holds the last id assigned before the break, so the message names the first missing
    // view in lookup order. For example, if dish_layout and food_layout are both absent, only
    // dish_layout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
