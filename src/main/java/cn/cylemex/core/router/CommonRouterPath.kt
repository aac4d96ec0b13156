/*
 * Holds the ARouter path strings used to navigate between pages, each built by joining a group
 * prefix such as /news/, /user/, /mine/, /main/ or /uniapp/ with a page name. Top-level constants
 * cover news and user pages, while Provider, UniApp and Mine group their paths under their own
 * prefixes. LoginInterceptor takes LOGIN_PAGE from here.
 */
package cn.cylemex.core.router

object CommonRouterPath {

    /**
     * Prefixes end with a slash, so names are appended without one; for example, USER_HOME +
     * "login_home" gives /user/login_home.
     */
    private const val NEWS_HOME = "/news/"
    private const val USER_HOME = "/user/"

    // 发布
    const val PUBLISH_PAGE = NEWS_HOME + "publish_page"

    // 搜索页
    const val SEARCH_PAGE = NEWS_HOME + "search_page"

    // 网页
    const val WEB_PAGE = "$NEWS_HOME/web_page"

    // 登录
    const val LOGIN_PAGE = USER_HOME + "login_home"

    const val MINE_CONSULT = NEWS_HOME + "mine_consult"

    // 我的举报详情
    const val SECURITY_REPORT = "/user/security_report"

     //我的举报列表
    const val MY_REPORT_LIST = "$NEWS_HOME/my_report_list"

    // ===== 功能页路由常量 =====
    const val ACCOUNT_SETTING = USER_HOME + "account_setting"
    const val THEME_MANAGER = USER_HOME + "theme_manager"
    const val PRIVACY_SETTING = USER_HOME + "privacy_setting"
    const val ABOUT_APP = USER_HOME + "about_app"
    const val VERIFICATION_OPERATION = USER_HOME + "verification_operation"
    const val HELP_FEEDBACK = USER_HOME + "help_feedback"
    const val ABOUT_US = USER_HOME + "about_us"
    const val EDIT_PROFILE = USER_HOME + "edit_profile"
    const val EDIT_NICKNAME = USER_HOME + "edit_nickname"

    class Provider {
        companion object {
            private const val BASE = "/main/"
            /**
             * Resolves to /main/photo_browse_page and sits in a companion object, so it is reached
             * as CommonRouterPath.Provider.PHOTO_BROWSE_PAGE.
             */
            const val PHOTO_BROWSE_PAGE = "$BASE"+"photo_browse_page"
        }
    }

    object UniApp {
        private const val BASE = "/uniapp/"
        /**
         * Gives /uniapp/router, and INITIALIZER gives /uniapp/initializer.
         */
        const val ROUTER = BASE + "router"
        const val INITIALIZER = BASE + "initializer"
    }

    object Mine {
        private const val BASE = "/mine/"
        /**
         * Each Mine path is /mine/ plus the page name, for example /mine/settings.
         */
        const val SETTINGS = BASE + "settings"
        const val SCAN = BASE + "scan"
        const val VIDEO_MEETING = BASE + "video_meeting"

        // 阅读历史
        const val READ_HISTORY = BASE + "read_history"

        // 我的评论
        const val MY_COMMENTS = BASE + "my_comments"

        // 我的消息
        const val MY_MESSAGES = BASE + "my_messages"

        // 我的点赞
        const val MY_LIKES = BASE + "my_likes"

        // 我的关注
        const val MY_FOLLOWS = BASE + "my_follows"

        // 定位城市
        const val LOCAL_CITY = BASE + "local_city"

        // 我的分享
        const val SHARE = BASE + "share"

        // 我的举报
        const val MY_REPORTS = BASE + "my_reports"
    }
}
