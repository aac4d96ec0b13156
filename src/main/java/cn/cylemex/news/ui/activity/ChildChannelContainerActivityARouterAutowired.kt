/*
 * Fills ChildChannelContainerActivity's routed fields from its intent extras when ARouter.inject
 * is called on it.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the intent extras "pid", "title" and "show_title" into ChildChannelContainerActivity. */
class `ChildChannelContainerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A target of any other type is rejected with IllegalStateException rather than skipped.
    val substitute = target as? ChildChannelContainerActivity
      ?: throw IllegalStateException("The target that needs to be injected must be ChildChannelContainerActivity, please check your code!")
    // Each read falls back to the field's current value, so a missing intent, bundle or key keeps
    // the default. For example, with no "pid" extra, pid stays 0.
    substitute.pid = substitute.intent?.extras?.getLong("pid", substitute.pid) ?: substitute.pid
    // title is copied only when its key exists, and a key mapped to null also keeps the old title.
    if (null != substitute.intent && substitute.intent.extras?.containsKey("title") == true) {
      substitute.title = substitute.intent.extras?.getString("title") ?: substitute.title
    }
    substitute.showTitle = substitute.intent?.extras?.getBoolean("show_title", substitute.showTitle) ?: substitute.showTitle
  }
}
