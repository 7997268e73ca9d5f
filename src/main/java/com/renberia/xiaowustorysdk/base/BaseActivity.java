/*
 * Base activity that reads launch extras, inflates the layout from getLayoutId(), fills View
 * fields from IDs that match their names, makes the status bar transparent with dark icons, and
 * then hands control to subclasses through onSupport* hooks. onCreate runs these steps in a fixed
 * order: onInitParam, setContentView, view binding, bar styling, then onSupportCreate. onResume
 * and onPause are mapped to onSupportVisible and onSupportInvisible. onSupportDestroy runs exactly
 * once, either in onPause when the activity is finishing or in onDestroy. Back and finish requests
 * from child fragments end here through OnBackListener.onBack and OnFinishListener.onFinish.
 */
package com.renberia.xiaowustorysdk.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dravavio.tool.utils.BarUtils;
import com.dravavio.tool.utils.ViewUtils;
import com.renberia.xiaowustorysdk.widget.MyTitleBar;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements OnBackListener, OnFinishListener {

    /**
     * Root of the inflated layout, taken in onCreate. It is null before setContentView has run.
     */
    private View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    private MyTitleBar myTitleBar;
    /**
     * Stays true until the first onSupportInvisible call. An override of onSupportInvisible that
     * skips super leaves it true.
     */
    private boolean isFirstVisible = true;

    @Override
    @Deprecated
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras become an empty Bundle, so onInitParam never gets null. It runs before
        // getLayoutId, so the layout choice can depend on the parameters.
        onInitParam(getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        setContentView(getLayoutId());
        // The first child of android.R.id.content is the root view that setContentView just
        // inflated.
        rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Must follow setContentView, because binding looks the views up in the inflated
        // hierarchy.
        autoFindView(this);
        setStatusBarLightMode(true);
        immerseSystemBar();
        onSupportCreate(savedInstanceState);
    }


    /**
     * Walks from the concrete class up through its superclasses. Each View-typed field is set to
     * the view whose resource ID name equals the field name. For example, a field named titleText
     * receives the view with the ID titleText, and a field with no matching view keeps its value.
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
            // The walk stops on reaching BaseActivity, so only the fields declared in subclasses
            // are scanned.
            if (objClass.getName().equals(BaseActivity.class.getName()))
                break;
        }
    }

    protected void immerseSystemBar() {
        BarUtils.transparentStatusBar(this);
    }

    protected void setStatusBarLightMode(boolean isLightMode) {
        BarUtils.setStatusBarLightMode(this, isLightMode);
    }

    protected void addPaddingTopEqualStatusBarHeight(View view) {
        BarUtils.addPaddingTopEqualStatusBarHeight(view);
    }


    public void onInitParam(@NonNull Bundle parameters) {

    }

    public void onSupportCreate(@Nullable Bundle savedInstanceState) {

    }


    @Deprecated
    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        onSupportVisible();
    }


    @Deprecated
    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
    }

    @Deprecated
    @Override
    @CallSuper
    public void onPause() {
        super.onPause();
        onSupportInvisible();
        // A finishing activity gets onSupportDestroy at pause time. The flag below keeps onDestroy
        // from calling it a second time.
        if (this.isFinishing() || this.isDestroyed()) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
    }

    @Deprecated
    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set once onSupportDestroy has run. It makes sure onPause and onDestroy together fire it only
     * once.
     */
    private boolean isSupportDestroy = false;

    @Deprecated
    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        if (!isSupportDestroy) {
            isSupportDestroy = true;
            onSupportDestroy();
        }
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

    @Deprecated
    @Override
    @CallSuper
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 关闭
     */
    public void back() {
        onBackPressed();
    }


    /**
     * 关闭
     */
    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onFinish(@Nullable String sourceTag, @Nullable String sourceName, Bundle arguments) {
        // The source tag, name and arguments are ignored, and the activity simply finishes. A
        // child fragment's finish() that reaches this activity therefore closes it.
        finish();
    }

    public FragmentManager getChildFragmentManager() {
        return getSupportFragmentManager();
    }


    /**
     * Activity 没有父级，返回 null
     *
     * @return null
     */
    public androidx.fragment.app.FragmentManager getParentFragmentManager() {
        return null;
    }

    protected MyTitleBar getTitleBar() {
        // The title bar is looked up lazily as the first MyTitleBar under rootView, and
        // onInitTitleBar runs once on it. When none is found the method returns null and searches
        // again on the next call.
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
        // The status bar is made transparent in onCreate, so the title bar gets top padding equal
        // to the status bar height to keep it below the bar.
        addPaddingTopEqualStatusBarHeight(myTitleBar);
    }


    public void hideSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden by the window token of the given field, so that field must be
        // attached to a window.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The field takes focus before the show request, so the keyboard opens for that field.
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public Context getContext() {
        return this;
    }
}
