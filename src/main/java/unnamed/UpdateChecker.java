/*
 * Checks a remote version manifest, downloads and verifies the matching APK, and hands it to the
 * platform package installer. checkIfDue decides whether a check is due, and startUpdate starts an
 * UpdateWorker thread; the static updateInProgress flag lets only one start while it is set.
 * performUpdate records the check time in the "updater" preferences and fetches the manifest. It
 * downloads only when no cached file matches the SHA-256, then either asks for install permission
 * or commits an install session. Outcomes are reported as UpdateResult codes.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.quatanor.android.beerbrowser.update.Updater;
import org.quatanor.beer_browser.R;
import org.json.JSONException;
import org.json.JSONObject;

import org.quatanor.android.beerbrowser.ServerSetting;
import androidx.core.app.NotificationCompat;

public abstract class UpdateChecker {
    /**
     * Holds the callback of the most recent accepted startUpdate call, or null for a background
     * check.
     */
    public static UpdateCallback pendingCallback = null;

    public static void checkIfDue(Context context) {
        // The update_last_check default of 0 makes the very first check due at once.
        SharedPreferences s = context.getSharedPreferences("updater", Context.MODE_PRIVATE);
        // check again once install permission was granted, otherwise every six hours
        if ((s.getBoolean("update_waiting_permission", false)
             && context.getPackageManager().canRequestPackageInstalls())
            || (System.currentTimeMillis() - s.getLong("update_last_check", 0) >= 1000 * 60 * 60 * 6)) {
            // The interval is 1000*60*60*6 = 21,600,000 ms. The permission branch lets a check run
            // early once install permission is granted after performUpdate set
            // update_waiting_permission.
            startUpdate(context, null);
        }
    }

    public static void startUpdate(Context context, UpdateCallback callback) {
        final Context ctx = context.getApplicationContext();
        // Only one caller can flip the flag from false to true; any other caller gets result 1 at
        // once, and no thread starts.
        if (!updateInProgress.compareAndSet(false, true)) {
            if (callback != null) callback.onUpdate(new UpdateResult(1, null, null, null));
            return;
        }
        pendingCallback = callback;
        new Thread(new UpdateWorker(ctx, callback, (byte) 12)).start();
    }

    public static UpdateResult performUpdate(Context context, boolean userInitiated)
            throws IOException, JSONException {
        final SharedPreferences s = context.getSharedPreferences("updater", Context.MODE_PRIVATE);
        // The timestamp is written and the permission flag cleared before any network access, so a
        // failed check still counts toward the six-hour wait.
        s.edit().putLong("update_last_check", System.currentTimeMillis())
                .remove("update_waiting_permission").apply();
        JSONObject manifest;
        {
            // openChecked throws on any non-200 response, so the body read below comes from a
            // successful reply.
            HttpURLConnection m = openChecked(ServerSetting.url("https://downloads.example/app/version.json"));
            StringBuilder mb = new StringBuilder();
            try (InputStream inputS = m.getInputStream();
                 BufferedReader inputR = new BufferedReader(
                     new InputStreamReader(inputS, StandardCharsets.UTF_8))) {
                String mline;
                while ((mline = inputR.readLine()) != null) mb.append(mline);
            } finally {
                m.disconnect();
            }
            // The lines are joined without separators, which the JSON parser accepts.
            manifest = new JSONObject(mb.toString());
        }
        final int remoteCode = manifest.getInt("versionCode");
        final String remoteName = manifest.getString("versionName");
        // A remote version code of 28 or less ends the check with result 0, and nothing is
        // downloaded.
        if (remoteCode <= 28) {
            return new UpdateResult(0, remoteName, null, null);
        }

        File cache = context.getCacheDir();
        // The file name comes from NameFormat.concat with the remote version code, so each version
        // gets its own file under cache/updates.
        File apk = new File(new File(cache, "updates"),
                            NameFormat.concat(remoteCode, "beer-browser-", ".apk"));
        String sha256;
        // sha256 stays null when a cached file for this version already matches the manifest hash;
        // otherwise it holds the expected hash, and a download follows.
        if (apk.exists() && manifest.getString("sha256")
                                    .equals(sha256Hex(apk))) {
            sha256 = null;
        } else {
            sha256 = manifest.getString("sha256");
        }
        if (sha256 != null) {
            // Older files in the updates folder are deleted first, and mkdirs creates the folder
            // if it does not exist yet.
            File[] old = new File(cache, "updates").listFiles();
            if (old != null)
                for (File f : old) f.delete();
            new File(cache, "updates").mkdirs();

            HttpURLConnection d =
                openChecked(manifest.getString("url"));
            try (InputStream in = d.getInputStream();
                 OutputStream out = new FileOutputStream(apk)) {
                // Copies in 64 KiB chunks until read returns 0 or -1.
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            } finally {
                d.disconnect();
            }
            // The new file is hashed again; on a mismatch it is deleted before failWithValue
            // receives the download URL.
            if (!sha256.equals(sha256Hex(apk))) {
                apk.delete();
                Preconditions.failWithValue(manifest.getString("url"), "sha256 mismatch for "
                                         );
                return null;
            }
        }

        // Automatic checks skip a version stored as update_skip_version and return result 5; a
        // check started by the user installs it anyway.
        if (!userInitiated && s.getInt("update_skip_version", 0) == remoteCode) {
            Log.e("BeerBrowserUpdate", "Update " + remoteName +
                      " failed to install before, skipped"
);
            return new UpdateResult(5, remoteName, null, null);
        }

        // Without install permission the result is 2, carrying a settings intent for this package.
        // Only automatic checks post a notification, and the waiting flag makes checkIfDue retry
        // once permission is granted.
        if (!context.getPackageManager().canRequestPackageInstalls()) {
            Uri appUri = Uri.parse("package:" + context.getPackageName());
            Intent settings =
                new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, appUri);
            if (!userInitiated)
                showNotification(context, context.getString(R.string.update_allow_install
,
                                                remoteName),
                                 settings);
            s.edit().putBoolean("update_waiting_permission", true).apply();
            return new UpdateResult(2, remoteName,
                                    settings, null);
        }

        PackageInstaller pi = context.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
            PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(context.getPackageName());
        // The session is given the exact APK size before the single base.apk stream is written.
        params.setSize(apk.length());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            SessionTuner.configure(params);
        int id = pi.createSession(params);
        try (PackageInstaller.Session session = pi.openSession(id)) {
            try (InputStream in = new FileInputStream(apk);
                 OutputStream out = session.openWrite("base.apk", 0, apk.length())) {
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                // fsync flushes the written bytes to storage before the stream closes and the
                // session is committed.
                session.fsync(out);
            }
            // the session is committed only after its streams are closed
            Intent task = new Intent(context, Updater.StatusReceiver.class)
                              .putExtra("versionCode", remoteCode)
                              .putExtra("versionName", remoteName);
            // The session id doubles as the request code, so each session gets its own
            // PendingIntent. On Android 12 and later it is mutable so the installer can add its
            // status extras to the broadcast.
            PendingIntent pt =
                PendingIntent.getBroadcast(context, id, task,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                               ? PendingIntent.FLAG_MUTABLE
                               : 0));
            session.commit(pt.getIntentSender());
        } catch (IOException | RuntimeException e) {
            // By this point try-with-resources has already closed the session; the id is abandoned
            // so the partial session is discarded, and then the error propagates.
            pi.abandonSession(id);
            throw e;
        }
        // Result 3 is returned once the session is committed; the install outcome is delivered
        // later to StatusReceiver along with the version extras.
        return new UpdateResult(3, remoteName, null, null);
    }

    public static HttpURLConnection openChecked(String u) throws IOException {
        HttpURLConnection c =
            (HttpURLConnection) new URL(u).openConnection();
        // Connecting waits up to 15 s and each read up to 30 s; caching is off, so no cached
        // response is used.
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        c.setUseCaches(false);
        // getResponseCode sends the request; any status other than 200 disconnects and throws an
        // IOException naming the status and the URL.
        if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
            c.disconnect();
            throw new IOException("HTTP " + c.getResponseCode() +
                                  " for " + u);
        }
        return c;
    }

    public static String sha256Hex(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            MessageDigest d = MessageDigest.getInstance("SHA-256");
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) > 0) d.update(buf, 0, n);
            StringBuilder r = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, e.g. 0x0a gives "0a", for 64
            // characters in all; callers compare with equals, so the manifest hash must use the
            // same lowercase form.
            for (byte b : d.digest()) r.append(String.format("%02x", b));
            return r.toString();
        } catch (NoSuchAlgorithmException e) {
            // A missing SHA-256 provider is rewrapped so that callers handle a single IOException
            // type.
            throw new IOException(e);
        }
    }

    public static void showNotification(Context context, String text, Intent action) {
        NotificationManager m =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every call; the platform accepts a create call for a channel
        // id that already exists.
        m.createNotificationChannel(
            new NotificationChannel("updates", context.getString(
                R.string.notification_channel_updates),
                                    NotificationManager.IMPORTANCE_DEFAULT));
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new notification replace the extras
        // of the previous PendingIntent.
        PendingIntent pt =
            PendingIntent.getActivity(context, 0, action,
                PendingIntent.FLAG_UPDATE_CURRENT |
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder n = new NotificationCompat.Builder(context, "updates");
        n.setSmallIcon(android.R.drawable.stat_sys_download_done);
        n.setContentTitle(context.getString(R.string.app_name));
        n.setContentText(text);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(text);
        n.setStyle(style);
        n.setAutoCancel(true);
        n.setContentIntent(pt);
        // The fixed id 1 makes a newer update notification replace an older one.
        m.notify(1, n.build());
    }

    /**
     * Shared across threads; compareAndSet in startUpdate keeps a second update from starting
     * while the flag is true.
     */
    public static final AtomicBoolean updateInProgress =
        new AtomicBoolean();
}
