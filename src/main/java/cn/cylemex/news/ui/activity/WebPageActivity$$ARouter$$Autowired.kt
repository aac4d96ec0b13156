/*
 * Copies the "title", "url" and "thumb" intent extras into a WebPageActivity's fields. inject
 * first looks up a SerializationService through ARouter, then casts the target and throws
 * IllegalStateException for any other type.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WebPageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? WebPageActivity ?: throw IllegalStateException("The target that needs to be injected must be WebPageActivity, please check your code!")
    // A missing extras bundle, a missing key or a null value all fall through the elvis to the
    // field's current value. For example, extras holding only "url" -> "a" set url to "a" and
    // leave title and thumb unchanged.
    substitute.title = substitute.intent?.extras?.let {
      if(it.containsKey("title")) {
        it.getString("title")
      } else {
        null
      }
    } ?: substitute.title
    substitute.url = substitute.intent?.extras?.let {
      if(it.containsKey("url")) {
        it.getString("url")
      } else {
        null
      }
    } ?: substitute.url
    substitute.thumb = substitute.intent?.extras?.let {
      if(it.containsKey("thumb")) {
        it.getString("thumb")
      } else {
        null
      }
    } ?: substitute.thumb
  }
}
