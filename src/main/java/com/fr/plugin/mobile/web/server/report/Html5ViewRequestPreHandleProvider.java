/*
 * Hooks the host's request pre-handling for H5 report and form views. accept takes H5 requests
 * that carry a viewlet. preHandle registers a session for that template and writes the mobile page
 * itself, form and report each by their own path.
 */
package com.fr.plugin.mobile.web.server.report;

import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * op=h5的报表和表单入口：为模板建立会话后写出移动端页面
 */
public class Html5ViewRequestPreHandleProvider extends AbstractRequestPreHandleProvider {

    @Override
    public boolean accept(HttpServletRequest request) {
        if (!Html5Utils.isH5Request(request) || request.getParameter("viewlet") == null) {
            return false;
        }
        // A POST is taken only when it carries a form's fields, that is parameters beyond the query string.
        return "GET".equals(request.getMethod())
                || ("POST".equals(request.getMethod()) && !Html5Utils.getFormDataFromRequest(request).isEmpty());
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String viewlet = WebUtils.getHTTPRequestParameter(request, "viewlet");
        // The .frm suffix alone picks a form; any other name, .cpt included, is opened as a
        // report.
        if (viewlet.endsWith(".frm")) {
            FormSessionIDInfor info = new FormSessionIDInfor(viewlet);
            Map<String, Object> params = new HashMap<String, Object>();
            // Only the form branch passes the new session id through the params map. The report
            // branch hands the session object itself to Html5FlushHtml.
            params.put("sessionID", SessionPoolManager.addSessionIDInfor(info));
            Html5RouterManager.route2Form(request, response, params, info.getWebTitle());
        } else {
            ReportSessionIDInfor info = new ReportSessionIDInfor(viewlet);
            SessionPoolManager.addSessionIDInfor(info);
            Html5FlushHtml.flushHtml(request, response, new HashMap<String, Object>(), info);
        }
        // 页面已写出，平台不再处理
        return false;
    }
}
