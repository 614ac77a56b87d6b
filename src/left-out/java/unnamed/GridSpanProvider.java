/*
 * Answers VisibleItemsInfo queries from a Scrollable2's layout info: item count, first and last
 * visible index, and an estimate of how many items fit in the viewport. Each query calls
 * getLayoutInfo() again instead of caching its result.
 */
package unnamed;

import java.util.List;

public final class GridSpanProvider implements VisibleItemsInfo {

    public final Scrollable2 state;

    public GridSpanProvider(Scrollable2 scrollable2) {
        this.state = scrollable2;
    }

    @Override
    public final int getItemCount() {
        return this.state.getLayoutInfo().totalItemsCount;
    }

    @Override
    public final int getLastVisibleIndex() {
        Scrollable2 scrollable2 = this.state;
        // The last visible item's index is capped at itemCount - 1, so an index past the end is
        // never reported.
        return Math.min(getItemCount() - 1, ((VisibleItem) ListUtils.last(scrollable2.getLayoutInfo().visibleItems)).index);
    }

    @Override
    public final int getFirstVisibleItem() {
        // A negative scroll index is reported as 0.
        return Math.max(0, this.state.scrollPosition.indexState.getIntValue());
    }

    @Override
    public final boolean hasVisibleItems() {
        return !this.state.getLayoutInfo().visibleItems.isEmpty();
    }

    @Override
    public final int getItemsPerViewport() {
        if (this.state.getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        PageInfo pageInfo = this.state.getLayoutInfo();
        // The viewport size is packed into one long, so the main-axis size is picked by
        // orientation: the low 32 bits when vertical, the high 32 bits otherwise.
        int viewportSize = (int) (pageInfo.orientation == Orientation.Vertical
                ? pageInfo.getViewportSize() & 4294967295L
                : pageInfo.getViewportSize() >> 32);
        PageInfo layoutInfo = this.state.getLayoutInfo();
        List list = layoutInfo.visibleItems;
        int averageSize = 0;
        if (!list.isEmpty()) {
            int size = list.size();
            int total = 0;
            for (int i = 0; i < size; i++) {
                total += ((VisibleItem) list.get(i)).mainAxisSize;
            }
            // Integer average of the main-axis sizes plus spacing. For example, sizes 100, 120 and
            // 110 with spacing 10 give 330 / 3 + 10 = 120.
            averageSize = total / list.size() + layoutInfo.mainAxisSpacing;
        }
        // A zero average skips the division, and a quotient under 1 (items larger than the
        // viewport) is raised to 1. For example, viewport 1000 / 120 gives 8.
        if (averageSize != 0) {
            int perViewport = viewportSize / averageSize;
            if (perViewport >= 1) {
                return perViewport;
            }
        }
        return 1;
    }
}
