package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;

/** The local backend over HTTP: its sign-in steps and the work its writes do. */
public class LocalBackendTest {

    private final LocalBackend backend;
    private final String base;
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    public LocalBackendTest() throws Exception {
        backend = new LocalBackend(Paths.get("../../src/main/assets/myhelsana-app-demo-data"), 0);
        base = "http://127.0.0.1:" + backend.port();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private HttpResponse<String> send(String path, String contentType, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(path.startsWith("http") ? path : base + path));
        if (body != null) request.header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofString(body));
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private HttpResponse<String> form(String body) throws Exception {
        return send("/login?iframe=true", "application/x-www-form-urlencoded", body);
    }

    private JsonObject json(String path) throws Exception {
        return JsonParser.parseString(send(path, null, null).body()).getAsJsonObject();
    }

    private void signIn() throws Exception {
        form("isiwebuserid=" + SignInStandIn.USERNAME + "&isiwebpasswd=" + SignInStandIn.PASSWORD + "&submit=UserCredentials");
        String code = backend.signIn.lastSms().replaceAll(".*Code: ", "");
        form("fragment=&mtanresponse=" + code + "&submit=");
    }

    @Test
    public void signInStepsEndInASession() throws Exception {
        assertEquals(401, send("/mobileapp/api", null, null).statusCode());
        assertTrue(send("/login?language=de&iframe=true", null, null).body().contains("id=\"AuthUidPwDialog\""));
        assertTrue(form("isiwebuserid=" + SignInStandIn.USERNAME + "&isiwebpasswd=wrong&submit=UserCredentials").body()
            .contains("id=\"AuthErrorDialog\""));
        HttpResponse<String> mtanForm = form("isiwebuserid=" + SignInStandIn.USERNAME + "&isiwebpasswd=" + SignInStandIn.PASSWORD + "&submit=UserCredentials");
        assertTrue(mtanForm.body().contains("id=\"MTANDialog\""));
        HttpResponse<String> wrongCode = form("fragment=&mtanresponse=000000x&submit=");
        assertTrue(wrongCode.body().contains("<p class=\"error\">"));
        assertNull(wrongCode.headers().firstValue("whoami").orElse(null));

        String code = backend.signIn.lastSms().replaceAll(".*Code: ", "");
        HttpResponse<String> signedIn = form("fragment=&mtanresponse=" + code + "&submit=");
        assertNotNull(signedIn.headers().firstValue("whoami").orElse(null));
        HttpResponse<String> root = send("/mobileapp/api", null, null);
        assertEquals(200, root.statusCode());
        assertNotNull(root.headers().firstValue("whoami").orElse(null));
        assertTrue(root.body().contains("\"href\":\"" + base + "/mobileapp/api/partner-service\""));
    }

    @Test
    public void writesShowInTheJournalAndTheConversations() throws Exception {
        signIn();
        send("/mobileapp/api/partner-service/p/4856252/update-address", "application/json",
            "{\"metadata\":{\"validFrom\":\"2026-05-01T00:00:00.000+0200\",\"reasonForChange\":\"MOVING_HOME\"},\"strasse\":\"Neugasse\",\"plz\":\"3000\",\"ort\":\"Bern\"}");
        JsonObject order = json("/mobileapp/api/auftrag-service/order-journal")
            .getAsJsonObject("_embedded").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("ADDRESS_UPDATE", order.get("type").getAsString());
        assertEquals("Bern", order.getAsJsonObject("payload").getAsJsonObject("adresse").get("ort").getAsString());
        assertEquals("M4856252", order.getAsJsonObject("payload").get("partnerNr").getAsString());

        String boundary = "b0undary";
        send("/mobileapp/api/conversation-service/conversations/c1/create", "multipart/form-data; boundary=" + boundary,
            "--" + boundary + "\r\nContent-Disposition: form-data; name=\"text\"\r\n\r\nDanke\r\n--" + boundary + "--\r\n");
        JsonObject conversation = json("/mobileapp/api/conversation-service/conversations/c1");
        assertEquals("Danke", conversation.getAsJsonArray("messages").get(2).getAsJsonObject().get("text").getAsString());
    }
}
