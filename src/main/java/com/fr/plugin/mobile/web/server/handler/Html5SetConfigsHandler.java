/*
 * Updates the shared Html5Config from a JSON body posted to /url/mobile/configs, the path whose
 * GET returns the settings. The body is read line by line into one string and parsed once. Each
 * known key that is present is passed to its setter, so absent keys keep their stored values and
 * unknown keys are ignored. After every present key is applied, the shared success object is
 * written back.
 */
package com.fr.plugin.mobile.web.server.handler;

import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import java.io.BufferedReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 保存移动H5插件的配置，请求体中没有的配置保持不变
 */
@Controller
public class Html5SetConfigsHandler {

    @RequestMapping(value = "/url/mobile/configs", method = RequestMethod.POST)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Line breaks are dropped as lines are joined. JSON allows this, since whitespace between
        // tokens has no meaning and a raw line break may not appear inside a string.
        StringBuilder body = new StringBuilder();
        BufferedReader reader = request.getReader();
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            body.append(line);
        }
        // Each check below asks only whether a key is present. Posting {"navigatorBackground":
        // "#000000"} changes that one value and leaves the earlier useTopNavigator and jsLink as
        // they were, as SettingsTest.namesLeftOutKeepTheirValues shows.
        JSONObject jo = new JSONObject(body.toString());
        Html5Config config = Html5Config.getInstance();
        // There is no branch for isJoinProductPlan: that flag is set only by
        // Html5SetJoinProductPlanHandler.
        if (jo.has("isUsedJSBridge")) {
            config.setIsUsedJSBridge(jo.getBoolean("isUsedJSBridge"));
        }
        if (jo.has("useMainTabNavigator")) {
            config.setUseMainTabNavigator(jo.getBoolean("useMainTabNavigator"));
        }
        if (jo.has("useResourceServerUrl")) {
            config.setUseResourceServerUrl(jo.getBoolean("useResourceServerUrl"));
        }
        if (jo.has("resourceServerUrl")) {
            config.setResourceServerUrl(jo.getString("resourceServerUrl"));
        }
        if (jo.has("jsLink")) {
            config.setjsLink(jo.getString("jsLink"));
        }
        if (jo.has("cssLink")) {
            config.setCssLink(jo.getString("cssLink"));
        }
        if (jo.has("singleLogin")) {
            config.setSingleLogin(jo.getBoolean("singleLogin"));
        }
        if (jo.has("singleLoginUniqueKey")) {
            config.setSingleLoginUniqueKey(jo.getString("singleLoginUniqueKey"));
        }
        if (jo.has("customLoginClazz")) {
            config.setCustomLoginClazz(jo.getString("customLoginClazz"));
        }
        if (jo.has("useTopNavigator")) {
            config.setUseTopNavigator(jo.getBoolean("useTopNavigator"));
        }
        if (jo.has("navigatorBackground")) {
            config.setNavigatorBackground(jo.getString("navigatorBackground"));
        }
        if (jo.has("changeNavigatorTitleSettings")) {
            config.setChangeNavigatorTitleSettings(jo.getBoolean("changeNavigatorTitleSettings"));
        }
        if (jo.has("navigatorTitleFontSize")) {
            // navigatorTitleFontSize, navigatorTitleAlign and navigatorSupportTerminals are read
            // as ints; every other value is read as a boolean or a string.
            config.setNavigatorTitleFontSize(jo.getInt("navigatorTitleFontSize"));
        }
        if (jo.has("navigatorTitleFontColor")) {
            config.setNavigatorTitleFontColor(jo.getString("navigatorTitleFontColor"));
        }
        if (jo.has("navigatorTitleFontBold")) {
            config.setNavigatorTitleFontBold(jo.getBoolean("navigatorTitleFontBold"));
        }
        if (jo.has("navigatorTitleAlign")) {
            config.setNavigatorTitleAlign(jo.getInt("navigatorTitleAlign"));
        }
        if (jo.has("navigatorButtonColor")) {
            config.setNavigatorButtonColor(jo.getString("navigatorButtonColor"));
        }
        if (jo.has("navigatorSupportTerminals")) {
            config.setNavigatorSupportTerminals(jo.getInt("navigatorSupportTerminals"));
        }
        if (jo.has("useQuickBackDir")) {
            config.setUseQuickBackDir(jo.getBoolean("useQuickBackDir"));
        }
        // The reply is the shared success object, not the new settings; a client reads those back
        // with a GET on the same path.
        WebUtils.flushSuccessMessageAutoClose(request, response, Html5Utils.createSuccessResponseJSONObject());
    }
}
