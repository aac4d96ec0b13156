package cn.cylemex.news.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.news.data.repository.CaiShiRepository
import cn.cylemex.news.data.repository.LiveRepository
import cn.cylemex.news.data.repository.NewsDetailRepository
import cn.cylemex.news.data.repository.NewsHomeRepository
import cn.cylemex.news.data.repository.NewsListRepository
import cn.cylemex.news.data.repository.TravelRepository
import cn.cylemex.news.di.NewsModule
import cn.cylemex.news.ui.viewmodel.CaiShiViewModel
import cn.cylemex.news.ui.viewmodel.ChildChannelViewModel
import cn.cylemex.news.ui.viewmodel.LiveViewModel
import cn.cylemex.news.ui.viewmodel.NewHomeViewModel
import cn.cylemex.news.ui.viewmodel.NewListViewModel
import cn.cylemex.news.ui.viewmodel.TravelViewModel
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel
import cn.cylemex.theme.DcyComposeProjectTheme
import com.alibaba.android.arouter.launcher.ARouter
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import com.blankj.utilcode.util.Utils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * The news screens' view models, made as the checked-in Hilt component makes them
 * (DaggerApp_HiltComponents_SingletonC), over the app's Retrofit and Room cache against the
 * stand-in server; hiltViewModel() takes them from this owner's default factory.
 */
class NewsScreenHost : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    val server: StubServer
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0, null)
        System.setProperty("cylemex.baseUrl", server.baseUrl())
        System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        Utils.init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        NetworkStateManager.init(app)
        ARouter.init(app)
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, NewsTestActivity::class.java))
    }

    /** Shows [content] in a [NewsTestActivity] whose view models come from this host. */
    fun show(content: @Composable () -> Unit): ActivityScenario<NewsTestActivity> =
        ActivityScenario.launch(NewsTestActivity::class.java).onActivity {
            it.setContent {
                CompositionLocalProvider(LocalViewModelStoreOwner provides this) { DcyComposeProjectTheme { content() } }
            }
        }

    private val appInfo = AppBaseModule.provideAppInfoManager(app)
    private val retrofit = NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient(
            AppBaseModule.provideTokenRepository(app), AppBaseModule.providerAuthInterceptor(), appInfo,
            AppBaseModule.provideAppConfig(AppBaseModule.provideAppConfigurationLoader(app))
        )
    )
    private val newsApi = NewsModule.provideNewsApi(retrofit)
    private val dao = NewsModule.provideNewsCacheDao(NewsModule.provideNewsCacheDatabase(app))
    private val styleConfig = NewsModule.provideNewsStyleConfigDataSource(app)
    private fun homeRepo() = NewsHomeRepository(newsApi, appInfo, dao)
    private fun listRepo() = NewsListRepository(newsApi, appInfo, dao)

    override val viewModelStore = ViewModelStore()
    override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            NewHomeViewModel::class.java -> NewHomeViewModel(appInfo, homeRepo(), styleConfig)
            NewListViewModel::class.java -> NewListViewModel(listRepo())
            ChildChannelViewModel::class.java -> ChildChannelViewModel(homeRepo())
            CaiShiViewModel::class.java -> CaiShiViewModel(CaiShiRepository(newsApi, appInfo))
            TravelViewModel::class.java -> TravelViewModel(TravelRepository(newsApi, appInfo), appInfo)
            WanShanHomeViewModel::class.java -> WanShanHomeViewModel(listRepo(), homeRepo(), appInfo)
            WanShanTabStateViewModel::class.java -> WanShanTabStateViewModel()
            LiveViewModel::class.java -> LiveViewModel(
                LiveRepository(NewsModule.provideLiveApi(retrofit)), NewsDetailRepository(newsApi, appInfo)
            )
            else -> throw IllegalArgumentException(modelClass.name)
        } as T
    }
}

/**
 * hiltViewModel() asks the activity's component which view models Hilt makes; this one answers
 * "none", so every view model comes from [NewsScreenHost]'s factory.
 */
class NewsTestActivity : ComponentActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(GeneratedComponent::class.java, Class.forName("dagger.hilt.android.internal.lifecycle.HiltViewModelFactory\$ActivityCreatorEntryPoint"))
    ) { _, method, _ -> if (method.name == "getViewModelKeys") emptyMap<Class<*>, Boolean>() else null }
}
