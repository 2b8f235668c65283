/*
 * String helpers for page building: one strips line breaks, the others turn an array of paths into
 * script or stylesheet tags, with each path appended to a base path.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.stable.StringUtils;

public class Html5StringUtils {

    public static String removeEnterInString(String s) {
        return s.replace("\r", "").replace("\n", "");
    }

    public static String generateHtmlJsScriptTag(String basePath, String[] paths) {
        return generateTags("<script type=\"text/javascript\" src=\"%s\"></script>", basePath, paths);
    }

    public static String generateHtmlCssLinkTag(String basePath, String[] paths) {
        return generateTags("<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\"/>", basePath, paths);
    }

    // 空路径不生成标签
    private static String generateTags(String format, String basePath, String[] paths) {
        StringBuilder sb = new StringBuilder();
        for (String path : paths) {
            if (StringUtils.isNotEmpty(path)) {
                // basePath and path are joined as they are, so "/webroot/" and "a.js" give
                // "/webroot/a.js"; no slash is added or removed.
                sb.append(String.format(format, basePath + path));
            }
        }
        return sb.toString();
    }
}
