/*
 * Fills a PublishActivity's fields from the launch Intent's extras when the activity calls
 * ARouter's inject. Plain string and int keys are read straight from the Bundle. "politicsId"
 * arrives as a serialized string and is turned back into an ArrayList through ARouter's
 * SerializationService, which is looked up on every inject call.
 */
package cn.cylemex.news.ui.activity

import android.util.Log
import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import java.lang.reflect.Type
import com.alibaba.android.arouter.launcher.ARouter

class `PublishActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as? PublishActivity ?: error("The target that needs to be injected must be PublishActivity, please check your code!")
        substitute.run {
            substitute.run {
                intent?.extras.let { it?.run { if (containsKey("title")) getString("title")?.let { value -> substitute.title = value } } }
                // When "pushType" is missing, the field's own value (1) comes back as the default.
                intent?.extras.let { it?.run { pushType = getInt("pushType", pushType) } }
                // The error is logged only when no SerializationService is registered. When one
                // exists, this block yields Unit, so the log branch is skipped.
                serializationService?.run {
                    val arrayTypeParam0 = intent?.extras?.getString("politicsId")
                    // A missing or empty "politicsId" string skips parsing and leaves the field
                    // null.
                    if (!arrayTypeParam0.isNullOrEmpty()) {
                        // The anonymous TypeWrapper keeps the generic type ArrayList<String> at
                        // runtime, so the service gets the element type as well as the raw list
                        // class.
                        object : TypeWrapper<ArrayList<String>>() {}.type.let { type: Type ->
                            parseObject<ArrayList<String>>(
                                arrayTypeParam0, type
                            )
                        }?.let { value -> politicsId = value }
                    }
                } ?: Log.e(
                    "ARouter::",
                    "You want automatic inject the field 'politicsId' in class 'PublishActivity', then you should implement 'SerializationService' to support object auto inject!"
                )
                intent?.extras.let { it?.run { if (containsKey("politicsTitle")) getString("politicsTitle")?.let { value -> substitute.politicsTitle = value } } }
            }
        }
    }
}
