/*
 * Abstract presenter that holds its view only through a WeakReference, so the presenter does not
 * keep the activity reachable. attachView wraps the view and then calls initModel with the current
 * mModel, which is null unless a subclass assigned it earlier; detachView clears the reference.
 */
package com.tormeria.howear.remote.base.mvp;

import androidx.lifecycle.LifecycleObserver;

import java.lang.ref.WeakReference;

public abstract class BasePresentImpl<T extends BaseView, E extends BaseModel> implements BasePresenter<T>, LifecycleObserver {

    public WeakReference<T> mView;
    protected E mModel;

    @Override
    public void attachView(T mRootView) {
        mView = new WeakReference<>(mRootView);
        initModel(mModel);
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }

    @Override
    public abstract void initModel(BaseModel model);

}
