/*
 * Runs the update checker against a real HTTP server on a loopback port, which serves a version
 * manifest and an APK body, while Robolectric shadows record installer sessions, broadcasts,
 * notifications and toasts. Each test sets the manifest through serve and grants or withholds the
 * install permission. It then calls checkIfDue, performUpdate or the status receiver directly and
 * checks the cached file, sessions, preferences and result codes. The checker's static
 * pendingCallback and updateInProgress outlive a test, so teardown drains the main looper and
 * clears the callback.
 */
package org.quatanor.android.beerbrowser.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quatanor.android.beerbrowser.ServerSetting;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.UpdateCallback;
import unnamed.UpdateChecker;
import unnamed.UpdateResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateCheckerTest {
    private final byte[] apk = "a small stand-in for an APK".getBytes(StandardCharsets.UTF_8);
    private Application app;
    private HttpServer server;
    private String manifest;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test starts without the install permission; tests that must reach a committed
        // session grant it themselves.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        // Version manifest and APK from a local server, as the update server would give them.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Any path ending in version.json gets the manifest and every other path under /app/ gets
        // the APK bytes. The manifest field is read on each request, so a later call to serve
        // changes what the next check sees.
        server.createContext("/app/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().endsWith("version.json")
                    ? manifest.getBytes(StandardCharsets.UTF_8) : apk;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property must be set before serve runs, because serve reads it back to build the APK
        // URL.
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The default manifest offers version 29 with the lowercase hex SHA-256 of the bytes the
        // server really sends, so the hash check passes.
        serve(29, HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)));
    }

    @After
    public void stopServer() {
        // Lets tasks still posted to the main looper finish before the server they may use is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop(0);
        System.clearProperty(ServerSetting.PROPERTY);
        // The callback is static, so clearing it keeps one test's settings screen from receiving
        // another test's statuses.
        UpdateChecker.pendingCallback = null;
    }

    private void serve(int versionCode, String sha256) {
        manifest = "{\"versionCode\":" + versionCode + ",\"versionName\":\"1." + versionCode + "\",\"sha256\":\"" + sha256
                + "\",\"url\":\"" + System.getProperty(ServerSetting.PROPERTY) + "/app/beer-browser.apk\"}";
    }

    private File cachedApk() {
        // The tests expect version 29 to be downloaded to this path under the cache directory.
        return new File(app.getCacheDir(), "updates/beer-browser-29.apk");
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("updater", 0);
    }

    private static void awaitRun() throws InterruptedException {
        // Polls at most 500 times, 20 ms apart (about 10 s), while a run is flagged, then asserts
        // that the flag cleared, so a run that hangs fails the test instead of blocking it.
        for (int i = 0; i < 500 && UpdateChecker.updateInProgress.get(); i++) Thread.sleep(20);
        assertFalse(UpdateChecker.updateInProgress.get());
    }

    @Test
    public void dueCheckDownloadsNewerVersionAndCommitsSession() throws Exception {
        // With the permission granted, the run goes past the download to creating and committing
        // an installer session.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateChecker.checkIfDue(app);
        awaitRun();

        assertTrue(java.util.Arrays.equals(apk, Files.readAllBytes(cachedApk().toPath())));
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());
        assertEquals(app.getPackageName(), installer.getAllSessions().get(0).getAppPackageName());
        // The committed session reports to the status receiver with the version it installs.
        Intent status = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Updater.StatusReceiver.class.getName(), status.getComponent().getClassName());
        assertEquals(29, status.getIntExtra("versionCode", 0));
        // Not due again within six hours.
        UpdateChecker.checkIfDue(app);
        assertFalse(UpdateChecker.updateInProgress.get());
    }

    @Test
    public void wrongHashFailsAndDeletesTheFile() {
        serve(29, "0".repeat(64));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The tests expect performUpdate to throw IllegalArgumentException when the digest
        // differs, to delete the downloaded file and to open no session.
        assertThrows(IllegalArgumentException.class, () -> UpdateChecker.performUpdate(app, true));
        assertFalse(cachedApk().exists());
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void versionAtOrBelow28IsUpToDate() throws Exception {
        // No hash is checked here, because the run never downloads.
        serve(28, "unused");
        UpdateResult result = UpdateChecker.performUpdate(app, true);
        assertEquals(0, result.code);
        assertEquals("1.28", result.versionName);
        assertFalse(new File(app.getCacheDir(), "updates").exists());
    }

    @Test
    public void withoutInstallPermissionSettingsIntentAndNotificationComeBack() throws Exception {
        // The second argument false marks an automatic run. Without the permission, the tests
        // expect code 2, an intent to this package's unknown-sources settings, one notification
        // and no session.
        UpdateResult result = UpdateChecker.performUpdate(app, false);
        assertEquals(2, result.code);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, result.intent.getAction());
        assertEquals("package:" + app.getPackageName(), result.intent.getDataString());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());

        // Once permission is granted the next resume check runs at once and installs.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        UpdateChecker.checkIfDue(app);
        awaitRun();
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
    }

    @Test
    public void skippedVersionIsLeftOutOfAutomaticRunsOnly() throws Exception {
        // apply writes in the background, but the in-memory preferences already hold the value for
        // the next read.
        prefs().edit().putInt("update_skip_version", 29).apply();
        // Code 5 comes back with the APK already cached, so the skip is applied after the
        // download.
        assertEquals(5, UpdateChecker.performUpdate(app, false).code);
        assertTrue(cachedApk().exists());
        // A run from Settings ignores the skip (here it stops at the missing permission).
        assertEquals(2, UpdateChecker.performUpdate(app, true).code);
    }

    @Test
    public void receiverRecordsSkipOnFailureButNotOnAbort() {
        Updater.StatusReceiver receiver = new Updater.StatusReceiver();
        Intent intent = new Intent().putExtra("versionCode", 29).putExtra("versionName", "1.29");
        // Aborted comes first, so the contains check shows that it stored nothing before the
        // failure stores the skip.
        receiver.onReceive(app, new Intent(intent).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_ABORTED));
        assertFalse(prefs().contains("update_skip_version"));
        receiver.onReceive(app, new Intent(intent).putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE));
        assertEquals(29, prefs().getInt("update_skip_version", 0));
    }

    @Test
    public void receiverShowsConfirmationAndNotificationWithoutCallback() {
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // With no pending callback, the tests expect the confirmation to start from the
        // application context with FLAG_ACTIVITY_NEW_TASK, which Android requires outside an
        // activity, and to post a notification.
        new Updater.StatusReceiver().onReceive(app, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(confirm.getAction(), started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertNull(UpdateChecker.pendingCallback);
    }

    @Test
    public void receiverPassesStatusesToSettingsCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment settings = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        UpdateChecker.pendingCallback = new UpdateCallback(settings, null, (byte) 0);

        Updater.StatusReceiver receiver = new Updater.StatusReceiver();
        receiver.onReceive(app, new Intent().putExtra("versionCode", 29)
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE_CONFLICT)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "INSTALL_FAILED_UPDATE_INCOMPATIBLE"));
        // With a callback set, a failed status is shown as a toast made of "Update failed: " and
        // the status message.
        assertEquals("Update failed: INSTALL_FAILED_UPDATE_INCOMPATIBLE", ShadowToast.getTextOfLatestToast());

        // The confirmation goes to the screen that asked, with no notification.
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        receiver.onReceive(app, new Intent()
                .putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_PENDING_USER_ACTION)
                .putExtra(Intent.EXTRA_INTENT, confirm));
        // Started from the activity that holds the settings fragment, not from the application.
        assertEquals(confirm.getAction(), shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
