/*
 * Stores a topic list, a click handler, a modifier and two bit masks. On invoke() it forwards
 * them, together with the Composer and int, to one of four entry points: two for the all-topics
 * list view and two for the topic banner.
 */
package cn.cylemex.news.ui.component.item;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopicListContent implements Function2 {
  // Selects which of the shared lambda bodies invoke() runs.
  public final int mode;

  public final List topics;

  public final Function1 onTopicClick;

  public final Modifier modifier;

  public final int changed;

  public final int defaults;

  /**
   * The mode is the last parameter, and $changed and $default are kept as separate ints.
   */
  public TopicListContent(List topics, Function1 onTopicClick, Modifier modifier, int $changed, int $default, int mode) {
    this.mode = mode;
    this.topics = topics;
    this.onTopicClick = onTopicClick;
    this.modifier = modifier;
    this.changed = $changed;
    this.defaults = $default;
  }

  @Override
  public final Object invoke(Object composerObj, Object integerObj) {
    // Modes 0 and 1 target the all-topics list view, and 2 and above the topic banner. Only the
    // entry point differs, never the arguments.
    switch (mode) {
      case 0: {
        Composer composer = (Composer) composerObj;
        int integer = (Integer) integerObj;
        return AllTopicListViewKt.rebuildAllTopicListViewState(topics, onTopicClick, modifier, changed, defaults, composer, integer);
      }
      case 1: {
        Composer composer = (Composer) composerObj;
        int integer = (Integer) integerObj;
        return AllTopicListViewKt.rebuildAllTopicListView(topics, onTopicClick, modifier, changed, defaults, composer, integer);
      }
      case 2: {
        Composer composer = (Composer) composerObj;
        int integer = (Integer) integerObj;
        return TopicBannerKt.topicBannerUpdate(topics, onTopicClick, modifier, changed, defaults, composer, integer);
      }
      default: {
        Composer composer = (Composer) composerObj;
        int integer = (Integer) integerObj;
        return TopicBannerKt.topicBannerRecompose(topics, onTopicClick, modifier, changed, defaults, composer, integer);
      }
    }
  }
}
