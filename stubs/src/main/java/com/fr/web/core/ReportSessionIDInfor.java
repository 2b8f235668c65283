// Stands in for the report server host: a report template's session.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

public class ReportSessionIDInfor extends SessionIDInfo {

    public ReportSessionIDInfor(String templatePath) {
        super(templatePath);
    }
}
