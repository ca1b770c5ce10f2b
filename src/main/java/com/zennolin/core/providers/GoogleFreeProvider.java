/*
 * Sends a GET with everything in the query string and no key, then joins the translated parts of
 * the answer.
 */
package com.zennolin.core.providers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.net.URI;
import java.net.http.HttpRequest;

/** Google translation through the free web endpoint, no key needed. */
public final class GoogleFreeProvider extends HttpProvider {

    public GoogleFreeProvider() {
        // The key is empty and request never calls requireKey.
        super("Google (free)", "");
    }

    @Override
    HttpRequest request(String text, String source, String target) {
        // The source is sent as "auto" rather than left out.
        return HttpRequest.newBuilder(URI.create(endpoint("https://translate.googleapis.com") + "/translate_a/single?"
                + form("client", "gtx", "sl", auto(source) ? "auto" : source, "tl", target, "dt", "t", "q", text))).build();
    }

    /** The answer is {@code [[[part, …], …], _, detected, …]}. */
    @Override
    TranslationResult read(JsonElement answer) {
        JsonArray root = answer.getAsJsonArray();
        StringBuilder text = new StringBuilder();
        // The first element of each part is its translated text; they are joined in order.
        root.get(0).getAsJsonArray().forEach(part -> text.append(part.getAsJsonArray().get(0).getAsString()));
        // Index 2 holds the detected language.
        return new TranslationResult(text.toString(), lower(root.get(2)));
    }
}
