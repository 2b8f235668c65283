/*
 * Tests the settings handlers over HTTP. Posted JSON is read back by the configs GET and shapes
 * the entry page, and keys left out of a post keep their values. The product-plan flag set by its
 * own POST shows in both info and configs. postConfigs sends a JSON body and parses the reply.
 * After each test, the changed settings are put back on the shared singleton.
 */
package com.fr.plugin.mobile.web.server;

import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import static com.fr.plugin.mobile.web.server.HostRequests.config;
import static com.fr.plugin.mobile.web.server.HostRequests.get;
import static com.fr.plugin.mobile.web.server.HostRequests.request;
import static com.fr.plugin.mobile.web.server.HostRequests.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest {

    private static JSONObject postConfigs(String body) throws Exception {
        MockHttpServletRequest req = request("POST", "/url/mobile/configs", null);
        req.setContentType("application/json");
        // The body is set as raw bytes because Html5SetConfigsHandler reads it through
        // request.getReader, not from parameters.
        req.setContent(body.getBytes("UTF-8"));
        return new JSONObject(send(req).getContentAsString());
    }

    @After
    public void restoreSettings() {
        Html5Config.getInstance().setUseTopNavigator(false);
        Html5Config.getInstance().setjsLink("");
        Html5Config.getInstance().setNavigatorBackground("#1FADE5");
        Html5Config.getInstance().setJoinProductPlan(true);
    }

    @Test
    public void postedSettingsAreReadBackAndShapeTheEntryPage() throws Exception {
        // errorCode 0 in the reply marks success.
        assertEquals(0, postConfigs("{\"useTopNavigator\": true, \"jsLink\": \"x.js\", \"navigatorTitleFontSize\": 20}").getInt("errorCode"));

        JSONObject configs = new JSONObject(get("/url/mobile/configs", null));
        assertTrue(configs.getBoolean("useTopNavigator"));
        assertEquals("x.js", configs.getString("jsLink"));
        assertEquals(20, configs.getInt("navigatorTitleFontSize"));

        String page = get("/url/mobile", null);
        // The top-navigator settings appear in the page as a JSON object under topNavigatorConfig.
        assertTrue(new JSONObject(config(page, "topNavigatorConfig")).getBoolean("useTopNavigator"));
        assertTrue(page.contains("<script type=\"text/javascript\" src=\"/webroot/x.js\"></script>"));
    }

    @Test
    public void namesLeftOutKeepTheirValues() throws Exception {
        postConfigs("{\"useTopNavigator\": true, \"jsLink\": \"x.js\"}");
        // The second post names only navigatorBackground, so the first post's values must survive
        // it.
        postConfigs("{\"navigatorBackground\": \"#000000\"}");

        JSONObject configs = new JSONObject(get("/url/mobile/configs", null));
        assertEquals("#000000", configs.getString("navigatorBackground"));
        assertTrue(configs.getBoolean("useTopNavigator"));
        assertEquals("x.js", configs.getString("jsLink"));
    }

    @Test
    public void joinProductPlanIsReadBackThroughInfo() throws Exception {
        // isJoin goes in the query string because the handler reads it as a request parameter.
        send(request("POST", "/url/mobile/joinproductplan", "isJoin=false"));

        JSONObject info = new JSONObject(get("/url/mobile/info", null));
        assertFalse(info.getBoolean("isJoinProductPlan"));
        assertEquals("1.0.0", info.getString("version"));
        assertFalse(new JSONObject(get("/url/mobile/configs", null)).getBoolean("isJoinProductPlan"));
    }
}
