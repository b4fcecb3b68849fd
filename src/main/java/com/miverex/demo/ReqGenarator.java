/*
 * Serves one fixed XML document, listing three requirement records, to every GET or POST sent to
 * the mapped path. Both handlers pass straight to one shared routine. The request is never read,
 * so parameters, headers and body have no effect on the output.
 */
package com.miverex.demo;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The container maps only the exact path /ReqGenarator under the application context to this
 * servlet.
 */
@WebServlet(name = "ReqGenarator", urlPatterns = "/ReqGenarator")
public class ReqGenarator extends HttpServlet {

    /**
     * The whole reply is built once from literal pieces, so every response carries the same bytes.
     * Each Requirement holds ID, NAME, regionName, campusName, assetName and modifyDate; two of
     * the three records carry NA for the date.
     */
    private final static String responseMsg =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<Requirements>\n" +
                    "    <Requirement>\n" +
                    "        <ID>REQ-85511</ID>\n" +
                    "        <NAME>Fire Alarm: Initiation Non-Compliant</NAME>\n" +
                    "        <regionName>DEMO_State and Local Government</regionName>\n" +
                    "        <campusName>SL Green Campus</campusName>\n" +
                    "        <assetName>~Admin/Computer Building C</assetName>\n" +
                    "        <modifyDate>27-APR-12</modifyDate>\n" +
                    "    </Requirement>\n" +
                    "    <Requirement>\n" +
                    "        <ID>REQ-41340</ID>\n" +
                    "        <NAME>Fire Alarm: Initiation Non-Compliant</NAME>\n" +
                    "        <regionName>DEMO_State and Local Government</regionName>\n" +
                    "        <campusName>SL Green Campus</campusName>\n" +
                    "        <assetName>Admin/Computer Building C</assetName>\n" +
                    "        <modifyDate>NA</modifyDate>\n" +
                    "    </Requirement>\n" +
                    "    <Requirement>\n" +
                    "        <ID>REQ-38010</ID>\n" +
                    "        <NAME>Fire Alarm: Initiation Non-Compliant</NAME>\n" +
                    "        <regionName>DEMO_Corporate Europe</regionName>\n" +
                    "        <campusName>Europe Green Campus</campusName>\n" +
                    "        <assetName>Admin/Computer Building C</assetName>\n" +
                    "        <modifyDate>NA</modifyDate>\n" +
                    "    </Requirement>\n" +
                    "</Requirements>";

    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The content type must be set before getWriter is called, because the writer's encoding
        // is fixed when it is obtained.
        response.setContentType("application/xml");
        PrintWriter out = response.getWriter();
        try {
            out.write(responseMsg);
        } finally {
            // Closing in finally flushes and ends the response even if the write throws.
            out.close();
        }
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST give identical output because both delegate here.
        processRequest(request, response);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    public String getServletInfo() {
        // A constant string that does not depend on the request or any state.
        return "Short description";
    }
}
