/*
 * Binds the fat-burn dashboard layout, R.layout.fragment_hd_fatburn, to typed fields. inflate
 * builds the tree and hands its root to bind. bind looks up each required child by id in a fixed
 * order, wraps the four data-card includes in LayoutHdDataCardBinding and the nav include in
 * LayoutHdNavBinding, then passes the results to the private constructor. The root is stored
 * twice, as rootView behind getRoot and as pageRoot, so those two fields hold the same
 * LinearLayout. Any id that cannot be found ends binding with a NullPointerException naming it.
 */
package com.tormeria.feature.health.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.feature.health.R;
import com.tormeria.feature.health.dashboard.HealthDashboardScoreRingView;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; inflating again yields a new instance with new references.
 */
public final class FragmentHdFatburnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionList;

  @NonNull
  public final TextView bmrValue;

  @NonNull
  public final LinearLayout calorieCard;

  /**
   * cardCalorie, cardHr, cardSteps and cardWeight share one binding type, so code that fills one
   * card can serve the others by passing a different field.
   */
  @NonNull
  public final LayoutHdDataCardBinding cardCalorie;

  @NonNull
  public final LayoutHdDataCardBinding cardHr;

  @NonNull
  public final LayoutHdDataCardBinding cardSteps;

  @NonNull
  public final LayoutHdDataCardBinding cardWeight;

  @NonNull
  public final TextView chatCta;

  @NonNull
  public final TextView insightText;

  @NonNull
  public final LayoutHdNavBinding nav;

  /**
   * The same object as rootView under a separate public name; bind fills it from the root itself
   * rather than by a lookup.
   */
  @NonNull
  public final LinearLayout pageRoot;

  @NonNull
  public final TextView scoreDesc;

  @NonNull
  public final HealthDashboardScoreRingView scoreRing;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView sportCalValue;

  @NonNull
  public final TextView totalCalValue;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private, so instances come only from bind, which has found each view before making this call.
   */
  private FragmentHdFatburnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionList, @NonNull TextView bmrValue,
      @NonNull LinearLayout calorieCard, @NonNull LayoutHdDataCardBinding cardCalorie,
      @NonNull LayoutHdDataCardBinding cardHr, @NonNull LayoutHdDataCardBinding cardSteps,
      @NonNull LayoutHdDataCardBinding cardWeight, @NonNull TextView chatCta,
      @NonNull TextView insightText, @NonNull LayoutHdNavBinding nav,
      @NonNull LinearLayout pageRoot, @NonNull TextView scoreDesc,
      @NonNull HealthDashboardScoreRingView scoreRing, @NonNull NestedScrollView scroll,
      @NonNull TextView sportCalValue, @NonNull TextView totalCalValue,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.bmrValue = bmrValue;
    this.calorieCard = calorieCard;
    this.cardCalorie = cardCalorie;
    this.cardHr = cardHr;
    this.cardSteps = cardSteps;
    this.cardWeight = cardWeight;
    this.chatCta = chatCta;
    this.insightText = insightText;
    this.nav = nav;
    this.pageRoot = pageRoot;
    this.scoreDesc = scoreDesc;
    this.scoreRing = scoreRing;
    this.scroll = scroll;
    this.sportCalValue = sportCalValue;
    this.totalCalValue = totalCalValue;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdFatburnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root, so its layout_ attributes are dropped; pass
    // the real container through the three-argument form when there is one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHdFatburnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is, so the return value is the layout
    // root itself; a non-null parent is still used to create that root's layout params.
    View root = inflater.inflate(R.layout.fragment_hd_fatburn, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent reaches addView on null, so callers must pass a
      // parent in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHdFatburnBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Each step sets id first and then breaks on a null result, so the code after this block sees
    // the id of the first view not found. Lookups already completed are simply dropped.
    missingId: {
      id = R.id.action_list;
      LinearLayout actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.bmr_value;
      TextView bmrValue = ViewBindings.findChildViewById(rootView, id);
      if (bmrValue == null) {
        break missingId;
      }

      id = R.id.calorie_card;
      LinearLayout calorieCard = ViewBindings.findChildViewById(rootView, id);
      if (calorieCard == null) {
        break missingId;
      }

      id = R.id.card_calorie;
      // Taken as a plain View because only the include's root is needed here; its typed children
      // come from the card binding built on the next step.
      View cardCalorie = ViewBindings.findChildViewById(rootView, id);
      if (cardCalorie == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardCalorie = LayoutHdDataCardBinding.bind(cardCalorie);

      id = R.id.card_hr;
      View cardHr = ViewBindings.findChildViewById(rootView, id);
      if (cardHr == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardHr = LayoutHdDataCardBinding.bind(cardHr);

      id = R.id.card_steps;
      View cardSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardSteps == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardSteps = LayoutHdDataCardBinding.bind(cardSteps);

      id = R.id.card_weight;
      View cardWeight = ViewBindings.findChildViewById(rootView, id);
      if (cardWeight == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardWeight = LayoutHdDataCardBinding.bind(cardWeight);

      id = R.id.chat_cta;
      TextView chatCta = ViewBindings.findChildViewById(rootView, id);
      if (chatCta == null) {
        break missingId;
      }

      id = R.id.insight_text;
      TextView insightText = ViewBindings.findChildViewById(rootView, id);
      if (insightText == null) {
        break missingId;
      }

      id = R.id.nav;
      View nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }
      LayoutHdNavBinding binding_nav = LayoutHdNavBinding.bind(nav);

      // pageRoot is the root itself. findChildViewById searches beneath the view it is given, not
      // that view, so a lookup by id would not return the root; hence the direct cast.
      LinearLayout pageRoot = (LinearLayout) rootView;

      id = R.id.score_desc;
      TextView scoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (scoreDesc == null) {
        break missingId;
      }

      id = R.id.score_ring;
      HealthDashboardScoreRingView scoreRing = ViewBindings.findChildViewById(rootView, id);
      if (scoreRing == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sport_cal_value;
      TextView sportCalValue = ViewBindings.findChildViewById(rootView, id);
      if (sportCalValue == null) {
        break missingId;
      }

      id = R.id.total_cal_value;
      TextView totalCalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalCalValue == null) {
        break missingId;
      }

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      return new FragmentHdFatburnBinding((LinearLayout) rootView, actionList, bmrValue,
          calorieCard, binding_cardCalorie, binding_cardHr, binding_cardSteps, binding_cardWeight,
          chatCta, insightText, binding_nav, pageRoot, scoreDesc, scoreRing, scroll, sportCalValue,
          totalCalValue, viewScenarioBanner);
    }
    // Reached only through a break. The resource name, in package:type/entry form such as one
    // ending in id/score_ring, makes the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
