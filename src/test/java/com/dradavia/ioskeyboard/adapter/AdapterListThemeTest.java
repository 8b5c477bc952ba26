/*
 * Checks that a theme list item loads its preview image through Glide once the view has a size.
 */
package com.dradavia.ioskeyboard.adapter;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.models.ThemeObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdapterListThemeTest {
    @Test
    public void showsEachThemePreviewThroughGlide() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AdapterListTheme adapter = new AdapterListTheme(context,
                new ArrayList<>(Arrays.asList(new ThemeObject(R.drawable.th1), new ThemeObject(R.drawable.th2))));
        View item = adapter.getView(1, null, new FrameLayout(context));
        // An exact 120 by 80 measure and layout give Glide a nonzero target size to load for.
        item.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 120, 80);
        ImageView preview = item.findViewById(R.id.img_preview);
        // Glide waits for the first draw to learn the view's size.
        preview.getViewTreeObserver().dispatchOnPreDraw();
        // Glide decodes off the main thread and posts the result back. The loop therefore sleeps
        // 20 ms and runs the main looper, up to 100 times or about two seconds, until a drawable
        // arrives.
        for (int i = 0; i < 100 && preview.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.getDrawable());
    }
}
