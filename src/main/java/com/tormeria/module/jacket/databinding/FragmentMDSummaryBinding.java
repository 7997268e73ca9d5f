/*
 * Holds typed references to the views of the fragment_m_d_summary layout, whose root is a
 * ScrollView. The inflate methods create the view tree and hand it to bind. bind looks up every
 * required descendant by id in a fixed order, stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it passes every view to the private constructor. Five
 * ids, black_line, m_r_old_rv, m_s_tv, m_trans_rv and m_trans_tv, also appear in fragment_m_d_old,
 * and here they are bound under the same field names.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormeria.module.jacket.R;

public final class FragmentMDSummaryBinding implements ViewBinding {
  /**
   * The same object as mSScroll: bind takes both from the passed root.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from black_line, an id that fragment_m_d_old also binds.
   */
  @NonNull
  public final View blackLine;

  /**
   * Bound from linear_address. This field and the next three are plain LinearLayout containers,
   * looked up like any other child, and each is required.
   */
  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final LinearLayout linearDuration;

  @NonNull
  public final LinearLayout linearPerson;

  @NonNull
  public final LinearLayout linearTime;

  /**
   * A ScrollView bound from m_r_old_rv, the same id and field name as in FragmentMDOldBinding.
   */
  @NonNull
  public final ScrollView mROldRv;

  /**
   * For address, a text view, an image view and a second text view (mSAddress, mSAddressIv,
   * mSAddressTv). Duration, person and time repeat the same trio, each under its own ids.
   */
  @NonNull
  public final AppCompatTextView mSAddress;

  @NonNull
  public final AppCompatImageView mSAddressIv;

  @NonNull
  public final AppCompatTextView mSAddressTv;

  /**
   * A Lottie animation view, so this layout can bind only where the Lottie library is on the
   * classpath.
   */
  @NonNull
  public final LottieAnimationView mSAgainProgress;

  /**
   * Bound from m_s_des_layout. It is a ConstraintLayout nested somewhere under the ScrollView
   * root.
   */
  @NonNull
  public final ConstraintLayout mSDesLayout;

  @NonNull
  public final AppCompatTextView mSDuration;

  @NonNull
  public final AppCompatImageView mSDurationIv;

  @NonNull
  public final AppCompatTextView mSDurationTv;

  /**
   * A plain View, with no narrower type, bound from m_s_line.
   */
  @NonNull
  public final View mSLine;

  @NonNull
  public final AppCompatTextView mSPerson;

  @NonNull
  public final AppCompatImageView mSPersonIv;

  @NonNull
  public final AppCompatTextView mSPersonTv;

  /**
   * Unlike every other field, this one is not looked up by id. It is the root view itself, cast in
   * bind.
   */
  @NonNull
  public final ScrollView mSScroll;

  @NonNull
  public final AppCompatImageView mSSummaryAgain;

  /**
   * A LinearLayoutCompat here, while the four linear_ fields use the framework LinearLayout. Code
   * that passes these containers around must respect the difference.
   */
  @NonNull
  public final LinearLayoutCompat mSSummaryAgainLayout;

  @NonNull
  public final AppCompatTextView mSSummaryAgainTv;

  @NonNull
  public final AppCompatImageView mSSummaryIv;

  @NonNull
  public final AppCompatTextView mSTime;

  @NonNull
  public final AppCompatImageView mSTimeIv;

  @NonNull
  public final AppCompatTextView mSTimeTv;

  /**
   * Bound from m_s_tv, the same id and field name as in FragmentMDOldBinding.
   */
  @NonNull
  public final AppCompatTextView mSTv;

  @NonNull
  public final ScrollView mTransRv;

  @NonNull
  public final AppCompatTextView mTransTv;

  /**
   * Only bind calls this, once every lookup has produced a non-null view. Argument order must
   * match the call in bind. Many neighbours share a type, for example mSAddress and mSAddressTv
   * are both AppCompatTextView, so a swap would compile and silently bind the wrong view.
   */
  private FragmentMDSummaryBinding(@NonNull ScrollView rootView, @NonNull View blackLine,
      @NonNull LinearLayout linearAddress, @NonNull LinearLayout linearDuration,
      @NonNull LinearLayout linearPerson, @NonNull LinearLayout linearTime,
      @NonNull ScrollView mROldRv, @NonNull AppCompatTextView mSAddress,
      @NonNull AppCompatImageView mSAddressIv, @NonNull AppCompatTextView mSAddressTv,
      @NonNull LottieAnimationView mSAgainProgress, @NonNull ConstraintLayout mSDesLayout,
      @NonNull AppCompatTextView mSDuration, @NonNull AppCompatImageView mSDurationIv,
      @NonNull AppCompatTextView mSDurationTv, @NonNull View mSLine,
      @NonNull AppCompatTextView mSPerson, @NonNull AppCompatImageView mSPersonIv,
      @NonNull AppCompatTextView mSPersonTv, @NonNull ScrollView mSScroll,
      @NonNull AppCompatImageView mSSummaryAgain,
      @NonNull LinearLayoutCompat mSSummaryAgainLayout, @NonNull AppCompatTextView mSSummaryAgainTv,
      @NonNull AppCompatImageView mSSummaryIv, @NonNull AppCompatTextView mSTime,
      @NonNull AppCompatImageView mSTimeIv, @NonNull AppCompatTextView mSTimeTv,
      @NonNull AppCompatTextView mSTv, @NonNull ScrollView mTransRv,
      @NonNull AppCompatTextView mTransTv) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.linearAddress = linearAddress;
    this.linearDuration = linearDuration;
    this.linearPerson = linearPerson;
    this.linearTime = linearTime;
    this.mROldRv = mROldRv;
    this.mSAddress = mSAddress;
    this.mSAddressIv = mSAddressIv;
    this.mSAddressTv = mSAddressTv;
    this.mSAgainProgress = mSAgainProgress;
    this.mSDesLayout = mSDesLayout;
    this.mSDuration = mSDuration;
    this.mSDurationIv = mSDurationIv;
    this.mSDurationTv = mSDurationTv;
    this.mSLine = mSLine;
    this.mSPerson = mSPerson;
    this.mSPersonIv = mSPersonIv;
    this.mSPersonTv = mSPersonTv;
    this.mSScroll = mSScroll;
    this.mSSummaryAgain = mSSummaryAgain;
    this.mSSummaryAgainLayout = mSSummaryAgainLayout;
    this.mSSummaryAgainTv = mSSummaryAgainTv;
    this.mSSummaryIv = mSSummaryIv;
    this.mSTime = mSTime;
    this.mSTimeIv = mSTimeIv;
    this.mSTimeTv = mSTimeTv;
    this.mSTv = mSTv;
    this.mTransRv = mTransRv;
    this.mTransTv = mTransTv;
  }

  /**
   * Returns the ScrollView root, the same instance exposed as mSScroll.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMDSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container. The root gets no layout parameters from a parent, and the caller
    // must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMDSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. parent only supplies layout parameters, and
    // attaching happens after inflation. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_m_d_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name. When several views are absent, only the first
   * in that order is reported, for example linear_duration ahead of m_s_time. Because the search
   * stops at the first absent id, later absent ids are never checked.
   */
  @NonNull
  public static FragmentMDSummaryBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the view that was not found. For
    // example, if every view up to m_s_person_tv exists but m_s_summary_again does not, id equals
    // R.id.m_s_summary_again when the message is built.
    int id;
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.linear_duration;
      LinearLayout linearDuration = ViewBindings.findChildViewById(rootView, id);
      if (linearDuration == null) {
        break missingId;
      }

      id = R.id.linear_person;
      LinearLayout linearPerson = ViewBindings.findChildViewById(rootView, id);
      if (linearPerson == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.m_r_old_rv;
      ScrollView mROldRv = ViewBindings.findChildViewById(rootView, id);
      if (mROldRv == null) {
        break missingId;
      }

      id = R.id.m_s_address;
      AppCompatTextView mSAddress = ViewBindings.findChildViewById(rootView, id);
      if (mSAddress == null) {
        break missingId;
      }

      id = R.id.m_s_address_iv;
      AppCompatImageView mSAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (mSAddressIv == null) {
        break missingId;
      }

      id = R.id.m_s_address_tv;
      AppCompatTextView mSAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (mSAddressTv == null) {
        break missingId;
      }

      id = R.id.m_s_again_progress;
      LottieAnimationView mSAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mSAgainProgress == null) {
        break missingId;
      }

      id = R.id.m_s_des_layout;
      ConstraintLayout mSDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSDesLayout == null) {
        break missingId;
      }

      id = R.id.m_s_duration;
      AppCompatTextView mSDuration = ViewBindings.findChildViewById(rootView, id);
      if (mSDuration == null) {
        break missingId;
      }

      id = R.id.m_s_duration_iv;
      AppCompatImageView mSDurationIv = ViewBindings.findChildViewById(rootView, id);
      if (mSDurationIv == null) {
        break missingId;
      }

      id = R.id.m_s_duration_tv;
      AppCompatTextView mSDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (mSDurationTv == null) {
        break missingId;
      }

      id = R.id.m_s_line;
      View mSLine = ViewBindings.findChildViewById(rootView, id);
      if (mSLine == null) {
        break missingId;
      }

      id = R.id.m_s_person;
      AppCompatTextView mSPerson = ViewBindings.findChildViewById(rootView, id);
      if (mSPerson == null) {
        break missingId;
      }

      id = R.id.m_s_person_iv;
      AppCompatImageView mSPersonIv = ViewBindings.findChildViewById(rootView, id);
      if (mSPersonIv == null) {
        break missingId;
      }

      id = R.id.m_s_person_tv;
      AppCompatTextView mSPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (mSPersonTv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only among the
      // root's descendants and would not return the root itself. The cast throws
      // ClassCastException if the root is not a ScrollView.
      ScrollView mSScroll = (ScrollView) rootView;

      id = R.id.m_s_summary_again;
      AppCompatImageView mSSummaryAgain = ViewBindings.findChildViewById(rootView, id);
      if (mSSummaryAgain == null) {
        break missingId;
      }

      id = R.id.m_s_summary_again_layout;
      LinearLayoutCompat mSSummaryAgainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSSummaryAgainLayout == null) {
        break missingId;
      }

      id = R.id.m_s_summary_again_tv;
      AppCompatTextView mSSummaryAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (mSSummaryAgainTv == null) {
        break missingId;
      }

      id = R.id.m_s_summary_iv;
      AppCompatImageView mSSummaryIv = ViewBindings.findChildViewById(rootView, id);
      if (mSSummaryIv == null) {
        break missingId;
      }

      id = R.id.m_s_time;
      AppCompatTextView mSTime = ViewBindings.findChildViewById(rootView, id);
      if (mSTime == null) {
        break missingId;
      }

      id = R.id.m_s_time_iv;
      AppCompatImageView mSTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (mSTimeIv == null) {
        break missingId;
      }

      id = R.id.m_s_time_tv;
      AppCompatTextView mSTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTimeTv == null) {
        break missingId;
      }

      id = R.id.m_s_tv;
      AppCompatTextView mSTv = ViewBindings.findChildViewById(rootView, id);
      if (mSTv == null) {
        break missingId;
      }

      id = R.id.m_trans_rv;
      ScrollView mTransRv = ViewBindings.findChildViewById(rootView, id);
      if (mTransRv == null) {
        break missingId;
      }

      id = R.id.m_trans_tv;
      AppCompatTextView mTransTv = ViewBindings.findChildViewById(rootView, id);
      if (mTransTv == null) {
        break missingId;
      }

      // rootView and mSScroll receive the same object here, so the first two ScrollView arguments
      // are always identical.
      return new FragmentMDSummaryBinding((ScrollView) rootView, blackLine, linearAddress,
          linearDuration, linearPerson, linearTime, mROldRv, mSAddress, mSAddressIv, mSAddressTv,
          mSAgainProgress, mSDesLayout, mSDuration, mSDurationIv, mSDurationTv, mSLine, mSPerson,
          mSPersonIv, mSPersonTv, mSScroll, mSSummaryAgain, mSSummaryAgainLayout, mSSummaryAgainTv,
          mSSummaryIv, mSTime, mSTimeIv, mSTimeTv, mSTv, mTransRv, mTransTv);
    }
    // getResourceName yields the full resource name, in package:type/entry form, so the message
    // shows which entry in fragment_m_d_summary is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
