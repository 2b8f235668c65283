// Stands in for the report server host: its pool of template sessions, kept in memory.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionPoolManager {

    private static final Map<String, SessionIDInfo> SESSIONS = new ConcurrentHashMap<String, SessionIDInfo>();

    public static String addSessionIDInfor(SessionIDInfo info) {
        SESSIONS.put(info.getSessionID(), info);
        return info.getSessionID();
    }

    public static <T> T getSessionIDInfor(String sessionID, Class<T> type) {
        Object info = sessionID == null ? null : SESSIONS.get(sessionID);
        return type.isInstance(info) ? type.cast(info) : null;
    }
}
