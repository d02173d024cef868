package com.mellanor.speedmine;

import android.app.Activity;
import android.content.Intent;

import com.mellanor.speedmine.support.Backend;
import com.mellanor.speedmine.support.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.ChatServer;
import backend.MailServer;

/**
 * The README's start command: starts the stand-in servers, launches the manifest's launcher
 * activity under Robolectric and prints what its first screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        BackendServer server = Backend.start();
        MailServer mail = new MailServer().start();
        ChatServer chat = new ChatServer().start();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
            Backend.await(() -> true);
            System.out.println("First screen (" + launcherClass.getSimpleName() + "): " + Screen.texts(activity));
            // a screen the launcher opens on top (the intro on a first launch) is what a person sees first
            for (Intent next; (next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Activity shown = Robolectric.buildActivity(nextClass, next).setup().get();
                System.out.println("On top (" + nextClass.getSimpleName() + "): " + Screen.texts(shown));
            }
        } finally {
            chat.stop();
            mail.stop();
            server.stop();
        }
    }
}
