/*
 * Copies launch extras from a ReportListActivity's intent into its four @Autowired fields when
 * ARouter injects it. Each field keeps its current value, which is its Kotlin default, when the
 * intent has no extras or lacks that key. The Activity can therefore read all four fields after
 * injection.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by name ("<target>$$ARouter$$Autowired")
class `ReportListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, null included, fails here before a field is touched.
        val substitute = target as? ReportListActivity
            ?: throw IllegalStateException("The target that needs to be injected must be ReportListActivity, please check your code!")

        substitute.type = substitute.intent?.extras?.getInt("type", substitute.type) ?: substitute.type
 substitute.title = substitute.intent?.extras?.takeIf { it.containsKey("title") }?.let { it.getString("title") ?: substitute.title } ?: substitute.title
 substitute.showMyTab = substitute.intent?.extras?.getBoolean("showMyTab", substitute.showMyTab) ?: substitute.showMyTab
 substitute.categoryData = substitute.intent?.extras?.takeIf { it.containsKey("categoryData") }?.let { it.getString("categoryData") ?: substitute.categoryData } ?: substitute.categoryData
    }
}
