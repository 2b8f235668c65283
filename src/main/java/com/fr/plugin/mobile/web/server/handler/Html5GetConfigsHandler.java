/*
 * Answers GET /url/mobile/configs with the settings of the shared Html5Config singleton as one
 * flat JSON object. The values are read fresh on each request, so a POST to the same path shows up
 * on the next GET. The keys are the names Html5SetConfigsHandler accepts, plus isJoinProductPlan.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 获取移动H5插件的配置
 */
@Controller
public class Html5GetConfigsHandler {

    @RequestMapping(value = "/url/mobile/configs", method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Html5Config config = Html5Config.getInstance();
        JSONObject jo = JSONObject.create();
        // isJoinProductPlan is the one key here that the POST handler ignores; it is written only
        // through /url/mobile/joinproductplan.
        jo.put("isJoinProductPlan", config.isJoinProductPlan());
        jo.put("isUsedJSBridge", config.isUsedJSBridge());
        jo.put("useMainTabNavigator", config.isUseMainTabNavigator());
        jo.put("useResourceServerUrl", config.isUseResourceServerUrl());
        jo.put("resourceServerUrl", config.getResourceServerUrl());
        jo.put("jsLink", config.getJsLink());
        jo.put("cssLink", config.getCssLink());
        jo.put("singleLogin", config.isSingleLogin());
        jo.put("singleLoginUniqueKey", config.getSingleLoginUniqueKey());
        jo.put("customLoginClazz", config.getCustomLoginClazz());
        jo.put("useTopNavigator", config.isUseTopNavigator());
        jo.put("navigatorBackground", config.getNavigatorBackground());
        jo.put("changeNavigatorTitleSettings", config.isChangeNavigatorTitleSettings());
        jo.put("navigatorTitleFontSize", config.getNavigatorTitleFontSize());
        jo.put("navigatorTitleFontColor", config.getNavigatorTitleFontColor());
        jo.put("navigatorTitleFontBold", config.isNavigatorTitleFontBold());
        jo.put("navigatorTitleAlign", config.getNavigatorTitleAlign());
        jo.put("navigatorButtonColor", config.getNavigatorButtonColor());
        jo.put("navigatorSupportTerminals", config.getNavigatorSupportTerminals());
        jo.put("useQuickBackDir", config.isUseQuickBackDir());
        // The object goes out as built. Unlike the setters' replies, it is not started from
        // Html5Utils.createSuccessResponseJSONObject.
        WebUtils.flushSuccessMessageAutoClose(request, response, jo);
    }
}
