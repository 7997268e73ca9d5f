/*
 * Wraps the fragment_device_homepage layout in an object whose public final fields point at its
 * named child views, so fragment code can use them without repeated lookups. Callers either
 * inflate the layout through one of the inflate overloads or hand an existing root view to bind,
 * and every path ends in bind. bind looks up each required view by id in a fixed order and calls
 * the private constructor once all are found. If any lookup fails, no binding is returned and a
 * NullPointerException names the first id that was not found.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.CustomTextBannerView;
import com.tormeria.feature.plans.ui.PlansFloatEntryView;
import com.tormeria.feature.wkvideo.widget.QuCeFloatView;
import com.tormeria.howear.R;

/**
 * Each instance holds references into one inflated view tree; instances come only from bind,
 * because the constructor is private.
 */
public final class FragmentDeviceHomepageBinding implements ViewBinding {
  /**
   * Same object as the View given to bind, cast to ConstraintLayout there; getRoot is its only
   * reader.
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
   * Holds a nested binding, not a View: bind wraps the view found under R.id.checkin_bar with
   * LayoutCheckinBarBinding.bind, so its children are reached through this object.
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
  public final LinearLayout homeTitleSearchContainer;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout myDevice;

  @NonNull
  public final ImageView myDeviceShow;

  @NonNull
  public final FrameLayout newsDailyAudioBarContainer;

  @NonNull
  public final FrameLayout newsDailyFaceContainer;

  @NonNull
  public final FrameLayout newsDailyToastContainer;

  @NonNull
  public final PlansFloatEntryView plansFloatEntry;

  @NonNull
  public final QuCeFloatView quCeFloat;

  /**
   * Nested binding like checkinBar, built from the view found under R.id.return_user_card.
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
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMydevice;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Only stores its arguments; every null check happens in bind before this is called, so each
   * field is non-null once the object exists.
   */
  private FragmentDeviceHomepageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addDevice, @NonNull FrameLayout addDeviceLayout,
      @NonNull LinearLayout aiChatRoomEntry, @NonNull CardView aiMusicEntryCard,
      @NonNull ImageView benefitsBannerEntry, @NonNull LayoutCheckinBarBinding checkinBar,
      @NonNull ImageView deviceAdversting, @NonNull CardView deviceAdverstingCard,
      @NonNull FrameLayout deviceAdvertisingContainer, @NonNull LinearLayout deviceInfoCardView,
      @NonNull ConstraintLayout deviceInfoCardViewContainer, @NonNull CardView diaryEntryCard,
      @NonNull CardView dietEntryCard, @NonNull TextView dietEntrySubtitle,
      @NonNull LinearLayout equipmentFunctionComponentCardView,
      @NonNull FrameLayout flPublishVideo, @NonNull FrameLayout flWidgetGuideEntry,
      @NonNull LinearLayout functionComponentCardView, @NonNull LinearLayout giftRewardEntry,
      @NonNull AppBarLayout homeAppbarLayout, @NonNull LinearLayout homeTitleSearchContainer,
      @NonNull ImageView ivGame, @NonNull LinearLayout myDevice, @NonNull ImageView myDeviceShow,
      @NonNull FrameLayout newsDailyAudioBarContainer,
      @NonNull FrameLayout newsDailyFaceContainer,
      @NonNull FrameLayout newsDailyToastContainer, @NonNull PlansFloatEntryView plansFloatEntry,
      @NonNull QuCeFloatView quCeFloat, @NonNull LayoutReturnUserCardBinding returnUserCard,
      @NonNull ImageView searchHotIcon, @NonNull CustomTextBannerView searchTextBanner,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvMydevice, @NonNull ViewPager2 viewPage) {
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
    this.diaryEntryCard = diaryEntryCard;
    this.dietEntryCard = dietEntryCard;
    this.dietEntrySubtitle = dietEntrySubtitle;
    this.equipmentFunctionComponentCardView = equipmentFunctionComponentCardView;
    this.flPublishVideo = flPublishVideo;
    this.flWidgetGuideEntry = flWidgetGuideEntry;
    this.functionComponentCardView = functionComponentCardView;
    this.giftRewardEntry = giftRewardEntry;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeTitleSearchContainer = homeTitleSearchContainer;
    this.ivGame = ivGame;
    this.myDevice = myDevice;
    this.myDeviceShow = myDeviceShow;
    this.newsDailyAudioBarContainer = newsDailyAudioBarContainer;
    this.newsDailyFaceContainer = newsDailyFaceContainer;
    this.newsDailyToastContainer = newsDailyToastContainer;
    this.plansFloatEntry = plansFloatEntry;
    this.quCeFloat = quCeFloat;
    this.returnUserCard = returnUserCard;
    this.searchHotIcon = searchHotIcon;
    this.searchTextBanner = searchTextBanner;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvMydevice = tvMydevice;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout's own root; with true the inflater
    // would return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_device_homepage, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps the parent's layout params on root while
      // still attaching it as the caller asked.
      parent.addView(root);
    }
    // The lookups run on the new root whether or not it was attached, so a layout missing a
    // required id fails here with the same exception bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceHomepageBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read which id was
    // being looked up when a break happened.
    int id;
    // Every break jumps past the return at the end of this block straight to the exception, so a
    // binding is never built from a partial set of views.
    missingId: {
      id = R.id.add_device;
      // The found view is assigned to a typed local through the generic return, so a view with
      // this id but an incompatible class fails with a ClassCastException here rather than
      // reaching the NullPointerException path.
      ImageView addDevice = ViewBindings.findChildViewById(rootView, id);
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
      // Kept as a plain View because this id marks an included layout; its typed children are
      // reached through the binding built from it next.
      View checkinBar = ViewBindings.findChildViewById(rootView, id);
      if (checkinBar == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if a later id is missing this nested binding is
      // simply dropped along with the partly gathered views.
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

      // Each lookup searches under rootView as a whole, so a view can sit at any depth in the tree
      // as long as its id matches.
      id = R.id.home_appbar_layout;
      AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_title_search_container;
      LinearLayout homeTitleSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleSearchContainer == null) {
        break missingId;
      }

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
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

      id = R.id.quCeFloat;
      QuCeFloatView quCeFloat = ViewBindings.findChildViewById(rootView, id);
      if (quCeFloat == null) {
        break missingId;
      }

      id = R.id.return_user_card;
      // Second included layout; it follows the same two-step pattern as checkinBar, with a plain
      // View lookup and then a typed nested binding.
      View returnUserCard = ViewBindings.findChildViewById(rootView, id);
      if (returnUserCard == null) {
        break missingId;
      }
      // LayoutReturnUserCardBinding.bind runs on the included view only, so its own lookups cover
      // just that subtree.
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

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_mydevice;
      TextView tvMydevice = ViewBindings.findChildViewById(rootView, id);
      if (tvMydevice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 36 required views were found.
      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The cast assumes the given root is a ConstraintLayout; any other root class throws a
      // ClassCastException here even when all 36 ids were found. The two included layouts are
      // passed as their nested bindings rather than as raw views.
      return new FragmentDeviceHomepageBinding((ConstraintLayout) rootView, addDevice,
          addDeviceLayout, aiChatRoomEntry, aiMusicEntryCard, benefitsBannerEntry,
          binding_checkinBar, deviceAdversting, deviceAdverstingCard, deviceAdvertisingContainer,
          deviceInfoCardView, deviceInfoCardViewContainer, diaryEntryCard, dietEntryCard,
          dietEntrySubtitle, equipmentFunctionComponentCardView, flPublishVideo, flWidgetGuideEntry,
          functionComponentCardView, giftRewardEntry, homeAppbarLayout, homeTitleSearchContainer,
          ivGame, myDevice, myDeviceShow, newsDailyAudioBarContainer, newsDailyFaceContainer,
          newsDailyToastContainer, plansFloatEntry, quCeFloat, binding_returnUserCard,
          searchHotIcon, searchTextBanner, smartRefreshLayout, tabLayout, tvMydevice, viewPage);
    }
    // id still holds the value from the failed step, so for a layout without R.id.iv_game the
    // message ends with that id's full resource name, in package:id/iv_game form. An id unknown to
    // the resources would instead make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this exception gets no binding at all; no field values from the
    // lookups that succeeded escape this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
