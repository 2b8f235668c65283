// Stands in for the report server host: the form engine is not rebuilt; this writes the session's data as JSON.
package com.fr.form.stable;

import com.fr.web.core.FormSessionIDInfor;
import com.fr.web.core.SessionPoolManager;
import com.fr.web.utils.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultFormActor {

    private static final DefaultFormActor INSTANCE = new DefaultFormActor();

    public static DefaultFormActor getInstance() {
        return INSTANCE;
    }

    public void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception {
        FormSessionIDInfor info = SessionPoolManager.getSessionIDInfor(sessionID, FormSessionIDInfor.class);
        WebUtils.flushSuccessMessageAutoClose(req, res, info.toJSON(req));
    }
}
