/*
 * Implements the activity_control_card2 binding: the constructor maps fourteen slots from one walk
 * of the view tree, casts them into the parent's fields and marks the binding dirty. setTitle
 * records the value and a dirty bit; executeBindings later takes the bits under the lock and sends
 * the title to the top bar. Only the title flows through binding; the other views are exposed for
 * callers to use directly.
 */
package com.tormeria.howear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;

public class ActivityControlCard2BindingImpl extends ActivityControlCard2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 13 are found by view id; slots 0 and 1, the root layout and the top bar, come
        // from binding tags and so are absent.
        sViewsWithIds.put(R.id.tv_1, 2);
        sViewsWithIds.put(R.id.cl_1, 3);
        sViewsWithIds.put(R.id.iv_control_card1, 4);
        sViewsWithIds.put(R.id.iv_control_card2, 5);
        sViewsWithIds.put(R.id.tv_content1, 6);
        sViewsWithIds.put(R.id.tv_content2, 7);
        sViewsWithIds.put(R.id.tv_content3, 8);
        sViewsWithIds.put(R.id.tv_content4, 9);
        sViewsWithIds.put(R.id.ll_select, 10);
        sViewsWithIds.put(R.id.cbOk, 11);
        sViewsWithIds.put(R.id.tv_Tip, 12);
        sViewsWithIds.put(R.id.btn_generate, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityControlCard2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array length, one above the highest slot (13); adding a slot means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityControlCard2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order: bindings[13] (btn_generate) comes
        // first, then bindings[11] (cbOk), then bindings[3] (cl_1).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Switch) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.tormeria.howear.util.MyTopBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // Drops the lookup tag from the top bar once it has been found.
        this.mTopBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so the first scheduled pass runs with every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the refresh bit 0x2 alone, discarding the all-ones start value; it still
                // passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones start value also counts, so a binding is pending from the moment it is
            // created.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is known; any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setTitle((String) variable);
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
            // OR preserves a refresh already pending: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, then schedules a pass that reads the new title.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never anything to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a concurrent setTitle either lands
            // in this pass or sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle("B") with no refresh pending, flags are 0x1, 0x1 & 0x3 = 0x1,
        // and "B" goes to setTitleText.
        if ((dirtyFlags & 0x3L) != 0) {

                this.mTopBar.setTitleText(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
