/*
 * Maps numeric error codes to localized messages and falls back to the message passed in when a
 * code is not listed. There are two separate tables, one for general HTTP errors and one for
 * redemption-code errors. They share codes such as 30000 with different strings, so the caller
 * decides which table applies.
 */
package com.tormeria.commonui.utils

import android.content.Context
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.R

object ResponseErrorUtils{

    @JvmStatic
    fun getErrorMsg(code:Int,msg:String):String{
        // Strings come from the common StringUtils, not a Context, so this method takes none; a
        // code such as 404 is not listed and returns msg unchanged.
        return when(code){
            10000->{StringUtils.getString(R.string.http_error_10000)}
            10001->{StringUtils.getString(R.string.http_error_10001)}
            10002->{StringUtils.getString(R.string.http_error_10002)}
            10003->{StringUtils.getString(R.string.http_error_10003)}
            10004->{StringUtils.getString(R.string.http_error_10004)}
            10005->{StringUtils.getString(R.string.http_error_10005)}
            10006->{StringUtils.getString(R.string.http_error_10006)}
            10007->{StringUtils.getString(R.string.http_error_10007)}
            10008->{StringUtils.getString(R.string.http_error_10008)}
            30000->{StringUtils.getString(R.string.http_error_30000)}
            30100->{StringUtils.getString(R.string.http_error_30100)}
            30101->{StringUtils.getString(R.string.http_error_30101)}
            30200->{StringUtils.getString(R.string.http_error_30200)}
            30201->{StringUtils.getString(R.string.http_error_30201)}
            30202->{StringUtils.getString(R.string.http_error_30202)}
            30203->{StringUtils.getString(R.string.http_error_30203)}
            30204->{StringUtils.getString(R.string.http_error_30204)}
            else -> msg
        }
    }

    /**
     * 兑换码错误通用处理
     */
    fun getExchangeMsg(context: Context, code:Int, msg:String):String{
        // Strings resolve through the given Context, so they follow that Context's locale
        // configuration.
        return when(code){
            30000->{context.getString(R.string.redemption_code_error_30000)}
            30001->{context.getString(R.string.redemption_code_error_30001)}
            30002->{context.getString(R.string.redemption_code_error_30002)}
            30003->{context.getString(R.string.redemption_code_error_30003)}
            30004->{context.getString(R.string.redemption_code_error_30004)}
            30005->{context.getString(R.string.redemption_code_error_30005)}
            30006->{context.getString(R.string.redemption_code_error_30006)}
            30010->{context.getString(R.string.redemption_code_error_30010)}
            else -> msg
        }
    }
}
