/*
 * Fills ArticleReportActivity's articleId from its launching intent when ARouter.inject is called
 * on that activity. A target of any other type throws IllegalStateException. A missing intent,
 * missing extras or absent key leaves the field's current value, 0 by default, untouched.
 */
package cn.cylemex.news.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleReportActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? ArticleReportActivity
      ?: throw IllegalStateException("The target that needs to be injected must be ArticleReportActivity, please check your code!")
    val intent = substitute.intent
    if (intent != null) {
      val extras = intent.extras
      if (extras != null) {
        substitute.articleId = extras.getLong("articleId", substitute.articleId)
      }
    }
  }
}
