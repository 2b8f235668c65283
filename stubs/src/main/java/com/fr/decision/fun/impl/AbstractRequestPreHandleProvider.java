// Stands in for the report server host: the extension that sees a request before the host handles it.
package com.fr.decision.fun.impl;

import com.fr.stable.fun.Provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractRequestPreHandleProvider implements Provider {

    public abstract boolean accept(HttpServletRequest request);

    /**
     * Returns false when the request is answered and the host is to go no further.
     */
    public abstract boolean preHandle(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
