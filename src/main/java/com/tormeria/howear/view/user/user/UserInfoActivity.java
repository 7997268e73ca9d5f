/*
 * Shows the user's profile through data binding and lets each row be edited. Row clicks in onClick
 * open an edit screen for a result, a weight or height dialog, or the image picker; the results
 * come back through onActivityResult or dialog callbacks, and all of them end in updateByUserInfo.
 * That method changes the shared userModel and sends the changed field through UserNet. On success
 * it saves the model with UserDao and rebinds; on failure it reloads the stored copy. The avatar
 * takes a longer path: permission check, Matisse picker, oval crop, copy to a file, Luban
 * compression, upload through OssService, then back through handler.
 */
package com.tormeria.howear.view.user.user;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tormeria.howear.R;
import com.tormeria.howear.biz.UserBiz;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.dao.UserDao;
import com.tormeria.howear.databinding.ActivityUserinfoBinding;
import com.tormeria.howear.model.entity.sql.UserModel;
import com.tormeria.howear.net.UserNet;
import com.tormeria.howear.oss.OssService;
import com.tormeria.howear.util.CommonUtil;
import com.tormeria.howear.util.UnitConvertUtils;
import com.tormeria.howear.view.dialog.CommonTipDialog;
import com.tormeria.commonui.dialog.LoadingDialog;
import com.tormeria.howear.view.dialog.SetHeightDialog;
import com.tormeria.howear.view.dialog.SetWeightDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leo.work.support.base.activity.BaseMVVMActivity;
import leo.work.support.base.util.JumpUtil;
import leo.work.support.support.common.DateSupport;
import leo.work.support.support.common.Get;
import leo.work.support.support.common.LogUtil;
import leo.work.support.support.common.Talk;
import leo.work.support.support.permissions.PermissionsSupport;
import leo.work.support.support.toolSupport.LeoSupport;
import leo.work.support.widget.TopBar;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @ClassName UserInfoActivity
 * @Description 个人信息界面
 */
public class UserInfoActivity extends BaseMVVMActivity<ActivityUserinfoBinding> implements View.OnClickListener {

    /**
     * Loaded once in initData and then edited in place by updateByUserInfo; it supplies the
     * starting value for each edit screen and dialog.
     */
    private UserModel userModel; //用户信息数据包


    /**
     * Kept so that a repeated tap can dismiss the previous dialog before a new one is built.
     */
    private SetWeightDialog setWeightDialog; //设置体重弹窗/
    private SetHeightDialog setHeightDialog; //设置身高dialog
    /**
     * Type codes used both by the switch in updateByUserInfo and by UserModel.toChangeString,
     * which builds the request body for that field, so each code must stay distinct.
     */
    private final int NICNAME = 2;
    private final int BIRTHDAY = 5;
    private final int HEIGHT = 6;
    private final int GOALNUM = 8;
    private final int WEIGHT = 7;
    private final int GENDER = 4;
    private final int AVATAR = 3;
    @Override
    protected int setLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        LeoSupport.fullScreen(activity, true);

        binding.setTitle(StringDao.getString("usermsg_gerenxinxi"));
        binding.mTopBar.setStatusBarColor(getResources().getColor(R.color.bg));
        binding.setStrings(new String[]{
                StringDao.getString("usermsg_wodeid"),//0 我的id
                StringDao.getString("usermsg_genghuantouxiang"),//1 更换头像
                StringDao.getString("usermsg_xingbie"),//2 性别
                StringDao.getString("usermsg_nichen"),//3 昵称
                StringDao.getString("usermsg_shengri"),//4 生日
                StringDao.getString("usermsg_suozaichengshi"),
                StringDao.getString("set_shengao"),//6 身高
                StringDao.getString("usermsg_yundongmubiao"),//7 运动目标
                StringDao.getString("set_tizhong"),//8 体重
        });
        //获取用户信息
        userModel = UserDao.getUser();

