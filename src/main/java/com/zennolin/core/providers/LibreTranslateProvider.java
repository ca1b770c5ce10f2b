/*
 * Posts a JSON body to the server URL from the config instead of to a fixed host. It sends the key
 * only when it is not blank, and reads the translated text and any detected language.
 */
package com.zennolin.core.providers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.http.HttpRequest;

/** A LibreTranslate server; the key is only sent when one is set. */
public final class LibreTranslateProvider extends HttpProvider {

    private final String url;

    public LibreTranslateProvider(String url, String apiKey) {
        super("LibreTranslate", apiKey);
        this.url = url.replaceAll("/+$", "");
    }

    @Override
    HttpRequest request(String text, String source, String target) {
        JsonObject body = new JsonObject();
        body.addProperty("q", text);
        body.addProperty("source", auto(source) ? "auto" : source);
        body.addProperty("target", target);
        // A blank key is left out of the body rather than sent empty.
        if (!apiKey.isBlank()) body.addProperty("api_key", apiKey);
        return post(url + "/translate", body.toString(), "Content-Type", "application/json");
    }

    @Override
    TranslationResult read(JsonElement answer) {
        JsonObject o = answer.getAsJsonObject();
        // This is absent when a source language was given, and the detected language is then null.
        JsonObject detected = o.getAsJsonObject("detectedLanguage");
        return new TranslationResult(o.get("translatedText").getAsString(), lower(detected == null ? null : detected.get("language")));
    }
}
