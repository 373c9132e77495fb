/*
 * Tests the game menu reached by tapping brevno_igrat twice from the main menu: the level and doll
 * it shows for the saved variant, the screen its play button opens, the statistics board, the
 * sound toggle, the back apple, release of audio and stage, and the rating button. KEYS and
 * SCREENS run parallel, indexed by variant minus one. The URI opened by the rating button is
 * caught by swapping Gdx.net for a proxy.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.MenuDerevnaTest.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MenuMatreskaTest {

    /**
     * Index 0 is the empty suffix, so the first variant's keys are plain level and switchMatresku.
     */
    private static final String[] KEYS = {"", "Perevodnoj", "Dvuhkozirnoj", "Bezkozirnij", "Pustoj", "Albanskij",
            "Kozirnoj"};
    private static final Class<?>[] SCREENS = {Podkidnoj.class, Perevodnoj.class, Dvuhkozirnoj.class,
            Bezkozirnij.class, Pustoj.class, Albanskij.class, Kozirnoj.class};

    @Test
    public void showsTheSavedVariantsLevelAndDollAndPlayOpensItsGame() {
        for (int variant = 1; variant <= 7; variant++) {
            GameHarness h = new GameHarness();
            mark(GetTexture.atlasMatreska);
            for (int i = 0; i < 7; i++) {
                // Every variant gets distinct values, so variant v reads level 9 + v and doll 1 +
                // v; for variant 3, i = 2 gives level 12 and doll 4.
                h.prefs.putInteger("level" + KEYS[i], 10 + i);
                h.prefs.putInteger("switchMatresku" + KEYS[i], 2 + i);
            }
            // viborIgri chooses which of the seven variants the menu shows.
            h.prefs.putInteger("viborIgri", variant);
            walk(h, "brevno_igrat", "brevno_igrat");
            MenuMatreska menu = (MenuMatreska) h.game.getScreen();
            assertEquals(9 + variant, menu.level);
            // Both halves of the doll must show the saved doll index.
            assertEquals("matreska_niz" + (1 + variant), shown(menu.matreska_niz.matreska, GetTexture.atlasMatreska));
            assertEquals("matreska_verch" + (1 + variant), shown(menu.matreska_verch.matreska, GetTexture.atlasMatreska));

            walk(h, "brevno_igrat");
            assertSame(SCREENS[variant - 1], h.game.getScreen().getClass());
        }
    }

    @Test
    public void statistikaBoardTogglesWithTheCountsSoundSwitchesAndTheAppleGoesBack() {
        GameHarness h = new GameHarness();
        h.prefs.putInteger("win", 5);
        h.prefs.putInteger("lost", 3);
        walk(h, "brevno_igrat", "brevno_igrat", "jabloko_statistika");
        MenuMatreska menu = (MenuMatreska) h.game.getScreen();
        // Once slid in, the board sits four kvadratSize units from the left.
        assertEquals(menu.kvadratSize * 4, h.actor("doskaStatistika").getX(), 0.01f);
        assertTrue(menu.showTextStatistika);
        assertEquals(5, menu.win);
        assertEquals(3, menu.lost);
        h.tap("jabloko_statistika");
        assertNull(h.actor("doskaStatistika"));
        assertFalse(menu.showTextStatistika);

        assertTrue(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
        h.tap("soundKnopka");
        assertFalse(h.prefs.getBoolean("soundOn", true));
        assertFalse(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
        h.tap("soundKnopka");
        assertTrue(h.prefs.getBoolean("soundOn", false));

        h.tap("jabloko_nazad");
        assertTrue(h.game.getScreen() instanceof ViborIgri);
    }

    @Test
    public void theBackAppleStopsTheMusicAndLeavingReleasesTheAudioAndStage() {
        GameHarness h = new GameHarness();
        walk(h, "brevno_igrat", "brevno_igrat", "jabloko_nazad");
        // The audio count after the first return is the baseline for the three round trips that
        // follow.
        int live = GameHarness.liveAudio;
        for (int i = 0; i < 3; i++) {
            walk(h, "brevno_igrat");
            GameHarness.PlayingMusic music = (GameHarness.PlayingMusic) ((MenuMatreska) h.game.getScreen()).soundDerevna;
            Stage stage = h.stage();
            assertTrue(music.playing);
            walk(h, "jabloko_nazad");
            assertFalse(music.playing);
            // Leaving must clear every actor from the menu's stage.
            assertEquals(0, stage.getActors().size);
        }
        // Each round trip must free as much audio as it created.
        assertEquals(live, GameHarness.liveAudio);
    }

    @Test
    public void brevnoRejtingOpensTheStorePage() {
        GameHarness h = new GameHarness();
        walk(h, "brevno_igrat", "brevno_igrat");
        List<String> opened = new ArrayList<>();
        Net net = Gdx.net;
        // The proxy records openURI arguments and answers true to boolean methods and null to all
        // others.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openURI")) opened.add((String) args[0]);
                    return method.getReturnType() == boolean.class ? true : null;
                });
        // finally puts the real Net back even if the tap throws.
        try {
            h.tap("brevnoRejting");
        } finally {
            Gdx.net = net;
        }
        // Exactly one URI, the expected one, must have been opened.
        assertEquals(List.of("https://play.google.com/store/apps/details?id=sk.dorlefen.durak.android"), opened);
    }
}
