package cn.cylemex.news.ui.model

enum class MediaTypeEnum(val value: Int) {
    NORMAL(1),//普通图文

    IMAGE(2),//组图

    VIDEO(3),//视频

    AUDIO(4),//音频

    TOPIC(5),//话题

    OUTLINE(6),//大纲

    ADVERTISEMENT(7),//广告

    LIVING(8);//栏目/子栏目

    companion object {
        /**
         * Returns null for any type code outside 1 to 8.
         */
        fun fromType(type: Int): MediaTypeEnum? = entries.find { it.value == type }
    }
}
