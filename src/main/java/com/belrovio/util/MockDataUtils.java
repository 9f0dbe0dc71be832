package com.belrovio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder items for lists whose rows draw fixed content.
 */
public class MockDataUtils {

    public static List<Object> getMockList(int count) {
        List<Object> list = new ArrayList<>();
        // A count of 0 or less gives an empty list; each item is a separate Object.
        for (int i = 0; i < count; i++) {
            list.add(new Object());
        }
        return list;
    }
}
