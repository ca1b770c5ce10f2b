package com.zennolin.core.providers;

/** The translation backends that can be chosen. */
public enum ProviderType {
    /** Google translation without an API key. */
    GOOGLE_FREE,
    /** DeepL API. */
    DEEPL,
    /** Google Cloud Translation with an API key. */
    GOOGLE,
    /** LibreTranslate instance. */
    LIBRETRANSLATE
}
