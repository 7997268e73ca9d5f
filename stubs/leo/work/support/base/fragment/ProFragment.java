// Stand-in for the leo.work.support library (not served by any registry): a fragment whose data
// loads in pages (refresh and load more), written from its subclasses.
package leo.work.support.base.fragment;

public abstract class ProFragment extends BaseFragment {

    /** The first load shows its state and replaces what is shown. */
    @Override
    protected void loadData() {
        loadData(true, false);
    }

    /** Loads a page: isShowState shows the loading state, isSaveLastData appends to what is shown. */
    protected void loadData(boolean isShowState, boolean isSaveLastData) {
    }
}
