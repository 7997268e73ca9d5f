/*
 * Plugs into the banner library's image loading: Glide loads each banner image, given as an Object
 * path, into a RoundImageView, so banner pages are drawn with rounded corners.
 */
package com.tormeria.howear.newframe.module.main.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class HeadSetGlideImageLoader extends ImageLoader {
    /**
     * 必须要复写displayImage方法，然后去加载图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 使用圆角的ImageView显示图片
     */
    @Override
    public ImageView createImageView(Context context) {
        return new RoundImageView(context);
    }
}
