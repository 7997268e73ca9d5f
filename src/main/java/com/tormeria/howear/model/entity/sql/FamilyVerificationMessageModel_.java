/*
 * Describes the FamilyVerificationMessageModel entity to ObjectBox. It gives the entity's names,
 * its numeric entity id and the eight stored properties with their types and model ids, and it
 * marks id as the key. The store reaches the cursor that writes objects through __CURSOR_FACTORY
 * and reads keys through __ID_GETTER. Every interface getter returns a static field, so all
 * callers share one set of metadata objects. Query code names fields through the public Property
 * constants.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FamilyVerificationMessageModel_ implements EntityInfo<FamilyVerificationMessageModel> {
  public static final String __DB_NAME = "FamilyVerificationMessageModel";

  public static final int __ENTITY_ID = 5;

  public static final String __ENTITY_NAME = "FamilyVerificationMessageModel";

  public static final Class<FamilyVerificationMessageModel> __ENTITY_CLASS = FamilyVerificationMessageModel.class;

  public static final CursorFactory<FamilyVerificationMessageModel> __CURSOR_FACTORY = new FamilyVerificationMessageModelCursor.Factory();

  static final FamilyVerificationMessageModelIdGetter __ID_GETTER = new FamilyVerificationMessageModelIdGetter();

  /**
   * This must stay above the Property fields. Static fields initialize in text order, and each
   * Property constructor receives __INSTANCE, which would still be null if this line moved below
   * them.
   */
  public static final FamilyVerificationMessageModel_ __INSTANCE = new FamilyVerificationMessageModel_();

  /**
   * The arguments are owner, ordinal, model property id, Java type, name, key flag and database
   * name. The true flag makes this long the object key.
   */
  public static final Property<FamilyVerificationMessageModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<FamilyVerificationMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  /**
   * The ordinal and the model id differ here, 2 versus 8. The ordinal follows the position in
   * __ALL_PROPERTIES, while the model id is a separate number that need not follow it, as
   * messageCreateTime (5 versus 9) also shows.
   */
  public static final Property<FamilyVerificationMessageModel> fromUsername = new Property<>(__INSTANCE, 2, 8, String.class, "fromUsername");

  public static final Property<FamilyVerificationMessageModel> avatar = new Property<>(__INSTANCE, 3, 3, String.class, "avatar");

  public static final Property<FamilyVerificationMessageModel> nickName = new Property<>(__INSTANCE, 4, 4, String.class, "nickName");

  public static final Property<FamilyVerificationMessageModel> messageCreateTime = new Property<>(__INSTANCE, 5, 9, long.class, "messageCreateTime");

  public static final Property<FamilyVerificationMessageModel> content = new Property<>(__INSTANCE, 6, 6, String.class, "content");

  public static final Property<FamilyVerificationMessageModel> type = new Property<>(__INSTANCE, 7, 7, String.class, "type");

  /**
   * The properties are listed in ordinal order 0 through 7, matching each Property's second
   * argument.
   */
  public static final Property<FamilyVerificationMessageModel>[] __ALL_PROPERTIES = new Property[]{
    id,
    TAG,
    fromUsername,
    avatar,
    nickName,
    messageCreateTime,
    content,
    type
  };

  public static final Property<FamilyVerificationMessageModel> __ID_PROPERTY = id;

  @Override
  public Class<FamilyVerificationMessageModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<FamilyVerificationMessageModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<FamilyVerificationMessageModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<FamilyVerificationMessageModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<FamilyVerificationMessageModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Reads the key through getId(), which pairs with __ID_PROPERTY being id.
   */
  static final class FamilyVerificationMessageModelIdGetter implements IdGetter<FamilyVerificationMessageModel> {
    @Override
    public long getId(FamilyVerificationMessageModel object) {
      return object.getId();
    }
  }
}
