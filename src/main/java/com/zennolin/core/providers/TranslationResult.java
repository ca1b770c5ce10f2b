package com.zennolin.core.providers;

/** Result of a single translation. */
public record TranslationResult(String translatedText, String detectedSourceLanguage) {}
