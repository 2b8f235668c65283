/*
 * Tests of how requests from a phone reach the H5 report and form pages: redirects from desktop
 * paths, the op=h5 pages, and the firstdata call that returns a session's data. fromPhone adds an
 * iPhone user agent before sending. sessionID pulls the session id out of a page for the follow-up
 * firstdata requests.
 */
package com.fr.plugin.mobile.web.server;

import com.fr.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import java.net.URLEncoder;
import java.util.Base64;

import static com.fr.plugin.mobile.web.server.HostRequests.PHONE;
import static com.fr.plugin.mobile.web.server.HostRequests.config;
import static com.fr.plugin.mobile.web.server.HostRequests.get;
import static com.fr.plugin.mobile.web.server.HostRequests.request;
import static com.fr.plugin.mobile.web.server.HostRequests.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ReportEntryTest {

    private static MockHttpServletResponse fromPhone(String method, String path, String query) throws Exception {
        MockHttpServletRequest req = request(method, path, query);
        req.addHeader("user-agent", PHONE);
        return send(req);
    }

    private static String sessionID(String page) {
        return config(page, "sessionID").replace("'", "");
    }

    @Test
    public void phonesAreRedirectedToMobilePages() throws Exception {
        // A phone at the servlet root goes to /url/mobile, op=write on view/report becomes
        // op=h5_write, and a v5 design view maps to the BI view, keeping its id and the rest of
        // the query.
        assertEquals("/webroot/decision/url/mobile", fromPhone("GET", "", null).getRedirectedUrl());
        assertEquals("/webroot/decision/view/report?op=h5_write&viewlet=a.cpt",
                fromPhone("GET", "/view/report", "viewlet=a.cpt&op=write").getRedirectedUrl());
        assertEquals("/webroot/decision/url/mobile/bi/view?id=abc&lang=en",
                fromPhone("GET", "/v5/design/report/abc/view", "lang=en").getRedirectedUrl());

        // There is no redirect without the phone user agent, with force_web=true, or with an
        // origin whose Base64 text holds force_web=true.
        assertNull(send(request("GET", "", null)).getRedirectedUrl());
        assertNull(fromPhone("GET", "", "force_web=true").getRedirectedUrl());
        // The Base64 text is URL-encoded as well, since it may contain +, / and =.
        String origin = Base64.getEncoder().encodeToString("/webroot/decision?force_web=true".getBytes("UTF-8"));
        assertNull(fromPhone("GET", "", "origin=" + URLEncoder.encode(origin, "UTF-8")).getRedirectedUrl());
        // A viewlet elsewhere than view/report or view/form leaves the page to its handler.
        assertEquals("1", config(fromPhone("GET", "/url/mobile", "viewlet=a.cpt").getContentAsString(), "entryWay"));
    }

    @Test
    public void reportPageAndItsJSONAnswer() throws Exception {
        String page = fromPhone("GET", "/view/report", "op=h5&viewlet=sales.cpt").getContentAsString();
        assertEquals("2", config(page, "entryWay"));
        assertEquals("'sales.cpt'", config(page, "title"));
        assertFalse(sessionID(page).isEmpty());

        // needJSON=true turns the answer into a JSON object with sessionID as its only key,
        // instead of the page.
        JSONObject json = new JSONObject(fromPhone("GET", "/view/report", "op=h5&viewlet=sales.cpt&needJSON=true").getContentAsString());
        assertEquals(1, json.length());
        assertFalse(json.getString("sessionID").isEmpty());

        // A POST without a form's fields is left to the host.
        assertEquals(404, fromPhone("POST", "/view/report", "op=h5&viewlet=sales.cpt").getStatus());
    }

    @Test
    public void formPage() throws Exception {
        String page = fromPhone("GET", "/view/form", "op=h5&viewlet=sales.frm").getContentAsString();
        assertEquals("3", config(page, "entryWay"));
        assertFalse(sessionID(page).isEmpty());
    }

    @Test
    public void reportFirstDataAppliesParametersAndPostedFieldsOnce() throws Exception {
        // region is added as a parameter but not to the query string, which makes it a posted
        // field. Without it, this POST would be left to the host, as in
        // reportPageAndItsJSONAnswer.
        MockHttpServletRequest post = request("POST", "/view/report", "op=h5&viewlet=sales.cpt&my%20year=2025");
        post.addHeader("user-agent", PHONE);
        post.addParameter("region", "east");
        String id = sessionID(send(post).getContentAsString());
        // sessionIDInfoParam is URL-encoded twice: request() decodes once while splitting the
        // query, and the server decodes the value it receives.
        String query = "sessionID=" + id + "&sessionIDInfoParam=" + URLEncoder.encode(URLEncoder.encode("{\"year\":\"2026\"}", "UTF-8"), "UTF-8");

        JSONObject first = new JSONObject(get("/url/mobile/view/firstdata", query));
        assertEquals(id, first.getString("sessionID"));
        assertEquals("sales.cpt", first.getString("path"));
        // 2026 comes from sessionIDInfoParam; the query's 2025 was sent under the name my year.
        assertEquals("2026", first.getJSONObject("parameters").getString("year"));
        assertEquals("east", first.getJSONObject("parameters").getString("region"));
        // A query parameter, its name encoded, is no posted field.
        assertFalse(first.getJSONObject("parameters").has("my year"));

        // Sent a second time, the same request no longer gets region: posted fields are applied
        // only on the first firstdata call for a session.
        JSONObject second = new JSONObject(get("/url/mobile/view/firstdata", query));
        assertFalse(second.getJSONObject("parameters").has("region"));
    }

    @Test
    public void formFirstData() throws Exception {
        // firstdata for a form session also answers with the session id and the template path.
        String id = sessionID(fromPhone("GET", "/view/form", "op=h5&viewlet=sales.frm").getContentAsString());
        JSONObject data = new JSONObject(get("/url/mobile/view/firstdata", "sessionID=" + id));
        assertEquals(id, data.getString("sessionID"));
        assertEquals("sales.frm", data.getString("path"));
    }
}
