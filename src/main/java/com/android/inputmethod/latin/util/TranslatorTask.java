/*
 * Fetches a translation of one text with a single HTTP GET and returns it as a string. The call
 * method builds the query from the two language codes and the encoded text, reads the whole reply,
 * parses it as JSON and joins the translated segments. The callback is only held here, and
 * TaskRunner reads it to drive the progress bar and deliver the result.
 */
package com.android.inputmethod.latin.util;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/**
 * Translates text with one request to the translation service. The service address is the system
 * property translator.url, by default the public service.
 */
public class TranslatorTask implements Callable<String> {

    public interface iOnDataFetched {
        void showProgressBar();

        void hideProgressBar();

        void setDataInPageWithResult(Object result);
    }

    private static final String DEFAULT_URL = "https://translate.googleapis.com/translate_a/single";
    /**
     * Used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 5000;

    private final String text;
    private final String sourceLanguage;
    private final String targetLanguage;
    final iOnDataFetched callback;

    public TranslatorTask(String text, String sourceLanguage, String targetLanguage, iOnDataFetched callback) {
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.callback = callback;
    }

    @Override
    public String call() throws Exception {
        String base = System.getProperty("translator.url", DEFAULT_URL);
        URL url = new URL(base + "?client=gtx&sl=" + sourceLanguage + "&tl=" + targetLanguage
                + "&dt=t&q=" + URLEncoder.encode(text, "UTF-8"));
        // openConnection does no network work yet. The request is made when the input stream is
        // requested below.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getInputStream throws for an error status, so a failed request reaches the caller as
            // an exception.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            // Reply: [[["translated","source",...],...],...]; the segments are joined in order.
            JSONArray segments = new JSONArray(out.toString("UTF-8")).getJSONArray(0);
            StringBuilder result = new StringBuilder();
            // For example, the segments [["Hola ","Hello "],["mundo","world"]] give "Hola mundo".
            for (int i = 0; i < segments.length(); i++) {
                result.append(segments.getJSONArray(i).getString(0));
            }
            return result.toString();
        } finally {
            connection.disconnect();
        }
    }
}
