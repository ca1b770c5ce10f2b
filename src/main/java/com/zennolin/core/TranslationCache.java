/*
 * Keeps a bounded least-recently-used map from a combined source, target and text key to the
 * translated text. Its capacity is the larger of 16 and the requested size.
 */
package com.zennolin.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Thread-safe LRU memo keyed by source, target and text. */
public final class TranslationCache {

    private final Map<String, String> map;

    public TranslationCache(int maxEntries) {
        // Small or negative requests are raised to the floor, so 5 gives a capacity of 16.
        int cap = Math.max(16, maxEntries);
        // With access order set to true, every get moves the entry to the newest position and
        // changes the map, so reads need the synchronized wrapper as much as writes do.
        this.map = Collections.synchronizedMap(new LinkedHashMap<String, String>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
                return size() > cap;
            }
        });
    }

    private static String key(String source, String target, String text) {
        return source + "->" + target + ":" + text;
    }

    public String get(String source, String target, String text) {
        return map.get(key(source, target, text));
    }

    public void put(String source, String target, String text, String translated) {
        map.put(key(source, target, text), translated);
    }

    public void clear() {
        map.clear();
    }
}
