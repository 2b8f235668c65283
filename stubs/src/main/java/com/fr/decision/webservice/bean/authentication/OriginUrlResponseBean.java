// Stands in for the report server host: the address a user first asked for.
package com.fr.decision.webservice.bean.authentication;

public class OriginUrlResponseBean {

    private final String originUrl;

    public OriginUrlResponseBean(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
