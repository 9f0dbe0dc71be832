package com.belrovio.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Splits into pages of at most size items, e.g. 23 items by 10 give 10, 10 and 3; null gives
     * no page.
     */
    public static <T> List<List<T>> splitList(List<T> list, int size) {
        List<List<T>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (int i = 0; i < list.size(); i += size) {
            // Copied, since a subList stays tied to the source list and fails once that list
            // changes size.
            pages.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pages;
    }
}
