package com.alibaba.android.arouter.routes;

import cn.cylemex.dcy.base.router.ARouterRegister;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter providers of module app, by the service interface they serve, in the form arouter-compiler writes. */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, ARouterRegister.class, "/service/json", "service", null, -1, -2147483648));
  }
}
