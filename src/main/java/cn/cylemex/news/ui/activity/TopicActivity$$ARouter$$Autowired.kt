/*
 * Fills a TopicActivity from its launch extras. "id" becomes topicId through getLong, which keeps
 * the field's current value when the key is absent. "title" replaces topicTitle only when the key
 * exists and holds a non-null string. A target of any other type throws IllegalStateException.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `TopicActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? TopicActivity
      ?: throw IllegalStateException(
      "The target that needs to be injected must be TopicActivity, please check your code!")
    substitute.intent?.extras?.let { extras ->
      substitute.topicId = extras.getLong("id", substitute.topicId)
    }
    substitute.intent?.extras?.let { extras ->
      if (extras.containsKey("title")) {
        extras.getString("title")?.let { substitute.topicTitle = it }
      }
    }
  }
}
