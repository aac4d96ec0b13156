package com.alibaba.android.arouter.routes;

import cn.cylemex.news.ui.activity.LiveChannelDetailActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group live, in the form arouter-compiler writes (parameter types: 0 boolean, 3 int, 4 long, 8 String, 9 Serializable, 10 Parcelable). */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/channel/detail", RouteMeta.build(RouteType.ACTIVITY, LiveChannelDetailActivity.class, "/live/channel/detail", "live", new java.util.HashMap<String, Integer>(){{put("liveRoomId", 4); }}, -1, -2147483648));
  }
}
