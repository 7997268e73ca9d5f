/*
 * Binds the card background screen: one walk of the view tree fills a 41-slot array of views,
 * which are cast and handed to the parent binding, and a single title string is kept in step with
 * the top bar. setTitle or setVariable stores the value and sets a dirty bit, requestRebind
 * schedules a pass, and executeBindings then reads and clears the bits and pushes the title to the
 * top bar. The dirty bits are only read or written under the object's monitor. invalidateAll ends
 * the constructor, so the first pass writes the title even if none was ever set.
 */
package com.tormeria.howear.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tormeria.howear.R;

public class ActivityCardBgShowBindingImpl extends ActivityCardBgShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, slots 2 to 40. Slots 0 and 1 are
        // absent because the root layout and the top bar are found by their binding tags rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sc_content, 2);
        sViewsWithIds.put(R.id.rl_, 3);
        sViewsWithIds.put(R.id.fl_color1, 4);
        sViewsWithIds.put(R.id.ib_card_bg_1, 5);
        sViewsWithIds.put(R.id.iv_select_1, 6);
        sViewsWithIds.put(R.id.fl_color2, 7);
        sViewsWithIds.put(R.id.ib_card_bg_2, 8);
        sViewsWithIds.put(R.id.iv_select_2, 9);
        sViewsWithIds.put(R.id.fl_color3, 10);
        sViewsWithIds.put(R.id.ib_card_bg_3, 11);
        sViewsWithIds.put(R.id.iv_select_3, 12);
        sViewsWithIds.put(R.id.fl_color4, 13);
        sViewsWithIds.put(R.id.ib_card_bg_4, 14);
        sViewsWithIds.put(R.id.iv_select_4, 15);
        sViewsWithIds.put(R.id.fl_color5, 16);
        sViewsWithIds.put(R.id.ib_card_bg_5, 17);
        sViewsWithIds.put(R.id.iv_select_5, 18);
        sViewsWithIds.put(R.id.fl_color6, 19);
        sViewsWithIds.put(R.id.ib_card_bg_6, 20);
        sViewsWithIds.put(R.id.iv_select_6, 21);
        sViewsWithIds.put(R.id.tv_cy_content, 22);
        sViewsWithIds.put(R.id.fl_color7, 23);
        sViewsWithIds.put(R.id.ib_card_bg_7, 24);
        sViewsWithIds.put(R.id.iv_select_7, 25);
        sViewsWithIds.put(R.id.fl_color8, 26);
        sViewsWithIds.put(R.id.ib_card_bg_8, 27);
        sViewsWithIds.put(R.id.iv_select_8, 28);
        sViewsWithIds.put(R.id.fl_color9, 29);
        sViewsWithIds.put(R.id.ib_card_bg_9, 30);
        sViewsWithIds.put(R.id.iv_select_9, 31);
        sViewsWithIds.put(R.id.fl_color10, 32);
        sViewsWithIds.put(R.id.ib_card_bg_10, 33);
        sViewsWithIds.put(R.id.iv_select_10, 34);
        sViewsWithIds.put(R.id.fl_color11, 35);
        sViewsWithIds.put(R.id.ib_card_bg_11, 36);
        sViewsWithIds.put(R.id.iv_select_11, 37);
        sViewsWithIds.put(R.id.fl_color12, 38);
        sViewsWithIds.put(R.id.ib_card_bg_12, 39);
        sViewsWithIds.put(R.id.iv_select_12, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityCardBgShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array where bindings[i] is the view for slot
        // i; 41 is its length, one above the highest slot (40), so a new slot needs this count
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityCardBgShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order: the first
        // FrameLayout is bindings[4] (fl_color1) but the second is bindings[32] (fl_color10). The
        // 0 is the number of observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[33]
            , (android.widget.ImageButton) bindings[36]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (com.tormeria.howear.util.MyTopBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag used to find the top bar so it does not stay on the view.
        this.mTopBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root, so a later bind on the same view can return this instance.
        setRootTag(root);
        // Must run last: it schedules the first executeBindings after every final view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x2 alone is enough
                // because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value set at field
            // initialisation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, routed to setTitle; any other id leaves the binding
        // unchanged and returns false.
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
        // The title field is written outside the lock; only the dirty bit is set under it.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id setVariable accepts, then schedules a
        // binding pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setTitle arriving after this point sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Either bit triggers the update: right after construction the flags are 0x2, and 0x2 &
        // 0x3 = 0x2, so the top bar receives the title even while it is null; after only
        // setTitle("A") the flags are 0x1, also nonzero.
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
