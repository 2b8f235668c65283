/*
 * Handles the first data request of a mobile HTML5 report or form view at /view/firstdata. It
 * decodes extra parameters from a URL-encoded JSON string, looks up the session by sessionID, sets
 * that session as the calculator's thread namespace, and records form data through
 * Html5RouterManager. The session's type then picks the path. A report session applies the
 * parameters and is rendered for mobile, and a form session applies them and produces its form
 * data. Any other or missing session writes nothing.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.fun.impl.BaseHttpHandler;
import com.fr.form.stable.DefaultFormActor;
import com.fr.json.JSONObject;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.report.VersionTransition;
import com.fr.script.Calculator;
import com.fr.stable.web.SessionProvider;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.core.reserve.ReportletDealWith;
import com.fr.web.session.SessionIDInfo;
import com.fr.web.utils.WebUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * html5看报表
 */

public class Html5FirstDataHandler extends BaseHttpHandler {

    public RequestMethod getMethod() {
        return null;
    }

    public String getPath() {
        return "/view/firstdata";
    }

    public boolean isPublic() {
        return true;
    }

    public void handle(HttpServletRequest req, HttpServletResponse res) throws Exception {
        // h5请求也记录
        VersionTransition.saveCalculatorContext(req, "/view/report");

        // 执行参数
        String sessionIDInfoParam = req.getParameter("sessionIDInfoParam");
        Map params = new HashMap();
        if(sessionIDInfoParam != null) {
            // For example, a sessionIDInfoParam that decodes to {"a":"1"} puts a=1 into params;
            // each value is read as a string through optString.
            JSONObject json = new JSONObject(URLDecoder.decode(sessionIDInfoParam, "UTF-8"));
            Iterator keys = json.keys();
            while(keys.hasNext()) {
                String key = (String) keys.next();
                params.put(key, json.optString(key));
            }
        }
        String sessionID = WebUtils.getHTTPRequestParameter(req, "sessionID");
        SessionProvider idInfo = SessionPoolManager.getSessionIDInfor(sessionID, SessionIDInfo.class);
        // Set before the parameters are applied and rendering starts, so calculations on this
        // thread resolve in this session's namespace.
        Calculator.putThreadSavedNameSpace(SessionIDInfo.asNameSpace(sessionID));

        Html5RouterManager.addFormData(req);

        // A null or unrecognised session matches neither branch, so no response body is written.
        if (idInfo instanceof ReportSessionIDInfor) {
            ((ReportSessionIDInfor)idInfo).applyParameter(params);
            ReportletDealWith.dealWithMobile(req, res, (ReportSessionIDInfor)idInfo, null);
        } else if (idInfo instanceof FormSessionIDInfor) {
            ((FormSessionIDInfor)idInfo).applyParameter(params);
            DefaultFormActor.getInstance().dealWithFormData(req, res, sessionID);
        }
    }
}
