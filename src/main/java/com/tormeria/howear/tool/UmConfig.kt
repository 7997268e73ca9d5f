/*
 * Initialises the Umeng analytics SDK according to privacy consent. When the user has agreed, it
 * runs the full init with automatic page collection and process events enabled; otherwise it calls
 * only preInit.
 */
package com.tormeria.howear.tool

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import leo.work.support.support.common.LogUtil

object UmConfig {
   fun initUmConfig(context: Context, isAgree:Boolean){

       if(isAgree){
           LogUtil.e("用户已经同意隐私政策")
           UMConfigure.init(context,"YOUR_UMENG_APP_KEY","android",0,"");
           //选择AUTO可使用自动采集的方式: 统计SDK 开启 页面自动采集功能
           MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
           UMConfigure.setProcessEvent(true);
       }else{
           LogUtil.e("用户没有同意隐私政策")
           UMConfigure.preInit(context,"YOUR_UMENG_APP_KEY","android");
       }
   }

}
