/*
 * Holds the ObjectBox metadata for IntegralTaskModel: its names, entity id 27 and eight typed
 * properties with their model ids, with entityId as the key property. IntegralTaskModelCursor
 * reads these Property ids when it loads and uses __ID_GETTER for getId. The two classes therefore
 * share one definition of the layout.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class IntegralTaskModel_ implements EntityInfo<IntegralTaskModel> {
  public static final String __DB_NAME = "IntegralTaskModel";

  public static final int __ENTITY_ID = 27;

  public static final String __ENTITY_NAME = "IntegralTaskModel";

  public static final Class<IntegralTaskModel> __ENTITY_CLASS = IntegralTaskModel.class;

  public static final CursorFactory<IntegralTaskModel> __CURSOR_FACTORY = new IntegralTaskModelCursor.Factory();

  static final IntegralTaskModelIdGetter __ID_GETTER = new IntegralTaskModelIdGetter();

  /**
   * This is declared before the properties because static fields initialize in text order and each
   * Property constructor takes __INSTANCE.
   */
  public static final IntegralTaskModel_ __INSTANCE = new IntegralTaskModel_();

  /**
   * The true flag makes entityId, not id, the long key that the store assigns.
   */
  public static final Property<IntegralTaskModel> entityId = new Property<>(__INSTANCE, 0, 1, long.class, "entityId", true, "entityId");

  /**
   * A plain int column with no key role; nothing here marks it as unique.
   */
  public static final Property<IntegralTaskModel> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");

  public static final Property<IntegralTaskModel> taskName = new Property<>(__INSTANCE, 2, 3, String.class, "taskName");

  public static final Property<IntegralTaskModel> taskScore = new Property<>(__INSTANCE, 3, 4, int.class, "taskScore");

  public static final Property<IntegralTaskModel> taskType = new Property<>(__INSTANCE, 4, 5, int.class, "taskType");

  public static final Property<IntegralTaskModel> isOver = new Property<>(__INSTANCE, 5, 6, int.class, "isOver");

  public static final Property<IntegralTaskModel> comparingValue = new Property<>(__INSTANCE, 6, 7, int.class, "comparingValue");

  /**
   * The ordinal is 7 but the model id is 9. The ordinal is the position in __ALL_PROPERTIES, while
   * the model id is the separate number the cursor passes to the store.
   */
  public static final Property<IntegralTaskModel> currentValue = new Property<>(__INSTANCE, 7, 9, float.class, "currentValue");

  public static final Property<IntegralTaskModel>[] __ALL_PROPERTIES = new Property[]{
    entityId,
    id,
    taskName,
    taskScore,
    taskType,
    isOver,
    comparingValue,
    currentValue
  };

  public static final Property<IntegralTaskModel> __ID_PROPERTY = entityId;

  @Override
  public Class<IntegralTaskModel> getEntityClass() {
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
  public Property<IntegralTaskModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<IntegralTaskModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<IntegralTaskModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<IntegralTaskModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returns entityId, matching __ID_PROPERTY; returning id here would hand the store the int data
   * field as the key.
   */
  static final class IntegralTaskModelIdGetter implements IdGetter<IntegralTaskModel> {
    @Override
    public long getId(IntegralTaskModel object) {
      return object.getEntityId();
    }
  }
}
