// Stand-in (uni-app runtime, stubs/uniapp): the route root of its module, in the form arouter-compiler writes and ARouter.init loads.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

public class ARouter$$Root$$uniapp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("uniapp", ARouter$$Group$$uniapp.class);
  }
}
