/*
 * The shared path: translate asks the subclass's request for the HTTP call, sends it with the
 * caller's HttpClient, and turns three kinds of failure into TranslationException: no connection,
 * a non-2xx status or an error field in the body, and an answer that read cannot parse. The static
 * helpers build form bodies, let one system property redirect every host, decide when the source
 * counts as auto, and stop keyed services early when no key is set.
 */
package com.zennolin.core.providers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.StringJoiner;

/** What the providers share: send the request, turn a refusal into the service's message, read the answer. */
abstract class HttpProvider implements TranslationProvider {

    /**
     * The content type of the DeepL and Google form bodies.
     */
    static final String FORM = "application/x-www-form-urlencoded";

    /**
     * Read directly by subclasses; it is "" for the free Google provider.
     */
    final String apiKey;
    private final String name;

    HttpProvider(String name, String apiKey) {
        this.name = name;
        this.apiKey = apiKey;
    }

    abstract HttpRequest request(String text, String source, String target) throws TranslationException;

    abstract TranslationResult read(JsonElement answer);

    @Override
    public String name() {
        return name;
    }

    @Override
    public final TranslationResult translate(HttpClient http, String text, String source, String target)
            throws TranslationException {
        HttpResponse<String> response;
        try {
            response = http.send(request(text, source, target), HttpResponse.BodyHandlers.ofString());
        } catch (IOException | InterruptedException e) {
            throw new TranslationException(name + " can't be reached: " + e, e);
        }
        String body = response.body();
        // The error field is checked even on a 2xx status, so an answer that carries an error
        // fails. For example, status 400 with {"error":"target language not supported"} gives
        // "<name> answered 400: target language not supported".
        String error = errorOf(body);
        // Integer division keeps only the hundreds: 204 gives 2 and passes, 404 gives 4 and fails.
        if (response.statusCode() / 100 != 2 || error != null) {
            throw new TranslationException(name + " answered " + response.statusCode() + ": " + (error != null ? error : body.strip()));
        }
        try {
            // A missing field or a wrong shape in read throws a RuntimeException, which is wrapped
            // here with the provider's name.
            return read(JsonParser.parseString(body));
        } catch (RuntimeException e) {
            throw new TranslationException(name + "'s answer can't be read: " + e, e);
        }
    }

    /** The service's {@code error} (text, or an object's {@code message}) or {@code message}. */
    private static String errorOf(String body) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            JsonElement e = o.has("error") ? o.get("error") : o.get("message");
            // {"error":{"message":"bad"}} gives "bad", and {"message":"bad"} gives "bad". If there
            // is neither key, or the body is not an object (as with the free Google array), an
            // exception is caught and the result is null.
            return e.isJsonObject() ? e.getAsJsonObject().get("message").getAsString() : e.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String lower(JsonElement language) {
        // A missing field gives null, and a code such as "ES" becomes "es".
        return language == null ? null : language.getAsString().toLowerCase(Locale.ROOT);
    }

    /** {@code base}, or the {@code zennolin.endpoint} system property when it is set. */
    static String endpoint(String base) {
        // The tests set this so that every provider that calls it goes to one local service.
        // LibreTranslate does not call it.
        return System.getProperty("zennolin.endpoint", base);
    }

    static boolean auto(String source) {
        // Null, blank, or "auto" in any case all mean the service should detect the language.
        return source == null || source.isBlank() || source.equalsIgnoreCase("auto");
    }

    void requireKey(String provider) throws TranslationException {
        if (apiKey.isBlank()) {
            throw new TranslationException("No " + name + " API key: set it with /translate key " + provider + " <key>");
        }
    }

    /** URL-encoded {@code name=value} pairs, leaving out those whose value is null. */
    static String form(String... pairs) {
        StringJoiner out = new StringJoiner("&");
        // Pairs are read two at a time, so an odd count throws. For example form("a","x
        // y","b",null) gives "a=x+y".
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) out.add(pairs[i] + "=" + URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    static HttpRequest post(String url, String body, String... headers) {
        // headers takes alternating names and values, so they must come in pairs.
        return HttpRequest.newBuilder(URI.create(url)).headers(headers).POST(HttpRequest.BodyPublishers.ofString(body)).build();
    }
}
