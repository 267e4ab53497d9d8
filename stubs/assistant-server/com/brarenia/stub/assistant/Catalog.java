/*
 * Part of the assistant server's stand-in (see AssistantServer): what assistant-data.json holds,
 * served as the app reads it: the public config, the dashboard's modules and signals, topic
 * details, asset search, profiles and their sections. Times are the data's ages counted back from
 * now, in ms.
 */
package com.brarenia.stub.assistant;

import static com.brarenia.stub.assistant.AssistantServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Catalog {

    private static final long MINUTE = 60_000L;
    private final JsonObject data;

    Catalog(File file) throws IOException {
        data = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    int credit(String key) {
        return data.getAsJsonObject("credits").get(key).getAsInt();
    }

    String plan() {
        return data.getAsJsonObject("credits").get("plan").getAsString();
    }

    JsonObject upload() {
        return data.getAsJsonObject("upload");
    }

    JsonObject publicConfig() {
        JsonObject message = new JsonObject();
        message.addProperty("maxTextChars", 8000);
        message.addProperty("maxFeedbackNoteChars", 1000);
        JsonObject credits = new JsonObject();
        credits.addProperty("minCreditsToStartPlanning", credit("minCreditsToStartPlanning"));
        JsonObject o = new JsonObject();
        o.add("message", message);
        o.add("credits", credits);
        o.add("upload", upload().deepCopy());
        return o;
    }

    private static long ago(JsonObject o) {
        return System.currentTimeMillis() - (o.has("ageMinutes") ? o.get("ageMinutes").getAsLong() : 0) * MINUTE;
    }

    /** A signal of the data with its asset references and observation time. */
    private JsonObject signal(JsonObject item) {
        JsonObject s = item.deepCopy();
        s.remove("ageMinutes");
        s.addProperty("kind", "EVENT");
        s.addProperty("provider", "sample data");
        s.addProperty("observedAt", ago(item));
        JsonArray refs = new JsonArray();
        for (JsonElement a : item.getAsJsonArray("assets")) {
            JsonObject asset = asset(a.getAsString());
            if (asset != null) refs.add(ref(asset));
        }
        s.add("assetRefs", refs);
        return s;
    }

    private static JsonObject ref(JsonObject asset) {
        JsonObject r = new JsonObject();
        r.add("slug", asset.get("slug"));
        r.add("symbol", asset.get("symbol"));
        r.add("name", asset.get("name"));
        return r;
    }

    JsonObject dashboard() {
        JsonArray modules = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dashboard")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.add("module", m.get("module"));
            out.addProperty("status", "READY");
            out.addProperty("freshness", "FRESH");
            out.addProperty("generatedAt", ago(m));
            JsonArray items = new JsonArray();
            for (JsonElement i : m.getAsJsonArray("items")) items.add(signal(i.getAsJsonObject()));
            out.add("items", items);
            JsonArray topics = new JsonArray();
            if (m.has("topics")) {
                for (JsonElement t : m.getAsJsonArray("topics")) {
                    JsonObject topic = t.getAsJsonObject().deepCopy();
                    topic.addProperty("status", "READY");
                    topics.add(topic);
                }
            }
            out.add("topics", topics);
            modules.add(out);
        }
        JsonObject o = new JsonObject();
        o.addProperty("serverTime", System.currentTimeMillis());
        o.add("modules", modules);
        return o;
    }

    /** A topic: its signals are the dashboard's items with its key; its analysis comes from the data. */
    JsonObject topic(String taskKey) {
        JsonObject t = data.getAsJsonObject("topics").getAsJsonObject(taskKey);
        if (t == null) throw refuse(1404, "no such topic");
        String module = taskKey.split(":")[0];
        JsonArray signals = new JsonArray();
        long generatedAt = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("dashboard")) {
            JsonObject m = e.getAsJsonObject();
            for (JsonElement i : m.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (item.has("taskKey") && taskKey.equals(item.get("taskKey").getAsString())) {
                    signals.add(signal(item));
                    generatedAt = Math.min(generatedAt, ago(m));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("module", module);
        o.add("asset", t.get("asset"));
        o.add("scope", t.get("scope"));
        o.addProperty("status", "READY");
        o.addProperty("current", true);
        o.addProperty("version", 1);
        o.addProperty("generatedAt", generatedAt);
        o.addProperty("checkedAt", generatedAt);
        o.addProperty("serverTime", System.currentTimeMillis());
        o.add("signals", signals);
        JsonObject asset = asset(t.get("asset").getAsString());
        if (asset != null) o.add("assetRef", ref(asset));
        o.addProperty("detailStatus", "READY");
        o.add("detailContent", t.get("analysis"));
        o.addProperty("detailGeneratedAt", generatedAt);
        o.addProperty("language", "en");
        JsonArray languages = new JsonArray();
        languages.add("en");
        o.add("availableLanguages", languages);
        o.add("limitations", t.has("limitations") ? t.get("limitations") : new JsonArray());
        return o;
    }

    String topicTitle(String taskKey) {
        JsonObject t = data.getAsJsonObject("topics").getAsJsonObject(taskKey);
        if (t == null) throw refuse(1404, "no such topic");
        return taskKey.split(":")[0].replace('_', ' ').toLowerCase(Locale.ROOT) + " of " + t.get("asset").getAsString();
    }

    /** The asset a slug, symbol or contract address names, or null. */
    JsonObject asset(String ref) {
        for (JsonElement e : data.getAsJsonArray("assets")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("slug").getAsString().equalsIgnoreCase(ref) || a.get("symbol").getAsString().equalsIgnoreCase(ref)
                    || contract(a, ref) != null) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject contract(JsonObject asset, String address) {
        for (JsonElement d : asset.getAsJsonArray("deployments")) {
            JsonObject dep = d.getAsJsonObject();
            if (dep.has("contractAddress") && dep.get("contractAddress").getAsString().equalsIgnoreCase(address)) return dep;
        }
        return null;
    }

    JsonArray assets() {
        return data.getAsJsonArray("assets");
    }

    JsonArray search(String q, int limit) {
        JsonArray out = new JsonArray();
        String query = q.trim().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) return out;
        for (JsonElement e : assets()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject hit = contract(a, query);
            boolean named = a.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(query)
                    || a.get("symbol").getAsString().toLowerCase(Locale.ROOT).startsWith(query)
                    || a.get("slug").getAsString().startsWith(query);
            if ((hit == null && !named) || out.size() >= limit) continue;
            JsonObject row = ref(a);
            row.add("cmcRank", a.get("cmcRank"));
            row.add("primaryNetwork", hit != null ? hit.get("network") : a.get("primaryNetwork"));
            if (hit != null) row.addProperty("matchType", "CONTRACT");
            out.add(row);
        }
        return out;
    }

    private JsonObject found(String ref) {
        JsonObject a = asset(ref);
        if (a == null) throw refuse(1404, "no such asset");
        return a;
    }

    JsonObject profile(String ref) {
        JsonObject a = found(ref);
        JsonObject o = new JsonObject();
        o.addProperty("identityStatus", "READY");
        for (String key : new String[]{"slug", "name", "symbol", "assetType", "primaryNetwork", "cmcRank", "tags",
                "description", "links"}) {
            o.add(key, a.get(key));
        }
        o.add("displaySymbol", a.get("symbol"));
        JsonArray deployments = new JsonArray();
        for (JsonElement d : a.getAsJsonArray("deployments")) {
            JsonObject dep = d.getAsJsonObject().deepCopy();
            if (dep.has("contractAddress")) dep.add("displayAddress", dep.get("contractAddress"));
            deployments.add(dep);
        }
        o.add("deployments", deployments);
        JsonArray related = new JsonArray();
        for (JsonElement r : a.getAsJsonArray("related")) {
            JsonObject other = asset(r.getAsString());
            if (other != null) related.add(ref(other));
        }
        o.add("related", related);
        o.add("market", section(ref, "market", null));
        o.addProperty("serverTime", System.currentTimeMillis());
        return o;
    }

    /** A price history: the data's closes spread evenly over the range, ending now. */
    private static JsonObject chart(JsonObject asset, String range) {
        long span = ("7d".equals(range) ? 7 : "90d".equals(range) ? 90 : "1y".equals(range) ? 365 : 30) * 1440 * MINUTE;
        JsonArray closes = asset.getAsJsonArray("history");
        long now = System.currentTimeMillis();
        JsonArray points = new JsonArray();
        for (int i = 0; i < closes.size(); i++) {
            JsonArray point = new JsonArray();
            point.add(now - span + span * i / Math.max(1, closes.size() - 1));
            point.add(closes.get(i));
            points.add(point);
        }
        JsonObject chart = new JsonObject();
        chart.add("points", points);
        return chart;
    }

    JsonObject section(String ref, String name, String range) {
        JsonObject a = found(ref);
        JsonObject o = new JsonObject();
        o.addProperty("status", "READY");
        o.addProperty("freshness", "FRESH");
        o.addProperty("serverTime", System.currentTimeMillis());
        switch (name) {
            case "market": {
                JsonObject quote = new JsonObject();
                quote.add("priceUsd", a.get("price"));
                quote.add("change24hPct", a.get("change24hPct"));
                quote.addProperty("provider", "sample data");
                quote.addProperty("asOf", System.currentTimeMillis() - 5 * MINUTE);
                JsonObject market = new JsonObject();
                market.add("quote", quote);
                market.add("chart", chart(a, "30d"));
                for (String key : new String[]{"marketCapUsd", "volume24hUsd", "circulatingSupply", "maxSupply", "cmcRank"}) {
                    if (a.has(key)) market.add(key, a.get(key));
                }
                o.addProperty("dataJson", market.toString());
                break;
            }
            case "chart":
                o.addProperty("dataJson", chart(a, range).toString());
                break;
            case "snapshot": {
                JsonObject text = new JsonObject();
                text.add("bullets", a.get("snapshot"));
                o.addProperty("textStatus", "READY");
                o.addProperty("textJson", text.toString());
                break;
            }
            case "about": {
                JsonArray citations = new JsonArray();
                for (JsonElement url : a.getAsJsonArray("citations")) {
                    JsonObject c = new JsonObject();
                    c.add("url", url);
                    citations.add(c);
                }
                JsonObject text = new JsonObject();
                text.add("citations", citations);
                o.addProperty("textStatus", "READY");
                o.add("textContent", a.get("about"));
                o.addProperty("textJson", text.toString());
                break;
            }
            case "news": {
                JsonObject news = new JsonObject();
                news.add("items", a.get("news"));
                o.addProperty("dataJson", news.toString());
                break;
            }
            default:
                throw refuse(1404, "no such section");
        }
        return o;
    }
}
