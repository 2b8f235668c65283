// Stands in for the report server host: its status stores, here the origin addresses kept in memory.
package com.fr.decision.webservice.utils;

import com.fr.decision.webservice.bean.authentication.OriginUrlResponseBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DecisionStatusService {

    private static final Map<String, OriginUrlResponseBean> ORIGIN_URLS = Collections.synchronizedMap(new HashMap<String, OriginUrlResponseBean>());

    public static Map<String, OriginUrlResponseBean> originUrlStatusService() {
        return ORIGIN_URLS;
    }
}
