/*
 * Describes the UserModel entity to the ObjectBox library: its entity id and names, one Property
 * descriptor per persisted field, which field is the key, how to read that key from an object, and
 * a factory for the cursors that read and write rows. The static Property fields also serve as the
 * handles passed to ObjectBox query builders. Every getter returns a shared static value, so one
 * UserModel_ instance is equivalent to any other.
 */
package com.tormeria.howear.model.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserModel_ implements EntityInfo<UserModel> {

  public static final String __DB_NAME = "UserModel";
  public static final int __ENTITY_ID = 18;
  public static final String __ENTITY_NAME = "UserModel";
  public static final Class<UserModel> __ENTITY_CLASS = UserModel.class;

  /**
   * Declared before the Property fields because each of them passes it to its constructor, and
   * static fields initialize in textual order.
   */
  public static final UserModel_ __INSTANCE = new UserModel_();

  /**
   * The arguments are owning entity, ordinal, property id, Java type, field name, then an id flag
   * and database name. Only this property passes true for the flag, marking it as the key that
   * __ID_PROPERTY also points to.
   */
  public static final Property<UserModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public static final Property<UserModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
  public static final Property<UserModel> account = new Property<>(__INSTANCE, 2, 3, String.class, "account");
  public static final Property<UserModel> token = new Property<>(__INSTANCE, 3, 4, String.class, "token");
  public static final Property<UserModel> info = new Property<>(__INSTANCE, 4, 5, int.class, "info");
  public static final Property<UserModel> activityNum = new Property<>(__INSTANCE, 5, 6, int.class, "activityNum");
  /**
   * Stored as float, so queries on it compare floating-point values, unlike the int counters
   * around it.
   */
  public static final Property<UserModel> distance = new Property<>(__INSTANCE, 6, 7, float.class, "distance");
  public static final Property<UserModel> friendNum = new Property<>(__INSTANCE, 7, 8, int.class, "friendNum");
  public static final Property<UserModel> levelNum = new Property<>(__INSTANCE, 8, 9, int.class, "levelNum");
  public static final Property<UserModel> medalNum = new Property<>(__INSTANCE, 9, 10, int.class, "medalNum");
  public static final Property<UserModel> stepNum = new Property<>(__INSTANCE, 10, 11, int.class, "stepNum");
  public static final Property<UserModel> areaCid = new Property<>(__INSTANCE, 11, 12, int.class, "areaCid");
  public static final Property<UserModel> areaCname = new Property<>(__INSTANCE, 12, 13, String.class, "areaCname");
  public static final Property<UserModel> areaId = new Property<>(__INSTANCE, 13, 14, int.class, "areaId");
  public static final Property<UserModel> areaPid = new Property<>(__INSTANCE, 14, 15, int.class, "areaPid");
  public static final Property<UserModel> areaPname = new Property<>(__INSTANCE, 15, 16, String.class, "areaPname");
  public static final Property<UserModel> avatar = new Property<>(__INSTANCE, 16, 17, String.class, "avatar");
  /**
   * Held as a long rather than a date type, so queries on it work on plain numbers.
   */
  public static final Property<UserModel> birthday = new Property<>(__INSTANCE, 17, 18, long.class, "birthday");
  public static final Property<UserModel> gender = new Property<>(__INSTANCE, 18, 19, int.class, "gender");
  public static final Property<UserModel> height = new Property<>(__INSTANCE, 19, 20, int.class, "height");
  public static final Property<UserModel> weight = new Property<>(__INSTANCE, 20, 21, float.class, "weight");
  public static final Property<UserModel> uid = new Property<>(__INSTANCE, 21, 22, int.class, "uid");
  public static final Property<UserModel> nickname = new Property<>(__INSTANCE, 22, 23, String.class, "nickname");
  public static final Property<UserModel> goalNum = new Property<>(__INSTANCE, 23, 24, int.class, "goalNum");
  public static final Property<UserModel> unit = new Property<>(__INSTANCE, 24, 25, int.class, "unit");
  /**
   * Ordinal and property id are independent: this field sits at ordinal 25 but carries property id
   * 33, while the fields after it reuse ids 26 to 32.
   */
  public static final Property<UserModel> temperatureUnit = new Property<>(__INSTANCE, 25, 33, int.class, "temperatureUnit");
  public static final Property<UserModel> healthType = new Property<>(__INSTANCE, 26, 26, int.class, "healthType");
  public static final Property<UserModel> listType = new Property<>(__INSTANCE, 27, 27, int.class, "listType");
  public static final Property<UserModel> lastDate = new Property<>(__INSTANCE, 28, 28, long.class, "lastDate");
  public static final Property<UserModel> intervals = new Property<>(__INSTANCE, 29, 29, int.class, "intervals");
  public static final Property<UserModel> len = new Property<>(__INSTANCE, 30, 30, int.class, "len");
  public static final Property<UserModel> phone = new Property<>(__INSTANCE, 31, 31, String.class, "phone");
  public static final Property<UserModel> email = new Property<>(__INSTANCE, 32, 32, String.class, "email");

  /**
   * Each property sits at the array position equal to its ordinal, for example id at 0 and email
   * at 32. Reordering this list or a property's ordinal would break that match.
   */
  public static final Property<UserModel>[] __ALL_PROPERTIES = new Property[] {
    id,
    TAG,
    account,
    token,
    info,
    activityNum,
    distance,
    friendNum,
    levelNum,
    medalNum,
    stepNum,
    areaCid,
    areaCname,
    areaId,
    areaPid,
    areaPname,
    avatar,
    birthday,
    gender,
    height,
    weight,
    uid,
    nickname,
    goalNum,
    unit,
    temperatureUnit,
    healthType,
    listType,
    lastDate,
    intervals,
    len,
    phone,
    email
  };

  public static final Property<UserModel> __ID_PROPERTY = id;

  public static final CursorFactory<UserModel> __CURSOR_FACTORY = new UserModelCursor.Factory();

  /**
   * Package-private, unlike the other descriptors, and reached by the library only through
   * getIdGetter.
   */
  static final UserModelIdGetter __ID_GETTER = new UserModelIdGetter();

  @Override
  public Class<UserModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    // Returns the literal rather than __ENTITY_ID, so the two must be kept equal by hand.
    return 18;
  }

  @Override
  public String getEntityName() {
    // Same value as __ENTITY_NAME, repeated as a literal.
    return "UserModel";
  }

  @Override
  public String getDbName() {
    // The stored name equals the entity name here, both "UserModel".
    return "UserModel";
  }

  @Override
  public Property<UserModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<UserModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<UserModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<UserModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Reads the key through the entity's own getter, so a null object raises a NullPointerException
   * instead of yielding an id.
   */
  static final class UserModelIdGetter implements IdGetter<UserModel> {
    @Override
    public long getId(UserModel object) {
      return object.getId();
    }
  }
}
