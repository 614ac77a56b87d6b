/*
 * Draw modifier node that tints its content while the interaction source reports a press, hover or
 * focus. On attach it collects the interaction flow in the node's own coroutine scope, updates
 * three flags and requests a redraw after each interaction, and onDraw reads those flags.
 */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import kotlinx.coroutines.launch

internal class PressIndicatorNode(private val source: FlowHolder) :
    ModifierNodeBase(),
    DrawNode {
    /**
     * These are plain flags, not counters: with two overlapping presses, the first Release or
     * Cancel already clears isPressed.
     */
    var isPressed = false
    var isHovered = false
    var isFocused = false

    override fun onAttach() {
        coroutineScope.launch {
            source.interactions.collect { interaction ->
                when (interaction) {

                    is PressInteraction.Press ->
                        isPressed = true

                    is PressInteraction.Release ->
                        isPressed = false

                    is PressInteraction.Cancel ->
                        isPressed = false

                    is HoverInteraction.Enter ->
                        isHovered = true

                    is HoverInteraction.Exit ->
                        isHovered = false

                    is FocusInteraction.Focus ->
                        isFocused = true

                    is FocusInteraction.Unfocus ->
                        isFocused = false

                    else -> {}
                }
                // The overlay depends on the flags, so the node is drawn again.
                invalidateDraw()
            }
        }
    }

    override fun onDraw(px: NodeDrawScope) {
        with(px) {
            drawContent()
            val canvasScope = delegate
            // A press wins over hover and focus, so only one overlay is drawn: 30% alpha of the
            // base color when pressed, otherwise 10%. It is drawn after the content, so it lies on
            // top.
            if (isPressed) {
                drawRect(color = ColorPalette.withAlpha(0.3f, ColorPalette.base),
                    size = canvasScope.size)
            } else if (isHovered || isFocused) {
                drawRect(color = ColorPalette.withAlpha(0.1f, ColorPalette.base),
                    size = canvasScope.size)
            }
        }
    }
}
