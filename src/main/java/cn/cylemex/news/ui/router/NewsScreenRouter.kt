/*
 * Navigation routes with an argument placeholder, plus builders that fill it.
 */
package cn.cylemex.news.ui.router

/**
 * 详情页内部导航路由：router 为带参数占位的注册路径，createRoute 填入 id
 */
sealed class NewsScreenRouter(val router: String) {
    data object NewsDetailRouter : NewsScreenRouter("news_detail/{docId}") {
        /**
         * For example, createRoute(42) gives "news_detail/42", which matches the pattern.
         */
        fun createRoute(docId: Long) = "news_detail/$docId"
    }

    data object TopicDetailRouter : NewsScreenRouter("topic_detail/{topicId}") {
        fun createRoute(topicId: Long) = "topic_detail/$topicId"
    }
}
