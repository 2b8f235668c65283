// Stands in for the report server host: its encoding of each non-ASCII character as "[hex code point]".
package com.fr.stable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CodeUtils {

    private static final Pattern CJK_CODE = Pattern.compile("\\[([0-9a-fA-F]+)\\]");

    public static boolean isCJKEncoded(String text) {
        return text != null && CJK_CODE.matcher(text).find();
    }

    public static String cjkDecode(String text) {
        Matcher matcher = CJK_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(Integer.parseInt(matcher.group(1), 16)))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
