/*
 * Shows an error text and a top bar titled like the friend screen. The back button closes the
 * page. The menu button opens FriendsHomeMenuDialog, whose entries open member management, adding
 * a member, the QR card, or a bundled about page. The screen has no presenter and loads no data.
 */
package com.tormeria.howear.module.friend.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.remote.base.BaseActivity;
import com.tormeria.howear.remote.base.mvp.BasePresenter;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.FriendsHomeMenuDialog;
import com.tormeria.feature.user.QrActivity;

import leo.work.support.base.util.JumpUtil;
import leo.work.support.widget.TopBar;

public class NetErrorActivity extends BaseActivity{
  TextView tv_net_erro;
  public MyTopBar topBar;
  /**
   * Not changed in this class, so the menu dialog is always opened with false.
   */
  boolean isHaveNewFriend = false;

  @Override protected int setLayout() {
    return R.layout.activity_friend_net_erro;
  }

  /**
   * No presenter; the page only shows static text and navigation.
   */
  @Override protected BasePresenter initPresenter() {
    return null;
  }

  @Override protected void initViews(Bundle savedInstanceState) {

    tv_net_erro = (TextView)findViewById(R.id.tv_net_erro);
    tv_net_erro.setText(StringDao.getString("tip_1026_1"));
    topBar = (MyTopBar) findViewById(R.id.mTopBar);
    topBar.setTitle(StringDao.getString("tip_21_0811_01"));
    topBar.setCallBack(new TopBar.OnTopBarCallBack() {
      @Override public void onClickBack() {
        finish();
      }

      @Override public void onClickMenu() {
        new FriendsHomeMenuDialog(NetErrorActivity.this,new FriendsHomeMenuDialog.OnFriendsHomeMenuDialogCallBack() {

          @Override public void onClickMemberManagement() {
            JumpUtil.go(NetErrorActivity.this, FriendManagementActivity.class);
          }

          @Override public void onClickAddNewMember() {
            JumpUtil.go(NetErrorActivity.this, FriendAddActivity.class);
          }

          @Override public void onClickMyCard() {
            JumpUtil.go(NetErrorActivity.this, QrActivity.class);
          }

          @Override public void onClickAbout() {
            String url = null;
            // Opens the Chinese asset page when CommonUtil.isZh() returns true, and the English
            // one otherwise.
            if (CommonUtil.isZh()) {
              url = "file:///android_asset/web/ServiceDescription_zh.html";
            } else {
              url = "file:///android_asset/web/ServiceDescription_en.html";
            }
            WebActivity.openByUrl(NetErrorActivity.this, StringDao.getString("ke_21_8_11_3"), url);
          }
        }).showMenuDialog(isHaveNewFriend);
      }
    });
  }

  /**
   * Left empty; all setup happens in initViews.
   */
  @Override protected void initData(Bundle savedInstanceState) {
  }
}
