/*
 * A generic popup whose content area is filled from a layout resource through a chained Builder.
 * Builder creates one CommonPopupView when it is constructed, and builder() returns that same
 * instance. addContentViewRoot must be called before addClick, addText, addImg or addRecyclerview,
 * because they look up children in the inflated view, which is lateinit and throws if it is still
 * unset.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tormeria.commonui.databinding.PopupBaseCommonBinding
import com.tormeria.commonui.popup.BasePopup
import com.tormeria.commonui.viewHolder.BaseAdapter

class CommonPopupView(val context: Context) :
    BasePopup<PopupBaseCommonBinding>(context) {

    open class Builder(private var context: Context) {

        private var commonPopupView = CommonPopupView(context)

        private lateinit var view: View

        fun addContentViewRoot(@LayoutRes layoutRes: Int): Builder {
            // Inflated with a null parent, so the layout_* attributes on the layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutRes, null)
            // Calling this again replaces the content, and later lookups then search the new view.
            commonPopupView.mBinding.commonContentArea.removeAllViews()
            commonPopupView.mBinding.commonContentArea.addView(view)
            return this
        }

        fun addClick(@IdRes viewId: Int, onClick: () -> Unit): Builder {
            // An id that is not in the content layout makes findViewById return null, and this
            // call then throws.
            view.findViewById<View>(viewId).setOnClickListener {
                onClick.invoke()
            }
            return this
        }

        fun addText(@IdRes viewId: Int, text: String): Builder {
            view.findViewById<TextView>(viewId).text = text
            return this
        }

        fun addImg(@IdRes viewId: Int, img: String): Builder {
            Glide.with(context).load(img).into(view.findViewById<ImageView>(viewId))
            return this
        }

        fun <T, VB : ViewBinding> addRecyclerview(
            @IdRes viewId: Int,
            adapter: BaseAdapter<T, VB>,
            listData: List<T>,
            callback: OnItemClickListener
        ): Builder {
            view.findViewById<RecyclerView>(viewId).adapter = adapter
            // The adapter is attached to the RecyclerView before its data and click listener are
            // set.
            adapter.setList(listData)
            adapter.setOnItemClickListener(callback)
            return this
        }

        /**
         * A single flag sets both outside-touch dismissal and focusability.
         */
        fun setOutsideTouchable(isTouchable: Boolean): Builder {
            commonPopupView.setOutsideTouchable(isTouchable)
            commonPopupView.setFocusable(isTouchable)
            return this
        }

        fun builder(): CommonPopupView {
            return commonPopupView
        }
    }


}
