package com.bratedex.app.germanyphrases.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.bratedex.app.germanyphrases.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.PhraseDatabase;

/** Test helper: starts the app and follows the screens it opens, as a user reaches them. */
final class AppScreens {

    static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next activity that {@code from} started, leaving out the permission request. */
    static Intent nextScreen(Activity from) {
        Intent started;
        do {
            started = shadowOf(from).getNextStartedActivity();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    /** Chooses an item of the launcher's toolbar menu and opens the screen it starts. */
    static <T extends Activity> T openFromMenu(MainActivity main, int itemId, Class<T> screen) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        T activity = Robolectric.buildActivity(screen, nextScreen(main)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void closeDatabase() {
        PhraseDatabase.getInstance().getDatabase(RuntimeEnvironment.getApplication()).close();
    }
}
