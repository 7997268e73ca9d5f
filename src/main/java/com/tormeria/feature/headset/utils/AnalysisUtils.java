/*
 * Maps the numeric codes 0x00 to 0x0E to text labels, using a static table that intEffect must
 * build before any lookup.
 */
package com.tormeria.feature.headset.utils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisUtils {
    //使用Map集合保存
    private static Map<Integer,String> map;

    public static void intEffect(){
        map=new HashMap<>();
        map.put(0x00,"无作用");
        map.put(0x01,"回拨电话");
        map.put(0x02,"语音助手");
        map.put(0x03,"上一曲");
        map.put(0x04,"下一曲");
        map.put(0x05,"音量+");
        map.put(0x06,"音量-");
        map.put(0x07, "功能模式切换");
        map.put(0x08,"HID 拍照");
        map.put(0x09,"IOS HOME");
        map.put(0x0A,"语音切换");
        map.put(0x0B,"播放暂停");
        map.put(0x0C,"DUT 测试模式");
        map.put(0x0D, "游戏模式切换");
        map.put(0x0E, "降噪设置");
    }

    /**
     * Calling this before intEffect throws a NullPointerException because map is still null. A
     * code outside the fifteen keys, such as 0x0F, returns null.
     */
    public static String getValue(int name) {
        return  map.get(name);
    }


}
