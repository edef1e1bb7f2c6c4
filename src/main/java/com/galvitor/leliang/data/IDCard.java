/*
 * Checks an ID string in three steps, each able to return false early: a pattern match, a strict
 * parse of the embedded birth date, and a weighted checksum compared with the last character.
 */
package com.galvitor.leliang.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：18位，出生日期有效，末位校验码正确
 */
public class IDCard {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODE = "10X98765432";

    /**
     * An impossible birth date (e.g. month 13) throws ParseException.
     */
    public static boolean IDCardValidate(String IDStr) throws ParseException {
        // Upper-casing lets a trailing lowercase x pass; IDStr must not be null.
        String id = IDStr.toUpperCase();
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        // Characters 6 to 13 form the yyyyMMdd date.
        Date birthday = format.parse(id.substring(6, 14));
        if (birthday.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Adds each of the first 17 digits times its weight. A sum remainder of 2 selects 'X',
            // and a remainder of 0 selects '1'.
            sum += (id.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK_CODE.charAt(sum % 11) == id.charAt(17);
    }
}
