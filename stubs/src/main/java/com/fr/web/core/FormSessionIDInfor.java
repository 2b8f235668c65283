// Stands in for the report server host: a form template's session.
package com.fr.web.core;

import com.fr.web.session.SessionIDInfo;

public class FormSessionIDInfor extends SessionIDInfo {

    public FormSessionIDInfor(String templatePath) {
        super(templatePath);
    }
}
