/*
 * Stands in for the insurer's backend, which can't be had here: a small working replacement, run as its own
 * program (README, "Local backend"). It serves the remote config (/.well-known/mobileapp-app-infos.json) and the
 * HAL API (/mobileapp/api, /mobileapp/basic/api) from its own state, which starts from the demo data in
 * src/main/assets/myhelsana-app-demo-data; it writes every href absolute and puts a whoami header on each API
 * reply. The writes do their work: each change and order adds an order to the orders journal, messages and new
 * conversations are added to the conversations, flags change, invoice uploads get a new businessCaseId and the
 * document preferences are saved. PDFs are served at their download links and the postcode search answers from
 * a small list of places. The sign-in steps are SignInStandIn's.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocalBackend {

    /** The user whose data the demo files hold: their names start with this id. */
    static final String DEMO_USER = "A1031934";

    /** The postcode search's places: postcode, locality, municipality, municipality number. */
    static final String[][] PLACES = {
        {"1000", "Lausanne", "Lausanne", "5586"},
        {"1200", "Genève", "Genève", "6621"},
        {"2500", "Biel/Bienne", "Biel/Bienne", "371"},
        {"3000", "Bern", "Bern", "351"},
        {"4000", "Basel", "Basel", "2701"},
        {"6000", "Luzern", "Luzern", "1061"},
        {"6900", "Lugano", "Lugano", "5192"},
        {"8000", "Zürich", "Zürich", "261"},
        {"8400", "Winterthur", "Winterthur", "230"},
        {"9000", "St. Gallen", "St. Gallen", "3203"},
    };

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Path data;
    private final HttpServer server;
    public final SignInStandIn signIn;

    /** Every resource read from the demo data, by path. */
    private final Map<String, JsonElement> resources = new LinkedHashMap<>();
    /** For each linked path, the relation of the first link naming it and the object holding that link. */
    private final Map<String, String> relationOf = new HashMap<>();
    private final Map<String, JsonObject> ownerOf = new HashMap<>();
    /** Objects by their self link, so an embedded item is read and changed in one place. */
    private final Map<String, JsonObject> selfOf = new HashMap<>();
    /** Uploaded files by the path they are served at. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 1;
    /** Whether each API reply says it comes from the read replica (header myh-readreplica), as while only reading works. */
    public volatile boolean readReplica;

    public LocalBackend(Path data, int port) throws IOException {
        this.data = data;
        load("/mobileapp/api");
        load("/mobileapp/basic/api");
        // the app asks with the order type and partner; the server counts the matching orders
        JsonObject pendenz = resources.get("/mobileapp/api/auftrag-service").getAsJsonObject()
            .getAsJsonObject("_links").getAsJsonObject("exists-pendenz");
        pendenz.addProperty("href", pendenz.get("href").getAsString() + "{?auftragTyp,partnerNr,einreichefrist}");
        pendenz.addProperty("templated", true);
        signIn = new SignInStandIn(partners().get(0).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "src/main/assets/myhelsana-app-demo-data");
        LocalBackend backend = new LocalBackend(data, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Local backend on http://127.0.0.1:" + backend.port() + " (sign in as "
            + SignInStandIn.USERNAME + " / " + SignInStandIn.PASSWORD + ")");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---------------------------------------------------------------------------------------------
    // Starting data
    // ---------------------------------------------------------------------------------------------

    /** The demo data's file name for a path, as the app's demo mode builds it. */
    static String demoFileName(String path) {
        return (DEMO_USER + path).replaceAll("[/&=,.-]", "_").replace("__", "_") + ".json";
    }

    /** Reads the resource at the path and, after it, every resource its links name. */
    private void load(String path) throws IOException {
        Path file = data.resolve("JSON").resolve(demoFileName(path));
        if (resources.containsKey(path) || path.endsWith(".pdf") || !Files.exists(file)) return;
        JsonElement resource = JsonParser.parseString(Files.readString(file));
        resources.put(path, resource);
        List<String> linked = new ArrayList<>();
        collectLinks(resource, linked);
        for (String next : linked) load(next);
    }

    private void collectLinks(JsonElement element, List<String> linked) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) collectLinks(item, linked);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (!entry.getKey().equals("_links")) collectLinks(entry.getValue(), linked);
                else if (entry.getValue().isJsonObject()) registerLinks(object, linked);
            }
        }
    }

    private void registerLinks(JsonObject owner, List<String> linked) {
        for (Map.Entry<String, JsonElement> link : owner.getAsJsonObject("_links").entrySet()) {
            if (!link.getValue().isJsonObject() || !link.getValue().getAsJsonObject().has("href")) continue;
            String href = link.getValue().getAsJsonObject().get("href").getAsString();
            if (!href.startsWith("/")) continue;
            relationOf.putIfAbsent(href, link.getKey());
            ownerOf.putIfAbsent(href, owner);
            if (link.getKey().equals("self")) selfOf.putIfAbsent(href, owner);
            linked.add(href);
        }
    }

    private JsonArray embedded(String path, String relation) {
        return resources.get(path).getAsJsonObject().getAsJsonObject("_embedded").getAsJsonArray(relation);
    }

    JsonArray orders() {
        return embedded("/mobileapp/api/auftrag-service/order-journal", "orders");
    }

    JsonArray conversations() {
        return embedded("/mobileapp/api/conversation-service/conversations", "conversations");
    }

    private JsonArray partners() {
        return embedded("/mobileapp/api/partner-service/all", "partners");
    }

    private JsonObject partnerBy(String key, String value) {
        for (JsonElement partner : partners()) {
            JsonElement field = partner.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) return partner.getAsJsonObject();
        }
        return signIn.partner;
    }

    // ---------------------------------------------------------------------------------------------
    // Requests
    // ---------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.equals("/.well-known/mobileapp-app-infos.json")) {
                sendJson(exchange, 200, config(base), null);
            } else if (path.equals("/plz-ort")) {
                sendJson(exchange, 200, searchPlaces(query(exchange)), null);
            } else if (path.equals(SignInStandIn.PATH)) {
                signIn.handle(exchange);
            } else if (path.startsWith("/mobileapp/")) {
                String whoami = signIn.whoamiOf(exchange.getRequestHeaders().getFirst("Cookie"));
                if (readReplica) exchange.getResponseHeaders().set("myh-readreplica", "true");
                if (whoami == null) send(exchange, 401, "text/plain", "No session".getBytes(StandardCharsets.UTF_8), null);
                else api(exchange, path, base, whoami);
            } else {
                send(exchange, 404, "text/plain", new byte[0], null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void api(HttpExchange exchange, String path, String base, String whoami) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.endsWith(".pdf")) {
            byte[] pdf = uploads.get(path);
            Path file = data.resolve("PDF").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (pdf == null && Files.exists(file)) pdf = Files.readAllBytes(file);
            if (pdf == null) send(exchange, 404, "text/plain", new byte[0], whoami);
            else send(exchange, 200, "application/pdf", pdf, whoami);
            return;
        }
        JsonElement reply;
        synchronized (this) {
            reply = method.equals("GET") ? read(path, query(exchange)) : write(path, request(exchange));
        }
        if (reply == null) send(exchange, 404, "text/plain", new byte[0], whoami);
        else sendJson(exchange, 200, absolute(reply.deepCopy(), base), whoami);
    }

    private JsonElement read(String path, Map<String, String> query) {
        if (path.equals("/mobileapp/api/auftrag-service/exists-pendenz")) return existingPendenz(query);
        JsonObject item = selfOf.get(path);
        return item != null ? item : resources.get(path);
    }

    /** Counts the journal's orders of the asked type for the asked partner. */
    private JsonElement existingPendenz(Map<String, String> query) {
        int size = 0;
        for (JsonElement order : orders()) {
            JsonObject o = order.getAsJsonObject();
            JsonElement partnerNr = o.getAsJsonObject("payload").get("partnerNr");
            if (o.get("type").getAsString().equals(query.get("auftragTyp"))
                && partnerNr != null && partnerNr.getAsString().equals(query.get("partnerNr"))) size++;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("size", size);
        reply.add("_links", null);
        return reply;
    }

    /** Does the work of a write sent to the path, by the relation that names the path. */
    private JsonElement write(String path, Request request) {
        JsonObject owner = ownerOf.get(path);
        String relation = relationOf.getOrDefault(path, "");
        JsonObject body = request.json;
        JsonObject details = new JsonObject();
        switch (relation) {
            case "update-address": {
                JsonObject address = body.deepCopy();
                JsonObject metadata = (JsonObject) address.remove("metadata");
                details.add("adresse", address);
                if (metadata != null) {
                    details.add("validFrom", metadata.get("validFrom"));
                    details.add("reason", metadata.get("reasonForChange"));
                }
                return order("ADDRESS_UPDATE", owner, details, request);
            }
            case "update-contact":
                details.add("kontakt", body);
                return order("CONTACT_UPDATE", owner, details, request);
            case "update-basedata":
                details.add("partner", body);
                return order("PERSON_UPDATE", owner, details, request);
            case "update-franchise":
                details.add("franchise", body.get("franchise"));
                return order("CONTRACT_PRODUCT_FRANCHISE_UPDATE", signIn.partner, contract(details, owner, body), request);
            case "update-unfallEinschluss":
                details.add("unfallEinschluss", body.get("unfallEinschluss"));
                return order("CONTRACT_PRODUCT_ACCIDENT_UPDATE", signIn.partner, contract(details, owner, body), request);
            case "update-zahlungsrythmus":
                details.add("zahlungsrhythmus", body.get("inkassoZahlungsRythmus"));
                return order("CONTRACT_PAYMENT_INCOMING_PATTERN_UPDATE", signIn.partner, details, request);
            case "update-exkassozahler":
                details.add("bankverbindung", body.get("exkassozahler"));
                return order("CONTRACT_PAYMENT_OUTGOING_ACCOUNT_UPDATE", signIn.partner, details, request);
            case "order-insurance-card": {
                JsonObject partner = body.getAsJsonObject("partner");
                details.add("reason", body.get("reason"));
                return order("INSURANCECARD_REQUEST", partner == null ? signIn.partner
                    : partnerBy("partnerId", partner.get("partnerId").getAsString()), details, request);
            }
            case "create-pendenz":
                details.add("pendenz", body.get("pendenz"));
                return order(body.get("auftragTyp").getAsString(), partnerBy("partnerNr", body.get("partnerNr").getAsString()), details, request);
            case "upload-invoices": {
                JsonObject created = order("INVOICE_UPLOAD", signIn.partner, details, request);
                JsonObject reply = new JsonObject();
                reply.add("businessCaseId", created.get("businessCaseId"));
                return reply;
            }
            case "update-document-preferences": {
                String preferences = owner.getAsJsonObject("_links").getAsJsonObject("get-document-preferences").get("href").getAsString();
                resources.put(preferences, body);
                return new JsonObject();
            }
            case "debit-authorization": {
                JsonObject reply = new JsonObject();
                reply.addProperty("date", now());
                reply.addProperty("id", "LSV-" + signIn.partner.get("partnerId").getAsString());
                reply.addProperty("mimeType", "application/pdf");
                reply.add("_links", links("self", "/mobileapp/api/document-service/documents/LSV/Rueckforderungsbeleg.pdf"));
                return reply;
            }
            case "create":
                return owner.has("conversationId") ? message(owner, request) : conversation(request);
            default:
                JsonObject conversation = selfOf.get(path);
                if (conversation == null || !conversation.has("conversationId")) return null;
                // the read and archive flags: each given field is set on the conversation
                for (Map.Entry<String, JsonElement> flag : body.entrySet()) conversation.add(flag.getKey(), flag.getValue());
                return conversation;
        }
    }

    /** A contract change's order details: the product, the contract number and the date it applies from. */
    private JsonObject contract(JsonObject details, JsonObject product, JsonObject body) {
        details.add("vertragsProdukt", product);
        details.add("vertragsNummer", product.get("vertragsNummer"));
        JsonElement validFrom = body.get("gueltigAb");
        if (validFrom != null) {
            Date date = Date.from(LocalDate.parse(validFrom.getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant());
            details.addProperty("validFrom", format(date));
        }
        return details;
    }

    /** Adds an order for the partner to the orders journal, its files served under its businessCaseId. */
    JsonObject order(String type, JsonObject partner, JsonObject details, Request request) {
        String businessCaseId = "BC" + (9000 + nextId++);
        JsonObject payload = new JsonObject();
        for (String key : new String[] {"partnerId", "partnerNr", "vorname", "name"}) payload.add(key, partner.get(key));
        for (Map.Entry<String, JsonElement> detail : details.entrySet()) payload.add(detail.getKey(), detail.getValue());
        if (!request.files.isEmpty()) payload.add("attachments", attachments(businessCaseId, request));
        JsonObject order = new JsonObject();
        order.addProperty("businessCaseId", businessCaseId);
        order.addProperty("ebId", "EB" + businessCaseId);
        order.addProperty("createdOn", now());
        order.addProperty("type", type);
        order.add("payload", payload);
        order.addProperty("state", "ORDER_RECEIVED");
        orders().asList().add(0, order);
        return order;
    }

    private JsonArray attachments(String folder, Request request) {
        JsonArray attachments = new JsonArray();
        for (Part file : request.files) {
            uploads.put("/mobileapp/api/document-service/documents/" + folder + "/" + file.fileName, file.content);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("fileName", file.fileName);
            attachment.addProperty("displayName", file.fileName.replaceFirst("\\.[^.]*$", ""));
            attachment.addProperty("mimeType", file.contentType);
            attachments.add(attachment);
        }
        return attachments;
    }

    /** Adds a message to the conversation. */
    private JsonObject message(JsonObject conversation, Request request) {
        String conversationPath = conversation.getAsJsonObject("_links").getAsJsonObject("self").get("href").getAsString();
        String messageId = "m" + (900 + nextId++);
        JsonObject message = new JsonObject();
        message.addProperty("creator", "MYHLS");
        message.addProperty("messageId", messageId);
        message.addProperty("text", request.fields.get("text"));
        message.addProperty("createdOn", now());
        message.add("_links", links("self", conversationPath + "/messages/" + messageId,
            "conversations", "/mobileapp/api/conversation-service/conversations", "conversation", conversationPath));
        if (!request.files.isEmpty()) {
            attachments(conversation.get("conversationId").getAsString(), request);
            conversation.addProperty("hasAttachment", true);
        }
        conversation.getAsJsonArray("messages").add(message);
        conversation.addProperty("lastUpdate", now());
        return message;
    }

    /** Starts a conversation with its first message. */
    private JsonObject conversation(Request request) {
        String conversationId = "c" + (900 + nextId++);
        String path = "/mobileapp/api/conversation-service/conversations/" + conversationId;
        JsonObject conversation = new JsonObject();
        conversation.addProperty("hasAttachment", false);
        conversation.add("referringToLastName", signIn.partner.get("name"));
        conversation.add("referringToPartnerNr", signIn.partner.get("partnerNr"));
        conversation.addProperty("conversationId", conversationId);
        conversation.addProperty("subject", request.fields.get("subject"));
        conversation.add("referringToFirstName", signIn.partner.get("vorname"));
        conversation.addProperty("referenceNr", "REF-" + conversationId);
        conversation.addProperty("hasNewMessage", false);
        conversation.add("messages", new JsonArray());
        conversation.addProperty("type", request.fields.get("type"));
        conversation.add("_links", links("self", path, "conversations", "/mobileapp/api/conversation-service/conversations",
            "conversation", path, "create", path + "/create"));
        registerLinks(conversation, new ArrayList<>());
        conversations().asList().add(0, conversation);
        request.fields.put("text", request.fields.get("messages[0].text"));
        message(conversation, request);
        return conversation;
    }

    private static JsonObject links(String... relationsAndHrefs) {
        JsonObject links = new JsonObject();
        for (int i = 0; i < relationsAndHrefs.length; i += 2) {
            JsonObject link = new JsonObject();
            link.addProperty("href", relationsAndHrefs[i + 1]);
            link.addProperty("templated", false);
            links.add(relationsAndHrefs[i], link);
        }
        return links;
    }

    /** The demo config with its links pointing at this server: sign-in and postcode search are served here. */
    private JsonElement config(String base) throws IOException {
        String text = Files.readString(data.resolve("JSON").resolve("appconfig.json"));
        JsonObject config = JsonParser.parseString(text.replace("https://portal.insurance.example", base)).getAsJsonObject();
        for (JsonElement check : config.getAsJsonArray("app_version_check")) {
            JsonObject items = check.getAsJsonObject().getAsJsonObject("config");
            setValues(items, "loginURL", base + SignInStandIn.PATH);
            setValues(items, "loginURL.basic", base + SignInStandIn.PATH);
            setValues(items, "plzOrtSearchURL", base + "/plz-ort");
        }
        return config;
    }

    private static void setValues(JsonObject items, String key, String value) {
        if (!items.has(key)) return;
        for (JsonElement item : items.getAsJsonArray(key)) item.getAsJsonObject().addProperty("value", value);
    }

    /** Places whose postcode or name starts with the search text. */
    static JsonObject searchPlaces(Map<String, String> query) {
        String search = query.getOrDefault("searchStr", "").toLowerCase(Locale.ROOT);
        int max = Integer.parseInt(query.getOrDefault("maxNrOfResults", "200"));
        JsonArray results = new JsonArray();
        for (String[] place : PLACES) {
            if (results.size() == max) break;
            if (!place[0].startsWith(search) && !place[1].toLowerCase(Locale.ROOT).startsWith(search)) continue;
            JsonObject result = new JsonObject();
            result.addProperty("postalCode", place[0]);
            result.addProperty("locality", place[1]);
            result.addProperty("municipality", place[2]);
            result.addProperty("municipalityNr", place[3]);
            result.addProperty("additionalPostalCode", "00");
            results.add(result);
        }
        JsonObject reply = new JsonObject();
        reply.add("results", results);
        reply.addProperty("nr_of_results", results.size());
        return reply;
    }

    /** Puts the base before every href that is a path, so that the app can follow each link as given. */
    private static JsonElement absolute(JsonElement element, String base) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) absolute(item, base);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().equals("href") && value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
                    entry.setValue(new com.google.gson.JsonPrimitive(base + value.getAsString()));
                } else {
                    absolute(value, base);
                }
            }
        }
        return element;
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP helpers
    // ---------------------------------------------------------------------------------------------

    static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).format(date);
    }

    static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    /** The fields of a query or an url-encoded form. */
    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return fields;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static void sendJson(HttpExchange exchange, int status, JsonElement json, String whoami) throws IOException {
        send(exchange, status, "application/hal+json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), whoami);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body, String whoami) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (whoami != null) exchange.getResponseHeaders().set("whoami", whoami);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A write's body: JSON, or the fields and files of a multipart form. */
    static final class Request {
        JsonObject json = new JsonObject();
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
    }

    static final class Part {
        String name;
        String fileName;
        String contentType = "application/octet-stream";
        byte[] content;
    }

    private static Request request(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Request request = new Request();
        if (type.startsWith("multipart/")) {
            for (Part part : multipart(body, type.substring(type.indexOf("boundary=") + 9))) {
                if (part.fileName != null) request.files.add(part);
                else request.fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            }
            request.json = GSON.toJsonTree(request.fields).getAsJsonObject();
        } else if (body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) request.json = json.getAsJsonObject();
        }
        return request;
    }

    /** Splits a multipart body at its boundary; Latin-1 keeps each byte as one character. */
    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : text.split("--" + boundary.replace("\"", ""))) {
            int headersEnd = chunk.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            Part part = new Part();
            for (String header : chunk.substring(0, headersEnd).trim().split("\r\n")) {
                String lower = header.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) part.contentType = header.substring(13).trim();
                if (!lower.startsWith("content-disposition:")) continue;
                part.name = parameter(header, "name");
                part.fileName = parameter(header, "filename");
            }
            String content = chunk.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            part.content = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.name != null) parts.add(part);
        }
        return parts;
    }

    private static String parameter(String header, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
