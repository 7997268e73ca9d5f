/*
 * Holds typed references to the id-bearing views of the activity_one_translate layout that this
 * class looks up, so callers reach the screen's switches, text views, image views and energy views
 * without repeated findViewById calls. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each child id in a fixed order and either returns a fully populated
 * instance or throws, naming the first id it could not find. Every field is final and set once by
 * the private constructor, which only bind reaches, so an instance never changes after it is
 * built.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.commonui.databinding.StatusBarBinding;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;

/**
 * getRoot returns the layout's top ConstraintLayout, and the view fields are public and final, so
 * one instance serves for the whole life of the inflated views.
 */
public final class ActivityOneTranslateBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the incoming root to this type, so the
   * layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AiEnergyExpendView aeeTs1;

  @NonNull
  public final AiEnergyExpendView aeeTs2;

  @NonNull
  public final Switch displayTransSwitch;

  @NonNull
  public final ConstraintLayout displayTransSwitchLayout;

  @NonNull
  public final LinearLayoutCompat inputSpeakTipsView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSpeakTriangle;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final ConstraintLayout lanLayout;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final ConstraintLayout mutualTransLayout;

  @NonNull
  public final Switch mutualTransSwitch;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout operationLayout;

  @NonNull
  public final LinearLayoutCompat speakTipLayout;

  /**
   * Not a View but a nested binding for the status bar, built by StatusBarBinding.bind from the
   * view found under status_bar_layout.
   */
  @NonNull
  public final StatusBarBinding statusBarLayout;

  @NonNull
  public final Switch transSwitch;

  @NonNull
  public final ConstraintLayout transSwitchLayout;

  @NonNull
  public final AppCompatTextView tvAfterLan;

  @NonNull
  public final AppCompatTextView tvBeforeLan;

  @NonNull
  public final AppCompatTextView tvDownSpeak;

  @NonNull
  public final AppCompatTextView tvDuration;

  /**
   * Typed as EditText, so unlike the AppCompatTextView fields this one accepts user input.
   */
  @NonNull
  public final EditText tvOneTransContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTrans;

  @NonNull
  public final AppCompatTextView tvUpSpeak;

  @NonNull
  public final AppCompatTextView tvVoiceName;

  @NonNull
  public final Switch windowSwitch;

  @NonNull
  public final ConstraintLayout windowSwitchLayout;

  /**
   * Private, so instances come only from bind, which has checked every looked-up view for null;
   * the parameters follow the same order as the lookups in bind.
   */
  private ActivityOneTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeTs1, @NonNull AiEnergyExpendView aeeTs2,
      @NonNull Switch displayTransSwitch, @NonNull ConstraintLayout displayTransSwitchLayout,
      @NonNull LinearLayoutCompat inputSpeakTipsView, @NonNull AppCompatImageView ivBack,
      @NonNull LottieAnimationView ivLoading, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSpeakTriangle, @NonNull AppCompatImageView ivSwap,
      @NonNull ConstraintLayout lanLayout, @NonNull ConstraintLayout llTitle,
      @NonNull ConstraintLayout mutualTransLayout, @NonNull Switch mutualTransSwitch,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout operationLayout,
      @NonNull LinearLayoutCompat speakTipLayout, @NonNull StatusBarBinding statusBarLayout,
      @NonNull Switch transSwitch, @NonNull ConstraintLayout transSwitchLayout,
      @NonNull AppCompatTextView tvAfterLan, @NonNull AppCompatTextView tvBeforeLan,
      @NonNull AppCompatTextView tvDownSpeak, @NonNull AppCompatTextView tvDuration,
      @NonNull EditText tvOneTransContent, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTrans, @NonNull AppCompatTextView tvUpSpeak,
      @NonNull AppCompatTextView tvVoiceName, @NonNull Switch windowSwitch,
      @NonNull ConstraintLayout windowSwitchLayout) {
    this.rootView = rootView;
    this.aeeTs1 = aeeTs1;
    this.aeeTs2 = aeeTs2;
    this.displayTransSwitch = displayTransSwitch;
    this.displayTransSwitchLayout = displayTransSwitchLayout;
    this.inputSpeakTipsView = inputSpeakTipsView;
    this.ivBack = ivBack;
    this.ivLoading = ivLoading;
    this.ivMenu = ivMenu;
    this.ivSpeakTriangle = ivSpeakTriangle;
    this.ivSwap = ivSwap;
    this.lanLayout = lanLayout;
    this.llTitle = llTitle;
    this.mutualTransLayout = mutualTransLayout;
    this.mutualTransSwitch = mutualTransSwitch;
    this.nestedScrollView = nestedScrollView;
    this.operationLayout = operationLayout;
    this.speakTipLayout = speakTipLayout;
    this.statusBarLayout = statusBarLayout;
    this.transSwitch = transSwitch;
    this.transSwitchLayout = transSwitchLayout;
    this.tvAfterLan = tvAfterLan;
    this.tvBeforeLan = tvBeforeLan;
    this.tvDownSpeak = tvDownSpeak;
    this.tvDuration = tvDuration;
    this.tvOneTransContent = tvOneTransContent;
    this.tvTitle = tvTitle;
    this.tvTrans = tvTrans;
    this.tvUpSpeak = tvUpSpeak;
    this.tvVoiceName = tvVoiceName;
    this.windowSwitch = windowSwitch;
    this.windowSwitchLayout = windowSwitchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static ActivityOneTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached anywhere, so the caller must add it, for example
    // with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false so the call returns the layout's own root rather than the parent;
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_one_translate, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is then called on it;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneTranslateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup break out to the shared error path with id still
    // holding the id being tried, so the checks run in field order, stop at the first miss and
    // never look up the ids after it.
    missingId: {
      id = R.id.aee_ts1;
      // findChildViewById searches the children of rootView rather than rootView itself and
      // returns null when no descendant has the id; its generic result is cast on assignment, so a
      // view of another class under this id throws ClassCastException here.
      AiEnergyExpendView aeeTs1 = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs1 == null) {
        break missingId;
      }

      id = R.id.aee_ts2;
      AiEnergyExpendView aeeTs2 = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs2 == null) {
        break missingId;
      }

      id = R.id.display_trans_switch;
      Switch displayTransSwitch = ViewBindings.findChildViewById(rootView, id);
      if (displayTransSwitch == null) {
        break missingId;
      }

      id = R.id.display_trans_switch_layout;
      ConstraintLayout displayTransSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (displayTransSwitchLayout == null) {
        break missingId;
      }

      id = R.id.input_speak_tips_view;
      LinearLayoutCompat inputSpeakTipsView = ViewBindings.findChildViewById(rootView, id);
      if (inputSpeakTipsView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_speak_triangle;
      AppCompatImageView ivSpeakTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakTriangle == null) {
        break missingId;
      }

      id = R.id.iv_swap;
      AppCompatImageView ivSwap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwap == null) {
        break missingId;
      }

      id = R.id.lan_layout;
      ConstraintLayout lanLayout = ViewBindings.findChildViewById(rootView, id);
      if (lanLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mutual_trans_layout;
      ConstraintLayout mutualTransLayout = ViewBindings.findChildViewById(rootView, id);
      if (mutualTransLayout == null) {
        break missingId;
      }

      id = R.id.mutual_trans_switch;
      Switch mutualTransSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mutualTransSwitch == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.operation_layout;
      ConstraintLayout operationLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationLayout == null) {
        break missingId;
      }

      id = R.id.speak_tip_layout;
      LinearLayoutCompat speakTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakTipLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_layout;
      // Looked up as a plain View because the status bar is wrapped by its own binding rather than
      // stored directly.
      View statusBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLayout == null) {
        break missingId;
      }
      // StatusBarBinding.bind runs before the remaining lookups, so any exception it raises
      // propagates before trans_switch and the later ids are checked.
      StatusBarBinding binding_statusBarLayout = StatusBarBinding.bind(statusBarLayout);

      id = R.id.trans_switch;
      Switch transSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transSwitch == null) {
        break missingId;
      }

      id = R.id.trans_switch_layout;
      ConstraintLayout transSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (transSwitchLayout == null) {
        break missingId;
      }

      id = R.id.tv_after_lan;
      AppCompatTextView tvAfterLan = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterLan == null) {
        break missingId;
      }

      id = R.id.tv_before_lan;
      AppCompatTextView tvBeforeLan = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeLan == null) {
        break missingId;
      }

      id = R.id.tv_down_speak;
      AppCompatTextView tvDownSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpeak == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_one_trans_content;
      EditText tvOneTransContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOneTransContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trans;
      AppCompatTextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tv_up_speak;
      AppCompatTextView tvUpSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvUpSpeak == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      AppCompatTextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      id = R.id.window_switch;
      Switch windowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (windowSwitch == null) {
        break missingId;
      }

      // Last lookup; once it passes, every view argument to the constructor is known to be
      // non-null.
      id = R.id.window_switch_layout;
      ConstraintLayout windowSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowSwitchLayout == null) {
        break missingId;
      }

      // The cast runs only after all 31 lookups succeed; if the layout's top element is not a
      // ConstraintLayout this throws ClassCastException rather than the missing-view error.
      return new ActivityOneTranslateBinding((ConstraintLayout) rootView, aeeTs1, aeeTs2,
          displayTransSwitch, displayTransSwitchLayout, inputSpeakTipsView, ivBack, ivLoading,
          ivMenu, ivSpeakTriangle, ivSwap, lanLayout, llTitle, mutualTransLayout,
          mutualTransSwitch, nestedScrollView, operationLayout, speakTipLayout,
          binding_statusBarLayout, transSwitch, transSwitchLayout, tvAfterLan, tvBeforeLan,
          tvDownSpeak, tvDuration, tvOneTransContent, tvTitle, tvTrans, tvUpSpeak, tvVoiceName,
          windowSwitch, windowSwitchLayout);
    }
    // Reached only through a break, with id holding the first id not found; getResourceName gives
    // the package:type/entry form, so if aee_ts1 is present and aee_ts2 absent the message ends
    // with "id/aee_ts2".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so handlers for that type also catch it, and its message
    // carries the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
