package com.tormeria.commponent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.common.common.config.ChannelConfig

/**
 * Every overload ends in one of the two five-argument start methods, either class-based or
 * route-based.
 */
object Navigator {
    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param clazz 启动页面
     */
    @JvmStatic
    fun start(context: Context, clazz: Class<*>) {
        start(context,clazz,null)
    }

    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param clazz 启动页面
     * @param bundle 页面传值
     */
    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle?) {
        start(context,clazz,bundle,-1)
    }


    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param clazz 启动页面
     * @param bundle 页面传值
     */
    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle?, requestCode: Int) {
        start(context,clazz,bundle,requestCode,false)
    }


    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param clazz 启动页面
     * @param bundle 页面传值
     */
    @JvmStatic
    fun start(context: Context, clazz: Class<*>, bundle: Bundle? = null, requestCode: Int = -1, isSingle: Boolean = false) {

        // Only an Activity can call startActivityForResult; the default requestCode -1 asks for no
        // result.
        if (context is Activity) {
            val context1 = context
            val intent = Intent(context, clazz)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (isSingle) {
                // CLEAR_TASK only takes effect together with NEW_TASK, so the target starts in a
                // fresh task.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK  or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context1.startActivityForResult(intent, requestCode)
        } else {
            val intent = Intent(context, clazz)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // Starting an activity from a non-Activity context requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }


    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param path 启动路由
     */
    @JvmStatic
    fun start(context: Context, path: String) {
        start(context,path,null)
    }

    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param path 启动路由
     */
    @JvmStatic
    fun start(context: Context, path: String, isSingle: Boolean) {
        start(context,path,null,null,isSingle)
    }

    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param path 启动路由
     */
    @JvmStatic
    fun start(context: Context, path: String, bundle: Bundle? = null) {
        start(context,path,bundle,null)
    }

    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param path 启动路由
     */
    @JvmStatic
    fun start(context: Context, path: String, bundle: Bundle? = null, requestCode: Int? = null) {
        start(context,path,bundle,requestCode,false)
    }

    /**
     * 启动基础页面
     *
     * @param context 基础页面
     * @param path 启动路由
     */
    @JvmStatic
    fun start(context: Context, path: String, bundle: Bundle? = null, requestCode: Int? = null, isSingle: Boolean = false) {
        RouterBootstrap.init()
        // The path is remapped by channelIntercept before ARouter resolves it.
        val postcard = ARouter.getInstance().build(channelIntercept(path))
        postcard.with(bundle)
        if(isSingle){
            postcard.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK  or Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A result is requested only when a requestCode is given and context is an Activity;
        // otherwise a plain navigation is made.
        if (requestCode != null && context is Activity) {
            postcard.navigation(context,requestCode)
        }else{
            if(context !is Activity){
                postcard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            postcard.navigation(context)
        }
    }

    /**
     * 渠道指定页面重定向 启动指定activity
     */
    fun channelIntercept(path: String): String{
        var target = path
        // Remaps two paths only when ChannelConfig.isLenovo() is true; any other path or channel
        // is returned unchanged.
        if(ChannelConfig.isLenovo()){
            when(target){
                "/health/sleep" -> target= "/health/lenovoSleep"
                "/chatGpt/home" -> target= "/lenovoChatGpt/home"
            }
        }
        return target
    }
}
