/*
 * Answers GET /url/mobile/info, with login marked as not required. The reply is the success object
 * extended by the plugin version and the product-plan flag.
 */
package com.fr.plugin.mobile.web.server.handler.fs;

import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 插件版本及是否加入产品改进计划
 */
@Controller
public class HTML5GetInfoHandler {

    @LoginStatusChecker(required = false)
    @RequestMapping(value = "/url/mobile/info", method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Starting from the success object gives this reply the same base fields as the setters'
        // replies. SettingsTest expects version 1.0.0 here, and sees the flag that joinproductplan
        // set.
        JSONObject jo = Html5Utils.createSuccessResponseJSONObject();
        jo.put("version", Html5Utils.getPluginVersion());
        jo.put("isJoinProductPlan", Html5Config.getInstance().isJoinProductPlan());
        WebUtils.flushSuccessMessageAutoClose(request, response, jo);
    }
}
