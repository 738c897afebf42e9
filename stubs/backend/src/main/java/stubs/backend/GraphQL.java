// Stand-in for the GraphQL engine of the app's backend: parses the query document the app sends
// (operations, variables, aliases, arguments, fragments) and shapes each result to the selection.
package stubs.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses a query document by hand, moving a cursor over the text, and then executes it. Each root
 * field goes to Resolver.root. shape then walks the returned JSON, spreads in fragments for the
 * object's type and asks Resolver.field for each field, reading the object's own value when the
 * field is not computed.
 */
final class GraphQL {

    /** A GraphQL error with the app's error code in extensions.code. */
    static final class Error extends RuntimeException {
        final String code;

        Error(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Resolves a root field, and the fields a type computes (all other fields are read from the object). */
    interface Resolver {
        Object root(String operationType, String field, JSONObject args);

        /** Returns NOT_COMPUTED when the field is read from the object itself. */
        Object field(String typeName, JSONObject parent, String field, JSONObject args);
    }

    static final Object NOT_COMPUTED = new Object();

    static final class Selection {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Selection> selections;
        String fragmentName;   // fragment spread
        String typeCondition;  // inline fragment
    }

    static final class VarRef {
        final String name;

        VarRef(String name) {
            this.name = name;
        }
    }

    static final class Document {
        String operationType = "query";
        String operationName;
        List<Selection> selections = new ArrayList<>();
        Map<String, List<Selection>> fragments = new LinkedHashMap<>();
        Map<String, String> fragmentTypes = new LinkedHashMap<>();
    }

    // ---- parsing ----

    private final String src;
    private int pos;

    private GraphQL(String src) {
        this.src = src;
    }

    static Document parse(String text, String wantedOperation) {
        GraphQL p = new GraphQL(text);
        Document doc = new Document();
        boolean found = false;
        int operations = 0;
        String first = null;
        while (p.skip() < text.length()) {
            if (p.peek() == '{') {
                List<Selection> sel = p.selectionSet();
                if (!found) {
                    doc.selections = sel;
                    found = true;
                }
                continue;
            }
            String word = p.name();
            if (word.equals("fragment")) {
                String name = p.name();
                p.expectWord("on");
                doc.fragmentTypes.put(name, p.name());
                p.directives();
                doc.fragments.put(name, p.selectionSet());
            } else if (word.equals("query") || word.equals("mutation") || word.equals("subscription")) {
                String name = null;
                if (p.skip() < text.length() && isNameStart(p.peek())) {
                    name = p.name();
                }
                // The variable definitions are skipped whole, so a default value written there is
                // never applied and an omitted variable reads as null; under the GraphQL spec, the
                // default would be used.
                if (p.peek() == '(') {
                    p.skipBalanced('(', ')');
                }
                p.directives();
                List<Selection> sel = p.selectionSet();
                operations++;
                if (!found && (wantedOperation == null || wantedOperation.equals(name) || first == null)) {
                    doc.operationType = word;
                    doc.operationName = name;
                    doc.selections = sel;
                    found = wantedOperation == null || wantedOperation.equals(name);
                    if (first == null) first = name;
                }
            } else {
                throw new Error("GRAPHQL_PARSE_FAILED", "Syntax error: unexpected " + word);
            }
        }
        // A document with one operation answers whatever name the request gives it.
        if (!found && operations != 1) {
            throw new Error("GRAPHQL_VALIDATION_FAILED", "Unknown operation named \"" + wantedOperation + "\".");
        }
        return doc;
    }

    private static boolean isNameStart(char c) {
        return c == '_' || Character.isLetter(c);
    }

    private int skip() {
        while (pos < src.length()) {
            char c = src.charAt(pos);
            if (c == '#') {
                while (pos < src.length() && src.charAt(pos) != '\n') pos++;
            } else if (Character.isWhitespace(c) || c == ',') {
                pos++;
            } else {
                break;
            }
        }
        return pos;
    }

    private char peek() {
        skip();
        if (pos >= src.length()) throw new Error("GRAPHQL_PARSE_FAILED", "Syntax error: unexpected end");
        return src.charAt(pos);
    }

    private void expect(char c) {
        if (peek() != c) throw new Error("GRAPHQL_PARSE_FAILED", "Syntax error: expected " + c + " at " + pos);
        pos++;
    }

    private void expectWord(String w) {
        if (!name().equals(w)) throw new Error("GRAPHQL_PARSE_FAILED", "Syntax error: expected " + w);
    }

    private String name() {
        skip();
        int start = pos;
        while (pos < src.length() && (Character.isLetterOrDigit(src.charAt(pos)) || src.charAt(pos) == '_')) pos++;
        if (start == pos) throw new Error("GRAPHQL_PARSE_FAILED", "Syntax error: expected a name at " + pos);
        return src.substring(start, pos);
    }

    private void skipBalanced(char open, char close) {
        int depth = 0;
        do {
            char c = src.charAt(pos++);
            if (c == '"') {
                while (src.charAt(pos) != '"') pos += src.charAt(pos) == '\\' ? 2 : 1;
                pos++;
            } else if (c == open) {
                depth++;
            } else if (c == close) {
                depth--;
            }
        } while (depth > 0);
    }

    private void directives() {
        while (pos < src.length() && peek() == '@') {
            pos++;
            name();
            if (peek() == '(') skipBalanced('(', ')');
        }
    }

    private List<Selection> selectionSet() {
        expect('{');
        List<Selection> list = new ArrayList<>();
        while (peek() != '}') {
            Selection s = new Selection();
            if (src.startsWith("...", pos)) {
                pos += 3;
                String word = name();
                if (word.equals("on")) {
                    s.typeCondition = name();
                    directives();
                    s.selections = selectionSet();
                } else {
                    s.fragmentName = word;
                    directives();
                }
            } else {
                String n = name();
                if (peek() == ':') {
                    pos++;
                    s.alias = n;
                    n = name();
                } else {
                    s.alias = n;
                }
                s.name = n;
                if (peek() == '(') {
                    pos++;
                    while (peek() != ')') {
                        String argName = name();
                        expect(':');
                        s.args.put(argName, value());
                    }
                    pos++;
                }
                directives();
                if (peek() == '{') s.selections = selectionSet();
            }
            list.add(s);
        }
        pos++;
        return list;
    }

    private Object value() {
        char c = peek();
        if (c == '$') {
            pos++;
            return new VarRef(name());
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            pos++;
            while (src.charAt(pos) != '"') {
                char ch = src.charAt(pos++);
                if (ch == '\\') {
                    char e = src.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'u': sb.append((char) Integer.parseInt(src.substring(pos, pos + 4), 16)); pos += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(ch);
                }
            }
            pos++;
            return sb.toString();
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (peek() != ']') list.add(value());
            pos++;
            return list;
        }
        if (c == '{') {
            pos++;
            Map<String, Object> map = new LinkedHashMap<>();
            while (peek() != '}') {
                String k = name();
                expect(':');
                map.put(k, value());
            }
            pos++;
            return map;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < src.length() && "0123456789.eE+-".indexOf(src.charAt(pos)) >= 0) pos++;
            String num = src.substring(start, pos);
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }
        String word = name();
        switch (word) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            case "null": return JSONObject.NULL;
            default: return word; // enum value
        }
    }

