/*
 * Base dialog fragment that inflates getLayoutId() as its root view and then, once the view
 * exists, binds View fields by ID name, styles the dialog window's status bar and calls
 * onSupportCreate. Visibility is reported through onSupportVisible and onSupportInvisible from
 * three sources: the user-visible hint, hidden changes, and resume or pause. Back and finish
 * requests first try this fragment's own child back stack. They then go to the nearest ancestor
 * fragment or host context that implements the listener, which getParentBehavior finds.
 * showAllowingStateLoss lets the dialog be added even after the host has saved its state.
 */
package com.renberia.xiaowustorysdk.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment implements OnBackListener, OnFinishListener {
    @LayoutRes
    public abstract int getLayoutId();

    private View rootView;
    private boolean isFirstVisible = true;

    @Nullable
    @Override
    @Deprecated
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so onInitParam never gets null. It runs before
        // getLayoutId is read.
        onInitParam(getArguments() == null ? new Bundle() : getArguments());
        // The view is inflated without being attached to the container, and it is kept in rootView
        // for findViewById and getTitleBar.
        return rootView = inflater.inflate(getLayoutId(), container, false);
    }

    protected void immerseSystemBar() {
        // Works on the dialog's own window, not the activity's, so a dialog exists by the time
        // onViewCreated calls this.
        BarUtils.transparentStatusBar(getDialog().getWindow());
    }

    protected void setStatusBarLightMode(boolean isLightMode) {
        BarUtils.setStatusBarLightMode(getDialog().getWindow(), isLightMode);
    }

    @Override
    @Deprecated
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set rootView, because binding searches through this class's
        // findViewById.
        autoFindView(this);
        setStatusBarLightMode(true);
        immerseSystemBar();
        onSupportCreate(savedInstanceState);
    }

    /**
     * Binds every View-typed field declared in a subclass to the view whose ID name matches the
     * field name. It stops on reaching BaseDialogFragment, and fields with no matching view keep
     * their value.
     */
    private void autoFindView(Object object) {
        Class<?> objClass = object.getClass();
        while (true) {
            Field[] fields = objClass.getDeclaredFields();
            for (Field field : fields) {
                if (View.class.isAssignableFrom(field.getType())) {
                    String filedName = field.getName();
                    @SuppressLint("DiscouragedApi")
                    View view = findViewById(getContext().getResources().getIdentifier(filedName, "id", getContext().getPackageName()));
                    if (view != null) {
                        field.setAccessible(true);
                        try {
                            field.set(object, view);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            objClass = objClass.getSuperclass();
            if (objClass.getName().equals(BaseDialogFragment.class.getName()))
                break;
        }
    }



    @Deprecated
    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onInitParam(@NonNull Bundle parameters) {

    }

    public void onSupportCreate(@Nullable Bundle savedInstanceState) {

    }


    /**
     * 允许状态丢失地显示对话框
     *
     * @param manager manager
     * @param tag     tag
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // Sets DialogFragment's private mDismissed flag to false and mShownByMe flag to true by
        // reflection, so the fragment counts as shown by itself. If a field cannot be found or
        // set, the error is printed and the dialog is still added.
        try {
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // A commit that allows state loss does not throw when the manager has already saved its
        // state. It can, however, be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is worked out before super updates the hint. For example, a resumed fragment
        // going from true to false gets a single onSupportInvisible call.
        boolean change = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes while not resumed fire nothing here. onResume then reports the visibility
        // instead.
        if (isResumed() && change) {
            if (getUserVisibleHint()) {
                onSupportVisible();
            } else {
                onSupportInvisible();
            }
        }
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onSupportInvisible();
        } else {
            onSupportVisible();
        }
    }


    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        // Only a fragment that is both user-visible and not hidden reports visible on resume.
        // onPause uses the same test so the calls come in pairs.
        if (getUserVisibleHint() && !isHidden()) {
            onSupportVisible();
        }
    }


    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isHidden()) {
            onSupportInvisible();
        }
    }

    @Deprecated
    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
    }

    @Deprecated
    @Override
    @CallSuper
    public void onStop() {
        super.onStop();
    }

    @Deprecated
    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        // Unlike the activity, this calls onSupportDestroy unconditionally on each onDestroy.
        onSupportDestroy();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Searches only rootView, so it returns null-safe results only after onCreateView.
        return rootView.findViewById(id);
    }

    public void onSupportDestroy() {

    }

    public View getRootView() {
        return rootView;
    }


    public void onSupportVisible() {

    }

    public boolean isFirstVisible() {
        return isFirstVisible;
    }

    public void onSupportInvisible() {
        this.isFirstVisible = false;
    }


    /**
     * 关闭
     */
    public void back() {
        // Skips this fragment's own back stack and sends the request straight to the nearest
        // ancestor that handles back.
        if (getParentBehavior(OnBackListener.class) != null) {
            getParentBehavior(OnBackListener.class).onBack();
        }
    }

    @Override
    public void onBack() {
        // Popping while the child manager's state is saved would throw, so in that case the
        // request goes to the parent instead.
        if (getChildFragmentManager().isStateSaved()) {
            if (getParentBehavior(OnBackListener.class) != null) {
                getParentBehavior(OnBackListener.class).onBack();
            }
        } else {
            // Pops one child fragment if there is one. Only an empty child back stack passes the
            // request up.
            if (!getChildFragmentManager().popBackStackImmediate()) {
                if (getParentBehavior(OnBackListener.class) != null) {
                    getParentBehavior(OnBackListener.class).onBack();
                }
            }
        }
    }

    public void finish() {
        // Closing here means dismissing the dialog. Nothing happens if the dialog has not been
        // created.
        if (getDialog() != null)
            getDialog().dismiss();
    }

    @Override
    public void onFinish(@Nullable String sourceTag, @Nullable String sourceName, Bundle arguments) {
        if (getParentBehavior(OnFinishListener.class) != null) {
            // Reports this fragment's own tag, class name and arguments to the ancestor, not the
            // ones it received.
            getParentBehavior(OnFinishListener.class).onFinish(getTag(), getClass().getName(), getArguments());
        }
    }


    /**
     * Climbs the parent fragment chain and returns the first fragment that is an instance of cls.
     * At the top it returns the host context if that implements cls, otherwise null. For example,
     * if dialog D sits in fragment B inside activity A, D gets B when B implements the listener,
     * and otherwise A.
     */
    protected <T> T getParentBehavior(Class<T> cls) {
        Fragment fragment = this;
        do {
            fragment = fragment.getParentFragment();
            if (fragment == null) {
                if (getContext() != null && cls.isAssignableFrom(getContext().getClass())) {
                    return (T) getContext();
                }
                return null;
            }
        } while (!cls.isAssignableFrom(fragment.getClass()));
        return (T) fragment;
    }

    /**
     * Finds the first MyTitleBar under rootView once and pads it below the status bar. It returns
     * null, and searches again later, while there is none.
     */
    protected MyTitleBar getTitleBar() {
        if (myTitleBar == null) {
            List<MyTitleBar> list = ViewUtils.getAllSomeView(rootView, MyTitleBar.class);
            if (list == null || list.isEmpty())
                return myTitleBar;
            myTitleBar = list.get(0);
            onInitTitleBar(myTitleBar);
        }
        return myTitleBar;
    }

    protected void onInitTitleBar(MyTitleBar myTitleBar) {
        addPaddingTopEqualStatusBarHeight(myTitleBar);
    }

    private MyTitleBar myTitleBar;

    protected void addPaddingTopEqualStatusBarHeight(View view) {
        BarUtils.addPaddingTopEqualStatusBarHeight(view);
    }
}
