/*
 * Tests the Perevodnoj variant with the shared game helpers from PodkidnojTest, opening it with
 * the right arrow from variant 1. seat adapts the screen to the helpers' Seat view: the user's
 * hand, the opponent's hand, the table, the deck, the trump, a check for whether it is the user's
 * turn, and the game-over flag. The last test rigs one deal twice to check passing on and beating
 * with a trump set aside.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.PodkidnojTest.*;
import static sk.dorlefen.narde.BezkozirnijTest.open;

import com.badlogic.gdx.Screen;

import org.junit.Test;

public class PerevodnojTest {

    static Seat seat(Screen screen) {
        Perevodnoj s = (Perevodnoj) screen;
        // The lambdas read the screen's fields on every call, so helpers always see the current
        // turn and end state.
        return new Seat(s.arrayKartyUser, s.arrayKartySopernik, s.arrayKartyStol, s.arrayKartyKoloda, s.kozir,
                () -> s.chejHod == s.hodUser || s.chejHod == s.bietUser, () -> s.uzeKonec);
    }

    @Test
    public void gamesArePlayedToOneResultEachAndAWinAdvancesTheLevel() {
        playUntilAWin(open("strelka_pravo", 1), PerevodnojTest::seat, "knopkaOtbitUser", "knopkaUser");
    }

    @Test
    public void sandwichMenu() {
        DvuhkozirnojTest.sandwichMenu(open("strelka_pravo", 1));
    }

    @Test
    public void lastCardThrownInWhileTheOpponentTakesCountsOneWinAndShowsTheResult() {
        GameHarness h = open("strelka_pravo", 1);
        throwInTheLastCard(h, seat(h.game.getScreen()));
    }

    @Test
    public void aSideLeftWithoutCardsWhenTheOtherDrawsTheLastCardHasWon() {
        sideLeftWithoutCardsHasWon(1, PerevodnojTest::seat);
    }

    @Test
    public void aTrumpSetAsideIsPassedOnOrBeatsAndThePlayerCanStillTake() {
        // The player leads a six, the opponent passes it on with its six, the player sets the six of
        // trumps aside and passes on: the opponent cannot beat and takes all three.
        GameHarness h = open("strelka_pravo", 1);
        Seat s = seat(h.game.getScreen());
        // Both scenarios start from this same rigged deal, so they differ only in the buttons
        // tapped.
        deal(h, s, 0, new int[]{1, 11, 13}, new int[]{21, 28, 29, 38});
        h.drag(card(s, 11), 0, 300);
        // Two cards on the table right after the lead mean the opponent has already passed it on.
        assertEquals(2, s.table.size());
        h.drag(card(s, 1), 0, 300);
        h.tap("knopkaPerevestiUser");
        h.seconds(1);
        // An empty table after passing on means the opponent has taken all three cards into its
        // hand.
        assertTrue(s.table.isEmpty());
        assertEquals(3, cards(s.opponent, s.kozir, 1, 11, 21).size());

        // Once more, the trump set aside beats the first card; the player cannot beat the other one
        // and takes.
        h = open("strelka_pravo", 1);
        s = seat(h.game.getScreen());
        deal(h, s, 0, new int[]{1, 11, 13}, new int[]{21, 28, 29, 38});
        h.drag(card(s, 11), 0, 300);
        h.drag(card(s, 1), 0, 300);
        // The player first beats with the trump set aside, then takes, leaving the four listed
        // cards in hand and the table empty.
        h.tap("knopkaOtbitUser");
        h.tap("knopkaUser");
        assertTrue(s.table.isEmpty());
        assertEquals(4, cards(s.hand, s.kozir, 1, 11, 13, 21).size());
    }
}
