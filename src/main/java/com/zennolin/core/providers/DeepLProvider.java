/*
 * Sends a form POST with the key in the Authorization header, choosing the host by the key's
 * suffix, and reads the first translation with its detected language in lower case.
 */
package com.zennolin.core.providers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.http.HttpRequest;
import java.util.Locale;

/** DeepL API; a key ending in {@code :fx} is a DeepL API Free key. */
public final class DeepLProvider extends HttpProvider {

    public DeepLProvider(String apiKey) {
        super("DeepL", apiKey);
    }

    @Override
    HttpRequest request(String text, String source, String target) throws TranslationException {
        requireKey("deepl");
        // For example "abc:fx" goes to api-free, and any other key goes to api. A set
        // zennolin.endpoint replaces either host.
        String base = apiKey.endsWith(":fx") ? "https://api-free.deepl.com" : "https://api.deepl.com";
        // Codes are upper-cased, so "de" becomes "DE". An auto source gives null, which form
        // leaves out, so DeepL detects the language itself.
        return post(endpoint(base) + "/v2/translate", form("text", text, "target_lang", target.toUpperCase(Locale.ROOT),
                "source_lang", auto(source) ? null : source.toUpperCase(Locale.ROOT)),
                "Content-Type", FORM, "Authorization", "DeepL-Auth-Key " + apiKey);
    }

    @Override
    TranslationResult read(JsonElement answer) {
        // One text is sent, so only the first translation is read.
        JsonObject t = answer.getAsJsonObject().getAsJsonArray("translations").get(0).getAsJsonObject();
        return new TranslationResult(t.get("text").getAsString(), lower(t.get("detected_source_language")));
    }
}
