/*
 * Writes UserModel objects into an ObjectBox store. put spreads the 32 properties over six collect
 * calls on the same cursor, in a fixed order. Two calls carry eight strings, one carries email
 * together with numbers, two more carry only numbers, and the last one carries the entity id and
 * returns the id that is assigned. Null strings are paired with id 0 so they are skipped.
 * Primitive fields are always sent.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class UserModelCursor extends Cursor<UserModel> {
    /**
     * Shared with UserModel_, so ids are read through UserModel.getId().
     */
    private static final UserModel_.UserModelIdGetter ID_GETTER = UserModel_.__ID_GETTER;


    /**
     * Property ids are read once from UserModel_; put uses each of the 32 exactly once.
     */
    private static final int __ID_TAG = UserModel_.TAG.id;
    private static final int __ID_account = UserModel_.account.id;
    private static final int __ID_token = UserModel_.token.id;
    private static final int __ID_info = UserModel_.info.id;
    private static final int __ID_activityNum = UserModel_.activityNum.id;
    private static final int __ID_distance = UserModel_.distance.id;
    private static final int __ID_friendNum = UserModel_.friendNum.id;
    private static final int __ID_levelNum = UserModel_.levelNum.id;
    private static final int __ID_medalNum = UserModel_.medalNum.id;
    private static final int __ID_stepNum = UserModel_.stepNum.id;
    private static final int __ID_areaCid = UserModel_.areaCid.id;
    private static final int __ID_areaCname = UserModel_.areaCname.id;
    private static final int __ID_areaId = UserModel_.areaId.id;
    private static final int __ID_areaPid = UserModel_.areaPid.id;
    private static final int __ID_areaPname = UserModel_.areaPname.id;
    private static final int __ID_avatar = UserModel_.avatar.id;
    private static final int __ID_birthday = UserModel_.birthday.id;
    private static final int __ID_gender = UserModel_.gender.id;
    private static final int __ID_height = UserModel_.height.id;
    private static final int __ID_weight = UserModel_.weight.id;
    private static final int __ID_uid = UserModel_.uid.id;
    private static final int __ID_nickname = UserModel_.nickname.id;
    private static final int __ID_goalNum = UserModel_.goalNum.id;
    private static final int __ID_unit = UserModel_.unit.id;
    private static final int __ID_temperatureUnit = UserModel_.temperatureUnit.id;
    private static final int __ID_healthType = UserModel_.healthType.id;
    private static final int __ID_listType = UserModel_.listType.id;
    private static final int __ID_lastDate = UserModel_.lastDate.id;
    private static final int __ID_intervals = UserModel_.intervals.id;
    private static final int __ID_len = UserModel_.len.id;
    private static final int __ID_phone = UserModel_.phone.id;
    private static final int __ID_email = UserModel_.email.id;

    public UserModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserModel entity) {
        String TAG = entity.getTAG();
        // Each string is paired with its property id, or with 0 when it is null; for example, a
        // null token makes __id3 0, so that slot is skipped.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String account = entity.getAccount();
        int __id2 = account != null ? __ID_account : 0;
        String token = entity.getToken();
        int __id3 = token != null ? __ID_token : 0;
        String areaCname = entity.getAreaCname();
        int __id19 = areaCname != null ? __ID_areaCname : 0;

        // First call in the chain, passing flag 1 and key 0. The calls must stay in this order,
        // because only the last one receives the entity id and returns the assigned id.
        collect400000(cursor, 0, 1, __id1, TAG, __id2, account, __id3, token, __id19, areaCname);
        String areaPname = entity.getAreaPname();
        int __id20 = areaPname != null ? __ID_areaPname : 0;
        String avatar = entity.getAvatar();
        int __id21 = avatar != null ? __ID_avatar : 0;
        // Read through getNickname, so an empty nickname is stored as "" rather than as null.
        String nickname = entity.getNickname();
        int __id23 = nickname != null ? __ID_nickname : 0;
        String phone = entity.getPhone();
        int __id39 = phone != null ? __ID_phone : 0;

        // Middle calls pass flag 0 and key 0; their return values are not used.
        collect400000(cursor, 0, 0, __id20, areaPname, __id21, avatar, __id23, nickname, __id39, phone);
        String email = entity.getEmail();
        int __id40 = email != null ? __ID_email : 0;

        // email is the ninth string and shares this call with numeric fields. Primitives cannot be
        // null, so they are always sent, and a counter of 0 is stored as 0 rather than skipped.
        collect313311(cursor, 0, 0, __id40, email, 0, null, 0, null, 0, null, __ID_birthday, entity.getBirthday(), __ID_lastDate, entity.getLastDate(), __ID_info, entity.getInfo(), __ID_activityNum, entity.getActivityNum(), __ID_friendNum, entity.getFriendNum(), __ID_levelNum, entity.getLevelNum(), __ID_distance, entity.getDistance(), 0, 0);
        // weight goes in as the float from getWeight, which is in kilograms whatever unit holds.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_medalNum, entity.getMedalNum(), __ID_stepNum, entity.getStepNum(), __ID_areaCid, entity.getAreaCid(), __ID_areaId, entity.getAreaId(), __ID_areaPid, entity.getAreaPid(), __ID_gender, entity.getGender(), __ID_weight, entity.getWeight(), 0, 0);
        // The trailing zero pairs are unused slots; this call carries six values.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_height, entity.getHeight(), __ID_uid, entity.getUid(), __ID_goalNum, entity.getGoalNum(), __ID_unit, entity.getUnit(), __ID_temperatureUnit, entity.getTemperatureUnit(), __ID_healthType, entity.getHealthType(), 0, 0, 0, 0);

        // Final call, passing entity.getId() and flag 2. Its return is the id the store assigned,
        // or the existing id when the object already had one.
        long __assignedId = collect004000(cursor, entity.getId(), 2, __ID_listType, entity.getListType(), __ID_intervals, entity.getIntervals(), __ID_len, entity.getLen(), 0, 0);
        // Writing the id back means a later put of the same object updates that record instead of
        // adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * UserModel_ exposes this as the cursor factory; it wraps each transaction and cursor handle
     * it is given in a new UserModelCursor.
     */
    static final class Factory implements CursorFactory<UserModel> {
        @Override
        public Cursor<UserModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelCursor(tx, cursor, boxStore);
        }
    }
}
