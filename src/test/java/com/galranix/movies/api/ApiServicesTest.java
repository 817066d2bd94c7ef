/*
 * Calls the app's Retrofit services through ApiClient against a stub backend started for this
 * class only, covering config, search, key checks, signup, password reset, deactivation and
 * profile update. The backend keeps users across tests, so each test that writes signs up its own
 * email. reset() doubles as a lookup: 200 means an email is registered, 404 that it is not.
 */
package com.galranix.movies.api;

import static org.junit.Assert.*;

import backend.StubBackend;
import com.galranix.movies.api.model.*;
import com.galranix.movies.api.service.*;
import com.galranix.movies.utils.AdConfig;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import retrofit2.Response;

/** The app's Retrofit services against the in-process stub backend. */
public class ApiServicesTest {

    private static StubBackend backend;
    /**
     * The key the stub backend is started with, so requests sending it are accepted.
     */
    private static final String KEY = AdConfig.apiKey;

    @BeforeClass
    public static void startBackend() {
        backend = new StubBackend(KEY).start();
        AdConfig.serverUrl = backend.url();
        // Confirms ApiClient builds its base URL from AdConfig.serverUrl set just above.
        assertEquals(backend.url(), ApiClient.getRetrofit().baseUrl().toString());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    private static <T> T api(Class<T> service) {
        return ApiClient.getRetrofit().create(service);
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("text/plain"), s);
    }

    private static String signup(String email) throws IOException {
        Response<UserModel> r = api(SignupService.class).signup(KEY, email, "pw1", "Someone").execute();
        assertTrue(r.isSuccessful());
        // the password travels in the body, not in the url
        assertEquals("POST", r.raw().request().method());
        assertNull(r.raw().request().url().query());
        assertEquals("success", r.body().getStatus());
        return r.body().getUserId();
    }

    private static int reset(String email) throws IOException {
        // Only the status code is returned; the tests read 200 as known and 404 as unknown.
        return api(PasswordResetService.class).requestPasswordReset(KEY, email).execute().code();
    }

    @Test
    public void configIsRead() throws IOException {
        ConfigModel c = api(ConfigService.class).fetchConfig(KEY).execute().body();
        assertEquals("vertical", c.getMenu());
        assertTrue(c.isProgramGuideEnable());
        assertFalse(c.isMandatoryLogin());
        assertTrue(c.isGenreVisible());
        assertFalse(c.isCountryVisible());
    }

    @Test
    public void searchFindsMovieSeriesAndChannel() throws IOException {
        // Searching with an uppercase query still finds lower-case titles.
        SearchModel s = api(SearchService.class).search(KEY, "RIVER").execute().body();
        assertEquals(1, s.getMovie().size());
        assertEquals("River Road", s.getMovie().get(0).getTitle());
        assertEquals(1, s.getTvSeries().size());
        assertEquals("River Station", s.getTvSeries().get(0).getTitle());
        assertEquals(1, s.getTvChannels().size());
        assertEquals("River News 24", s.getTvChannels().get(0).getTvName());

        s = api(SearchService.class).search(KEY, "zqxw").execute().body();
        assertTrue(s.getMovie().isEmpty() && s.getTvSeries().isEmpty() && s.getTvChannels().isEmpty());
    }

    @Test
    public void wrongApiKeyIsRefused() throws IOException {
        assertFalse(api(ConfigService.class).fetchConfig("wrong-key").execute().isSuccessful());
        // A missing key gets 401, while a wrong key is only checked to be unsuccessful.
        assertEquals(401, api(SearchService.class).search(null, "river").execute().code());
    }

    @Test
    public void signupTwiceWithSameEmailIsRefused() throws IOException {
        assertNotNull(signup("ann@example.com"));
        // The email differs only in case and is still refused with 409.
        Response<UserModel> again = api(SignupService.class).signup(KEY, "ANN@example.com", "x", "Ann").execute();
        assertEquals(409, again.code());
    }

    @Test
    public void passwordResetKnowsRegisteredEmails() throws IOException {
        StatusResponse r = api(PasswordResetService.class).requestPasswordReset(KEY, "demo@example.com").execute().body();
        assertEquals("success", r.getStatus());
        assertEquals(404, reset("nobody@example.com"));
    }

    @Test
    public void deactivateNeedsTheRightPassword() throws IOException {
        String id = signup("bob@example.com");
        DeactivateAccountService service = api(DeactivateAccountService.class);
        assertEquals(403, service.deactivateAccount(id, "nope", "bored", KEY).execute().code());
        // The refused deactivation left the account in place, so its email still resets.
        assertEquals(200, reset("bob@example.com"));
        assertEquals("success", service.deactivateAccount(id, "pw1", "bored", KEY).execute().body().getData());
        // After deactivation the email is no longer known.
        assertEquals(404, reset("bob@example.com"));
    }

    @Test
    public void updateProfileChangesTheStoredUser() throws IOException {
        String id = signup("carol@example.com");
        // A short binary image sent as the multipart photo part.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 13, 10, 26, 10};
        MultipartBody.Part image = MultipartBody.Part.createFormData("photo", "me.png",
                RequestBody.create(MediaType.parse("image/png"), png));
        Response<?> r = api(UpdateProfileService.class).updateProfile(text(id), text("Caroline"),
                text("caroline@example.com"), text(""), text(KEY), image).execute();
        assertTrue(r.isSuccessful());
        // The new email is now registered and the old one is gone.
        assertEquals(200, reset("caroline@example.com"));
        assertEquals(404, reset("carol@example.com"));
        // the empty password kept the old one
        assertEquals("success", api(DeactivateAccountService.class)
                .deactivateAccount(id, "pw1", "done", KEY).execute().body().getData());
    }
}
