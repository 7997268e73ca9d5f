/*
 * Shows a detail page for one watch-market app and lets the user toggle whether it is installed on
 * the watch. initData picks a per-app content set by the model's id, either through one of the
 * private detail methods or the default branch, and stores texts and image ids in fields.
 * initViews copies those fields into the bound views and wires the listeners. Each install toggle
 * saves the app's state in preferences, rebuilds a bit mask from every saved app state and sends
 * it to the device as a BLE order.
 */
package com.tormeria.feature.device.appmarket.old;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tormeria.common.PreferencesUtils;
import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.BaseViewModel;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.mine.ApplicationModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commponent.Navigator;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.commponent.module.ble.BleOrderManager;
import com.tormeria.commponent.module.ble.BleOrderModel;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.ActivityApplicationtypeBinding;

public class ApplicationTypeActivity extends BaseActivity<BaseViewModel, ActivityApplicationtypeBinding> {

    private static final String TAG = ApplicationTypeActivity.class.getSimpleName();
    /**
     * Read from the "id" intent extra, 0 when the extra is absent; open() does not put that extra.
     */
    private int id;
    /**
     * The app being shown, passed in as a Serializable extra; its install flag is changed in place
     * by the install button.
     */
    private ApplicationModel applicationModel;
    private String title;
    private String applicationName;
    private String tip;
    private String tip1;
    private String tip2;
    /**
     * Drawable id for the main layout background; every branch of initData sets it to bg_breath.
     */
    private int backgroundResource;
    private int installNum;
    /**
     * Image ids for the three illustration slots; image3 is 0 in the branches that also hide it.
     */
    private int imageResource1;
    private int imageResource2;
    private int imageResource3;
    /**
     * Decides whether image3 is shown; it is only set true for ids 1 and 9, and the default branch
     * leaves it false.
     */
    boolean isVisibility3;

    /**
     * The model is stored under "applicationModel", the key initData reads it back from, so that
     * extra must be present before initData dereferences it.
     */
    public static void open(Activity context, ApplicationModel applicationModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("applicationModel", applicationModel);
        Navigator.start(context, ApplicationTypeActivity.class, bundle);
    }

    @Override
    protected void initData() {
        setStatusBarColor(false);
        this.id = getIntent().getIntExtra("id", 0);
        this.applicationModel = (ApplicationModel) getIntent().getSerializableExtra("applicationModel");
        installNum = applicationModel.getDownNum();
        LogUtils.i(TAG,  "手表应用详情---" + applicationModel.getApplicationName()+"--"+applicationModel.getId());
        // Ids 7, 8 and any unknown id fall to the default branch.
        switch (applicationModel.getId()) {
            case 1:
                detailOne();
                break;
            case 2:
                detailTwo();
                break;
            case 3:
                detailThree();
                break;
            case 4:
                detailFour();
                break;
            case 5:
                detailFive();
                break;
            case 6:
                interactiveNovel();
                break;
            case 9:
                detailChat();
                break;
            case 10:
                temperature();
                break;
            case 11:
                gpt();
                break;
            default:
                // The default branch takes its title, image and description from the model itself.
                // It leaves applicationName, tip1, tip2 and isVisibility3 at their field defaults
                // (null strings and false), so image3 stays hidden.
                title = applicationModel.getApplicationName();
                ImageUtil.load(context, applicationModel.getImgUrl(), mBinding.ivApplicationImage);
                tip = applicationModel.getDescInfo();
                backgroundResource = R.drawable.bg_breath;
                imageResource1 = R.drawable.icon_location_1;
                imageResource2 = R.drawable.icon_yam_2;
                imageResource3 = R.drawable.icon_location_3;
                break;
        }
    }

