/*
 * String constants used as a source-app key and as the app name.
 */
package com.dravavio.qiwu.thirdsystem.hase;

/**
 * 返回对象 参数常量
 */

public interface HaseParam {

    String SOURCE_APP = "SOURCE_APP";

    String APP_NAME = "你好小航";

}
