// Stand-in for Google Translate, DeepL and LibreTranslate (not reachable here): translates word by word.
package translationservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

public final class TranslationService {
    private static final Pattern WORD = Pattern.compile("\\p{L}+");
    private static final List<String> LANGUAGES = List.of("en", "es", "ru", "de", "fr");
    /**
     * Ten fixed rows, one column per LANGUAGES entry; a real service translates whole sentences,
     * while here each run of letters is looked up alone and unknown ones pass through unchanged.
     */
    private static final String[][] WORDS = {
        {"hello", "hola", "привет", "hallo", "bonjour"}, {"friend", "amigo", "друг", "freund", "ami"},
        {"game", "juego", "игра", "spiel", "jeu"}, {"good", "bueno", "хорошо", "gut", "bon"},
        {"thanks", "gracias", "спасибо", "danke", "merci"}, {"yes", "sí", "да", "ja", "oui"},
        {"no", "no", "нет", "nein", "non"}, {"where", "dónde", "где", "wo", "où"},
        {"house", "casa", "дом", "haus", "maison"}, {"world", "mundo", "мир", "welt", "monde"},
    };

    private TranslationService() {}

    public static void main(String[] args) throws IOException {
        System.out.println("Translation service on " + start(args.length > 0 ? Integer.parseInt(args[0]) : 5000));
    }

    /** Starts the server on {@code port} (0: a free one); returns its address. */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve(server, "/translate_a/single", "sl tl q", (t, d) -> t == null ? d : Arrays.asList(List.of(List.of(t)), null, d));
        serve(server, "/v2/translate", "source_lang target_lang text", (t, d) -> t == null ? Map.of("message", d)
                : Map.of("translations", List.of(Map.of("detected_source_language", d.toUpperCase(), "text", t))));
        serve(server, "/language/translate/v2", "source target q", (t, d) -> t == null ? Map.of("error", Map.of("message", d))
                : Map.of("data", Map.of("translations", List.of(Map.of("translatedText", t, "detectedSourceLanguage", d)))));
        serve(server, "/translate", "source target q", (t, d) -> t == null ? Map.of("error", d)
                : Map.of("translatedText", t, "detectedLanguage", Map.of("language", d)));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers {@code reply(translation, detected)}, or 400 {@code reply(null, error)} for another target. */
    @SuppressWarnings("unchecked")
    private static void serve(HttpServer server, String path, String fields, BiFunction<String, String, Object> reply) {
        String[] name = fields.split(" "); // source, target, text
        // No API key or Authorization header is checked, unlike DeepL and Google Cloud
        // Translation.
        server.createContext(path, x -> {
            String body = new String(x.getRequestBody().readAllBytes(), "UTF-8");
            Map<String, String> in = form(x.getRequestURI().getRawQuery() + "&" + (body.startsWith("{") ? "" : body));
            if (body.startsWith("{")) in.putAll(new Gson().fromJson(body, Map.class));
            String text = in.getOrDefault(name[2], "");
            String source = in.getOrDefault(name[0], "auto").toLowerCase();
            int to = LANGUAGES.indexOf(in.getOrDefault(name[1], "").toLowerCase().split("-")[0]);
            // Detection only counts table words per language and keeps the first on a tie: "no
            // gracias" scores en 1 and es 2, so es; "no" alone ties en with es and gives en.
            int f = !source.equals("auto") ? LANGUAGES.indexOf(source) // else the most table words; en when none
                    : IntStream.range(0, WORDS[0].length).boxed().max(Comparator.comparingLong(i -> hits(text, i))).get();
            Object out = to < 0 ? reply.apply(null, "target language not supported: " + in.get(name[1]))
                    : reply.apply(WORD.matcher(text).replaceAll(m -> Arrays.stream(WORDS).filter(r -> f >= 0
                            && r[f].equalsIgnoreCase(m.group())).map(r -> r[to]).findFirst().orElse(m.group())),
                            f < 0 ? source : LANGUAGES.get(f));
            byte[] bytes = (out instanceof String s ? s : new Gson().toJson(out)).getBytes("UTF-8");
            x.sendResponseHeaders(to < 0 ? 400 : 200, bytes.length);
            x.getResponseBody().write(bytes);
            x.close();
        });
    }

    private static long hits(String text, int index) {
        return WORD.matcher(text).results().filter(m -> Arrays.stream(WORDS).anyMatch(r -> r[index].equalsIgnoreCase(m.group()))).count();
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.putIfAbsent(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
        }
        return fields;
    }
}
