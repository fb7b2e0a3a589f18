// Stand-in for the Adobe Pass AccessEnabler SDK (not served by any registry): a plain sign-in service that
// answers its delegate on the main thread, as the SDK does. It offers the providers of the backend stand-in's
// data file (backend/content.json); picking one leads to that provider's sign-in page, and the page's
// redirect back to the app signs the picked provider in. A test may also sign one in with
// setAuthenticatedProvider. A signed-in provider's resources are preauthorized and authorized by the sign-in service
// (the config's auth URL, the backend stand-in): those of the channels the provider carries; it issues the media
// token, or refuses with its reason; sign-out ends the device's sign-in there too.
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.adobe.adobepass.accessenabler.api.callback.AccessEnablerCallback;
import com.adobe.adobepass.accessenabler.models.Event;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.adobe.adobepass.accessenabler.models.decision.PreauthorizeRequest;
import com.adobe.adobepass.accessenabler.models.decision.PreauthorizeResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

public class AccessEnabler {
    public static final String ADOBEPASS_REDIRECT_URL = "adobepass://android.app";

    static final String NOT_AUTHENTICATED = "User Not Authenticated Error";
    static final String PROVIDER_NOT_SELECTED = "Provider not Selected Error";

    private static AccessEnabler instance;
    private static Mvpd authenticatedProvider;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String redirectUrl;
    /** This device, as the sign-in service knows it. */
    private final String deviceId = UUID.randomUUID().toString();
    private IAccessEnablerDelegate delegate;
    private String signInService = "http://localhost";
    private String requestor;
    private Mvpd selectedProvider;

