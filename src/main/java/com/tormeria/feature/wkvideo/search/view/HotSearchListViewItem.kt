/*
 * Displays one hot-search entry. The constructor inflates the item layout into this FrameLayout
 * and keeps the binding, and setData then styles and fills it from a HotSearchInfoBean. The rank
 * chooses the row background and the index text colour: ranks "1" to "3" share one highlighted
 * gradient and colour, and any other rank gets the plain style. The label chooses the tag's
 * background and text for "boom", "hot" or "new". The title and rank text are written last.
 */
package com.tormeria.feature.wkvideo.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.tormeria.common.network.entity.search.HotSearchInfoBean
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.databinding.AdapterHotSearchItemBinding

class HotSearchListViewItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * These values are compared by exact, case-sensitive string equality against the bean's rank
     * and label fields.
     */
    companion object {
        const val LABEL_RANK_FIRST = "1"
        const val LABEL_RANK_SECOND = "2"
        const val LABEL_RANK_THRID = "3"
        const val LABEL_LABEL_HOT = "hot"
        const val LABEL_LABEL_NEW = "new"
        const val LABEL_LABEL_BOOM = "boom"
    }

    /**
     * Holds the last bean passed to setData. Nothing in this class reads it afterwards.
     */
    var mData: HotSearchInfoBean? = null
    /**
     * The binding is created in init with attachToRoot set to true, so the inflated layout becomes
     * this view's child. It is set before any setData call can run.
     */
    var mBinding: AdapterHotSearchItemBinding? = null

    init {
        mBinding = AdapterHotSearchItemBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true
        )
    }

    /**
     * Every call rewrites the background, the index colour, the title and the index text. A reused
     * view is therefore restyled in full, except for the tag. For example, rank "2" with label
     * "new" gets the highlighted gradient, the highlight index colour and the "new" tag style.
     */
    fun setData(data: HotSearchInfoBean) {
        this.mData = data
        when (data.rank) {
            LABEL_RANK_FIRST -> {
                mBinding?.run {
                    root?.setBackgroundResource(R.drawable.shape_gradient_fcf2f0_ffffff_left_right)
                    hotSearchIndex.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_F76814
                        )
                    )
                }
            }
            LABEL_RANK_SECOND -> {
                mBinding?.run {
                    root?.setBackgroundResource(R.drawable.shape_gradient_fcf2f0_ffffff_left_right)
                    hotSearchIndex.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_F76814
                        )
                    )
                }
            }
            LABEL_RANK_THRID -> {
                mBinding?.run {
                    root?.setBackgroundResource(R.drawable.shape_gradient_fcf2f0_ffffff_left_right)
                    hotSearchIndex.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_F76814
                        )
                    )
                }
            }
            else -> {
                // Any other rank, for example "4", gets the alternate gradient and the
                // color_b1b1b1 index colour. This undoes the highlight if the view showed a
                // top-three entry before.
                mBinding?.run {
                    root?.setBackgroundResource(R.drawable.shape_gradient_fafafb_ffffff_left_right)
                    hotSearchIndex.setTextColor(ContextCompat.getColor(context,com.tormeria.commonui.R.color.color_b1b1b1))
                }
            }
        }

        // There is no else branch. An unrecognised label leaves hotSearchIcon with whatever
        // background and text it had before.
        when (data.label) {
            LABEL_LABEL_BOOM -> {
                mBinding?.run {
                    hotSearchIcon.setBackgroundResource(com.tormeria.commonui.R.drawable.bg_shape_ff2428_r2)
                    hotSearchIcon.setText(
                        context.getString(com.tormeria.commonui.R.string.hot_search_label_explode)
                    )
                }
            }
            LABEL_LABEL_HOT -> {
                mBinding?.run {
                    hotSearchIcon.setBackgroundResource(com.tormeria.commonui.R.drawable.bg_shape_ff7d03_r2)
                    hotSearchIcon.setText(
                        context.getString(com.tormeria.commonui.R.string.hot_search_label_hot)
                    )
                }
            }
            LABEL_LABEL_NEW -> {
                mBinding?.run {
                    hotSearchIcon.setBackgroundResource(com.tormeria.commonui.R.drawable.bg_shape_0094ff_r2)
                    hotSearchIcon.setText(
                        context.getString(com.tormeria.commonui.R.string.hot_search_label_new)
                    )
                }
            }
        }
        // The title and the rank text are set whichever branches matched. The rank string itself
        // is shown as the index number.
        mBinding?.run {
            hotSearchText.setText(data.title)
        }
        mBinding?.run {
            hotSearchIndex.setText(data.rank)
        }

    }
}
