/*
 * Runs one animated pager scroll inside a scroll scope. It clamps the target page and records it
 * as the animation target. If the target is far away, it first snaps near it. It then turns the
 * remaining page distance into pixels and animates it, feeding each frame's step to scrollBy.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Animates [pagerState] to [page], adding [pageOffset] pixels to the scrolled distance.
 * Far-away pages are first snapped to so that only the last few pages are animated.
 */
internal class ScrollToItemAction(
    private val pagerState: PagerScrollState,
    private val page: Int,
    private val pageOffset: Float,
    private val animationSpec: AnimationSpecBase
) {

    suspend fun invoke(scrollScope: ScrollScopeHandle) {
        val layoutScrollScope = PagerLayoutScrollScope(scrollScope, pagerState)
        with(defaultPagerScrollPolicy) {
            val targetPage = pagerState.coerceInPageRange(page)
            pagerState.animationTargetPage.update(targetPage)

            val forward = page > pagerState.firstVisiblePage
            val visiblePagesCount =
                (pagerState.layoutInfo.visiblePages.last() as PageInfo).index - pagerState.firstVisiblePage + 1
            // Snaps only when the target lies beyond the visible pages in the scroll direction and
            // at least three pages away. Example: first visible 2 and last 4 give a count of 3, so
            // target 10 snaps to max(10 - 3, 2) = 7.
            if ((forward && page > (pagerState.layoutInfo.visiblePages.last() as PageInfo).index ||
                    !forward && page < pagerState.firstVisiblePage) &&
                abs(page - pagerState.firstVisiblePage) >= 3
            ) {
                val preJumpPage = if (forward) {
                    (page - visiblePagesCount).coerceAtLeast(pagerState.firstVisiblePage)
                } else {
                    (visiblePagesCount + page).coerceAtMost(pagerState.firstVisiblePage)
                }
                val pageSize = pagerState.pageSizeWithSpacing
                pagerState.snapToItem(if (pageSize == 0f) 0f else 0f / pageSize, preJumpPage, true)
            }

            // Example: page size 100, current page 7 at fraction 0.2 and target 10 give 300 - 20 =
            // 280 pixels. The result is clamped to the scroll bounds before pageOffset is added.
            val pagesToScroll = page - pagerState.currentPage
            val scrollDelta = (pagerState.pageSizeWithSpacing * pagesToScroll -
                pagerState.currentPageOffsetFraction * pagerState.pageSizeWithSpacing + 0f).roundToInt()
            val distance = ((currentAbsoluteScrollOffset(pagerState) + scrollDelta)
                .coerceIn(pagerState.minScrollOffset, pagerState.maxScrollOffset) -
                currentAbsoluteScrollOffset(pagerState)).toInt() + pageOffset

            // previousValue holds the total consumed so far, so each frame scrolls only the new
            // step, and any amount scrollBy does not consume is asked for again on the next frame.
            var previousValue = 0f
            animateFloat(0f, distance, animationSpec) { value, _ ->
                previousValue += layoutScrollScope.scrollBy(value - previousValue)
            }
        }
    }
}
