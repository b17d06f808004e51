package com.gardario.haofangfa.utils;

import java.util.ArrayList;
import java.util.List;

public class ListPager {

    private static final int PAGE_SIZE = 50;

    /** The list cut into pages of 50 items, the last page holding the rest. */
    public static <T> List<List<T>> paginate(List<T> list) {
        List<List<T>> pages = new ArrayList<>();
        for (int i = 0; i < list.size(); i += PAGE_SIZE) {
            pages.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + PAGE_SIZE))));
        }
        return pages;
    }
}
