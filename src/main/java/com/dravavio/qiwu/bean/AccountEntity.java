/*
 * Holds one user's account data for the cloud access platform and carries it between Android
 * components as a Parcelable. writeToParcel writes two id strings, two token strings and a long
 * expiry. The Parcel constructor, readFromParcel and CREATOR read them back in that same order.
 * Outside parceling, each field has a plain getter and setter.
 */
package com.dravavio.qiwu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包括入云服务平台 qiwu后台需要的用户账户信息
 */

public class AccountEntity implements android.os.Parcelable {
  private String iotProvider;// 入云服务平台
  private String userId;//用户在入云服务平台中的id
  private String accessToken;
  private String refreshToken;
  private long expiresIn;

  public AccountEntity() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them: four strings, then one long.
   * Changing either side alone misaligns every later value.
   */
  protected AccountEntity(Parcel in) {
    iotProvider = in.readString();
    userId = in.readString();
    accessToken = in.readString();
    refreshToken = in.readString();
    expiresIn = in.readLong();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.iotProvider);
    dest.writeString(this.userId);
    dest.writeString(this.accessToken);
    dest.writeString(this.refreshToken);
    dest.writeLong(this.expiresIn);
  }

  /**
   * Refills this existing instance from a Parcel with the same read sequence as the constructor,
   * overwriting all five fields.
   */
  public void readFromParcel(Parcel in) {
    this.iotProvider = in.readString();
    this.userId = in.readString();
    this.accessToken = in.readString();
    this.refreshToken = in.readString();
    this.expiresIn = in.readLong();
  }

  public long getExpiresIn() {
    return expiresIn;
  }

  public void setExpiresIn(long expiresIn) {
    this.expiresIn = expiresIn;
  }

  public String getIotProvider() {
    return iotProvider;
  }

  public void setIotProvider(String iotProvider) {
    this.iotProvider = iotProvider;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  @Override
  public String toString() {
    return "AccountEntity{" +
            "iotProvider='" + iotProvider + '\'' +
            ", userId='" + userId + '\'' +
            ", accessToken='" + accessToken + '\'' +
            ", refreshToken='" + refreshToken + '\'' +
            ", expiresIn=" + expiresIn +
            '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android uses this static field, which must be named CREATOR, to rebuild instances from a
   * Parcel; newArray returns an array whose slots are all null.
   */
  public static final Parcelable.Creator<AccountEntity> CREATOR = new Parcelable.Creator<AccountEntity>() {
    @Override
    public AccountEntity createFromParcel(Parcel source) {
      return new AccountEntity(source);
    }

    @Override
    public AccountEntity[] newArray(int size) {
      return new AccountEntity[size];
    }
  };
}
