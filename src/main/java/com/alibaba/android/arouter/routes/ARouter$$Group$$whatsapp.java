package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.whatsapp.WhatsAppServiceImpl;

import java.util.Map;

/**
 * Group table of whatsapp, in the form ARouter's compiler gives: the WhatsApp service at the path
 * ServiceManager.getWhatsAppService asks for (no first-commit table named the group).
 */
public class ARouter$$Group$$whatsapp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/whatsapp/api", RouteMeta.build(RouteType.PROVIDER, WhatsAppServiceImpl.class, "/whatsapp/api", "whatsapp", null, -1, -2147483648));
  }
}
