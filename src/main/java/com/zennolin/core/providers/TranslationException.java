package com.zennolin.core.providers;

/** A translation that failed; the message says why and, where it can, what to do. */
public class TranslationException extends Exception {

    /**
     * Checked, so every caller must handle a failure. The message is meant to be shown to the
     * player.
     */
    public TranslationException(String message) {
        super(message);
    }

    public TranslationException(String message, Throwable cause) {
        super(message, cause);
    }
}