    // ---- execution ----

    static JSONObject execute(Document doc, JSONObject variables, Resolver resolver) {
        JSONObject data = new JSONObject();
        for (Selection s : flatten(doc, doc.selections, null)) {
            if (s.name.equals("__typename")) {
                // A subscription's root __typename also comes out as Query here, whereas a
                // standard server would report the subscription root type.
                data.put(s.alias, doc.operationType.equals("mutation") ? "Mutation" : "Query");
                continue;
            }
            JSONObject args = args(s.args, variables);
            Object value = resolver.root(doc.operationType, s.name, args);
            data.put(s.alias, shape(doc, value, s.selections, variables, resolver, null));
        }
        return data;
    }

    private static JSONObject args(Map<String, Object> args, JSONObject variables) {
        JSONObject out = new JSONObject();
        for (Map.Entry<String, Object> e : args.entrySet()) {
            out.put(e.getKey(), resolveValue(e.getValue(), variables));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object resolveValue(Object v, JSONObject variables) {
        if (v instanceof VarRef) return variables == null ? JSONObject.NULL : variables.opt(((VarRef) v).name) == null
                ? JSONObject.NULL : variables.opt(((VarRef) v).name);
        if (v instanceof List) {
            JSONArray a = new JSONArray();
            for (Object o : (List<Object>) v) a.put(resolveValue(o, variables));
            return a;
        }
        if (v instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                o.put(e.getKey(), resolveValue(e.getValue(), variables));
            }
            return o;
        }
        return v;
    }

    /** The fields of a selection set with fragments spread in, for an object of the given type. */
    private static List<Selection> flatten(Document doc, List<Selection> selections, String typeName) {
        List<Selection> out = new ArrayList<>();
        for (Selection s : selections) {
            if (s.fragmentName != null) {
                List<Selection> frag = doc.fragments.get(s.fragmentName);
                if (frag == null) throw new Error("GRAPHQL_VALIDATION_FAILED", "Unknown fragment " + s.fragmentName);
                out.addAll(flatten(doc, frag, typeName));
            } else if (s.typeCondition != null) {
                if (typeName == null || s.typeCondition.equals(typeName)) out.addAll(flatten(doc, s.selections, typeName));
            } else {
                out.add(s);
            }
        }
        return out;
    }

    /** The type named by the first fragment in a selection set: the type of the object it selects on. */
    private static String fragmentType(Document doc, List<Selection> selections) {
        for (Selection s : selections) {
            if (s.fragmentName != null) return doc.fragmentTypes.get(s.fragmentName);
            if (s.typeCondition != null) return s.typeCondition;
        }
        return null;
    }

    private static Object shape(Document doc, Object value, List<Selection> selections, JSONObject variables,
                                Resolver resolver, String typeHint) {
        if (value == null || value == JSONObject.NULL) return JSONObject.NULL;
        if (value instanceof JSONArray) {
            JSONArray in = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                out.put(shape(doc, in.opt(i), selections, variables, resolver, typeHint));
            }
            return out;
        }
        if (selections == null) return value; // a scalar, or a JSON scalar
        if (!(value instanceof JSONObject)) return JSONObject.NULL;
        JSONObject obj = (JSONObject) value;
        String ownType = obj.optString("__typename", null);
        String typeName = ownType;
        if (typeName == null) typeName = fragmentType(doc, selections);
        if (typeName == null) typeName = typeHint;
        JSONObject out = new JSONObject();
        for (Selection s : flatten(doc, selections, typeName)) {
            if (s.name.equals("__typename")) {
                out.put(s.alias, typeName != null ? typeName : "Object");
                continue;
            }
            Object v = resolver.field(ownType, obj, s.name, args(s.args, variables));
            if (v == NOT_COMPUTED) v = obj.opt(s.name);
            Object shaped = shape(doc, v, s.selections, variables, resolver, Character.toUpperCase(s.name.charAt(0)) + s.name.substring(1));
            if (out.has(s.alias) && out.get(s.alias) instanceof JSONObject && shaped instanceof JSONObject) {
                JSONObject merged = out.getJSONObject(s.alias);
                for (String k : ((JSONObject) shaped).keySet()) merged.put(k, ((JSONObject) shaped).get(k));
            } else if (out.has(s.alias) && out.get(s.alias) instanceof JSONArray && shaped instanceof JSONArray) {
                JSONArray a = out.getJSONArray(s.alias);
                JSONArray b = (JSONArray) shaped;
                for (int i = 0; i < a.length() && i < b.length(); i++) {
                    if (a.opt(i) instanceof JSONObject && b.opt(i) instanceof JSONObject) {
                        for (String k : b.getJSONObject(i).keySet()) a.getJSONObject(i).put(k, b.getJSONObject(i).get(k));
                    }
                }
            } else {
                out.put(s.alias, shaped);
            }
        }
        return out;
    }
}
