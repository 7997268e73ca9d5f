/*
 * Stores a per-device layout of home cards as one JSON list in the shared cache, one entry per mac
 * holding its cards, a sync flag and a layout version. Reads go through getList, which returns a
 * mac's stored cards when its version matches and otherwise builds and saves a default layout,
 * derived from the device's support list when the device is known. A position of 0 or above shows
 * a card and a negative one hides it; the show and hide queries split and sort on that. forceSave,
 * connectSave and remove rewrite the list and then notify the single registered listener.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.storage.model.DeviceModel;
import com.tormeria.common.storage.model.HomeCardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * 首页卡管理器
 */
public class HomeCardManager {

    /******* base key *********/
    private final static String CACHE_KEY = "home_car_cache_key";
    private static final Gson gson = new Gson();
    /**
     * Entries whose stored version differs from this value are discarded and rebuilt with a
     * default layout the next time getList reads that mac.
     */
    private static int version = 7;
    private static final String TAG = "HomeCardManager";
    /**
     * Orders cards by ascending position, so shown cards come out 1, 2, 3 and hidden ones -3, -2,
     * -1.
     */
    private static final Comparator<HomeCardModel> COMPARATOR = (o1, o2) -> o1.getPosition() - o2.getPosition();

    /**
     * 获取实例
     *
     * @return instance
     */
    public static HomeCardManager getInstance() {
        // Holder's field is created on first use of Holder, so the instance is built when
        // getInstance is first called.
        return Holder.INSTANCE;
    }


    /**
     * 获取显示的首页卡
     *
     * @param mac 设备mac
     * @return card list
     */
    public List<HomeCardModel> getShowCards(String mac) {
        // getList may create and save a default layout when none is current for this mac, so this
        // read can write to the cache.
        List<HomeCardModel> list = getList(mac);
        List<HomeCardModel> cardModels = new ArrayList<>();
        for (HomeCardModel c : list) {
            if (c.getPosition() >= 0) {
                cardModels.add(c);
            }
        }
        Collections.sort(cardModels, COMPARATOR);
        return cardModels;
    }

    public List<HomeCardModel> getHideCards(String mac) {
        List<HomeCardModel> list = getList(mac);
        List<HomeCardModel> cardModels = new ArrayList<>();
        for (HomeCardModel c : list) {
            if (c.getPosition() < 0) {
                cardModels.add(c);
            }
        }
        // Hidden cards sort ascending too, so forceSave's -1, -2, -3 for A, B, C come back as C,
        // B, A.
        Collections.sort(cardModels, COMPARATOR);
        return cardModels;
    }

