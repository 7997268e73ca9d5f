/*
 * Adds one PROVIDER route, "/gpt/api" backed by GptServiceImpl, under group "gpt". This group is
 * separate from "chatgpt", which holds the GptActivity and CollectActivity screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.gpt.GptServiceImpl;

import java.util.Map;

public class ARouter$$Group$$gpt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/gpt/api", RouteMeta.build(RouteType.PROVIDER, GptServiceImpl.class, "/gpt/api", "gpt", null, -1, Integer.MIN_VALUE));
  }
}
