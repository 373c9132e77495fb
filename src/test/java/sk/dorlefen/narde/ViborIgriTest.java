/*
 * Checks the variant choice screen reached from the main menu. The arrows cycle viborIgri through
 * seven variants, each with its own rules board; brevno_igrat saves the choice and moves on;
 * jabloko_nazad steps back; and leaving the screen releases its sound and stage. The helpers mark,
 * walk and shown come from MenuDerevnaTest.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.MenuDerevnaTest.*;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

public class ViborIgriTest {

    /**
     * The index is the variant number minus one.
     */
    private static final String[] BOARDS = {"pravila_podkidnoi", "pravila_perevodnoi", "pravila_dvuchkozyrnoi",
            "pravila_bezkozyrnyi", "pravila_pustoi", "pravila_albanskii", "pravila_kozyrnoi"};

    @Test
    public void arrowsStepThroughTheSevenVariantsBothWaysWithTheirRulesBoard() {
        GameHarness h = new GameHarness();
        mark(GetTexture.atlasKnopkiMenu);
        walk(h, "brevno_igrat");
        ViborIgri vibor = (ViborIgri) h.game.getScreen();
        assertEquals(BOARDS[0], shown(vibor.doska_pravilo.knopka, GetTexture.atlasKnopkiMenu));

        for (int i = 2; i <= 8; i++) {
            h.tap("strelka_pravo");
            // The seventh tap goes past variant 7 and wraps round to 1.
            int variant = i > 7 ? 1 : i;
            assertEquals(variant, vibor.viborIgri);
            assertEquals(BOARDS[variant - 1], shown(vibor.doska_pravilo.knopka, GetTexture.atlasKnopkiMenu));
        }
        // From variant 1, the left arrow wraps to 7 and then goes down to 6.
        for (int variant = 7; variant >= 6; variant--) {
            h.tap("strelka_levo");
            assertEquals(variant, vibor.viborIgri);
            assertEquals(BOARDS[variant - 1], shown(vibor.doska_pravilo.knopka, GetTexture.atlasKnopkiMenu));
        }
    }

    @Test
    public void brevnoIgratSavesTheChoiceAndOpensMenuMatreskaAndTheAppleGoesBack() {
        GameHarness h = new GameHarness();
        // One left tap from the first variant selects 7, which is the value that gets saved.
        walk(h, "brevno_igrat", "strelka_levo", "brevno_igrat");
        assertEquals(7, h.prefs.getInteger("viborIgri", 0));
        assertTrue(h.game.getScreen() instanceof MenuMatreska);

        walk(h, "jabloko_nazad");
        // The apple returns to the choice screen with the saved variant still selected.
        assertEquals(7, ((ViborIgri) h.game.getScreen()).viborIgri);
        walk(h, "jabloko_nazad");
        assertTrue(h.game.getScreen() instanceof MenuDerevna);
    }

    @Test
    public void leavingTheScreenReleasesItsClickSoundAndStage() {
        GameHarness h = new GameHarness();
        walk(h, "brevno_igrat", "jabloko_nazad");
        // The sound count after one visit; each later visit must leave it where it was.
        int live = GameHarness.liveAudio;
        for (int i = 0; i < 3; i++) {
            walk(h, "brevno_igrat");
            Stage stage = h.stage();
            walk(h, "jabloko_nazad");
            assertEquals(0, stage.getActors().size);
        }
        assertEquals(live, GameHarness.liveAudio);
    }

    @Test
    public void soundKnopkaSwitchesSoundOffAndOn() {
        GameHarness h = new GameHarness();
        walk(h, "brevno_igrat", "soundKnopka");
        assertFalse(h.prefs.getBoolean("soundOn", true));
        h.tap("soundKnopka");
        // The default is false here, so only a saved true passes.
        assertTrue(h.prefs.getBoolean("soundOn", false));
    }
}
