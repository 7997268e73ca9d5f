/*
 * Registers group "ai" in the router's route table. It adds one PROVIDER entry for AiServiceImpl
 * under "/ai/api" and three ACTIVITY entries for screens. Each entry is a RouteMeta that holds the
 * route type, target class, stored path and group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.module.ai.AiServiceImpl;
import com.tormeria.module.ai.robot.WearFitAiActivity;
import com.tormeria.module.ai.simInter.CommonSimInterActivity;
import com.tormeria.module.ai.subtitles.AiSubtitlesActivity;

import java.util.Map;

/**
 * Group "ai": the AI service provider, the simultaneous interpretation screen, the AI chat screen
 * and the AI subtitles screen.
 */
public class ARouter$$Group$$ai implements IRouteGroup {
  /**
   * Lookups match the key. For "/ai/wearFitAi" and "/ai/simInter" the stored path is lower-cased
   * to "/ai/wearfitai" and "/ai/siminter", so key and stored path are different strings.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ai/api", RouteMeta.build(RouteType.PROVIDER, AiServiceImpl.class, "/ai/api", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/wearFitAi", RouteMeta.build(RouteType.ACTIVITY, WearFitAiActivity.class, "/ai/wearfitai", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/simInter", RouteMeta.build(RouteType.ACTIVITY, CommonSimInterActivity.class, "/ai/siminter", "ai", null, -1, Integer.MIN_VALUE));
    atlas.put("/ai/subtitles", RouteMeta.build(RouteType.ACTIVITY, AiSubtitlesActivity.class, "/ai/subtitles", "ai", null, -1, Integer.MIN_VALUE));
  }
}
