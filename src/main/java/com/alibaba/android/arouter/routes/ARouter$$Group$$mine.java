package com.alibaba.android.arouter.routes;

import cn.cylemex.news.ui.activity.MineListActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group mine, in the form arouter-compiler writes (parameter types: 0 boolean, 3 int, 4 long, 8 String, 9 Serializable, 10 Parcelable). */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/read_history", RouteMeta.build(RouteType.ACTIVITY, MineListActivity.class, "/mine/read_history", "mine", new java.util.HashMap<String, Integer>(){{put("list_type", 8); put("title", 8); }}, -1, -2147483648));
  }
}
