/*
 * Describes SyncModel to ObjectBox: entity id 25, a long key id, a string type and a long
 * timestamp. The getters hand back the static fields. SyncModelCursor reads the type and timestamp
 * ids and __ID_GETTER from here.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class SyncModel_ implements EntityInfo<SyncModel> {
  public static final String __DB_NAME = "SyncModel";

  public static final int __ENTITY_ID = 25;

  public static final String __ENTITY_NAME = "SyncModel";

  public static final Class<SyncModel> __ENTITY_CLASS = SyncModel.class;

  public static final CursorFactory<SyncModel> __CURSOR_FACTORY = new SyncModelCursor.Factory();

  static final SyncModelIdGetter __ID_GETTER = new SyncModelIdGetter();

  /**
   * Placed before the properties because they take it as owner and static fields initialize in
   * text order.
   */
  public static final SyncModel_ __INSTANCE = new SyncModel_();

  /**
   * Ordinal 0 and model id 1; the true flag marks this long as the key.
   */
  public static final Property<SyncModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<SyncModel> type = new Property<>(__INSTANCE, 1, 2, String.class, "type");

  /**
   * The cursor writes this value through the first long slot of collect313311, tagged with model
   * id 3.
   */
  public static final Property<SyncModel> timestamp = new Property<>(__INSTANCE, 2, 3, long.class, "timestamp");

  public static final Property<SyncModel>[] __ALL_PROPERTIES = new Property[]{
    id,
    type,
    timestamp
  };

  public static final Property<SyncModel> __ID_PROPERTY = id;

  @Override
  public Class<SyncModel> getEntityClass() {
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
  public Property<SyncModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<SyncModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<SyncModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<SyncModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Reads the key that the cursor sets after each put.
   */
  static final class SyncModelIdGetter implements IdGetter<SyncModel> {
    @Override
    public long getId(SyncModel object) {
      return object.getId();
    }
  }
}
