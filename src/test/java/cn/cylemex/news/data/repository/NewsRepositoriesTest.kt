/*
 * Exercises the news repositories and paging sources against StubServer, using the Retrofit client
 * and Room cache built by the app's module functions. Each test gets a fresh server seeded with
 * the long channel. System properties point the app at that server, the network is marked online,
 * and both cache tables are cleared, so the first calls reach the server. Tests then close the
 * server partway through to see which calls fall back to the cache and which fail.
 */
package cn.cylemex.news.data.repository

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import cn.cylemex.core.data.local.AppInfoDataSource
import cn.cylemex.core.data.repository.TokenRepository
import cn.cylemex.core.di.AppBaseModule
import cn.cylemex.core.di.NetworkModule
import cn.cylemex.core.network.NetworkStateManager
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.local.NewsCacheDao
import cn.cylemex.news.di.NewsModule
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import cn.cylemex.news.ui.model.MineCommentPagingSource
import cn.cylemex.news.ui.model.MineNewsPagingSource
import cn.cylemex.news.ui.model.NewsPagingSource
import cn.cylemex.news.ui.model.ReportPagingSource
import cn.cylemex.news.ui.model.SearchPagingSource
import cn.cylemex.news.ui.model.ShortVideoPagingSource
import cn.cylemex.news.ui.model.TopicNewsPagingSource
import cn.cylemex.news.ui.viewmodel.MineListViewModel
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.Retrofit
import stubkeystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/** The news repositories and paging sources over the app's Retrofit and Room cache, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NewsRepositoriesTest {
    /**
     * All these fields are rebuilt in setUp for every test.
     */
    private lateinit var server: StubServer
    private lateinit var ctx: Application
    private lateinit var tokens: TokenRepository
    private lateinit var appInfo: AppInfoDataSource
    private lateinit var retrofit: Retrofit
    private lateinit var newsApi: NewsApi
    private lateinit var dao: NewsCacheDao

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        System.setProperty("stub.seed", longChannelSeed.path)
        // Port 0 lets the OS pick a free port. The resulting base URL and AES key are published as
        // properties before any module function reads them.
        server = StubServer.start(0, null)
        System.setProperty("cylemex.baseUrl", server.baseUrl())
        System.setProperty("cylemex.aesKey", StubServer.DEFAULT_AES_KEY)
        ctx = ApplicationProvider.getApplicationContext()
        Utils.init(ctx) // what utilcode's own provider does in a merged manifest (LogUtils needs it)
        // The device is online: its network has internet and is validated.
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        // INTERNET and VALIDATED are both set on the active network before
        // NetworkStateManager.init is called.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        NetworkStateManager.init(ctx)
        // Wired as the Hilt component wires them.
        tokens = AppBaseModule.provideTokenRepository(ctx)
        // A fixed device id keeps requests comparable across tests.
        appInfo = AppBaseModule.provideAppInfoManager(ctx).apply { deviceId = "news-test" }
        val config = AppBaseModule.provideAppConfig(AppBaseModule.provideAppConfigurationLoader(ctx))
        retrofit = NetworkModule.provideRetrofit(
            NetworkModule.provideOkHttpClient(tokens, AppBaseModule.providerAuthInterceptor(), appInfo, config)
        )
        newsApi = NewsModule.provideNewsApi(retrofit)
        dao = NewsModule.provideNewsCacheDao(NewsModule.provideNewsCacheDatabase(ctx))
        // With both caches empty, nothing can come from Room until a live call has stored it.
        runBlocking { dao.clearAll(); dao.clearChannelCache() }
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("stub.seed")
    }

    /**
     * Unwraps a NetResult. Success yields its data, and Failure fails the test with an
     * AssertionError that carries the exception.
     */
    private fun <T> NetResult<T>.data(): T = when (this) {
        is NetResult.Success -> data
        is NetResult.Failure -> throw AssertionError(exception)
    }

    @Test
    fun homeChannelsAreCachedInRoomAndReadBackWhenServerIsDown() = runBlocking {
        val repo = NewsHomeRepository(newsApi, appInfo, dao)
        val live = repo.getHomeChannelList(appInfo.deviceId, appInfo.siteId).data()
        val names = (live.orderFixVoList + live.orderVoList).map { it.name }
        assertTrue(names.contains("推荐"))
        server.close()
        // The server is closed, so this result can only come from the channel cache.
        val cached = repo.getHomeChannelList(appInfo.deviceId, appInfo.siteId).data()
        // The cached copy holds the fixed and ordered channels together in orderFixVoList, in live
        // order.
        assertEquals(names, cached.orderFixVoList.map { it.name })
        dao.clearChannelCache()
        // Once the cache is gone and the server is down, the call reports Failure instead of
        // throwing.
        assertTrue(repo.getHomeChannelList(appInfo.deviceId, appInfo.siteId) is NetResult.Failure)
    }

    @Test
    fun newsPageCacheServesFreshPagesAndDropsExpiredOnes() = runBlocking {
        val repo = NewsListRepository(newsApi, appInfo, dao)
        // The same three arguments are used for dao.getCache below, so they form the cache key.
        val live = repo.fetchNewsPage(3, 1, 4).data()
        assertTrue(live.hasMore)
        server.close()
        val cached = repo.fetchNewsPage(3, 1, 4).data()
        assertEquals(live.data.map { it.id }, cached.data.map { it.id })
        assertEquals(live.pages, cached.pages)
        // This ages the entry to 31 minutes, which is now minus 1,860,000 ms. Such an entry must
        // no longer be served.
        val stale = dao.getCache(3, 1, 4)!!.copy(cacheTime = System.currentTimeMillis() - 31 * 60 * 1000L)
        dao.insertOrUpdate(stale)
        assertTrue(repo.fetchNewsPage(3, 1, 4) is NetResult.Failure)
        // The expired read also deletes the row.
        assertEquals(null, dao.getCache(3, 1, 4))
    }

    @Test
    fun likeAndCommentArePostedAndReadBack() = runBlocking {
        val docId = 1001L
        val detail = NewsDetailRepository(newsApi, appInfo)
        // No token is set yet, so the like is made without a login.
        assertEquals(0, detail.getNewsDetail(docId).data().userLikeType)
        NewsOperationRepository(newsApi, appInfo).likeOperation(docId).data()
        assertEquals(1, detail.getNewsDetail(docId).data().userLikeType)

        // Commenting uses a token the server issued for this account.
        tokens.token = server.tokenFor("13800000001")
        val comments = NewsCommentRepository(newsApi, appInfo)
        comments.sendComment("写得好", docId, null).data()
        // The top-level comment is found by its text. Its id then becomes the parent of the reply.
        val top = comments.getCommentList(docId, 1).data().data.first { it.comment == "写得好" }
        comments.sendComment("同意", docId, top.id).data()
        val again = comments.getCommentList(docId, 1).data().data.first { it.id == top.id }
        // The reply appears nested under its parent, not as a separate top-level entry.
        assertEquals(listOf("同意"), again.replyList?.map { it.comment })
    }

    @Test
    fun searchFindsDocumentsByKeyword() = runBlocking {
        val repo = SearchRepository(NewsModule.provideSearchApi(retrofit), appInfo, NewsModule.provideSearchLocalDataSource(ctx))
        assertTrue(repo.getSearchNewsList("数博会", 1).data().data.any { it.id == 1001L })
    }

    @Test
    fun channelPagesLoadAndTheNextPageAppends() = runBlocking {
        val source = NewsPagingSource(NewsListRepository(newsApi, appInfo, dao), LONG_CHANNEL, listOf(""), emptyFlow())
        // With a load size of 20, the refresh returns the channel's first 20 documents. The append
        // returns the remaining 5.
        val first = source.load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page
        val second = source.load(LoadParams.Append(first.nextKey!!, 20, false)) as LoadResult.Page
        // Ids 99_000 through 99_024 must arrive in seed order, with no gaps or repeats across the
        // two pages.
        assertEquals((0L until 25L).map { 99_000L + it }, (first.data + second.data).map { it.id })
        // A third append finds nothing more and ends the list with a null nextKey.
        assertEquals(null, (source.load(LoadParams.Append(second.nextKey!!, 20, false)) as LoadResult.Page).nextKey)
    }

    @Test
    fun aBatchCutShortByAFailedPageGoesOnFromThatPage() = runBlocking {
        val source = NewsPagingSource(NewsListRepository(newsApi, appInfo, dao), LONG_CHANNEL, emptyList(), emptyFlow())
        // This refresh stores page 1 in the Room cache, so it can still be served after the server
        // closes.
        source.load(LoadParams.Refresh(null, 20, false))
        server.close()
        // Page 1 comes from the cache, page 2 fails: the next load must ask for page 2 again.
        val cut = source.load(LoadParams.Refresh(null, 40, false)) as LoadResult.Page
        // A load size of 40 at 20 per page means two pages are tried, and only the cached page's
        // 20 items come back.
        assertEquals(20, cut.data.size)
        assertEquals(2, cut.nextKey)
    }

    @Test
    fun everyPagingSourceEndsItsList() = runBlocking {
        // Several of the sources list account data, so they need a logged-in token.
        tokens.token = server.tokenFor("13800000001")
        val none = emptyFlow<Unit>()
        val mine = MineListRepository(newsApi, appInfo)
        val reports = ReportPagingSource(ReportRepository(NewsModule.provideReportApi(retrofit)), 1, false, none)
        val sources: List<PagingSource<Int, *>> = listOf(
            MineNewsPagingSource(mine, MineListViewModel.TYPE_READ_HISTORY, none),
            MineNewsPagingSource(mine, MineListViewModel.TYPE_FOLLOWS, none),
            MineCommentPagingSource(mine, none),
            TopicNewsPagingSource(NewsListRepository(newsApi, appInfo, dao), 9101, none),
            reports,
            SearchPagingSource(SearchRepository(NewsModule.provideSearchApi(retrofit), appInfo, NewsModule.provideSearchLocalDataSource(ctx)), "贵阳"),
            ShortVideoPagingSource(ShortVideoListRepository(newsApi, appInfo), 4, none, null),
        )
        // Each source is paged from a refresh until its nextKey is null.
        sources.forEach { source ->
            var key: Int? = null
            var pages = 0
            do {
                // The first call is a Refresh with no key. Each later call is an Append with the
                // previous page's nextKey.
                val params = if (key == null) LoadParams.Refresh<Int>(null, 20, false) else LoadParams.Append(key, 20, false)
                key = (source.load(params) as LoadResult.Page).nextKey
            } while (key != null && ++pages < 10)
            assertEquals(null, key)
        }
        server.close()
        // With the server gone, the report source returns LoadResult.Error instead of throwing.
        assertTrue(reports.load(LoadParams.Refresh(null, 20, false)) is LoadResult.Error)
    }

    companion object {
        /**
         * Matches the channelId written into the added seed documents.
         */
        const val LONG_CHANNEL = 99L

        /** The server's seed plus a channel of 25 documents, one more page than the app asks for at once. */
        val longChannelSeed: File by lazy {
            val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
            repeat(25) { i ->
                seed.getAsJsonArray("docs").add(JsonObject().apply {
                    addProperty("id", 99_000 + i); addProperty("channelId", LONG_CHANNEL); addProperty("title", "长频道稿件$i"); addProperty("ago", i)
                })
            }
            File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        }
    }
}
