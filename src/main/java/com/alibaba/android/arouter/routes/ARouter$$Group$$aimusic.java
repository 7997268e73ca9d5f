package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.aimusic.ui.artist.AiMusicArtistActivity;
import com.tormeria.feature.aimusic.ui.feed.AiMusicFeedActivity;
import com.tormeria.feature.aimusic.ui.player.AiMusicPlayerActivity;
import com.tormeria.feature.aimusic.ui.search.AiMusicSearchActivity;
import com.tormeria.feature.aimusic.ui.styledetail.AiMusicStyleDetailActivity;

import java.util.Map;

/**
 * The AI music screens' routes, in the form of the generated tables: the app navigates to these
 * paths (AiMusicNav, PagePath) but no table named the group. /aimusic/home is the feed that
 * AiMusicNav.openFeed and openFeedResume open with its queue or resume flag.
 */
public class ARouter$$Group$$aimusic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/aimusic/artist", RouteMeta.build(RouteType.ACTIVITY, AiMusicArtistActivity.class, "/aimusic/artist", "aimusic", null, -1, -2147483648));
    atlas.put("/aimusic/home", RouteMeta.build(RouteType.ACTIVITY, AiMusicFeedActivity.class, "/aimusic/home", "aimusic", null, -1, -2147483648));
    atlas.put("/aimusic/player", RouteMeta.build(RouteType.ACTIVITY, AiMusicPlayerActivity.class, "/aimusic/player", "aimusic", null, -1, -2147483648));
    atlas.put("/aimusic/search", RouteMeta.build(RouteType.ACTIVITY, AiMusicSearchActivity.class, "/aimusic/search", "aimusic", null, -1, -2147483648));
    atlas.put("/aimusic/styleDetail", RouteMeta.build(RouteType.ACTIVITY, AiMusicStyleDetailActivity.class, "/aimusic/styledetail", "aimusic", null, -1, -2147483648));
  }
}
