/*
 * Compose helpers that turn a target value into animated state. The Dp and float variants pick a
 * converter and spec, then call animateValueAsState. That function keeps one remembered
 * BannerSizeResolver per call site. Every composition pushes the latest target into a conflated
 * channel, and one LaunchedEffect coroutine drains it, so only the newest pending target is
 * animated.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

import kotlinx.coroutines.channels.Channel

object AnimationDefaults {
    val DefaultFloatSpec = AnimationFactory.spring(0f, 0f, null, 7)
    init {
        // Loads the threshold table; the other results here are not used.
        val markerArgus: Map<*, *> = VisibilityThresholds.map
        AnimationFactory.spring(0f, 0f, DpValue(0.4f), 3)
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
        1.0f.toRawBits()
    }
    @Composable
    fun rememberAlphaTabOffset(
        targetOffset: Float,
        animationSpec: ElementModifier,
        label: String = "DpAnimation"
    ): CacheTimestampStateFlow = animateValueAsState(targetValue = DpValue(targetOffset), typeConverter = Flows.dpConverter, animationSpec = animationSpec, label = label)

    @Composable
    fun rememberFloatAnimation(
        target: Float,
        animationSpec: ElementModifier,
        label: String = "FloatAnimation"
    ): CacheTimestampStateFlow {
        // Identity (===) is checked, so only the shared DefaultFloatSpec object is swapped for a
        // remembered spring with threshold 0.01f. An equal but separate spec is used as given.
        val finalSpec: ElementModifier = if (animationSpec === DefaultFloatSpec) {
            remember(0.01f) { AnimationFactory.spring(0f, 0f, 0.01f, 3) }
        } else {
            animationSpec
        }

        return animateValueAsState(
            targetValue = target,
            typeConverter = Flows.floatConverter,
            animationSpec = finalSpec,
            label = label
        )
    }

    @Composable
    fun animateValueAsState(
        targetValue: Any?,
        typeConverter: TwoWayConverter<*, *>,
        animationSpec: ConfigCallback,
        finishedListener: Float? = null,
        label: String
    ): CacheTimestampStateFlow {
        val toolingOverride = remember { mutableStateOf<CacheTimestampStateFlow?>(null) }
        val anim = remember { BannerSizeResolver(targetValue, typeConverter, finishedListener) }
        val currentListener = rememberUpdatedState<((Any?) -> Unit)?>(null)

        // Carry the threshold over into a spring spec that has a different one.
        val optimizedSpec = finishedListener?.let { any ->
            if (animationSpec is SpringFloatSpec && animationSpec.visibilityThreshold != any) {
                SpringFloatSpec(animationSpec.dampingRatio, animationSpec.stiffness, any)
            } else {
                animationSpec
            }
        } ?: animationSpec

        // The running coroutine reads the latest spec at each new target without the
        // LaunchedEffect restarting.
        val currentSpec = rememberUpdatedState(optimizedSpec)

        // Only the newest value is kept. If targets A and then B arrive while an animation is
        // still running, A is dropped and B is animated next.
        val updateChannel = remember { Channel<Any?>(Channel.CONFLATED) }

        SideEffect {
            updateChannel.trySend(targetValue)
        }

        // This is keyed on the remembered channel, so the loop starts once for this call site.
        // Each animateTo finishes before the next target is taken.
        LaunchedEffect(updateChannel) {
            for (target in updateChannel) {
                anim.animateTo(target, currentSpec.value)
                currentListener.value?.invoke(target)
            }
        }

        return toolingOverride.value ?: anim.currentState
    }
}
