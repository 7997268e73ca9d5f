/*
 * Empty nested View, Model and Present interfaces form a minimal MVP contract.
 */
package com.tormeria.howear.remote.base.mvp;

public class Contract {

    public interface View extends BaseView {

    }

    public interface Model extends BaseModel {

    }

    public interface Present<T extends BaseView> extends BasePresenter<T> {

    }
}
