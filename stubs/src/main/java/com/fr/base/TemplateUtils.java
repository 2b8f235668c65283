// Stands in for the report server host: renders ${name} from a map, else from the host's variables, else "".
package com.fr.base;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateUtils {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]*)\\}");

    private static final Map<String, String> HOST_VARIABLES = Collections.singletonMap("fineServletURL", "/webroot/decision");

    public static String render(String text) {
        return renderParameter4Tpl(text, Collections.<String, Object>emptyMap());
    }

    public static String renderParameter4Tpl(String text, Map<String, ?> map) {
        Matcher matcher = VARIABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            Object value = map.get(name) != null ? map.get(name) : HOST_VARIABLES.get(name);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : String.valueOf(value)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
