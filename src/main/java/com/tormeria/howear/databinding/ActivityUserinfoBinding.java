package com.tormeria.howear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.UserModel;
import com.tormeria.howear.util.MyTopBar;

/**
 * Binding of activity_userinfo: the user's rows (avatar, nickname, sex, birthday, height, weight,
 * step goal) with their values, the top bar with the bound title, and one click listener for the
 * rows.
 */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {

  @Bindable
  protected String mTitle;

  @Bindable
  protected String[] mStrings;

  @Bindable
  protected UserModel mUser;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final LinearLayout llAims;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final MyTopBar mTopBar;

  @NonNull
  public final TextView tvBirthdayStr;

  @NonNull
  public final TextView tvGoalNum;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvWeight;

  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView ivAvatar, LinearLayout llAims, LinearLayout llAvatar, LinearLayout llBirthday,
      LinearLayout llHeight, LinearLayout llNickName, LinearLayout llSex, LinearLayout llWeight,
      MyTopBar mTopBar, TextView tvBirthdayStr, TextView tvGoalNum, TextView tvHeight,
      TextView tvNickName, TextView tvSex, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llAims = llAims;
    this.llAvatar = llAvatar;
    this.llBirthday = llBirthday;
    this.llHeight = llHeight;
    this.llNickName = llNickName;
    this.llSex = llSex;
    this.llWeight = llWeight;
    this.mTopBar = mTopBar;
    this.tvBirthdayStr = tvBirthdayStr;
    this.tvGoalNum = tvGoalNum;
    this.tvHeight = tvHeight;
    this.tvNickName = tvNickName;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setStrings(@Nullable String[] strings);

  @Nullable
  public String[] getStrings() {
    return mStrings;
  }

  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
  }

  public static ActivityUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserinfoBinding)bind(component, view, R.layout.activity_userinfo);
  }
}
