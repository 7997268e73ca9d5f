package com.tormeria.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Dialog whose content is the view binding named by the subclass's type argument. The binding is
 * inflated in the constructor, so a subclass may fill its views right away; the content view is set
 * in onCreate, which then calls initViews() and initData().
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    public VB mBinding;

    /** The context the dialog was made with (usually its activity). */
    protected Context mContext;

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mBinding = inflateBinding(LayoutInflater.from(context));
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding(LayoutInflater inflater) {
        for (Class<?> c = getClass(); c != null && c != BaseDialog.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException(getClass() + " names no view binding");
    }

    public VB getMBinding() {
        return mBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        initViews();
        initData();
    }

    /** The dialog's views stand from its construction (its binding), so they are found before show() too. */
    @Override
    public <T extends View> T findViewById(int id) {
        T view = mBinding.getRoot().findViewById(id);
        return view != null ? view : super.findViewById(id);
    }

    /** Fills the views; called once the content view is set. */
    public void initViews() {
    }

    /** Reads what the views need; called after initViews(). */
    public void initData() {
    }

    /** Places the dialog's window (Gravity.CENTER, Gravity.BOTTOM, ...). */
    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }
}
