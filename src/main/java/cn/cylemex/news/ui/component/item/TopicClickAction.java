/*
 * Binds a topic-click handler to one TopicInfo so a no-argument click can report that topic. Mode
 * 0 uses the topic banner's item-click wrapper and any other mode the all-topics list.
 */
package cn.cylemex.news.ui.component.item;

import cn.cylemex.news.data.module.TopicInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TopicClickAction implements Function0 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final Function1 onTopicClick;

  public final TopicInfo topic;

  public TopicClickAction(Function1 onTopicClick, TopicInfo topic, int mode) {
    this.mode = mode;
    this.onTopicClick = onTopicClick;
    this.topic = topic;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        return TopicBannerKt$TopicBanner$5$2.invokeItemClick(onTopicClick, topic);
      default:
        return AllTopicListViewKt.onTopicClick(onTopicClick, topic);
    }
  }
}
