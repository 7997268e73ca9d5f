/*
 * Describes DeviceOtherDataModel to ObjectBox: its entity name and id, one Property per stored
 * field, the id getter and the cursor factory. Each Property takes the owning info, its position
 * in __ALL_PROPERTIES, its model property id, its Java type and its name. The cursor reads .id
 * from these descriptors to tag the values it writes. The overridden getters only return the
 * static constants, so all callers share one __INSTANCE.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeviceOtherDataModel". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeviceOtherDataModel_ implements EntityInfo<DeviceOtherDataModel> {

  public static final String __ENTITY_NAME = "DeviceOtherDataModel";

  public static final String __DB_NAME = "DeviceOtherDataModel";

  /**
   * The entity's id in the store's model, returned by getEntityId.
   */
  public static final int __ENTITY_ID = 16;

  public static final Class<DeviceOtherDataModel> __ENTITY_CLASS = DeviceOtherDataModel.class;

  public static final CursorFactory<DeviceOtherDataModel> __CURSOR_FACTORY = new DeviceOtherDataModelCursor.Factory();

  static final DeviceOtherDataModelIdGetter __ID_GETTER = new DeviceOtherDataModelIdGetter();

  /**
   * Created before the Property fields below, which take it as their owner. Static fields
   * initialize in text order, so moving this line after them would pass them null.
   */
  public final static DeviceOtherDataModel_ __INSTANCE = new DeviceOtherDataModel_();

  /**
   * The two trailing arguments mark this as the id property and give its database name.
   */
  public final static Property<DeviceOtherDataModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<DeviceOtherDataModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public final static Property<DeviceOtherDataModel> dataType = new Property<>(__INSTANCE, 2, 3, String.class, "dataType");

  /**
   * Position 3 but property id 8. Positions follow the order of __ALL_PROPERTIES, while ids are
   * fixed model ids, so the cursor must use .id and not the position.
   */
  public final static Property<DeviceOtherDataModel> typeCategory = new Property<>(__INSTANCE, 3, 8, String.class, "typeCategory");

  public final static Property<DeviceOtherDataModel> value1 = new Property<>(__INSTANCE, 4, 4, float.class, "value1");

  public final static Property<DeviceOtherDataModel> value2 = new Property<>(__INSTANCE, 5, 5, float.class, "value2");

  public final static Property<DeviceOtherDataModel> value3 = new Property<>(__INSTANCE, 6, 7, String.class, "value3");

  /**
   * The Boolean type matches the nullable field. The cursor stores the flag in a long slot as 1 or
   * 0.
   */
  public final static Property<DeviceOtherDataModel> isSendWarning = new Property<>(__INSTANCE, 7, 11, Boolean.class, "isSendWarning");

  public final static Property<DeviceOtherDataModel> timestamp = new Property<>(__INSTANCE, 8, 6, long.class, "timestamp");

  public final static Property<DeviceOtherDataModel> isUpToService = new Property<>(__INSTANCE, 9, 9, boolean.class, "isUpToService");

  public final static Property<DeviceOtherDataModel> isUpToServiceFile = new Property<>(__INSTANCE, 10, 10, boolean.class, "isUpToServiceFile");

  /**
   * The order here sets each property's position, the second constructor argument, running from 0
   * to 10.
   */
  @SuppressWarnings("unchecked")
  public final static Property<DeviceOtherDataModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      dataType,
      typeCategory,
      value1,
      value2,
      value3,
      isSendWarning,
      timestamp,
      isUpToService,
      isUpToServiceFile
  };

  public final static Property<DeviceOtherDataModel> __ID_PROPERTY = id;

  @Override
  public Class<DeviceOtherDataModel> getEntityClass() {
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
  public Property<DeviceOtherDataModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceOtherDataModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceOtherDataModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceOtherDataModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Used by the cursor's getId. It returns the entity's id unchanged, which is 0 for an object
   * never stored.
   */
  static final class DeviceOtherDataModelIdGetter implements IdGetter<DeviceOtherDataModel> {
    @Override
    public long getId(DeviceOtherDataModel object) {
      return object.getId();
    }
  }

}
