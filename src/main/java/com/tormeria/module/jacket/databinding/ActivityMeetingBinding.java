/*
 * Binds the activity_meeting layout. inflate builds the tree from R.layout.activity_meeting and
 * passes its root to bind, which resolves ten views by ID and stores them in final fields. A
 * binding is returned only if every view was found; otherwise bind throws and names the first
 * missing ID.
 */
package com.tormeria.module.jacket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tormeria.commonui.MyTitleBar;
import com.tormeria.commonui.view.AiEnergyExpendView;
import com.tormeria.module.jacket.R;

/**
 * The constructor is private, so every instance passes through bind's lookups and has all ten view
 * fields filled.
 */
public final class ActivityMeetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and aeeMeeting are both AiEnergyExpendView, a commonui type. They are told apart
   * only by their IDs, aee_local_file and aee_meeting.
   */
  @NonNull
  public final AiEnergyExpendView aeeLocalFile;

  @NonNull
  public final AiEnergyExpendView aeeMeeting;

  @NonNull
  public final LinearLayoutCompat mMeetEmpty;

  @NonNull
  public final LinearLayoutCompat mMeetLayout;

  @NonNull
  public final AppCompatTextView mMeetMore;

  @NonNull
  public final AppCompatImageView mMeetMoreIc;

  /**
   * Bound as a plain RecyclerView. No adapter or layout manager is set here, so the code holding
   * this binding must supply them.
   */
  @NonNull
  public final RecyclerView mMeetRv;

  @NonNull
  public final AppCompatTextView mMeetTitle;

  @NonNull
  public final LinearLayoutCompat mRecordLayout;

  @NonNull
  public final MyTitleBar myTitleBar;

  private ActivityMeetingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiEnergyExpendView aeeLocalFile, @NonNull AiEnergyExpendView aeeMeeting,
      @NonNull LinearLayoutCompat mMeetEmpty, @NonNull LinearLayoutCompat mMeetLayout,
      @NonNull AppCompatTextView mMeetMore, @NonNull AppCompatImageView mMeetMoreIc,
      @NonNull RecyclerView mMeetRv, @NonNull AppCompatTextView mMeetTitle,
      @NonNull LinearLayoutCompat mRecordLayout, @NonNull MyTitleBar myTitleBar) {
    this.rootView = rootView;
    this.aeeLocalFile = aeeLocalFile;
    this.aeeMeeting = aeeMeeting;
    this.mMeetEmpty = mMeetEmpty;
    this.mMeetLayout = mMeetLayout;
    this.mMeetMore = mMeetMore;
    this.mMeetMoreIc = mMeetMoreIc;
    this.mMeetRv = mMeetRv;
    this.mMeetTitle = mMeetTitle;
    this.mRecordLayout = mRecordLayout;
    this.myTitleBar = myTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. This is safe because addView is reached only when
    // attachToParent is true.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at parent.addView. With false, parent only
   * supplies layout params during inflation.
   */
  @NonNull
  public static ActivityMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root; bind needs that
    // root, not the parent, to search under.
    View root = inflater.inflate(R.layout.activity_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id at the failing lookup, and lookups run in this fixed order. If both
    // m_meet_rv and m_meet_title are absent, only m_meet_rv is reported.
    missingId: {
      id = R.id.aee_local_file;
      AiEnergyExpendView aeeLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (aeeLocalFile == null) {
        break missingId;
      }

      id = R.id.aee_meeting;
      AiEnergyExpendView aeeMeeting = ViewBindings.findChildViewById(rootView, id);
      if (aeeMeeting == null) {
        break missingId;
      }

      id = R.id.m_meet_empty;
      LinearLayoutCompat mMeetEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mMeetEmpty == null) {
        break missingId;
      }

      id = R.id.m_meet_layout;
      LinearLayoutCompat mMeetLayout = ViewBindings.findChildViewById(rootView, id);
      if (mMeetLayout == null) {
        break missingId;
      }

      id = R.id.m_meet_more;
      AppCompatTextView mMeetMore = ViewBindings.findChildViewById(rootView, id);
      if (mMeetMore == null) {
        break missingId;
      }

      id = R.id.m_meet_more_ic;
      AppCompatImageView mMeetMoreIc = ViewBindings.findChildViewById(rootView, id);
      if (mMeetMoreIc == null) {
        break missingId;
      }

      id = R.id.m_meet_rv;
      RecyclerView mMeetRv = ViewBindings.findChildViewById(rootView, id);
      if (mMeetRv == null) {
        break missingId;
      }

      id = R.id.m_meet_title;
      AppCompatTextView mMeetTitle = ViewBindings.findChildViewById(rootView, id);
      if (mMeetTitle == null) {
        break missingId;
      }

      id = R.id.m_record_layout;
      LinearLayoutCompat mRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRecordLayout == null) {
        break missingId;
      }

      id = R.id.my_title_bar;
      MyTitleBar myTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myTitleBar == null) {
        break missingId;
      }

      // Runs only after all ten checks pass. The cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityMeetingBinding((ConstraintLayout) rootView, aeeLocalFile, aeeMeeting,
          mMeetEmpty, mMeetLayout, mMeetMore, mMeetMoreIc, mMeetRv, mMeetTitle, mRecordLayout,
          myTitleBar);
    }
    // Resolves the ID left by the last assignment into its resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
