/*
 * Copies the "liveRoomId" long extra from the launching intent into a LiveChannelDetailActivity's
 * field; a target of any other type raises IllegalStateException.
 */
package cn.cylemex.news.ui.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `LiveChannelDetailActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: LiveChannelDetailActivity = target as?
        LiveChannelDetailActivity ?:
        throw IllegalStateException("The target that needs to be injected must be LiveChannelDetailActivity, please check your code!")
    val intent: Intent? = substitute.getIntent()
    if (intent != null) {
      val extras: Bundle? = intent.getExtras()
      if (extras != null) {
        // The field's current value serves as the fallback, so a missing intent, extras bundle or
        // key leaves it unchanged, typically 0L; an extra liveRoomId=7 sets it to 7.
        substitute.liveRoomId = extras.getLong("liveRoomId", substitute.liveRoomId)
      }
    }
  }
}
