/*
 * Copies the "list_type" and "title" string extras of the launching intent into a
 * MineListActivity's listType and pageTitle. Each is read in its own guarded block, so one may be
 * set while the other keeps its default.
 */
package cn.cylemex.news.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `MineListActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: MineListActivity = target as? MineListActivity ?:
        throw IllegalStateException("The target that needs to be injected must be MineListActivity, please check your code!")
    val intent: Intent? = substitute.getIntent()
    if (intent != null) {
      val extras: Bundle? = intent.getExtras()
      if (extras != null && extras.containsKey("list_type")) {
        // containsKey alone is not enough: a key mapped to null makes getString return null, and
        // the elvis then keeps the current value.
        substitute.listType = extras.getString("list_type") ?: substitute.listType
      }
    }
    val titleIntent: Intent? = substitute.getIntent()
    if (titleIntent != null) {
      val extras: Bundle? = titleIntent.getExtras()
      if (extras != null && extras.containsKey("title")) {
        substitute.pageTitle = extras.getString("title") ?: substitute.pageTitle
      }
    }
  }
}
