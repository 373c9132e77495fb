/*
 * Plays the Bezkozirnij variant and hosts the move choosers and scenarios that the other variant
 * tests share. Games open from the menus through openVariant, and leadIsAnswered checks the first
 * deal. playToAWin repeats games, with beater and thrower choosing the cards, until one is won,
 * and defendToTheLastCard re-deals all 36 cards into a fixed endgame. Every helper drives the
 * screen only through GameHarness taps, drags and frames and reads the game's own lists, so the
 * lists passed in must be the live ones of the current screen.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.DvuhkozirnojTest.opponentBeatsWithItsLastCard;
import static sk.dorlefen.narde.DvuhkozirnojTest.openVariant;


import org.junit.Test;

import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class BezkozirnijTest {

    @Test
    public void gamesFromTheMenuPlayToAWinThatAdvancesTheLevel() {
        GameHarness h = open("strelka_pravo", 3);
        Bezkozirnij g = (Bezkozirnij) h.game.getScreen();
        h.tap("okNacalo");
        h.seconds(2);
        // This variant has no trump, so no deck card carries the kozir flag.
        for (Karta k : g.arrayKartyKoloda) assertFalse(k.kozir);
        // With no trumps to compare, the player leads the first deal.
        assertEquals(g.hodUser, g.chejHod);
        leadIsAnswered(h, g.arrayKartyUser, g.arrayKartySopernik, g.arrayKartyKoloda);

        playToAWin(h, BezkozirnijTest::next, s -> s.uzeKonec, s -> s.userWin);
        assertLevel2(h, "Bezkozirnij");
        h.tap("okKonec");
        assertEquals(2, ((Bezkozirnij) h.game.getScreen()).switchLevel);
    }

    @Test
    public void sandwichMenu() {
        DvuhkozirnojTest.sandwichMenu(open("strelka_pravo", 3));
    }

    @Test
    public void aRestartFreesTheSoundsOfTheScreenItLeaves() {
        GameHarness h = open("strelka_pravo", 3);
        // The count is taken after opening, so only the restarts' own creating and disposing is
        // measured.
        int live = GameHarness.liveAudio;
        for (int i = 0; i < 3; i++) {
            h.tap("sendvic");
            h.tap("restart");
        }
        // Three rounds of restart leave the count where it was, so every sound a new screen makes
        // is matched by one disposed.
        assertEquals(live, GameHarness.liveAudio);
    }

    @Test
    public void aSideLeftWithoutCardsWhenTheOtherEmptiesTheDeckHasWon() {
        GameHarness h = open("strelka_pravo", 3);
        Bezkozirnij g = (Bezkozirnij) h.game.getScreen();
        h.tap("okNacalo");
        h.seconds(2);
        defendToTheLastCard(h, g.arrayKartyUser, g.arrayKartySopernik, g.arrayKartyKoloda, () -> {
            g.poradokUser();
            g.poradokSopernik();
        }, () -> g.kartaHodToTableSopernik);
        assertTrue(g.userWin);
        assertLevel2(h, "Bezkozirnij");

        // The mirror: the opponent beats the player's last card with its last one, and the
        // player's refill empties the deck: the opponent has won.
        h = open("strelka_pravo", 3);
        Bezkozirnij m = (Bezkozirnij) h.game.getScreen();
        h.tap("okNacalo");
        h.seconds(2);
        opponentBeatsWithItsLastCard(h, m.arrayKartyKoloda, m.arrayKartySopernik, m::poradokSopernik, m.arrayKartyUser, m::poradokUser);
        assertTrue(m.sopernikWin);
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertNotNull(h.actor("okKonec"));
    }

    /**
     * This is the same chooser as in AlbanskijTest, typed for this screen.
     */
    private static Karta next(Bezkozirnij g) {
        return g.chejHod == g.bietUser ? beater(g.arrayKartyUser, g.kartaHodToTableSopernik)
                : g.chejHod == g.hodUser && g.skolkoKartPoselUser < 6 && !g.arrayKartySopernik.isEmpty()
                ? thrower(g.arrayKartyUser, g.arrayKartyStol) : null;
    }

    /** Starts the game and opens the variant the arrow reaches in the given number of taps. */
    static GameHarness open(String arrow, int taps) {
        // A new harness clears the preferences, so each opened variant starts with no results or
        // level keys.
        GameHarness h = new GameHarness();
        openVariant(h, arrow, taps);
        return h;
    }

    /**
     * After a deal of six cards each, with 24 left in the deck, the player's first card leaves the
     * hand and the opponent beats it (one card fewer, or Бито shown) or takes it (one more, or Пас
     * shown).
     */
    static void leadIsAnswered(GameHarness h, List<Karta> user, List<Karta> opponent, List<Karta> deck) {
        // Six cards each and 24 left in the deck confirm a single deal from 36 cards.
        assertEquals(6, user.size());
        assertEquals(6, opponent.size());
        assertEquals(24, deck.size());
        Karta first = user.get(0);
        // Dragging 300 stage units upward plays the card onto the table.
        h.drag(first, 0, 300);
        assertFalse(user.contains(first));
        // Either the button is shown or the opponent's hand has moved from six, so some answer was
        // made.
        assertTrue(h.actor("knopkaUser") != null || opponent.size() != 6);
    }

    /** The won level-1 task moved the variant's keys, the ones MenuMatreska reads, to 2. */
    static void assertLevel2(GameHarness h, String variant) {
        // The default of 1 makes a key that was never written fail the check instead of passing.
        assertEquals(2, h.prefs.getInteger("level" + variant, 1));
        assertEquals(2, h.prefs.getInteger("switchLevel" + variant, 1));
        assertEquals(2, h.prefs.getInteger("switchMatresku" + variant, 1));
    }

    /**
     * Plays the current game and the next ones (okKonec, okNacalo) greedily until the player wins
     * one: the card next names, else knopkaUser. Each game must end and count one result.
     */
    @SuppressWarnings("unchecked")
    static <S> void playToAWin(GameHarness h, Function<S, Karta> next, Predicate<S> over, Predicate<S> won) {
        // Each pass plays one game; g is read again each time because okKonec and okNacalo bring a
        // new screen.
        for (int game = 0; ; game++) {
            // Caps the run at 20 games, so a variant the player never wins fails instead of
            // looping forever.
            assertTrue("no win in 20 games", game < 20);
            S g = (S) h.game.getScreen();
            // The total of results before this game, used to prove that the game adds exactly one.
            int results = h.prefs.getInteger("win", 0) + h.prefs.getInteger("lost", 0);
            // At most 300 moves per game. Each move drags the chosen card, taps the button, or
            // waits half a second when neither is possible.
            for (int i = 0; i < 300 && !over.test(g); i++) {
                Karta k = next.apply(g);
                if (k != null) h.drag(k, 0, 300);
                else if (h.actor("knopkaUser") != null) h.tap("knopkaUser");
                else h.seconds(0.5f);
            }
            // Four seconds let the last animations run and the result board appear.
            h.seconds(4);
            assertTrue("the game ends", over.test(g));
            assertEquals(results + 1, h.prefs.getInteger("win", 0) + h.prefs.getInteger("lost", 0));
            assertNotNull(h.actor("okKonec"));
            if (won.test(g)) return;
            h.tap("okKonec");
            // okKonec must bring up a new screen, whose okNacalo deals the next game.
            assertNotSame(g, h.game.getScreen());
            h.tap("okNacalo");
            h.seconds(2);
        }
    }


    /** The first card of the same suit and higher, else the first trump over a plain card. */
    static Karta beater(List<Karta> hand, Karta attack) {
        // Example: against {2, 5}, the hand {2, 3}, {4, 1} as a trump, {2, 7} gives {2, 7}.
        // Against a trump, only a higher card of its suit can beat, because the second loop skips
        // trump attacks.
        for (Karta k : hand) if (k.mast == attack.mast && k.rang > attack.rang) return k;
        for (Karta k : hand) if (k.kozir && !attack.kozir) return k;
        return null;
    }

    /** The first card to lead on an empty table, or the first of a rank on the table. */
    static Karta thrower(List<Karta> hand, List<Karta> table) {
        // The empty-table test sits inside the loop, so an empty hand returns null even when the
        // table is empty.
        for (Karta k : hand) {
            if (table.isEmpty()) return k;
            for (Karta t : table) if (t.rang == k.rang) return k;
        }
        return null;
    }

    /**
     * Re-deals a dealt game (cards as {suit, rank}): the player leads {1, 5}, which the
     * opponent's {1, 6} beats; the opponent then attacks with all six of its cards of ranks 1 and
     * 2, which the player beats one by one with all six of theirs, while three cards stay in the
     * deck. The opponent's refill empties the deck: the player, with no cards left, has won.
     */
    static void defendToTheLastCard(GameHarness h, List<Karta> user, List<Karta> opponent, List<Karta> deck,
                                    Runnable layout, Supplier<Karta> attack) {
        // Indexed by arrayId, which take expects to run from 0 to 35 in suit-then-rank order.
        Karta[] byId = new Karta[36];
        for (List<Karta> cards : List.of(user, opponent, deck)) {
            for (Karta k : cards) {
                byId[k.arrayId] = k;
                // Every card leaves the stage; only the player's cards are put back below.
                k.remove();
            }
            cards.clear();
        }
        int[][] userCards = {{1, 5}, {1, 2}, {2, 2}, {3, 8}, {4, 8}, {3, 9}, {4, 9}};
        int[][] opponentCards = {{1, 6}, {1, 1}, {2, 1}, {3, 1}, {4, 1}, {3, 2}, {4, 2}};
        for (int[] c : userCards) user.add(take(byId, c));
        for (int[] c : opponentCards) opponent.add(take(byId, c));
        // The first three cards not named above, in arrayId order, become the whole deck.
        for (Karta k : byId) if (k != null && deck.size() < 3) deck.add(k);
        // drag finds cards through the stage hit test, so the player's cards must be on the stage;
        // the opponent's stay off it.
        for (Karta k : user) h.stage().addActor(k);
        // The lead is fixed as {1, 5} before layout runs.
        Karta lead = user.get(0);
        layout.run();
        h.drag(lead, 0, 300);
        h.seconds(3);
        // Each drag answers whatever card attack reports at that moment, so the supplier must read
        // the screen's current opponent card.
        for (int i = 0; i < 6; i++) h.drag(beater(user, attack.get()), 0, 300);
        h.seconds(5);
        assertEquals(0, user.size());
        assertEquals(0, deck.size());
        // The single game counts as one win in the harness's freshly cleared preferences.
        assertEquals(1, h.prefs.getInteger("win", 0));
        assertNotNull(h.actor("okKonec"));
    }

    private static Karta take(Karta[] byId, int[] card) {
        // Maps suit and rank to 0 to 35: {3, 8} gives (3-1)*9 + 8-1 = 25. Nulling the slot keeps
        // the card out of the deck fill.
        int id = (card[0] - 1) * 9 + card[1] - 1;
        Karta k = byId[id];
        byId[id] = null;
        return k;
    }
}
