/*
 * Copies a MyReportActivity's launching intent extras "type" and "title" into its fields when
 * ARouter injection runs. Each field is read from the intent's extras bundle. When the intent or
 * its bundle is null, the field keeps its default.
 */
package cn.cylemex.news.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyReportActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target, null included, fails with an exception instead of being skipped.
        val substitute = target as? MyReportActivity
            ?: throw IllegalStateException("The target that needs to be injected must be MyReportActivity, please check your code!")
        val intent: Intent? = substitute.intent
        if (intent != null) {
            val bundle: Bundle? = intent.extras
            if (bundle != null) {
                // The menu config puts "type" as a String ("2"); an Int extra is read as well. A
                // missing or unparsable extra keeps 1.
                substitute.type = bundle.getString("type")?.toIntOrNull() ?: bundle.getInt("type", substitute.type)
            }
        }
        val titleIntent: Intent? = substitute.intent
        if (titleIntent != null) {
            val titleBundle: Bundle? = titleIntent.extras
            // The title changes only when the key is present and holds a non-null String, so an
            // absent key or a null value keeps the default.
            if (titleBundle != null && titleBundle.containsKey("title")) {
                titleBundle.getString("title")?.let { substitute.title = it }
            }
        }
    }
}
