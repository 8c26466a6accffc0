package com.ixdeza.phonelog;

import android.database.DatabaseUtils;
import android.telephony.PhoneNumberUtils;

import java.util.HashSet;
import java.util.Set;

public class FilterProcessor {

    /**
     * Convert the list of exception to an SQL filter
     *
     * @param exceptionList the exception list
     * @param sqlColumnName the SQL column to filter by name
     * @return an SQL filter string "AND COLUMN !=" format
     */
    public static String getExceptionAsSQL(HashSet<String> exceptionList, String sqlColumnName) {
        boolean first = true;
        String ret = "(";
        // Each exception adds a "column != value" term joined by AND; values are escaped as SQL
        // literals.
        for (String s : exceptionList) {
            if (!first)
                ret += " AND ";
            else
                first = false;

            ret += sqlColumnName + " != " + DatabaseUtils.sqlEscapeString(s);
        }
        ret += ")";
        return ret;
    }

    /**
     * Check if a number is present in the list
     *
     * @param number the number to check
     * @param numberList the list of numbers to search in
     * @return null if we did not find a list item that matches the number OR the first item in the
     * list that matches the number if we found it
     */
    public static String numberIsInList(String number, Set<String> numberList) {
        String key = null;
        for (String s : numberList) {
            // The first entry that compares equal is returned, not the given number, so callers
            // can reuse an existing map key.
            if (PhoneNumberUtils.compare(s, number)) {
                key = s;
                break;
            }
        }
        return key;
    }
}
