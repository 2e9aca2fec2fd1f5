/*
 * Collects unrelated static helpers that share no state: routing links to the WebView or an in-app
 * browser tab, deriving accessor names, classifying inline-class types, decoding keyframed icons
 * from a JSON stream, searching anchors, formatting JSON error messages, closing resources, and
 * reading packed integer layouts. needsSpecialHandling and isDeclaredInlineClass call each other,
 * so a type parameter is judged by its representative upper bound. One packed layout is a hash
 * table whose bucket array narrows to byte, short or int by size, with chained entries that
 * removeFromTable unlinks through tableGet and tableSet. The other stores five ints per group,
 * whose second word holds flag bits above a 26-bit node count.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.compose.ui.platform.AsciiCase;

import base.Equality;

import builtins.BuiltinNames;

import bundlecompat.BundleHelper;

import common.CommonUtils;

import contextcompat.ContextHelper;

import decoding.DecodingParsers;

import descriptors.ClassDeclaration;
import descriptors.TypeClassifier;
import descriptors.TypeParameter;

import descriptorutils.DescriptorNames;

import functions.Producer;

import imaging.ImageParsers;

import intrinsics.NullChecks;
import intrinsics.StringConcat;

import iterators.IntegerIterator;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import jsonio.DecodingError;
import jsonio.EncodingError;
import jsonio.JsonReader;

import lazylist.ListItemInfo;
import lazylist.ListLayoutInfo;

import locals.LazyLocal;

import model.Composition;

import names.DeclarationName;

import orientation.Axis;

import parsing.KeyframeParsing;
import parsing.ResourceParser;
import parsing.ValueParser;

import ranges.IntegerRange;

import reader.JsonStreamReader;
import reader.ReaderException;

import resolve.InlineClasses;

import scaling.Scale;

import serialdesc.TypeDescriptor;

import shapes.OutlineShape;

import slots.Anchor;
import slots.SlotChecks;

import text.StringPrefixes;
import text.StringSearch;

import types.TypeReference;

import typeutils.TypeBounds;

import ui.UiModifier;

import units.PackedSize;
import units.ScreenDensity;

import values.BitmapIcon;
import values.DecodedPainter;
import values.ImageIcon;
import values.ResourceIcon;

public final class AppUtils {
    public static AppUtils instance;

    public AppUtils() {
    }

    public AppUtils(
            final Activity activity
    ) {
        NullChecks.requireParameter(activity, "activity");
    }

    /**
     * Builds a VIEW intent carrying custom-tab extras, pins it to one browser package and launches
     * it from the activity with the parsed url as its data.
     */
    public static final void openCustomTab(Activity activity, String url) {
        NullChecks.requireParameter(activity, "activity");

        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A null binder under the session key is the custom-tab convention for a launch with no
        // session; the guard keeps an existing session extra from being replaced.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle extras = new Bundle();
            BundleHelper.putBinder(extras, "android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        intent.putExtras(new Bundle());

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        // Restricts resolution to one browser package instead of letting the system pick a
        // handler.
        intent.setPackage("com.android.chrome");

        intent.setData(uri);

        ContextHelper.Launcher.startActivity(activity, intent, null);
    }

    /**
     * Looks up the app's own ApplicationInfo by package name and returns its label; any lookup
     * failure is printed and yields "Unknown".
     */
    public static final String getAppName(Context context) {
        NullChecks.requireParameter(context, "context");
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo != null ? context.getPackageManager().getApplicationLabel(appInfo).toString() : "Unknown";
    }

    /**
     * Only an empty url returns false and does nothing; any other url is routed somewhere and true
     * is returned, so callers can treat the load as handled.
     */
    public static final boolean handleUrlLoad(WebView webView, String url, Activity activity) {
        NullChecks.requireParameter(webView, "webView");
        NullChecks.requireParameter(activity, "activity");
        boolean isLoadingUrl = false;

        if (!NullChecks.areEqual(url, "")) {
            // Widget urls and urls containing download=true stay in the WebView; every other url
            // leaves for a custom tab.
            if (StringSearch.startsWith(url, "https://widget.connect", false)) {
                webView.loadUrl(url);
            } else if (StringSearch.contains(url, "download=true", false)) {
                // Only the ampersand form is stripped: "a?id=1&download=true" becomes "a?id=1",
                // while "a?download=true" is loaded unchanged.
                url = StringSearch.replace(url, "&download=true", "");
                webView.loadUrl(url);
            } else {
                openCustomTab(activity, url);
            }
            isLoadingUrl = true;
        }
        return isLoadingUrl;
    }

    /**
     * Mask 4 lets the prefix be dropped: with true, setVisible becomes isVisible; with false, it
     * becomes visible.
     */
    public static final DeclarationName setterName(DeclarationName name, boolean addIsPrefix) {
        return accessorName(name, "set", addIsPrefix ? "is" : null, 4);
    }

    // Bit 4 of the mask enables dropping the prefix, bit 8 clears the added prefix.
    public static DeclarationName accessorName(DeclarationName name, String prefix, String addPrefix, int mask) {
        boolean dropPrefix = (mask & 4) != 0;
        if ((mask & 8) != 0) {
            addPrefix = null;
        }
        // Special names, and identifiers that lack the prefix, equal it, or continue with a
        // lower-case ASCII letter, all fall through to the final null.
        if (!name.isSpecial) {
            String identifier = name.getIdentifier();
            NullChecks.requireExpression(identifier, "getIdentifier(...)");
            if (StringSearch.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char afterPrefix = identifier.charAt(prefix.length());
                // '{' follows 'z', so this rejects a lower-case letter after the prefix, as in
                // "settle" against "set".
                if (!('a' <= afterPrefix && afterPrefix < '{')) {
                    String stripped;
                    // An added prefix replaces the old one verbatim, with no case change:
                    // "getValue" with prefix "get" and addPrefix "is" gives "isValue".
                    if (addPrefix != null) {
                        stripped = new StringBuilder(addPrefix).append(StringPrefixes.removePrefix(identifier, prefix)).toString();
                        return DeclarationName.identifier(stripped);
                    }
                    if (!dropPrefix) {
                        return name;
                    }
                    stripped = StringPrefixes.removePrefix(identifier, prefix);
                    // Decapitalizes the remainder: a single leading capital is lowered ("Visible"
                    // to "visible"), while a run of capitals is lowered up to the last capital
                    // before the first non-capital, so "URLPath" becomes "urlPath" and all-capital
                    // "URL" becomes "url".
                    if (stripped.length() != 0 && AsciiCase.isUpperCaseCharAt(stripped, 0)) {
                        if (stripped.length() != 1 && AsciiCase.isUpperCaseCharAt(stripped, 1)) {
                            // Find the first character that is not upper case.
                            IntegerIterator indices = new IntegerRange(0, stripped.length() - 1).iterator();
                            Integer index;
                            do {
                                if (!indices.hasNext()) {
                                    index = null;
                                    break;
                                }
                                index = indices.next();
                            } while (AsciiCase.isUpperCaseCharAt(stripped, index));
                            if (index != null) {
                                // The capital just before the first non-capital starts the next
                                // word, hence end = index - 1; in "URLPath" index is 4, so "URL"
                                // is lowered and "Path" kept.
                                int end = index - 1;
                                String head = stripped.substring(0, end);
                                NullChecks.requireExpression(head, "substring(...)");
                                String loweredHead = AsciiCase.toLowerCaseAsciiOnly(head);
                                String tail = stripped.substring(end);
                                NullChecks.requireExpression(tail, "substring(...)");
                                stripped = loweredHead + tail;
                            } else {
                                stripped = AsciiCase.toLowerCaseAsciiOnly(stripped);
                            }
                        } else if (stripped.length() != 0) {
                            char first = stripped.charAt(0);
                            // '[' follows 'Z', so only an ASCII capital is lowered here.
                            if ('A' <= first && first < '[') {
                                char lowerCase = Character.toLowerCase(first);
                                String rest = stripped.substring(1);
                                NullChecks.requireExpression(rest, "substring(...)");
                                stripped = lowerCase + rest;
                            }
                        }
                    }
                    // The result is returned only if DeclarationName accepts it as an identifier;
                    // otherwise the method returns null.
                    if (DeclarationName.isValidIdentifier(stripped)) {
                        return DeclarationName.identifier(stripped);
                    }
                }
            }
        }
        return null;
    }

    /**
     * True when the classifier is an inline value class whose name differs from
     * BuiltinNames.excludedClassName, when InlineClasses reports a value-class type, or when the
     * type is a type parameter whose representative upper bound passes this same test.
     */
    public final static boolean needsSpecialHandling(
            final TypeReference type
    ) {
        TypeClassifier classifier = type.getConstructor().getDeclarationDescriptor();
        return classifier != null
                && (InlineClasses.isValueClass(classifier) && InlineClasses.isInlineClass(classifier)
                        && !NullChecks.areEqual(DescriptorNames.getFqName((ClassDeclaration) classifier), BuiltinNames.excludedClassName)
                    || InlineClasses.isValueClassType(type))
                || isDeclaredInlineClass(type);
    }

    /**
     * Any classifier that is not a type parameter gives false; a type parameter defers back to
     * needsSpecialHandling on its representative upper bound, so parameters bounded by other
     * parameters are followed through that recursion.
     */
    public final static boolean isDeclaredInlineClass(
            final TypeReference type
    ) {
        TypeClassifier classifier = type.getConstructor().getDeclarationDescriptor();
        TypeParameter typeParameter = null;
        if (classifier instanceof TypeParameter) {
            typeParameter = (TypeParameter) classifier;
        }

        if (typeParameter == null) {
            return false;
        }

        return needsSpecialHandling(TypeBounds.representativeUpperBound(typeParameter));
    }

    // The computed sizes are unused; the result is the item's offset.
    public static final float computeScrollOffset(
            ScreenDensity receiver,
            ListLayoutInfo state,
            ListItemInfo item
    ) {
        NullChecks.requireParameter(receiver, "<this>");
        NullChecks.requireParameter(item, "item");
        // The horizontal extent comes from the upper 32 bits of the packed viewport size; both
        // content paddings are then subtracted.
        float viewportExtent = (state.getOrientation() == Axis.Vertical
                ? PackedSize.height(state.getViewportSize())
                : (int) (state.getViewportSize() >> 32)) - state.getBeforeContentPadding() - state.getAfterContentPadding();
        float itemSize = item.getSize();
        float alignmentOffset = 0.0F;
        return item.getOffset() - alignmentOffset;
    }

    /**
     * Parses keyframes with a density factor of 1 and as non-vector values; the image and bitmap
     * icon factories below share this path.
     */
    public static List loadKeyframes(JsonStreamReader reader, Composition composition, ValueParser parser) throws ReaderException {
        float density = 1.0f;
        boolean isVector = false;
        return KeyframeParsing.parse(reader, composition, density, parser, isVector);
    }

    public static ImageIcon createImageIcon(JsonStreamReader reader, Composition composition) throws ReaderException {
        return new ImageIcon(loadKeyframes(reader, composition, ImageParsers.imageValueParser), 0);
    }

    public static BitmapIcon createBitmapIcon(JsonStreamReader reader, Composition composition) throws ReaderException {
        return new BitmapIcon(loadKeyframes(reader, composition, ImageParsers.imageValueParser), 0);
    }

    /**
     * Unlike the two factories above, this one scales by the current screen density, parses vector
     * values with ResourceParser, and passes 1 instead of 0 to its icon.
     */
    public static ResourceIcon createResourceIcon(JsonStreamReader reader, Composition composition) throws ReaderException {
        float density = Scale.density();
        boolean isVector = true;
        return new ResourceIcon(KeyframeParsing.parse(reader, composition, density, ResourceParser.instance, isVector), 1);
    }

    public static DecodedPainter newDecodedPainter(JsonStreamReader reader, Composition composition, boolean useDensity) throws ReaderException {
        // useDensity chooses between Scale.density() and a factor of 1; values are always parsed
        // as non-vector here.
        float density = (useDensity ? Scale.density() : 1.0f);
        return new DecodedPainter(
                KeyframeParsing.parse(reader, composition, density, DecodingParsers.decodedValueParser, false)
        );
    }

    // Negative anchor locations are counted from the end and are shifted by the given size.
    public static final int binarySearchIndex(ArrayList arrayList, int location, int effectiveSize) {
        // size serves as the inclusive upper bound; the list must be sorted by effective location
        // and each element is cast to Anchor. With effectiveSize 10, an anchor at -3 compares as
        // 7. An empty list skips the loop and returns -1.
        int size = arrayList.size() - 1;
        int low = 0;
        while (low <= size) {
            // The unsigned shift halves the sum without letting an overflowed sum turn negative.
            int mid = (low + size) >>> 1;
            int anchorLocation = ((Anchor) arrayList.get(mid)).location;
            if (anchorLocation < 0) {
                anchorLocation += effectiveSize;
            }
            int cmp = NullChecks.compare(anchorLocation, location);
            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                size = mid - 1;
            }
        }
        // A miss encodes insertion point p as -(p + 1), so even p = 0 gives a negative -1.
        return -(low + 1);
    }

    /**
     * Decodes binarySearchIndex: a hit returns its index and a miss returns the insertion point,
     * so -3 becomes 2.
     */
    public static final int insertionIndex(ArrayList arrayList, int location, int effectiveSize) {
        int index = binarySearchIndex(arrayList, location, effectiveSize);
        if (index < 0) {
            index = -(index + 1);
        }
        return index;
    }

    public final static String describeObject(
            final Object obj
    ) {
        NullChecks.requireParameter(obj, "obj");
        // Anonymous classes have no simple name, so their binary name is used instead.
        String simpleName = (obj.getClass().isAnonymousClass()) ? obj.getClass().getName() : obj.getClass().getSimpleName();
        // Pads the identity hash to at least seven hex digits: 0x1a2b prints as 0001a2b.
        String hex = String.format("%07x", System.identityHashCode(obj));
        NullChecks.requireExpression(hex, "format(format, *args)");
        return simpleName + '@' + hex;
    }

    /**
     * Reports a non-finite number through JsonReader.fail, together with the hint for enabling
     * such values; the method exits only by throwing.
     */
    public static final Void throwNonFiniteError(
            JsonReader receiver,
            Number result
    ) {
        NullChecks.requireParameter(receiver, "<this>");
        NullChecks.requireParameter(result, "result");
        JsonReader.fail(receiver, "Unexpected special floating-point value " + result + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'", 2, null);
        // fail() does not return.
        throw null;
    }

    public final static DecodingError jsonError(
            final int offset,
            final String message
    ) {
        NullChecks.requireParameter(message, "message");
        // Non-negative offsets get a position prefix: offset 12 with message "x" gives "Unexpected
        // JSON token at offset 12: x"; -1 keeps the message bare.
        String adapted = (offset >= 0) ? "Unexpected JSON token at offset " + offset + ": " + message : message;
        return new DecodingError(adapted);
    }

    public static final DecodingError jsonErrorWithInput(
            final int errorPosition,
            final String message,
            final CharSequence input
    ) {
        NullChecks.requireParameter(message, "message");
        NullChecks.requireParameter(input, "input");
        // Appends the input, shortened around errorPosition, on a line after the message.
        return jsonError(errorPosition, ((message + "\nJSON input: ") + abbreviateInput(input, errorPosition)));
    }

    public final static CharSequence abbreviateInput(
            final CharSequence charSequence,
            final int errorPosition
    ) {
        // Inputs under 200 characters are returned whole; longer ones are cut to a window, with
        // five dots marking each side where text was dropped.
        int len = charSequence.length();
        int MAX_INPUT_LENGTH = 200;
        String ellipsis = ".....";
        if (len < MAX_INPUT_LENGTH) {
            return charSequence;
        } else if (errorPosition == -1) {
            int start = charSequence.length() - 60;
            if (start <= 0) {
                return charSequence;
            }
            return new StringBuilder(ellipsis).append(charSequence.subSequence(start, charSequence.length()).toString()).toString();

        } else {
            // Keeps up to 30 characters on each side: position 100 in 500 characters yields
            // characters 70 to 129 between two ellipses, and position 10 yields 0 to 39 with only
            // a trailing ellipsis. Other negative positions land here too, e.g. -5 keeps
            // characters 0 to 24.
            int lastInputCharsBeforeError = 30;
            int lastInputCharsBeforeErrorIndex = errorPosition - lastInputCharsBeforeError;
            int nextInputCharsAfterErrorIndex = errorPosition + lastInputCharsBeforeError;
            String prefix = (lastInputCharsBeforeErrorIndex <= 0) ? "" : ellipsis;
            String suffix = nextInputCharsAfterErrorIndex >= charSequence.length() ? "" : ellipsis;
            StringBuilder sb = new StringBuilder(prefix);
            sb.append(charSequence.subSequence(Math.max(lastInputCharsBeforeErrorIndex, 0), Math.min(nextInputCharsAfterErrorIndex, charSequence.length())).toString()).append(suffix);
            return sb.toString();
        }
    }

    public static final DecodingError nonFiniteValueError(
            final Number value,
            final String key,
            final String output
    ) {
        NullChecks.requireParameter(value, "value");
        NullChecks.requireParameter(key, "key");
        NullChecks.requireParameter(output, "output");
        // Offset -1 adds no position prefix, and the output produced so far is shortened to its
        // last 60 characters.
        return jsonError(-1, "Unexpected special floating-point value " + value + " with key " + key + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviateInput(output, -1));
    }

    /**
     * Only formats the message from the descriptor's serial name and kind; it does not inspect the
     * kind itself, so callers decide when it applies.
     */
    public static final EncodingError mapKeyError(TypeDescriptor keyDescriptor) {
        return new EncodingError(
                new StringBuilder("Value of type '")
                        .append(keyDescriptor.getSerialName())
                        .append("' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '")
                        .append(keyDescriptor.getKind())
                        .append("'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.")
                        .toString()
        );
    }

    public final static UiModifier clipToShape(
            final UiModifier modifier,
            final OutlineShape shape
    ) {
        NullChecks.requireParameter(modifier, "<this>");
        NullChecks.requireParameter(shape, "shape");
        // Passes the shape, clipping switched on and this fixed mask to graphicsLayer as given.
        int MASK_ALL = 124927;
        boolean clip = true;
        return androidx.compose.ui.graphics.GraphicsLayers.graphicsLayer(modifier, shape, clip, MASK_ALL);
    }

    /**
     * A null closeable does nothing. Without a primary throwable, a failure from close propagates;
     * with one, the close failure is attached to it as suppressed and swallowed, so the primary
     * remains the exception the caller sees.
     */
    public static final void closeWithSuppression(
            final Closeable closeable,
            final Throwable throwable
    ) {
        try {
            if (closeable != null) {
                if (throwable == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable th) {
                        CommonUtils.addSuppressed(throwable, th);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword lets the compiler treat this path as
            // ending, and checked exceptions from close escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Counts the set bits of a three-bit flag value.
    public static final int countOneBits(int flags) {
        switch (flags) {
            case 0:
                return 0;
            case 1:
            case 2:
            case 4:
                return 1;
            case 3:
            case 5:
            case 6:
                return 2;
            // Every value outside 0 to 6, negatives included, yields 3.
            default:
                return 3;
        }
    }

    /**
     * Each group spans five ints; the result is the data anchor plus how many of bits 28 to 30 of
     * the info word (aux, object key, node) are set, so anchor 12 with node and aux set gives 14.
     */
    public static final int getEntryLength(int[] groups, int address) {
        int base = address * 5;
        int dataAnchor = groups[base + 4];
        return countOneBits(groups[base + 1] >> 28) + dataAnchor;
    }

    public static final LazyLocal createLocal(Producer producer) {
        return new LazyLocal<>(producer);
    }

    /**
     * Maps 1 to 4 to Touch, Stylus, Mouse and Eraser; every other value, 0 included, gives
     * Unknown.
     */
    public static String toolTypeName(int toolType) {
        return toolType != 1 ? toolType != 2 ? toolType != 3 ? toolType != 4 ? "Unknown" : "Eraser" : "Stylus" : "Mouse" : "Touch";
    }

    /**
     * Returns the element unchanged so the check can be used inline; a null element throws
     * NullPointerException naming its index.
     */
    public static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException(StringConcat.concat(20, "at index ", index));
        }
        return element;
    }

    // Picks the narrowest array type able to hold indices for the given table size.
    public static Object createTable(int buckets) {
        // Accepts only powers of two from 2 to 2^30; highestOneBit equals the value only when a
        // single bit is set, so 96 fails and 128 passes.
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            throw new IllegalArgumentException(StringConcat.concat(52, "must be power of 2 between 2^1 and 2^30: ", buckets));
        }
        // Entries are read back unsigned, so a byte table holds values up to 255 and a short table
        // up to 65535.
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    /**
     * Buckets hold 1-based entry indices, with 0 for empty; each entries word packs the hash bits
     * above mask with the 1-based next index inside mask. With mask 7 and hash 0x2B, the bucket is
     * 3 and the prefix 0x28. A match needs the same prefix and an equal key, plus an equal value
     * when values is non-null. Returns the removed index or -1, leaving the entry's slots in
     * entries, keys and values as they were.
     */
    public static int removeFromTable(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int hash = CommonUtils.smearedHash(key);
        int tableIndex = hash & mask;
        int next = tableGet(table, tableIndex);
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntryIndex = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                if ((entry & hashPrefixMask) == hashPrefix && Equality.equal(key, keys[entryIndex])
                        && (values == null || Equality.equal(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // Unlinking a chain head rewrites the bucket; otherwise the predecessor's next
                    // bits are replaced and its hash prefix is kept.
                    if (lastEntryIndex == -1) {
                        tableSet(table, tableIndex, newNext);
                    } else {
                        entries[lastEntryIndex] = newNext & mask | entries[lastEntryIndex] & hashPrefixMask;
                    }
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntryIndex = entryIndex;
            }
        }
        return -1;
    }

    public static int tableGet(Object table, int index) {
        if (table instanceof byte[]) {
            // Masking and the char cast read stored bytes and shorts as unsigned, so a stored byte
            // of -1 reads as 255.
            return ((byte[]) table)[index] & 0xff;
        }
        if (table instanceof short[]) {
            return (char) ((short[]) table)[index];
        }
        return ((int[]) table)[index];
    }

    /**
     * Narrowing casts keep the low bits, so values up to 255 or 65535 read back intact through
     * tableGet.
     */
    public static void tableSet(Object table, int index, int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
            return;
        }
        if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
            return;
        }
        ((int[]) table)[index] = entry;
    }

    public static final boolean containsMark(int[] groups, int address) {
        // Bit 26 of the info word sits just above the 26-bit node count.
        return (groups[address * 5 + 1] & 0x4000000) != 0;
    }

    public static final int dataAnchor(int[] groups, int address) {
        return groups[address * 5 + 4];
    }

    public static final int groupSize(int[] groups, int address) {
        // Int 3 of a group holds its size, int 2 its parent anchor and int 4 its data anchor.
        return groups[address * 5 + 3];
    }

    public static final boolean hasAux(int[] groups, int address) {
        return (groups[address * 5 + 1] & 0x10000000) != 0;
    }

    public static final boolean hasObjectKey(int[] groups, int address) {
        return (groups[address * 5 + 1] & 0x20000000) != 0;
    }

    public static final boolean isNode(int[] groups, int address) {
        return (groups[address * 5 + 1] & 0x40000000) != 0;
    }

    public static final int nodeCount(int[] groups, int address) {
        // The low 26 bits hold the count; the six bits above it hold flags.
        return groups[address * 5 + 1] & 0x3ffffff;
    }

    public static final int parentAnchor(int[] groups, int address) {
        return groups[address * 5 + 2];
    }

    public static final void updateDataAnchor(int[] groups, int address, int value) {
        groups[address * 5 + 4] = value;
    }

    public static final void updateGroupSize(int[] groups, int address, int value) {
        // SlotChecks.runtimeCheck guards against negative sizes.
        SlotChecks.runtimeCheck(value >= 0);
        groups[address * 5 + 3] = value;
    }

    public static final void updateNodeCount(int[] groups, int address, int value) {
        // Rejects negatives and anything from 67108863 up, so the count's all-ones value is never
        // written.
        SlotChecks.runtimeCheck(value >= 0 && value < 67108863);
        int infoIndex = address * 5 + 1;
        // The upper six flag bits are kept, so info 0x50000005 set to 9 becomes 0x50000009.
        groups[infoIndex] = value | groups[infoIndex] & 0xfc000000;
    }

    public static final void updateParentAnchor(int[] groups, int address, int value) {
        groups[address * 5 + 2] = value;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
