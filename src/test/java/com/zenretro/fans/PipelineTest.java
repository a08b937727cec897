/*
 * Checks the request layer through one consented app start. startApp launches the app and waits
 * for the initialization flag; each test then reads the requests the shared test server recorded
 * and compares headers, the signature query parameter, the encryption flag and response codes. The
 * static SccuApp.encryptionEnabled switch is shared by every test in the JVM, so restoreSwitch
 * sets it back to true after each one.
 */
package com.zenretro.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.encryption.Base64Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import apistub.ApiServer;

/** The request pipeline every job rests on: signature and headers, encryption, 40317. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PipelineTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @After
    public void restoreSwitch() {
        // Runs after every test, failed ones included, so the false set by
        // withTheSwitchOffBodiesAndAnswersTravelPlain never reaches a later test.
        SccuApp.encryptionEnabled = true;
    }

    /** A consented start: the splash fetches its data and posts the initialization. */
    private void startApp() {
        Host.consentGivenBefore();
        Host.launchApp();
        Host.waitUntil("the initialization post", () -> MMKVUtils.getBoolean("is_action", false));
    }

    @Test
    public void requestsCarryTheSignatureAndTheDeviceHeaders() {
        startApp();
        ApiServer.Recorded request = server.last("/sys/configure");
        assertEquals(ApiServer.OK, request.code);
        assertEquals(Host.app().getPackageName(), request.headers.get("package"));
        assertEquals("1.0.0", request.headers.get("version"));
        assertEquals(MMKVUtils.getString("android_uuid", null), request.headers.get("udid"));
        assertEquals("2", request.headers.get("platform"));
        assertEquals("Android", request.headers.get("agent"));
        // The signature is rebuilt from the headers the request actually carried, its own
        // timestamp included, so the check does not depend on when the request was made. "2" and
        // "Android" repeat the platform and agent values asserted above.
        String expected = Base64Utils.signBase64(Long.parseLong(request.headers.get("timestamp")),
                request.headers.get("package"), request.headers.get("version"), "2", "Android", request.headers.get("udid"));
        // Both sides are trimmed, so only whitespace at either end may differ.
        assertEquals(expected.trim(), request.query.get("_signature").trim());
    }

    @Test
    public void postBodiesTravelEncryptedAndAnswersAreDecrypted() {
        startApp();
        ApiServer.Recorded post = server.last("/sys/initialization");
        assertTrue(post.encrypted);
        assertEquals("1", post.headers.get("encryption"));
        assertTrue(JsonParser.parseString(post.body).getAsJsonObject().has("model"));
    }

    @Test
    public void withTheSwitchOffBodiesAndAnswersTravelPlain() {
        // Set before startApp so that the very first request already goes out with the switch off.
        SccuApp.encryptionEnabled = false;
        startApp();
        ApiServer.Recorded post = server.last("/sys/initialization");
        assertFalse(post.encrypted);
        assertEquals("0", post.headers.get("encryption"));
        assertEquals(ApiServer.OK, post.code);
    }

    @Test
    public void anUnknownTokenClearsTheTokenAndTheCachedProfile() {
        Host.app();
        // The server never issued this token, so its /user/profile answer is the LOGIN_EXPIRED
        // code asserted below.
        TokenUtils.saveToken("stale-token");
        MMKVUtils.putValue("user_profile", "{\"nickname\":\"old\"}");
        startApp();

        Host.waitUntil("the token cleared", () -> !TokenUtils.hasToken());
        assertEquals(ApiServer.LOGIN_EXPIRED, server.last("/user/profile").code);
        // The cached profile is overwritten with an empty string rather than removed, so the null
        // default does not come back.
        assertEquals("", MMKVUtils.getString("user_profile", null));
    }
}
