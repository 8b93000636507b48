/*
 * Comma-joins a list of strings into one display line, with no separator before the first item or
 * after the last.
 */
package com.valtabex.qq.redfoxmanager.utils;

import java.util.List;

/**
 * Turns a list of names into one line of text for display.
 */
public class StringToListUtil {

    /**
     * Joins the items with commas, e.g. ["周一", "周二"] gives "周一,周二"; an empty list gives "".
     */
    public static String listToStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // A comma goes only before items after the first, so ["a"] gives "a"; the list must
            // not be null.
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
