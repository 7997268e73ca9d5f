/*
 * Inflates or wraps the device home-page layout and resolves each view it needs by resource id,
 * keeping them in public final fields so callers reach views without repeated lookups. The two
 * inflate methods build the view tree from R.layout.new_fragment_device_homepage, optionally
 * attach it to a parent, and then hand the root to bind. bind looks up every id in a fixed order,
 * casting each result to its declared widget type. Four included sub-layouts are wrapped in their
 * own binding objects. The method either builds the binding through the private constructor or
 * throws, naming the first id it could not find.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tormeria.commonui.view.CustomTextBannerView;
import com.tormeria.feature.plans.ui.PlansFloatEntryView;
import com.tormeria.feature.wkvideo.widget.QuCeFloatView;
import com.tormeria.howear.R;

/**
 * Holds one reference per required view; all of them are final and set once, so a binding always
 * reflects the tree it was built from and must be rebuilt if that tree is replaced.
 */
public final class NewFragmentDeviceHomepageBinding implements ViewBinding {

    public final ImageView addDevice;

    public final FrameLayout addDeviceLayout;

    public final LinearLayout aiChatRoomEntry;

    public final CardView aiMusicEntryCard;

    public final ImageView benefitsBannerEntry;

    /**
     * Binding for an included sub-layout rather than a single widget; its inner views are reached
     * through this object, for example checkinBar's own fields.
     */
    public final LayoutCheckinBarBinding checkinBar;

    public final ImageView deviceAdversting;

    public final CardView deviceAdverstingCard;

    public final FrameLayout deviceAdvertisingContainer;

    public final LinearLayout deviceInfoCardView;

    public final ConstraintLayout deviceInfoCardViewContainer;

    /**
     * Another included sub-layout, wrapped by LayoutDeviceOfflineBannerBinding.bind on the view
     * found under R.id.device_offline_banner.
     */
    public final LayoutDeviceOfflineBannerBinding deviceOfflineBanner;

    public final CardView diaryEntryCard;

    public final CardView dietEntryCard;

    public final TextView dietEntrySubtitle;

    public final LinearLayout equipmentFunctionComponentCardView;

    public final FrameLayout flPublishVideo;

    public final FrameLayout flWidgetGuideEntry;

    public final LinearLayout functionComponentCardView;

    public final LinearLayout giftRewardEntry;

    public final AppBarLayout homeAppbarLayout;

    public final LinearLayout homeDeviceContainer;

    public final LinearLayout homeTitleContainer;

    public final LinearLayout homeTitleSearchContainer;

    public final LinearLayout llContainer;

    public final LinearLayout llTitle;

    public final LinearLayout myDevice;

    public final ImageView myDeviceShow;

    public final FrameLayout newsDailyAudioBarContainer;

    public final FrameLayout newsDailyFaceContainer;

    /**
     * Typed as plain View because bind does not cast it, so any widget class under that id is
     * accepted.
     */
    public final View newsDailyHeaderHit;

    public final FrameLayout newsDailyToastContainer;

    public final PlansFloatEntryView plansFloatEntry;

    /**
     * Included sub-layout binding, built the same way as checkinBar from the view with id
     * R.id.profile_complete_banner.
     */
    public final LayoutProfileCompleteBannerBinding profileCompleteBanner;

    public final QuCeFloatView quCeFloat;

    /**
     * Included sub-layout binding built from the view found under R.id.return_user_card.
     */
    public final LayoutReturnUserCardBinding returnUserCard;

    public final ImageView searchHotIcon;

    public final CustomTextBannerView searchTextBanner;

    public final SmartRefreshLayout smartRefreshLayout;

    public final TextView tvMydevice;

    public final ViewPager2 viewPage;

