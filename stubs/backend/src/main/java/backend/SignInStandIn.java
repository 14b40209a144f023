/*
 * Stand-in for the insurer's sign-in service, which is not rebuilt: it follows the HTML form steps that the app's
 * login code reads (login.api.LoginApi, BaseAuthViewModel): the credentials form, then the mTAN form, the error
 * form after a wrong password, and at the end the session cookie and the whoami header, so that the app's own
 * login code runs. The mTAN, which would come by SMS, is printed on the server's console.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class SignInStandIn {

    static final String PATH = "/login";
    public static final String USERNAME = "anna.muster";
    public static final String PASSWORD = "local-1234";
    private static final String FLOW_COOKIE = "LOGINFLOW";
    private static final String SESSION_COOKIE = "SESSION";

    /** The signed-in user's partner; the whoami is made from it. */
    final JsonObject partner;
    private final String whoami;
    private final SecureRandom random = new SecureRandom();
    /** The mTAN each login flow waits for, by its cookie; none until the credentials were right. */
    private final Map<String, String> mtans = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private String lastSms;

    SignInStandIn(JsonObject partner) {
        this.partner = partner;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", LocalBackend.DEMO_USER);
        claims.add("partnerid", partner.get("partnerId"));
        claims.add("partnernr", partner.get("partnerNr"));
        claims.add("firstName", partner.get("vorname"));
        claims.add("name", partner.get("name"));
        claims.add("mail", partner.getAsJsonObject("kontakt").get("email"));
        claims.add("mobileString", partner.getAsJsonObject("kontakt").get("telefonMobile"));
        claims.add("language", partner.get("korrespondenzsprache"));
        claims.addProperty("roles", "myhelsana.user");
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        whoami = encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
            + encoder.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".local";
    }

    /** The whoami of the session whose cookie is among the given ones, or null without a session. */
    synchronized String whoamiOf(String cookieHeader) {
        String session = cookie(cookieHeader, SESSION_COOKIE);
        return session != null && sessions.containsKey(session) ? sessions.get(session) : null;
    }

    /** The last SMS sent, as the phone would show it. */
    public synchronized String lastSms() {
        return lastSms;
    }

    synchronized void handle(HttpExchange exchange) throws IOException {
        String flow = cookie(exchange.getRequestHeaders().getFirst("Cookie"), FLOW_COOKIE);
        if (flow == null) {
            flow = token();
            exchange.getResponseHeaders().add("Set-Cookie", FLOW_COOKIE + "=" + flow + "; Path=" + PATH);
        }
        Map<String, String> form = LocalBackend.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String whoamiReply = null;
        String page;
        if (form.containsKey("isiwebuserid")) {
            if (USERNAME.equals(form.get("isiwebuserid")) && PASSWORD.equals(form.get("isiwebpasswd"))) {
                newMtan(flow);
                page = mtanForm(null);
            } else {
                mtans.remove(flow);
                page = page("AuthErrorDialog", "<p class=\"error\">Benutzername oder Passwort ist falsch.</p>"
                    + "<input type=\"submit\" name=\"submit\" value=\"Zurück\">");
            }
        } else if (form.containsKey("mtanresponse") && mtans.containsKey(flow)) {
            if (!form.getOrDefault("generate", "").isEmpty()) {
                newMtan(flow);
                page = mtanForm(null);
            } else if (mtans.get(flow).equals(form.get("mtanresponse"))) {
                mtans.remove(flow);
                String session = token();
                sessions.put(session, whoami);
                exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
                whoamiReply = whoami;
                page = "<html><body><p class=\"info\">Angemeldet.</p></body></html>";
            } else {
                page = mtanForm("Der Code ist falsch.");
            }
        } else {
            page = page("AuthUidPwDialog", "<input type=\"text\" name=\"isiwebuserid\">"
                + "<input type=\"password\" name=\"isiwebpasswd\"><input type=\"submit\" name=\"submit\" value=\"Anmelden\">");
        }
        LocalBackend.send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), whoamiReply);
    }

    private void newMtan(String flow) {
        String mtan = String.format("%06d", random.nextInt(1_000_000));
        mtans.put(flow, mtan);
        lastSms = "Ihr Anmeldecode. Code: " + mtan;
        System.out.println("SMS to " + partner.getAsJsonObject("kontakt").get("telefonMobile").getAsString() + ": " + lastSms);
    }

    private static String mtanForm(String error) {
        String message = error != null ? "<p class=\"error\">" + error + "</p>"
            : "<p class=\"info\">Ein Code wurde Ihnen per SMS gesendet.</p>";
        return page("MTANDialog", message + "<input type=\"text\" name=\"mtanresponse\">"
            + "<input type=\"submit\" name=\"submit\" value=\"Weiter\"><input type=\"submit\" name=\"generate\" value=\"Neuer Code\">");
    }

    private static String page(String formId, String content) {
        return "<html><body><form method=\"post\" id=\"" + formId + "\" action=\"" + PATH + "\">" + content + "</form></body></html>";
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String cookie(String header, String name) {
        if (header == null) return null;
        for (String cookie : header.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) return pair[1];
        }
        return null;
    }
}
