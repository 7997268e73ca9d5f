/*
 * Holds a fixed array of values and gives wrappers content-based ordering, equality and hashing,
 * so they can act as composite keys or sortable rows.
 */
package com.dravavio.tool.wrapper;

import java.io.Serializable;
import java.util.Arrays;

public class BaseWrapper implements Comparable<BaseWrapper>, Serializable {

  private Object[] values;

  public BaseWrapper(Object... values) {
    this.values = values;
  }

  public Object get(int index) {
    return values[index];
  }

  public void set(int index, Object data) {
    values[index] = data;
  }

  /**
   * 逐级比较
   */
  @SuppressWarnings("unchecked")
  @Override
  public int compareTo(BaseWrapper baseWrapper) {
    // Walks the positions in order and returns the first non-zero result. It skips a position when
    // this value is not Comparable (null included), the other value is null, or the two classes
    // differ. For example, (1, "a") against (1, "b") ties at index 0 and returns
    // "a".compareTo("b"), a negative number. Skipped positions count as equal, so this can return
    // 0 where equals is false.
    for (int index = 0; index < values.length; index++) {
      if (!(values[index] instanceof Comparable)) {
        continue;
      }
      if (baseWrapper.values[index] == null
          || !values[index].getClass().equals(baseWrapper.values[index].getClass())) {
        continue;
      }
      int code = ((Comparable) this.values[index]).compareTo(baseWrapper.values[index]);
      if (code != 0) {
        return code;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BaseWrapper that = (BaseWrapper) o;
    return Arrays.equals(values, that.values);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(values);
  }
}
