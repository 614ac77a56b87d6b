/*
 * Performs one page-scroll action, selected by a mode fixed at construction. It can jump to a
 * fixed page, step one page back or forward within bounds, or run a scroll block.
 */
package unnamed

class PagerNavigator(
    private val mode: Int,
    private val pager: PageList
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> scrollToPage(pager, 1)

            1, 2, 3 -> scrollToPage(pager, 2)

            4 -> {
                // Example: on page 0, 0 - 1 is -1, so no scroll happens.
                if (pager.currentPage() - 1 >= 0) {
                    scrollToPage(pager, pager.currentPage() - 1)
                }
            }

            5 -> {
                // On the last page, current + 1 equals pageCount, so nothing scrolls.
                if (pager.currentPage() + 1 < pager.pageCount()) {
                    scrollToPage(pager, pager.currentPage() + 1)
                }
            }

            else -> scrollPager(pager, ScrollPriority.Default, PagerScrollBlock(2, null, 2))
        }
    }
}
