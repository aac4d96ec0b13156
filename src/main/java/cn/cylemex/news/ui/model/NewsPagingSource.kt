/*
 * Supplies paged news for one channel to an Android Paging Pager by fetching several 20-item
 * server pages per load and merging them into one result. load requests pages in sequence from the
 * key, stops at the first failure, and on key 1 puts placeholder entries at the front of the list.
 * Each placeholder carries JSON for banners, child channels or topics, chosen by the configured
 * tags. Placeholders get negative ids from a counter shared by all instances. Each refreshFlow
 * emission invalidates the source, and getRefreshKey chooses the key to reload from.
 */
package cn.cylemex.news.ui.model

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.module.AppendOtherInfo
import cn.cylemex.news.data.module.NewsInfoEntity
import cn.cylemex.news.data.module.bannerStyleList
import cn.cylemex.news.data.module.serviceStyleList
import cn.cylemex.news.data.repository.NewsListRepository
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow

/**
 * Keys are server page numbers starting at 1. A single Page can cover several server pages, so
 * nextKey advances by the number of pages fetched.
 */
class NewsPagingSource(
    private val repository: NewsListRepository,
    private val channelId: Long,
    private val listOfTags: List<String>,
    private val refreshFlow: Flow<Unit>
) : PagingSource<Int, NewsInfoEntity>() {

    init {
        // 监听刷新信号,触发 Pager 重新加载
        // Every emission invalidates this source, so the Pager loads again from a new source.
        invalidateOn(refreshFlow)
    }

    /**
     * Returns the page after the closest page's prevKey, or 1 when that page has none; for
     * example, a closest page with prevKey 3 gives refresh key 4. It returns null when there is no
     * anchor.
     */
    override fun getRefreshKey(state: PagingState<Int, NewsInfoEntity>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: 1 }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsInfoEntity> {
        try {
            val allNewsList = ArrayList<NewsInfoEntity>()
            // A null key means the initial load, which starts at server page 1.
            var currentPage = params.key ?: 1
            val loadSize = params.loadSize // 本次请求加载的条数
            val pageSize = 20 // 每页的大小
            // Integer division, so a loadSize of 60 gives 3 requests and a loadSize of 50 gives 2.
            // A loadSize below 20 gives 0, so no news page is requested.
            val batchSize = loadSize / pageSize

            var success = true
            var lastPageNotEmpty = false
            // Holds the number of pages that succeeded, which later moves nextKey forward.
            var loadedPages = batchSize

            // 分批次加载数据
            for (i in 0 until batchSize) {
                val page = currentPage + i
                val currentResult = repository.fetchNewsPage(channelId, page, pageSize)
                when (currentResult) {
                    is NetResult.Success -> {
                        val data = currentResult.data.data
                        // Becomes true if any page in the batch returned items, not only the last
                        // one.
                        if (data.isNotEmpty()) lastPageNotEmpty = true
                        allNewsList.addAll(data)
                    }

                    is NetResult.Failure -> {
                        success = false
                        // Only pages 0 until i succeeded, so with key 1 and a failure at i = 1,
                        // nextKey becomes 2.
                        loadedPages = i
                        break
                    }
                }
            }

            // 如果全部失败,返回错误
            if (!success && allNewsList.isEmpty()) {
                return LoadResult.Error(Exception("分批加载全部失败"))
            }

            // 如果是第一页且有特殊样式配置,依次加载特殊数据
            if (currentPage == 1 && listOfTags.isNotEmpty()) {
                // 特殊数据按标签顺序插入到列表前部
                var insertIndex = 0
                listOfTags.forEach { tag ->
                    when {
                        // The when uses the first branch that matches the trimmed tag. Tags that
                        // match no branch are skipped.
                        bannerStyleList.contains(tag.trim()) -> {
                            // 获取轮播图
                            val bannerIsParent = tag.trim().contains("parent")
                            // A tag containing "parent" sends a null channel, so the banner is not
                            // limited to this channel.
                            val bannerResult = repository.fetchNewsChannelBanner(
                                if (bannerIsParent) null else channelId, 1, 10
                            )
                            if (bannerResult is NetResult.Success && bannerResult.data.isNotEmpty()) {
                                val json = GsonUtils.toJson(bannerResult.data)
                                // The placeholder holds only the tag and the JSON, leaving its
                                // other fields at their defaults.
                                val placeholderId = generateUniquePlaceholderId()
                                allNewsList.add(
                                    insertIndex,
                                    NewsInfoEntity(
                                        id = placeholderId,
                                        appendOtherInfo = AppendOtherInfo(tag.trim(), json)
                                    )
                                )
                                // The index moves only after an insert, so entries keep tag order
                                // and failed or empty fetches leave no gap.
                                insertIndex++
                            }
                        }

                        serviceStyleList.contains(tag.trim()) -> {
                            // 获取子频道列表
                            val childChannelResult =
                                repository.fetchChildChannelListByPid(channelId)
                            if (childChannelResult is NetResult.Success && childChannelResult.data.isNotEmpty()) {
                                // Only child channels with showFlag 1 are serialized.
                                val json =
                                    GsonUtils.toJson(childChannelResult.data.filter { it.showFlag == 1 })
                                val placeholderId = generateUniquePlaceholderId()
                                allNewsList.add(
                                    insertIndex,
                                    NewsInfoEntity(
                                        id = placeholderId,
                                        appendOtherInfo = AppendOtherInfo(tag.trim(), json)
                                    )
                                )
                                insertIndex++
                            }
                        }

                        tag.trim() == "topic_banner_style_a" -> {
                            // 获取频道专题列表
                            val topicResult = repository.fetchNewsTopicList(channelId)
                            if (topicResult is NetResult.Success && topicResult.data.data.isNotEmpty()) {
                                val json = GsonUtils.toJson(topicResult.data.data)
                                val placeholderId = generateUniquePlaceholderId()
                                allNewsList.add(
                                    insertIndex,
                                    NewsInfoEntity(
                                        id = placeholderId,
                                        appendOtherInfo = AppendOtherInfo(tag.trim(), json)
                                    )
                                )
                                insertIndex++
                            }
                        }

                        // A null channel asks the repository for topics across all channels,
                        // unlike the branch above.
                        tag.trim() == "need_all_topic_list" -> {
                            // 获取所有专题列表
                            val allTopicResult = repository.fetchNewsTopicList(null)
                            if (allTopicResult is NetResult.Success && allTopicResult.data.data.isNotEmpty()) {
                                val json = GsonUtils.toJson(allTopicResult.data.data)
                                val placeholderId = generateUniquePlaceholderId()
                                allNewsList.add(
                                    insertIndex,
                                    NewsInfoEntity(
                                        id = placeholderId,
                                        appendOtherInfo = AppendOtherInfo(tag.trim(), json)
                                    )
                                )
                                insertIndex++
                            }
                        }
                    }
                }
            }

            // With no news and no special entries on key 1, both keys are null, which ends paging
            // both ways.
            if (allNewsList.isEmpty() && currentPage == 1) {
                return LoadResult.Page(emptyList(), null, null)
            }

            // 确定下一页 Key
            val nextKey = if (!lastPageNotEmpty && lastPageNotEmpty.not()) {
                null // 如果这一批请求的页数据全部为空，标记已加载到末尾
            } else {
                currentPage + loadedPages // 否则正常翻页
            }

            // 确定上一页 Key
            val prevKey = if (currentPage == 1) null else currentPage - 1

            return LoadResult.Page(
                data = allNewsList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of turning it into an Error
            // result.
            if (e is CancellationException) throw e
            // Other exceptions are logged and returned as an Error result, so they are never rethrown to
            // the Pager.
            LogUtils.e("NewsPagingSource", "加载异常: ${e.message}")
            return LoadResult.Error(e)
        }
    }

    private companion object {
        // 递减生成负数占位 ID，避免重复
        private val placeholderIdCounter = AtomicLong(-1L)

        fun generateUniquePlaceholderId(): Long {
            // getAndDecrement returns -1, then -2, and so on. Because the counter is atomic,
            // concurrent loads still get distinct ids.
            return placeholderIdCounter.getAndDecrement()
        }
    }

}
