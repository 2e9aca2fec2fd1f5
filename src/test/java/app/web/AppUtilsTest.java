/*
 * Unit tests that pin down AppUtils' helpers: setter-name derivation, display names and messages,
 * value-class checks on types, JSON error text, layout and modifier helpers, anchor search, packed
 * group fields, a compact hash table, and closing with suppressed exceptions. Each test builds its
 * inputs directly and asserts exact results.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.graphics.GraphicsLayers;
import common.CommonUtils;
import descriptors.ClassDeclaration;
import descriptors.TypeParameter;
import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import jsonio.DecodingError;
import jsonio.JsonReader;
import lazylist.ListItemInfo;
import lazylist.ListLayoutInfo;
import locals.LazyLocal;
import names.DeclarationName;
import orientation.Axis;
import org.junit.Test;
import serialdesc.TypeDescriptor;
import shapes.OutlineShape;
import slots.Anchor;
import types.TypeReference;
import ui.UiModifier;
import units.ScreenDensity;

public class AppUtilsTest {
    /**
     * Runs setterName on a plain identifier and unwraps the result, giving null when no property
     * name is derived.
     */
    private static String setter(String name, boolean addIsPrefix) {
        DeclarationName result = AppUtils.setterName(DeclarationName.identifier(name), addIsPrefix);
        return result == null ? null : result.getIdentifier();
    }

    @Test
    public void setterNames() {
        // A run of capitals after set is lowered up to the capital that starts the next word, so
        // setURLValue gives urlValue and setURL gives url.
        assertEquals("urlValue", setter("setURLValue", false));
        assertEquals("url", setter("setURL", false));
        assertEquals("name", setter("setName", false));
        assertEquals("x", setter("setX", false));
        // With addIsPrefix the name gains an is prefix and keeps its capital.
        assertEquals("isVisible", setter("setVisible", true));
        // Rejected: a lower-case letter after set, nothing after set, another prefix, a special
        // name, and a name with a dot.
        assertNull(setter("settle", false));
        assertNull(setter("set", false));
        assertNull(setter("getName", false));
        assertNull(setter("<init>", false));
        assertNull(setter("setA.b", false));
    }

    @Test
    public void namesAndMessages() {
        // Tool type codes map to names, and code 0 gives Unknown.
        assertEquals("Touch", AppUtils.toolTypeName(1));
        assertEquals("Eraser", AppUtils.toolTypeName(4));
        assertEquals("Unknown", AppUtils.toolTypeName(0));
        Object list = new ArrayList<>();
        // A named class shows its simple name and the identity hash in at least seven hex digits.
        assertEquals(String.format("ArrayList@%07x", System.identityHashCode(list)), AppUtils.describeObject(list));
        Object anonymous = new Object() { };
        // An anonymous class has an empty simple name, so its full class name is expected instead.
        assertTrue(AppUtils.describeObject(anonymous).startsWith(anonymous.getClass().getName() + "@"));
        // A non-null element is returned as is; a null one throws with its index in the message.
        assertEquals("x", AppUtils.checkElementNotNull("x", 0));
        assertEquals("at index 3",
                assertThrows(NullPointerException.class, () -> AppUtils.checkElementNotNull(null, 3)).getMessage());
    }

    @Test
    public void typesNeedingSpecialHandling() {
        // Meters is a one-field value class; Comparable is an interface and no value class.
        TypeReference meters = new TypeReference(new ClassDeclaration("app.Meters", false, 1));
        TypeReference comparable = new TypeReference(new ClassDeclaration("kotlin.Comparable", true, 0));
        assertTrue(AppUtils.needsSpecialHandling(meters));
        // kotlin.Result is a one-field value class but is excluded by name.
        assertFalse(AppUtils.needsSpecialHandling(new TypeReference(new ClassDeclaration("kotlin.Result", false, 1))));
        // Of a two-field value class and a plain class, only the first needs handling.
        assertTrue(AppUtils.needsSpecialHandling(new TypeReference(new ClassDeclaration("app.Point", false, 2))));
        assertFalse(AppUtils.needsSpecialHandling(new TypeReference(new ClassDeclaration("app.Plain", false, 0))));
        assertFalse(AppUtils.needsSpecialHandling(comparable));
        // A type parameter is judged by its representative bound, the first non-interface class
        // bound, here Meters. With only an interface bound it falls back to that interface, which
        // needs no handling.
        assertTrue(AppUtils.needsSpecialHandling(new TypeReference(new TypeParameter(comparable, meters))));
        assertFalse(AppUtils.needsSpecialHandling(new TypeReference(new TypeParameter(comparable))));
        TypeReference u = new TypeReference(new TypeParameter(meters));
        // A bound that is itself a type parameter is followed in turn, down to Meters.
        assertTrue(AppUtils.needsSpecialHandling(new TypeReference(new TypeParameter(u))));
    }

    @Test
    public void jsonErrors() {
        // A non-negative offset is named in the message, while -1 leaves the message bare.
        assertEquals("Unexpected JSON token at offset 6: bad", AppUtils.jsonError(6, "bad").getMessage());
        assertEquals("bad", AppUtils.jsonError(-1, "bad").getMessage());
        // The input is appended on its own line after the message.
        assertEquals("bad\nJSON input: {}", AppUtils.jsonErrorWithInput(-1, "bad", "{}").getMessage());
        StringBuilder input = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            input.append((char) ('a' + i % 26));
        }
        // For 500 characters and offset 100, the excerpt runs from 70 to 130 with dots on both
        // sides; offset -1 shows the last 60 characters with leading dots only.
        assertEquals("....." + input.substring(70, 130) + ".....", AppUtils.abbreviateInput(input, 100));
        assertEquals("....." + input.substring(440), AppUtils.abbreviateInput(input, -1));

        JsonReader reader = new JsonReader("{\"a\": NaN}");
        // Set by hand so that the error reports offset 6.
        reader.currentPosition = 6;
        // The non-finite error carries the offset, the message, a hint on its own line and the
        // input.
        String message = assertThrows(DecodingError.class, () -> AppUtils.throwNonFiniteError(reader, Double.NaN)).getMessage();
        assertTrue(message.startsWith("Unexpected JSON token at offset 6: Unexpected special floating-point value NaN. By default"));
        assertTrue(message.contains("specification\nIt is possible"));
        assertTrue(message.endsWith("\nJSON input: {\"a\": NaN}"));
        // Mask 4 drops the hint; bit 2 is clear, so the given position 2 is used instead of 6.
        String noHint = assertThrows(DecodingError.class, () -> JsonReader.fail(reader, "bad", 2, "hint", 4, null)).getMessage();
        assertEquals("Unexpected JSON token at offset 2: bad\nJSON input: {\"a\": NaN}", noHint);

        // The writing error names the value and the key, and ends with the output so far.
        String written = AppUtils.nonFiniteValueError(Double.POSITIVE_INFINITY, "a", "{\"a\":").getMessage();
        assertTrue(written.startsWith("Unexpected special floating-point value Infinity with key a."));
        assertTrue(written.endsWith("\nCurrent output: {\"a\":"));
        // A descriptor of kind CLASS can't be a map key, and the message names its serial name and
        // kind.
        assertTrue(AppUtils.mapKeyError(new TypeDescriptor("app.Point", "CLASS")).getMessage().startsWith(
                "Value of type 'app.Point' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is 'CLASS'."));
    }

    @Test
    public void layoutHelpers() {
        // A vertical list whose viewport is 300 wide and 800 high, packed into one long, with 10
        // of padding before and after.
        ListLayoutInfo layout = new ListLayoutInfo(Axis.Vertical, (300L << 32) | 800, 10, 10);
        // At density 1, an item at offset 120 with size 40 gives a scroll offset of 120.
        assertEquals(120f, AppUtils.computeScrollOffset(new ScreenDensity(1f), layout, new ListItemInfo(120, 40)), 0f);
        UiModifier first = new UiModifier(null);
        OutlineShape shape = new OutlineShape();
        // The clip modifier is a graphics layer chained after first, holding the shape with clip
        // set.
        GraphicsLayers.Layer layer = (GraphicsLayers.Layer) AppUtils.clipToShape(first, shape);
        assertSame(first, layer.previous);
        assertSame(shape, layer.shape);
        assertTrue(layer.clip);

        AtomicInteger made = new AtomicInteger();
        // The counter shows the producer doesn't run before the first read and doesn't run again
        // on the second.
        LazyLocal<Integer> local = AppUtils.createLocal(made::incrementAndGet);
        assertEquals(0, made.get());
        assertEquals(1, (int) local.getValue());
        assertEquals(1, (int) local.getValue());
    }

    @Test
    public void anchorSearch() {
        // Anchors sorted by location, searched with an effective table size of 20.
        ArrayList<Anchor> anchors = new ArrayList<>(Arrays.asList(new Anchor(2), new Anchor(5), new Anchor(9)));
        // 5 is found at index 1; a miss returns minus the insertion point minus one, so 6 gives -2
        // - 1 = -3.
        assertEquals(1, AppUtils.binarySearchIndex(anchors, 5, 20));
        assertEquals(-3, AppUtils.binarySearchIndex(anchors, 6, 20));
        // insertionIndex gives the insertion point 2 directly.
        assertEquals(2, AppUtils.insertionIndex(anchors, 6, 20));
        // A negative location counts from the end, so -3 with size 20 is 17, still last in order,
        // and 17 is found at index 2.
        anchors.get(2).location = -3;
        assertEquals(2, AppUtils.binarySearchIndex(anchors, 17, 20));
    }

    @Test
    public void groupFields() {
        int[] groups = new int[10];
        // Preset flag bits, which the checks on group 1 below expect to read as aux, node and mark
        // set and object key clear.
        groups[6] = 0x50000000 | 0x4000000;
        // Each update writes one field of group 1, and the getters below read the same values
        // back.
        AppUtils.updateDataAnchor(groups, 1, 10);
        AppUtils.updateGroupSize(groups, 1, 4);
        AppUtils.updateParentAnchor(groups, 1, 0);
        AppUtils.updateNodeCount(groups, 1, 7);
        assertEquals(12, AppUtils.getEntryLength(groups, 1));
        // 7 is binary 111, which has three set bits.
        assertEquals(3, AppUtils.countOneBits(7));
        assertTrue(AppUtils.hasAux(groups, 1) && AppUtils.isNode(groups, 1) && AppUtils.containsMark(groups, 1));
        assertFalse(AppUtils.hasObjectKey(groups, 1));
        assertEquals(7, AppUtils.nodeCount(groups, 1));
        assertEquals(4, AppUtils.groupSize(groups, 1));
        assertEquals(10, AppUtils.dataAnchor(groups, 1));
        assertEquals(0, AppUtils.parentAnchor(groups, 1));
        // A negative size, a negative node count and a node count of 0x3ffffff are each rejected
        // with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> AppUtils.updateGroupSize(groups, 1, -1));
        assertThrows(IllegalStateException.class, () -> AppUtils.updateNodeCount(groups, 1, -1));
        assertThrows(IllegalStateException.class, () -> AppUtils.updateNodeCount(groups, 1, 0x3ffffff));
    }

    @Test
    public void compactHashTable() {
        // Entry width grows with capacity: bytes at 256, shorts at 512 and ints at 131072.
        assertEquals(256, ((byte[]) AppUtils.createTable(256)).length);
        assertEquals(512, ((short[]) AppUtils.createTable(512)).length);
        assertEquals(131072, ((int[]) AppUtils.createTable(131072)).length);
        // Capacities that aren't a power of two from 2 to 2^30 are rejected, 300 and 1 alike.
        assertEquals("must be power of 2 between 2^1 and 2^30: 300",
                assertThrows(IllegalArgumentException.class, () -> AppUtils.createTable(300)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> AppUtils.createTable(1));

        short[] wide = (short[]) AppUtils.createTable(512);
        // 60000 is above the signed short maximum, so reading it back as 60000 shows that entries
        // are read unsigned.
        AppUtils.tableSet(wide, 3, 60000);
        assertEquals(60000, AppUtils.tableGet(wide, 3));

        // Keys 1 and 9 share bucket 5 of eight; each new entry heads its chain, so 9 links to 1.
        int mask = 7;
        // Buckets hold an entry index plus one, so 0 marks an empty bucket.
        Object table = AppUtils.createTable(8);
        Object[] keys = {1, 9, 2};
        Object[] values = {"one", "nine", "two"};
        int[] entries = new int[3];
        for (int i = 0; i < keys.length; i++) {
            int hash = CommonUtils.smearedHash(keys[i]);
            // Each entry keeps its hash bits above the mask, and the bucket's previous head in the
            // masked bits.
            entries[i] = (hash & ~mask) | AppUtils.tableGet(table, hash & mask);
            AppUtils.tableSet(table, hash & mask, i + 1);
        }
        assertEquals(5, CommonUtils.smearedHash(9) & mask);
        // Key 17 isn't present, so the result is -1.
        assertEquals(-1, AppUtils.removeFromTable(17, null, mask, table, entries, keys, null));
        // Key 1 with a value that doesn't match isn't removed.
        assertEquals(-1, AppUtils.removeFromTable(1, "nine", mask, table, entries, keys, values));
        // Removing entry 0 returns its index; the bucket head stays entry 1, stored as 2, and its
        // next link is cleared to 0.
        assertEquals(0, AppUtils.removeFromTable(1, "one", mask, table, entries, keys, values));
        assertEquals(2, AppUtils.tableGet(table, 5));
        assertEquals(0, entries[1] & mask);
        // With null values only the key is matched, and removing entry 1, now alone in bucket 5,
        // empties the bucket.
        assertEquals(1, AppUtils.removeFromTable(9, null, mask, table, entries, keys, null));
        assertEquals(0, AppUtils.tableGet(table, 5));
        assertEquals(2, AppUtils.removeFromTable(2, "two", mask, table, entries, keys, values));
    }

    @Test
    public void closeWithSuppression() {
        // A Closeable whose close always fails.
        Closeable failing = () -> {
            throw new IOException("close");
        };
        Exception primary = new Exception("primary");
        // With a primary exception, the close failure is added to it as suppressed and not thrown.
        AppUtils.closeWithSuppression(failing, primary);
        assertEquals("close", primary.getSuppressed()[0].getMessage());
        // Without a primary exception the failure propagates, and a null Closeable is ignored.
        assertThrows(IOException.class, () -> AppUtils.closeWithSuppression(failing, null));
        AppUtils.closeWithSuppression(null, null);
    }
}
