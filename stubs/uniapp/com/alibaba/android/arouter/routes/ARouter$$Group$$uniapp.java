// Stand-in (uni-app runtime, stubs/uniapp): the routes of group uniapp, its two providers, in the form arouter-compiler writes.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;
import stubuniapp.UniAppInitializer;
import stubuniapp.UniAppRouter;

public class ARouter$$Group$$uniapp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/uniapp/router", RouteMeta.build(RouteType.PROVIDER, UniAppRouter.class, "/uniapp/router", "uniapp", null, -1, -2147483648));
    atlas.put("/uniapp/initializer", RouteMeta.build(RouteType.PROVIDER, UniAppInitializer.class, "/uniapp/initializer", "uniapp", null, -1, -2147483648));
  }
}
