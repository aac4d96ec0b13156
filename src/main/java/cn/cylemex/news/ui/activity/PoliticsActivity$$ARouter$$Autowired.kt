/*
 * Copies the launch Intent's extras into the matching fields of a PoliticsActivity when the
 * activity calls ARouter's inject during onCreate. Each key is read on its own, and a missing key
 * or missing extras Bundle leaves that field at its declared default.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PoliticsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws an IllegalStateException with this message, so nothing is
        // injected into the wrong class.
        val substitute = target as? PoliticsActivity ?: error("The target that needs to be injected must be PoliticsActivity, please check your code!")
        substitute.run {
            intent?.extras.let { it?.run { if (containsKey("title")) getString("title")?.let { value -> substitute.title = value } } }
            // The current field value is passed as the default, so when "showMyTab" is absent the
            // field keeps false.
            intent?.extras.let { it?.run { showMyTab = getBoolean("showMyTab", showMyTab) } }
            intent?.extras.let { it?.run { if (containsKey("categoryData")) getString("categoryData")?.let { value -> substitute.categoryData = value } } }
            intent?.extras.let { it?.run { if (containsKey("publishButtonImageUrl")) getString("publishButtonImageUrl")?.let { value -> substitute.publishButtonImageUrl = value } } }
        }
    }
}
