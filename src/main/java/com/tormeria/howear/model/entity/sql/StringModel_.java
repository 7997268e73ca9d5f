/*
 * Gives ObjectBox the shape of StringModel: entity id 19, a long key id and three string
 * properties, TAG, key and value. Query code names fields through the public Property constants.
 * StringModelCursor copies their model ids and uses __ID_GETTER for keys.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class StringModel_ implements EntityInfo<StringModel> {
  public static final String __DB_NAME = "StringModel";

  public static final int __ENTITY_ID = 19;

  public static final String __ENTITY_NAME = "StringModel";

  public static final Class<StringModel> __ENTITY_CLASS = StringModel.class;

  public static final CursorFactory<StringModel> __CURSOR_FACTORY = new StringModelCursor.Factory();

  static final StringModelIdGetter __ID_GETTER = new StringModelIdGetter();

  /**
   * This is initialized before the Property fields that pass it as owner; moving it below them
   * would hand them null.
   */
  public static final StringModel_ __INSTANCE = new StringModel_();

  /**
   * The second argument is the ordinal and the third is the model id. The true flag makes id the
   * store key.
   */
  public static final Property<StringModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<StringModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public static final Property<StringModel> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");

  public static final Property<StringModel> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

  /**
   * The array order follows the ordinals 0 to 3.
   */
  public static final Property<StringModel>[] __ALL_PROPERTIES = new Property[]{
    id,
    TAG,
    key,
    value
  };

  public static final Property<StringModel> __ID_PROPERTY = id;

  @Override
  public Class<StringModel> getEntityClass() {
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
  public Property<StringModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<StringModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<StringModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<StringModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Shared with StringModelCursor, whose getId delegates here.
   */
  static final class StringModelIdGetter implements IdGetter<StringModel> {
    @Override
    public long getId(StringModel object) {
      return object.getId();
    }
  }
}
