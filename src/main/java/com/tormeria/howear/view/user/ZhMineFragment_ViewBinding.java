package com.tormeria.howear.view.user;

import android.view.View;
import leo.work.support.widget.CircleImageView;
import android.widget.ImageView;
import androidx.core.widget.NestedScrollView;
import android.widget.ProgressBar;
import leo.work.support.widget.SquareImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tormeria.howear.R;

/**
 * Wires ZhMineFragment's view fields and clicks from its layout, as ButterKnife generates it; unbind clears them.
 */
public class ZhMineFragment_ViewBinding implements Unbinder {
  private ZhMineFragment target;

  private View viewll_grade;

  private View viewtvName;

  private View viewivAvatar;

  private View viewim_qr;

  private View viewll_medal;

  private View viewll_ranking;

  private View viewll_report;

  private View viewid_2131363478;

  private View viewll_data;

  private View viewll_user;

  private View viewll_setting;

  private View viewll_issue;

  private View viewll_updata;

  private View viewll_about;

  private View viewiv_image1;

  private View viewiv_image2;

  private View viewiv_image3;

  private View viewiv_image4;

  private View viewiv_image5;

  private View viewll_vip;

  private View viewll_vip_bottom;

  private View viewiv_close;

  private View viewll_myOrder;

  private View viewllIntegral;

  private View viewllGiveIntegral;

  private View viewllLuckDraw;

  public ZhMineFragment_ViewBinding(final ZhMineFragment target, View source) {
    this.target = target;

    View view;
    target.tbOpenVip = Utils.findRequiredViewAsType(source, R.id.tbOpenVip, "field 'tbOpenVip'", TextView.class);
    target.imIsVip = Utils.findRequiredViewAsType(source, R.id.im_isVip, "field 'imIsVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_medalCount, "field 'tvMedalCount'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.ivJiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'ivJiantou'", ImageView.class);
    target.llMedalContent = Utils.findRequiredViewAsType(source, R.id.ll_medalContent, "field 'llMedalContent'", View.class);
    target.llMedal = Utils.findRequiredViewAsType(source, R.id.ll_medal, "field 'llMedal'", View.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", SquareImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", SquareImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", SquareImageView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", SquareImageView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", SquareImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvGradeTip = Utils.findRequiredViewAsType(source, R.id.tv_gradeTip, "field 'tvGradeTip'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", TextView.class);
    target.tvWearfit = Utils.findRequiredViewAsType(source, R.id.tvWearfit, "field 'tvWearfit'", TextView.class);
    target.llVipBottom = Utils.findRequiredViewAsType(source, R.id.ll_vip_bottom, "field 'llVipBottom'", View.class);
    target.tvLuckDrawString = Utils.findRequiredViewAsType(source, R.id.tvLuckDrawString, "field 'tvLuckDrawString'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.tvIntegralString = Utils.findRequiredViewAsType(source, R.id.tvIntegralString, "field 'tvIntegralString'", TextView.class);
    target.ivGiveIntegralString = Utils.findRequiredViewAsType(source, R.id.ivGiveIntegralString, "field 'ivGiveIntegralString'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    viewll_grade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "method 'onViewClicked'");
    viewtvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvatar, "method 'onViewClicked'");
    viewivAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_qr, "method 'onViewClicked'");
    viewim_qr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medal, "method 'onViewClicked'");
    viewll_medal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'onViewClicked'");
    viewll_ranking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    viewll_report = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_2131363478, "method 'onViewClicked'");
    viewid_2131363478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    viewll_data = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewll_user = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    viewll_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    viewll_issue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updata, "method 'onViewClicked'");
    viewll_updata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewll_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image1, "method 'onViewClicked'");
    viewiv_image1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "method 'onViewClicked'");
    viewiv_image2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image3, "method 'onViewClicked'");
    viewiv_image3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image4, "method 'onViewClicked'");
    viewiv_image4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image5, "method 'onViewClicked'");
    viewiv_image5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    viewll_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vip_bottom, "method 'onViewClicked'");
    viewll_vip_bottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewiv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myOrder, "method 'onViewClicked'");
    viewll_myOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llIntegral, "method 'onViewClicked'");
    viewllIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGiveIntegral, "method 'onViewClicked'");
    viewllGiveIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLuckDraw, "method 'onViewClicked'");
    viewllLuckDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbOpenVip = null;
    target.imIsVip = null;
    target.tvName = null;
    target.tvMedalCount = null;
    target.ivAvatar = null;
    target.tvId = null;
    target.ivJiantou = null;
    target.llMedalContent = null;
    target.llMedal = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.tvGrade = null;
    target.tvGradeTip = null;
    target.mProgressBar = null;
    target.tv15 = null;
    target.mNestedScrollView = null;
    target.ivVip = null;
    target.mMarqueeView = null;
    target.tvWearfit = null;
    target.llVipBottom = null;
    target.tvLuckDrawString = null;
    target.tvIntegral = null;
    target.tvIntegralString = null;
    target.ivGiveIntegralString = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;

    viewll_grade.setOnClickListener(null);
    viewll_grade = null;

    viewtvName.setOnClickListener(null);
    viewtvName = null;

    viewivAvatar.setOnClickListener(null);
    viewivAvatar = null;

    viewim_qr.setOnClickListener(null);
    viewim_qr = null;

    viewll_medal.setOnClickListener(null);
    viewll_medal = null;

    viewll_ranking.setOnClickListener(null);
    viewll_ranking = null;

    viewll_report.setOnClickListener(null);
    viewll_report = null;

    viewid_2131363478.setOnClickListener(null);
    viewid_2131363478 = null;

    viewll_data.setOnClickListener(null);
    viewll_data = null;

    viewll_user.setOnClickListener(null);
    viewll_user = null;

    viewll_setting.setOnClickListener(null);
    viewll_setting = null;

    viewll_issue.setOnClickListener(null);
    viewll_issue = null;

    viewll_updata.setOnClickListener(null);
    viewll_updata = null;

    viewll_about.setOnClickListener(null);
    viewll_about = null;

    viewiv_image1.setOnClickListener(null);
    viewiv_image1 = null;

    viewiv_image2.setOnClickListener(null);
    viewiv_image2 = null;

    viewiv_image3.setOnClickListener(null);
    viewiv_image3 = null;

    viewiv_image4.setOnClickListener(null);
    viewiv_image4 = null;

    viewiv_image5.setOnClickListener(null);
    viewiv_image5 = null;

    viewll_vip.setOnClickListener(null);
    viewll_vip = null;

    viewll_vip_bottom.setOnClickListener(null);
    viewll_vip_bottom = null;

    viewiv_close.setOnClickListener(null);
    viewiv_close = null;

    viewll_myOrder.setOnClickListener(null);
    viewll_myOrder = null;

    viewllIntegral.setOnClickListener(null);
    viewllIntegral = null;

    viewllGiveIntegral.setOnClickListener(null);
    viewllGiveIntegral = null;

    viewllLuckDraw.setOnClickListener(null);
    viewllLuckDraw = null;
  }
}
