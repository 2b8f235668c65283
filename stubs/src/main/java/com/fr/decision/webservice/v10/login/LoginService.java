// Stands in for the report server host: sign-in is not rebuilt; a login makes a token and sets it as a cookie.
package com.fr.decision.webservice.v10.login;

import com.fr.base.ServerConfig;

import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginService {

    private static final LoginService INSTANCE = new LoginService();

    public static LoginService getInstance() {
        return INSTANCE;
    }

    public String login(HttpServletRequest req, HttpServletResponse res, String userName, String password, String source) {
        String token = UUID.randomUUID().toString();
        Cookie cookie = new Cookie("token", token);
        cookie.setPath(ServerConfig.getInstance().getCookiePath());
        res.addCookie(cookie);
        return token;
    }
}
