/*
 * Writes IntegralTaskModel objects into ObjectBox with one native collect call per put. It takes
 * each field's model id from IntegralTaskModel_ and returns the key the store assigns. Factory
 * lets the store build this cursor for a transaction.
 */
package com.tormeria.howear.model.entity.sql;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class IntegralTaskModelCursor extends Cursor<IntegralTaskModel> {
  private static final IntegralTaskModel_.IntegralTaskModelIdGetter ID_GETTER = IntegralTaskModel_.__ID_GETTER;

  /**
   * This is the model id of the plain int id field, which is stored as ordinary data; the object
   * key is entityId.
   */
  private static final int __ID_id = IntegralTaskModel_.id.id;

  private static final int __ID_taskName = IntegralTaskModel_.taskName.id;

  private static final int __ID_taskScore = IntegralTaskModel_.taskScore.id;

  private static final int __ID_taskType = IntegralTaskModel_.taskType.id;

  private static final int __ID_isOver = IntegralTaskModel_.isOver.id;

  private static final int __ID_comparingValue = IntegralTaskModel_.comparingValue.id;

  private static final int __ID_currentValue = IntegralTaskModel_.currentValue.id;

  public IntegralTaskModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, IntegralTaskModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(IntegralTaskModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(IntegralTaskModel entity) {
    String taskName = entity.getTaskName();
    // A null taskName passes property id 0, so its string slot is skipped and nothing is written
    // for it.
    int __id2 = taskName != null ? __ID_taskName : 0;

    // Flags 3 marks this call as both first and last, so the whole object goes in one call. The
    // int fields id, taskScore and taskType ride in the three long slots, isOver and
    // comparingValue in int slots, and currentValue in the float slot. An entityId of 0 asks the
    // store for a new key.
    long __assignedId = collect313311(cursor, entity.getEntityId(), 3, __id2, taskName, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __ID_taskScore, entity.getTaskScore(), __ID_taskType, entity.getTaskType(), __ID_isOver, entity.getIsOver(), __ID_comparingValue, entity.getComparingValue(), 0, 0, __ID_currentValue, entity.getCurrentValue(), 0, 0);
    // Writes the key back so that a later put of this object updates it instead of inserting
    // another.
    entity.setEntityId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<IntegralTaskModel> {
    @Override
    public Cursor<IntegralTaskModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new IntegralTaskModelCursor(tx, cursor, boxStore);
    }
  }
}
