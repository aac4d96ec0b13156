/*
 * Registers ARouterRegister as a provider at /service/json; ARouter$$Providers$$app lists the same
 * route under the SerializationService interface name.
 */
package com.alibaba.android.arouter.routes;

import cn.cylemex.dcy.base.router.ARouterRegister;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group service, in the form arouter-compiler writes. */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER means the class is obtained as a service instead of started as an activity; it
    // declares no parameters.
    atlas.put("/service/json", RouteMeta.build(RouteType.PROVIDER, ARouterRegister.class, "/service/json", "service", null, -1, -2147483648));
  }
}