    /**
     * Drops every entry with this mac, saves and notifies; with nothing stored it neither saves
     * nor notifies.
     */
    public void remove(String mac) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (!TextUtils.isEmpty(json)) {
            List<CardStoreBean> cardStoreBeans = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
            }.getType());
            Iterator<CardStoreBean> iterator = cardStoreBeans.iterator();
            while (iterator.hasNext()){
                CardStoreBean bean = iterator.next();
                if(bean.mac.equals(mac)){
                    iterator.remove();
                }
            }
            saveList(cardStoreBeans);
            if (mListener != null) {
                mListener.onChange();
            }
        }
    }

    /**
     * Saves the shown cards numbered from 1 with no gaps, then the hidden ones numbered -1, -2, ...
     * in list order, as one list under the mac (forceSave).
     */
    public void forceSave(String mac, List<HomeCardModel> showCards, List<HomeCardModel> hideCards) {
        List<HomeCardModel> list = new ArrayList<>();
        // Example: show [A, B] and hide [C, D] store A=1, B=2, C=-1, D=-2, in that list order.
        for (int i = 0; i < showCards.size(); i++) {
            showCards.get(i).setPosition(i + 1);
            list.add(showCards.get(i));
        }
        for (int i = 0; i < hideCards.size(); i++) {
            hideCards.get(i).setPosition(-(1 + i));
            list.add(hideCards.get(i));
        }
        forceSave(mac, list);
    }

    public void forceSave(String mac,List<HomeCardModel> modelList){
        // Only an existing entry for the mac is replaced; with an empty store it returns early,
        // and with no entry for the mac the list is resaved unchanged and the listener still
        // fires. Version and sync flag are left as they were.
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            LogUtils.w(TAG,"forceSave json is empty");
            return;
        }
        List<CardStoreBean> cardStoreBeans = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
        }.getType());
        for (CardStoreBean bean : cardStoreBeans) {
            if(bean.mac.equals(mac)){
                bean.homeCards = modelList;
            }
        }
        saveList(cardStoreBeans);
        if (mListener != null) {
            mListener.onChange();
        }
    }

    public void connectSave(String mac,List<HomeCardModel> modelList){
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        if (TextUtils.isEmpty(json)) {
            LogUtils.w(TAG,"connectSave json is empty");
            return;
        }
        List<CardStoreBean> cardStoreBeans = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
        }.getType());
        for (CardStoreBean bean : cardStoreBeans) {
            if(bean.mac.equals(mac)){
                // Only the first call per mac takes effect: it stores the cards and sets the flag,
                // and any later call returns here without saving or notifying.
                if(bean.isSyncSupport){
                    return;
                }
                bean.isSyncSupport = true;
                bean.homeCards = modelList;
            }
        }
        saveList(cardStoreBeans);
        if (mListener != null) {
            mListener.onChange();
        }
    }


    private static CardStoreBean createInitCard(String mac) {
        CardStoreBean bean = new CardStoreBean();
        bean.mac = mac;
        List<HomeCardModel> list = new ArrayList<>();
        // A known device gets cards derived from its support list; otherwise twelve fixed card
        // types are used, and since size()+1 is read before each add their positions run 1 to 12
        // in the order added.
        DeviceModel device = DeviceDao.getDevice(mac);
        if (device != null) {
            list = convertSupportList(device.getSupportList());
        } else {
            list.add(new HomeCardModel(2, list.size()+1));
            list.add(new HomeCardModel(0, list.size()+1));
            list.add(new HomeCardModel(1, list.size()+1));
            list.add(new HomeCardModel(5, list.size()+1));
            list.add(new HomeCardModel(3, list.size()+1));
            list.add(new HomeCardModel(4, list.size()+1));
            list.add(new HomeCardModel(6, list.size()+1));
            list.add(new HomeCardModel(7, list.size()+1));
            list.add(new HomeCardModel(8, list.size()+1));
            list.add(new HomeCardModel(9, list.size()+1));
            list.add(new HomeCardModel(11, list.size()+1));
            list.add(new HomeCardModel(12, list.size()+1));
        }
        bean.homeCards = list;
        bean.isSyncSupport = false;
        bean.version = version;
        return bean;
    }

    /**
     * Type 0 is always added, right after the optional type 2, and type 12 always last; every
     * other card depends on one code in the list, with positions numbered consecutively from 1.
     * Example: [5, 3] gives type 2 at 1, type 0 at 2, type 4 at 3 and type 12 at 4; an empty list
     * gives only type 0 at 1 and type 12 at 2.
     */
    public static List<HomeCardModel> convertSupportList(List<Integer> list){
        List<HomeCardModel> homeCardList = new ArrayList<>();
        if(isSupport(list, 5)){
            homeCardList.add(new HomeCardModel(2, homeCardList.size()+1));
        }
        homeCardList.add(new HomeCardModel(0, homeCardList.size()+1));
        if(isSupport(list, 7)) {
            homeCardList.add(new HomeCardModel(1, homeCardList.size()+1));
        }
        if (isSupport(list, 194)) {
            homeCardList.add(new HomeCardModel(16, homeCardList.size() + 1));
        }
        if(isSupport(list, 4)) {
            homeCardList.add(new HomeCardModel(5, homeCardList.size()+1));
        }
        if(isSupport(list, 46)) {
            homeCardList.add(new HomeCardModel(3, homeCardList.size()+1));
        }
        if(isSupport(list, 3)) {
            homeCardList.add(new HomeCardModel(4, homeCardList.size()+1));
        }
        if(isSupport(list, 64)) {
            homeCardList.add(new HomeCardModel(6, homeCardList.size()+1));
        }
        if(isSupport(list, 48)) {
            homeCardList.add(new HomeCardModel(7, homeCardList.size()+1));
        }
        if(isSupport(list, 30)) {
            homeCardList.add(new HomeCardModel(8, homeCardList.size()+1));
        }
        if(isSupport(list, 66)) {
            homeCardList.add(new HomeCardModel(9, homeCardList.size()+1));
        }
        if(isSupport(list, 49)) {
            homeCardList.add(new HomeCardModel(11, homeCardList.size() + 1));
        }
        homeCardList.add(new HomeCardModel(12, homeCardList.size()+1));
        return homeCardList;
    }

    private static boolean isSupport(List<Integer> list, int key){
        for(int i:list){
            if(i == key){
                return true;
            }
        }
        return false;
    }

    private List<HomeCardModel> getList(String mac) {
        String json = CacheManager.INSTANCE.getString(CACHE_KEY);
        List<CardStoreBean> cardStoreBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            cardStoreBeans = gson.fromJson(json, new TypeToken<List<CardStoreBean>>() {
            }.getType());
            for (CardStoreBean bean : cardStoreBeans) {
                // Both mac and version must match; the first such entry wins.
                if(bean.mac.equals(mac) && version == bean.version){
                    // The type-14 card is removed from the returned list only and is not written
                    // back here, so it is dropped again on each read.
                    hideRainbow(bean.homeCards);
                    return bean.homeCards;
                }
            }
        }
        CardStoreBean storeBean = createInitCard(mac);
        // Here the removal happens before saving, so a default layout is stored without the
        // type-14 card.
        hideRainbow(storeBean.homeCards);
        // The new layout replaces an outdated entry of this mac; other devices' entries stay.
        Iterator<CardStoreBean> iterator = cardStoreBeans.iterator();
        while (iterator.hasNext()){
            if(iterator.next().mac.equals(mac)){
                iterator.remove();
            }
        }
        cardStoreBeans.add(storeBean);
        saveList(cardStoreBeans);
        return storeBean.homeCards;
    }

    private void hideRainbow(List<HomeCardModel> homeCards){
       // 彩虹圈隐藏
       HomeCardModel rainbow = null;
       // Only the first card of type 14 is removed, and the list is changed in place.
       for(HomeCardModel m:homeCards){
          if(m.getType() == 14){
             rainbow = m;
             break;
          }
       }
       if(rainbow != null){
          homeCards.remove(rainbow);
       }
    }

    private void saveList(List<CardStoreBean> list) {
        CacheManager.INSTANCE.saveString(CACHE_KEY, gson.toJson(list));
    }
    /******* base key *********/


    /**
     * 清除所有数据
     */
    public void clear() {
        CacheManager.INSTANCE.remove(CACHE_KEY);
    }

    /**
     * Called after forceSave, connectSave and remove write; getList's default-layout save and
     * clear do not call it.
     */
    public interface ChangeListener {
        void onChange();
    }

    /**
     * 静态内部类，单例初始化
     */
    private final static class Holder {
        private final static HomeCardManager INSTANCE = new HomeCardManager();
    }

    private HomeCardManager() {

    }

    /**
     * 存储对象
     */
    private final static class CardStoreBean {
        public String mac;
        public List<HomeCardModel> homeCards;
        /**
         * Set by connectSave on its first call for the mac; createInitCard starts it false.
         */
        public boolean isSyncSupport;
        public int version;
    }

    /**
     * Static, so one listener serves the whole process; registering replaces any earlier one and
     * unregisterListener clears it whoever registered it.
     */
    private static ChangeListener mListener;

    public void registerListener(ChangeListener listener) {
        mListener = listener;
    }

    public void unregisterListener() {
        mListener = null;
    }
}
