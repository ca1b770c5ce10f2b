/*
 * Maps language codes to English display names using a fixed table that is built once when the
 * class loads and kept in insertion order. Lookups first pass a code through base, which
 * lower-cases it and cuts it at the first dash, so a regional tag finds its plain entry. name
 * falls back to the JDK's locale names and then to the upper-cased input, and label joins that
 * name with the base code.
 */
package com.zennolin.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Registry of supported languages (ISO-639-1 / regional codes -> English name). */
public final class Languages {

    private Languages() {}

    /**
     * The map is unmodifiable and keeps insertion order, so codes() lists languages in the order
     * they are added below.
     */
    private static final Map<String, String> NAMES = buildNames();

    private static Map<String, String> buildNames() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("en", "English");
        m.put("es", "Spanish");
        m.put("ru", "Russian");
        m.put("de", "German");
        m.put("fr", "French");
        m.put("pt", "Portuguese");
        m.put("it", "Italian");
        m.put("nl", "Dutch");
        m.put("pl", "Polish");
        m.put("uk", "Ukrainian");
        m.put("tr", "Turkish");
        m.put("sv", "Swedish");
        m.put("no", "Norwegian");
        m.put("da", "Danish");
        m.put("fi", "Finnish");
        m.put("cs", "Czech");
        m.put("sk", "Slovak");
        m.put("ro", "Romanian");
        m.put("hu", "Hungarian");
        m.put("el", "Greek");
        m.put("bg", "Bulgarian");
        m.put("sr", "Serbian");
        m.put("hr", "Croatian");
        m.put("sl", "Slovenian");
        m.put("lt", "Lithuanian");
        m.put("lv", "Latvian");
        m.put("et", "Estonian");
        m.put("ja", "Japanese");
        m.put("zh", "Chinese");
        m.put("ko", "Korean");
        m.put("ar", "Arabic");
        m.put("he", "Hebrew");
        m.put("hi", "Hindi");
        m.put("bn", "Bengali");
        m.put("ur", "Urdu");
        m.put("fa", "Persian");
        m.put("th", "Thai");
        m.put("vi", "Vietnamese");
        m.put("id", "Indonesian");
        m.put("ms", "Malay");
        // Some keys have three letters (for example "fil" and "ceb"), and base returns them
        // unchanged when there is no dash.
        m.put("fil", "Filipino");
        m.put("ta", "Tamil");
        m.put("te", "Telugu");
        m.put("ml", "Malayalam");
        m.put("kn", "Kannada");
        m.put("mr", "Marathi");
        m.put("gu", "Gujarati");
        m.put("pa", "Punjabi");
        m.put("ka", "Georgian");
        m.put("hy", "Armenian");
        m.put("az", "Azerbaijani");
        m.put("kk", "Kazakh");
        m.put("uz", "Uzbek");
        m.put("mn", "Mongolian");
        m.put("ne", "Nepali");
        m.put("si", "Sinhala");
        m.put("km", "Khmer");
        m.put("lo", "Lao");
        m.put("my", "Burmese");
        m.put("ca", "Catalan");
        m.put("gl", "Galician");
        m.put("eu", "Basque");
        m.put("is", "Icelandic");
        m.put("ga", "Irish");
        m.put("cy", "Welsh");
        m.put("sq", "Albanian");
        m.put("mk", "Macedonian");
        m.put("bs", "Bosnian");
        m.put("af", "Afrikaans");
        m.put("sw", "Swahili");
        m.put("am", "Amharic");
        m.put("ha", "Hausa");
        m.put("yo", "Yoruba");
        m.put("ig", "Igbo");
        m.put("zu", "Zulu");
        m.put("xh", "Xhosa");
        m.put("so", "Somali");
        m.put("mg", "Malagasy");
        m.put("eo", "Esperanto");
        m.put("la", "Latin");
        m.put("be", "Belarusian");
        m.put("tg", "Tajik");
        m.put("ky", "Kyrgyz");
        m.put("tt", "Tatar");
        m.put("ps", "Pashto");
        m.put("ku", "Kurdish");
        m.put("sd", "Sindhi");
        m.put("jv", "Javanese");
        m.put("su", "Sundanese");
        m.put("ceb", "Cebuano");
        m.put("ht", "Haitian Creole");
        m.put("lb", "Luxembourgish");
        m.put("mt", "Maltese");
        m.put("yi", "Yiddish");
        return Collections.unmodifiableMap(m);
    }

    /** Every language code in the built-in list. */
    public static List<String> codes() {
        // The copy is an immutable list in table order, starting "en", "es", "ru"; callers cannot
        // change the registry through it.
        return List.copyOf(NAMES.keySet());
    }

    public static int count() {
        return NAMES.size();
    }

    public static boolean isSupported(String code) {
        // The null check must come first, because base calls toLowerCase on its argument; for
        // example "EN-gb" becomes "en" and returns true.
        return code != null && NAMES.containsKey(base(code));
    }

    /**
     * Human-readable English name for a language code. Prefers the built-in list but falls back to
     * the JDK's locale data, and finally to the upper-cased code.
     */
    public static String name(String code) {
        // Null or whitespace-only input is caught here before base is called, so it yields
        // "unknown" instead of an exception.
        if (code == null || code.isBlank()) return "unknown";
        String base = base(code);
        String known = NAMES.get(base);
        if (known != null) return known;
        // Fall back to the JDK locale table.
        String display = new Locale(base).getDisplayLanguage(Locale.ENGLISH);
        if (display == null || display.isBlank() || display.equalsIgnoreCase(base)) {
            // The whole original code is upper-cased here, not just its base, so "xx-YY" comes
            // back as "XX-YY".
            return code.toUpperCase(Locale.ROOT);
        }
        return display;
    }

    /** "Russian (ru)" style label. */
    public static String label(String code) {
        // For example, "ru-RU" gives "Russian (ru)"; a code outside the table uses whatever name()
        // falls back to.
        return name(code) + " (" + base(code) + ")";
    }

    /** Strip a region tag so "en-US" resolves to "en". */
    public static String base(String code) {
        String base = code.toLowerCase(Locale.ROOT);
        int dash = base.indexOf('-');
        // Only a dash after the first character splits the code, so "zh-Hant-TW" gives "zh" and
        // "-x" is returned whole; an underscore such as "en_US" is not split.
        return dash > 0 ? base.substring(0, dash) : base;
    }
}
