/*
 * Renders ImgEntity rows in two view types that match ImgEntity.getItemType. Type 0 inflates the
 * add-image layout and type 1 the image layout, and convert loads each path into its image view.
 */
package com.tormeria.feature.wkvideo.adapter;

import androidx.viewbinding.ViewBinding;

import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.commonui.viewHolder.BaseMultiAdapter;
import com.tormeria.commonui.viewHolder.BaseViewHolder;
import com.tormeria.feature.wkvideo.R;
import com.tormeria.feature.wkvideo.databinding.ItemIssueAddImgBinding;
import com.tormeria.feature.wkvideo.databinding.ItemIssueImgBinding;

public class SelectImgAdapter extends BaseMultiAdapter<ImgEntity> {

    public SelectImgAdapter() {
        addViewBinding(0, ItemIssueAddImgBinding::inflate);
        addViewBinding(1, ItemIssueImgBinding::inflate);

        // Taps on the delete icon are registered for child-click handling, separate from item
        // clicks.
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder<ViewBinding> viewHolder, ImgEntity entity) {
        ViewBinding viewBinding = viewHolder.getBinding();
        // The add-button row has nothing to bind, so only image rows are filled.
        if (viewBinding instanceof ItemIssueImgBinding) {
            ItemIssueImgBinding binding = (ItemIssueImgBinding) viewBinding;
            ImageUtil.load(binding.ivImg, entity.getPath());
        }
    }
}
