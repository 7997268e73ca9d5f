package com.tormeria.howear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;
import com.tormeria.howear.model.entity.sql.UserModel;

/**
 * The activity_userinfo binding as data binding builds it: views found by id, the top bar by its binding tag;
 * the title on the top bar; the user's nickname, sex, birthday, height, weight and step goal in their rows; the click
 * listener on each row. The layout has no label views, so the strings are only kept.
 */
public class ActivityUserinfoBindingImpl extends ActivityUserinfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.ll_aims, 2);
        sViewsWithIds.put(R.id.ll_avatar, 3);
        sViewsWithIds.put(R.id.ll_birthday, 4);
        sViewsWithIds.put(R.id.ll_height, 5);
        sViewsWithIds.put(R.id.ll_nickName, 6);
        sViewsWithIds.put(R.id.ll_sex, 7);
        sViewsWithIds.put(R.id.ll_weight, 8);
        sViewsWithIds.put(R.id.tv_BirthdayStr, 10);
        sViewsWithIds.put(R.id.tv_GoalNum, 11);
        sViewsWithIds.put(R.id.tv_height, 12);
        sViewsWithIds.put(R.id.tvNickName, 13);
        sViewsWithIds.put(R.id.tv_sex, 14);
        sViewsWithIds.put(R.id.tv_Weight, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUserinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.tormeria.howear.util.MyTopBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // The top bar is found by its binding tag: it takes the title.
        this.mTopBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (com.tormeria.howear.BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (com.tormeria.howear.BR.strings == variableId) {
            setStrings((String[]) variable);
        }
        else if (com.tormeria.howear.BR.user == variableId) {
            setUser((UserModel) variable);
        }
        else if (com.tormeria.howear.BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tormeria.howear.BR.title);
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable String[] Strings) {
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.tormeria.howear.BR.strings);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable UserModel User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.tormeria.howear.BR.user);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.tormeria.howear.BR.onClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        UserModel user = mUser;
        View.OnClickListener onClickListener = mOnClickListener;
        if ((dirtyFlags & 0x11L) != 0) {
                this.mTopBar.setTitleText(title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.tvNickName.setText(user != null ? user.getNickname() : null);
            this.tvSex.setText(user != null ? user.getSexStr() : null);
            this.tvBirthdayStr.setText(user != null ? user.getBirthdayStr() : null);
            this.tvHeight.setText(user != null ? user.getHeight() + "cm" : null);
            this.tvWeight.setText(user != null ? user.getWeightStr() : null);
            this.tvGoalNum.setText(user != null ? user.getGoalNumStr() : null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.llAims.setOnClickListener(onClickListener);
            this.llAvatar.setOnClickListener(onClickListener);
            this.llBirthday.setOnClickListener(onClickListener);
            this.llHeight.setOnClickListener(onClickListener);
            this.llNickName.setOnClickListener(onClickListener);
            this.llSex.setOnClickListener(onClickListener);
            this.llWeight.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): strings
        flag 2 (0x4L): user
        flag 3 (0x8L): onClickListener
        flag 4 (0x10L): null
    flag mapping end*/
}
