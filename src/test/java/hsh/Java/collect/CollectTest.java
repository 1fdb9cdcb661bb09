/*
 * Plain JUnit tests of static collection, array, string and conversion helpers, and of
 * DispatchThread's listener dispatch.
 */
package hsh.Java.collect;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.util.ListUtils;
import app.util2.IntListUtils;
import hsh.anzh.db.ArrayUtils;

public class CollectTest {
    @Test
    public void collectionsAddClearAndRemove() {
        HashSet<Integer> set = new HashSet<Integer>();
        assertTrue(CollectionUtils.AddCollectionElements(set, 1, 2));
        // A refused element stops the adding and reports false.
        assertFalse(CollectionUtils.AddCollectionElements(set, 3, 1, 4));
        assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), set);
        assertTrue(CollectionUtils.removeElement(set, 2));
        assertFalse(CollectionUtils.removeElement(set, 2));
        CollectionUtils.clearCollection(set);
        assertTrue(set.isEmpty());
        ArrayList<Object> list = new ArrayList<Object>(Arrays.asList("a", "b", "c", "d"));
        // Start 1 and count 2 remove "b" and "c".
        assertTrue(ObjectListUtils.removeRange(list, 1, 2));
        assertEquals(Arrays.asList("a", "d"), list);
        HashMap<String, Object> map = new HashMap<String, Object>();
        assertNull(MapUtils.putEntry(map, "k", 1));
        assertEquals(1, MapUtils.putEntry(map, "k", 2));
    }

    @Test
    public void arrays() {
        assertArrayEquals(new boolean[] { true }, BooleanArrays.appendBoolean(null, true));
        assertArrayEquals(new boolean[] { false, true }, ArrayUtils.appendBoolean(new boolean[] { false }, true));
        String[] five = { "a", "b", "c", "d", "e" };
        // removeRange returns a new array without the range, and a count of 0 returns the same
        // instance.
        assertArrayEquals(new String[] { "a", "d", "e" }, StringArrays.removeRange(five, 1, 2));
        assertSame(five, StringArrays.removeRange(five, 1, 0));
        assertArrayEquals(new String[] { "c", "b", "a" }, StringArrayUtils.reverseArray(new String[] { "a", "b", "c" }));
        assertEquals(0, ArrayUtils.sizeOf(null));
        assertNull(ArrayUtils.subArray(null, 0, 1));
        // The end index is exclusive: 1 to 3 gives "b" and "c".
        assertArrayEquals(new String[] { "b", "c" }, ArrayUtils.subArray(five, 1, 3));
        assertArrayEquals(five, ArrayUtils.copyOf(five));
        assertNotSame(five, ArrayUtils.copyOf(five));
        assertEquals("b", ArrayChooser.choose(1, "a", "b"));
        // Index 2 is past both choices, so the result is null.
        assertNull(ArrayChooser.choose(2, "a", "b"));
        ArrayList<String> strings = new ArrayList<String>(Arrays.asList("x", "y"));
        assertArrayEquals(new String[] { "x", "y" }, ListUtils.toStringArray(strings));
        assertArrayEquals(new int[] { 1, 5, 9 }, IntListUtils.toSortedIntArray(new ArrayList<Integer>(Arrays.asList(9, 1, 5))));
        assertArrayEquals(new int[0], IntListUtils.toSortedIntArray(new ArrayList<Integer>()));
        String[] unsorted = { "pear", "Apple", "fig" };
        // sortStrings returns a sorted copy; the caller's array keeps "pear" first.
        assertArrayEquals(new String[] { "Apple", "fig", "pear" }, app.util2.StringArrayUtils.sortStrings(unsorted));
        assertEquals("pear", unsorted[0]);
    }

    @Test
    public void textAndNumbers() {
        assertEquals(42, StringUtils.parseInt("42"));
        // Text that does not parse is expected to give 0 rather than throw.
        assertEquals(0, StringUtils.parseInt("4x"));
        assertEquals(7, app.image.StringNumbers.toInt("7"));
        assertEquals(2.5, StringUtils.parseDouble("2.5"), 0);
        assertTrue(StringUtils.isEmptyString(null));
        // An unknown charset is expected to give an empty string.
        assertEquals("", StringUtils.newString(new byte[] { 65 }, "no-such-charset"));
        assertEquals("中", StringUtils.newString(StringUtils.getBytes("中", "GBK"), "GBK"));
        assertTrue(StringUtils.equalsString("Ab", "aB", true));
        assertTrue(StringUtils.compareString("a", "B", true) < 0);
        // The third argument is a length: -1 runs to the end, and 2 takes "cd" from index 2.
        assertEquals("cdef", StringUtils.substring("abcdef", 2, -1));
        assertEquals("cd", StringUtils.substring("abcdef", 2, 2));
        assertEquals("ef", StringUtils.right("abcdef", 2));
        // Here the third argument is an end index that is included, so 1 to 3 gives "bcd".
        assertEquals("bcd", StringBuilders.substring(new StringBuilder("abcdef"), 1, 3));
        // A char converts to its code (65), a double is truncated (3.9 to 3), and a String is not
        // parsed, so it gives 0.
        assertEquals(65, ObjectConverter.toInt('A'));
        assertEquals(3, ObjectConverter.toInt(3.9));
        assertEquals(0, ObjectConverter.toInt("3"));
        assertEquals("", ObjectConverter.toStr(3));
        // The tolerance accepts the rounding in 0.1 + 0.2 but is smaller than 1e-6.
        assertTrue(DoubleCompare.isEqual(0.1 + 0.2, 0.3));
        assertFalse(DoubleCompare.isZero(1e-6));
    }

    @Test
    public void dispatchThreadRunsListenerWithTagAndData() throws Exception {
        final AtomicReference<Object[]> seen = new AtomicReference<Object[]>();
        DispatchThread thread = new DispatchThread();
        // With no listener set, dispatch returns 0.
        assertEquals(0, thread.dispatchToListener("a", "b"));
        thread.setListener(new DispatchThread.Listener() {
            @Override
            public int dispatch(DispatchThread sender, int listenerTag, Object objUserData1, Object objUserData2) {
                seen.set(new Object[] { sender, listenerTag, objUserData1, objUserData2 });
                return 5;
            }
        }, 9);
        assertEquals(5, thread.dispatchToListener("a", "b"));
        assertArrayEquals(new Object[] { thread, 9, "a", "b" }, seen.get());
        seen.set(null);
        // Running the thread dispatches to the listener with both data objects null.
        thread.start();
        thread.join();
        assertArrayEquals(new Object[] { thread, 9, null, null }, seen.get());
    }
}
