/*
 * Binds the activity_ai_music layout to typed fields: one root plus twenty-two required children,
 * among them an input field, a player card with seek bar and time labels, two tab labels, a title
 * bar and a ViewPager2. Both inflate overloads create the tree and hand its root to bind, which
 * looks up each child under that root in a fixed order. An instance is built only after every
 * lookup has returned a view, so no field is ever null; the first missing id stops the lookups and
 * ends in an exception. Instances can't be built any other way, because the constructor is
 * private.
 */
package com.tormeria.module.sound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.sound.R;

public final class ActivityAiMusicBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText aMInputEt;

  /**
   * Typed as the custom AiEnergyExpendView, so the view under aee_ts must be of that class for the
   * lookup's assignment to succeed.
   */
  @NonNull
  public final AiEnergyExpendView aeeTs;

  @NonNull
  public final LinearLayoutCompat aiCreateMusic;

  @NonNull
  public final ConstraintLayout createLayout;

  /**
   * Typed as plain View, so a widget of any class under the line id satisfies its lookup; the same
   * holds for line2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final CardView musicPlayCv;

  @NonNull
  public final ConstraintLayout musicPlayLayout;

  @NonNull
  public final AppCompatTextView musicTitle;

  @NonNull
  public final AppCompatTextView playCurrentTime;

  @NonNull
  public final AppCompatTextView playDurationTime;

  @NonNull
  public final AppCompatSeekBar playSeekBar;

  @NonNull
  public final AppCompatImageView playStateIv;

  @NonNull
  public final AppCompatTextView randomTv;

  @NonNull
  public final AppCompatTextView tabCreate;

  @NonNull
  public final AppCompatTextView tabHot;

  @NonNull
  public final ConstraintLayout tabLayoutContainer;

  /**
   * Uses the shared MyTitleBar class from the common UI package, so the layout must declare that
   * class under view_bar.
   */
  @NonNull
  public final MyTitleBar viewBar;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final AppCompatTextView wordNumTv;

  private ActivityAiMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText aMInputEt, @NonNull AiEnergyExpendView aeeTs,
      @NonNull LinearLayoutCompat aiCreateMusic, @NonNull ConstraintLayout createLayout,
      @NonNull View line, @NonNull View line2, @NonNull AppCompatImageView musicIcon,
      @NonNull AppCompatTextView musicName, @NonNull CardView musicPlayCv,
      @NonNull ConstraintLayout musicPlayLayout, @NonNull AppCompatTextView musicTitle,
      @NonNull AppCompatTextView playCurrentTime, @NonNull AppCompatTextView playDurationTime,
      @NonNull AppCompatSeekBar playSeekBar, @NonNull AppCompatImageView playStateIv,
      @NonNull AppCompatTextView randomTv, @NonNull AppCompatTextView tabCreate,
      @NonNull AppCompatTextView tabHot, @NonNull ConstraintLayout tabLayoutContainer,
      @NonNull MyTitleBar viewBar, @NonNull ViewPager2 viewPager2,
      @NonNull AppCompatTextView wordNumTv) {
    this.rootView = rootView;
    this.aMInputEt = aMInputEt;
    this.aeeTs = aeeTs;
    this.aiCreateMusic = aiCreateMusic;
    this.createLayout = createLayout;
    this.line = line;
    this.line2 = line2;
    this.musicIcon = musicIcon;
    this.musicName = musicName;
    this.musicPlayCv = musicPlayCv;
    this.musicPlayLayout = musicPlayLayout;
    this.musicTitle = musicTitle;
    this.playCurrentTime = playCurrentTime;
    this.playDurationTime = playDurationTime;
    this.playSeekBar = playSeekBar;
    this.playStateIv = playStateIv;
    this.randomTv = randomTv;
    this.tabCreate = tabCreate;
    this.tabHot = tabHot;
    this.tabLayoutContainer = tabLayoutContainer;
    this.viewBar = viewBar;
    this.viewPager2 = viewPager2;
    this.wordNumTv = wordNumTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflated root, not the parent, comes back for bind; when
    // attachToParent is true the root is added in the next step, which calls addView on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMusicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the view that could not be found. For example, if every view up
    // to tab_hot exists but tabLayout_container does not, id holds R.id.tabLayout_container and
    // the code after the block reports that name.
    missingId: {
      id = R.id.a_m_input_et;
      // findChildViewById is generic, so the target type comes from this variable; a view of
      // another class under this id throws ClassCastException at the assignment instead of giving
      // null.
      AppCompatEditText aMInputEt = ViewBindings.findChildViewById(rootView, id);
      if (aMInputEt == null) {
        break missingId;
      }

      id = R.id.aee_ts;
      AiEnergyExpendView aeeTs = ViewBindings.findChildViewById(rootView, id);
      if (aeeTs == null) {
        break missingId;
      }

      id = R.id.ai_create_music;
      LinearLayoutCompat aiCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (aiCreateMusic == null) {
        break missingId;
      }

      id = R.id.create_layout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.music_icon;
      AppCompatImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_play_cv;
      CardView musicPlayCv = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayCv == null) {
        break missingId;
      }

      id = R.id.music_play_layout;
      ConstraintLayout musicPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayLayout == null) {
        break missingId;
      }

      id = R.id.music_title;
      AppCompatTextView musicTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicTitle == null) {
        break missingId;
      }

      id = R.id.play_current_time;
      AppCompatTextView playCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (playCurrentTime == null) {
        break missingId;
      }

      id = R.id.play_duration_time;
      AppCompatTextView playDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (playDurationTime == null) {
        break missingId;
      }

      id = R.id.play_seek_bar;
      AppCompatSeekBar playSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playSeekBar == null) {
        break missingId;
      }

      id = R.id.play_state_iv;
      AppCompatImageView playStateIv = ViewBindings.findChildViewById(rootView, id);
      if (playStateIv == null) {
        break missingId;
      }

      id = R.id.random_tv;
      AppCompatTextView randomTv = ViewBindings.findChildViewById(rootView, id);
      if (randomTv == null) {
        break missingId;
      }

      id = R.id.tab_create;
      AppCompatTextView tabCreate = ViewBindings.findChildViewById(rootView, id);
      if (tabCreate == null) {
        break missingId;
      }

      id = R.id.tab_hot;
      AppCompatTextView tabHot = ViewBindings.findChildViewById(rootView, id);
      if (tabHot == null) {
        break missingId;
      }

      // Field names follow the ids in camel case, so tabLayout_container becomes
      // tabLayoutContainer, while viewPager2 keeps its own spelling.
      id = R.id.tabLayout_container;
      ConstraintLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.view_bar;
      MyTitleBar viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.word_num_tv;
      AppCompatTextView wordNumTv = ViewBindings.findChildViewById(rootView, id);
      if (wordNumTv == null) {
        break missingId;
      }

      // This cast requires the layout's outermost view to be a ConstraintLayout; the arguments
      // must stay in the constructor's parameter order, since several share a type and a swap
      // would still compile.
      return new ActivityAiMusicBinding((ConstraintLayout) rootView, aMInputEt, aeeTs,
          aiCreateMusic, createLayout, line, line2, musicIcon, musicName, musicPlayCv,
          musicPlayLayout, musicTitle, playCurrentTime, playDurationTime, playSeekBar, playStateIv,
          randomTv, tabCreate, tabHot, tabLayoutContainer, viewBar, viewPager2, wordNumTv);
    }
    // Reached only through a break; getResourceName turns the integer id into its
    // package:type/entry form so the message names the view, e.g. ending in id/word_num_tv when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
