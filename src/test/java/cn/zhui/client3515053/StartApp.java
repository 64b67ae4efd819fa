/*
 * Opens the launcher activity against the test server, prints every text in its window, and saves
 * a drawing of that window to target/main.png.
 */
package cn.zhui.client3515053;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in server, then the launcher activity pointed at it.
 * Prints what the first screen shows and draws it to target/main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        main home = Robolectric.buildActivity(main.class).setup().get();
        waitFor(() -> texts(home.content).size() > 0);
        // The pause gives work that ends after the first texts appear time to finish before the
        // window is read.
        Thread.sleep(500);
        waitFor(() -> true);
        View root = home.getWindow().getDecorView();
        System.out.println("First screen: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view into a bitmap of its own size captures the whole window; PNG is
        // lossless, so the quality value has no effect.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/main.png");
    }
}
