/*
 * Collects an upstream source in a way chosen by kind. Kinds 0 through 17 wrap the collector in an
 * OperatorCollector that receives the kind. Every other kind treats upstream as an array of flows,
 * combines them and emits each combination as a list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class OperatorFlow(
    val kind: Int,
    val upstream: Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (upstream as Flow<Any?>).collect(OperatorCollector(collector, 0))
            }

            // Die Art wird an den Collector weitergereicht, der den jeweiligen Operator ausführt
            in 1..17 -> {
                (upstream as Flow<Any?>).collect(OperatorCollector(collector, kind))
            }

            // Alle übrigen Arten kombinieren ein Array von Flows
            else -> {
                // The casts depend on the constructor argument matching kind.
                val sources = upstream as Array<Flow<Any?>>
                collector.combineInternal(
                    sources,
                    { arrayOfNulls<Any?>(sources.size) },
                    { values -> emit(values.toList()) }
                )
            }
        }
    }
}
