/*
 * Collects a feedback report made of free text, a required problem type picked on another screen,
 * and up to four images, then uploads it with app, user and device details. Each image slot has
 * its own request code, 10001 to 10004, which serves as both the permission request code and the
 * picker request code, so permission results and picked images come back to the slot that asked;
 * 10005 returns the problem type. On submit, the images in imageList are compressed, and once
 * every compression callback has arrived postMessage builds the report and calls UserNet. Success
 * and failure both end in the same tip dialog, whose confirm callback closes the screen.
 */
package com.tormeria.howear.view.app.help;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tormeria.howear.R;
import com.tormeria.common.storage.DeviceDao;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.UserModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.ImageUtil;
import com.tormeria.howear.util.MyTopBar;
import com.tormeria.howear.view.app.WebActivity;
import com.tormeria.howear.view.dialog.CommonBottomTipDialog;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.user.user.FeedBackTypeActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.base.activity.BaseActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Counts compression callbacks received, whether success or failure. It is reset to 0 before
     * each run and compared against imageList.size() to detect the end. It also serves as the
     * index of the original path used when a compression fails.
     */
    private int compressIndex = 0;//压缩第几张了
    /**
     * Selected image paths in slot order, never more than four, because a path is appended only
     * while the size is below the slot number. Slot n shows entry n-1, and setImageView draws the
     * add placeholder for any slot past the end.
     */
    private List<String> imageList;

    /**
     * Feedback text with all spaces removed, refreshed on every edit. It stays null until the
     * field is first edited, and onBackPressed uses that to decide whether to ask before leaving.
     */
    private String result;

    /**
     * One dialog reference shared by the result tip and the confirm-before-leaving prompt, so
     * showing either one dismisses the other first.
     */
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Problem type name and number returned by the type picker (request 10005). Submit refuses to
     * go on while the name is null or empty, and the number falls back to 0 when the extra is
     * absent.
     */
    private String typeName;
    private int problemTypeNum;

    @BindView(R.id.tv_1)
    TextView tv1;

    @BindView(R.id.tv_2)
    TextView tv2;

    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.topBar)
    MyTopBar mTopBar;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.iv_image1)
    ImageView ivImage1;

    @BindView(R.id.iv_image2)
    ImageView ivImage2;

    @BindView(R.id.iv_image3)
    ImageView ivImage3;

    @BindView(R.id.iv_image4)
    ImageView ivImage4;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.tv_faq)
    TextView tvFaq;

    @BindView(R.id.ll_faq)
    LinearLayout llFaq;

    @BindView(R.id.ll_type)
    LinearLayout llType;

    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields from the layout through the generated
        // EditHelpActivity_ViewBinding.
        ButterKnife.bind(this);
        imageList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("tip_21_0116_7"));
        etContent.setHint(StringDao.getString("tip_21_0618_10"));
        tv1.setText(StringDao.getString("tip_21_0618_09"));
        tv2.setText(StringDao.getString("help_shangchuantupian"));
        tv3.setText(StringDao.getString("tip_21_0618_11"));
        tvSubmit.setText(StringDao.getString("help_tijiao"));
        tvFaq.setText(StringDao.getString("tip_21_0118_03"));
        LeoSupport.fullScreen(activity, true);
        mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        tvType.setText(typeName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(Get.getExplodeAnimation());
            getWindow().setExitTransition(Get.getExplodeAnimation());
        }
        // With imageList still empty, all four slots show the add placeholder.
        setImageView();
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // Sends the top-bar back button through onBackPressed, so the submit prompt for
                // edited text applies to it as well.
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit button turns blue once there is any text and grey when the field is
                // empty. This only changes the look; the click handler checks result on its own.
                if (etContent.getText().length() == 0 || etContent.getText().toString() == null) {
                    tvSubmit.setBackground(getDrawable(R.drawable.shape_dddddd_r12));
                } else {
                    tvSubmit.setBackground(getDrawable(R.drawable.shape_00aaff_r12));
                }
                // Spaces are stripped, so text made only of spaces gives an empty result that
                // submit rejects; for example "  " becomes "". The result is still non-null,
                // though, so leaving the screen will still show the prompt.
                result = s.toString().replace(" ", "");
            }
        });

        ivImage1.setOnClickListener(this);
        ivImage2.setOnClickListener(this);
        ivImage3.setOnClickListener(this);
        ivImage4.setOnClickListener(this);

        llFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FAQ page language follows the app language: zh for Chinese and en for
                // anything else.
                String lang = "zh";
                if (!CommonUtil.isZh()) lang = "en";
                String url = "http://h5.app.example/faq/" + lang;
                WebActivity.openByUrl(activity, StringDao.getString("tip_21_0118_03"), url);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires non-blank text, after spaces are removed, and a chosen problem type
                // before compressing and uploading. Each failed check shows its own toast and
                // stops.
                if (result == null || result.isEmpty()) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                if (typeName == null || typeName.isEmpty()) {
                    Talk.showToast(StringDao.getString("tip_21_0630_01"));
                    return;
                }
                compressImage();
            }
        });

        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the type picker with request code 10005, and its reply is read in
                // onActivityResult.
                JumpUtil.go(activity, FeedBackTypeActivity.class, 10005);
            }
        });

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_edithelp;
    }

    @Override
    public void onClick(View v) {
        // The four cases differ only in request code, 10000 plus the slot number. Each asks for
        // storage read and camera access, plus storage write below Android 10 (Q). If all are
        // already granted, the picker opens at once; otherwise onRequestPermissionsResult opens it
        // with the same code once the user answers.
        switch (v.getId()) {
            case R.id.iv_image1: {
                List<String> tempList = new ArrayList<>();
                tempList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                tempList.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    tempList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(tempList))) {
                    PermissionsSupport.getPermissions(activity, 10001, CommonUtil.list2Strings(tempList));
                } else {
                    selectImage(10001);
                }
                break;
            }
            case R.id.iv_image2: {
                List<String> tempList = new ArrayList<>();
                tempList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                tempList.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    tempList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(tempList))) {
                    PermissionsSupport.getPermissions(activity, 10002, CommonUtil.list2Strings(tempList));
                } else {
                    selectImage(10002);
                }
                break;
            }
            case R.id.iv_image3: {
                List<String> tempList = new ArrayList<>();
                tempList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                tempList.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    tempList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(tempList))) {
                    PermissionsSupport.getPermissions(activity, 10003, CommonUtil.list2Strings(tempList));
                } else {
                    selectImage(10003);
                }
                break;
            }
            case R.id.iv_image4: {
                List<String> tempList = new ArrayList<>();
                tempList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                tempList.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    tempList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(tempList))) {
                    PermissionsSupport.getPermissions(activity, 10004, CommonUtil.list2Strings(tempList));
                } else {
                    selectImage(10004);
                }
                break;
            }
        }
    }

    private void selectImage(int tag) {
        // Opens a single-image picker that also lets the user take a photo. The tag comes back as
        // the request code in onActivityResult, which maps it to a slot.
        Matisse.from(activity)
                .choose(MimeType.ofImage())//只显示图片
                .countable(true)//有序选择图片，true:顶部有 比例/数字;false:图片右上角 multiple or single mode
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.tormeria.howear"))
                .maxSelectable(1)//选择资源的最大数量（此处应该为一张）
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//不限制屏幕方向
                .thumbnailScale(0.85f)//缩略图的比例
                .showSingleMediaType(true)//只能选择一种图片/视频
                .imageEngine(new GlideEngine())//使用Glide加载图片，使用Picasso为PicassoEngine
                .forResult(tag);
    }

    /**
     * Any denied permission shows the permission tip instead of the picker. When all are granted,
     * requestCode (10001 to 10004 from onClick) goes straight to selectImage, so the image lands
     * in the slot that asked. An empty grantResults array counts as granted here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result = true;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }

        if (result) {
            selectImage(requestCode);
        } else {
            CommonTipDialog.showPermissionsTip(context, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped for both the image slots and the type picker.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 10001:
            case 10002:
            case 10003:
            case 10004: {
                if (data == null)
                    break;
                // Because the picker allows one selection, only the first path is read.
                List<String> pathList = Matisse.obtainPathResult(data);
                String path = pathList.get(0);
                // requestCode % 1000 gives the slot number, so 10003 gives 3. If fewer images than
                // that number are stored, the path is appended; otherwise index 2 is replaced.
                // Appending fills slots in list order: picking for slot 3 while one image is
                // stored adds it as the second entry, which then shows in slot 2.
                if (imageList.size() < requestCode % 1000) {
                    imageList.add(path);
                } else {
                    imageList.set(requestCode % 1000 - 1, path);
                }
                setImageView();
                break;
            }
            case 10005: {
                // Reads the chosen type's name and number from the picker's result intent and
                // shows the name.
                typeName = data.getStringExtra("typeName");
                tvType.setText(typeName);
                problemTypeNum = data.getIntExtra("problemTypeNum", 0);
                break;
            }
        }

    }

    /**
     * Each slot shows the path at its index, or the add placeholder when the list is shorter, so
     * images always appear packed from slot 1.
     */
    private void setImageView() {
        ImageUtil.load(activity, imageList.size() >= 1 ? imageList.get(0) : R.mipmap.image_add, ivImage1);
        ImageUtil.load(activity, imageList.size() >= 2 ? imageList.get(1) : R.mipmap.image_add, ivImage2);
        ImageUtil.load(activity, imageList.size() >= 3 ? imageList.get(2) : R.mipmap.image_add, ivImage3);
        ImageUtil.load(activity, imageList.size() >= 4 ? imageList.get(3) : R.mipmap.image_add, ivImage4);
    }

    private void compressImage() {
        // The loading dialog stays up until the upload callback dismisses it.
        LoadingDialog.showLoading(context);

        List<String> pathList = new ArrayList<>();

        // With no images, the upload starts at once with an empty file list and compression is
        // skipped.
        if (imageList == null || imageList.isEmpty()) {
            postMessage(pathList);
            return;
        }

        // Resets the count so a later submit starts counting from zero.
        compressIndex = 0;

        Luban.with(context)
                .load(imageList)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        LogUtil.e("LuBan", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LogUtil.e("LuBan", "压缩成功" + file.getAbsolutePath());
                        // Paths are collected in callback order. The end is detected by count, so
                        // postMessage runs once, when the last of the imageList.size() callbacks
                        // arrives.
                        pathList.add(file.getAbsolutePath());
                        compressIndex++;
                        if (compressIndex >= imageList.size()) {
                            postMessage(pathList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时使用原图
                        LogUtil.e("LuBan", "压缩失败：" + e.getMessage());
                        // Falls back to the uncompressed original at compressIndex. That path
                        // matches the failing image only when callbacks arrive in list order.
                        pathList.add(imageList.get(compressIndex));
                        compressIndex++;
                        if (compressIndex >= imageList.size()) {
                            postMessage(pathList);
                        }
                    }
                }).launch();    //启动压缩
    }


    /**
     * Builds the upload. Files are keyed by file name, so two files with the same name keep only
     * the last one. The text body holds the problem type, the user's text, the app version code
     * and name, and the user id. It then adds the current device's details when getCurrentDevice
     * returns one, followed by one entry for each stored device.
     */
    private void postMessage(List<String> pathList) {
        Map<String, File> fileMap = new HashMap<>();
        for (String path : pathList) {
            File file = new File(path);
            fileMap.put(file.getName(), file);
        }

        List<DeviceModel> deviceModelList = DeviceDao.getDeviceList();
        DeviceModel currentDeviceModel = DeviceDao.getCurrentDevice();
        UserModel userModel = UserDao.getUser();

        StringBuilder sb = new StringBuilder();
        sb.append("问题类型：" + typeName + "\n");
        sb.append(etContent.getText().toString());
        sb.append("  APP版本号：" + Get.getAppVersionCode());
        sb.append("   APP版本名：" + Get.getAppVersionName());
        sb.append("   用户ID：" + userModel.getUid());

        if (currentDeviceModel != null) {
            sb.append("\n  === 注：当前连接设备信息：  蓝牙名：" + (currentDeviceModel.getBluetoothName()));
            sb.append("   设备名：" + currentDeviceModel.getName());
            sb.append("   type号：" + currentDeviceModel.getCode());
            sb.append("   固件版本：" + currentDeviceModel.getVersion());
            sb.append("\n  === 设备列表信息：");
        }

        for (DeviceModel deviceModel : deviceModelList) {
            sb.append(" --- " + " 蓝牙名：" + deviceModel.getBluetoothName());
            sb.append("   设备名：" + deviceModel.getName());
            sb.append("   type号：" + deviceModel.getCode());
            sb.append("   固件版本：" + deviceModel.getVersion());
        }

        String context = sb.toString();

        UserNet userNet = new UserNet();
        // Success and failure are handled alike: the loading dialog closes and the help_tip3 tip
        // dialog is shown.
        userNet.feedback(context, String.valueOf(Get.getAppVersionCode()), "1", fileMap, problemTypeNum, new UserNet.OnFeedbackCallBack() {
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                showCommonBottomTipDialog();
            }

            @Override
            public void onFail(int code, String errorMessage) {
                LoadingDialog.dismissLoading();
                showCommonBottomTipDialog();
            }
        });


    }

    /**
     * Dismisses any earlier dialog held in commonBottomTipDialog before replacing it. The new
     * dialog's onSuccess callback finishes the activity with the exit transition.
     */
    public void showCommonBottomTipDialog() {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, "",
                StringDao.getString("help_tip3"), new String[]{StringDao.getString("dialog_wozhidaole")});

        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess() {
                finishAfterTransition();
            }
        });
        commonBottomTipDialog.show();
    }

    /**
     * Shown on back once the text has been edited. onFail leaves without sending. onSuccess
     * re-checks only the text and then starts the same compress-and-upload path as the submit
     * button.
     */
    public void showWhetherToSubmitTipDialog() {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, "",
                StringDao.getString("tip_21_0129_03"), new String[]{StringDao.getString("qinyou_quxiao"),
                StringDao.getString("qinyou_queding")});

        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onFail() {
                //取消
                finishAfterTransition();
            }

            @Override
            public void onSuccess() {
                //确认
                if (result == null || result.isEmpty()) {
                    Talk.showToast(StringDao.getString("tip9"));
                    return;
                }
                compressImage();
            }
        });
        commonBottomTipDialog.show();
    }

    @Override
    public void onBackPressed() {
        // result is null only when the text field was never edited. After any edit, even one that
        // clears the field, back shows the submit prompt instead of leaving.
        if (result == null) {
            super.onBackPressed();
        } else {
            showWhetherToSubmitTipDialog();
        }
    }
}
