/*
 * Starts the main menu on a Robolectric device that has the Play Store registered, prints every
 * visible text and drawer title, and saves two pictures. Native graphics mode makes the drawing
 * produce real pixels, and the picture with the drawer open is taken after the closed one.
 */
package com.fenrivan.prepmathstrivia;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Starts the app on a Robolectric device with the Play Store installed, prints what the main menu
 * shows and saves pictures of it (target/main-menu.png, target/main-menu-drawer.png).
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the menu is created on a device that has the
        // store.
        Device.registerStore(application);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets pending work settle before anything is printed.
        Device.settle();

        System.out.println("== Main menu ==");
        print(menu.getWindow().getDecorView());
        System.out.println("== Drawer items ==");
        Menu drawer = ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu();
        // Lists only the drawer items that are visible.
        for (int i = 0; i < drawer.size(); i++) {
            if (drawer.getItem(i).isVisible()) {
                System.out.println("  " + drawer.getItem(i).getTitle());
            }
        }
        save(menu.getWindow().getDecorView(), "main-menu.png");
        ((DrawerLayout) menu.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        save(menu.getWindow().getDecorView(), "main-menu-drawer.png");
    }

    /**
     * Walks the views depth-first; an invisible view is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        // The NavigationView is not walked, because its items are listed separately from its menu.
        if (view instanceof ViewGroup && !(view instanceof NavigationView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        // Measures and lays the view out at exactly its current size, so the bitmap matches the
        // on-screen bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory is missing.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
