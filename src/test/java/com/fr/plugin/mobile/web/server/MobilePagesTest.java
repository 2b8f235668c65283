/*
 * End-to-end tests of the mobile pages through HostRequests: the platform entry page with custom
 * script links and a resource server, single login, the BI and schedule result pages, and the
 * plugin bundle fetched by hash. Users and a schedule task are added once for the class. Settings
 * are changed on the shared Html5Config and put back after each test.
 */
package com.fr.plugin.mobile.web.server;

import com.fr.decision.authority.data.User;
import com.fr.decision.mobile.MobileSingleLoginProvider;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.plugin.mobile.web.server.config.Html5Config;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

import javax.servlet.http.HttpServletRequest;

import static com.fr.plugin.mobile.web.server.HostRequests.config;
import static com.fr.plugin.mobile.web.server.HostRequests.get;
import static com.fr.plugin.mobile.web.server.HostRequests.request;
import static com.fr.plugin.mobile.web.server.HostRequests.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MobilePagesTest {

    /** A customer's login class: the user name is the request's "ssoUser" parameter. */
    public static class ParameterLogin implements MobileSingleLoginProvider {
        public String getUserNameFromRequest(HttpServletRequest req) {
            return req.getParameter("ssoUser");
        }
    }

    @BeforeClass
    public static void addUsersAndTask() {
        // admin is added as an enabled user and locked as a disabled one; the single-login test
        // relies on both.
        UserService.getInstance().addUser(new User("admin", true));
        UserService.getInstance().addUser(new User("locked", false));
        // The daily task is what schedule/result finds by taskName. weekly is left out, to reach
        // the missing-task error.
        ScheduleTaskService.getInstance().addTask("daily", "Daily sales.cpt");
    }

    @After
    public void restoreSettings() {
        // Html5Config is one instance shared by every test, so each setting a test here changes is
        // reset, or it would carry into the next test.
        Html5Config config = Html5Config.getInstance();
        config.setjsLink("");
        config.setUseResourceServerUrl(false);
        config.setResourceServerUrl("");
        config.setSingleLogin(false);
        config.setSingleLoginUniqueKey("");
        config.setCustomLoginClazz("");
    }

    @Test
    public void entryPageCarriesTitleLinksAndResourceServer() throws Exception {
        // The semicolon and line break separate two links, one without and one with a leading
        // slash. Both come out under /webroot in the tags asserted below.
        Html5Config.getInstance().setjsLink("a.js;\n/b.js");
        Html5Config.getInstance().setUseResourceServerUrl(true);
        // The spaces around the URL are gone in the page's resourceServerUrl, as asserted below.
        Html5Config.getInstance().setResourceServerUrl(" http://cdn.test ");

        String page = get("/url/mobile", null);

        assertEquals("1", config(page, "entryWay"));
        assertEquals("'Data Decision System'", config(page, "title"));
        assertTrue(page.contains("<script type=\"text/javascript\" src=\"/webroot/a.js\"></script>"
                + "<script type=\"text/javascript\" src=\"/webroot/b.js\"></script>"));
        assertEquals("'http://cdn.test/webroot/decision/resources?path=/com/fr/plugin/mobile/web/dist'", config(page, "resourceServerUrl"));
        assertTrue(page.contains("href=\"http://cdn.test/webroot/decision/resources?path=/com/fr/web/core/css/leaflet.css"));
    }

    @Test
    public void singleLoginLogsInOnlyAnEnabledUserWithTheKey() throws Exception {
        Html5Config.getInstance().setSingleLogin(true);
        Html5Config.getInstance().setSingleLoginUniqueKey("ssoUser");
        Html5Config.getInstance().setCustomLoginClazz(ParameterLogin.class.getName());

        // admin is enabled, so a token cookie is set. locked and an unknown user get none. A
        // request lacking the ssoUser key also gets none, and its page renders singleLogin with an
        // empty value.
        MockHttpServletResponse admin = send(request("GET", "/url/mobile", "ssoUser=admin"));
        assertNotNull(admin.getCookie("token"));
        // The page holds the comparison as a script expression, so the assertion matches the
        // JavaScript text, not its result.
        assertEquals("'true' === 'true'", config(admin.getContentAsString(), "singleLogin"));

        assertNull(send(request("GET", "/url/mobile", "ssoUser=locked")).getCookie("token"));
        assertNull(send(request("GET", "/url/mobile", "ssoUser=nobody")).getCookie("token"));

        MockHttpServletResponse noKey = send(request("GET", "/url/mobile", "user=admin"));
        assertNull(noKey.getCookie("token"));
        assertEquals("'' === 'true'", config(noKey.getContentAsString(), "singleLogin"));
    }

    @Test
    public void biViewPage() throws Exception {
        assertEquals("5", config(get("/url/mobile/bi/view", "id=abc"), "entryWay"));
    }

    @Test
    public void scheduleResultPageByShowType() throws Exception {
        // The title 'Daily sales' is the task's file name without its .cpt extension; showType
        // REPORT gives entry way 2 instead.
        String form = get("/url/mobile/schedule/result", "taskName=daily&showType=FORM");
        assertEquals("3", config(form, "entryWay"));
        assertEquals("'Daily sales'", config(form, "title"));
        assertEquals("2", config(get("/url/mobile/schedule/result", "taskName=daily&showType=REPORT"), "entryWay"));

        // A taskName with no matching task gets status 500 with the message as error text, not a
        // page.
        MockHttpServletResponse unknown = send(request("GET", "/url/mobile/schedule/result", "taskName=weekly"));
        assertEquals(500, unknown.getStatus());
        assertEquals("Non-existent task result files", unknown.getErrorMessage());
    }

    @Test
    public void pluginBundleServedUnderThePageHash() throws Exception {
        // The entry page must be fetched first to learn the hash the bundle request has to name;
        // the quotes around it in the script are stripped.
        String hash = config(get("/url/mobile", null), "pluginHash").replace("'", "");

        MockHttpServletResponse bundle = send(request("GET", "/url/mobile/plugin/emb", "resource=plugin.bundle.js&hash=" + hash));
        // The plugin.js on the test class path ends up in the bundle, which is served with a
        // 30-day cache header (2592000 seconds).
        assertTrue(bundle.getContentAsString().contains("window.testPluginServlet = \"/webroot/decision\";"));
        assertEquals("max-age=2592000", bundle.getHeader("Cache-Control"));

        // An unknown hash and another resource name both get an empty 200 answer, not an error.
        for (String query : new String[]{"resource=plugin.bundle.js&hash=0123", "resource=other.js&hash=" + hash}) {
            MockHttpServletResponse empty = send(request("GET", "/url/mobile/plugin/emb", query));
            assertEquals(200, empty.getStatus());
            assertEquals("", empty.getContentAsString());
        }
    }
}
