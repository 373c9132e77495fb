/*
 * Opens the game in a 1280 by 720 desktop window titled Durak, handing MyGame a null argument.
 */
package sk.dorlefen.narde.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import sk.dorlefen.narde.MyGame;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Durak");
        // This is the same size GameHarness reports in its headless tests.
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGame(null), config);
    }
}
