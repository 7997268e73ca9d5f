// Stand-in for the leo.work.support library (not served by any registry): the fragment base that
// inflates setLayout() and runs the set-up hooks in a fixed order, written from its subclasses.
package leo.work.support.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    protected Context context;
    /** The inflated layout. */
    protected View view;
    /** True while the fragment is resumed and not hidden. */
    protected boolean hasFront;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(setLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
        initViews(savedInstanceState);
        loadData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        hasFront = !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        hasFront = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hasFront = !hidden && isResumed();
    }

    /** The fragment's layout resource. */
    protected abstract int setLayout();

    /** Reads the fragment's data; runs first, once the view exists. */
    protected abstract void initData(Bundle savedInstanceState);

    /** Sets the views up; runs after initData. */
    protected abstract void initViews(Bundle savedInstanceState);

    /** Loads what the fragment shows; runs after initViews. */
    protected void loadData() {
    }

    /** Binds listeners; runs last. */
    protected void initListener() {
    }
}
