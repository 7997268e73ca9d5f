package com.tormeria.feature.sport.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.tormeria.common.network.entity.sport.SportTypeModel
import com.tormeria.commponent.module.sport.SportTypeHelp

/**
 * The sport list's choice of category: one row a sport type, named by its category; the chosen
 * row's position goes to the callback.
 */
class SelectSportTypeDialog(
    context: Context,
    private val list: MutableList<SportTypeModel>,
    private val callBack: OnDialogSelectCallBack
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val names = list.map { context.getString(SportTypeHelp.getCategoryIDName(SportTypeHelp.getSportCategoryID(it.type))) }
        val listView = ListView(context)
        listView.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, names)
        listView.setOnItemClickListener { _, _, position, _ ->
            callBack.onSelect(position)
            dismiss()
        }
        setContentView(listView)
    }

    interface OnDialogSelectCallBack {
        fun onSelect(position: Int)
    }
}
