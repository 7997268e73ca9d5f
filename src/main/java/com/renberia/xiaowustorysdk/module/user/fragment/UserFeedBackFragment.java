/*
 * Collects one feedback report made of a category chosen from two toggle labels, free text with a
 * live length counter, at least one contact field and up to four images picked from the gallery.
 * Each picked image is decoded on a worker thread, recompressed as JPEG into a cache folder and
 * stored in imageDataCache, and refreshImage rebuilds the thumbnail row plus an add tile from that
 * list. On submit, any cached files are uploaded first and the returned URLs go to feedbackUp,
 * which sends the report and closes the screen on success. imageDataCache and imageCache are
 * shared by the picker, the row builder and the close handler.
 */
package com.renberia.xiaowustorysdk.module.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravavio.commondialog.dialog.LoadingDialog;
import com.dravavio.qiwuentity.hudongxiaoshuo.FeedBackImageInfo;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.ActivityUtils;
import com.dravavio.tool.utils.LogUtils;
import com.dravavio.tool.utils.PathUtils;
import com.dravavio.tool.utils.ScreenUtils;
import com.dravavio.tool.utils.ThreadUtils;
import com.dravavio.tool.utils.ToastUtils;
import com.dravavio.tool.wrapper.Wrapper3;
import com.renberia.xiaowustorysdk.R;
import com.renberia.xiaowustorysdk.base.BaseFragment;
import com.renberia.xiaowustorysdk.module.user.activity.UserFeedBackListActivity;
import com.renberia.xiaowustorysdk.widget.FeedBackItemView;
import com.renberia.xiaowustorysdk.widget.ImageAdnClose;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class UserFeedBackFragment extends BaseFragment {

    private TextView
            type_app,
            feedback_btn,
            lastChooseTypeView, type_other;
    private EditText feedback_edit;
    //反馈图片的本地缓存目录
    String FeedBackImageCrash = PathUtils.getExternalAppCachePath() + File.separator + "Crash" + File.separator + "FeedBackImage/";
    private ViewGroup image_view_layout;
    private FeedBackItemView
            email_edit,
            wx_edit,
            qq_edit;
    private TextView edit_show_num;
    /**
     * Replaced with the text of type_app during onSupportCreate, so the value sent is always the
     * label of the currently highlighted toggle.
     */
    private String ChooseType = "互动小说";

    /**
     * Request code for the gallery pick, and the only request code that onActivityResult handles.
     */
    private static final int PHOTO_TK = 0;// 打开图库
    private static final int PHOTO_PZ = 1;
    /**
     * Maps an image's file name to the tile showing it; it is refilled on every rebuild so the
     * close handler can look up the tile for a tag.
     */
    private HashMap<String, ImageAdnClose> imageCache;

    /**
     * The back icon closes this screen, and the action text opens the list of earlier submissions.
     */
    @Override
    protected void onInitTitleBar(MyTitleBar myTitleBar) {
        super.onInitTitleBar(myTitleBar);
        myTitleBar.setTitleDes("意见与反馈");
        myTitleBar.setTitleAppearance(R.style.TitleBarTitleText);
        myTitleBar.setNavigationIcon(R.mipmap.qiwu_ic_back);
        myTitleBar.getNavigationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTitleBar.addActionText("我的建议", "myProposal", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(UserFeedBackListActivity.class);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.qiwu_layout_user_feedback;
    }

    /**
     * The view fields are used here without any lookup, so they must already be bound when this
     * runs; both caches are created before refreshImage because it iterates imageDataCache.
     */
    @Override
    public void onSupportCreate(Bundle savedInstanceState) {
        super.onSupportCreate(savedInstanceState);
        imageCache = new HashMap<>();
        imageDataCache = new ArrayList();
        getTitleBar();
        // With an empty list this builds only the add tile.
        refreshImage();
        type_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTypeClick((TextView) v);
            }
        });
        type_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseTypeClick((TextView) v);
            }
        });
        // Preselects the first category so ChooseType and the highlighted label agree before the
        // user touches anything.
        ChooseTypeClick(type_app);
        //监听文本框
        feedback_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("当前个数" + count);
                // Shows the whole field's length rather than count; for example, 12 characters in
                // the box give "12/500".
                edit_show_num.setText(feedback_edit.length() + "/" + 500);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //输入前的回调
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入后的回调
            }
        });
        //反馈
        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证 不能为空
                if (TextUtils.isEmpty(feedback_edit.getText())) {
                    LogUtils.d("请输入反馈意见");
                    return;
                }
                //验证，任意一种联系方式一定要填
                if (TextUtils.isEmpty(wx_edit.getEditText()) && TextUtils.isEmpty(email_edit.getEditText())
                                && TextUtils.isEmpty(qq_edit.getEditText())) {
                    ToastUtils.show("请填写任意一种联系方式，以便给您反馈");
                } else {
                    if (imageDataCache.size() > 0) {
                        final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("加载中...");
                        dialog.show();
                        // Files are collected in list order, which is the order the thumbnails are
                        // shown.
                        File[] files=new File[imageDataCache.size()];
                        for (int i=0;i<imageDataCache.size();i++){
                            files[i]=imageDataCache.get(i).getT3();
                        }
                        //先上传图片
                        QiWuService.getInstance().feedbackUpLoad(files, new APICallback<FeedBackImageInfo>() {
                            @Override
                            public void onSuccess(FeedBackImageInfo urls) {
                                // The dialog is dismissed before the report is sent, and the
                                // upload response's URL list is passed on unchanged.
                                dialog.dismiss();
                                feedbackUp(urls.getUrls());
                            }

                            @Override
                            public void onError(com.dravavio.qiwuentity.Error error) {
                                // If the upload fails the report is not sent, and the form keeps
                                // its contents so the user can retry.
                                dialog.dismiss();
                                ToastUtils.show("提交失败 " + error.getInfo());
                            }
                        });
                    } else {
                        // Without images the report goes out directly with an empty URL list.
                        feedbackUp(new ArrayList<>());
                    }
                }
            }
        });
    }

    /**
     * Reads the form at send time, so edits made while images upload are included; ChooseType
     * fills both type arguments. On success the screen closes, and on failure only a toast with
     * the error info is shown.
     */
    private void feedbackUp(List<String> urls){
        //提交反馈内容
        String content = feedback_edit.getText().toString();
        String type = ChooseType;
        String email = email_edit.getEditText();
        String wechat = wx_edit.getEditText();
        String qqNumber = qq_edit.getEditText();
        QiWuService.getInstance().feedback(
                content,
                type,
                type,
                email,
                wechat,
                qqNumber,
                urls,
                new APICallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastUtils.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onError(com.dravavio.qiwuentity.Error error) {
                        ToastUtils.show("提交失败 " + error.getInfo());
                    }
                });
    }

    /**
     * The chosen image comes back through onActivityResult under request code PHOTO_TK.
     */
    private void OpenAction_Pick() {
        // 调用android自带的图库
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");//相片类型
        startActivityForResult(getImage, PHOTO_TK);
    }

    /**
     * The clicked label's text becomes ChooseType, the previous label is reset to gray and the new
     * one is drawn white on the positive background; on the first call there is no previous label
     * to reset.
     */
    private void ChooseTypeClick(TextView textView) {
        ChooseType = textView.getText().toString();
        if (lastChooseTypeView != null) {
            lastChooseTypeView.setTextColor(getResources().getColor(R.color.gray));
            lastChooseTypeView.setBackgroundResource(R.drawable.qiwu_bg_search_gray_btn);
        }
        lastChooseTypeView = textView;
        lastChooseTypeView.setTextColor(getResources().getColor(R.color.white));
        lastChooseTypeView.setBackgroundResource(R.drawable.qiwu_bg_button_dialog_positive);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick is ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case PHOTO_TK:
                    // The dialog is shown on the UI thread before the worker starts, and the
                    // success, undecodable-image and IOException paths each dismiss it.
                    final LoadingDialog dialog = new LoadingDialog(getContext()).setLoadingText("加载中...");
                    dialog.show();
                    // Reading the content URI, decoding and writing the file happen off the UI
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            InputStream input = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                input = ActivityUtils.getTopActivityOrApp().getContentResolver().openInputStream(data.getData());
                                File file = new File(FeedBackImageCrash);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // The millisecond timestamp is both the file name and the key used
                                // later to remove the image.
                                String imageName = System.currentTimeMillis() + ".jpg";
                                File Iconfile = new File(file, imageName);
                                fileOutputStream = new FileOutputStream(Iconfile);
                                final Bitmap bitmap = BitmapFactory.decodeStream(input);
                                // decodeStream returns null when the picked data is not a
                                // decodable image.
                                if (bitmap == null) {
                                    showImageLoadFailed(dialog);
                                    return;
                                }
                                ThumbnailUtils.extractThumbnail(bitmap,200,200);
                                // The full bitmap is written at JPEG quality 50, and this file is
                                // what feedbackUpLoad later sends.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
                                fileOutputStream.flush();
                                // Closing here completes the file before it is listed; the second
                                // close in finally is harmless for FileOutputStream.
                                fileOutputStream.close();
                                // The list is changed and the row rebuilt on the UI thread because
                                // refreshImage touches views.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        AddImageCache(imageName, bitmap,Iconfile);
                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                showImageLoadFailed(dialog);
                            } finally {
                                // Runs on every path, including the early return for an
                                // undecodable image.
                                closeQuietly(input);
                                closeQuietly(fileOutputStream);
                            }
                        }
                    }).start();
                    break;
            }
        }
    }

    /**
     * Each entry holds the file name, the decoded bitmap and the cached file; list order is both
     * display order and upload order.
     */
    List<Wrapper3<String,Bitmap,File>> imageDataCache;

    /**
     * Appends the new image, then rebuilds the whole row.
     */
    public void AddImageCache(String name, Bitmap bitmap,File file) {
        imageDataCache.add(new Wrapper3<String, Bitmap,File>(name, bitmap,file));
        refreshImage();
    }

    public void refreshImage() {
        // 重建全部图片控件，避免残留的旧控件和重复的添加按钮
        this.image_view_layout.removeAllViews();
        for (int i = 0; i < imageDataCache.size(); i++) {
            Wrapper3<String, Bitmap,File> wrapper = imageDataCache.get(i);
            // The layout was just emptied and i tiles have been added so far, so index i has no
            // child and a new 85dp tile is built.
            ImageAdnClose image_view_layout_item = (ImageAdnClose) this.image_view_layout.getChildAt(i);
            if (image_view_layout_item == null) {
                image_view_layout_item = new ImageAdnClose(getContext());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(85), ScreenUtils.dp2px(85));
                layoutParams.setMargins(ScreenUtils.dp2px(2), ScreenUtils.dp2px(5), ScreenUtils.dp2px(2), ScreenUtils.dp2px(5));
                image_view_layout_item.setLayoutParams(layoutParams);
                this.image_view_layout.addView(image_view_layout_item);
            }
            /**
             * 索引当前控件
             */
            image_view_layout_item.setTag(wrapper.getT1());
            imageCache.put(wrapper.getT1(), image_view_layout_item);
            /**
             * 加载图片
             */
            image_view_layout_item.setImage(wrapper.getT2());
            image_view_layout_item.setClickListener(new ImageAdnClose.ImageClickListener() {
                @Override
                public void onClickListener(Object tag, View view) {
                    int id = view.getId();
                    // Only a click on the close icon removes the image; clicks on the image itself
                    // do nothing here.
                    if (id != R.id.up_down_image && id == R.id.close_image) {
                        RemoveImageCache((String) tag);
                        image_view_layout.removeView(imageCache.get(tag));
                    }
                }
            });
        }
        // The add tile appears only while fewer than four images are held; for example, three
        // images give four tiles and four images give four tiles with no add tile.
        if (imageDataCache.size() < 4) {
            ImageAdnClose image_view_layout_item = new ImageAdnClose(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(85), ScreenUtils.dp2px(85));
            layoutParams.setMargins(ScreenUtils.dp2px(2), ScreenUtils.dp2px(5), ScreenUtils.dp2px(2), ScreenUtils.dp2px(5));
            image_view_layout_item.setLayoutParams(layoutParams);
            this.image_view_layout.addView(image_view_layout_item);
            // The add tile's listener ignores the tag and always opens the gallery.
            image_view_layout_item.setTag("Add");


            image_view_layout_item.setImage(R.mipmap.qiwu_up_down_image);

            image_view_layout_item.setClickListener(new ImageAdnClose.ImageClickListener() {
                @Override
                public void onClickListener(Object tag, View view) {
                    OpenAction_Pick();
                }
            });
        }
    }

    /**
     * Removes the first entry with a matching name; an unknown name leaves the list as it is but
     * still rebuilds the row.
     */
    public void RemoveImageCache(String name) {
        for (Wrapper3<String, Bitmap,File> wrapper : imageDataCache) {
            if (wrapper.getT1().equals(name)) {
                imageDataCache.remove(wrapper);
                // Leaving the loop right after remove keeps the for-each iterator from advancing
                // over a modified list, which would throw ConcurrentModificationException.
                break;
            }
        }
        refreshImage();

        LogUtils.d("剩余缓存  " + imageDataCache.size());
    }

    /**
     * Called from the worker thread, so the dismiss and the toast are posted to the UI thread.
     */
    private void showImageLoadFailed(final LoadingDialog dialog) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                ToastUtils.show("图片加载失败");
            }
        });
    }

    /**
     * Null is skipped and IOException is swallowed, so cleanup in a finally block cannot throw.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
