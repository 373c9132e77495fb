/*
 * Checks that starting the game shows the main menu with both fonts and the menu atlases loaded,
 * that sTelFont is scaled below 1, and that after two seconds the play button is on the stage.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;

import org.junit.Test;

public class MyGameTest {

    @Test
    public void startShowsTheMainMenuWithFontsAndMenuAtlases() {
        GameHarness h = new GameHarness();
        assertTrue(h.game.getScreen() instanceof MenuDerevna);
        assertNotNull(h.game.sTelFont);
        assertNotNull(h.game.statistikaFont);
        assertTrue(h.game.sTelFont.getData().scaleX < 1f);
        assertNotNull(GetTexture.atlasKnopkiMenu.findRegion("brevno_telefon"));
        assertNotNull(GetTexture.atlasFonMainMenu);
        assertNotNull(GetTexture.textureFon);
        h.seconds(2);
        assertNotNull(h.actor("brevno_igrat"));
    }
}
