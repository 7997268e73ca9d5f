/*
 * Writes DeviceStepModel objects into ObjectBox in a single native call. Property ids are copied
 * once from DeviceStepModel_. put packs every value into one collect313311 flagged as both first
 * and complete, then writes the returned id back into the entity. The nested Factory builds these
 * cursors for the store.
 */
package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DeviceStepModelCursor extends Cursor<DeviceStepModel> {

  private final static DeviceStepModel_.DeviceStepModelIdGetter ID_GETTER =
      DeviceStepModel_.__ID_GETTER;

  private final static int __ID_TAG = DeviceStepModel_.TAG.id;
  private final static int __ID_step = DeviceStepModel_.step.id;
  private final static int __ID_stepAll = DeviceStepModel_.stepAll.id;
  private final static int __ID_kacl = DeviceStepModel_.kacl.id;
  private final static int __ID_timestamp = DeviceStepModel_.timestamp.id;
  private final static int __ID_dataType = DeviceStepModel_.dataType.id;
  private final static int __ID_isUpToService = DeviceStepModel_.isUpToService.id;
  private final static int __ID_isUpToServiceFile = DeviceStepModel_.isUpToServiceFile.id;

  public DeviceStepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceStepModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceStepModel entity) {
    // Delegates to the id getter in DeviceStepModel_.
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
  public final long put(DeviceStepModel entity) {
    String TAG = entity.getTAG();
    // A null TAG or dataType gets property id 0, so that slot is skipped and the value is stored
    // as absent.
    int __id1 = TAG != null ? __ID_TAG : 0;
    String dataType = entity.getDataType();
    int __id4 = dataType != null ? __ID_dataType : 0;

    // Everything fits in one call: two strings, then timestamp, step and stepAll in the three long
    // slots, and kacl plus the two flags in the three int slots, leaving the float and double
    // slots unused. Passing the entity id with PUT_FLAG_COMPLETE ends the put and returns the
    // stored id.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, TAG, __id4, dataType, 0, null, 0, null,
            __ID_timestamp, entity.getTimestamp(),
            __ID_step, entity.step,
            __ID_stepAll, entity.stepAll,
            __ID_kacl, entity.kacl,
            __ID_isUpToService, entity.isUpToService() ? 1 : 0,
            __ID_isUpToServiceFile, entity.isUpToServiceFile() ? 1 : 0,
            0, 0, 0, 0);

    // A new id is assigned when getId was 0. Writing it back makes later puts update this record
    // instead of adding another.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DeviceStepModel> {
    @Override
    public Cursor<DeviceStepModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new DeviceStepModelCursor(tx, cursorHandle, boxStore);
    }
  }

}
