// Stands in for the report server host: its JSON object, handed on to org.json.
package com.fr.json;

import java.util.Map;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String source) {
        super(source);
    }

    public JSONObject(Map<?, ?> map) {
        super(map);
    }

    public static JSONObject create() {
        return new JSONObject();
    }

    public static JSONObject mapFrom(Map<?, ?> map) {
        return new JSONObject(map);
    }
}
