// Stands in for the report server host: its JSON error, handed on to org.json.
package com.fr.json;

public class JSONException extends org.json.JSONException {

    public JSONException(String message) {
        super(message);
    }
}
