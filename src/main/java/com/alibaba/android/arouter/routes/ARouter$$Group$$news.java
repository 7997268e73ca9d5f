package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.newsdaily.ui.NewsDetailActivity;
import com.tormeria.feature.newsdaily.ui.NewsPlayerActivity;

import java.util.Map;

/**
 * The daily news screens' routes, in the form of the generated tables: the app navigates to these
 * paths (NewsNav.openDetail and openPlayer, PagePath) but no table named the group.
 */
public class ARouter$$Group$$news implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/news/daily/detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/news/daily/detail", "news", null, -1, -2147483648));
    atlas.put("/news/daily/player", RouteMeta.build(RouteType.ACTIVITY, NewsPlayerActivity.class, "/news/daily/player", "news", null, -1, -2147483648));
  }
}
