/*
 * Maps the "/coursePage/" keys to activity classes. Each is wrapped in a RouteMeta with route type
 * ACTIVITY, no parameter-type map, priority -1 and extra value Integer.MIN_VALUE. loadInto only
 * adds to the map the router passes in, and Map.put replaces any earlier entry under the same key.
 * The provider for this area is in the separate "course" group, so the two groups are loaded
 * independently.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tormeria.feature.course.activity.CourseListActivity;
import com.tormeria.feature.course.activity.CourseSportShareActivity;
import com.tormeria.feature.course.activity.CourseTrainListActivity;
import com.tormeria.feature.course.activity.CreatePhysicalStatusActivity;
import com.tormeria.feature.course.activity.CustomCourseActivity;
import com.tormeria.feature.course.activity.RunCourseListActivity;
import com.tormeria.feature.course.activity.TrainPlanTemplateActivity;
import com.tormeria.feature.course.activity.TrainVideoActivity;
import com.tormeria.feature.course.newui.activity.CourseMainActivity;
import com.tormeria.feature.course.newui.activity.TrainingPlanActivity;

import java.util.Map;

/**
 * All ten routes are activities; the keys are camel case, while the stored paths and the group
 * "coursepage" are lower case.
 */
public class ARouter$$Group$$coursePage implements IRouteGroup {
  /**
   * The map must not be null, or the first put throws NullPointerException and no route is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/coursePage/customRunCourse", RouteMeta.build(RouteType.ACTIVITY, CustomCourseActivity.class, "/coursepage/customruncourse", "coursepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/coursePage/list", RouteMeta.build(RouteType.ACTIVITY, CourseListActivity.class, "/coursepage/list", "coursepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/coursePage/physicalStatus", RouteMeta.build(RouteType.ACTIVITY, CreatePhysicalStatusActivity.class, "/coursepage/physicalstatus", "coursepage", null, -1, Integer.MIN_VALUE));
    // Distinct from "/coursePage/customRunCourse" above, which opens CustomCourseActivity.
    atlas.put("/coursePage/runCourseList", RouteMeta.build(RouteType.ACTIVITY, RunCourseListActivity.class, "/coursepage/runcourselist", "coursepage", null, -1, Integer.MIN_VALUE));
    // Key "/coursePage/trainDetail" opens CourseSportShareActivity; callers reach it only through
    // this key string.
    atlas.put("/coursePage/trainDetail", RouteMeta.build(RouteType.ACTIVITY, CourseSportShareActivity.class, "/coursepage/traindetail", "coursepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/coursePage/trainList", RouteMeta.build(RouteType.ACTIVITY, CourseTrainListActivity.class, "/coursepage/trainlist", "coursepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/coursePage/trainPlanTemplate", RouteMeta.build(RouteType.ACTIVITY, TrainPlanTemplateActivity.class, "/coursepage/trainplantemplate", "coursepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/coursePage/trainVideo", RouteMeta.build(RouteType.ACTIVITY, TrainVideoActivity.class, "/coursepage/trainvideo", "coursepage", null, -1, Integer.MIN_VALUE));
    // The last two keys, home and planHome, come after the alphabetical run above; their position
    // has no effect on keyed lookups.
    atlas.put("/coursePage/home", RouteMeta.build(RouteType.ACTIVITY, CourseMainActivity.class, "/coursepage/home", "coursepage", null, -1, Integer.MIN_VALUE));
    // Stored path "/coursepage/planhome" drops both capitals of the key.
    atlas.put("/coursePage/planHome", RouteMeta.build(RouteType.ACTIVITY, TrainingPlanActivity.class, "/coursepage/planhome", "coursepage", null, -1, Integer.MIN_VALUE));
  }
}
