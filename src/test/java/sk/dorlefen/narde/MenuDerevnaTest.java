/*
 * Tests the main menu and supplies helpers that other tests import statically: walk taps through
 * screens, while mark and shown let a test read back which atlas region a sprite displays. The
 * menu tests check the sound button's preference, music and icon, and that leaving the menu stops
 * its music and opens the right screen.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class MenuDerevnaTest {

    /** Lets the screen settle, then taps each named actor in turn, each on the screen it opens. */
    static void walk(GameHarness h, String... names) {
        for (String name : names) {
            // The two seconds before each tap let the screen's entrance animations put the actor
            // in place.
            h.seconds(2);
            h.tap(name);
        }
        // The final wait lets the last screen opened settle before the caller inspects it.
        h.seconds(2);
    }

    /**
     * The placeholder atlases draw every region from the same pixels; this moves each region to
     * its own spot so that a sprite built from it afterwards tells which region it shows (two
     * pixels high, since libGDX nudges the corners of 1x1 regions).
     */
    static void mark(TextureAtlas atlas) {
        Array<TextureAtlas.AtlasRegion> regions = atlas.getRegions();
        // Region i gets x = i, so shown can recover the index from getRegionX.
        for (int i = 0; i < regions.size; i++) regions.get(i).setRegion(i, 0, 1, 2);
    }

    /** Name of the marked atlas region the sprite shows. */
    static String shown(TextureRegion sprite, TextureAtlas atlas) {
        // Valid only for an atlas passed through mark before the sprite was built.
        return atlas.getRegions().get(sprite.getRegionX()).name;
    }

    @Test
    public void soundKnopkaSwitchesSoundOffAndOnAndStopsTheMusic() {
        GameHarness h = new GameHarness();
        mark(GetTexture.atlasSendvicMenu);
        MenuDerevna menu = (MenuDerevna) h.game.getScreen();
        h.seconds(2);
        // The music is cast to the harness's music type to read whether it is playing.
        assertTrue(((GameHarness.PlayingMusic) menu.soundDerevna).playing);

        h.tap("soundKnopka");
        assertFalse(h.prefs.getBoolean("soundOn", true));
        assertFalse(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
        // The sound button's sprite switches to the zvuk_vykl region when sound is off.
        assertEquals("zvuk_vykl", shown(menu.soundKnopka.menu, GetTexture.atlasSendvicMenu));

        h.tap("soundKnopka");
        assertTrue(h.prefs.getBoolean("soundOn", false));
        assertEquals("zvuk_vkl", shown(menu.soundKnopka.menu, GetTexture.atlasSendvicMenu));
    }

    /** Starts the game, taps the button and checks that the music stops and the screen opens. */
    private static MenuDerevna leave(String button, Class<?> screen) {
        GameHarness h = new GameHarness();
        MenuDerevna menu = (MenuDerevna) h.game.getScreen();
        walk(h, button);
        assertSame(screen, h.game.getScreen().getClass());
        // The menu object is kept from before the tap, because the screen has changed by now.
        assertFalse(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
        return menu;
    }

    @Test
    public void jablokoNastrojkiOpensTheSettingsAndBrevnoIgratLoadsTheGameTexturesForViborIgri() {
        leave("jabloko_nastrojki", GameSceneSettings.class);
        // Each leave call starts a new harness, so this check runs from a fresh start.
        MenuDerevna menu = leave("brevno_igrat", ViborIgri.class);
        // The static atlases must be the very instances the asset manager loaded.
        assertSame(menu.loadTexture.manager.get("karta.pack", TextureAtlas.class), GetTexture.atlasKarta);
        assertSame(menu.loadTexture.manager.get("masti.pack", TextureAtlas.class), GetTexture.atlasMasti);
    }
}
