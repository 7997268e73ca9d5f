package com.tormeria.howear.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送Service
 */
public class JPushService extends JCommonService {
}
