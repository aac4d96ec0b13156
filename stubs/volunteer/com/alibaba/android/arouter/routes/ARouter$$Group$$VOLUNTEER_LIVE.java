// Stand-in (volunteer live and meeting module, stubs/volunteer): the routes of group VOLUNTEER_LIVE, its two pages, in the form arouter-compiler writes.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;
import stubvolunteer.VolunteerPage;

public class ARouter$$Group$$VOLUNTEER_LIVE implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/VOLUNTEER_LIVE/LIVE", RouteMeta.build(RouteType.ACTIVITY, VolunteerPage.class, "/VOLUNTEER_LIVE/LIVE", "VOLUNTEER_LIVE", null, -1, -2147483648));
    atlas.put("/VOLUNTEER_LIVE/VOLUNTEER_MEETING", RouteMeta.build(RouteType.ACTIVITY, VolunteerPage.Meeting.class, "/VOLUNTEER_LIVE/VOLUNTEER_MEETING", "VOLUNTEER_LIVE", null, -1, -2147483648));
  }
}
