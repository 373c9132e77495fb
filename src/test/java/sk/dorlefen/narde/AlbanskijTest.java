/*
 * Drives the Albanskij variant through GameHarness. It rigs the sorted deck before the deal so
 * that a chosen side holds the lowest trump, then checks the deal and who leads, plays whole games
 * to a win and checks the level keys. It also covers a double-tapped start and both endings where
 * one side runs out of cards as the deck empties, using play helpers from BezkozirnijTest and
 * DvuhkozirnojTest.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.DvuhkozirnojTest.opponentBeatsWithItsLastCard;
import static sk.dorlefen.narde.BezkozirnijTest.*;

import org.junit.Test;

import java.util.Collections;

public class AlbanskijTest {

    @Test
    public void sortedDeckDealtInPairsAndGamesPlayToAWinThatAdvancesTheLevel() {
        GameHarness h = open("strelka_levo", 2);
        Albanskij g = (Albanskij) h.game.getScreen();
        // This is read before the deal: the trump suit is taken from the first deck card, and the
        // check below expects every card of that suit to carry kozir.
        int trump = g.arrayKartyKoloda.get(0).mast;
        // Place 27 ends up in the player's hand, as the hodUser assertion below confirms; place 24
        // later lands with the opponent.
        lowestTrumpAt(g, 27);
        h.tap("okNacalo");
        h.seconds(2);
        // the top pairs of the sorted deck: aces, kings and queens, two of each to either side
        for (int rang = 7; rang <= 9; rang++) {
            final int r = rang;
            assertEquals(2, g.arrayKartyUser.stream().filter(k -> k.rang == r).count());
            assertEquals(2, g.arrayKartySopernik.stream().filter(k -> k.rang == r).count());
        }
        for (Karta k : g.arrayKartyKoloda) assertEquals(k.mast == trump, k.kozir);
        assertEquals(trump, g.kozir);
        // the player holds the lowest trump, so leads
        assertEquals(g.hodUser, g.chejHod);
        // leadIsAnswered also checks the 6, 6 and 24 split of the deal.
        leadIsAnswered(h, g.arrayKartyUser, g.arrayKartySopernik, g.arrayKartyKoloda);

        // next is this variant's move chooser; the two predicates read uzeKonec and userWin from
        // the current screen.
        playToAWin(h, AlbanskijTest::next, s -> s.uzeKonec, s -> s.userWin);
        assertLevel2(h, "Albanskij");
        h.tap("okKonec");
        // okKonec replaced the screen, so the fresh Albanskij must be fetched again before its
        // deck is rigged.
        g = (Albanskij) h.game.getScreen();
        assertEquals(2, g.switchLevel);
        // the opponent holds the lowest trump, so leads at once
        lowestTrumpAt(g, 24);
        h.tap("okNacalo");
        h.seconds(2);
        assertEquals(g.bietUser, g.chejHod);
        // Two seconds after the deal, the opponent's lead already lies on the table.
        assertEquals(1, g.arrayKartyStol.size());
    }

    @Test
    public void aDoubleTapOnTheStartButtonDealsOnce() {
        GameHarness h = open("strelka_levo", 2);
        Albanskij g = (Albanskij) h.game.getScreen();
        // Both taps land before any frame runs; the counts below show a single deal of six to each
        // side.
        h.doubleTap("okNacalo");
        h.seconds(3);
        assertEquals(6, g.arrayKartyUser.size());
        assertEquals(24, g.arrayKartyKoloda.size());
    }

    @Test
    public void sandwichMenu() {
        DvuhkozirnojTest.sandwichMenu(open("strelka_levo", 2));
    }

    @Test
    public void aSideLeftWithoutCardsWhenTheOtherEmptiesTheDeckHasWon() {
        GameHarness h = open("strelka_levo", 2);
        Albanskij g = (Albanskij) h.game.getScreen();
        lowestTrumpAt(g, 27);
        h.tap("okNacalo");
        h.seconds(2);
        defendToTheLastCard(h, g.arrayKartyUser, g.arrayKartySopernik, g.arrayKartyKoloda, () -> {
            g.poradokUser();
            g.poradokSopernik();
        }, () -> g.kartaHodToTableSopernik);
        assertTrue(g.userWin);
        assertLevel2(h, "Albanskij");

        // The mirror: the opponent beats the player's last card with its last one, and the
        // player's refill empties the deck: the opponent has won.
        h = open("strelka_levo", 2);
        Albanskij m = (Albanskij) h.game.getScreen();
        lowestTrumpAt(m, 27);
        h.tap("okNacalo");
        h.seconds(2);
        opponentBeatsWithItsLastCard(h, m.arrayKartyKoloda, m.arrayKartySopernik, m::poradokSopernik, m.arrayKartyUser, m::poradokUser);
        assertTrue(m.sopernikWin);
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertNotNull(h.actor("okKonec"));
    }

    /** Moves the trump queen, the lowest trump a hand gets, to the given place of the sorted deck. */
    private static void lowestTrumpAt(Albanskij g, int place) {
        // Swaps the first trump of rank 7 into place, and the card that was there takes its old
        // slot; if no such card exists, nothing changes.
        for (Karta k : g.arrayKartyKoloda) {
            if (k.kozir && k.rang == 7) {
                Collections.swap(g.arrayKartyKoloda, g.arrayKartyKoloda.indexOf(k), place);
                return;
            }
        }
    }

    /**
     * When defending, returns a card that beats the opponent's card. When attacking, it throws in
     * while fewer than six cards went over and the opponent still holds cards; otherwise it
     * returns null, so playToAWin taps knopkaUser or waits.
     */
    private static Karta next(Albanskij g) {
        return g.chejHod == g.bietUser ? beater(g.arrayKartyUser, g.kartaHodToTableSopernik)
                : g.chejHod == g.hodUser && g.skolkoKartPoselUser < 6 && !g.arrayKartySopernik.isEmpty()
                ? thrower(g.arrayKartyUser, g.arrayKartyStol) : null;
    }
}
