/*
 * Writes DeviceOtherDataModel objects into ObjectBox. The static ids are copied once from the
 * property descriptors in DeviceOtherDataModel_. put spreads the entity's values across three
 * native collect calls in a fixed order: the first is flagged as the start and the last as
 * complete, and the last returns the stored id. The nested Factory is what DeviceOtherDataModel_
 * hands to ObjectBox to create these cursors.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceOtherDataModelCursor extends Cursor<DeviceOtherDataModel> {

  private final static DeviceOtherDataModel_.DeviceOtherDataModelIdGetter ID_GETTER =
      DeviceOtherDataModel_.__ID_GETTER;

  private final static int __ID_TAG = DeviceOtherDataModel_.TAG.id;
  private final static int __ID_dataType = DeviceOtherDataModel_.dataType.id;
  private final static int __ID_typeCategory = DeviceOtherDataModel_.typeCategory.id;
  private final static int __ID_value1 = DeviceOtherDataModel_.value1.id;
  private final static int __ID_value2 = DeviceOtherDataModel_.value2.id;
  private final static int __ID_value3 = DeviceOtherDataModel_.value3.id;
  private final static int __ID_isSendWarning = DeviceOtherDataModel_.isSendWarning.id;
  private final static int __ID_timestamp = DeviceOtherDataModel_.timestamp.id;
  private final static int __ID_isUpToService = DeviceOtherDataModel_.isUpToService.id;
  private final static int __ID_isUpToServiceFile = DeviceOtherDataModel_.isUpToServiceFile.id;

  public DeviceOtherDataModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceOtherDataModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceOtherDataModel entity) {
    // Delegates to the id getter in DeviceOtherDataModel_, which returns the entity's getId.
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts an entity into the box.
   * <p>
   * Returns the ID of the entity. If the entity's ID property
   * {@link Id @Id} value is 0 (or null) a new ID was assigned and the
   * entity object was updated with this ID.
   *
   * @return The ID of the entity
   */
  @Override
  public final long put(DeviceOtherDataModel entity) {
    String TAG = entity.getTAG();
    // A null string gets property id 0, so its slot is skipped and the value is stored as absent.
    // The same applies to the other three strings.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String dataType = entity.getDataType();
    int __id2 = dataType != null ? __ID_dataType : 0;
    String typeCategory = entity.getTypeCategory();
    int __id3 = typeCategory != null ? __ID_typeCategory : 0;
    String value3 = entity.getValue3();
    int __id7 = value3 != null ? __ID_value3 : 0;

    // The first call opens the put and carries all four string properties; no entity id is passed
    // yet.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, dataType, __id3, typeCategory, __id7, value3);

    //noinspection PointlessBooleanExpression
    Boolean isSendWarning = entity.isSendWarning;
    // If isSendWarning is null, __id11 is 0 and the && below stops before unboxing, so no
    // NullPointerException occurs and the flag is left out of the record.
    int __id11 = isSendWarning != null ? __ID_isSendWarning : 0;
    // The middle call has no flags. timestamp, the warning flag and isUpToService fill the three
    // long slots, isUpToServiceFile fills one int slot, and value1 takes the single float slot.
    collect313311(cursor, 0, 0,
            0, null, 0, null, 0, null, 0, null,
            __ID_timestamp, entity.getTimestamp(),
            __id11, __id11 != 0 && isSendWarning ? 1 : 0,
            __ID_isUpToService, entity.isUpToService() ? 1 : 0,
            __ID_isUpToServiceFile, entity.isUpToServiceFile() ? 1 : 0,
            0, 0, 0, 0,
            __ID_value1, entity.getValue1(),
            0, 0);
    // value2 needs its own call because each collect313311 takes only one float. This last call
    // passes the entity id and PUT_FLAG_COMPLETE, which ends the put and returns the id, a new one
    // if the entity's id was 0.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            __ID_value2, entity.getValue2(), 0, 0);
    // Keeps the object in step with the store, so a later put updates the same record instead of
    // inserting a new one.
    entity.setId(__assignedId);

    return __assignedId;
  }

  /**
   * Referenced as __CURSOR_FACTORY in DeviceOtherDataModel_, through which ObjectBox obtains
   * cursors for this entity.
   */
  static final class Factory implements CursorFactory<DeviceOtherDataModel> {
    @Override
    public Cursor<DeviceOtherDataModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new DeviceOtherDataModelCursor(tx, cursorHandle, boxStore);
    }
  }

}
