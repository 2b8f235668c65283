// Stands in for the report server host: what a customer's single-login class implements.
package com.fr.decision.mobile;

import javax.servlet.http.HttpServletRequest;

public interface MobileSingleLoginProvider {

    String getUserNameFromRequest(HttpServletRequest req);
}
