/*
 * Adapter for a list of issue images with two item layouts: view type 0 inflates the add-image
 * cell and type 1 the image cell, which has a delete icon.
 */
package com.tormeria.howear.view.app.help;

import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseMultiAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.howear.R;
import com.tormeria.howear.databinding.ItemIssueAddImgBinding;
import com.tormeria.howear.databinding.ItemIssueImgBinding;

public class SelectImgAdapter extends BaseMultiAdapter<ImgEntity> {

    public SelectImgAdapter() {
        super();
        addViewBinding(0, ItemIssueAddImgBinding::inflate);
        addViewBinding(1, ItemIssueImgBinding::inflate);
        // Taps on iv_delete go through the adapter's child-click listener, not its item-click
        // listener.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder<ViewBinding> holder, ImgEntity item) {
        ViewBinding viewBinding = holder.getViewBinding();

        // Only image cells are bound, loading the item's path; the add cell has nothing to bind.
        if (viewBinding instanceof ItemIssueImgBinding) {
            ItemIssueImgBinding issueImgBinding = (ItemIssueImgBinding) viewBinding;
            ImageUtil.load(issueImgBinding.ivImg, item.getPath());
        }

    }
}
