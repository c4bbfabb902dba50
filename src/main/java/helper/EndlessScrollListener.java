/*
 * Keeps a running item count between scroll callbacks. A rise in that count ends the wait for a
 * requested page. A new page request fires once the last visible row comes within the threshold of
 * the end. If the count shrinks, the data is treated as replaced and counting starts again. A
 * subclass supplies the page callback and must attach this listener to a RecyclerView driven by
 * the same LinearLayoutManager.
 */
package helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls within visibleThreshold items of the end of the
 * list: onScrolled(page, totalItemsCount, view) is called once per page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private final int visibleThreshold = 5;
    /**
     * Starts at 0, so the first request made by scrolling asks for page 1.
     */
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the arrival of the first page (the count rising above 0) clears the flag
     * instead of triggering a request.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A smaller count means the list was replaced. The flag stays set only when the list is
        // empty, so that the next fill counts as a loaded page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // With 20 items, a last visible index of 16 gives 16 + 5 = 21 > 20 and requests a page.
        // Index 14 gives 19 and waits.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            currentPage++;
            onScrolled(currentPage, totalItemCount, view);
            // Set after the callback, so no second request is made until the item count grows.
            loading = true;
        }
    }

    public abstract void onScrolled(int page, int totalItemsCount, RecyclerView view);
}
