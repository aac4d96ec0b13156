/*
 * Registers the photo browser activity under group main, which ARouter$$Root$$app maps to this
 * class, so a path beginning /main/ resolves here.
 */
package com.alibaba.android.arouter.routes;

import cn.cylemex.dcy.base.ui.PhotoBrowseActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group main, in the form arouter-compiler writes (8 = String, 9 = Serializable). */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares three String extras and one Serializable extra named list; the path's first segment
    // matches the group argument main.
    atlas.put("/main/photo_browse_page", RouteMeta.build(RouteType.ACTIVITY, PhotoBrowseActivity.class, "/main/photo_browse_page", "main", new java.util.HashMap<String, Integer>(){{put("current_url", 8); put("image_list_json", 8); put("list", 9); put("title", 8); }}, -1, -2147483648));
  }
}
