package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.module.wechat.WechatReplyServiceImpl;

import java.util.Map;

/**
 * Provider table of the modulewechat module, in the form ARouter's compiler gives: the WeChat reply service found by its
 * interface.
 */
public class ARouter$$Providers$$modulewechat implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.module.device.wechat.WechatReplyService", RouteMeta.build(RouteType.PROVIDER, WechatReplyServiceImpl.class, "/wechat/reply/api", "wechat", null, -1, -2147483648));
  }
}
