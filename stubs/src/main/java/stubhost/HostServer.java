// Stands in for the report server host: loads plugin.xml, makes its providers and serves them through Jetty.
package stubhost;

import com.fr.decision.authority.data.User;
import com.fr.decision.fun.HttpHandler;
import com.fr.decision.fun.impl.AbstractControllerRegisterProvider;
import com.fr.decision.fun.impl.AbstractHttpHandlerProvider;
import com.fr.decision.fun.impl.AbstractRequestPreHandleProvider;
import com.fr.decision.fun.impl.AbstractURLAliasProvider;
import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.decision.webservice.v10.user.UserService;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.manage.PluginManager;
import com.fr.schedule.feature.service.v10.ScheduleTaskService;
import com.fr.third.springframework.util.AntPathMatcher;
import com.fr.third.springframework.web.bind.annotation.RequestMapping;
import com.fr.third.springframework.web.bind.annotation.RequestMethod;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

public class HostServer extends HttpServlet {

    private final List<AbstractRequestPreHandleProvider> preHandlers = new ArrayList<AbstractRequestPreHandleProvider>();
    private final List<Object> controllers = new ArrayList<Object>();
    private final List<URLAlias> aliases = new ArrayList<URLAlias>();
    private final List<HttpHandler> handlers = new ArrayList<HttpHandler>();
    private final AntPathMatcher matcher = new AntPathMatcher();

    public HostServer(File pluginXml) throws Exception {
        Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pluginXml).getDocumentElement();
        PluginContext context = new PluginContext(plugin.getElementsByTagName("version").item(0).getTextContent().trim());
        for (Object provider : providers(plugin, "ControllerRegisterProvider", context)) {
            for (Class<?> type : ((AbstractControllerRegisterProvider) provider).getControllers()) {
                controllers.add(type.newInstance());
            }
        }
        for (Object provider : providers(plugin, "HttpHandlerProvider", context)) {
            handlers.addAll(Arrays.asList(((AbstractHttpHandlerProvider) provider).registerHandlers()));
        }
        for (Object provider : providers(plugin, "URLAliasProvider", context)) {
            aliases.addAll(Arrays.asList(((AbstractURLAliasProvider) provider).registerAlias()));
        }
        for (Object provider : providers(plugin, "RequestPreHandleProvider", context)) {
            preHandlers.add((AbstractRequestPreHandleProvider) provider);
        }
    }

    private static List<Object> providers(Element plugin, String extension, PluginContext context) throws Exception {
        List<Object> providers = new ArrayList<Object>();
        NodeList nodes = plugin.getElementsByTagName(extension);
        for (int i = 0; i < nodes.getLength(); i++) {
            Object provider = Class.forName(((Element) nodes.item(i)).getAttribute("class")).newInstance();
            PluginManager.addContext(provider.getClass().getClassLoader(), context);
            providers.add(provider);
        }
        return providers;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        try {
            for (AbstractRequestPreHandleProvider provider : preHandlers) {
                if (provider.accept(req) && !provider.preHandle(req, res)) {
                    return;
                }
            }
            String path = req.getPathInfo() == null ? "" : req.getPathInfo();
            for (Object controller : controllers) {
                for (Method method : controller.getClass().getMethods()) {
                    RequestMapping mapping = method.getAnnotation(RequestMapping.class);
                    if (mapping != null && matches(mapping, path, req.getMethod())) {
                        method.invoke(controller, req, res);
                        return;
                    }
                }
            }
            for (URLAlias alias : aliases) {
                for (HttpHandler handler : handlers) {
                    if (("/url" + alias.getAliasPath()).equals(path) && handler.getPath().equals(alias.getTargetPath())) {
                        handler.handle(req, res);
                        return;
                    }
                }
            }
            res.sendError(HttpServletResponse.SC_NOT_FOUND);
        } catch (InvocationTargetException e) {
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getCause().getMessage());
        } catch (Exception e) {
            res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
        }
    }

    private boolean matches(RequestMapping mapping, String path, String method) {
        if (mapping.method().length > 0 && !Arrays.asList(mapping.method()).contains(RequestMethod.valueOf(method))) {
            return false;
        }
        for (String pattern : mapping.value()) {
            if (matcher.match(pattern, path)) {
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        UserService.getInstance().addUser(new User("admin", true));
        ScheduleTaskService.getInstance().addTask("daily", "Daily sales.cpt");

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        connector.setPort(args.length > 0 ? Integer.parseInt(args[0]) : 8075);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/webroot");
        context.addServlet(new ServletHolder(new HostServer(new File("plugin.xml"))), "/decision/*");
        server.setHandler(context);
        server.start();
        server.join();
    }
}
