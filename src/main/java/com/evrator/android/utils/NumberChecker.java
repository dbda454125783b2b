/*
 * Tells whether a string is made only of digits and dots, rejecting null and empty input.
 */
package com.evrator.android.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @说明： 检查是否为数字
 */
public class NumberChecker {

	
    /**
     * 判断字符串是否为数字，正数和小数均判定为数字
     */
    public static boolean isNumeric(String str) {
        if(null == str || "".equals(str)){
            return false;
        }
        // Whole-string match of digits with at most one dot and at least one digit, so "12" and
        // "3.5" pass while "-1", "1e3", "." and "1..2" fail.
        Pattern pattern = Pattern.compile("[0-9]+\\.?[0-9]*|\\.[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
    
	
}
