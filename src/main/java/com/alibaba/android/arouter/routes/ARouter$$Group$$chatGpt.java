package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.gpt.activity.CollectActivity;
import com.tormeria.module.gpt.activity.GptActivity;

import java.util.Map;

public class ARouter$$Group$$chatGpt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group passed is "chatgpt", in lower case, while the key keeps the camel-case "chatGpt"
    // prefix.
    atlas.put("/chatGpt/home", RouteMeta.build(RouteType.ACTIVITY, GptActivity.class, "/chatgpt/home", "chatgpt", null, -1, Integer.MIN_VALUE));
    atlas.put("/chatGpt/todo", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/chatgpt/todo", "chatgpt", null, -1, Integer.MIN_VALUE));
  }
}
