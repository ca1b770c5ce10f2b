/*
 * Sends a form POST with the key in the URL query, leaves the source out when it is auto, and
 * reads data.translations[0].
 */
package com.zennolin.core.providers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.http.HttpRequest;

/** Google Cloud Translation (v2) with an API key. */
public final class GoogleProvider extends HttpProvider {

    public GoogleProvider(String apiKey) {
        super("Google Cloud", apiKey);
    }

    @Override
    HttpRequest request(String text, String source, String target) throws TranslationException {
        requireKey("google");
        // The key is URL-encoded through form, just as the body fields are.
        return post(endpoint("https://translation.googleapis.com") + "/language/translate/v2?" + form("key", apiKey),
                form("q", text, "target", target, "format", "text", "source", auto(source) ? null : source),
                "Content-Type", FORM);
    }

    @Override
    TranslationResult read(JsonElement answer) {
        JsonObject t = answer.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("translations").get(0)
                .getAsJsonObject();
        // When the source is given there is no detectedSourceLanguage, and lower turns the missing
        // field into null.
        return new TranslationResult(t.get("translatedText").getAsString(), lower(t.get("detectedSourceLanguage")));
    }
}
