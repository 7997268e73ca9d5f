package com.tormeria.howear.dao;

import com.tormeria.common.storage.model.MessageAppEntity;
import com.tormeria.howear.model.entity.sql.Device.MessageAppModel;
import com.tormeria.howear.model.entity.sql.Device.MessageAppModel_;
import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAppDao {

    /**
     * Deletes every app entry stored under this mac.
     */
    public static void removeAll(String mac){
        SQLiteUtil.remove(MessageAppModel.class, MessageAppModel_.mac,mac);
    }

    /**
     * Stores a device's message apps as the server lists them (DeviceModel.getMessageAppList()), one
     * row each under the mac. A null list is ignored. Existing rows for the mac are not cleared here, so removeAll(mac)
     * must run first to avoid keeping old entries.
     */
    public static void saveData(String mac,List<MessageAppEntity> messageApps){
        if (messageApps==null){return;}
        for (MessageAppEntity messageApp:messageApps){
            MessageAppModel messageAppModel=new MessageAppModel();
            messageAppModel.setAppName(messageApp.getAppName());
            messageAppModel.setPackageName(messageApp.getPackageName());
            messageAppModel.setMessageId(messageApp.getMessageId());
            messageAppModel.setIconUrl(messageApp.getIconUrl());
            messageAppModel.setMac(mac);
            SQLiteUtil.save(messageAppModel);
        }
    }

    public static List<MessageAppModel> getAll(String mac){
        // A null mac is replaced so the query always gets a non-null value.
        if (mac==null){mac="";}
        List<MessageAppModel> messageAppModelList=MyApp.getBoxStore().boxFor(MessageAppModel.class).query().equal(MessageAppModel_.mac,mac).build().find();
        return messageAppModelList==null?new ArrayList<>():messageAppModelList;
    }
}
