/*
 * Registers two ACTIVITY routes in group "headlinespage": "/headLinesPage/mian" for
 * HeadlinesActivity and "/headLinesPage/transfer" for HeadlinesTransferActivity, each stored with
 * a lower-cased path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.headline.activity.HeadlinesActivity;
import com.tormeria.feature.headline.activity.HeadlinesTransferActivity;

import java.util.Map;

public class ARouter$$Group$$headLinesPage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last segment is "mian" as written; callers must pass exactly "/headLinesPage/mian" to
    // reach HeadlinesActivity.
    atlas.put("/headLinesPage/mian", RouteMeta.build(RouteType.ACTIVITY, HeadlinesActivity.class, "/headlinespage/mian", "headlinespage", null, -1, Integer.MIN_VALUE));
    atlas.put("/headLinesPage/transfer", RouteMeta.build(RouteType.ACTIVITY, HeadlinesTransferActivity.class, "/headlinespage/transfer", "headlinespage", null, -1, Integer.MIN_VALUE));
  }
}
