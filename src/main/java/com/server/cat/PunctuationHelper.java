package com.server.cat;

public class PunctuationHelper {

    /** Puts "喵" after the last letter or digit, or in front when there is none. */
    public static String addMiao(String message) {
        // The lookahead finds the first spot followed only by non-letters and non-digits: "你好！"
        // gives "你好喵！".
        return message.replaceFirst("(?=[^\\p{L}\\p{Nd}]*$)", "喵");
    }
}
