// Stand-in (volunteer live and meeting module, stubs/volunteer): the route root of its module, in the form arouter-compiler writes and ARouter.init loads.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

public class ARouter$$Root$$volunteer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("VOLUNTEER_LIVE", ARouter$$Group$$VOLUNTEER_LIVE.class);
  }
}
