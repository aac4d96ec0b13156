/*
 * Registers sixteen news-module activities under group news, which ARouter$$Root$$news maps to
 * this class. Each entry pairs a path key with its target class, its group name and a map of typed
 * extras, or null where the route declares none. Most paths have an empty segment after /news/,
 * and map keys compare as whole strings, so callers must build each path exactly as written.
 */
package com.alibaba.android.arouter.routes;

import cn.cylemex.news.ui.activity.AddConsultActivity;
import cn.cylemex.news.ui.activity.ArticleReportActivity;
import cn.cylemex.news.ui.activity.ChannelListActivity;
import cn.cylemex.news.ui.activity.ChildChannelContainerActivity;
import cn.cylemex.news.ui.activity.ConsultationDetailActivity;
import cn.cylemex.news.ui.activity.MyConsultActivity;
import cn.cylemex.news.ui.activity.MyReportActivity;
import cn.cylemex.news.ui.activity.NewsDetailActivity;
import cn.cylemex.news.ui.activity.NewsLiveDetailActivity;
import cn.cylemex.news.ui.activity.PoliticsActivity;
import cn.cylemex.news.ui.activity.PublishActivity;
import cn.cylemex.news.ui.activity.ReportListActivity;
import cn.cylemex.news.ui.activity.SearchActivity;
import cn.cylemex.news.ui.activity.ShortVideoListActivity;
import cn.cylemex.news.ui.activity.TopicActivity;
import cn.cylemex.news.ui.activity.WebPageActivity;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * ARouter routes of group news, in the form arouter-compiler writes (parameter types: 0 boolean, 3 int, 4 long, 8 String, 9 Serializable, 10 Parcelable). */
public class ARouter$$Group$$news implements IRouteGroup {
  /**
   * Every entry passes priority -1 and extra Integer.MIN_VALUE, so neither field tells these
   * routes apart.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No parameter map, so this page declares nothing to receive.
    atlas.put("/news//add_consult", RouteMeta.build(RouteType.ACTIVITY, AddConsultActivity.class, "/news//add_consult", "news", null, -1, -2147483648));
    // articleId is declared as a long.
    atlas.put("/news//article_report", RouteMeta.build(RouteType.ACTIVITY, ArticleReportActivity.class, "/news//article_report", "news", new java.util.HashMap<String, Integer>(){{put("articleId", 4); }}, -1, -2147483648));
    // channel is Parcelable, so the caller passes an object rather than an id.
    atlas.put("/news//channel_list", RouteMeta.build(RouteType.ACTIVITY, ChannelListActivity.class, "/news//channel_list", "news", new java.util.HashMap<String, Integer>(){{put("channel", 10); }}, -1, -2147483648));
    // pid is a long, show_title a boolean and title a String.
    atlas.put("/news//child_channel_container", RouteMeta.build(RouteType.ACTIVITY, ChildChannelContainerActivity.class, "/news//child_channel_container", "news", new java.util.HashMap<String, Integer>(){{put("pid", 4); put("show_title", 0); put("title", 8); }}, -1, -2147483648));
    // consultId is declared as a long.
    atlas.put("/news//consult_detail", RouteMeta.build(RouteType.ACTIVITY, ConsultationDetailActivity.class, "/news//consult_detail", "news", new java.util.HashMap<String, Integer>(){{put("consultId", 4); }}, -1, -2147483648));
    // type is an int, while title is a String.
    atlas.put("/news//my_report_list", RouteMeta.build(RouteType.ACTIVITY, MyReportActivity.class, "/news//my_report_list", "news", new java.util.HashMap<String, Integer>(){{put("title", 8); put("type", 3); }}, -1, -2147483648));
    // mediaType is Serializable, while docId is a long.
    atlas.put("/news//normal_detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/news//normal_detail", "news", new java.util.HashMap<String, Integer>(){{put("docId", 4); put("mediaType", 9); }}, -1, -2147483648));
    // categoryData and publishButtonImageUrl are Strings, showMyTab a boolean.
    atlas.put("/news//politics_list", RouteMeta.build(RouteType.ACTIVITY, PoliticsActivity.class, "/news//politics_list", "news", new java.util.HashMap<String, Integer>(){{put("categoryData", 8); put("publishButtonImageUrl", 8); put("showMyTab", 0); put("title", 8); }}, -1, -2147483648));
    // Same String categoryData and boolean showMyTab as the politics list, plus an int type.
    atlas.put("/news//report_list", RouteMeta.build(RouteType.ACTIVITY, ReportListActivity.class, "/news//report_list", "news", new java.util.HashMap<String, Integer>(){{put("categoryData", 8); put("showMyTab", 0); put("title", 8); put("type", 3); }}, -1, -2147483648));
    // first is a String rather than a boolean, next to a long channelId.
    atlas.put("/news//short_video_list", RouteMeta.build(RouteType.ACTIVITY, ShortVideoListActivity.class, "/news//short_video_list", "news", new java.util.HashMap<String, Integer>(){{put("channelId", 4); put("first", 8); }}, -1, -2147483648));
    // id is a long and title a String.
    atlas.put("/news//topic_detail", RouteMeta.build(RouteType.ACTIVITY, TopicActivity.class, "/news//topic_detail", "news", new java.util.HashMap<String, Integer>(){{put("id", 4); put("title", 8); }}, -1, -2147483648));
    // Three String extras: thumb, title and url.
    atlas.put("/news//web_page", RouteMeta.build(RouteType.ACTIVITY, WebPageActivity.class, "/news//web_page", "news", new java.util.HashMap<String, Integer>(){{put("thumb", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    // Single-slash path, apart from the /live/channel/detail route of group live; docId is a long,
    // item a String.
    atlas.put("/news/live/detail", RouteMeta.build(RouteType.ACTIVITY, NewsLiveDetailActivity.class, "/news/live/detail", "news", new java.util.HashMap<String, Integer>(){{put("docId", 4); put("item", 8); }}, -1, -2147483648));
    // Single-slash path with no declared parameters.
    atlas.put("/news/mine_consult", RouteMeta.build(RouteType.ACTIVITY, MyConsultActivity.class, "/news/mine_consult", "news", null, -1, -2147483648));
    // politicsId is Serializable, pushType an int, and both titles are Strings.
    atlas.put("/news/publish_page", RouteMeta.build(RouteType.ACTIVITY, PublishActivity.class, "/news/publish_page", "news", new java.util.HashMap<String, Integer>(){{put("politicsId", 9); put("politicsTitle", 8); put("pushType", 3); put("title", 8); }}, -1, -2147483648));
    // Single-slash path with no declared parameters.
    atlas.put("/news/search_page", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/news/search_page", "news", null, -1, -2147483648));
  }
}
