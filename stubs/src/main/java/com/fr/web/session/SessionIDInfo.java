// Stands in for the report server host: a template's session, with the parameters applied to it.
package com.fr.web.session;

import com.fr.json.JSONObject;
import com.fr.stable.web.SessionProvider;
import com.fr.web.core.SessionPoolManager;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

public abstract class SessionIDInfo implements SessionProvider {

    private final String sessionID = UUID.randomUUID().toString();
    private final String templatePath;
    private final Map<String, Object> parameters = new HashMap<String, Object>();

    protected SessionIDInfo(String templatePath) {
        this.templatePath = templatePath;
    }

    public static Object asNameSpace(String sessionID) {
        return SessionPoolManager.getSessionIDInfor(sessionID, SessionIDInfo.class);
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getWebTitle() {
        return templatePath;
    }

    public void applyParameter(Map<String, Object> params) {
        parameters.putAll(params);
    }

    /**
     * What the engine stand-ins write: the session, its template and its parameters, those
     * applied and the request's String attributes.
     */
    public JSONObject toJSON(HttpServletRequest req) {
        Map<String, Object> all = new HashMap<String, Object>(parameters);
        for (Enumeration<String> names = req.getAttributeNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            if (req.getAttribute(name) instanceof String) {
                all.put(name, req.getAttribute(name));
            }
        }
        JSONObject jo = JSONObject.create();
        jo.put("sessionID", sessionID);
        jo.put("path", templatePath);
        jo.put("parameters", JSONObject.mapFrom(all));
        return jo;
    }
}
