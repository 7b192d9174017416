package com.renteto.parents.x.homework.cache;

public class UnicodeEscaper {

    public static String escapeUnicode(String input) {
        StringBuilder b = new StringBuilder();
        char[] cc = input.toCharArray();
        for (int i = 0; i < cc.length; i++) {
            String hetS = Integer.toHexString(cc[i]);
            // pad to the four hex digits a \\u escape needs
            while (hetS.length() < 4) {
                hetS = "0" + hetS;
            }
            b.append("\\u").append(hetS);
        }
        return b.toString();
    }
}
