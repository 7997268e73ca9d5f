package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.jacket.comm.LiveAudioActivity;
import com.tormeria.module.jacket.comm.LiveVideoActivity;

import java.util.Map;

/**
 * Group table of the jacket module's live pages, in the form ARouter's compiler gives the others: the
 * audio and video live pages that the jacket's call screen opens.
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/audio", RouteMeta.build(RouteType.ACTIVITY, LiveAudioActivity.class, "/live/audio", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/video", RouteMeta.build(RouteType.ACTIVITY, LiveVideoActivity.class, "/live/video", "live", null, -1, Integer.MIN_VALUE));
  }
}
