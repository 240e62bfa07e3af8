/*
 * Scroll listener that asks a subclass for the next page once the user scrolls near the end of a
 * RecyclerView list. On each scroll it reads the item count and the last visible position from the
 * layout manager. The loading, previousTotalItemCount and currentPage fields then act as a small
 * state machine: a shrinking list resets paging, growth past the last seen count ends a load, and
 * getting within visibleThreshold items of the end calls onLoadMore and marks loading again.
 */
package recordlist;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Distance from the end, in items, at which the next page is requested; the constructor
     * multiplies it by the span count for grids, so 3 spans give 15.
     */
    private int visibleThreshold = 5;

    private int currentPage = 1;

    private int previousTotalItemCount = 0;

    /**
     * Starts true so that nothing is requested until the first page has arrived and raised the
     * item count.
     */
    private boolean loading = true;

    private final RecyclerView.LayoutManager layoutManager;

    public <L extends RecyclerView.LayoutManager> EndlessRecyclerOnScrollListener(L layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleThreshold = visibleThreshold * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = visibleThreshold * ((GridLayoutManager) layoutManager).getSpanCount();
        }
    }

    /**
     * Returns the largest of the per-span last positions; an empty array gives 0.
     */
    private int findMaxPosition(int[] positions) {
        int maxPosition = 0;
        for (int i = 0; i < positions.length; i++) {
            if (i == 0) {
                maxPosition = positions[i];
            } else if (positions[i] > maxPosition) {
                maxPosition = positions[i];
            }
        }

        return maxPosition;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // A shrunken list, for example after a refresh, restarts paging at page 1; loading is
        // re-armed only when the list is empty.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = 1;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // A load counts as finished only when the count grows by more than one item, for example
        // from 20 to 22 or more, and that new count becomes the baseline.
        if (loading && totalItemCount > previousTotalItemCount + 1) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example with threshold 5 and 20 items: last visible position 16 gives 21 > 20, so page 2
        // is requested with 20 items; lists of 5 or fewer never trigger a request.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount && totalItemCount > visibleThreshold) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Set after the call so that further scrolls do not request the same page again before
            // the count grows.
            loading = true;
        }

    }

    public abstract void onLoadMore(int currentPage, int totalItemsCount);

}
