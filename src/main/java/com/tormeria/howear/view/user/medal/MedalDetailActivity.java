/*
 * Shows one medal passed in the intent as a Serializable under the key MedalListBean. It displays
 * the medal's image, title and description, the day it was obtained or a not-yet-obtained note,
 * and the count from getMedalNum. The share menu is shown only for an obtained medal, and the menu
 * click checks that flag again. share requires a login and storage permissions, resuming from
 * onRequestPermissionsResult after a grant. It then sends the medal's title, image and count to
 * HonorDetailShareActivity.
 */
package com.tormeria.howear.view.user.medal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.howear.model.entity.other.MedalModel;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.LoginActivity;
import com.tormeria.howear.view.app.share.HonorDetailShareActivity;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class MedalDetailActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /***********************************************data*********************************************/
    private MedalModel.MedalListBean bean;

    /*********************************************base***********************************************/
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present, because initViews, loadData and the menu handler all use bean
        // without a null check.
        bean = (MedalModel.MedalListBean) getIntent().getSerializableExtra("MedalListBean");
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("xunzhang_xunzhangxiangqing"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.color_00111f));
        // Window enter transitions exist only from Lollipop, so earlier releases skip the explode
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
        }
        // A drawable from getDrawable is preferred, and the medalImage value is the fallback when
        // it returns null.
        Object obj = bean.getDrawable(context);
        ImageUtil.load(activity, obj == null ? bean.getMedalImage() : obj, ivImage);
        tvTitle.setText(bean.getMedalTitle());
        tvContent.setText(bean.getMedalContent());
        StringBuilder sbTip = new StringBuilder();
        if (bean.isIsObtain()) {
            // The timestamp is in seconds and is multiplied by the long 1000L, so the millisecond
            // value is computed as a long. The yyyy-MM-dd text splits into three parts, year,
            // month and day, and each part is followed by its localized unit.
            String str = DateSupport.toString(bean.getTimestamp() * 1000L, "yyyy-MM-dd");
            String[] s = str.split("-");
            sbTip.append(s[0]);
            sbTip.append(StringDao.getString("pilao_nian"));
            sbTip.append(s[1]);
            sbTip.append(StringDao.getString("pilao_yue"));
            sbTip.append(s[2]);
            sbTip.append(StringDao.getString("pilao_ri"));
            sbTip.append(StringDao.getString("xunzhang_huode"));
        } else {
            sbTip.append(StringDao.getString("xunzhang_zanweihuode"));
        }
        // The count line after the newline is added whether or not the medal was obtained.
        sbTip.append("\n");
        sbTip.append(bean.getMedalNum());
        sbTip.append(StringDao.getString("xunzhang_renyihuode"));
        tvTip.setText(sbTip.toString());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_medaldetail;
    }

    @Override
    protected void loadData() {
        // The share menu is visible only when the medal has been obtained.
        mTopBar.isShowMenu(bean.isIsObtain());
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                // Repeats the obtained check so that an unobtained medal is never shared from the
                // menu.
                if (!bean.isIsObtain()) return;
                share();
            }
        });
    }

    /*****************************************activity相关*******************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean authorization = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                authorization = false;
                break;
            }
        }
        if (!authorization) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // 10002 is the code share passes with its storage request, so a grant resumes sharing.
        switch (requestCode) {
            case 10002:
                share();
                break;
        }
    }
    /*******************************************other************************************************/

    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Write access is only requested below API level 29.
        if (Build.VERSION.SDK_INT < 29) list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean b = PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(list));
        if (!b) {
            PermissionsSupport.getPermissions(this, 10002, CommonUtil.list2Strings(list));
            return;
        }
        Bundle bundle = new Bundle();
        // Uses the same keys as UserGradeActivity's share, here carrying the medal title, image
        // and count.
        bundle.putString("rankingStr", bean.getMedalTitle());
        bundle.putString("imageUrl", bean.getMedalImage());
        bundle.putInt("gradeNum", bean.getMedalNum());

        LoadingDialog.dismissLoading();
        JumpUtil.go(activity, HonorDetailShareActivity.class, bundle);
    }

}
