/*
 * Opens the app for someone to look at rather than to assert on. It shows the login screen once
 * the site config has arrived, logs in, waits for the home figures, and for each screen prints
 * every text shown and writes a PNG under target.
 */
package com.valtabex.qq.redfoxmanager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valtabex.qq.redfoxmanager.constants.ConstantInfo;
import com.valtabex.qq.redfoxmanager.ui.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): starts the backend stand-in, opens the launcher screen, prints the
 * texts it shows and saves a screenshot; then logs in as the seeded staff account and does the
 * same for the home tab. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        LoginActivity login = start(LoginActivity.class, null);
        // skDesc fills only when the site config has arrived, so the screenshot shows the loaded
        // screen.
        waitUntil("the site config", () -> !ConstantInfo.skDesc.isEmpty());
        show("login screen", login, "start-login.png");

        MainActivity main = login();
        waitUntil("the home figures", () -> shows(main, "排队中："));
        show("home tab after logging in as " + ACCOUNT, main, "start-home.png");
    }

    private static void show(String title, Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + title + " shows:");
        for (String text : texts(root)) {
            System.out.println("   " + text);
        }
        // Sizes below 1 become 1, because a bitmap of zero width or height cannot be created if
        // the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", file);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 makes no difference.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }
}
