/*
 * Keeps a list of NFC card records as one Gson JSON string in the shared cache under a fixed key.
 * Each public method loads the whole list with getList and searches or changes that in-memory
 * copy. Methods that change it write the whole list back with saveList. As a result, edits to a
 * returned list or card persist only when they are passed back through addCard or updateCardInfo.
 */
package com.tormeria.common.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormeria.common.storage.model.CardInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * <p>描述：Dao操作</p>
 * <p>1.NFC
 * </p>
 */
public class CardInfoDao {

    private final static String CACHE_KEY = "NFC_CARD_CACHE_KEY";

    private static final Gson GSON = new Gson();

    public static void addCard(CardInfo cardInfo) {
        // A fresh random UUID replaces any id the caller set, and the card is appended at the end.
        cardInfo.setId(UUID.randomUUID().toString());
        List<CardInfo> list = getList();
        list.add(cardInfo);
        saveList(list);
    }

    public static List<CardInfo> queryAllCard() {
        return getList();
    }

    /**
     * Matches the argument against getNFCCardUID, not getId, using case-sensitive equals; the
     * first match wins, and null means none matched.
     */
    public static CardInfo queryById(String NFCCardUID) {
        List<CardInfo> list = getList();
        for (CardInfo cardInfo : list) {
            if (cardInfo.getNFCCardUID().equals(NFCCardUID)) {
                return cardInfo;
            }
        }
        return null;
    }

    /**
     * Removes every card whose id equals the argument and rewrites the list; returns true whether
     * or not any card matched.
     */
    public static boolean deleteCardById(String id) {
        List<CardInfo> cardInfoList = getList();
        Iterator<CardInfo> iterator = cardInfoList.iterator();
        while (iterator.hasNext()) {
            CardInfo cardInfo = iterator.next();
            if (cardInfo.getId().equals(id)) {
                iterator.remove();
            }
        }
        saveList(cardInfoList);
        return true;
    }

    /**
     * Replaces the first card with the same id in its existing position; when no id matches, the
     * card is not added and the unchanged list is rewritten.
     */
    public static void updateCardInfo(CardInfo cardInfo) {
        List<CardInfo> list = getList();
        for (CardInfo card : list) {
            if (card.getId().equals(cardInfo.getId())) {
                list.set(list.indexOf(card), cardInfo);
                break;
            }
        }
        saveList(list);
    }

    private static void saveList(List<CardInfo> list) {
        String listStr = GSON.toJson(list);
        CacheManager.INSTANCE.saveString(CACHE_KEY, listStr);
    }

    private static List<CardInfo> getList() {
        String listStr = CacheManager.INSTANCE.getString(CACHE_KEY);
        // An absent or empty cache entry yields a new, empty, mutable list, so callers can add to
        // it.
        if (TextUtils.isEmpty(listStr)) {
            return new ArrayList<>();
        } else {
            return GSON.fromJson(listStr, new TypeToken<List<CardInfo>>() {
            }.getType());
        }
    }
}
