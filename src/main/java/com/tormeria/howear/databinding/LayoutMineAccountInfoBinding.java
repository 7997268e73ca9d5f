/*
 * Builds a typed holder for the twenty-two views of the account-info layout so callers can reach
 * each one without their own lookups. The inflate(LayoutInflater) overload delegates to
 * inflate(inflater, parent, attach), which inflates layout_mine_account_info and passes the root
 * to bind. bind resolves every child by ID in a fixed order and builds the holder only when all of
 * them are found. If any child is missing, bind creates nothing and throws NullPointerException
 * naming that child's resource. The holder keeps no other state: its fields are final and set once
 * in the private constructor.
 */
package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormeria.commonui.progress.SeekBarView;
import com.tormeria.howear.R;

public final class LayoutMineAccountInfoBinding implements ViewBinding {
  /**
   * This is the inflated ConstraintLayout root returned by getRoot. layoutAccountInfo is a
   * separate child found by its own ID, not this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountContent;

  @NonNull
  public final ConstraintLayout clAiBalance;

  @NonNull
  public final ConstraintLayout clAiReceiveBalance;

  @NonNull
  public final ConstraintLayout clGrade;

  @NonNull
  public final ConstraintLayout clIntegral;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ConstraintLayout layoutAccountInfo;

  @NonNull
  public final LinearLayoutCompat llGrade;

  /**
   * This field's type is the custom SeekBarView from the commonui package. bind only requires it
   * to exist and sets no value on it.
   */
  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final TextView tvAiBalance;

  @NonNull
  public final TextView tvAiBalanceFlag;

  @NonNull
  public final TextView tvAiReceiveBalance;

  @NonNull
  public final TextView tvAiReceiveBalanceFlag;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvGradeContent;

  @NonNull
  public final TextView tvGradeFlag;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvScoreDes;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final TextView userName;

  /**
   * The constructor is private so that instances come only from bind, which passes an argument
   * only after its lookup succeeded. The final fields cannot be repointed after creation.
   */
  private LayoutMineAccountInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountContent, @NonNull ConstraintLayout clAiBalance,
      @NonNull ConstraintLayout clAiReceiveBalance, @NonNull ConstraintLayout clGrade,
      @NonNull ConstraintLayout clIntegral, @NonNull ShapeableImageView ivIcon,
      @NonNull ImageView ivIsVip, @NonNull ImageView ivQrCode,
      @NonNull ConstraintLayout layoutAccountInfo, @NonNull LinearLayoutCompat llGrade,
      @NonNull SeekBarView seekBar, @NonNull TextView tvAiBalance,
      @NonNull TextView tvAiBalanceFlag, @NonNull TextView tvAiReceiveBalance,
      @NonNull TextView tvAiReceiveBalanceFlag, @NonNull TextView tvGrade,
      @NonNull TextView tvGradeContent, @NonNull TextView tvGradeFlag,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvScoreDes,
      @NonNull AppCompatTextView tvSignIn, @NonNull TextView userName) {
    this.rootView = rootView;
    this.clAccountContent = clAccountContent;
    this.clAiBalance = clAiBalance;
    this.clAiReceiveBalance = clAiReceiveBalance;
    this.clGrade = clGrade;
    this.clIntegral = clIntegral;
    this.ivIcon = ivIcon;
    this.ivIsVip = ivIsVip;
    this.ivQrCode = ivQrCode;
    this.layoutAccountInfo = layoutAccountInfo;
    this.llGrade = llGrade;
    this.seekBar = seekBar;
    this.tvAiBalance = tvAiBalance;
    this.tvAiBalanceFlag = tvAiBalanceFlag;
    this.tvAiReceiveBalance = tvAiReceiveBalance;
    this.tvAiReceiveBalanceFlag = tvAiReceiveBalanceFlag;
    this.tvGrade = tvGrade;
    this.tvGradeContent = tvGradeContent;
    this.tvGradeFlag = tvGradeFlag;
    this.tvIntegral = tvIntegral;
    this.tvScoreDes = tvScoreDes;
    this.tvSignIn = tvSignIn;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach, so the returned root gets no layout
    // parameters from a container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the parent only supplies layout
    // parameters. The explicit addView below needs parent to be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_mine_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineAccountInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The order of lookups decides which ID is reported. For example, if tv_grade is absent, the
    // first fifteen lookups succeed and id becomes R.id.tv_grade. The null check then breaks out
    // of the block, and the message ends with that resource name. Later IDs such as tv_sign_in are
    // never checked.
    missingId: {
      id = R.id.cl_account_content;
      // findChildViewById looks among the descendants of rootView. The declared type of the
      // variable decides the cast, so a view with the right ID but a different class fails with
      // ClassCastException instead of being reported as missing.
      ConstraintLayout clAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (clAccountContent == null) {
        break missingId;
      }

      id = R.id.cl_ai_balance;
      ConstraintLayout clAiBalance = ViewBindings.findChildViewById(rootView, id);
      if (clAiBalance == null) {
        break missingId;
      }

      id = R.id.cl_ai_receive_balance;
      ConstraintLayout clAiReceiveBalance = ViewBindings.findChildViewById(rootView, id);
      if (clAiReceiveBalance == null) {
        break missingId;
      }

      id = R.id.cl_grade;
      ConstraintLayout clGrade = ViewBindings.findChildViewById(rootView, id);
      if (clGrade == null) {
        break missingId;
      }

      id = R.id.cl_integral;
      ConstraintLayout clIntegral = ViewBindings.findChildViewById(rootView, id);
      if (clIntegral == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layout_account_info;
      ConstraintLayout layoutAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountInfo == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      // This lookup needs LinearLayoutCompat, not a plain LinearLayout, so the layout must declare
      // this child with that class or a subclass.
      LinearLayoutCompat llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_ai_balance;
      TextView tvAiBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAiBalance == null) {
        break missingId;
      }

      id = R.id.tv_ai_balance_flag;
      TextView tvAiBalanceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAiBalanceFlag == null) {
        break missingId;
      }

      id = R.id.tv_ai_receive_balance;
      TextView tvAiReceiveBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReceiveBalance == null) {
        break missingId;
      }

      id = R.id.tv_ai_receive_balance_flag;
      TextView tvAiReceiveBalanceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAiReceiveBalanceFlag == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_grade_content;
      TextView tvGradeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeContent == null) {
        break missingId;
      }

      id = R.id.tv_grade_flag;
      TextView tvGradeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFlag == null) {
        break missingId;
      }

      id = R.id.tv_integral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tv_score_des;
      AppCompatTextView tvScoreDes = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreDes == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups succeed. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException, not as a missing-view message.
      return new LayoutMineAccountInfoBinding((ConstraintLayout) rootView, clAccountContent,
          clAiBalance, clAiReceiveBalance, clGrade, clIntegral, ivIcon, ivIsVip, ivQrCode,
          layoutAccountInfo, llGrade, seekBar, tvAiBalance, tvAiBalanceFlag, tvAiReceiveBalance,
          tvAiReceiveBalanceFlag, tvGrade, tvGradeContent, tvGradeFlag, tvIntegral, tvScoreDes,
          tvSignIn, userName);
    }
    // This line is reached only by a break. id holds the ID whose lookup returned null, and
    // getResourceName turns it into the package-qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
