/*
 * Copies the Parcelable NewsChannelEntity stored under the "channel" extra into
 * ChannelListActivity.channel when ARouter.inject runs on that activity. Any other target type
 * throws IllegalStateException. A null intent or absent extra skips the assignment, so channel
 * stays null and the activity closes itself.
 */
package cn.cylemex.news.ui.activity

import cn.cylemex.news.data.module.NewsChannelEntity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChannelListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as? ChannelListActivity
      ?: throw IllegalStateException("The target that needs to be injected must be ChannelListActivity, please check your code!")
    val intent = substitute.intent
    if (intent != null) {
      val parcelableExtra = intent.getParcelableExtra<NewsChannelEntity>("channel")
      if (parcelableExtra != null) {
        substitute.channel = parcelableExtra
      }
    }
  }
}
