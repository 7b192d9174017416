package com.renteto.parents.x.homework.cache;

public class UnicodeEscaper {

    public static String escapeUnicode(String input) {
        StringBuilder b = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            String hex = Integer.toHexString(chars[i]);
            // pad to the four hex digits a \\u escape needs
            while (hex.length() < 4) {
                hex = "0" + hex;
            }
            b.append("\\u").append(hex);
        }
        return b.toString();
    }
}
