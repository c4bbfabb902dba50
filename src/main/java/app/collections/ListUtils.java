/*
 * Small list helpers: sizing an iterable, a shared empty list, and a copy without nulls.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static List emptyList() {
        // The shared immutable empty list; adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    public static List filterNotNull(Iterable iterable) {
        // A fresh list in iteration order; for example, [a, null, b] gives [a, b].
        ArrayList result = new ArrayList();
        for (Object item : iterable) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
