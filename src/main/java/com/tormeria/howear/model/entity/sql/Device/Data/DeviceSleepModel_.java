/*
 * Describes the DeviceSleepModel entity to ObjectBox, with the same layout as
 * DeviceOtherDataModel_. It holds static Property descriptors whose .id values
 * DeviceSleepModelCursor copies into its __ID_ constants, an id getter that calls getId on the
 * entity, and a cursor factory. All of these are returned through the EntityInfo getters from
 * shared static constants.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceSleepModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceSleepModel_ implements EntityInfo<DeviceSleepModel> {

  public static final String __ENTITY_NAME = "DeviceSleepModel";

  public static final String __DB_NAME = "DeviceSleepModel";

  /**
   * Entity id 14 in the model, distinct from the 16 used by DeviceOtherDataModel_; returned by
   * getEntityId.
   */
  public static final int __ENTITY_ID = 14;

  public static final Class<DeviceSleepModel> __ENTITY_CLASS = DeviceSleepModel.class;

  public static final CursorFactory<DeviceSleepModel> __CURSOR_FACTORY = new DeviceSleepModelCursor.Factory();

  static final DeviceSleepModelIdGetter __ID_GETTER = new DeviceSleepModelIdGetter();

  /**
   * Declared before the Property fields because they take it as their owner, and static fields
   * initialize in text order.
   */
  public final static DeviceSleepModel_ __INSTANCE = new DeviceSleepModel_();

  public final static Property<DeviceSleepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<DeviceSleepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  /**
   * Position 2 with property id 7. From here on, positions and ids differ; for example, mac is at
   * position 5 but has id 11.
   */
  public final static Property<DeviceSleepModel> timestamp = new Property<>(__INSTANCE, 2, 7, long.class, "timestamp");

  /**
   * Declared int here, unlike the String dataType of the other entities, so the cursor passes it
   * in a numeric slot.
   */
  public final static Property<DeviceSleepModel> dataType = new Property<>(__INSTANCE, 3, 8, int.class, "dataType");

  public final static Property<DeviceSleepModel> duration = new Property<>(__INSTANCE, 4, 9, int.class, "duration");

  public final static Property<DeviceSleepModel> mac = new Property<>(__INSTANCE, 5, 11, String.class, "mac");

  /**
   * Position 6 keeps isUpToService after mac in __ALL_PROPERTIES, even though its id 10 is lower
   * than mac's 11.
   */
  public final static Property<DeviceSleepModel> isUpToService = new Property<>(__INSTANCE, 6, 10, boolean.class, "isUpToService");

  public final static Property<DeviceSleepModel> isUpToServiceFile = new Property<>(__INSTANCE, 7, 12, boolean.class, "isUpToServiceFile");

  @SuppressWarnings("unchecked")
  public final static Property<DeviceSleepModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      timestamp,
      dataType,
      duration,
      mac,
      isUpToService,
      isUpToServiceFile
  };

  /**
   * Both getIdProperty and the id getter rely on this pointing at the long id property.
   */
  public final static Property<DeviceSleepModel> __ID_PROPERTY = id;

  @Override
  public Class<DeviceSleepModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<DeviceSleepModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceSleepModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceSleepModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceSleepModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns getId unchanged, which is 0 for an object not yet stored.
   */
  static final class DeviceSleepModelIdGetter implements IdGetter<DeviceSleepModel> {
    @Override
    public long getId(DeviceSleepModel object) {
      return object.getId();
    }
  }

}
