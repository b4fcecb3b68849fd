/*
 * Starts an embedded Jetty server on a free localhost port and mounts ReqGenarator at the first
 * URL pattern of its own @WebServlet annotation. It then sends a GET and a POST and checks that
 * each returns 200, an XML content type and the same three ID elements in order. The server is
 * stopped in a finally block.
 */
package com.miverex.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.annotation.WebServlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;
import org.w3c.dom.NodeList;

public class ReqGenaratorTest {

    @Test
    public void getAndPostAnswerTheRequirementsDocument() throws Exception {
        // Only the first declared pattern is used, so the test follows the servlet's own mapping.
        String path = ReqGenarator.class.getAnnotation(WebServlet.class).urlPatterns()[0];
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        // Port 0 lets the system pick a free port, so the real port is read later with
        // getLocalPort.
        connector.setPort(0);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(ReqGenarator.class, path);
        server.setHandler(context);
        server.start();
        try {
            URL url = new URL("http://localhost:" + connector.getLocalPort() + path);
            for (String method : new String[] {"GET", "POST"}) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(method);
                assertEquals(method, 200, connection.getResponseCode());
                // A prefix check still passes when a charset parameter follows the media type.
                assertTrue(connection.getContentType(), connection.getContentType().startsWith("application/xml"));
                try (InputStream body = connection.getInputStream()) {
                    NodeList ids = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(body)
                            .getElementsByTagName("ID");
                    // getElementsByTagName lists elements in document order, so these index checks
                    // also test ordering.
                    assertEquals(3, ids.getLength());
                    assertEquals("REQ-85511", ids.item(0).getTextContent());
                    assertEquals("REQ-41340", ids.item(1).getTextContent());
                    assertEquals("REQ-38010", ids.item(2).getTextContent());
                }
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
