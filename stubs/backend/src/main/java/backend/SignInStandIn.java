/*
 * Stand-in for the insurer's sign-in service, which is not rebuilt: it follows the HTML form steps that the app's
 * login code reads (login.api.LoginApi, BaseAuthViewModel): the credentials form, then the mTAN form, the error
 * form after a wrong password, and at the end the session cookie and the whoami header, so that the app's own
 * login code runs. The mTAN, which would come by SMS, is printed on the server's console. Three more users, with the
 * same password and data, reach the other steps the app knows instead of the mTAN: an OTP, an activation code (both
 * printed on the console too, as they would come from a token or by letter) and a forced password change.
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
    public static final String OTP_USER = "otto.otp";
    public static final String ACTIVATION_USER = "neu.aktivierung";
    public static final String PASSWORD_CHANGE_USER = "alt.passwort";
    /** The form each user's second step shows, by user. */
    private static final Map<String, String> STEPS = Map.of(USERNAME, "MTANDialog", OTP_USER, "AuthOTPDialog",
        ACTIVATION_USER, "AuthRegistrationDialog5", PASSWORD_CHANGE_USER, "AuthUidPwDialog");
    private static final String FLOW_COOKIE = "LOGINFLOW";
    private static final String SESSION_COOKIE = "SESSION";

    /** The signed-in user's partner; the whoami is made from it. */
    final JsonObject partner;
    private final String whoami;
    private final SecureRandom random = new SecureRandom();
    /** The second step (its form id) each login flow is at, by its cookie; none until the credentials were right. */
    private final Map<String, String> steps = new HashMap<>();
    /** The code (mTAN, OTP or activation code) each login flow waits for, by its cookie. */
    private final Map<String, String> codes = new HashMap<>();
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

    /** The last code sent (SMS, token or letter), as the user would read it. */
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
        String step = steps.get(flow);
        boolean signedIn = false;
        if (form.containsKey("isiwebuserid")) {
            steps.remove(flow);
            step = STEPS.get(form.get("isiwebuserid"));
            if (step != null && PASSWORD.equals(form.get("isiwebpasswd"))) {
                steps.put(flow, step);
                if (!step.equals("AuthUidPwDialog")) newCode(flow, step);
                page = stepForm(step, null);
            } else {
                page = page("AuthErrorDialog", "<p class=\"error\">Benutzername oder Passwort ist falsch.</p>"
                    + "<input type=\"submit\" name=\"submit\" value=\"Zurück\">");
            }
        } else if (step == null || form.isEmpty()) {
            page = page("AuthUidPwDialog", "<input type=\"text\" name=\"isiwebuserid\">"
                + "<input type=\"password\" name=\"isiwebpasswd\"><input type=\"submit\" name=\"submit\" value=\"Anmelden\">");
        } else if (step.equals("MTANDialog") && !form.getOrDefault("generate", "").isEmpty()) {
            newCode(flow, step);
            page = stepForm(step, null);
        } else if (step.equals("AuthUidPwDialog")) {
            String password = form.getOrDefault("isiwebnewpw1", "");
            signedIn = !password.isEmpty() && password.equals(form.get("isiwebnewpw2")) && !password.equals(PASSWORD);
            page = signedIn ? null : stepForm(step, "Die neuen Passwörter sind leer, verschieden oder gleich dem alten.");
        } else {
            String field = step.equals("MTANDialog") ? "mtanresponse" : step.equals("AuthOTPDialog") ? "response" : "isiwebpasswd";
            signedIn = codes.get(flow).equals(form.get(field));
            page = signedIn ? null : stepForm(step, "Der Code ist falsch.");
        }
        if (signedIn) {
            steps.remove(flow);
            codes.remove(flow);
            String session = token();
            sessions.put(session, whoami);
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
            whoamiReply = whoami;
            page = "<html><body><p class=\"info\">Angemeldet.</p></body></html>";
        }
        LocalBackend.send(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), whoamiReply);
    }

    private void newCode(String flow, String step) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(flow, code);
        String to = step.equals("MTANDialog") ? "SMS to " + partner.getAsJsonObject("kontakt").get("telefonMobile").getAsString()
            : step.equals("AuthOTPDialog") ? "Token of " + OTP_USER : "Letter to " + ACTIVATION_USER;
        lastSms = "Ihr Anmeldecode. Code: " + code;
        System.out.println(to + ": " + lastSms);
    }

    /** The form of a second step, with its info, or the error of a wrong answer. */
    private static String stepForm(String step, String error) {
        String message = error != null ? "<p class=\"error\">" + error + "</p>"
            : "<p class=\"info\">" + (step.equals("MTANDialog") ? "Ein Code wurde Ihnen per SMS gesendet." : "Bitte geben Sie den Code ein.") + "</p>";
        String inputs = step.equals("MTANDialog")
            ? "<input type=\"text\" name=\"mtanresponse\"><input type=\"submit\" name=\"generate\" value=\"Neuer Code\">"
            : step.equals("AuthOTPDialog") ? "<input type=\"text\" name=\"response\">"
            : step.equals("AuthRegistrationDialog5") ? "<input type=\"text\" name=\"isiwebpasswd\">"
            : "<input type=\"password\" name=\"isiwebnewpw1\"><input type=\"password\" name=\"isiwebnewpw2\">";
        return page(step, message + inputs + "<input type=\"submit\" name=\"submit\" value=\"Weiter\">");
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
