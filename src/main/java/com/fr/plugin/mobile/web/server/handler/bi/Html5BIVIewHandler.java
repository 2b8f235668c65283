/*
 * One GET handler serves both the BI view path and the BI share path, with login marked as not
 * required. It passes the id parameter and an empty parameter map to Html5RouterManager.route2BI,
 * which writes the page.
 */
package com.fr.plugin.mobile.web.server.handler.bi;

import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 展现BI报表及其分享
 */
@Controller
public class Html5BIVIewHandler {

    @LoginStatusChecker(required = false)
    @RequestMapping(value = {"/url/mobile/bi/view", "/url/mobile/bi/share"}, method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // MobilePagesTest reaches this with id=abc and finds entryWay 5 in the written page.
        Html5RouterManager.route2BI(request, response, new HashMap<String, Object>(), WebUtils.getHTTPRequestParameter(request, "id"));
    }
}