    private AccessEnabler(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public static class Factory {
        public static synchronized AccessEnabler getInstance(Context context) {
            return getInstance(context, null, null, ADOBEPASS_REDIRECT_URL);
        }

        public static synchronized AccessEnabler getInstance(Context context, String deviceId, String softwareStatement,
                                                             String redirectUrl) {
            if (instance == null) instance = new AccessEnabler(redirectUrl);
            return instance;
        }
    }

    /** The provider a test signs in with; null signs out. */
    public static void setAuthenticatedProvider(Mvpd mvpd) {
        authenticatedProvider = mvpd;
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId) {
        setRequestor(requestorId, (String) null, null);
    }

    public void setRequestor(String requestorId, ArrayList<String> urls) {
        setRequestor(requestorId, (String) null, urls);
    }

    public void setRequestor(String requestorId, String signedRequestorId) {
        setRequestor(requestorId, signedRequestorId, null);
    }

    public void setRequestor(String requestorId, String signedRequestorId, ArrayList<String> urls) {
        if (urls != null && !urls.isEmpty()) signInService = urls.get(0);
        requestor = requestorId;
        boolean known = requestorId != null && !requestorId.isEmpty();
        answer(d -> d.setRequestorComplete(known ? 1 : 0));
    }

    public void checkAuthentication() {
        answerAuthenticationStatus();
    }

    /** Also what the app calls when the provider's sign-in page redirects back: the picked provider is then signed in. */
    public void getAuthenticationToken() {
        if (selectedProvider != null) authenticatedProvider = selectedProvider;
        selectedProvider = null;
        answerAuthenticationStatus();
    }

    public void getAuthentication() {
        if (authenticatedProvider != null) {
            answerAuthenticationStatus();
        } else {
            answer(d -> d.displayProviderDialog(providers()));
        }
    }

    public void setSelectedProvider(String mvpdId) {
        selectedProvider = null;
        for (Mvpd mvpd : mvpdId == null ? new ArrayList<Mvpd>() : providers()) {
            if (mvpd.getId().equalsIgnoreCase(mvpdId)) selectedProvider = mvpd;
        }
        if (selectedProvider != null) {
            String page = signInService + "/authenticate?mvpd=" + selectedProvider.getId() + "&deviceId=" + deviceId;
            answer(d -> d.navigateToUrl(page));
        } else {
            String error = mvpdId == null ? PROVIDER_NOT_SELECTED : NOT_AUTHENTICATED;
            answer(d -> d.setAuthenticationStatus(0, error));
        }
    }

    public void getSelectedProvider() {
        Mvpd provider = authenticatedProvider;
        answer(d -> d.selectedProvider(provider));
    }

    public void getMetadata(MetadataKey key) {
        answer(d -> d.setMetadataStatus(key, null));
    }

    public void logout() {
        authenticatedProvider = null;
        new Thread(() -> {
            try {
                service("/api/v1/logout?deviceId=" + deviceId);
            } catch (IOException ignored) {
                // The device's sign-in ends here whether or not the service answers
            }
            answer(d -> {
                d.navigateToUrl(redirectUrl);
                d.setAuthenticationStatus(0, "Logout");
            });
        }).start();
    }

    /**
     * A signed-in provider's sign-in is completed at the sign-in service (the page its sign-in leads to), which
     * then issues a media token for the resource; the token, or the refusal with the service's description of it,
     * is reported with its authorization tracking event.
     */
    public void checkAuthorization(String resourceId) {
        Mvpd provider = authenticatedProvider;
        if (provider == null) {
            refuse(resourceId, NOT_AUTHENTICATED, null);
            return;
        }
        new Thread(() -> {
            try {
                JsonObject answer = ask(provider, "mediatoken", resourceId);
                String token = new String(Base64.getDecoder().decode(answer.get("serializedToken").getAsString()), StandardCharsets.UTF_8);
                ArrayList<String> data = new ArrayList<>(Arrays.asList("true", provider.getId(), answer.get("userId").getAsString()));
                answer(d -> {
                    d.sendTrackingData(new Event(1), data);
                    d.setToken(token, resourceId);
                });
            } catch (IOException | RuntimeException e) {
                refuse(resourceId, "Not Authorized Error", e.getMessage());
            }
        }).start();
    }

    /** A refused authorization: its tracking event (the token request failed), then the failure. */
    private void refuse(String resourceId, String error, String description) {
        ArrayList<String> data = new ArrayList<>(Arrays.asList("false"));
        answer(d -> {
            d.sendTrackingData(new Event(1), data);
            d.tokenRequestFailed(resourceId, error, description);
        });
    }

    public void checkPreauthorizedResources(ArrayList<String> resources) {
        new Thread(() -> {
            ArrayList<String> authorized = preauthorized(resources);
            answer(d -> d.preauthorizedResources(authorized));
        }).start();
    }

    public void preauthorize(PreauthorizeRequest request, AccessEnablerCallback<PreauthorizeResponse> callback) {
        new Thread(() -> {
            List<String> authorized = preauthorized(request.getResources());
            List<PreauthorizeResponse.Decision> decisions = new ArrayList<>();
            for (String resource : request.getResources()) {
                decisions.add(new PreauthorizeResponse.Decision(resource, authorized.contains(resource), null));
            }
            handler.post(() -> callback.onResponse(new PreauthorizeResponse(decisions)));
        }).start();
    }

    /**
     * Of the resources, those the sign-in service preauthorizes for the signed-in provider (the channels it carries);
     * none when nobody is signed in or the service can't answer.
     */
    private ArrayList<String> preauthorized(List<String> resources) {
        ArrayList<String> authorized = new ArrayList<>();
        Mvpd provider = authenticatedProvider;
        if (provider == null || resources.isEmpty()) return authorized;
        try {
            JsonObject answer = ask(provider, "preauthorize", String.join(",", resources));
            for (JsonElement e : answer.getAsJsonArray("resources")) {
                JsonObject resource = e.getAsJsonObject();
                if (resource.get("authorized").getAsBoolean()) authorized.add(resource.get("id").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            // Nothing is preauthorized without the service's answer
        }
        return authorized;
    }

    /** The signed-in provider, or null. */
    public Mvpd getCurrentProvider() {
        return authenticatedProvider;
    }

    /** Whether the sign-in is still valid; null when nobody is signed in. */
    public Boolean isAuthenticationTokenValid() {
        return authenticatedProvider == null ? null : Boolean.TRUE;
    }

    /** The providers of the backend stand-in's data file. */
    private static ArrayList<Mvpd> providers() {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                AccessEnabler.class.getResourceAsStream("/backend/content.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        ArrayList<Mvpd> providers = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            providers.add(new Mvpd(p.get("id").getAsString(), p.get("name").getAsString(), null, null, false, false, false));
        }
        return providers;
    }

    /** Completes the provider's sign-in at the sign-in service for this device, then asks its api about the resource. */
    private JsonObject ask(Mvpd provider, String api, String resource) throws IOException {
        service("/authenticate?mvpd=" + encode(provider.getId()) + "&deviceId=" + encode(deviceId));
        return JsonParser.parseString(service("/api/v1/" + api + "?requestor=" + encode(requestor)
                + "&deviceId=" + encode(deviceId) + "&resource=" + encode(resource))).getAsJsonObject();
    }

    /** The service's answer; a refusal (an HTTP error) is thrown with the service's description of it (its details). */
    private String service(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(signInService + path).openConnection();
        boolean refused = connection.getResponseCode() >= 400;
        try (InputStream in = refused ? connection.getErrorStream() : connection.getInputStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            String answer = scanner.hasNext() ? scanner.next() : "";
            if (refused) throw new IOException(JsonParser.parseString(answer).getAsJsonObject().get("details").getAsString());
            return answer;
        }
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    private void answerAuthenticationStatus() {
        boolean signedIn = authenticatedProvider != null;
        answer(d -> d.setAuthenticationStatus(signedIn ? 1 : 0, signedIn ? null : NOT_AUTHENTICATED));
    }

    private interface Answer {
        void to(IAccessEnablerDelegate delegate);
    }

    private void answer(Answer answer) {
        handler.post(() -> {
            if (delegate != null) answer.to(delegate);
        });
    }
}
