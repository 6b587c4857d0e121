/*
 * Copies an array into a new read-only list, throwing NullPointerException at the first null
 * element.
 */
package com.quavitia.moonphases;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
  public static <T> List<T> of(T[] t) {
    List<T> list = new ArrayList<T>(t.length);
    for (T obj : t) {
      Objects.requireNonNull(obj);
      list.add(obj);
    }
    return Collections.unmodifiableList(list);
  }
}
