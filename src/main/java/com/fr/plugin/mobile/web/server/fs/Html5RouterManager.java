package com.fr.plugin.mobile.web.server.fs;

import com.fr.base.ServerConfig;
import com.fr.base.TemplateUtils;
import com.fr.decision.config.AppearanceConfig;
import com.fr.general.GeneralUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.plugin.mobile.web.server.plugin.Html5PluginManager;
import com.fr.plugin.mobile.web.server.util.Html5StringUtils;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.stable.StringUtils;
import com.fr.web.utils.WebUtils;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Builds the parameter map for the mobile index.html and writes it out. Report and form entries
 * also keep the request's form data per session ID until addFormData consumes it.
 */
public class Html5RouterManager {
	/**
	 * Keyed by session ID; addFormData takes each entry at most once and removes it, and a later
	 * route for the same session overwrites the earlier one.
	 */
	private static Map<String, Map<String, String>> formDataMap = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());

	public static void route2Report(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, String formName) throws Exception {
		params.put("title", formName);
		params.put("entryWay", 2);
		params.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));
		params.put("queryString", Html5Utils.generateQueryString(req));

		putCommonParamsInMap(req, params);

		// Keyed by the raw sessionID the caller put in params; this must run before
		// escapeSingleQuotes, which may rewrite that value.
		formDataMap.put((String) params.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

		// Escaping runs last so every string added above, including the common parameters, is
		// covered.
		escapeSingleQuotes(params);

		WebUtils.writeOutTemplate("/com/fr/plugin/mobile/web/dist/index.html", res, params);
	}


	public static void route2Form(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, String formName) throws Exception {
		params.put("title", formName);
		params.put("entryWay", 3);
		params.put("__parameter__", WebUtils.getHTTPRequestParameter(req, "__parameter__"));
		params.put("queryString", Html5Utils.generateQueryString(req));

		putCommonParamsInMap(req, params);

		formDataMap.put((String) params.get("sessionID"), Html5Utils.getFormDataFromRequest(req));

		escapeSingleQuotes(params);

		WebUtils.writeOutTemplate("/com/fr/plugin/mobile/web/dist/index.html", res, params);
	}


	public static void route2BI(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, String formName) throws Exception {
		params.put("entryWay", 5);

		putCommonParamsInMap(req, params);

		escapeSingleQuotes(params);

		WebUtils.writeOutTemplate("/com/fr/plugin/mobile/web/dist/index.html", res, params);
	}


	public static void route2FS(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params) throws Exception {
		AppearanceConfig config = AppearanceConfig.getInstance();
		params.put("title", config.getLoginTitle());
		params.put("entryWay", 1);

		putCommonParamsInMap(req, params);

		escapeSingleQuotes(params);

		WebUtils.writeOutTemplate("/com/fr/plugin/mobile/web/dist/index.html", res, params);
	}


	/**
	 * Copies the saved fields onto request attributes once and drops the entry; an unknown or
	 * missing sessionID leaves the request unchanged.
	 */
	public static void addFormData(HttpServletRequest req) {
		String sessionID = WebUtils.getHTTPRequestParameter(req, "sessionID");

		Map<String, String> formData = formDataMap.remove(sessionID);
		if (formData != null) {
			for (String key: formData.keySet()) {
				req.setAttribute(key, formData.get(key));
			}
		}
	}

	private static void putCommonParamsInMap(HttpServletRequest req, Map<String, Object> params) throws Exception {
		params.put("pluginHash", Html5PluginManager.generatePluginsHash());
		// 全局参数
		putGlobalParamsInMap(req, params);
	}

	// 全局参数
	private static void putGlobalParamsInMap(HttpServletRequest req, Map<String, Object> params) throws Exception{
		params.put("isUsedJSBridge", Html5Config.getInstance().isUsedJSBridge());
		params.put("cookiePath", ServerConfig.getInstance().getCookiePath());
		params.put("useMainTabNavigator", Html5Config.getInstance().isUseMainTabNavigator());
		params.put("useQuickBackDir", Html5Config.getInstance().isUseQuickBackDir());
		// singleLogin is only put when true; otherwise the key is absent rather than false.
		if (Html5Utils.isSingleLogin(req)) {
			params.put("singleLogin", true);
		}

		boolean configURL = Html5Config.getInstance().isUseResourceServerUrl();
		String configResourceServerURL = Html5Config.getInstance().getResourceServerUrl();
		// A whitespace-only URL counts as unset. The trimmed value is later prepended verbatim,
		// with no separator, to the servlet resource path.
		boolean notEmpty = !StringUtils.isEmpty(configResourceServerURL.trim());

		String fineServerURL = TemplateUtils.render("${fineServletURL}");
		String resourcePathURL = fineServerURL + "/resources?path=/com/fr/plugin/mobile/web/dist";
		if (configURL && notEmpty) {
			params.put("isConfigResourceUrl", true);
			params.put("resourceServerUrl", configResourceServerURL.trim() + resourcePathURL);
		} else {
			params.put("isConfigResourceUrl", false);
			params.put("resourceServerUrl", resourcePathURL);
		}

		String basePath = req.getContextPath();

		// 自定义资源
		String jsLink = Html5StringUtils.removeEnterInString(Html5Config.getInstance().getJsLink());
		String[] jsLinks = jsLink.split(";");
		jsLinks = resolvePathUrls(jsLinks);

		String cssLink = Html5StringUtils.removeEnterInString(Html5Config.getInstance().getCssLink());
		String[] cssLinks = cssLink.split(";");
		cssLinks = resolvePathUrls(cssLinks);

		params.put("jsScriptTags", Html5StringUtils.generateHtmlJsScriptTag(basePath, jsLinks));
		params.put("cssLinkTags", Html5StringUtils.generateHtmlCssLinkTag(basePath, cssLinks));
		// 加载FS自带的图表相关文件
		putFRChartResource(params);

		// 导航栏配置
		putTopNavigatorConfigInMap(params);
	}

	// 生成图表所需的样式和脚本标签
	private static void putFRChartResource(Map<String, Object> params) throws Exception{
		String fineServerURL = TemplateUtils.render("${fineServletURL}");
		// Encoded because it is placed inside a query string.
		String buildVersion = URLEncoder.encode(GeneralUtils.readBuildNO(), "UTF-8");
		boolean configURL = Html5Config.getInstance().isUseResourceServerUrl();
		String configResourceServerURL = Html5Config.getInstance().getResourceServerUrl().trim();
		String resourcePathURL = fineServerURL + "/resources?path=/com/fr/web/core";
		if (configURL && !StringUtils.isEmpty(configResourceServerURL)) {
			resourcePathURL = configResourceServerURL + resourcePathURL;
		}
		// Each link is appended to "...path=/com/fr/web/core", so "/css/leaflet.css" completes the
		// path and the '&' starts the next query parameters.
		String[] chartCssLinks = {"/css/leaflet.css&deviceType=iPhone&buildVersion=" + buildVersion};
		String[] chartJsLinks = {"/js/vancharts-all.js&deviceType=iPhone&buildVersion=" + buildVersion,
				"/js/van.utils.js&deviceType=iPhone&buildVersion=" + buildVersion};

		String chartCssLinkTags = Html5StringUtils.generateHtmlCssLinkTag(resourcePathURL, chartCssLinks);
		String chartJsLinkTags = Html5StringUtils.generateHtmlJsScriptTag(resourcePathURL, chartJsLinks);

		params.put("chartResourceTags", chartCssLinkTags + chartJsLinkTags);
		params.put("chartLoaded", true);
	}


	/**
	 * Navigator settings are grouped into one JSON object; escapeSingleQuotes leaves it as is
	 * because it is not a String.
	 */
	private static void putTopNavigatorConfigInMap(Map<String, Object> params) throws Exception{
		Map<String, Object> topNavigatorMap = new HashMap<String, Object>();

		topNavigatorMap.put("useTopNavigator", Html5Config.getInstance().isUseTopNavigator());
		topNavigatorMap.put("navigatorBackground", Html5Config.getInstance().getNavigatorBackground());
		topNavigatorMap.put("changeNavigatorTitleSettings", Html5Config.getInstance().isChangeNavigatorTitleSettings());
		topNavigatorMap.put("navigatorTitleFontSize", Html5Config.getInstance().getNavigatorTitleFontSize());
		topNavigatorMap.put("navigatorTitleFontColor", Html5Config.getInstance().getNavigatorTitleFontColor());
		topNavigatorMap.put("navigatorTitleFontBold", Html5Config.getInstance().isNavigatorTitleFontBold());
		topNavigatorMap.put("navigatorTitleAlign", Html5Config.getInstance().getNavigatorTitleAlign());
		topNavigatorMap.put("navigatorButtonColor", Html5Config.getInstance().getNavigatorButtonColor());
		topNavigatorMap.put("navigatorSupportTerminals", Html5Config.getInstance().getNavigatorSupportTerminals());

		params.put("topNavigatorConfig", JSONObject.mapFrom(topNavigatorMap));
	}


	/**
	 * Only String values change; Booleans, Integers and the navigator JSONObject pass through. Tag
	 * markup keys keep their quotes and angle brackets so the tags still render, and only
	 * backslashes and single quotes are escaped in them.
	 */
	private static void escapeSingleQuotes(Map<String, Object> params) {
		for (String key: params.keySet()) {
			Object object = params.get(key);
			if (object instanceof String) {
				boolean markup = "jsScriptTags".equals(key) || "cssLinkTags".equals(key) || "chartResourceTags".equals(key);
				params.put(key, escapeJavaScriptString((String) object, markup));
			}
		}
	}

	private static String escapeJavaScriptString(String value, boolean markup) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c == '\'') {
				sb.append("\\'");
			} else if (!markup && (c == '"' || c == '<' || c == '>' || c == '\r' || c == '\n' || c == 0x2028 || c == 0x2029)) {
				sb.append(String.format("\\u%04X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}


	// 需要配置修改加载文件路径的，补个/
	private static String[] resolvePathUrls(String[] urls) {
		// Rewrites the array in place and returns it. Empty entries, such as the single one from
		// an empty setting, stay empty.
		for(int i = 0; i < urls.length; i++) {
			if(StringUtils.isNotEmpty(urls[i])) {
				if(!urls[i].startsWith("/")) {
					urls[i] = "/" + urls[i];
				}
			}
		}
		return urls;
	}
}
