/*
 * Fills PhotoBrowseActivity's injectable fields from the extras of its launching Intent when
 * ARouter inject is called on it. Each key is read only if the bundle contains it. A key that is
 * present but holds null leaves the field's existing value in place.
 */
package cn.cylemex.dcy.base.ui

import android.content.Intent
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PhotoBrowseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type fails with IllegalStateException instead of being skipped.
        var substitute: PhotoBrowseActivity = target as? PhotoBrowseActivity ?: throw IllegalStateException("The target that needs to be injected must be PhotoBrowseActivity, please check your code!")
        val intent : Intent? = substitute.getIntent()
        intent?.getExtras()?.let { bundle ->
            if (bundle.containsKey("image_list_json")) {
                substitute.imageListJson = bundle.getString("image_list_json")
                        ?: substitute.imageListJson
            }
        }
        val intent2 : Intent? = substitute.getIntent()
        intent2?.getExtras()?.let { bundle ->
            if (bundle.containsKey("title")) {
                substitute.title = bundle.getString("title")
                        ?: substitute.title
            }
        }
        val intent3 : Intent? = substitute.getIntent()
        intent3?.getExtras()?.let { bundle ->
            if (bundle.containsKey("current_url")) {
                substitute.currentUrl = bundle.getString("current_url")
                        ?: substitute.currentUrl
            }
            // The list extra has to be stored as a String ArrayList, because it is read with
            // getStringArrayList.
            if (bundle.containsKey("list")) {
                substitute.imageList = bundle.getStringArrayList("list") ?: substitute.imageList
            }
        }
    }
}
