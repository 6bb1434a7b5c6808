/*
 * The start command's host: Robolectric stands in for the Android device. It starts the stub
 * backend with the users of the data file given by -Dstart.data (format: StubBackend.java) on
 * 127.0.0.1:8089, where the app's base_url points, launches the app's launcher activity from its
 * manifest and prints the texts its first screen shows.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.data=FILE
 */
package stubs.host;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.pelraro.android.mailapp.MainActivity;
import de.pelraro.android.mailapp.R;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data", "stubs/start-data.json");
        StubBackend backend;
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("user.dir"), "..", data))) {
            backend = StubBackend.fromJson(reader);
        }
        backend.start(8089);
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            for (int i = 0; i < 100; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("The first screen shows:");
            // The PIN pad lies under root_layout and shows only when root_layout is hidden.
            View content = activity.findViewById(R.id.root_layout);
            print(content.isShown() ? content : activity.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
