/*
 * Shows the detail page for one market application and lets the user install or uninstall it.
 * open() passes the model as a serializable extra. initData picks the title, tips, images and
 * background from the model id (1, 2 or 3) and stores them in fields. initViews then copies those
 * fields onto the views, so it needs initData to have run first. The install button toggles the
 * model, stores the flag under the same "market_application" plus id key that
 * ApplicationMarketActivity reads, and sends the combined state of all three apps over BLE.
 */
package com.tormeria.howear.view.device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ble.Biz.BleOrderBiz;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.common.PreferencesUtils;
import com.tormeria.commonui.dialog.LoadingDialog;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

public class ApplicationTypeActivity extends BaseActivity
{
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.mTopBar)
    MyTopBar mTopBar;
    @BindView(R.id.ivApplicationImage)
    ImageView ivApplicationImage;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.tvApplicationName)
    TextView tvApplicationName;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvInstallNum)
    TextView tvInstallNum;
    @BindView(R.id.tvInstall)
    TextView tvInstall;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Filled only by the id switch in initData; for any other id these strings stay null.
     */
    private String applicationName;
    private String title;
    private String tip;
    private String tip1;
    private String tip2;
    /**
     * The resource ids stay 0 for an id outside 1 to 3. imageResource3 is set to 0 for ids 2 and
     * 3.
     */
    private int id, backgroundResource, imageResource1, imageResource2, imageResource3, installNum;
    private ApplicationModel applicationModel;
    /**
     * True only for id 1, the only app with a third image.
     */
    boolean isVisibility3;

    @Override
    protected int setLayout()
    {
        return R.layout.activity_applicationtype;
    }

    public static void open(Activity activity, ApplicationModel applicationModel)
    {
        Bundle bundle = new Bundle();
        // Uses the key that initData reads the model back from.
        bundle.putSerializable("applicationModel", applicationModel);
        JumpUtil.go(activity, ApplicationTypeActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        LeoSupport.fullScreen(activity, false);
        ButterKnife.bind(this);
        // open() does not put an "id" extra, so on that path this is the default 0.
        id = getIntent().getIntExtra("id", 0);
        applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        // The download count shown in tvInstallNum with a localized suffix.
        installNum = applicationModel.getDownNum();
        // Each case sets the same group of fields. An id not listed leaves strings null, resources
        // 0 and image3 hidden.
        switch (applicationModel.getId())
        {
            case 1:
                title = applicationName = StringDao.getString("tip_21_0819_01");
                ivApplicationImage.setImageResource(R.mipmap.icon_application_yam2);
                tip = StringDao.getString("tip_21_0819_04");
                tip1 = StringDao.getString("tip_21_0819_07");
                tip2 = StringDao.getString("tip_21_0819_08");
                backgroundResource = R.drawable.bg_youandme;
                imageResource1 = R.mipmap.icon_location_1;
                imageResource2 = R.mipmap.icon_yam_2;
                imageResource3 = R.mipmap.icon_location_3;
                // Drives image3's visibility in initViews.
                isVisibility3 = true;
                break;
            case 2:
                title = applicationName = StringDao.getString("tip_21_0819_02");
                ivApplicationImage.setImageResource(R.mipmap.icon_application_bs);
                tip = StringDao.getString("tip_21_0819_05");
                tip1 = StringDao.getString("tip_21_0819_09");
                tip2 = StringDao.getString("tip_21_0819_10");
                backgroundResource = R.drawable.bg_bs;
                imageResource1 = R.mipmap.icon_bs_1;
                imageResource2 = R.mipmap.icon_bs_2;
                // No third image for this app; image3 is hidden through isVisibility3.
                imageResource3 = 0;
                isVisibility3 = false;
                break;
            case 3:
                title = applicationName = StringDao.getString("tip_21_0819_03");
                ivApplicationImage.setImageResource(R.mipmap.icon_application_breath);
                tip = StringDao.getString("tip_21_0819_06");
                tip1 = StringDao.getString("tip_21_0819_11");
                tip2 = StringDao.getString("tip_21_0819_12");
                backgroundResource = R.drawable.bg_breath;
                imageResource1 = R.mipmap.icon_breath_1;
                imageResource2 = R.mipmap.icon_breath_2;
                imageResource3 = 0;
                isVisibility3 = false;
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        mTopBar.setTitle(title);
        tvApplicationName.setText(applicationName);
        tvTip.setText(tip);
        tvInstallNum.setText(installNum + StringDao.getString("tip88"));
        tv1.setText(StringDao.getString("tip_21_0819_13"));
        tv2.setText(tip1);
        tv3.setText(StringDao.getString("tip_21_0728_05"));
        tv4.setText(tip2);
        // The background drawable chosen in the switch.
        llMain.setBackgroundResource(backgroundResource);
        image1.setImageResource(imageResource1);
        image2.setImageResource(imageResource2);
        image3.setImageResource(imageResource3);
        // GONE also removes image3's space from the layout, not just its drawing.
        image3.setVisibility(isVisibility3 ? View.VISIBLE : View.GONE);
        // Label shows the current state on entry; a click only updates it after the delay below.
        tvInstall.setText(StringDao.getString(applicationModel.isInstall() ? "yg_21_0831_01" : "tip56"));
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack()
        {
            @Override
            public void onClickBack()
            {
                finish();
            }

            @Override
            public void onClickMenu()
            {

            }
        });
    }

    @OnClick(R.id.tvInstall)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvInstall:
                // Toggles first, so the message, the stored flag and the mask all reflect the new
                // state.
                applicationModel.setInstall(!applicationModel.isInstall());
                LoadingDialog.showLoading(this, StringDao.getString(applicationModel.isInstall() ? "yg_21_0831_02" : "yg_21_0831_03"));
                // Only the dialog dismissal and the label update wait 3000 ms. The preference
                // write and the BLE command below happen immediately.
                mTopBar.postDelayed(() -> {
                    LoadingDialog.dismissLoading();
                    tvInstall.setText(StringDao.getString(applicationModel.isInstall() ? "yg_21_0831_01" : "tip56"));
                }, 3000);
                // Written before the three reads below, so the mask includes this change.
                PreferencesUtils.putInt("market_application" + applicationModel.getId(), applicationModel.isInstall() ? 1 : 0);
                // Builds the mask from the stored flags, not from a list. For example, with app 1
                // already stored as 1 and app 2 just installed, the values are 1, 2 and 0, and the
                // mask is 1 | 2 = 3.
                int size1 = PreferencesUtils.getInt("market_application1") == 1 ? 1 : 0;
                int size2 = PreferencesUtils.getInt("market_application2") == 1 ? 2 : 0;
                int size3 = PreferencesUtils.getInt("market_application3") == 1 ? 4 : 0;

                BleOrderBiz.marketInstall(size1 | size2 | size3);
                break;
        }
    }
}
