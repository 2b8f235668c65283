/*
 * Static helpers for the H5 mobile plugin: user-agent device checks, plugin version lookup,
 * separating submitted form fields from query parameters, recognising H5 requests by their "op"
 * value, and mobile single login. isSingleLogin decides whether the single-login path applies.
 * login resolves the user name through a provider class named in config, loaded by reflection, and
 * opens a session only for an existing, enabled user. It returns an empty session ID otherwise.
 */
package com.fr.plugin.mobile.web.server.util;

import com.fr.decision.authority.data.User;
import com.fr.decision.mobile.MobileSingleLoginProvider;
import com.fr.decision.webservice.utils.WebServiceUtils;
import com.fr.decision.webservice.v10.login.LoginService;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.general.ComparatorUtils;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONException;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.provider.Html5ControllerRegisterProvider;
import com.fr.stable.ArrayUtils;
import com.fr.stable.StringUtils;
import com.fr.stable.fun.Provider;
import com.fr.web.utils.WebUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Html5Utils {

    /**
     * Builds the plain success body: errorCode 0 and errorMsg "success".
     */
    public static JSONObject createSuccessResponseJSONObject() throws JSONException {
        JSONObject jo = JSONObject.create();
        jo.put("errorCode", 0);
        jo.put("errorMsg", "success");
        return jo;
    }

    public static boolean isMobile(HttpServletRequest req) {
        String[] mobileKeywords = new String[]{"iPhone", "iPad", "android", "windows phone", "xiaomi"};

        return isSpecificDevice(req, mobileKeywords);
    }

    public static boolean isIOS(HttpServletRequest req) {
        String[] mobileKeywords = new String[]{"iPhone", "iPad"};

        return isSpecificDevice(req, mobileKeywords);
    }

    /**
     * Both checks are case-insensitive, and the user agent must contain "MOBILE" as well as one
     * keyword. A missing header returns false, and so does an "iPad" agent that lacks "Mobile".
     */
    private static boolean isSpecificDevice(HttpServletRequest req, String[] specificDeviceKeywords) {
        String userAgent = req.getHeader("user-agent");
        if (userAgent != null && userAgent.toUpperCase().contains("MOBILE")) {
            for (String keyword : specificDeviceKeywords) {
                if(userAgent.toUpperCase().contains(keyword.toUpperCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getPluginVersion() {
        return getPluginContext(Html5ControllerRegisterProvider.getProviderInstance()).getVersion();
    }

    public static PluginContext getPluginContext(Provider webControllerProvider) {
        // The context is found through the provider class's class loader, so it belongs to the
        // plugin that loaded that class.
        return PluginManager.getContext(webControllerProvider.getClass().getClassLoader());
    }

    /**
     * 在表单提交页面中，传递的表单数据中包含中带有全局参数fr_locale等，去除掉后返回
     */
    public static Map<String, String> getFormDataFromRequest(HttpServletRequest req) {
        // For example, a POST with body a=1 to a URL ending in ?op=h5 gives the parameter map {a,
        // op} and the query map {op}, so the result is {a: "1"}.
        Map<String, String[]> allmap = req.getParameterMap();

        String queryString = req.getQueryString();

        Map<String, String[]> queryMap = queryString2Map(queryString);

        // Keys are the names as the container already decoded them.
        return getDifferentSet(allmap, queryMap);
    }

    /**
     * Splits on "&" and then "=", so "x" maps to "" and "a=b=c" keeps only "b". A null query
     * string gives an empty map.
     */
    private static Map<String, String[]> queryString2Map(String queryString){
        Map<String, String[]> map = new HashMap<String, String[]>();
        if (queryString == null) {
            return map;
        }
        String[] queryArray = queryString.split("&");
        for(String queryPart : queryArray){
            String[] kv = queryPart.split("=");
            try {
                // Decoded as the container decodes the parameter map's names; a malformed name stays raw.
                kv[0] = URLDecoder.decode(kv[0], "UTF-8");
            } catch (Exception e) {
                FineLoggerFactory.getLogger().error(e.getMessage(), e);
            }
            // Repeated names collect their values, so "a=1&a=2" gives [1, 2]. Only the names are
            // decoded, because only the names are compared later.
            String[] value = ArrayUtils.add(map.get(kv[0]), kv.length == 1 ? "" : kv[1]);
            map.put(kv[0], value);

        }
        return map;
    }

    /**
     * Keeps the keys of map1 that are not in map2, taking only the first value of each key.
     */
    private static Map<String, String> getDifferentSet(Map<String, String[]> map1, Map<String, String[]> map2){
        Set<String> keys = map1.keySet();
        Map<String, String> map = new HashMap<String, String>();
        for(String key : keys){
            if(!map2.containsKey(key)){
                map.put(key, map1.get(key)[0]);
            }
        }

        return map;
    }

    public static String generateQueryString(HttpServletRequest req) {
        String queryString = req.getQueryString();
        // A null or empty query string yields "", otherwise it is prefixed with "?".
        return  StringUtils.isNotEmpty(queryString) ? "?" + queryString : "";
    }

    public static boolean isH5Request(HttpServletRequest req){
        // A request counts as H5 when op is exactly "h5" or "h5_write".
        boolean isH5 = ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "op"), "h5");
        boolean isH5Write = ComparatorUtils.equals(WebUtils.getHTTPRequestParameter(req, "op"), "h5_write");
        return isH5 || isH5Write;
    }

    /**
     * Logs in with an empty password and the plugin's own identifier. A user name that matches no
     * user, or a disabled user, leaves the result as "".
     */
    public static String login(HttpServletRequest req, HttpServletResponse res, String loginClazz) throws Exception{
        String sessionID = "";

        String loginUser = getLoginUserName(req, loginClazz);

        User me = UserService.getInstance().getUserByUserName(loginUser);

        if(me != null && me.isEnable()){
            sessionID = LoginService.getInstance().login(req, res, loginUser, StringUtils.EMPTY, "com.fr.plugin.mobile.web");
        }

        return sessionID;
    }

    public static String getLoginUserName(HttpServletRequest req, String loginClazz) throws Exception {
        // The configured class name goes through dealWithClassName and is created with its
        // no-argument constructor. If the object is not a MobileSingleLoginProvider, the user name
        // stays empty.
        Object loginProvider = GeneralUtils.classForName(WebServiceUtils.dealWithClassName(loginClazz)).newInstance();
        String userName = StringUtils.EMPTY;
        if(loginProvider instanceof MobileSingleLoginProvider){
            userName = ((MobileSingleLoginProvider) loginProvider).getUserNameFromRequest(req);
        }
        return userName;
    }

    public static boolean isSingleLogin(HttpServletRequest req) {
        // All three must hold: single login is enabled in config, the request carries the
        // unique-key parameter, and a custom login class is configured.
        return Html5Config.getInstance().isSingleLogin() && isSingleLoginUniqueKeyExist(req) && !isSingleLoginCustomClazzNull();
    }

    public static boolean isSingleLoginUniqueKeyExist(HttpServletRequest req) {
        boolean isKeyExist = false;
        Map<String, String[]> params = req.getParameterMap();
        if (params != null) {
            // Only the presence of the key's name counts; its value is not checked.
            isKeyExist = params.keySet().contains(Html5Config.getInstance().getSingleLoginUniqueKey());
        }

        return isKeyExist;
    }

    public static boolean isSingleLoginCustomClazzNull(){
        return StringUtils.isEmpty(Html5Config.getInstance().getCustomLoginClazz());
    }
}
