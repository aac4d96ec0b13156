/*
 * Copies route arguments from NewsDetailActivity's launch intent into its fields when ARouter
 * injects it. The docId value is read as a Long, using the field's current value as the default.
 * The mediaType value is taken only when the serializable extra is a MediaTypeEnum, so any other
 * value leaves the field unchanged.
 */
package cn.cylemex.news.ui.activity

import cn.cylemex.news.ui.model.MediaTypeEnum
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Autowired injector that ARouter looks up by name for NewsDetailActivity
class `NewsDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws, because both fields are assigned directly on the activity.
        val activity = target as? NewsDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be NewsDetailActivity, please check your code!")

        // Inject docId (Long type)
        activity.docId = activity.intent?.extras?.getLong("docId", activity.docId) ?: activity.docId

        // Inject mediaType (MediaTypeEnum object)
        activity.intent?.getSerializableExtra("mediaType")?.let {
            if (it is MediaTypeEnum) {
                activity.mediaType = it
            }
        }
    }
}
