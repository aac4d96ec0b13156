/*
 * Copies launch extras into a ShortVideoListActivity: a non-null "first" string goes to
 * firstItemString, and "channelId" goes to mChannelId. A target of any other type throws
 * IllegalStateException.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ShortVideoListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? ShortVideoListActivity
      ?: throw IllegalStateException(
      "The target that needs to be injected must be ShortVideoListActivity, please check your code!")
    substitute.intent?.extras?.let { extras ->
      if (extras.containsKey("first")) {
        extras.getString("first")?.let { substitute.firstItemString = it }
      }
    }
    // getLong falls back to the field's current value, so a missing "channelId" leaves mChannelId
    // unchanged (0 by default).
    substitute.intent?.extras?.let { extras ->
      substitute.mChannelId = extras.getLong("channelId", substitute.mChannelId)
    }
  }
}
