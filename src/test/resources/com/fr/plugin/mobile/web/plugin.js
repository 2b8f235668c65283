window.testPluginServlet = "${fineServletURL}";