        // The binding shows the model as given here; later changes to userModel appear only after
        // setUser is called again, which both the success and failure paths do.
        binding.setUser(userModel);


    }

    @Override
    protected void initListener() {

        super.initListener();
        // Routes clicks on the bound rows to onClick below.
        binding.setOnClickListener(this);

        binding.mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });

    }



    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            // Each edit screen is started with its own request code, which a case in
            // onActivityResult matches, and the current value goes along so the screen can
            // preselect it.
            case R.id.ll_aims: //运动目标
                bundle = new Bundle();
                bundle.putInt("goalNum", userModel.getGoalNum());
                JumpUtil.go(activity, SetMotionActivity.class, bundle, 10005);
                break;
            case R.id.ll_avatar: //头像

                // Storage read is always requested, storage write only below API 29, and the
                // camera because the picker allows capture.
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (Build.VERSION.SDK_INT < 29) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                permissionList.add(Manifest.permission.CAMERA);

                // With every permission granted, the picker opens for one image under request code
                // 10001. Otherwise the permissions are requested under 10000, and the click is
                // replayed from onRequestPermissionsResult.
                if (PermissionsSupport.hasPermissions(context, CommonUtil.list2Strings(permissionList))) {
                    Matisse.from(activity)
                            .choose(MimeType.ofImage()) // 只显示图片
                            .countable(true)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(false, "com.tormeria.howear"))
                            .maxSelectable(1) // 最大选择数量
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // portrait竖屏,landscape横屏
                            .thumbnailScale(0.85f) // 缩放比
                            .showSingleMediaType(true) //是否只显示选择的类型
                            .imageEngine(new GlideEngine()) // 加载方式
                            .forResult(10001); // 识别请求码
                } else {
                    PermissionsSupport.getPermissions(activity, 10000, CommonUtil.list2Strings(permissionList));
                }
                break;
            case R.id.ll_birthday:
                bundle = new Bundle();
                bundle.putLong("birthday", userModel.getBirthday());
                JumpUtil.go(activity, SetBirthdayActivity.class, bundle, 10003);
                break;
            case R.id.ll_height:
                showSetHeightDialog();
                break;
            case R.id.ll_nickName: //昵称
                bundle = new Bundle();
                bundle.putString("nickName", userModel.getNickname());
                JumpUtil.go(activity, SetNickNameActivity.class, bundle, 10002);
                break;
            case R.id.ll_sex:
                bundle = new Bundle();
                bundle.putInt("gender", userModel.getGender());
                JumpUtil.go(activity, SetSexActivity.class, bundle, 10007);
                break;
            case R.id.ll_weight: //体重
                showSetWeightDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied permission is enough to show the tip dialog instead.
        boolean flag = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        if (!flag) {
            CommonTipDialog.showPermissionsTip(context,null);
        } else{
            if (requestCode == 10000) {
                // Replaying the click runs the permission check again, which now passes and opens
                // the picker.
                binding.llAvatar.callOnClick();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK is dropped for every request code, so no field changes.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 10001: //拍照结束
                if (data == null)
                    return;
                // Only the first item is read, matching the picker's limit of one image.
                Uri uri = Matisse.obtainResult(data).get(0);
                // Asks for a square 1:1 oval crop, scaled down to fit inside 1080 by 1080 pixels.
                CropImageOptions options = new CropImageOptions();
                options.guidelines = CropImageView.Guidelines.ON;
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.cropShape = CropImageView.CropShape.OVAL;
                options.fixAspectRatio = true;
                options.outputRequestWidth = 1080;
                options.outputRequestHeight = 1080;
                options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
                Intent intent = new Intent(context, CropImageActivity.class);
                Bundle b =
                        new Bundle();
                b.putParcelable(
                        CropImage.CROP_IMAGE_EXTRA_SOURCE,
                        uri);
                b.putParcelable(
                        CropImage.CROP_IMAGE_EXTRA_OPTIONS,
                        options);
                intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, b);
                startActivityForResult(intent, 203);
                break;
            case 10002: //昵称
                updateByUserInfo(NICNAME, data.getStringExtra("result"));
                break;
            case 10003: //生日
                // The returned string is parsed with the pattern yyyy-MM-dd in updateByUserInfo.
                updateByUserInfo(BIRTHDAY, data.getStringExtra("result"));
                break;
            case 10004: //身高
                // Height and weight arrive as numeric extras and are turned into text, because
                // updateByUserInfo takes every value as a string; a missing extra becomes 0.
                updateByUserInfo(HEIGHT, String.valueOf(data.getIntExtra("height", 0)));
                break;
            case 10005: //目标
                updateByUserInfo(GOALNUM, data.getStringExtra("result"));
                break;
            case 10006: //体重
                updateByUserInfo(WEIGHT, String.valueOf(data.getFloatExtra("weight",0f)));
                break;
            case 10007: //性别
                updateByUserInfo(GENDER, String.valueOf(data.getIntExtra("gender",0)));
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE: //裁剪图片的回调
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                ContentResolver resolver = getContentResolver();
                // The cropped image is read through the content resolver and written to a file by
                // CommonUtil.createFile. A null file, or any exception while reading or writing,
                // leaves the avatar unchanged and shows no message.
                Uri resultUri = result.getUri();
                try {
                    File file = CommonUtil.createFile(CommonUtil.readStream(resolver.openInputStream(resultUri)));
                    if (file == null) {
                        return;
                    }
                    compressImage(file.getAbsolutePath());
                } catch (Exception e) {
                }
                break;
        }
    }
    /**
     * Shows the loading dialog and compresses with Luban, which leaves images under 100 KB
     * uncompressed; the result is then uploaded.
     */
    private void compressImage(String path) {
        LoadingDialog.showLoading(context);
        Luban.with(context)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        LogUtil.e("LuBan", "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LoadingDialog.dismissLoading();
                        LogUtil.e("LuBan", "压缩成功");

                        // The compressed file's own name becomes the last part of the storage key.
                        uploadAvatar(file.getName(), file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.dismissLoading();
                        LogUtil.e("LuBan", "压缩失败");
                        // When compression fails, the uncompressed file at path is sent through
                        // UserNet instead.
                        changeAvatar(path);
                        //更新本地数据
                        updateByUserInfo(AVATAR,"");
                    }
                }).launch();
    }

    /**
     * 更改头像接口
     *
     * @param filePath
     */
    private void changeAvatar(String filePath) {
        // On success the returned avatar value is stored on the model, rebound and saved locally;
        // on failure only the message is shown.
        File file = new File(filePath);
        new UserNet().changeAvatar(file, new UserNet.OnChangeAvatarCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String avatar) {
                LoadingDialog.dismissLoading();
                userModel.setAvatar(avatar);
                binding.setUser(userModel);
                //更新本地用户信息
                UserDao.editUser(userModel);
            }
        });
    }

    /**
     * 更新用户信息
     *
     * @param type
     * @param content
     */
    private void updateByUserInfo(int type, String content) {

        // The model is changed before the request is sent. Only a successful response writes it to
        // UserDao, so the failure path can restore the old values by reading UserDao again.
        switch (type) {
            case NICNAME:
                userModel.setNickname(content);
                break;
            case BIRTHDAY: //出生年月日
                // Birthdays are stored in seconds: the parsed date's milliseconds are divided by
                // 1000.
                userModel.setBirthday(DateSupport.String2Data(content,"yyyy-MM-dd").getTime()/1000);
                break;
            case GENDER: //性别
                // Integer.valueOf needs a plain integer string here, such as "1".
                userModel.setGender(Integer.valueOf(content));
                break;
            case HEIGHT: //身高
                // Parsing through Float accepts both "170" and "170.0", and intValue truncates, so
                // "170.9" stores 170.
                userModel.setHeight(Float.valueOf(content).intValue());
                break;
            case GOALNUM: //目标
                userModel.setGoalNum(Float.valueOf(content).intValue());
                break;
            case WEIGHT: //体重
                userModel.setWeight(Float.valueOf(content));
                break;
            case AVATAR: //头像
                userModel.setAvatar(content);
                break;
        }
        //body
        String jsonBody = userModel.toChangeString(type);
        // Only the field named by type is sent, read from the already changed model.
        new UserNet().upUserInfo(jsonBody, new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
                //失败操作,重新获取本地用户数据
                userModel = UserDao.getUser();
                //刷新界面
                binding.setUser(userModel);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                //更新本地用户信息
                UserDao.editUser(userModel);
                //刷新界面
                binding.setUser(userModel);
                //如果是修改体重,同步到体重信息
                if (type == WEIGHT) {
                    // A successful weight change is also passed to UserBiz.refreshWeight.
                    UserBiz.refreshWeight(userModel.getWeight());
                }
            }
        });
    }

    /**
     * 头像上传至oss
     * @param headFileName
     * @param path
     */
    private void uploadAvatar(String headFileName, String path) {
        // The storage key is "cdn/howear/" followed by the file name. The callback does not touch
        // views; it posts the outcome to handler, and the profile update runs there.
        OssService.INSTANCE.asyncPut("cdn/howear/" + headFileName, path,
                "shenzhen-file-bucket",  (isOk,s) -> {
                    String currentProcessName = Get.getCurrentProcessName();
                    LogUtil.e("devlog", "invoke    isOk = " + isOk + "     s = " + s + "      currentProcessName" + currentProcessName);
                    Message message = handler.obtainMessage();
                    // what is 1 on success and 0 on failure; obj carries the string the upload
                    // returned.
                    message.what = isOk ? 1 : 0;
                    message.obj = s;
                    handler.sendMessage(message);
                    return null;
                });
    }
    //主线程消息处理
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // handler uses the looper of the thread that built the activity, so updateByUserInfo
            // and the binding run on that thread. A failed upload (what 0) changes nothing; on
            // success the returned string is appended to a fixed base address and saved as the
            // avatar.
            if (msg.what == 0) {//上传头像失败
                return false;
            }
            //上传头像成功
            String content = (String) msg.obj;
            // content是头像地址
            updateByUserInfo(AVATAR,"https://oss.example/" + content);
            return false;
        }
    });
    /**
     * 显示设置体重dialog
     */
    private void showSetWeightDialog() {
        // Dismissing the earlier dialog keeps only one open when the row is tapped again.
        if (setWeightDialog != null) {
            setWeightDialog.dismiss();
        }
        // The dialog starts from the stored weight.
        setWeightDialog = new SetWeightDialog(context, userModel.getWeight());
        setWeightDialog.setCallBack(new SetWeightDialog.OnSetWeightCallBack() {
            @Override
            public void onSelectWeight(float weight) {
                //公制/英制
                String content;
                // Any unit other than 2 passes the picked value on unchanged. Unit 2 runs it
                // through Lb2Kilo and formats it to one decimal, so a converted 70.46 becomes
                // "70.5". Locale.ENGLISH keeps the decimal point a dot, which Float.valueOf in
                // updateByUserInfo needs.
                if (userModel.getUnit() != 2) {//公制kg
                    content = String.valueOf(weight);
                } else {
                    Float LB = UnitConvertUtils.getInstance().Lb2Kilo(weight);
                    content = String.format(Locale.ENGLISH, "%.1f", LB);
                }
                updateByUserInfo(WEIGHT, content);
            }
        });
        setWeightDialog.show();
    }

    private void showSetHeightDialog() {
        if (setHeightDialog != null) {
            setHeightDialog.dismiss();
        }
        // Follows the same pattern as the weight dialog, starting from the stored height and
        // sending the picked int on as text.
        setHeightDialog = new SetHeightDialog(context, userModel.getHeight());
        setHeightDialog.setCallBack(new SetHeightDialog.OnSetHeightCallBack() {
            @Override
            public void onSelectHeight(int height) {
                updateByUserInfo(HEIGHT,String.valueOf(height));
            }
        });
        setHeightDialog.show();
    }
}
