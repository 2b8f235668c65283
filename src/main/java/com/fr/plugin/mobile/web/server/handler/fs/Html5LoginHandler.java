/*
 * Entry point of the mobile platform page at /url/mobile. When Html5Utils.isSingleLogin judges the
 * request a single-login one, the user is first logged in through the custom login class named in
 * Html5Config. The platform page is then written by route2FS.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 移动端平台入口，开启单点登录时先登录
 */
@Controller
public class Html5LoginHandler {

    @LoginStatusChecker(required = false)
    @RequestMapping(value = "/url/mobile", method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        if (Html5Utils.isSingleLogin(request)) {
            Html5Utils.login(request, response, Html5Config.getInstance().getCustomLoginClazz());
        }
        // Routing follows whether or not single login applied. In MobilePagesTest, a request
        // without the unique key still gets the page, with singleLogin rendered as '' === 'true'.
        Html5RouterManager.route2FS(request, response, new HashMap<String, Object>());
    }
}
