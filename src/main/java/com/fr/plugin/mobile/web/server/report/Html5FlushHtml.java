/*
 * Sends the response for an opened H5 report session, after first setting headers that tell the
 * browser not to cache it. iOS devices get "no-cache,must-revalidate" without "no-store", while
 * every other client also gets "no-store". The request's "needJSON" flag picks the response type:
 * a JSON message holding only the session ID, or the routed report page. Any failure is logged and
 * rethrown as an IOException.
 */
package com.fr.plugin.mobile.web.server.report;

import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import java.io.IOException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

class Html5FlushHtml {

    static void flushHtml(HttpServletRequest req, HttpServletResponse res, Map<String, Object> params, ReportSessionIDInfor info) throws IOException {
        try {
            if (Html5Utils.isIOS(req)) {
                res.setHeader("Cache-Control","no-cache,must-revalidate");
            } else {
                res.setHeader("Cache-Control","no-cache,no-store,must-revalidate");
            }
            res.setHeader("Expires","0");
            res.setHeader("Pragma","no-cache");
            // When the flag is absent or false, the session ID and the raw "state" parameter are
            // added to the caller's params map before routing, so the caller sees these entries
            // afterwards.
            if (WebUtils.getHTTPRequestBoolParameter(req, "needJSON")) {
                JSONObject jo = JSONObject.create();
                jo.put("sessionID", info.getSessionID());
                WebUtils.flushSuccessMessageAutoClose(req, res, jo);
            } else {
                params.put("sessionID", info.getSessionID());
                params.put("pushState", WebUtils.getHTTPRequestParameter(req, "state"));
                Html5RouterManager.route2Report(req, res, params, info.getWebTitle());
            }
        } catch (Exception e) {
            // Every exception, checked or not, is logged and then wrapped, so callers only ever
            // receive an IOException.
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
            throw new IOException(e);
        }

    }
}
