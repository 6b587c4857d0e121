/*
 * Checks that ImmutableLists.of and SingletonLists.of return lists equal to their input. It also
 * checks that the lists refuse changes and that a null element is refused.
 */
package com.quavitia.moonphases;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class ListsTest {

    @Test
    public void listsAreReadOnlyAndRefuseNull() {
        List<String> list = ImmutableLists.of(new String[]{"new", "full"});
        assertEquals(List.of("new", "full"), list);
        assertThrows(UnsupportedOperationException.class, () -> list.add("half"));
        // The null element is refused when the list is created, not when it is later read.
        assertThrows(NullPointerException.class, () -> ImmutableLists.of(new String[]{"new", null}));

        List<String> one = SingletonLists.of("full");
        assertEquals(List.of("full"), one);
        assertThrows(UnsupportedOperationException.class, () -> one.set(0, "new"));
        // A single null is refused the same way.
        assertThrows(NullPointerException.class, () -> SingletonLists.of(null));
    }
}
