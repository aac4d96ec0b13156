/*
 * Copies route arguments from NewsLiveDetailActivity's launch intent into its fields when ARouter
 * injects it. The docId field keeps its current value when the extra is missing. The itemJson
 * field is replaced only when the extras contain an item key holding a non-null string.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Autowired injector that ARouter looks up by name for NewsLiveDetailActivity
class `NewsLiveDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws IllegalStateException, because the fields are set directly
        // on the activity.
        val activity = target as? NewsLiveDetailActivity
            ?: throw IllegalStateException("The target that needs to be injected must be NewsLiveDetailActivity, please check your code!")

        // Inject docId (Long type)
        activity.docId = activity.intent?.extras?.getLong("docId", activity.docId) ?: activity.docId

        // Inject item (String JSON)
        activity.intent?.extras?.let { bundle ->
            if (bundle.containsKey("item")) {
                bundle.getString("item")?.let { activity.itemJson = it }
            }
        }
    }
}
