/*
 * Binds the general health dashboard layout, R.layout.fragment_hd_general, to typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up each required child by id
 * in a fixed order, wraps the card includes in one of two card binding types and the nav include
 * in LayoutHdNavBinding, and passes everything to the private constructor. cardResp and cardSpo2
 * use LayoutHdExtraCardBinding, while cardHrv, cardSleep, cardSteps and cardStress use
 * LayoutHdDataCardBinding, so the two groups expose different fields. The root is kept both as
 * rootView and as pageRoot.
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
 * All fields are final and assigned once by the constructor, so a binding stays tied to the one
 * view tree it was built from; re-inflating gives a new instance.
 */
public final class FragmentHdGeneralBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to LinearLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionList;

  @NonNull
  public final LinearLayout actionsCard;

  @NonNull
  public final TextView actionsTitle;

  @NonNull
  public final LayoutHdDataCardBinding cardHrv;

  /**
   * Typed as LayoutHdExtraCardBinding, not LayoutHdDataCardBinding; this field type and the bind
   * call that fills it in bind change together.
   */
  @NonNull
  public final LayoutHdExtraCardBinding cardResp;

  @NonNull
  public final LayoutHdDataCardBinding cardSleep;

  @NonNull
  public final LayoutHdExtraCardBinding cardSpo2;

  @NonNull
  public final LayoutHdDataCardBinding cardSteps;

  @NonNull
  public final LayoutHdDataCardBinding cardStress;

  @NonNull
  public final TextView chatCta;

  @NonNull
  public final TextView compareWeek;

  @NonNull
  public final TextView compareYesterday;

  @NonNull
  public final LinearLayout insightCard;

  @NonNull
  public final TextView insightTag;

  @NonNull
  public final TextView insightText;

  @NonNull
  public final LayoutHdNavBinding nav;

  /**
   * The same object as rootView. bind takes it from the root rather than by a lookup, so it needs
   * no child id of its own in the tree.
   */
  @NonNull
  public final LinearLayout pageRoot;

  @NonNull
  public final LinearLayout scoreCompare;

  @NonNull
  public final TextView scoreDesc;

  @NonNull
  public final HealthDashboardScoreRingView scoreRing;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  /**
   * Private, so the only way to get an instance is bind, which has found each view before calling
   * it.
   */
  private FragmentHdGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionList, @NonNull LinearLayout actionsCard,
      @NonNull TextView actionsTitle, @NonNull LayoutHdDataCardBinding cardHrv,
      @NonNull LayoutHdExtraCardBinding cardResp, @NonNull LayoutHdDataCardBinding cardSleep,
      @NonNull LayoutHdExtraCardBinding cardSpo2, @NonNull LayoutHdDataCardBinding cardSteps,
      @NonNull LayoutHdDataCardBinding cardStress, @NonNull TextView chatCta,
      @NonNull TextView compareWeek, @NonNull TextView compareYesterday,
      @NonNull LinearLayout insightCard, @NonNull TextView insightTag, @NonNull TextView insightText,
      @NonNull LayoutHdNavBinding nav, @NonNull LinearLayout pageRoot,
      @NonNull LinearLayout scoreCompare, @NonNull TextView scoreDesc,
      @NonNull HealthDashboardScoreRingView scoreRing, @NonNull NestedScrollView scroll,
      @NonNull ScenarioBannerView viewScenarioBanner) {
    this.rootView = rootView;
    this.actionList = actionList;
    this.actionsCard = actionsCard;
    this.actionsTitle = actionsTitle;
    this.cardHrv = cardHrv;
    this.cardResp = cardResp;
    this.cardSleep = cardSleep;
    this.cardSpo2 = cardSpo2;
    this.cardSteps = cardSteps;
    this.cardStress = cardStress;
    this.chatCta = chatCta;
    this.compareWeek = compareWeek;
    this.compareYesterday = compareYesterday;
    this.insightCard = insightCard;
    this.insightTag = insightTag;
    this.insightText = insightText;
    this.nav = nav;
    this.pageRoot = pageRoot;
    this.scoreCompare = scoreCompare;
    this.scoreDesc = scoreDesc;
    this.scoreRing = scoreRing;
    this.scroll = scroll;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHdGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to become layout
    // params; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHdGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself; a non-null
    // parent is still used to build that root's layout params.
    View root = inflater.inflate(R.layout.fragment_hd_general, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would call addView on null, so a parent is required
      // in that case. Attaching also happens before bind, so a view that is not found throws with
      // the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHdGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is reassigned before every lookup, so after a break it names the view not found. The
    // order is fixed: if compare_week and insight_tag are both absent, the message names
    // compare_week because it is looked up first.
    missingId: {
      id = R.id.action_list;
      LinearLayout actionList = ViewBindings.findChildViewById(rootView, id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.actions_card;
      LinearLayout actionsCard = ViewBindings.findChildViewById(rootView, id);
      if (actionsCard == null) {
        break missingId;
      }

      id = R.id.actions_title;
      TextView actionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionsTitle == null) {
        break missingId;
      }

      id = R.id.card_hrv;
      // Each card include is found as a plain View; only its root matters here, and its typed
      // children come from the nested binding built from it.
      View cardHrv = ViewBindings.findChildViewById(rootView, id);
      if (cardHrv == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardHrv = LayoutHdDataCardBinding.bind(cardHrv);

      id = R.id.card_resp;
      View cardResp = ViewBindings.findChildViewById(rootView, id);
      if (cardResp == null) {
        break missingId;
      }
      // card_resp is bound with LayoutHdExtraCardBinding, matching the cardResp field type, unlike
      // card_hrv before it.
      LayoutHdExtraCardBinding binding_cardResp = LayoutHdExtraCardBinding.bind(cardResp);

      id = R.id.card_sleep;
      View cardSleep = ViewBindings.findChildViewById(rootView, id);
      if (cardSleep == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardSleep = LayoutHdDataCardBinding.bind(cardSleep);

      id = R.id.card_spo2;
      View cardSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (cardSpo2 == null) {
        break missingId;
      }
      LayoutHdExtraCardBinding binding_cardSpo2 = LayoutHdExtraCardBinding.bind(cardSpo2);

      id = R.id.card_steps;
      View cardSteps = ViewBindings.findChildViewById(rootView, id);
      if (cardSteps == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardSteps = LayoutHdDataCardBinding.bind(cardSteps);

      id = R.id.card_stress;
      View cardStress = ViewBindings.findChildViewById(rootView, id);
      if (cardStress == null) {
        break missingId;
      }
      LayoutHdDataCardBinding binding_cardStress = LayoutHdDataCardBinding.bind(cardStress);

      id = R.id.chat_cta;
      TextView chatCta = ViewBindings.findChildViewById(rootView, id);
      if (chatCta == null) {
        break missingId;
      }

      id = R.id.compare_week;
      TextView compareWeek = ViewBindings.findChildViewById(rootView, id);
      if (compareWeek == null) {
        break missingId;
      }

      id = R.id.compare_yesterday;
      TextView compareYesterday = ViewBindings.findChildViewById(rootView, id);
      if (compareYesterday == null) {
        break missingId;
      }

      id = R.id.insight_card;
      LinearLayout insightCard = ViewBindings.findChildViewById(rootView, id);
      if (insightCard == null) {
        break missingId;
      }

      id = R.id.insight_tag;
      TextView insightTag = ViewBindings.findChildViewById(rootView, id);
      if (insightTag == null) {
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

      // The root itself is the page root. findChildViewById searches the children of the view it
      // is given, so a lookup by id would not return the root; hence the direct cast.
      LinearLayout pageRoot = (LinearLayout) rootView;

      id = R.id.score_compare;
      LinearLayout scoreCompare = ViewBindings.findChildViewById(rootView, id);
      if (scoreCompare == null) {
        break missingId;
      }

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

      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      return new FragmentHdGeneralBinding((LinearLayout) rootView, actionList, actionsCard,
          actionsTitle, binding_cardHrv, binding_cardResp, binding_cardSleep, binding_cardSpo2,
          binding_cardSteps, binding_cardStress, chatCta, compareWeek, compareYesterday, insightCard,
          insightTag, insightText, binding_nav, pageRoot, scoreCompare, scoreDesc, scoreRing,
          scroll, viewScenarioBanner);
    }
    // Only reached by a break. getResourceName turns the integer id into package:type/entry form,
    // such as a name ending in id/scroll, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
