package sk.talberel.musicandvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.PreferencesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.karumi.dexter.DexterActivity;

import sk.talberel.musicandvideo.ui.AcceptPrivacyActivity;
import sk.talberel.musicandvideo.ui.MainActivity;
import stubs.AppDataServer;
import stubs.IcyRadioServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README "Start"): starts the app the way its host would, on a fresh install, and
 * follows it screen by screen until the main screen, printing each screen's visible texts and saving
 * a screenshot under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        // The result is not checked; an existing directory is fine.
        dir.mkdirs();
        try (AppDataServer server = new AppDataServer(Paths.get(getClass().getResource("/app-data.json").toURI()), 0);
             IcyRadioServer radio = new IcyRadioServer("Start FM", "Lounge", "Start - Song", 0)) {
            System.setProperty("api.url", server.getUrl());
            // plain HTTP to other hosts (the default stations' http://*.radio.example/) goes to the radio stand-in
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(radio.getPort()));
            // commit, not apply, so the cleared preferences are written before the first activity
            // starts.
            PreferencesKt.preferences.edit().clear().commit(); // first run
            System.out.println("START app-data stand-in at " + server.getUrl());
            System.out.println("START ICY radio stand-in at 127.0.0.1:" + radio.getPort()
                    + ": http.proxyHost/http.proxyPort send the default radio stations' ICY lookups there");

            // the manifest's launcher activity, as the host's launcher finds it
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Follows each screen the previous one opened, until none opens or the main screen is
            // reached.
            for (int n = 1; intent != null; n++) {
                // Fails with ClassCastException if the intent names a class that is not an
                // Activity.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                boolean main = cls == MainActivity.class;
                // Other screens get up to 10 s of looper time, stopping at the first screen they
                // open; the main screen runs all 30 steps.
                Intent next = idle(activity, main ? 30 : 100, !main); // the main screen gets its 3 s of loading
                shoot(activity, new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName())));
                if (main) {
                    // Only Dexter's permission request is followed from the main screen.
                    if (next != null && next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                        grantStorage(next); // a first-time user allows the storage permission
                        // Another 3 s after the grant, so the scan's result is on the second
                        // screenshot.
                        idle(activity, 30, false);
                        shoot(activity, new File(dir, String.format("%02d-%s.png", n + 1, cls.getSimpleName())));
                    } else if (next != null) {
                        System.out.println("  it opened " + next.getComponent().getClassName() + " (not followed)");
                    }
                    break;
                }
                // The privacy screen opens nothing by itself; only the accept tap leads on.
                if (next == null && cls == AcceptPrivacyActivity.class) {
                    activity.findViewById(R.id.button_accept).performClick(); // a first-time user accepts
                    next = idle(activity, 10, true);
                }
                intent = next;
            }
            System.out.println("START app-data requests answered: " + server.getRequests());
        } finally {
            System.clearProperty("api.url");
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * Follows the storage permission request that the songs page opened (Dexter's activity): the host
     * asks the user, who allows it, and Dexter reports the grant to the app.
     */
    private static void grantStorage(Intent request) {
        System.out.println("  it opened " + request.getComponent().getClassName() + ": the user allows the storage permission");
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        // Granted in the app before Dexter is told, so the app's own checks afterwards agree with
        // the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // One result per requested permission, all granted.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /**
     * Runs the main looper for {@code steps} x 100 ms (the fetch runs on an IO thread), or only until the
     * activity opens another if {@code untilNext}; returns the first activity it opened.
     */
    private static Intent idle(Activity activity, int steps, boolean untilNext) throws InterruptedException {
        Intent next = null;
        // With untilNext false, every step runs; otherwise the loop stops after the step that saw
        // the first started activity.
        for (int i = 0; i < steps && (next == null || !untilNext); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Keeps the first started activity; any later one is taken from the queue and dropped.
            next = next != null ? next : started;
            // Real time for work on other threads to land before the next step.
            Thread.sleep(20);
        }
        return next;
    }

    /** Lays the window out at the screen size, prints the screen's texts and saves it as a PNG. */
    private static void shoot(Activity activity, File png) throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels, height = metrics.heightPixels;
        View root = activity.getWindow().getDecorView();
        // EXACTLY fills the size from the qualifiers: 360 x 640 dp at xhdpi (2x) gives 720 x 1280
        // px.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        // Drawing produces real pixels only because the class runs with native graphics.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts);
        System.out.println("  saved " + png.getPath());
    }

    /** The texts of the TextViews (and Buttons) shown on screen, in tree order. */
    private static void collectTexts(View view, List<String> texts) {
        // Skips hidden views and views clipped off screen, together with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Runs of whitespace are collapsed, so a multi-line text prints on one line.
                texts.add(text.toString().trim().replaceAll("\\s+", " "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
