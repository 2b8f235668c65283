// Stands in for the report server host: the report engine is not rebuilt; this writes the session's data as JSON.
package com.fr.web.core.reserve;

import com.fr.web.core.ReportSessionIDInfor;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportletDealWith {

    public static void dealWithMobile(HttpServletRequest req, HttpServletResponse res, ReportSessionIDInfor info, Object extra) throws Exception {
        WebUtils.flushSuccessMessageAutoClose(req, res, info.toJSON(req));
    }
}
