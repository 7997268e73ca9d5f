package com.tormeria.howear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;

/**
 * The activity_gesture_settings binding as data binding builds it: each view found by its id (the layout declares no
 * variables), written like ActivityEQSettingBindingImpl beside it; the module's DataBinderMapperImpl hands it out.
 */
public class ActivityGestureSettingsBindingImpl extends ActivityGestureSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_double_click, 1);
        sViewsWithIds.put(R.id.cl_five_strikes, 2);
        sViewsWithIds.put(R.id.cl_four_strikes, 3);
        sViewsWithIds.put(R.id.cl_left_ear, 4);
        sViewsWithIds.put(R.id.cl_left_longPress, 5);
        sViewsWithIds.put(R.id.cl_left_press, 6);
        sViewsWithIds.put(R.id.cl_right_double_click, 7);
        sViewsWithIds.put(R.id.cl_right_ear, 8);
        sViewsWithIds.put(R.id.cl_right_ear_press, 9);
        sViewsWithIds.put(R.id.cl_right_five_strikes, 10);
        sViewsWithIds.put(R.id.cl_right_four_strikes, 11);
        sViewsWithIds.put(R.id.cl_right_longPress, 12);
        sViewsWithIds.put(R.id.cl_right_short_press, 13);
        sViewsWithIds.put(R.id.cl_right_three_strikes, 14);
        sViewsWithIds.put(R.id.cl_short_press, 15);
        sViewsWithIds.put(R.id.cl_three_strikes, 16);
        sViewsWithIds.put(R.id.iv_1_jt, 17);
        sViewsWithIds.put(R.id.iv_2_jt, 18);
        sViewsWithIds.put(R.id.iv_3_jt, 19);
        sViewsWithIds.put(R.id.iv_4_jt, 20);
        sViewsWithIds.put(R.id.iv_5_jt, 21);
        sViewsWithIds.put(R.id.iv_7_jt, 22);
        sViewsWithIds.put(R.id.iv_right_1_jt, 23);
        sViewsWithIds.put(R.id.iv_right_2_jt, 24);
        sViewsWithIds.put(R.id.iv_right_3_jt, 25);
        sViewsWithIds.put(R.id.iv_right_4_jt, 26);
        sViewsWithIds.put(R.id.iv_right_5_jt, 27);
        sViewsWithIds.put(R.id.iv_right_7_jt, 28);
        sViewsWithIds.put(R.id.mNestedScrollView, 29);
        sViewsWithIds.put(R.id.mTopBar, 30);
        sViewsWithIds.put(R.id.tv_7, 31);
        sViewsWithIds.put(R.id.tv_left_double_click, 32);
        sViewsWithIds.put(R.id.tv_left_ear, 33);
        sViewsWithIds.put(R.id.tv_left_five_click, 34);
        sViewsWithIds.put(R.id.tv_left_four_click, 35);
        sViewsWithIds.put(R.id.tv_left_longPress, 36);
        sViewsWithIds.put(R.id.tv_left_short_press, 37);
        sViewsWithIds.put(R.id.tv_left_three_click, 38);
        sViewsWithIds.put(R.id.tv_right_1, 39);
        sViewsWithIds.put(R.id.tv_right_2, 40);
        sViewsWithIds.put(R.id.tv_right_3, 41);
        sViewsWithIds.put(R.id.tv_right_4, 42);
        sViewsWithIds.put(R.id.tv_right_5, 43);
        sViewsWithIds.put(R.id.tv_right_7, 44);
        sViewsWithIds.put(R.id.tv_right_double_click, 45);
        sViewsWithIds.put(R.id.tv_right_five_click, 46);
        sViewsWithIds.put(R.id.tv_right_four_click, 47);
        sViewsWithIds.put(R.id.tv_right_longPress, 48);
        sViewsWithIds.put(R.id.tv_right_short_press, 49);
        sViewsWithIds.put(R.id.tv_right_three_click, 50);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGestureSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityGestureSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ScrollView) bindings[29]
            , (com.tormeria.howear.util.MyTopBar) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
