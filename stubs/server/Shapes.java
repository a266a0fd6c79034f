// Reply shapes for the stand-in server (StubServer), read at start from the app's own sources: ApiService.kt and the model classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Fills a reply payload so that every property the response class declares is present: strings "" ("0" for names ending like amount, count, type, status or flag),
 * numbers 0, booleans false, lists [] and nested classes as filled objects. Property names
 * are the JSON keys (the models have no @SerializedName).
 */
final class Shapes {

    private static final Pattern POST = Pattern.compile(
            "@POST\\(\"([^\"]+)\"\\)\\s*fun\\s+\\w+\\s*\\([\\s\\S]*?\\)\\s*:\\s*Observable<\\s*([\\w.]+)\\s*>");
    private static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*(?:<[^>]*>)?\\s*\\(");
    private static final Pattern ANY_CLASS = Pattern.compile("class\\s+(\\w+)");
    private static final Pattern RESPONSE = Pattern.compile(
            "class\\s+(\\w+)\\s*:\\s*(BaseResponse|BaseListResponse)\\s*<\\s*([\\w.]+)\\s*\\??\\s*>");
    private static final Pattern PROP = Pattern.compile("\\b(?:val|var)\\s+(\\w+)\\s*:\\s*([\\w.<>?, ]+?)\\s*(?=[=,)]|$)");
    private static final Pattern LIST = Pattern.compile("(?:List|ArrayList|MutableList|Array)\\s*<\\s*(.+?)\\s*>\\??");
    private static final Pattern NUMERIC_NAME = Pattern.compile(
            "(?i).*(amt|amount|money|balance|fee|price|rate|num|count|total|page|type|status|flag)$");

    private static final class Cls {
        final String file;
        final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        Cls(String file) { this.file = file; }
    }

    private final Map<String, List<String>> typesByPath = new HashMap<>();
    private final Map<String, List<Cls>> classes = new HashMap<>();
    private final Map<String, Set<String>> declared = new HashMap<>();
    private final Map<String, String[]> responses = new HashMap<>(); // name -> {file, payload type}

    /** appSrc: the app's package folder (…/com/elrazo/hkshanghutong); nothing is read when it is missing. */
    Shapes(Path appSrc) throws IOException {
        Path api = appSrc.resolve("model/remote/api/ApiService.kt");
        if (!Files.exists(api)) return;
        Matcher m = POST.matcher(strip(new String(Files.readAllBytes(api), StandardCharsets.UTF_8)));
        while (m.find()) {
            String type = m.group(2);
            typesByPath.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(type.substring(type.lastIndexOf('.') + 1));
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(appSrc)) {
            files = s.filter(p -> p.toString().endsWith(".kt") && p.toString().contains("/model/")).collect(java.util.stream.Collectors.toList());
        }
        for (Path f : files) read(f.toString(), strip(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)));
    }

    private static String strip(String src) {
        return src.replaceAll("(?s)/\\*.*?\\*/", " ").replaceAll("(?m)(^|[^:\"])//[^\\n]*", "$1");
    }

    private void read(String file, String src) {
        Set<String> names = declared.computeIfAbsent(file, k -> new HashSet<>());
        Matcher a = ANY_CLASS.matcher(src);
        while (a.find()) names.add(a.group(1));
        Matcher r = RESPONSE.matcher(src);
        while (r.find()) {
            String payload = r.group(2).equals("BaseListResponse") ? "BaseListResponse<" + r.group(3) + ">" : r.group(3);
            if (!r.group(3).startsWith("BaseListResponse.")) responses.put(r.group(1), new String[]{file, payload});
        }
        Matcher c = CLASS.matcher(src);
        while (c.find()) {
            int start = c.end(), depth = 1, i = start;
            while (i < src.length() && depth > 0) {
                char ch = src.charAt(i++);
                if (ch == '(') depth++;
                else if (ch == ')') depth--;
            }
            Cls cls = new Cls(file);
            Matcher p = PROP.matcher(src.substring(start, Math.max(start, i - 1)));
            while (p.find()) cls.fields.put(p.group(1), p.group(2).trim());
            classes.computeIfAbsent(c.group(1), k -> new ArrayList<>()).add(cls);
        }
    }

    private Cls resolve(String type, String file) {
        int dot = type.lastIndexOf('.');
        List<Cls> found = classes.get(type.substring(dot + 1));
        if (found == null) return null;
        for (Cls k : found) if (k.file.equals(file)) return k;
        if (dot > 0) {
            String outer = type.substring(type.lastIndexOf('.', dot - 1) + 1, dot);
            for (Cls k : found) if (declared.get(k.file).contains(outer)) return k;
        }
        return found.get(0);
    }

    /** True when the app's ApiService declares this path. */
    boolean knows(String path) {
        return typesByPath.containsKey(path);
    }

    /** The payload ("data") for a reply on this path: given values kept, every declared property filled. */
    JsonObject payload(String path, JsonObject given) {
        JsonObject out = given == null ? new JsonObject() : given;
        for (String type : typesByPath.getOrDefault(path, new ArrayList<>())) {
            String[] resp = responses.get(type);
            if (resp == null) continue;
            Matcher list = Pattern.compile("BaseListResponse<(.+)>").matcher(resp[1]);
            if (list.matches()) {
                out.add("resultList", value("List<" + list.group(1) + ">", out.get("resultList"), "resultList", resp[0], 0));
                for (String n : new String[]{"totalCount", "totalPage"}) if (!out.has(n)) out.addProperty(n, 0);
                continue;
            }
            JsonElement v = value(resp[1], out, null, resp[0], 0);
            if (v.isJsonObject()) out = v.getAsJsonObject();
        }
        return out;
    }

    private JsonElement value(String type, JsonElement given, String name, String file, int depth) {
        String t = type.endsWith("?") ? type.substring(0, type.length() - 1).trim() : type;
        Matcher list = LIST.matcher(t);
        if (list.matches()) {
            JsonArray out = new JsonArray();
            if (given != null && given.isJsonArray())
                for (JsonElement item : given.getAsJsonArray()) out.add(value(list.group(1), item, null, file, depth + 1));
            return out;
        }
        Cls cls = null;
        switch (t) {
            case "String": case "Int": case "Long": case "Short": case "Double": case "Float": case "Boolean":
                if (given != null && !given.isJsonNull()) return given;
                if (t.equals("String")) return new JsonPrimitive(name != null && NUMERIC_NAME.matcher(name).matches() ? "0" : "");
                return t.equals("Boolean") ? new JsonPrimitive(false) : new JsonPrimitive(0);
            default:
                cls = depth < 5 ? resolve(t, file) : null;
        }
        if (cls == null) return given == null ? JsonNull.INSTANCE : given;
        if (given != null && !given.isJsonObject() && !given.isJsonNull()) return given;
        JsonObject in = given != null && given.isJsonObject() ? given.getAsJsonObject() : new JsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> f : cls.fields.entrySet())
            out.add(f.getKey(), value(f.getValue(), in.get(f.getKey()), f.getKey(), cls.file, depth + 1));
        for (Map.Entry<String, JsonElement> e : in.entrySet()) if (!out.has(e.getKey())) out.add(e.getKey(), e.getValue());
        return out;
    }
}
