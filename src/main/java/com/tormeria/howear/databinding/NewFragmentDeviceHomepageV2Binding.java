/*
 * Binds the views of the new_fragment_device_homepage_v2 layout to typed final fields, so callers
 * reach them without repeated lookups. A caller gets an instance either from inflate, which
 * inflates that layout, may add it to a parent and then delegates to bind, or from bind on a root
 * that is already inflated. bind looks up each required id below the root in a fixed order and
 * wraps four included sub-layouts in their own binding classes. It then passes everything to the
 * private constructor. The first id that cannot be found ends binding with a NullPointerException
 * naming it, so a partly filled instance is never returned.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.ad.ScenarioBannerView;
import com.tormeria.commonui.view.CustomTextBannerView;
import com.tormeria.feature.plans.ui.PlansFloatEntryView;
import com.tormeria.feature.wkvideo.widget.QuCeFloatView;
import com.tormeria.howear.R;

/**
 * Holds one final reference per bound view. Every field is assigned once in the constructor and
 * never reassigned, so the references stay tied to the root they were found under for the
 * binding's whole life.
 */
public final class NewFragmentDeviceHomepageV2Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addDevice;

  @NonNull
  public final FrameLayout addDeviceLayout;

  @NonNull
  public final LinearLayout aiChatRoomEntry;

  @NonNull
  public final CardView aiMusicEntryCard;

  @NonNull
  public final ImageView benefitsBannerEntry;

  /**
   * This is not a view but the result of LayoutCheckinBarBinding.bind on the view with id
   * checkin_bar, so the included layout's children are reached through this object.
   */
  @NonNull
  public final LayoutCheckinBarBinding checkinBar;

  @NonNull
  public final ImageView deviceAdversting;

  @NonNull
  public final CardView deviceAdverstingCard;

  @NonNull
  public final FrameLayout deviceAdvertisingContainer;

  @NonNull
  public final LinearLayout deviceInfoCardView;

  @NonNull
  public final ConstraintLayout deviceInfoCardViewContainer;

  /**
   * Binding object for the view with id device_offline_banner, created inside bind before the
   * remaining lookups run.
   */
  @NonNull
  public final LayoutDeviceOfflineBannerBinding deviceOfflineBanner;

  @NonNull
  public final CardView diaryEntryCard;

  @NonNull
  public final CardView dietEntryCard;

  @NonNull
  public final TextView dietEntrySubtitle;

  @NonNull
  public final LinearLayout equipmentFunctionComponentCardView;

  @NonNull
  public final FrameLayout flPublishVideo;

  @NonNull
  public final FrameLayout flWidgetGuideEntry;

  @NonNull
  public final LinearLayout functionComponentCardView;

  @NonNull
  public final LinearLayout giftRewardEntry;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final LinearLayout homeDeviceContainer;

  @NonNull
  public final LinearLayout homeTitleContainer;

  @NonNull
  public final LinearLayout homeTitleSearchContainer;

  @NonNull
  public final FrameLayout homeV2BelowCardsContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout myDevice;

  @NonNull
  public final ImageView myDeviceShow;

  @NonNull
  public final FrameLayout newsDailyAudioBarContainer;

  @NonNull
  public final FrameLayout newsDailyFaceContainer;

  /**
   * Declared as plain View, so any view class at news_daily_header_hit satisfies the lookup; no
   * narrower cast is made.
   */
  @NonNull
  public final View newsDailyHeaderHit;

  @NonNull
  public final FrameLayout newsDailyToastContainer;

  @NonNull
  public final PlansFloatEntryView plansFloatEntry;

  /**
   * Binding object produced by LayoutProfileCompleteBannerBinding.bind on the view with id
   * profile_complete_banner.
   */
  @NonNull
  public final LayoutProfileCompleteBannerBinding profileCompleteBanner;

  @NonNull
  public final QuCeFloatView quCeFloat;

  /**
   * Binding object for return_user_card; like the other three nested bindings, it exists only if
   * its host view was found.
   */
  @NonNull
  public final LayoutReturnUserCardBinding returnUserCard;

  @NonNull
  public final ImageView searchHotIcon;

  @NonNull
  public final CustomTextBannerView searchTextBanner;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvMydevice;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final ScenarioBannerView viewScenarioBanner;

  private NewFragmentDeviceHomepageV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull FrameLayout addDeviceLayout,
      @NonNull LinearLayout aiChatRoomEntry, @NonNull CardView aiMusicEntryCard,
      @NonNull ImageView benefitsBannerEntry, @NonNull LayoutCheckinBarBinding checkinBar,
      @NonNull ImageView deviceAdversting, @NonNull CardView deviceAdverstingCard,
      @NonNull FrameLayout deviceAdvertisingContainer, @NonNull LinearLayout deviceInfoCardView,
      @NonNull ConstraintLayout deviceInfoCardViewContainer,
      @NonNull LayoutDeviceOfflineBannerBinding deviceOfflineBanner,
      @NonNull CardView diaryEntryCard, @NonNull CardView dietEntryCard,
      @NonNull TextView dietEntrySubtitle,
      @NonNull LinearLayout equipmentFunctionComponentCardView,
      @NonNull FrameLayout flPublishVideo, @NonNull FrameLayout flWidgetGuideEntry,
      @NonNull LinearLayout functionComponentCardView, @NonNull LinearLayout giftRewardEntry,
      @NonNull AppBarLayout homeAppbarLayout, @NonNull LinearLayout homeDeviceContainer,
      @NonNull LinearLayout homeTitleContainer, @NonNull LinearLayout homeTitleSearchContainer,
      @NonNull FrameLayout homeV2BelowCardsContainer, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout myDevice, @NonNull ImageView myDeviceShow,
      @NonNull FrameLayout newsDailyAudioBarContainer,
      @NonNull FrameLayout newsDailyFaceContainer, @NonNull View newsDailyHeaderHit,
      @NonNull FrameLayout newsDailyToastContainer, @NonNull PlansFloatEntryView plansFloatEntry,
      @NonNull LayoutProfileCompleteBannerBinding profileCompleteBanner,
      @NonNull QuCeFloatView quCeFloat, @NonNull LayoutReturnUserCardBinding returnUserCard,
      @NonNull ImageView searchHotIcon, @NonNull CustomTextBannerView searchTextBanner,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvMydevice,
      @NonNull ViewPager2 viewPage, @NonNull ScenarioBannerView viewScenarioBanner) {
    // Each field just takes the matching argument. Adding a view therefore means adding a field, a
    // parameter here, a lookup in bind and an argument in the same position at the constructor
    // call.
    this.rootView = rootView;
    this.addDevice = addDevice;
    this.addDeviceLayout = addDeviceLayout;
    this.aiChatRoomEntry = aiChatRoomEntry;
    this.aiMusicEntryCard = aiMusicEntryCard;
    this.benefitsBannerEntry = benefitsBannerEntry;
    this.checkinBar = checkinBar;
    this.deviceAdversting = deviceAdversting;
    this.deviceAdverstingCard = deviceAdverstingCard;
    this.deviceAdvertisingContainer = deviceAdvertisingContainer;
    this.deviceInfoCardView = deviceInfoCardView;
    this.deviceInfoCardViewContainer = deviceInfoCardViewContainer;
    this.deviceOfflineBanner = deviceOfflineBanner;
    this.diaryEntryCard = diaryEntryCard;
    this.dietEntryCard = dietEntryCard;
    this.dietEntrySubtitle = dietEntrySubtitle;
    this.equipmentFunctionComponentCardView = equipmentFunctionComponentCardView;
    this.flPublishVideo = flPublishVideo;
    this.flWidgetGuideEntry = flWidgetGuideEntry;
    this.functionComponentCardView = functionComponentCardView;
    this.giftRewardEntry = giftRewardEntry;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeDeviceContainer = homeDeviceContainer;
    this.homeTitleContainer = homeTitleContainer;
    this.homeTitleSearchContainer = homeTitleSearchContainer;
    this.homeV2BelowCardsContainer = homeV2BelowCardsContainer;
    this.llContainer = llContainer;
    this.llTitle = llTitle;
    this.myDevice = myDevice;
    this.myDeviceShow = myDeviceShow;
    this.newsDailyAudioBarContainer = newsDailyAudioBarContainer;
    this.newsDailyFaceContainer = newsDailyFaceContainer;
    this.newsDailyHeaderHit = newsDailyHeaderHit;
    this.newsDailyToastContainer = newsDailyToastContainer;
    this.plansFloatEntry = plansFloatEntry;
    this.profileCompleteBanner = profileCompleteBanner;
    this.quCeFloat = quCeFloat;
    this.returnUserCard = returnUserCard;
    this.searchHotIcon = searchHotIcon;
    this.searchTextBanner = searchTextBanner;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvMydevice = tvMydevice;
    this.viewPage = viewPage;
    this.viewScenarioBanner = viewScenarioBanner;
  }

  /**
   * Returns the root handed to bind; the ConstraintLayout return type lets callers use it without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it to one itself.
   */
  @NonNull
  public static NewFragmentDeviceHomepageV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static NewFragmentDeviceHomepageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent while
    // leaving attachment to the explicit addView below. The returned view is then the inflated
    // layout itself, not the parent.
    View root = inflater.inflate(R.layout.new_fragment_device_homepage_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if an id is missing the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout with every required id among its
   * descendants. Missing ids throw NullPointerException and a wrong root class throws
   * ClassCastException; the id checks run first.
   */
  @NonNull
  public static NewFragmentDeviceHomepageV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every failed check jumps past the return to the throw. Because the block ends in a return,
    // leaving it by any path other than a break is impossible.
    missingId: {
      // Lookups run in this fixed order, so only the first missing id is reported. If add_device
      // and view_scenario_banner are both absent, the message names add_device alone.
      id = R.id.add_device;
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById yields null both when the id is absent and when rootView is not a
      // ViewGroup, and either case ends binding here.
      if (addDevice == null) {
        break missingId;
      }

      id = R.id.add_device_layout;
      FrameLayout addDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      id = R.id.ai_chat_room_entry;
      LinearLayout aiChatRoomEntry = ViewBindings.findChildViewById(rootView, id);
      if (aiChatRoomEntry == null) {
        break missingId;
      }

      id = R.id.ai_music_entry_card;
      CardView aiMusicEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicEntryCard == null) {
        break missingId;
      }

      id = R.id.benefits_banner_entry;
      ImageView benefitsBannerEntry = ViewBindings.findChildViewById(rootView, id);
      if (benefitsBannerEntry == null) {
        break missingId;
      }

      id = R.id.checkin_bar;
      // Typed as plain View because it is only handed to the nested binding's bind and never
      // stored directly.
      View checkinBar = ViewBindings.findChildViewById(rootView, id);
      if (checkinBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its host is found. If a later lookup fails, it is
      // dropped along with the rest. Nothing here catches exceptions, so anything the nested bind
      // throws leaves this method unchanged.
      LayoutCheckinBarBinding binding_checkinBar = LayoutCheckinBarBinding.bind(checkinBar);

      id = R.id.device_adversting;
      ImageView deviceAdversting = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdversting == null) {
        break missingId;
      }

      id = R.id.device_adversting_card;
      CardView deviceAdverstingCard = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdverstingCard == null) {
        break missingId;
      }

      id = R.id.device_advertising_container;
      FrameLayout deviceAdvertisingContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceAdvertisingContainer == null) {
        break missingId;
      }

      id = R.id.device_info_card_view;
      LinearLayout deviceInfoCardView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCardView == null) {
        break missingId;
      }

      id = R.id.device_info_card_view_container;
      ConstraintLayout deviceInfoCardViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoCardViewContainer == null) {
        break missingId;
      }

      id = R.id.device_offline_banner;
      View deviceOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (deviceOfflineBanner == null) {
        break missingId;
      }
      // Same pattern as checkin_bar: the result replaces the raw view in the constructor call.
      LayoutDeviceOfflineBannerBinding binding_deviceOfflineBanner = LayoutDeviceOfflineBannerBinding.bind(deviceOfflineBanner);

      id = R.id.diary_entry_card;
      CardView diaryEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (diaryEntryCard == null) {
        break missingId;
      }

      id = R.id.diet_entry_card;
      CardView dietEntryCard = ViewBindings.findChildViewById(rootView, id);
      if (dietEntryCard == null) {
        break missingId;
      }

      id = R.id.diet_entry_subtitle;
      TextView dietEntrySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (dietEntrySubtitle == null) {
        break missingId;
      }

      id = R.id.equipment_function_component_card_view;
      LinearLayout equipmentFunctionComponentCardView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFunctionComponentCardView == null) {
        break missingId;
      }

      id = R.id.fl_publish_video;
      FrameLayout flPublishVideo = ViewBindings.findChildViewById(rootView, id);
      if (flPublishVideo == null) {
        break missingId;
      }

      id = R.id.fl_widget_guide_entry;
      FrameLayout flWidgetGuideEntry = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetGuideEntry == null) {
        break missingId;
      }

      id = R.id.function_component_card_view;
      LinearLayout functionComponentCardView = ViewBindings.findChildViewById(rootView, id);
      if (functionComponentCardView == null) {
        break missingId;
      }

      id = R.id.gift_reward_entry;
      LinearLayout giftRewardEntry = ViewBindings.findChildViewById(rootView, id);
      if (giftRewardEntry == null) {
        break missingId;
      }

      id = R.id.home_appbar_layout;
      AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_device_container;
      LinearLayout homeDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeDeviceContainer == null) {
        break missingId;
      }

      id = R.id.home_title_container;
      LinearLayout homeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleContainer == null) {
        break missingId;
      }

      id = R.id.home_title_search_container;
      LinearLayout homeTitleSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleSearchContainer == null) {
        break missingId;
      }

      id = R.id.home_v2_below_cards_container;
      FrameLayout homeV2BelowCardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeV2BelowCardsContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.my_device;
      LinearLayout myDevice = ViewBindings.findChildViewById(rootView, id);
      if (myDevice == null) {
        break missingId;
      }

      id = R.id.my_device_show;
      ImageView myDeviceShow = ViewBindings.findChildViewById(rootView, id);
      if (myDeviceShow == null) {
        break missingId;
      }

      id = R.id.news_daily_audio_bar_container;
      FrameLayout newsDailyAudioBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyAudioBarContainer == null) {
        break missingId;
      }

      id = R.id.news_daily_face_container;
      FrameLayout newsDailyFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyFaceContainer == null) {
        break missingId;
      }

      id = R.id.news_daily_header_hit;
      View newsDailyHeaderHit = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyHeaderHit == null) {
        break missingId;
      }

      id = R.id.news_daily_toast_container;
      FrameLayout newsDailyToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsDailyToastContainer == null) {
        break missingId;
      }

      id = R.id.plansFloatEntry;
      PlansFloatEntryView plansFloatEntry = ViewBindings.findChildViewById(rootView, id);
      if (plansFloatEntry == null) {
        break missingId;
      }

      id = R.id.profile_complete_banner;
      View profileCompleteBanner = ViewBindings.findChildViewById(rootView, id);
      if (profileCompleteBanner == null) {
        break missingId;
      }
      // Third nested binding, built the same way from the view found just above.
      LayoutProfileCompleteBannerBinding binding_profileCompleteBanner = LayoutProfileCompleteBannerBinding.bind(profileCompleteBanner);

      id = R.id.quCeFloat;
      QuCeFloatView quCeFloat = ViewBindings.findChildViewById(rootView, id);
      if (quCeFloat == null) {
        break missingId;
      }

      id = R.id.return_user_card;
      View returnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (returnUserCard == null) {
        break missingId;
      }
      // Fourth and last nested binding; its raw view is not kept.
      LayoutReturnUserCardBinding binding_returnUserCard = LayoutReturnUserCardBinding.bind(returnUserCard);

      id = R.id.search_hot_icon;
      ImageView searchHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchHotIcon == null) {
        break missingId;
      }

      id = R.id.search_text_banner;
      CustomTextBannerView searchTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (searchTextBanner == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_mydevice;
      TextView tvMydevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMydevice == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Last required lookup, so reaching the return below means none of the earlier breaks fired.
      id = R.id.view_scenario_banner;
      ScenarioBannerView viewScenarioBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewScenarioBanner == null) {
        break missingId;
      }

      // The cast is the only check on the root's class and comes after every lookup. A root of the
      // wrong class that holds all ids therefore fails here with ClassCastException.
      return new NewFragmentDeviceHomepageV2Binding((ConstraintLayout) rootView, addDevice,
          addDeviceLayout, aiChatRoomEntry, aiMusicEntryCard, benefitsBannerEntry,
          binding_checkinBar, deviceAdversting, deviceAdverstingCard, deviceAdvertisingContainer,
          deviceInfoCardView, deviceInfoCardViewContainer, binding_deviceOfflineBanner,
          diaryEntryCard, dietEntryCard, dietEntrySubtitle, equipmentFunctionComponentCardView,
          flPublishVideo, flWidgetGuideEntry, functionComponentCardView, giftRewardEntry,
          homeAppbarLayout, homeDeviceContainer, homeTitleContainer, homeTitleSearchContainer,
          homeV2BelowCardsContainer, llContainer, llTitle, myDevice, myDeviceShow,
          newsDailyAudioBarContainer, newsDailyFaceContainer, newsDailyHeaderHit,
          newsDailyToastContainer, plansFloatEntry, binding_profileCompleteBanner, quCeFloat,
          binding_returnUserCard, searchHotIcon, searchTextBanner, smartRefreshLayout, tvMydevice,
          viewPage, viewScenarioBanner);
    }
    // Reached only by a break, so id holds the lookup that failed. getResourceName yields the form
    // "package:type/entry", so a missing add_device reads "com.tormeria.howear:id/add_device".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a missing view, not a null argument, and nothing in this class catches
    // it, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