    /**
     * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout there.
     */
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind, after each looked-up view has passed its null check. Parameters are
     * positional, and many share a type such as LinearLayout or FrameLayout, so reordering them
     * here without matching bind would still compile but store the wrong views.
     */
    private NewFragmentDeviceHomepageBinding(ConstraintLayout rootView, ImageView addDevice,
            FrameLayout addDeviceLayout, LinearLayout aiChatRoomEntry, CardView aiMusicEntryCard,
            ImageView benefitsBannerEntry, LayoutCheckinBarBinding checkinBar, ImageView deviceAdversting,
            CardView deviceAdverstingCard, FrameLayout deviceAdvertisingContainer, LinearLayout deviceInfoCardView,
            ConstraintLayout deviceInfoCardViewContainer, LayoutDeviceOfflineBannerBinding deviceOfflineBanner,
            CardView diaryEntryCard, CardView dietEntryCard, TextView dietEntrySubtitle,
            LinearLayout equipmentFunctionComponentCardView, FrameLayout flPublishVideo, FrameLayout flWidgetGuideEntry,
            LinearLayout functionComponentCardView, LinearLayout giftRewardEntry, AppBarLayout homeAppbarLayout,
            LinearLayout homeDeviceContainer, LinearLayout homeTitleContainer, LinearLayout homeTitleSearchContainer,
            LinearLayout llContainer, LinearLayout llTitle, LinearLayout myDevice, ImageView myDeviceShow,
            FrameLayout newsDailyAudioBarContainer, FrameLayout newsDailyFaceContainer, View newsDailyHeaderHit,
            FrameLayout newsDailyToastContainer, PlansFloatEntryView plansFloatEntry,
            LayoutProfileCompleteBannerBinding profileCompleteBanner, QuCeFloatView quCeFloat,
            LayoutReturnUserCardBinding returnUserCard, ImageView searchHotIcon, CustomTextBannerView searchTextBanner,
            SmartRefreshLayout smartRefreshLayout, TextView tvMydevice, ViewPager2 viewPage) {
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
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, which Java allows as a covariant
     * override, so callers can use layout-specific methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
     * build layout params for the root, so the root's own layout attributes are not turned into
     * params until it is added somewhere.
     */
    public static NewFragmentDeviceHomepageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is then called on it.
     * When it is false, parent may be null and is used only for layout params.
     */
    public static NewFragmentDeviceHomepageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked for it, so that inflate
        // returns the inflated root instead of parent; the attach happens by hand just below.
        View root = inflater.inflate(R.layout.new_fragment_device_homepage, parent, false);
        if (attachToParent) {
            // Added only after inflation, so the root joins parent with the layout params built
            // from parent in the previous call.
            parent.addView(root);
        }
        // Routing through bind means both inflate paths share the same lookup, casting and
        // missing-view error.
        return bind(root);
    }

