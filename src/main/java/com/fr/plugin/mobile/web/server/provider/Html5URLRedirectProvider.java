/*
 * Redirects GET requests from mobile browsers on desktop platform URLs to their mobile HTML5
 * counterparts. The constructor builds Ant-style path patterns from the servlet name. accept
 * checks requests that are not already from a mobile client, not forced to the web view and not
 * for a slave template, and tests whether the path matches one of those patterns. preHandle then
 * rebuilds the URL for the matched pattern and sends a redirect. Both steps share the patterns,
 * matcher and separator, so a pattern added to the list needs a matching branch in preHandle.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.base.Base64;
import com.fr.base.ServerConfig;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.webservice.bean.authentication.OriginUrlResponseBean;
import com.fr.decision.webservice.utils.DecisionStatusService;
import com.fr.general.ComparatorUtils;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.mobile.web.server.util.Html5Utils;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.stable.StringUtils;
import com.fr.third.springframework.util.AntPathMatcher;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@FunctionRecorder
public class Html5URLRedirectProvider extends AbstractRequestPreHandleProvider {
    private String pathPlatform;
    private String pathPlatform2;
    private String pathViewReport;
    private String pathViewForm;

    private String pathBiView;
    private String pathBiShare;
    private String pathBiShortShare;

    private String pathLogin;

    private String pathSchedule;

    /**
     * accept tests these in array order and stops at the first match.
     */
    private String[] redirectPatterns;

    /**
     * Used both as the matcher's separator and to split paths extracted from wildcard patterns.
     */
    private String pathSeparator = "/";

    private AntPathMatcher matcher = new AntPathMatcher();

    public Html5URLRedirectProvider() {
        matcher.setPathSeparator(pathSeparator);

        // The servlet name is read once at construction, so this instance keeps the patterns built
        // from that value.
        String servletName = ServerConfig.getInstance().getServletName();
        this.pathPlatform = String.format( "/%s",servletName);
        this.pathPlatform2 = String.format( "/%s/",servletName);
        this.pathViewReport = String.format("/%s/view/report",servletName);
        this.pathViewForm = String.format("/%s/view/form",servletName);
        this.pathBiView = String.format("/%s/v5/design/report/*/view",servletName);
        this.pathBiShare = String.format("/%s/v5/design/report/share/*",servletName);
        this.pathBiShortShare = String.format("/%s/link/*",servletName);
        this.pathLogin = String.format("/%s/login",servletName);
        this.pathSchedule = String.format("/%s/schedule/result",servletName);

        redirectPatterns = new String[] {this.pathPlatform, this.pathPlatform2, this.pathViewReport, this.pathViewForm, this.pathBiView, this.pathBiShare, this.pathBiShortShare, this.pathLogin, this.pathSchedule};
    }


    @Override
    public boolean accept(HttpServletRequest request) {
        // A non-GET request skips every check and returns this initial false.
        Boolean flag = false;
        if (isGetRequest(request)){
            if (Html5Utils.isMobile(request) ) {
                // All four must hold: op is absent or is a single view op, no device header is
                // present, force_web is not requested, and the request is not for a slave
                // template.
                if (this.isOPNeedRedirect(request) && !this.isMobileRequest(request) && !this.isForceWeb(request) && !this.isSlaveTemplate(request)) {
                    String path = this.getPath(request);
                    for (String pattern : redirectPatterns) {
                        flag = matcher.match(pattern, path);
                        // Report and form view paths count only with a viewlet parameter, so
                        // /decision/view/report?viewlet=a.cpt matches and /decision/view/report
                        // alone does not.
                        if (pattern.equals(this.pathViewForm) || pattern.equals(this.pathViewReport)) {
                            flag = flag && null != request.getParameter("viewlet");
                        }
                        if (flag) {
                            break;
                        }
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return flag;
    }

    /**
     * Returns false in every case, including after an error that is only logged.
     */
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response) {
        try {
            String requestURI = request.getRequestURI();
            String path = this.getPath(request);
            // Context path plus servlet path, for example /webroot plus /decision gives
            // /webroot/decision; the mobile URLs are built on this prefix.
            String basePath = request.getContextPath() + request.getServletPath();
            String queryString = StringUtils.defaultString(request.getQueryString());
            String redirectURL = "";
            String queryParam = StringUtils.isEmpty(queryString) ? "" : "?" + queryString;

            if (matcher.match(this.pathPlatform, path) || matcher.match(this.pathPlatform2, path)) {
                redirectURL = basePath + "/url/mobile" + queryParam;
            } else if (matcher.match(this.pathViewReport, path) || matcher.match(this.pathViewForm, path)) {
                // Removes op parameters along with the & before them, so viewlet=a.cpt&op=write
                // becomes viewlet=a.cpt and the redirect gets ?op=h5_write&viewlet=a.cpt.
                String params = queryString.replaceAll("&?op=[^&]*", "");
                // Any query containing op=write, including op=write_plus, selects h5_write; every
                // other query selects h5.
                String op = queryString.contains("op=write")? "?op=h5_write&" : "?op=h5&";
                // Built on requestURI, so the original context and view path are kept and only the
                // query changes.
                redirectURL = requestURI + op + params;
            } else if (matcher.match(this.pathBiView, path)){
                String str = getExtractPathWithinPattern(this.pathBiView, path);
                redirectURL = basePath + "/url/mobile/bi/view?id="+str+"&" + queryString;
            } else if (matcher.match( this.pathBiShare, path)){
                String str = getExtractPathWithinPattern(this.pathBiShare, path);
                redirectURL = basePath + "/url/mobile/bi/share?id="+str+"&" + queryString;
            } else if (matcher.match( this.pathBiShortShare, path)){
                String str = getExtractPathWithinPattern(this.pathBiShortShare, path);
                redirectURL = basePath + "/url/mobile/bi/share?shortId="+str+"&" + queryString;
            } else if (matcher.match( this.pathLogin, path)){
                // The query is placed before the #/login fragment, because anything after # is not
                // part of the query string.
                redirectURL = basePath + "/url/mobile?" + queryString + "#/login";
            } else if (matcher.match( this.pathSchedule, path)){
                redirectURL = basePath + "/url/mobile/schedule/result?" + queryString;
            }

            // When no branch matched, redirectURL stays empty and no redirect is sent.
            if (!StringUtils.isEmpty(redirectURL)) {
                response.sendRedirect(redirectURL);
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }

        return false;
    }

    /**
     * Servlet path plus path info, without context path or query; for example /decision plus
     * /view/report gives /decision/view/report, the form that every pattern is written against.
     */
    private String getPath(HttpServletRequest request) {
        String servletPath = request.getServletPath();
        String pathInfo = request.getPathInfo();
        return servletPath + (null == pathInfo ? "" : pathInfo);
    }

    /**
     * A missing op allows the redirect. Otherwise there must be exactly one op value, and it must
     * be page, write, form or write_plus, so op=page&op=write gives false.
     */
    private boolean isOPNeedRedirect(HttpServletRequest request) {
        String[] op = request.getParameterValues("op");
        if(op!= null) {
            List ops = Arrays.asList(op);
            return ops.size() == 1 && (ops.contains("page") || ops.contains("write") || ops.contains("form") || ops.contains("write_plus"));
        } else {
            return true;
        }
    }

    /**
     * A client counts as already mobile when any of the three headers is present; the nested
     * choice reduces to whether at least one is non-null.
     */
    private boolean isMobileRequest(HttpServletRequest request) {
        String deviceInfo = request.getHeader("__device__");
        String deviceType = request.getHeader("deviceType");
        String terminal = request.getHeader("terminal");
        return null != (null != deviceInfo?deviceInfo:(null != deviceType?deviceType:terminal));
    }

    private boolean isForceWeb(HttpServletRequest request) {
        return ComparatorUtils.equals("true", request.getParameter("force_web")) || this.isRedirectForceWeb(request);
    }

    private boolean isSlaveTemplate(HttpServletRequest request) {
        return request.getParameter("__coordinator__") != null && request.getParameter("coordinatorTicket") == null;
    }

    private boolean isGetRequest(HttpServletRequest request) {
        return ComparatorUtils.equals("GET", request.getMethod());
    }


    /**
     * The origin parameter is first looked up as a stored origin URL and, when that yields
     * nothing, decoded as Base64. The result is then searched for force_web=true.
     */
    private boolean isRedirectForceWeb(HttpServletRequest request) {
        String originSign = request.getParameter("origin");
        String originUrl = this.getOriginUrlByUUID(originSign);
        if (StringUtils.isEmpty(originUrl)) {
            originUrl = this.getOriginUrlByBase64(originSign);
        }

        // Both lookups return an empty string on failure, so this check never sees null and simply
        // returns false.
        return originUrl.contains("force_web=true");
    }

    private String getOriginUrlByUUID(String originSign) {
        String originUrl = "";
        // Any failure during the stored lookup is swallowed and leaves the empty result, which
        // sends the caller on to the Base64 attempt.
        try {
            OriginUrlResponseBean originBean = (OriginUrlResponseBean) DecisionStatusService.originUrlStatusService().get(originSign);
            if (originBean != null) {
                originUrl = originBean.getOriginUrl();
            }
        } catch (Throwable e) {
        }

        return originUrl;
    }

    private String getOriginUrlByBase64(String originSign) {
        String originUrl = "";

        try {
            if (StringUtils.isNotEmpty(originSign)) {
                originUrl = new String(Base64.decode(originSign), "UTF-8");
            }
        } catch (Exception e) {
            FineLoggerFactory.getLogger().error(e.getMessage(), e);
        }

        return originUrl;
    }

    /**
     * 提取业务码
     * @param pathPattern path匹配
     * @param path 请求路径
     */
    private String getExtractPathWithinPattern(String pathPattern, String path) {
        // For the BI view pattern and /decision/v5/design/report/abc/view, this returns abc/view,
        // and only the first segment, abc, is kept as the id.
        String str = matcher.extractPathWithinPattern(pathPattern, path);
        if (StringUtils.isNotEmpty(str)) {
            String[] arr = str.split(pathSeparator);
            if (arr.length > 0) {
                return arr[0];
            }
        }

        return "";
    }


}
