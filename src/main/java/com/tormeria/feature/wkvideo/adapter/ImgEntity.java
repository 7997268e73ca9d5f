/*
 * Wraps one image path for a multi-type list, where an empty or null path stands for the add-image
 * button row instead of an image.
 */
package com.tormeria.feature.wkvideo.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ImgEntity implements MultiItemEntity {
    private final String path;

    public ImgEntity(String path) {
        this.path = path;
    }

    /**
     * @return 0: 添加图片按钮
     *         1：图片
     */
    @Override
    public int getItemType() {
        return TextUtils.isEmpty(path) ? 0 : 1;
    }

    public String getPath() {
        return path;
    }
}
