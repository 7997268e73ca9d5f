package com.tormeria.howear.push;

import cn.jpush.android.service.JCommonService;

/**
 * Adds no members; all behaviour comes from JCommonService.
 */
public class JPushService extends JCommonService {

}
