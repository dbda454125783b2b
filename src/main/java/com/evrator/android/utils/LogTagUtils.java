/*
 * Builds log tags that start with xvr_ and stay within 23 characters.
 */
package com.evrator.android.utils;

/**
 * @说明： TAG
 */
public class LogTagUtils {

    // The max Length of Tag is 23
    private static final int maxLength = 23;
    private static final String prefixTag = "xvr_";
    private static final int prefixLength = prefixTag.length();

 public static String getTagForClass(Class<?> clzz) {
   return buildTag(clzz.getSimpleName());
 }
 
 public static String buildTag(String tag) {
	 // Names over 19 characters are cut to 18, so a 21-character name becomes a 22-character tag,
	 // while a 19-character name gives exactly 23.
	 tag = tag.length() > (maxLength - prefixLength) ? 
			 prefixTag + tag.substring(0, maxLength - prefixLength - 1) : prefixTag + tag;
	   return tag;
 	}

}
