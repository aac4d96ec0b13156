/*
 * Wraps two report endpoints of NewsApi. One fetches dictionary entries for a tags string, and the
 * other builds a JSON body for an article report and posts it. Both calls run inside apiCallStrict
 * from BaseRepository, which is built with Dispatchers.IO, and return a NetResult.
 */
package cn.cylemex.news.data.repository

import cn.cylemex.core.data.repository.BaseRepository
import cn.cylemex.core.utils.NetResult
import cn.cylemex.news.data.api.NewsApi
import cn.cylemex.news.data.module.DictionaryEntity
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ArticleReportRepository @Inject constructor(
    private val newsApi: NewsApi
) : BaseRepository(Dispatchers.IO) {

    suspend fun getReportListByTags(tags: String): NetResult<List<DictionaryEntity>> {
        return apiCallStrict {
            newsApi.getReportDictList(tags)
        }
    }

    suspend fun submitArticleReport(
        articleId: Long,
        reportType: String,
        content: String,
        imageIds: String? = null
    ): NetResult<Any> {
        return apiCallStrict {
            val json = JsonObject().apply {
                addProperty("billId", articleId)
                addProperty("reportType", reportType)
                // billType is fixed at 0 for every report sent through this method, whatever the
                // article.
                addProperty("billType", 0)
                addProperty("content", content)
                // imgIds is left out of the body entirely when imageIds is null, empty or
                // whitespace, so "  " sends no imgIds key.
                if (!imageIds.isNullOrBlank()) {
                    addProperty("imgIds", imageIds)
                }
            }
            val body = json.toString().toRequestBody("application/json".toMediaType())
            newsApi.submitArticleReport(body)
        }
    }
}
