package cn.cylemex.dcy.base.router

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService

/**
 * ARouter 序列化服务注册
 */
@Route(path = "/service/json")
class ARouterRegister : SerializationService by ARouterSerializationService()
