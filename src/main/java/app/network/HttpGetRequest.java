/*
 * Sends one HTTPS GET: execute merges the query map into the URL, adds the headers collected by
 * addHeader, reads the whole body as UTF-8 and returns it with the status code. Headers are only
 * sent when execute runs, and the stream and connection are released on success and on failure.
 */
package app.network;

import app.common.Bootstrap;
import app.logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    /**
     * Kept by reference and must be non-null, since buildQueryString calls entrySet on it.
     */
    private final Map queryParams;

    private final String url;

    private final Map headers;

    public HttpGetRequest(String url, Map queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.headers = new HashMap();
    }

    /**
     * Keys go in unencoded and values are form-encoded in UTF-8, with a null value giving an empty
     * one; pairs are joined by '&' in map order, so {q: "a b"} gives "q=a+b".
     */
    private String buildQueryString(Map map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry first = (Map.Entry) it.next();
        sb.append((String) first.getKey());
        sb.append('=');
        sb.append(first.getValue() != null ? URLEncoder.encode((String) first.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            sb.append('&');
            sb.append((String) entry.getKey());
            sb.append('=');
            sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    private String buildUrl(String url, Map params) throws UnsupportedEncodingException {
        String query = buildQueryString(params);
        if (query.isEmpty()) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?" + query;
        }
        if (!url.endsWith("&")) {
            query = "&" + query;
        }
        return url + query;
    }

    /**
     * The reader is left open; execute closes the underlying stream.
     */
    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[8192];
        StringBuilder sb = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(buffer);
            if (read == -1) {
                return sb.toString();
            }
            sb.append(buffer, 0, read);
        }
    }

    public HttpResponse execute() throws IOException {
        Bootstrap.ensureInitialized();
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String requestUrl = buildUrl(this.url, this.queryParams);
            Logger.getInstance().info("GET Request URL: " + requestUrl);
            // The cast requires an https URL.
            connection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For a status of 400 or above this call throws, so the catch path runs and no
            // HttpResponse is built.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        connection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    /**
     * Returns this for chaining; a repeated name replaces the earlier value.
     */
    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }
}
