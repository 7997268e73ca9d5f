// Stand-in for the leo.work.support library (not served by any registry): an activity whose data
// loads in pages (refresh and load more), written from its subclasses.
package leo.work.support.base.activity;

public abstract class ProActivity extends BaseActivity {

    /** The first load shows its state and starts over. */
    @Override
    protected void loadData() {
        loadData(true, false);
    }

    /**
     * Loads a page: isRefresh starts over (or shows the loading state), isLoadMore appends the next
     * page to what is shown.
     */
    protected void loadData(boolean isRefresh, boolean isLoadMore) {
    }
}
