/*
 * Implements ARouter's SerializationService by passing every conversion to one Gson instance.
 * json2Object and parseObject read a string into a Class or a reflective Type, object2Json writes
 * any object, and init does nothing.
 */
package cn.cylemex.dcy.base.router

import android.content.Context
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * ARouter 序列化服务实现（使用 Gson）
 */
class ARouterSerializationService : SerializationService {
    
    private val gson = Gson()
    
    override fun init(context: Context?) {
        // Gson 无需初始化
    }
    
    override fun <T> json2Object(input: String?, clazz: Class<T>?): T? {
        return gson.fromJson(input, clazz)
    }
    
    override fun object2Json(instance: Any?): String {
        return gson.toJson(instance)
    }
    
    override fun <T> parseObject(input: String?, type: Type?): T? {
        return gson.fromJson(input, type)
    }
}
