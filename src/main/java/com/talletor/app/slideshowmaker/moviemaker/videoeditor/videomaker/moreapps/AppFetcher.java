/*
 * Blocking one-shot HTTP GET that reads the whole response into memory through an 8 KB buffer,
 * decodes it as UTF-8 and parses it as one JSON object. Any IOException gives null, including the
 * one getInputStream throws for an HTTP error status, and so does a JSONException. Once opened,
 * the connection is disconnected in every case.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.moreapps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON object over HTTP. Runs on the caller's thread, so callers use a worker thread.
 */
public class AppFetcher {

    /**
     * Returns the parsed body of url, or null when the request or the parse fails.
     */
    public JSONObject fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
