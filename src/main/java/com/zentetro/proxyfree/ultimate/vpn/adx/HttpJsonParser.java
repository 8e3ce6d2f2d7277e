package com.zentetro.proxyfree.ultimate.vpn.adx;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Fetches a JSON object over HTTP; params go in the query of a GET and in the form body otherwise.
 */
public class HttpJsonParser {

    /**
     * Returns the parsed answer, or null when the request fails, the server answers an error or
     * the body is not a JSON object.
     */
    public JSONObject makeHttpRequest(String url, String method, Map<String, String> params) {
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Pairs are joined with '&' in the map's iteration order, e.g. {a=1, b=x y}
                    // gives a=1&b=x+y.
                    if (query.length() > 0) {
                        query.append('&');
                    }
                    // A null key or value throws here, and the method answers null.
                    query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            }
            // Only an exact upper-case "GET" puts params in the query; any other method string
            // sends them as the body.
            if ("GET".equals(method) && query.length() > 0) {
                url += "?" + query;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (!"GET".equals(method)) {
                connection.setDoOutput(true);
                // Writing the body sends the request; with no params an empty body still goes out.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
            StringBuilder body = new StringBuilder();
            // getInputStream throws on an error status, so error answers end in the catch and
            // return null.
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Line breaks are normalised to '\n', which JSON parsing skips as whitespace.
                    body.append(line).append('\n');
                }
            } finally {
                connection.disconnect();
            }
            // An empty body or a top-level JSON array throws JSONException, so null is returned.
            return new JSONObject(body.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