    /**
     * rootView must be the root of this layout and a ConstraintLayout. A missing child ends in the
     * NullPointerException below, a child with the wrong widget class fails its cast with
     * ClassCastException, and a non-ConstraintLayout root fails the cast at the constructor call.
     */
    public static NewFragmentDeviceHomepageBinding bind(View rootView) {
        // A missing view breaks out with its id left in "id" for the error below.
        int id;
        // Labeled block: every failed check jumps past the return to the error code after the
        // block. Example: if diet_entry_card were absent, the breaks skip all later lookups, and
        // id still holds R.id.diet_entry_card when the message is built.
        missingId: {
            id = R.id.add_device;
            // The cast runs before the null check; a null result casts without error, so only a
            // present view of another type can fail here.
            ImageView addDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addDevice == null) {
                break missingId;
            }
            id = R.id.add_device_layout;
            FrameLayout addDeviceLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (addDeviceLayout == null) {
                break missingId;
            }
            id = R.id.ai_chat_room_entry;
            LinearLayout aiChatRoomEntry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (aiChatRoomEntry == null) {
                break missingId;
            }
            id = R.id.ai_music_entry_card;
            CardView aiMusicEntryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (aiMusicEntryCard == null) {
                break missingId;
            }
            id = R.id.benefits_banner_entry;
            ImageView benefitsBannerEntry = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (benefitsBannerEntry == null) {
                break missingId;
            }
            // Included layouts are fetched as plain View first, because their root type is handled
            // by the nested binding rather than here.
            id = R.id.checkin_bar;
            View checkinBar = ViewBindings.findChildViewById(rootView, id);
            if (checkinBar == null) {
                break missingId;
            }
            // Binds the included layout at once; if one of its own required views is absent, its
            // bind throws from inside this call, and the error names that inner id instead of one
            // from this layout.
            LayoutCheckinBarBinding binding_checkinBar = LayoutCheckinBarBinding.bind(checkinBar);
            id = R.id.device_adversting;
            ImageView deviceAdversting = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceAdversting == null) {
                break missingId;
            }
            id = R.id.device_adversting_card;
            CardView deviceAdverstingCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (deviceAdverstingCard == null) {
                break missingId;
            }
            id = R.id.device_advertising_container;
            FrameLayout deviceAdvertisingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceAdvertisingContainer == null) {
                break missingId;
            }
            id = R.id.device_info_card_view;
            LinearLayout deviceInfoCardView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoCardView == null) {
                break missingId;
            }
            id = R.id.device_info_card_view_container;
            ConstraintLayout deviceInfoCardViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceInfoCardViewContainer == null) {
                break missingId;
            }
            // Same pattern as checkinBar: the null check protects the nested bind call that
            // follows.
            id = R.id.device_offline_banner;
            View deviceOfflineBanner = ViewBindings.findChildViewById(rootView, id);
            if (deviceOfflineBanner == null) {
                break missingId;
            }
            // Created before the remaining lookups, so a fault inside the offline banner is
            // reported ahead of any missing view checked later in this method.
            LayoutDeviceOfflineBannerBinding binding_deviceOfflineBanner = LayoutDeviceOfflineBannerBinding.bind(deviceOfflineBanner);
            id = R.id.diary_entry_card;
            CardView diaryEntryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (diaryEntryCard == null) {
                break missingId;
            }
            id = R.id.diet_entry_card;
            CardView dietEntryCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (dietEntryCard == null) {
                break missingId;
            }
            id = R.id.diet_entry_subtitle;
            TextView dietEntrySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dietEntrySubtitle == null) {
                break missingId;
            }
            id = R.id.equipment_function_component_card_view;
            LinearLayout equipmentFunctionComponentCardView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (equipmentFunctionComponentCardView == null) {
                break missingId;
            }
            id = R.id.fl_publish_video;
            FrameLayout flPublishVideo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flPublishVideo == null) {
                break missingId;
            }
            id = R.id.fl_widget_guide_entry;
            FrameLayout flWidgetGuideEntry = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flWidgetGuideEntry == null) {
                break missingId;
            }
            id = R.id.function_component_card_view;
            LinearLayout functionComponentCardView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (functionComponentCardView == null) {
                break missingId;
            }
            id = R.id.gift_reward_entry;
            LinearLayout giftRewardEntry = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftRewardEntry == null) {
                break missingId;
            }
            id = R.id.home_appbar_layout;
            AppBarLayout homeAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeAppbarLayout == null) {
                break missingId;
            }
            id = R.id.home_device_container;
            LinearLayout homeDeviceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeDeviceContainer == null) {
                break missingId;
            }
            id = R.id.home_title_container;
            LinearLayout homeTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeTitleContainer == null) {
                break missingId;
            }
            id = R.id.home_title_search_container;
            LinearLayout homeTitleSearchContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (homeTitleSearchContainer == null) {
                break missingId;
            }
            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }
            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }
            id = R.id.my_device;
            LinearLayout myDevice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (myDevice == null) {
                break missingId;
            }
            id = R.id.my_device_show;
            ImageView myDeviceShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myDeviceShow == null) {
                break missingId;
            }
            id = R.id.news_daily_audio_bar_container;
            FrameLayout newsDailyAudioBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (newsDailyAudioBarContainer == null) {
                break missingId;
            }
            id = R.id.news_daily_face_container;
            FrameLayout newsDailyFaceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (newsDailyFaceContainer == null) {
                break missingId;
            }
            // No cast here, matching the plain View field, so this lookup can only fail by being
            // absent.
            id = R.id.news_daily_header_hit;
            View newsDailyHeaderHit = ViewBindings.findChildViewById(rootView, id);
            if (newsDailyHeaderHit == null) {
                break missingId;
            }
            id = R.id.news_daily_toast_container;
            FrameLayout newsDailyToastContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (newsDailyToastContainer == null) {
                break missingId;
            }
            id = R.id.plansFloatEntry;
            PlansFloatEntryView plansFloatEntry = (PlansFloatEntryView) ViewBindings.findChildViewById(rootView, id);
            if (plansFloatEntry == null) {
                break missingId;
            }
            // Third included layout; lookup, null check and nested bind follow the same order as
            // the two before it.
            id = R.id.profile_complete_banner;
            View profileCompleteBanner = ViewBindings.findChildViewById(rootView, id);
            if (profileCompleteBanner == null) {
                break missingId;
            }
            LayoutProfileCompleteBannerBinding binding_profileCompleteBanner = LayoutProfileCompleteBannerBinding.bind(profileCompleteBanner);
            id = R.id.quCeFloat;
            QuCeFloatView quCeFloat = (QuCeFloatView) ViewBindings.findChildViewById(rootView, id);
            if (quCeFloat == null) {
                break missingId;
            }
            // Fourth and last included layout; a failure in its nested bind surfaces before the
            // searchHotIcon lookup below.
            id = R.id.return_user_card;
            View returnUserCard = ViewBindings.findChildViewById(rootView, id);
            if (returnUserCard == null) {
                break missingId;
            }
            LayoutReturnUserCardBinding binding_returnUserCard = LayoutReturnUserCardBinding.bind(returnUserCard);
            id = R.id.search_hot_icon;
            ImageView searchHotIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchHotIcon == null) {
                break missingId;
            }
            id = R.id.search_text_banner;
            CustomTextBannerView searchTextBanner = (CustomTextBannerView) ViewBindings.findChildViewById(rootView, id);
            if (searchTextBanner == null) {
                break missingId;
            }
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }
            id = R.id.tv_mydevice;
            TextView tvMydevice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMydevice == null) {
                break missingId;
            }
            // Last lookup; only when this passes does control reach the constructor call, so a
            // returned binding has every required view present.
            id = R.id.viewPage;
            ViewPager2 viewPage = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPage == null) {
                break missingId;
            }

            // The single cast of rootView to ConstraintLayout happens here, after all child
            // lookups, so a wrong root type is only noticed once every child has been found.
            return new NewFragmentDeviceHomepageBinding((ConstraintLayout) rootView, addDevice, addDeviceLayout,
                    aiChatRoomEntry, aiMusicEntryCard, benefitsBannerEntry, binding_checkinBar, deviceAdversting,
                    deviceAdverstingCard, deviceAdvertisingContainer, deviceInfoCardView, deviceInfoCardViewContainer,
                    binding_deviceOfflineBanner, diaryEntryCard, dietEntryCard, dietEntrySubtitle,
                    equipmentFunctionComponentCardView, flPublishVideo, flWidgetGuideEntry, functionComponentCardView,
                    giftRewardEntry, homeAppbarLayout, homeDeviceContainer, homeTitleContainer,
                    homeTitleSearchContainer, llContainer, llTitle, myDevice, myDeviceShow, newsDailyAudioBarContainer,
                    newsDailyFaceContainer, newsDailyHeaderHit, newsDailyToastContainer, plansFloatEntry,
                    binding_profileCompleteBanner, quCeFloat, binding_returnUserCard, searchHotIcon, searchTextBanner,
                    smartRefreshLayout, tvMydevice, viewPage);
        }
        // Reached only through a break. getResourceName turns the int id into its full
        // package:type/entry name, so the message shows the XML id instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException even though nothing was dereferenced; a caller that
        // wants to tell a missing view apart from other failures has to rely on this message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
