package com.renteto.parents.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Checks that a one-to-one order has everything it needs before it is sent.
 */
public class OrderInputValidator {

    public static boolean isValid(String otoId, String subId, String classHour, String teachingMode) {
        return !TextUtils.isEmpty(otoId) && !TextUtils.isEmpty(subId)
                && !TextUtils.isEmpty(classHour) && !TextUtils.isEmpty(teachingMode);
    }

    /**
     * number must be above zero.
     */
    public static boolean isValid(String subId, String studentNumber, BigDecimal number, String money) {
        return !TextUtils.isEmpty(subId) && !TextUtils.isEmpty(studentNumber)
                && number != null && number.signum() > 0 && !TextUtils.isEmpty(money);
    }
}
