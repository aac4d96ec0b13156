package cn.cylemex.news.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.di.AppBaseModule
import com.alibaba.android.arouter.facade.Postcard
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** The stand-in server behind the app's settings, online, with the user of [phone] signed in (none if null). */
fun serverFor(phone: String? = null): StubServer = startStandInServer().also { server ->
    allowNetwork(app)
    AppBaseModule.provideTokenRepository(app).token = phone?.let(server::tokenFor)
    AccountManager.setLoggedIn(phone != null)
}

/** Runs the main looper, its clock going, until [done]. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The activity that the app started last, once ARouter (whose interceptors run on its own threads) has started it. */
fun startedActivity(): Intent {
    var started: Intent? = null
    idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }
    return started!!
}

/** Navigates as the app's callers do and launches what ARouter started. */
fun openRoute(postcard: Postcard): ActivityScenario<Activity> {
    postcard.navigation()
    return ActivityScenario.launch(startedActivity())
}

/** Waits until the activity has finished itself. */
fun awaitFinish(scenario: ActivityScenario<out Activity>) = idleUntil {
    scenario.state == Lifecycle.State.DESTROYED || run { var f = false; scenario.onActivity { f = it.isFinishing }; f }
}
