/*
 * Adds one PROVIDER route, "/course/api" backed by CourseServiceImpl in group "course". The course
 * screens are registered under the separate group "coursepage".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.course.CourseServiceImpl;

import java.util.Map;

public class ARouter$$Group$$course implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/course/api", RouteMeta.build(RouteType.PROVIDER, CourseServiceImpl.class, "/course/api", "course", null, -1, Integer.MIN_VALUE));
  }
}
