/*
 * Sets the product-improvement-plan flag on the shared Html5Config from the isJoin request
 * parameter and answers with the shared success object. The flag is read back by the info and
 * configs GET handlers.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 设置是否加入产品改进计划
 */
@Controller
public class Html5SetJoinProductPlanHandler {

    @RequestMapping(value = "/url/mobile/joinproductplan", method = RequestMethod.POST)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // isJoin is read as a request parameter, not from a JSON body, so a client can send it in
        // the query string.
        Html5Config.getInstance().setJoinProductPlan(WebUtils.getHTTPRequestBoolParameter(request, "isJoin"));
        WebUtils.flushSuccessMessageAutoClose(request, response, Html5Utils.createSuccessResponseJSONObject());
    }
}
