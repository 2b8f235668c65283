/*
 * Shows a scheduled task's result on mobile. The task name is CJK-decoded when needed, and the
 * task is checked for a stored result. A title is filled in when none is given, and the request is
 * routed to the form or report view according to showType. A missing result raises an exception
 * instead of rendering anything.
 */
package com.fr.plugin.mobile.web.server.handler.view;

import com.fr.decision.webservice.annotation.LoginStatusChecker;
import com.fr.plugin.mobile.web.server.fs.Html5RouterManager;
import com.fr.schedule.base.util.ScheduleUtils;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import com.fr.stable.CodeUtils;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.stereotype.Controller;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import com.fr.web.utils.WebUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 展现定时任务结果
 */
@Controller
public class Html5ScheduleHandler {

    private static final String SHOW_TYPE_FORM = "FORM";
    private static final String SHOW_TYPE_FORM_ADAPTIVE = "FORM_ADAPTIVE";

    @LoginStatusChecker(required = false)
    @RequestMapping(value = "/url/mobile//schedule/result", method = RequestMethod.GET)
    public void handle(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String taskName = WebUtils.getHTTPRequestParameter(request, "taskName");
        String showType = WebUtils.getHTTPRequestParameter(request, "showType");
        String title = WebUtils.getHTTPRequestParameter(request, "title");
        // Task names may arrive CJK-encoded; names that are not encoded are used as given.
        String name = CodeUtils.isCJKEncoded(taskName) ? CodeUtils.cjkDecode(taskName) : taskName;
        if (ScheduleUtils.hasTaskResult(name)) {
            if (StringUtils.isEmpty(title)) {
                // The default title is the task description up to its first dot, so "Sales.daily"
                // gives "Sales"; a description with no dot is used whole.
                title = ScheduleTaskService.getInstance().findTaskByName(name).getTaskDescription().split("\\.")[0];
            }
            // An empty parameter map is handed on, so the route methods receive no extra
            // parameters from here.
            HashMap param = new HashMap();
            // FORM and FORM_ADAPTIVE both go to the form view; any other showType value, including
            // none, goes to the report view.
            if (SHOW_TYPE_FORM.equals(showType) || SHOW_TYPE_FORM_ADAPTIVE.equals(showType)) {
                Html5RouterManager.route2Form(request, response, param, title);
            } else {
                Html5RouterManager.route2Report(request, response, param, title);
            }

        } else {
            throw new Exception("Non-existent task result files");
        }
    }
}
