package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.tormeria.module.whatsapp.WhatsAppServiceImpl;

import java.util.Map;

/**
 * Provider table of the modulewhatsapp module, in the form ARouter's compiler gives: the WhatsApp service found by its
 * interface.
 */
public class ARouter$$Providers$$modulewhatsapp implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.tormeria.commponent.module.device.whatsapp.WhatsAppService", RouteMeta.build(RouteType.PROVIDER, WhatsAppServiceImpl.class, "/whatsapp/api", "whatsapp", null, -1, -2147483648));
  }
}
