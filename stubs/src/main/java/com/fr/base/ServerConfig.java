// Stands in for the report server host: the server's servlet name and cookie path.
package com.fr.base;

public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getServletName() {
        return "decision";
    }

    public String getCookiePath() {
        return "/";
    }
}
