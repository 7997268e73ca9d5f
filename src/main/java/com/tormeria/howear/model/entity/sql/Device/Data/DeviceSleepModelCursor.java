package com.tormeria.howear.model.entity.sql.Device.Data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DeviceSleepModel rows, and every property fits in one native call.
 */
public final class DeviceSleepModelCursor extends Cursor<DeviceSleepModel> {

  private final static DeviceSleepModel_.DeviceSleepModelIdGetter ID_GETTER =
      DeviceSleepModel_.__ID_GETTER;

  private final static int __ID_TAG = DeviceSleepModel_.TAG.id;
  private final static int __ID_timestamp = DeviceSleepModel_.timestamp.id;
  private final static int __ID_dataType = DeviceSleepModel_.dataType.id;
  private final static int __ID_duration = DeviceSleepModel_.duration.id;
  private final static int __ID_mac = DeviceSleepModel_.mac.id;
  private final static int __ID_isUpToService = DeviceSleepModel_.isUpToService.id;
  private final static int __ID_isUpToServiceFile = DeviceSleepModel_.isUpToServiceFile.id;

  public DeviceSleepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceSleepModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceSleepModel entity) {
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
  public final long put(DeviceSleepModel entity) {
    String TAG = entity.getTAG();
    int __id1 = TAG != null ? __ID_TAG : 0;
    String mac = entity.getMac();
    // A null mac gets id 0 and is left out of the row.
    int __id6 = mac != null ? __ID_mac : 0;

    // One call does it all, using PUT_FLAG_FIRST | PUT_FLAG_COMPLETE. Two strings go in, and the
    // third string slot and the byte-array slot stay unused. timestamp, dataType and duration take
    // the three long slots, the two flags go as 1 or 0 into int slots, and the float and double
    // slots stay empty.
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
            __id1, TAG, __id6, mac, 0, null, 0, null,
            __ID_timestamp, entity.getTimestamp(),
            __ID_dataType, entity.getDataType(),
            __ID_duration, entity.getDuration(),
            __ID_isUpToService, entity.isUpToService() ? 1 : 0,
            __ID_isUpToServiceFile, entity.isUpToServiceFile() ? 1 : 0,
            0, 0, 0, 0, 0, 0);

    // Writing the id back means a later put updates this row instead of inserting.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DeviceSleepModel> {
    @Override
    public Cursor<DeviceSleepModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
      return new DeviceSleepModelCursor(tx, cursorHandle, boxStore);
    }
  }

}
