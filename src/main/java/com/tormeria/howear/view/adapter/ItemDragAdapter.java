/*
 * Feeds a draggable list of device features. Each row is named from its feature id and shows
 * either an add or a delete icon, depending on the mode fixed at construction.
 */
package com.tormeria.howear.view.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeria.howear.R;
import com.tormeria.howear.dao.StringDao;
import com.tormeria.howear.model.entity.sql.DeviceFeaturesModel;

import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter<DeviceFeaturesModel, BaseViewHolder> {
    private int showType=0;//0可添加，1可删除

    public ItemDragAdapter(List<DeviceFeaturesModel> data,int showType) {
        super(R.layout.item_draggable_view, data);
        this.showType=showType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFeaturesModel item) {
        // 给添加/删除按钮添加点击事件
        helper.addOnClickListener(R.id.delete);
        // Ids 1 to 6 each map to a localized name looked up through StringDao. Any other id sets
        // no text on item_name.
        Long featureId = item.getId();
        if (featureId==1){
            helper.setText(R.id.item_name,StringDao.getString("step"));
        }else if (featureId==2){
            helper.setText(R.id.item_name,StringDao.getString("sleep"));
        }else if (featureId==3){
            helper.setText(R.id.item_name,StringDao.getString("heart_rate"));
        }else if (featureId==4){
            helper.setText(R.id.item_name,StringDao.getString("blood_pressure"));
        }else if (featureId==5){
            helper.setText(R.id.item_name,StringDao.getString("blood_oxygen"));
        }else if (featureId==6){
            helper.setText(R.id.item_name,StringDao.getString("weight"));
        }
        // Any showType other than 0 is treated as delete mode, which also reveals the manage view.
        if (showType==0){
            helper.setImageResource(R.id.delete,R.drawable.setting_add);
            helper.setVisible(R.id.manage,false);
        }else {
            helper.setImageResource(R.id.delete,R.drawable.setting_delete);
            helper.setVisible(R.id.manage,true);
        }

    }
}
