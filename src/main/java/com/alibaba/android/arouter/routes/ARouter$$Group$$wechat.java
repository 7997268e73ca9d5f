package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.wechat.WechatReplyActivity;
import com.tormeria.module.wechat.WechatReplyServiceImpl;
import com.tormeria.module.wechat.WechatReplyVerifyActivity;
import com.tormeria.module.wechat.activity.WechatImgEmoActivity;

import java.util.Map;

/**
 * Group table of wechat, in the form ARouter's compiler gives (no first-commit table named the
 * group): the WeChat reply service at the path ServiceManager.getWechatReplyService asks for, and
 * the three pages the device feature lists open by path: quick reply (feature 220), the scan login
 * with its verification code (221) and the picture replies (256).
 */
public class ARouter$$Group$$wechat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/wechat/reply", RouteMeta.build(RouteType.ACTIVITY, WechatReplyActivity.class, "/wechat/reply", "wechat", null, -1, -2147483648));
    atlas.put("/wechat/reply/img", RouteMeta.build(RouteType.ACTIVITY, WechatImgEmoActivity.class, "/wechat/reply/img", "wechat", null, -1, -2147483648));
    atlas.put("/wechat/reply/scan", RouteMeta.build(RouteType.ACTIVITY, WechatReplyVerifyActivity.class, "/wechat/reply/scan", "wechat", null, -1, -2147483648));
    atlas.put("/wechat/reply/api", RouteMeta.build(RouteType.PROVIDER, WechatReplyServiceImpl.class, "/wechat/reply/api", "wechat", null, -1, -2147483648));
  }
}
