/*
 * Drives Android EdgeEffect overscroll for a scroll container, passing sizes, positions,
 * velocities and scales as packed Longs with x or width float bits in the high 32 bits and y or
 * height in the low 32. updateSize must store a size first, since the pull and fling maths divide
 * by or test containerSize. The pull methods feed a drag delta to one edge and return the pixels
 * to treat as consumed. performFling lets stretched edges take velocity, scrolls with the rest,
 * has edges absorb what scrolling reports, then releases them; invalidate requests redraws through
 * a state holder.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

class ScrollEdgeEffects(
    context: Context,
    @JvmField val density: ScreenDensity,
    glowColor: Long,
    glowPadding: ContentPadding
) {
    /**
     * Holds the four edge effects and their stretch counterparts as nullable fields; top(),
     * bottom(), left() and right() return non-null effects and are used wherever one must exist.
     */
    @JvmField
    val edgeEffects: EdgeEffectHolder

    /**
     * 0L means no size yet, which updateSize checks before deciding whether to release effects.
     */
    @JvmField
    var containerSize: Long = 0L

    // Holds the packed "unspecified" size marker until a real size is stored
    @JvmField
    var lastSize: Long = 9205357640488583168L

    @JvmField
    var pendingFling: Long = -1L

    @JvmField
    var isFlinging: Boolean = false

    @JvmField
    val invalidation: StateHolder

    @JvmField
    val canInvalidate = true

    @JvmField
    val flingAnimator: FlingAnimatable

    init {
        edgeEffects = EdgeEffectHolder(context, ColorMath.toArgb(glowColor))
        // invalidate() writes Unit into this state each time readers should redraw.
        invalidation = androidx.compose.runtime.d.i(Unit, StatePolicies.neverEqual)
        val pointerInputNode = PointerInputHandlerNode(null, null, EdgeEffectPointerHandler(0, this))
        // Both branches build the same node type; only below API 31 does it also receive
        // glowPadding.
        flingAnimator = if (Build.VERSION.SDK_INT >= 31) EdgeEffectNode(pointerInputNode, this, edgeEffects)
        else EdgeEffectNode(pointerInputNode, this, edgeEffects, glowPadding)
    }

    /**
     * Calls onRelease on each existing effect and invalidates once, only if at least one is still
     * animating afterwards.
     */
    fun releaseEdgeEffects() {
        var hasActiveEffect = false
        edgeEffects.apply {
            topEffect?.apply {
                onRelease()
                if (!isFinished) hasActiveEffect = true
            }
            bottomEffect?.apply {
                onRelease()
                if (!isFinished) hasActiveEffect = true
            }
            leftEffect?.apply {
                onRelease()
                if (!isFinished) hasActiveEffect = true
            }
            rightEffect?.apply {
                onRelease()
                if (!isFinished) hasActiveEffect = true
            }
        }
        if (hasActiveEffect) {
            invalidate()
        }
    }

    suspend fun performFling(velocity: Long, scrollBy: suspend (Long) -> Vec2) {
        // With an empty container no edge is considered, and scrollBy gets the whole velocity.
        if (SizeUtils.isEmpty(containerSize)) {
            scrollBy(velocity)
            return
        }
        val velocityConsumed = edgeEffects.run {
            // Only a stretched edge facing the fling is relaxed: left for negative x, right for
            // positive x; the right case negates velocity into clampEdge and negates its result
            // back, so clampEdge always sees an edge-relative value.
            val horizontalEdgeConsumption = if (EdgeEffectHolder.isStretched(leftEffect) && Vec2.x(velocity) < 0f) {
                EdgeEffectMath.clampEdge(
                    left(),
                    Vec2.x(velocity),
                    Float.fromBits((containerSize shr 32).toInt()),
                    density
                )
            } else if (EdgeEffectHolder.isStretched(rightEffect) && Vec2.x(velocity) > 0f) {
                -1f * EdgeEffectMath.clampEdge(
                    right(),
                    -1f * Vec2.x(velocity),
                    Float.fromBits((containerSize shr 32).toInt()),
                    density
                )
            } else {
                0f
            }

            // Same rule vertically, using height from the low bits: top for negative y, bottom for
            // positive y.
            val verticalEdgeConsumption = if (EdgeEffectHolder.isStretched(topEffect) && Vec2.y(velocity) < 0f) {
                EdgeEffectMath.clampEdge(
                    top(),
                    Vec2.y(velocity),
                    Float.fromBits(containerSize.toInt()),
                    density
                )
            } else if (EdgeEffectHolder.isStretched(bottomEffect) && Vec2.y(velocity) > 0f) {
                -1f * EdgeEffectMath.clampEdge(
                    bottom(),
                    -1f * Vec2.y(velocity),
                    Float.fromBits(containerSize.toInt()),
                    density
                )
            } else {
                0f
            }
            // Horizontal consumption goes in the high half and vertical in the low, as in the
            // other packed values.
            VelocityPacking.pack(horizontalEdgeConsumption, verticalEdgeConsumption)
        }
        if (velocityConsumed != 0L) invalidate()
        // Example: velocity x of -1000 with a stretched left edge that consumes -400 leaves -600
        // for scrolling.
        val velocityLeft = Vec2.minus(velocity, velocityConsumed)

        // The leftover velocity goes to scrollBy; this is that leftover minus the Vec2 it returns.
        val velocityConsumedByScroll = Vec2.minus(velocityLeft, scrollBy(velocityLeft).packedValue)
        isFlinging = false
        edgeEffects.apply {
            // Positive x goes to the left edge and negative x to the right, negated there, so
            // onAbsorb never gets a negative int; y splits the same way between top and bottom.
            if (Vec2.x(velocityConsumedByScroll) > 0f) {
                left().absorbWithVelocityCompat(Rounding.round(Vec2.x(velocityConsumedByScroll)))
            } else if (Vec2.x(velocityConsumedByScroll) < 0f) {
                right().absorbWithVelocityCompat(-Rounding.round(Vec2.x(velocityConsumedByScroll)))
            }
            if (Vec2.y(velocityConsumedByScroll) > 0f) {
                top().absorbWithVelocityCompat(Rounding.round(Vec2.y(velocityConsumedByScroll)))
            } else if (Vec2.y(velocityConsumedByScroll) < 0f) {
                bottom().absorbWithVelocityCompat(-Rounding.round(Vec2.y(velocityConsumedByScroll)))
            }
        }

        releaseEdgeEffects()
    }

    // Before API 31 an effect only absorbs once it has finished animating
    private fun EdgeEffect.absorbWithVelocityCompat(velocity: Int) {
        if (Build.VERSION.SDK_INT >= 31) {
            onAbsorb(velocity)
        } else if (isFinished) {
            onAbsorb(velocity)
        }
    }

    /**
     * Per-axis ratio of lastSize to containerSize, packed x high and y low. Masking both sign bits
     * with 0x7fffffff7fffffff makes the marker check ignore signs, and a marked lastSize is
     * replaced by SizeMath.fallbackSize(containerSize). Example: width 200 in a 400-wide container
     * gives scaleX 0.5; a zero container dimension yields an infinite or NaN ratio, not an
     * exception.
     */
    val scale: Long
        get() {
            val staticContentSize = lastSize.takeIf {
                (0x7fffffff7fffffffL and it) != 9205357640488583168L
            } ?: SizeMath.fallbackSize(containerSize)
            val scaleX = Float.fromBits((staticContentSize shr 32).toInt()) /
                Float.fromBits((containerSize shr 32).toInt())
            val scaleY = Float.fromBits(staticContentSize.toInt()) /
                Float.fromBits(containerSize.toInt())
            return (scaleY.toRawBits().toLong() and 0xffffffffL) or (scaleX.toRawBits().toLong() shl 32)
        }

    fun invalidate() {
        if (canInvalidate) (invalidation as MutableValueState).setValue(Unit)
    }

    /**
     * True when any existing effect has a nonzero stretch distance; below API 31 that distance is
     * taken as 0, so the result is always false there.
     */
    fun hasActiveEffects(): Boolean {
        edgeEffects.run {
            return (topEffect != null && (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(topEffect) else 0f) != 0f)
                    || (bottomEffect != null && (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(bottomEffect) else 0f) != 0f)
                    || (leftEffect != null && (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(leftEffect) else 0f) != 0f)
                    || (rightEffect != null && (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(rightEffect) else 0f) != 0f)
        }
    }

    /**
     * Divides the pointer's y by container height, pulls the top effect by that fraction with
     * scale's x as the second argument, and converts the consumed fraction back to pixels.
     */
    fun pullTop(pointerPosition: Long): Float {
        val oppositeScale = Float.fromBits((scale shr 32).toInt())
        val dragFraction = Float.fromBits(pointerPosition.toInt()) / Float.fromBits(containerSize.toInt())

        val topEffect = edgeEffects.top()
        // On API 31+ onPullDistance's result is the consumed fraction; earlier, onPull returns
        // nothing and the whole fraction counts as consumed.
        val currentPull = if (Build.VERSION.SDK_INT >= 31) CompatHelper.onPullDistance(
            topEffect,
            dragFraction,
            oppositeScale
        ) else topEffect.onPull(dragFraction, oppositeScale).let {
            dragFraction
        }
        // Example: y delta 30 on a 600-high container is fraction 0.05; if it is all consumed, 600
        // * 0.05 returns 30.
        val consumed = Float.fromBits(containerSize.toInt()) * currentPull

        val pullStretchDistance =
            (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(topEffect) else 0f)
        // While the edge still has stretch distance after the pull, the whole pointer delta is
        // returned; the computed amount is used only once distance is 0, which is always so below
        // API 31.
        return if (pullStretchDistance == 0f) {
            consumed
        } else {
            Float.fromBits(pointerPosition.toInt())
        }
    }

    fun pullBottom(pointerPosition: Long): Float {
        val oppositeScale = Float.fromBits((scale shr 32).toInt())
        val dragFraction = 1f * Float.fromBits(pointerPosition.toInt()) / Float.fromBits(containerSize.toInt())
        // Here the second pull argument is 1 minus scale's x, where pullTop passes scale's x
        // directly.
        val oppositeDragFraction = 1 - oppositeScale

        val bottomEffect = edgeEffects.bottom()
        // The fraction is negated going in and the result negated back. Example: y -30 on height
        // 600 is -0.05, the effect gets 0.05, and -30 returns if all is consumed.
        val currentPull = if (Build.VERSION.SDK_INT >= 31) CompatHelper.onPullDistance(
            bottomEffect,
            -1f * dragFraction,
            oppositeDragFraction
        ) else bottomEffect.onPull(-1f * dragFraction, oppositeDragFraction).let {
            -1f * dragFraction
        }
        val consumed = Float.fromBits(containerSize.toInt()) * (-1f * currentPull)

        val pullStretchDistance =
            (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(bottomEffect) else 0f)
        return if (pullStretchDistance == 0f) {
            consumed
        } else {
            Float.fromBits(pointerPosition.toInt())
        }
    }

    /**
     * Horizontal counterpart of pullTop: x over container width, with 1 minus scale's y as the
     * second pull argument.
     */
    fun pullLeft(pointerPosition: Long): Float {
        val oppositeScale = Float.fromBits(scale.toInt())
        val dragFraction = Float.fromBits((pointerPosition shr 32).toInt()) /
            Float.fromBits((containerSize shr 32).toInt())
        val oppositeDragFraction = 1 - oppositeScale
        val leftEffect = edgeEffects.left()

        val currentPull = if (Build.VERSION.SDK_INT >= 31)
            CompatHelper.onPullDistance(
                leftEffect,
                dragFraction,
                oppositeDragFraction
            ) else leftEffect.onPull(dragFraction, oppositeDragFraction).let {
            dragFraction
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * currentPull
        val pullStretchDistance =
            (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(leftEffect) else 0f)
        return if (pullStretchDistance == 0f) consumed
        else Float.fromBits((pointerPosition shr 32).toInt())
    }

    /**
     * Mirrors pullLeft as pullBottom mirrors pullTop, with scale's y passed unchanged.
     */
    fun pullRight(pointerPosition: Long): Float {
        val oppositeScale = Float.fromBits(scale.toInt())
        val dragFraction = 1f * Float.fromBits((pointerPosition shr 32).toInt()) /
            Float.fromBits((containerSize shr 32).toInt())

        val rightEffect = edgeEffects.right()
        val currentPull = if (Build.VERSION.SDK_INT >= 31) CompatHelper.onPullDistance(
            rightEffect,
            -1f * dragFraction,
            oppositeScale
        ) else rightEffect.onPull(-1f * dragFraction, oppositeScale).let {
            -1f * dragFraction
        }
        val consumed = Float.fromBits((containerSize shr 32).toInt()) * (-1f * currentPull)

        val pullStretchDistance =
            (if (Build.VERSION.SDK_INT >= 31) CompatHelper.getEdgeDistance(rightEffect) else 0f)
        return if (pullStretchDistance == 0f) consumed
        else Float.fromBits((pointerPosition shr 32).toInt())
    }

    fun updateSize(newSize: Long) {
        // Read before containerSize is overwritten, so it describes the previous size.
        val prevContainerSizeWasEmpty = SizeUtils.areEqual(containerSize, 0L)
        val containerSizeChanged = !SizeUtils.areEqual(newSize, containerSize)
        containerSize = newSize
        if (containerSizeChanged) {
            // Effects take integer sizes, so each float dimension is rounded first.
            val newContainerWidth = Rounding.round(Float.fromBits((newSize shr 32).toInt()))
            val newContainerHeight = Rounding.round(Float.fromBits(newSize.toInt()))
            // Integer width in the high 32 bits, integer height in the low 32 bits
            val newContainerSize =
                (newContainerHeight.toLong() and 0xffffffffL) or (newContainerWidth.toLong() shl 32)
            edgeEffects.apply {
                size = newContainerSize
                // Top and bottom effects get (width, height); left and right get the two swapped.
                topEffect?.setSize((newContainerSize shr 32).toInt(), newContainerSize.toInt())
                bottomEffect?.setSize((newContainerSize shr 32).toInt(), newContainerSize.toInt())
                leftEffect?.setSize(newContainerSize.toInt(), (newContainerSize shr 32).toInt())
                rightEffect?.setSize(newContainerSize.toInt(), (newContainerSize shr 32).toInt())
                topStretch?.setSize((newContainerSize shr 32).toInt(), newContainerSize.toInt())
                bottomStretch?.setSize((newContainerSize shr 32).toInt(), newContainerSize.toInt())
                leftStretch?.setSize(newContainerSize.toInt(), (newContainerSize shr 32).toInt())
                rightStretch?.setSize(newContainerSize.toInt(), (newContainerSize shr 32).toInt())
            }
        }
        // Effects are released only when an already nonzero size changes, not when the first size
        // replaces 0L.
        if (!prevContainerSizeWasEmpty && containerSizeChanged) {
            releaseEdgeEffects()
        }
    }
}
