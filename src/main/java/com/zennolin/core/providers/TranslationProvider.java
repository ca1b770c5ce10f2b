package com.zennolin.core.providers;

import java.net.http.HttpClient;

/** A backend capable of translating text. Implementations must be thread-safe. */
public interface TranslationProvider {

    /**
     * Translate {@code text} from {@code source} to {@code target}.
     *
     * @param source language or "auto"
     * @return translated text plus the detected source language
     * @throws TranslationException when the translation fails
     */
    TranslationResult translate(HttpClient http, String text, String source, String target)
            throws TranslationException;

    /** Human-readable provider name. */
    String name();
}
