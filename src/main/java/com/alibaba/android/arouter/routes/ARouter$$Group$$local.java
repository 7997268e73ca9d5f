package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.device.white.LMusicActivity;
import com.tormeria.feature.device.white.LNMusicActivity;
import com.tormeria.feature.device.white.record.SleepSoundRecordActivity;

import java.util.Map;

/**
 * Group table of the featuredevice module's sleep sound pages, in the form ARouter's compiler gives
 * the others: the watch's local music, its white noise and the sleep sound recording.
 */
public class ARouter$$Group$$local implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/local/sound/music", RouteMeta.build(RouteType.ACTIVITY, LMusicActivity.class, "/local/sound/music", "local", null, -1, Integer.MIN_VALUE));
    atlas.put("/local/sound/record", RouteMeta.build(RouteType.ACTIVITY, SleepSoundRecordActivity.class, "/local/sound/record", "local", null, -1, Integer.MIN_VALUE));
    atlas.put("/local/sound/whiteNoise", RouteMeta.build(RouteType.ACTIVITY, LNMusicActivity.class, "/local/sound/whitenoise", "local", null, -1, Integer.MIN_VALUE));
  }
}
