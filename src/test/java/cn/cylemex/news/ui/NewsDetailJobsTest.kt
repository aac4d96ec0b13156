package cn.cylemex.news.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AccountManager
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.repository.ArticleReportRepository
import cn.cylemex.news.data.repository.NewsCommentRepository
import cn.cylemex.news.data.repository.NewsDetailRepository
import cn.cylemex.news.data.repository.NewsListRepository
import cn.cylemex.news.data.repository.NewsOperationRepository
import cn.cylemex.news.di.NewsModule
import cn.cylemex.news.ui.activity.TopicDetailPage
import cn.cylemex.news.ui.screen.ArticleReportScreen
import cn.cylemex.news.ui.screen.NewsLiveDetailScreen
import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel
import cn.cylemex.news.ui.viewmodel.NewListViewModel
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
import cn.cylemex.theme.DcyComposeProjectTheme
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer
import unnamed.NormalContentScreen

/** The news detail area's jobs, each on its real screen and view models against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NewsDetailJobsTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private lateinit var tokens: TokenRepository
    private lateinit var owner: ViewModelStoreOwner

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start(0, null)
        System.setProperty("cylemex.baseUrl", server.baseUrl())
        System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(ctx)
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        NetworkStateManager.init(ctx)
        tokens = AppBaseModule.provideTokenRepository(ctx)
        val appInfo: AppInfoDataSource = AppBaseModule.provideAppInfoManager(ctx).apply { deviceId = "detail-test" }
        val config = AppBaseModule.provideAppConfig(AppBaseModule.provideAppConfigurationLoader(ctx))
        val api: NewsApi = NewsModule.provideNewsApi(NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(tokens, AppBaseModule.providerAuthInterceptor(), appInfo, config)))
        val dao = NewsModule.provideNewsCacheDao(NewsModule.provideNewsCacheDatabase(ctx))
        // The view models as the app's Hilt component builds them, put in the store under the keys
        // that hiltViewModel() looks them up by.
        val store = ViewModelStore()
        fun put(vm: ViewModel, key: String? = null) =
            store.put(key ?: "androidx.lifecycle.ViewModelProvider.DefaultKey:" + vm.javaClass.canonicalName, vm)
        put(NewsDetailViewModel(NewsDetailRepository(api, appInfo), NewsOperationRepository(api, appInfo)))
        put(NewsCommentViewModel(NewsCommentRepository(api, appInfo)))
        put(VideoPlayerViewModel())
        put(VideoPlayerViewModel(), "html_video")
        put(ArticleReportViewModel(ArticleReportRepository(api)))
        for (tag in listOf("9101", "9102")) put(NewListViewModel(NewsListRepository(api, appInfo, dao)), tag)
        owner = object : ViewModelStoreOwner { override val viewModelStore = store }
    }

    @After
    fun tearDown() {
        AccountManager.logout()
        server.close()
    }

    private fun show(content: @Composable () -> Unit) = compose.setContent {
        CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { DcyComposeProjectTheme { content() } }
    }

    /** Runs the main looper too, where the view models' coroutines resume after a call. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun webViews(v: View = compose.activity.window.decorView): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun login() {
        tokens.token = server.tokenFor("13800000001")
        AccountManager.setLoggedIn(true)
    }

    @Test
    fun articleShowsTitleAndBody() {
        show { NormalContentScreen(docId = 1001) }
        waitForText("数博会在贵阳开幕")
        waitFor { webViews().isNotEmpty() }
        val html = shadowOf(webViews().first()).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("数智未来"))
    }

    @Test
    fun postedCommentShowsInTheListWhenTheArticleOpensAgain() {
        login()
        var opened by mutableIntStateOf(1)
        show { key(opened) { NormalContentScreen(docId = 1001) } }
        waitForText("期待今年的新技术")
        compose.onNodeWithText("写评论").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("开幕式很精彩")
        compose.onNodeWithText("发表").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "评论成功，请耐心等待审核！" }
        opened++
        waitForText("开幕式很精彩")
    }

    @Test
    fun likeIsCounted() {
        login()
        show { NormalContentScreen(docId = 1001) }
        waitForText("数博会在贵阳开幕")
        compose.onNodeWithContentDescription("Like").performClick()
        waitFor {
            compose.onAllNodes(hasContentDescription("Like") and hasText("1")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun liveNewsShowsItsTitleAndLiveState() {
        show { NewsLiveDetailScreen(newsId = 1051, liveAttributeInfo = null, onBackClick = {}) }
        waitForText("直播预告｜数博会高峰对话")
        waitForText("直播未开始")
    }

    @Test
    fun topicShowsItsTabsAndNews() {
        show { TopicDetailPage(topicId = 9001, title = "2024 数博会专题", onBack = {}) }
        waitForText("现场图集")
        waitForText("直播预告｜数博会高峰对话")
    }

    @Test
    fun articleReportIsSentAndAcknowledged() {
        login()
        var done = false
        show { ArticleReportScreen(articleId = 1001, onBack = {}, onSubmitSuccess = { done = true }) }
        waitForText("色情低俗")
        compose.onNodeWithText("色情低俗").performClick()
        compose.onNodeWithText("提交").performScrollTo().performClick()
        waitFor { done }
        assertEquals("举报已提交，请耐心等待处理结果！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun articleReportWithoutReasonIsRefused() {
        login()
        var done = false
        show { ArticleReportScreen(articleId = 1001, onBack = {}, onSubmitSuccess = { done = true }) }
        waitForText("色情低俗")
        compose.onNodeWithText("提交").performScrollTo().performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "请选择举报理由" }
        assertFalse(done)
    }
}
