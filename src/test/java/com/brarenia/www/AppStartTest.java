package com.brarenia.www;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start: the manifest's launcher activity through the real BrareniaApp, on a first
 * run, and on as the app directs until the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void firstRunGoesFromSplashToGuide() {
        Intent launch = Screens.app().getPackageManager().getLaunchIntentForPackage(Screens.app().getPackageName());
        Activity splash = Screens.start(launch, "01-splash");
        assertEquals("com.brarenia.www.ui.splash.SplashActivity", splash.getClass().getName());

        Activity guide = Screens.next("02-guide", 10000);
        assertEquals("com.brarenia.www.ui.guide.GuideActivity", guide.getClass().getName());
    }
}
