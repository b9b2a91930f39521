/*
 * Stand-in for the exam API server that the data SDK calls, which can't be reached from here. It
 * serves /exam/catalog and /exam/query on loopback from a question-bank file shaped as
 * {SUBJECT: [{"id": .., "catalog": .., "questions": [{QUESTION FIELDS}, ..]}, ..], ..}.
 */
package examapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamApiServer {

    private final JSONObject bank;

    private ExamApiServer(JSONObject bank) {
        this.bank = bank;
    }

    /** Starts the server on a free loopback port and returns its base URL. */
    public static String start(String bankFile) throws IOException, JSONException {
        ExamApiServer api = new ExamApiServer(new JSONObject(new String(
                Files.readAllBytes(Paths.get(bankFile)), StandardCharsets.UTF_8)));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/exam/catalog", api::answer);
        server.createContext("/exam/query", api::answer);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private JSONObject catalogs() throws JSONException {
        JSONObject result = new JSONObject();
        for (Iterator<String> subjects = bank.keys(); subjects.hasNext(); ) {
            String subject = subjects.next();
            JSONArray catalogs = bank.getJSONArray(subject);
            JSONArray list = new JSONArray();
            for (int i = 0; i < catalogs.length(); i++) {
                JSONObject catalog = catalogs.getJSONObject(i);
                list.put(new JSONObject().put("id", catalog.getString("id"))
                        .put("catalog", catalog.getString("catalog")));
            }
            result.put(subject, list);
        }
        return result;
    }

    /** Page pn (counted from 0) of rn questions of catalog catalog_id; empty past the end. */
    private JSONObject query(Map<String, String> params) throws JSONException {
        String catalogId = params.get("catalog_id");
        int first = Integer.parseInt(params.get("pn")) * Integer.parseInt(params.get("rn"));
        int end = first + Integer.parseInt(params.get("rn"));
        JSONArray data = new JSONArray();
        for (Iterator<String> subjects = bank.keys(); subjects.hasNext(); ) {
            String subject = subjects.next();
            JSONArray catalogs = bank.getJSONArray(subject);
            for (int i = 0; i < catalogs.length(); i++) {
                JSONObject catalog = catalogs.getJSONObject(i);
                if (!catalog.getString("id").equals(catalogId)) {
                    continue;
                }
                JSONArray questions = catalog.getJSONArray("questions");
                for (int q = first; q < Math.min(end, questions.length()); q++) {
                    data.put(new JSONObject(questions.getJSONObject(q).toString())
                            .put("subjectName", subject));
                }
            }
        }
        return new JSONObject().put("data", data);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            JSONObject result = exchange.getRequestURI().getPath().equals("/exam/catalog")
                    ? catalogs() : query(parameters(exchange.getRequestURI().getRawQuery()));
            byte[] body = new JSONObject().put("error_code", 0).put("reason", "success")
                    .put("result", result).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Map<String, String> parameters(String query) {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
        }
        return params;
    }

}
