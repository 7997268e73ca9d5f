package com.tormeria.module.over.service;

import com.engagelab.privates.common.component.MTCommonService;

/**
 * @ClassName : OverJPushService
 * @Description: 推送服务组件
 */
public class OverJPushService extends MTCommonService {
}
