/*
 * Shows a bottom sheet with a title, a message and a single button that closes it. create() packs
 * the three strings into the fragment arguments. onCreateView inflates the binding, reads the
 * strings back through initData and then fills the views in initView, which must run second
 * because it reads the lateinit fields. onStart widens the sheet, opens it fully expanded and
 * dismisses the fragment once it is dragged to hidden.
 */
package com.tormeria.commonui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.DialogPermissionsBinding
import com.tormeria.commonui.utils.UIHelper

class PermissionsDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogPermissionsBinding

    private val TAG = "PermissionsDialog"
    private lateinit var title: String
    private lateinit var content: String
    private lateinit var btn: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is the normal dialog style, applied here with the BottomSheetDialogBg theme.
        setStyle(0, R.style.BottomSheetDialogBg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPermissionsBinding.inflate(inflater)
        initData()
        initView()

        return binding.root
    }

    private fun initData() {
        arguments?.let {
            // Missing strings fall back to empty text.
            title = requireArguments().getString("title") ?: ""
            content = requireArguments().getString("content") ?: ""
            btn = requireArguments().getString("btn") ?: ""
        }
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvBtn.text = btn
        binding.tvBtn.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val frameLayout =
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // design_bottom_sheet is the Material container of the sheet, and its width is set to the
        // window width less 24 dp.
        frameLayout!!.layoutParams.width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(24f)

        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(frameLayout)
        // -1 is the library's automatic peek height value.
        behavior.peekHeight = -1
        // 初始为展开状态
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        //跳过折叠状态
        behavior.setSkipCollapsed(true)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    override fun onCancel(dialog: DialogInterface) {
        // Dismisses the dialog before passing the cancel on to the fragment's default handling.
        dialog.dismiss()
        super.onCancel(dialog)
    }

    companion object {

        fun create(title: String, content: String, btn : String): PermissionsDialog {
            val fragment = PermissionsDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("btn", btn)
            fragment.arguments = bundle
            return fragment
        }
    }
}
