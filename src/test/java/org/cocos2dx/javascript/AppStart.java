/*
 * Prints the consent dialog's texts from a fresh launch and saves a picture of the dialog; nothing
 * is asserted, so the test fails only on a crash or a write error.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (README): does the launcher's part, starting AppActivity, then prints what the screen
 * shows and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Lets any posted work finish before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_policy_content, R.id.btn_yes, R.id.btn_no}) {
            // The buttons are read as TextView too, so each id must name a TextView or a subclass.
            System.out.println(((TextView) dialog.findViewById(id)).getText());
        }
        View decor = dialog.getWindow().getDecorView();
        // A zero width or height would make createBitmap throw, so the dialog must already be laid
        // out here.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target folder must already exist; FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }
}
