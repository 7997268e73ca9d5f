/*
 * Supplies ObjectBox with the layout of ServiceCacheModel: entity id 26, a long key id and two
 * string properties, url and jsonStr. The interface getters return the static fields, so callers
 * get shared instances. ServiceCacheModelCursor reads the url and jsonStr ids from here to tag
 * values in each put.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ServiceCacheModel_ implements EntityInfo<ServiceCacheModel> {
  public static final String __DB_NAME = "ServiceCacheModel";

  public static final int __ENTITY_ID = 26;

  public static final String __ENTITY_NAME = "ServiceCacheModel";

  public static final Class<ServiceCacheModel> __ENTITY_CLASS = ServiceCacheModel.class;

  public static final CursorFactory<ServiceCacheModel> __CURSOR_FACTORY = new ServiceCacheModelCursor.Factory();

  static final ServiceCacheModelIdGetter __ID_GETTER = new ServiceCacheModelIdGetter();

  /**
   * This must come before the Property fields, which take it as their owner while static
   * initialization runs from top to bottom.
   */
  public static final ServiceCacheModel_ __INSTANCE = new ServiceCacheModel_();

  /**
   * The arguments are owner, ordinal, model id, type, name, key flag and database name. The true
   * flag marks id as the key that the cursor reads and sets.
   */
  public static final Property<ServiceCacheModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<ServiceCacheModel> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

  public static final Property<ServiceCacheModel> jsonStr = new Property<>(__INSTANCE, 2, 3, String.class, "jsonStr");

  /**
   * The properties are listed in ordinal order 0 to 2, matching each Property's second argument.
   */
  public static final Property<ServiceCacheModel>[] __ALL_PROPERTIES = new Property[]{
    id,
    url,
    jsonStr
  };

  public static final Property<ServiceCacheModel> __ID_PROPERTY = id;

  @Override
  public Class<ServiceCacheModel> getEntityClass() {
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
  public Property<ServiceCacheModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ServiceCacheModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ServiceCacheModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ServiceCacheModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Used both by getIdGetter and by the cursor's getId.
   */
  static final class ServiceCacheModelIdGetter implements IdGetter<ServiceCacheModel> {
    @Override
    public long getId(ServiceCacheModel object) {
      return object.getId();
    }
  }
}
