/*
 * Presenter contract in which attachView and detachView bracket a view's lifetime.
 */
package com.tormeria.howear.remote.base.mvp;

public interface BasePresenter<T extends BaseView> {
    void attachView(T mRootView);

    void detachView();

    void initModel(BaseModel model);
}
