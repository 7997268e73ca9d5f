/*
 * Formats a numeric string for display. In the default mode, values of 10000 and up are divided by
 * ten thousand or a hundred million, cut to one decimal and given the matching unit string. In the
 * health manager mode, anything from 1000 up becomes 999+. Empty or null input is returned
 * unchanged.
 */
package com.tormeria.feature.health.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tormeria.commonui.R;

import java.math.BigDecimal;

public class NumberConvertUtil {

    public static String formatNum(String str, Boolean isHealthManager) {
        if (!TextUtils.isEmpty(str)) {
            StringBuffer sb = new StringBuffer();
            //从健康管家过来，则传isHealthManager为true，大于等于1000时显示999+
            boolean isHealthManag = isHealthManager == null ? false : isHealthManager;
            String ten = Utils.getApp().getString(R.string.fatigue_tip_05);//万
            String billion = Utils.getApp().getString(R.string.fatigue_tip_06);//亿
            BigDecimal a1 = new BigDecimal(1000);
            BigDecimal a = new BigDecimal(10000);//万
            BigDecimal b = new BigDecimal(100000000);//亿
            // Throws NumberFormatException when the text is not a number.
            BigDecimal num2 = new BigDecimal(str);
            if (!isHealthManag) {
                String result = "";
                String unit = "";// 单位
                if (num2.compareTo(a) == -1) {//如果小于万
                    result = "";
                    sb.append(num2);
                    unit = "";
                } else if (num2.compareTo(a) == 0 && num2.compareTo(a) == 1 || num2.compareTo(b) == -1) {//如果大于万，且小于亿
                    result = num2.divide(a).toString();
                    unit = ten;
                } else if (num2.compareTo(b) == 0 || num2.compareTo(b) == 1) {//如果大于亿
                    result = num2.divide(b).toString();
                    unit = billion;
                }
                if (!"".equals(result)) {
                    int sum = result.indexOf(".");
                    if (sum == -1) {//不是小数
                        sb.append(result).append(unit);
                    } else {//小数
                        // Keeps one decimal by cutting, not rounding: 12345 gives 1.2345, next
                        // digit 2, so 1.2 plus unit; 10500 gives 1.05, next digit 0, so 1 plus
                        // unit.
                        String substring = result.substring(sum+1, sum + 2);
                        if (!substring.equals("0")) {
                            sb.append(result.substring(0, sum + 2)).append(unit);
                        } else {
                            sb.append(result.substring(0, sum)).append(unit);
                        }
                    }
                }
                if (sb.length() == 0) {
                    return "0";
                }
                return sb.toString();
            } else {
                if (num2.compareTo(a1) == 0 || num2.compareTo(a1) == 1) {//如果大于999
                    return "999+";
                }
            }

        }
        // In the health manager mode, values below 1000 come back exactly as passed in.
        return str;
    }
}