    /**
     * Reads the fields that initData fills, so it shows their values only once initData has run.
     * The visibility changes that detail methods make directly on tv3, tv4 and image2 are not
     * undone here.
     */
    @Override
    protected void initViews() {
        mBinding.mTopBar.setTitle(title);
        mBinding.tvApplicationName.setText(applicationName);
        mBinding.tvTip.setText(tip);
        // The download count is shown with the tip88 string appended, for example 120 followed by
        // that text.
        mBinding.tvInstallNum.setText(installNum + StringUtils.getString(com.tormeria.commonui.R.string.tip88));
        mBinding.tv1.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_13));
        mBinding.tv2.setText(tip1);
        mBinding.tv3.setText(StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0728_05));
        mBinding.tv4.setText(tip2);
        mBinding.llMain.setBackgroundResource(backgroundResource);
        mBinding.image1.setImageResource(imageResource1);
        mBinding.image2.setImageResource(imageResource2);
        mBinding.image3.setImageResource(imageResource3);
        mBinding.image3.setVisibility(isVisibility3 ? View.VISIBLE : View.GONE);
        // The button label reflects the model's current install flag.
        mBinding.tvInstall.setText(StringUtils.getString(applicationModel.isInstall() ? com.tormeria.commonui.R.string.yg_21_0831_01 : com.tormeria.commonui.R.string.tip56));
        initListener();
    }

    protected void initListener() {
        mBinding.mTopBar.setCallBack(() -> finish());
        // The install flag is flipped first, so the loading text, the saved preference and the
        // sent mask all use the new state.
        mBinding.tvInstall.setOnClickListener(v -> {
            applicationModel.setInstall(!applicationModel.isInstall());
            LoadingDialog.showLoading(this, StringUtils.getString(applicationModel.isInstall() ? com.tormeria.commonui.R.string.yg_21_0831_02 : com.tormeria.commonui.R.string.yg_21_0831_03));
            // The label is only updated after 3000 ms, on the view's message queue, while the
            // preference write and the BLE send below happen at once.
            mBinding.mTopBar.postDelayed(() -> {
                LoadingDialog.dismissLoading();
                mBinding.tvInstall.setText(StringUtils.getString(applicationModel.isInstall() ? com.tormeria.commonui.R.string.yg_21_0831_01 : com.tormeria.commonui.R.string.tip56));
            }, 3000);
            // Saves 1 for installed or 0 otherwise under the id-based key. For id 4 the key is
            // "market_application4".
            PreferencesUtils.putInt("market_application" + applicationModel.getId(), applicationModel.isInstall() ? 1 : 0);
            // Build the bit flags of installed watch apps sent to the device
            int androidApp1 = PreferencesUtils.getInt("market_application1") == 1 ? 1 << 0 : 0;
            int androidApp2 = PreferencesUtils.getInt("market_application2") == 1 ? 1 << 1 : 0;
            int androidApp3 = PreferencesUtils.getInt("market_application3") == 1 ? 1 << 2 : 0;
            int androidApp4 = PreferencesUtils.getInt("market_application4") == 1 ? 1 << 3 : 0;
            int androidApp5 = PreferencesUtils.getInt("market_application5") == 1 ? 1 << 4 : 0;
            int androidApp6 = PreferencesUtils.getInt("market_application6") == 1 ? 1 << 5 : 0;
            int androidApp10 = PreferencesUtils.getInt("market_application10") == 1 ? 1 << 6 : 0;
            // Unlike the keys above, apps 9 and 11 count as installed when their key has never
            // been written, because the explicit default is 1.
            int androidApp9 = PreferencesUtils.getInt(context, "market_application9", 1) == 1 ? 1 << 7 : 0;
            // App 11 goes into a separate value rather than the Android mask. When set it yields
            // bits 1 and 2, which is 6.
            int iosApp = PreferencesUtils.getInt(context, "market_application11", 1) == 1 ? 1 << 1 | 1 << 2 : 0;
            // Example: if keys 1 and 3 hold 1, key 9 is absent and every other key holds a value
            // other than 1, the mask is 1 | 4 | 128 = 133.
            int androidInstallSate = androidApp1 | androidApp2 | androidApp3 | androidApp4 | androidApp5 | androidApp6 | androidApp10 | androidApp9;
            // Builds the order from the constant 2, the Android mask and the separate app-11
            // value, then hands it to the device service to send.
            BleOrderModel marketInstall = BleOrderManager.getWatchService().marketInstall(2, androidInstallSate, iosApp);
            ServiceManager.getDeviceService().sendData(marketInstall);
        });
    }

    /**
     * Fills the content fields for id 1. It is the only fixed detail set that shows a third
     * illustration.
     */
    private void detailOne() {
        applicationName = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_01);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_yam2);
        tip = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_04);
        tip1 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_07);
        tip2 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_08);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_location_1;
        imageResource2 = R.drawable.icon_yam_2;
        imageResource3 = R.drawable.icon_location_3;
        isVisibility3 = true;
    }

    /**
     * Fills the content fields for id 2, with two illustrations and image3 hidden.
     */
    private void detailTwo() {
        applicationName = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_02);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_bs);
        tip = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_05);
        tip1 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_09);
        tip2 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_10);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_bs_1;
        imageResource2 = R.drawable.icon_bs_2;
        imageResource3 = 0;
        isVisibility3 = false;
    }

    /**
     * Fills the content fields for id 3, with two illustrations and image3 hidden.
     */
    private void detailThree() {
        applicationName = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_03);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_breath);
        tip = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_06);
        tip1 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_11);
        tip2 = StringUtils.getString(com.tormeria.commonui.R.string.tip_21_0819_12);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_breath_1;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;
    }

    /**
     * Fills the content fields for id 4. tip1 joins three strings, each followed by a newline, so
     * the text ends with a trailing line break.
     */
    private void detailFour() {
        applicationName = getString(com.tormeria.commonui.R.string.video_control);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_video_control);
        tip = getString(com.tormeria.commonui.R.string.video_control_tips);
        tip1 = getString(com.tormeria.commonui.R.string.video_control_tips1) + "\n"
                + getString(com.tormeria.commonui.R.string.video_control_tips2) + "\n"
                + getString(com.tormeria.commonui.R.string.video_control_tips3) + "\n";

        tip2 = getString(com.tormeria.commonui.R.string.video_control);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.video_control_img;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;
        // Hides the second text pair and image2 during initData, so tip2 and imageResource2 are
        // assigned but never seen.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
        mBinding.image2.setVisibility(View.GONE);
    }

    /**
     * Fills the content fields for id 5, using the same layout as id 4 with a single line of tip1.
     */
    private void detailFive() {
        applicationName = getString(com.tormeria.commonui.R.string.meteorological);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_meteorological);
        tip = getString(com.tormeria.commonui.R.string.meteorological_tips);
        tip1 = getString(com.tormeria.commonui.R.string.meteorological_tips1);
        tip2 = getString(com.tormeria.commonui.R.string.meteorological);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.meteorological_img;
        imageResource2 = R.drawable.icon_breath_2;
        imageResource3 = 0;
        isVisibility3 = false;
        // Hides the same views as for id 4, so tip2 and image2 are not seen.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
        mBinding.image2.setVisibility(View.GONE);
    }

    /**
     * Fills the content fields for id 6 from the novel strings, with two illustrations and image3
     * hidden.
     */
    private void interactiveNovel() {
        applicationName = getString(com.tormeria.commonui.R.string.app_novel_name);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.icon_application_novel);
        tip = getString(com.tormeria.commonui.R.string.app_novel_tip1);
        tip1 = getString(com.tormeria.commonui.R.string.app_novel_tip2);
        tip2 = getString(com.tormeria.commonui.R.string.app_novel_tip3);
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.icon_novel_introduce_1;
        imageResource2 = R.drawable.icon_novel_introduce_2;
        imageResource3 = 0;
        isVisibility3 = false;
    }

    /**
     * Fills the content fields for id 9. The name is a fixed literal rather than a string
     * resource, and the header image is loaded from the model's URL.
     */
    private void detailChat() {
        applicationName = "语音对讲";
        title = applicationName;
        ImageUtil.load(context, applicationModel.getImgUrl(), mBinding.ivApplicationImage);
        tip = getString(com.tormeria.commonui.R.string.app_market_im_info);
        tip1 = getString(com.tormeria.commonui.R.string.app_market_im_desc);
        tip2 = "";
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = com.tormeria.commonui.R.drawable.ic_chat_desc_01;
        imageResource2 = com.tormeria.commonui.R.drawable.ic_chat_desc_02;
        imageResource3 = com.tormeria.commonui.R.drawable.ic_chat_desc_03;
        isVisibility3 = true;
        // tip2 is empty and its views are hidden. All three illustrations stay visible because
        // isVisibility3 is true.
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
    }

    /**
     * Fills the content fields for id 10 with two illustrations. The second text pair is hidden
     * because tip2 is empty.
     */
    private void temperature() {
        applicationName = getString(com.tormeria.commonui.R.string.app_market_temperature_name);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.ic_application_temperature);
        tip = getString(com.tormeria.commonui.R.string.app_market_temperature_info);
        tip1 = getString(com.tormeria.commonui.R.string.app_market_temperature_desc);
        tip2 = "";
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.ic_application_temperature_info1;
        imageResource2 = R.drawable.ic_application_temperature_info2;
        imageResource3 = 0;
        isVisibility3 = false;
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
    }

    /**
     * Fills the content fields for id 11 with two illustrations. As with id 10, the second text
     * pair is hidden because tip2 is empty.
     */
    private void gpt() {
        applicationName = getString(com.tormeria.commonui.R.string.app_market_gpt_name);
        title = applicationName;
        mBinding.ivApplicationImage.setImageResource(R.drawable.ic_application_gpt);
        tip = getString(com.tormeria.commonui.R.string.app_market_gpt_info);
        tip1 = getString(com.tormeria.commonui.R.string.app_market_gpt_desc);
        tip2 = "";
        backgroundResource = R.drawable.bg_breath;
        imageResource1 = R.drawable.ic_application_gpt_info1_en;
        imageResource2 = R.drawable.ic_application_gpt_info2_en;
        imageResource3 = 0;
        isVisibility3 = false;
        mBinding.tv3.setVisibility(View.GONE);
        mBinding.tv4.setVisibility(View.GONE);
    }

}
