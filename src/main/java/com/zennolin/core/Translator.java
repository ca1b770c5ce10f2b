/*
 * Runs translations on a pool of two daemon threads and caches each result under a key built from
 * source, target and text. The provider is built lazily from the shared config and rebuilt on the
 * next request after its provider type, keys or URL change. rebuildCache replaces the cache with
 * one sized from the current config, while clearCache empties the cache already in use. shutdown
 * interrupts the workers, and tasks still waiting in the queue do not run.
 */
package com.zennolin.core;

import com.zennolin.config.TranslateConfig;
import com.zennolin.core.providers.DeepLProvider;
import com.zennolin.core.providers.GoogleFreeProvider;
import com.zennolin.core.providers.GoogleProvider;
import com.zennolin.core.providers.LibreTranslateProvider;
import com.zennolin.core.providers.TranslationProvider;
import com.zennolin.core.providers.TranslationResult;

import java.net.http.HttpClient;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Facade over the active translation provider. Owns the fixed-size worker pool and the LRU cache,
 * and builds the provider from config. Callers receive CompletableFutures.
 */
public final class Translator {

    private final TranslateConfig config;
    private final HttpClient http;
    private final ExecutorService executor;
    /**
     * This is volatile so a worker thread sees the new instance after rebuildCache swaps it in.
     */
    private volatile TranslationCache cache;
    private volatile TranslationProvider provider;
    /**
     * The empty signature never matches a real one, and provider starts out null, so the first
     * call always builds a provider.
     */
    private volatile String providerSignature = "";

    public Translator(TranslateConfig config) {
        this.config = config;
        this.cache = new TranslationCache(config.cacheSize);
        this.http = HttpClient.newBuilder()
                .connectTimeout(Duration.ofSeconds(10))
                .build();
        AtomicInteger n = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "ZennoLin-Worker-" + n.incrementAndGet());
            // Daemon threads keep an idle pool from holding the JVM open at exit.
            t.setDaemon(true);
            return t;
        };
        this.executor = Executors.newFixedThreadPool(2, factory);
    }

    public TranslateConfig config() {
        return config;
    }

    /** Translate {@code text} from source to target on the worker pool, using the cache when possible. */
    public CompletableFuture<TranslationResult> translateAsync(String text, String source, String target) {
        String sourceNorm = norm(source);
        // Only the source is normalized for the lookup; the target is used as given, so "FR" and
        // "fr" use separate cache entries.
        String cached = cache.get(sourceNorm, target, text);
        if (cached != null) {
            // A cache hit completes at once on the caller's thread and reports the normalized
            // source, not a detected one.
            return CompletableFuture.completedFuture(new TranslationResult(cached, sourceNorm));
        }
        return CompletableFuture.supplyAsync(() -> {
            try {
                TranslationResult result = currentProvider().translate(http, text, source, target);
                String detected = result.detectedSourceLanguage() != null
                        ? result.detectedSourceLanguage() : sourceNorm;
                // Storing under both keys means a repeat of the same request and a later request
                // naming the detected language both hit the cache; for example, a null source
                // becomes "auto" and detects "de", which stores "de->fr:text" and "auto->fr:text".
                cache.put(detected, target, text, result.translatedText());
                cache.put(sourceNorm, target, text, result.translatedText());
                return result;
            } catch (Exception e) {
                // Wrapping in CompletionException lets the future complete exceptionally with the
                // original exception as its cause.
                throw new CompletionException(e);
            }
        }, executor);
    }

    /** Build (or reuse) the provider for the current config; rebuilt if credentials/provider change. */
    private TranslationProvider currentProvider() {
        // The signature covers every config field that the provider constructors read, so changing
        // any of them rebuilds the provider.
        String sig = config.provider + "|" + config.deeplApiKey + "|" + config.googleApiKey
                + "|" + config.libreTranslateUrl + "|" + config.libreTranslateApiKey;
        TranslationProvider p = provider;
        if (p == null || !sig.equals(providerSignature)) {
            // The switch covers every ProviderType constant, so it needs no default branch.
            p = switch (config.provider) {
                case GOOGLE_FREE -> new GoogleFreeProvider();
                case DEEPL -> new DeepLProvider(config.deeplApiKey);
                case GOOGLE -> new GoogleProvider(config.googleApiKey);
                case LIBRETRANSLATE -> new LibreTranslateProvider(
                        config.libreTranslateUrl, config.libreTranslateApiKey);
            };
            provider = p;
            providerSignature = sig;
        }
        return p;
    }

    public void rebuildCache() {
        this.cache = new TranslationCache(config.cacheSize);
    }

    public void clearCache() {
        cache.clear();
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private static String norm(String lang) {
        // A null or blank source becomes "auto"; any other value is only lower-cased.
        return (lang == null || lang.isBlank()) ? "auto" : lang.toLowerCase();
    }
}
