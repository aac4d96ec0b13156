/*
 * Adapts an interaction flow into a boolean flow that emits true for every interaction, whatever
 * its kind.
 */
package cn.cylemex.news.ui.screen

import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PressedInteractionFlow(private val source: Flow<Interaction>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { interaction -> collector.emit(true) }
    }
}
