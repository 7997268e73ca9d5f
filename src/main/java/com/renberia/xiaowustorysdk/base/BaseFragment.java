/*
 * Base fragment that inflates getLayoutId(), finds and pads its title bar right away, and binds
 * View fields by ID name in onViewCreated before calling onSupportCreate. onSupportVisible and
 * onSupportInvisible are driven by the user-visible hint, hidden changes, and resume or pause, and
 * they fire only when visibility actually changes or the fragment is shown. Back requests pop the
 * child back stack first and then go up to the nearest ancestor or host that implements
 * OnBackListener. Finish requests go up the same way to an OnFinishListener, which in BaseActivity
 * ends the activity. Started and stopped state is tracked in isStop.
 */
package com.renberia.xiaowustorysdk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseFragment extends Fragment implements OnBackListener, OnFinishListener {
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * True between onStop and the next onStart. It is set before super in both methods, so the
     * callbacks that super triggers already see the new value.
     */
    boolean isStop = false;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    private View rootView;
    private boolean isFirstVisible = true;

    @Override
    @Deprecated
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so onInitParam never gets null.
        onInitParam(getArguments() == null ? new Bundle() : getArguments());
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Cleared so that a recreated view gets its own title bar found and padded, instead of
        // keeping the bar from the previous view.
        myTitleBar = null;
        // Runs before the view is returned, so the title bar is ready before onViewCreated and
        // subclass code.
        getTitleBar();
        return rootView;
    }

    @Override
    @Deprecated
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, because findViewById searches rootView.
        autoFindView(this);
        onSupportCreate(savedInstanceState);
    }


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
            // Scans only fields declared in subclasses of BaseFragment. Each View field gets the
            // view whose ID name matches the field name.
            if (objClass.getName().equals(BaseFragment.class.getName()))
                break;
        }
    }

    @Deprecated
    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onInitParam(@NonNull Bundle bundle) {

    }

    public void onSupportCreate(@Nullable Bundle savedInstanceState) {

    }


    @Override
    @CallSuper
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super stores the new hint, so only a real change while resumed fires a
        // callback.
        boolean change = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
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
        // Hidden or not-user-visible fragments skip the visible and invisible calls on resume and
        // pause. onHiddenChanged and setUserVisibleHint report those changes instead.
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
        setStop(false);
        super.onStart();
    }

    @Deprecated
    @Override
    @CallSuper
    public void onStop() {
        setStop(true);
        super.onStop();
    }

    @Deprecated
    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        onSupportDestroy();
    }


    public <T extends View> T findViewById(@IdRes int id) {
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
        if (getParentBehavior(OnBackListener.class) != null) {
            getParentBehavior(OnBackListener.class).onBack();
        }
    }

    @Override
    public void onBack() {
        // Popping a saved manager would throw, so in that state the request goes straight to the
        // parent.
        if (getChildFragmentManager().isStateSaved()) {
            if (getParentBehavior(OnBackListener.class) != null) {
                getParentBehavior(OnBackListener.class).onBack();
            }
        } else {
            // When the child back stack has nothing to pop, the request passes to the nearest
            // ancestor that handles back.
            if (!getChildFragmentManager().popBackStackImmediate()) {
                if (getParentBehavior(OnBackListener.class) != null) {
                    getParentBehavior(OnBackListener.class).onBack();
                }
            }
        }
    }

    public void finish() {
        // Asks the nearest ancestor OnFinishListener to finish, passing this fragment's tag, class
        // name and arguments. For example, inside a BaseActivity with no listener fragment in
        // between, this ends in BaseActivity.onFinish and the activity finishes.
        if (getParentBehavior(OnFinishListener.class) != null) {
            getParentBehavior(OnFinishListener.class).onFinish(getTag(), getClass().getName(), getArguments());
        }
    }

    @Override
    public void onFinish(@Nullable String sourceTag, @Nullable String sourceName, Bundle arguments) {
        // Passes the request up with this fragment's own identity, so the received values are
        // dropped.
        if (getParentBehavior(OnFinishListener.class) != null) {
            getParentBehavior(OnFinishListener.class).onFinish(getTag(), getClass().getName(), getArguments());
        }
    }


    /**
     * Climbs getParentFragment until it reaches a fragment that is an instance of cls. With no
     * such fragment, it falls back to the host context when that implements cls, otherwise null.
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
     * Found lazily as the first MyTitleBar under rootView and padded once. It returns null while
     * none exists.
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

    public void hideSoftInput(EditText editText) {
        // Requires a fragment attached to a context, since the input service is taken from
        // getContext().
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }
}
