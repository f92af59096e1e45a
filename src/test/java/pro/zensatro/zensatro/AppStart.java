/*
 * Starts the app under Robolectric the way a launcher would, and prints what its first screen
 * shows so that a person can check the run by reading it. main runs the nested Run test through
 * JUnitCore, prints each failure trace and exits with the outcome. Run.start first loads the
 * sample data into TestServer. It then finds the launcher activity through the package manager,
 * builds it with setup, and polls until the recycler_view list has rows. The title, the drawer
 * rows and the list rows are printed through print, which flattens each row's visible texts with
 * the recursive texts walk.
 */
package pro.zensatro.zensatro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README): the server replacement with stubs/server/sample-data.json, then the
 * app under Robolectric as Android starts it (the application, then the launcher activity), and what
 * its screen shows: title, drawer items, list rows.
 */
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status 0 on success and 1 otherwise, so a script calling main can tell a pass from
        // a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            TestServer.start(new String(Files.readAllBytes(Paths.get("stubs/server/sample-data.json")), StandardCharsets.UTF_8));
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher intent names the activity class only as a string; asSubclass makes the
            // load fail with ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives create, start and resume. The cast requires the launcher activity to be
            // an AppCompatActivity, because getSupportActionBar is used below.
            AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(type, launcher).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // Polls up to 100 rounds of 50 ms (about 5 s), because the list fills from server data
            // that arrives off the main thread. Each round idles the main looper so posted
            // callbacks run, and looks the view up again in case it was inflated later. If the
            // list never fills, printing still goes ahead with whatever rows exist.
            for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                list = activity.findViewById(R.id.recycler_view);
            }
            System.out.println("Title: " + activity.getSupportActionBar().getTitle());
            print("Drawer", activity.findViewById(R.id.drawer_list));
            print("List", list);
        }

        private static void print(String name, RecyclerView list) {
            System.out.println(name + ":");
            // A null list prints only its heading line.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                // texts puts " | " before every text, so substring(3) drops the leading separator;
                // rows with no visible text are skipped. Example: the texts A and B build " | A |
                // B", which prints as "A | B".
                if (row.length() > 0) System.out.println("  " + row.substring(3));
            }
        }

        private static void texts(View view, StringBuilder row) {
            // A view that is not visible ends the walk for its whole subtree, so texts inside a
            // hidden container are never printed.
            if (view.getVisibility() != View.VISIBLE) return;
            // Empty TextViews add nothing, so they leave no empty columns between separators.
            if (view instanceof TextView && ((TextView) view).length() > 0) row.append(" | ").append(((TextView) view).getText());
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), row);
        }
    }
}
