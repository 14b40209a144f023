/*
 * Starts the app's launcher activity the way a device would and leaves a readable record of its
 * first screen. The launcher class comes from the package manager's launch intent, and the
 * activity is built with that same intent and brought through setup. Pending main-looper work then
 * runs. The decor view is walked depth-first to print its visible texts and is drawn into a bitmap
 * that is saved as a PNG.
 */
package ch.pelsanix.mobile.myhelsana;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as Android runs it: Robolectric creates the manifest's Application, then this starts the
 * manifest's launcher activity, prints the texts of the screen it shows and writes a picture of it to
 * app/target/start-screen.png. The README's start command runs this class; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest this is null, and the next statement throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, and passing launch
        // gives it the same intent a real start would.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs everything posted to the main looper during start, so the screen is read after that
        // work has finished.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + launcher.getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        writePicture(root, new File(System.getProperty("user.dir"), "target/start-screen.png"));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the remaining texts come in depth-first child order, roughly
        // top to bottom.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePicture(View root, File file) throws Exception {
        // The bitmap takes the laid-out size of the decor view; createBitmap throws if either side
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder when it is missing; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file);
    }
}
