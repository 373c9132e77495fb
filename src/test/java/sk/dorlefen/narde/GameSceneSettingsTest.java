/*
 * Drives the settings screen through the test harness, tapping each setting control and checking
 * both the saved preference and what the screen then shows. The card-back and card-style atlases
 * are marked first, so the region a button's sprite uses can be read back by name. Text labels are
 * read back from their GlyphLayout runs. A second test checks that the saved card style decides
 * which atlas the game screen loads next.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.MenuDerevnaTest.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

public class GameSceneSettingsTest {

    /** The text a layout was last set to. */
    private static String text(GlyphLayout layout) {
        StringBuilder text = new StringBuilder();
        // Walks every glyph of every run in order and casts each glyph id to a char, which holds
        // because a libGDX glyph id is its character code; nothing is added between runs, so text
        // on several lines comes back joined.
        for (GlyphLayout.GlyphRun run : layout.runs) {
            for (int i = 0; i < run.glyphs.size; i++) text.append((char) run.glyphs.get(i).id);
        }
        return text.toString();
    }

    @Test
    public void eachTapStepsSavesAndShowsItsSetting() {
        GameHarness h = new GameHarness();
        // Marking has to happen before walk opens the settings screen, so the sprites built when
        // it opens carry the per-region offset that shown reads.
        mark(GetTexture.atlasRubaska);
        mark(GetTexture.atlasKartaVibor);
        walk(h, "jabloko_nastrojki");
        GameSceneSettings settings = (GameSceneSettings) h.game.getScreen();

        // The first tap saves 2 and the twelfth tap (i = 13) wraps back to 1, so the card backs
        // cycle through ids 1 to 12.
        for (int i = 2; i <= 13; i++) {
            h.tap("rubaska");
            int id = i > 12 ? 1 : i;
            assertEquals(id, h.prefs.getInteger("rubaskaId", 0));
            assertEquals("rubaska" + id, shown(settings.rubaska.knopka, GetTexture.atlasRubaska));
        }
        Color[] colors = {Color.BROWN, Color.ORANGE, Color.CHARTREUSE, Color.CORAL, Color.FIREBRICK,
                Color.FOREST, Color.SKY, Color.LIME, Color.MAROON, Color.OLIVE, Color.PINK, Color.PURPLE,
                Color.ROYAL, Color.VIOLET, Color.TEAL, Color.SLATE, Color.LIGHT_GRAY};
        for (int i = 0; i < colors.length; i++) {
            h.tap("palitra");
            // Seventeen colours with indices running 2 to 18 and wrapping to 1: the last tap (i =
            // 16) saves 1 and shows LIGHT_GRAY, the colour paired with index 1.
            assertEquals(i + 2 > 17 ? 1 : i + 2, h.prefs.getInteger("colorFon", 0));
            assertEquals(colors[i], settings.fon.getColor());
        }
        String[] styles = {"karta_dva", "karta_tri", "karta_odin"};
        for (int i = 0; i < styles.length; i++) {
            h.tap("kartaVibor");
            // The style index cycles with (i + 1) % 3, so the taps save 1, 2, then 0, and the
            // third tap returns to karta_odin.
            assertEquals((i + 1) % 3, h.prefs.getInteger("switchKartaVibor", -1));
            assertEquals(styles[i], shown(settings.kartaVibor.knopka, GetTexture.atlasKartaVibor));
        }

        assertEquals("По рангу", text(settings.layoutMastRang));
        h.tap("brevnoRaskladka");
        assertTrue(h.prefs.getBoolean("sortMast", false));
        assertEquals("По масти", text(settings.layoutMastRang));
        h.tap("brevnoRaskladka");
        assertFalse(h.prefs.getBoolean("sortMast", true));
        assertEquals("По рангу", text(settings.layoutMastRang));

        assertEquals("Обычная", text(settings.layoutObicnajaSirokaja));
        h.tap("brevnoSirina");
        // The width toggle switches raskladkaCoof between 26 for the wide layout and 8 for the
        // normal one.
        assertEquals(26, h.prefs.getInteger("raskladkaCoof", 0));
        assertEquals("Широкая", text(settings.layoutObicnajaSirokaja));
        h.tap("brevnoSirina");
        assertEquals(8, h.prefs.getInteger("raskladkaCoof", 0));
        assertEquals("Обычная", text(settings.layoutObicnajaSirokaja));
    }

    @Test
    public void savedCardStyleIsTheAtlasTheNextGameLoads() {
        GameHarness h = new GameHarness();
        // One tap on kartaVibor saves style 1 before backing out, so the next game has to load
        // kartaDva.pack.
        walk(h, "jabloko_nastrojki", "kartaVibor", "jabloko_nazad");
        assertTrue(h.game.getScreen() instanceof MenuDerevna);
        MenuDerevna menu = (MenuDerevna) h.game.getScreen();
        walk(h, "brevno_igrat");
        // assertSame requires the very atlas instance the asset manager holds, not just an equal
        // one.
        assertSame(menu.loadTexture.manager.get("kartaDva.pack", TextureAtlas.class), GetTexture.atlasKarta);
    }
}
