/*
 * Wraps one value in a read-only list; a null value throws.
 */
package com.quavitia.moonphases;

import java.util.List;

public final class SingletonLists {
  @SuppressWarnings("unchecked")
  public static <T> List<T> of(T t) {
    return ImmutableLists.of((T[]) new Object[]{t});
  }
}
