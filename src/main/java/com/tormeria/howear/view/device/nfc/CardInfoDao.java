/*
 * Static helpers for storing and reading CardInfo records in the object store from
 * MyApp.getBoxStore(). Records can be listed, found by NFC card UID, removed by numeric id, or
 * written back.
 */
package com.tormeria.howear.view.device.nfc;

import com.tormeria.howear.remote.MyApp;
import com.tormeria.howear.util.SQLiteUtil;
import com.tormeria.howear.view.device.nfc.bean.CardInfo;
import com.tormeria.howear.view.device.nfc.bean.CardInfo_;

import java.util.List;

public class CardInfoDao {
    /**
     * 添加卡片的时候
     */
    public static void AddCard(CardInfo cardInfo) {
        // Adding goes through SQLiteUtil.save, while the other methods call the box directly.
        SQLiteUtil.save(cardInfo);
    }

    /**
     * 查询所有的卡片
     */
    public static List<CardInfo> queryAllCard() {
        return MyApp.getBoxStore().boxFor(CardInfo.class).query().build().find();
    }

    /**
     * 通过卡片id查询出对象
     */
    public static CardInfo queryById(String card) {
        List<CardInfo> list= MyApp.getBoxStore().boxFor(CardInfo.class).query().equal(CardInfo_.NFCCardUID, card).build().find();
        // Gives the first match, or null when no card has this UID; any later duplicates are
        // ignored.
        return list.isEmpty() ?  null : list.get(0);
    }


    /**
     * 删除一条数据
     */
    public static boolean deleteCardById(long id) {
        // Returns false when no record has this id.
        return MyApp.getBoxStore().boxFor(CardInfo.class).remove(id);
    }

    /**
     * 更新一条数据
     */
    public static long updateCardInfo(CardInfo cardInfo){
        // Returns the record's id. An id of 0 inserts a new record, and any other id overwrites
        // that record.
        return  MyApp.getBoxStore().boxFor(CardInfo.class).put(cardInfo);
    }
}
