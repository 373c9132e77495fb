/*
 * Plays the pustoj variant through GameHarness and checks dealing, the refilling of empty hands
 * from the deck, who wins when one side runs out, and the sandwich menu. dealt reuses the screen's
 * own deal and then rewrites the hands and the deck in place to a chosen position. playCard acts
 * as a player by dragging the first card that the screen's rules should accept. Results come from
 * the screen's fields and from the prefs, whose win and lost counters keep growing while one
 * harness serves several deals.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.DvuhkozirnojTest.openVariant;


import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PustojTest {

    @Test
    public void gamesArePlayedToTheEndAndAWonLevelOneTaskAdvancesTheLevel() {
        GameHarness h = new GameHarness();
        Pustoj p = open(h);
        h.tap("okNacalo");
        h.seconds(3);
        assertEquals(6, p.arrayKartyUser.size());
        // The opponent may have led already, so its hand and the table together make six.
        assertEquals(6, p.arrayKartySopernik.size() + p.arrayKartyStol.size());
        assertEquals(24, p.arrayKartyKoloda.size());

        // Greedy play through the listeners until a game is won and Беру, Бито and Пас were all pressed.
        Set<Integer> pressed = new HashSet<>();
        boolean won = false;
        // One pass per game. After the first win, the loop keeps playing until all three button
        // states have been used.
        for (int games = 1; !won || pressed.size() < 3; games++) {
            assertTrue("no win in 60 games", games < 60);
            // Stops when okKonec is set, which marks the end of the game, or after 300 steps,
            // which the assert below then reports.
            for (int step = 0; step < 300 && p.okKonec == null; step++) {
                boolean knopka = p.knopkaUser.getStage() != null;
                // When the button is shown in any state other than vzalUser, it is pressed without
                // trying a card. In vzalUser, or with no button, a card is tried first, and the
                // button or a wait follows only when no card is playable.
                if (knopka && p.switchUserCondition != p.vzalUser || !playCard(h, p)) {
                    // No press is made while cards are still moving; the step waits a second
                    // instead.
                    if (knopka && !p.isMooving) {
                        pressed.add(p.switchUserCondition);
                        h.tap("knopkaUser");
                    } else {
                        h.seconds(1);
                    }
                }
            }
            assertNotNull("the game did not end: user " + p.arrayKartyUser.size() + ", opponent "
                    + p.arrayKartySopernik.size() + ", deck " + p.arrayKartyKoloda.size(), p.okKonec);
            h.seconds(3);
            // Exactly one of the two winner flags is set.
            assertTrue(p.userWin != p.sopernikWin);
            assertEquals(games, h.prefs.getInteger("win", 0) + h.prefs.getInteger("lost", 0));
            h.tap("okKonec");
            Pustoj next = (Pustoj) h.game.getScreen();
            assertNotSame(p, next);
            // Only the first win is checked, because later wins keep raising the counters.
            if (p.userWin && !won) {
                won = true;
                assertEquals(1, h.prefs.getInteger("win", 0));
                assertEquals(2, h.prefs.getInteger("levelPustoj", 0));
                assertEquals(2, h.prefs.getInteger("switchLevelPustoj", 0));
                assertEquals(2, h.prefs.getInteger("switchMatreskuPustoj", 0));
                // The next game's screen already shows the level 2 task.
                assertEquals("Выйграйте картой Туз", next.zadanieText);
            }
            p = next;
            h.tap("okNacalo");
            h.seconds(3);
        }
    }

    @Test
    public void anEmptyHandIsRefilledWhileTheDeckHasCardsAndTheFirstSideDrawsFirst() {
        // Player 0, opponent 3, deck 2 after the player beats: the player draws the 2.
        GameHarness h = new GameHarness();
        // Tens digits 1 to 3 are never trumps, so neither side holds one here, and only a higher
        // rank of the same suit beats.
        Pustoj p = dealt(h, 2, new int[]{11, 26}, new int[]{13, 22, 37, 38, 39});
        assertTrue(playCard(h, p));
        h.seconds(3);
        assertTrue(playCard(h, p));
        h.seconds(3);
        assertEquals(2, p.arrayKartyUser.size());
        assertEquals(3, p.arrayKartySopernik.size());
        // Both deck cards went to the player, who had emptied its hand, while the opponent kept
        // its three.
        assertEquals(0, p.arrayKartyKoloda.size());
        // Mirror: player 1, opponent 0, deck 2 after the opponent beats: the opponent draws and leads.
        p = dealt(h, 2, new int[]{11, 26}, new int[]{13});
        assertTrue(playCard(h, p));
        h.seconds(4);
        assertEquals(1, p.arrayKartySopernik.size());
        // One card in hand and one led: the opponent, empty after beating, got both cards of the
        // deck.
        assertEquals(1, p.arrayKartyStol.size());
        // Both empty, deck 8, the player first: the player gets 6 and the opponent 2.
        p = dealt(h, 8, new int[]{11}, new int[]{13});
        assertTrue(playCard(h, p));
        h.seconds(4);
        // All eight deck cards are shared out: six to the player, who draws first, and the other
        // two to the opponent, either in hand or already led.
        assertEquals(6, p.arrayKartyUser.size());
        assertEquals(2, p.arrayKartySopernik.size() + p.arrayKartyStol.size());
        assertEquals(0, p.arrayKartyKoloda.size());
    }

    @Test
    public void aSideThatRunsOutWhileDefendingWinsWhenTheOtherTakesTheRestOfTheDeck() {
        // The player beats the opponent's last lead with their last card; the opponent draws the 3.
        GameHarness h = new GameHarness();
        Pustoj p = dealt(h, 3, new int[]{11, 26}, new int[]{13, 22});
        assertTrue(playCard(h, p));
        h.seconds(3);
        assertTrue(playCard(h, p));
        h.seconds(4);
        assertTrue(p.userWin);
        assertNotNull(p.okKonec);
        // This is the first result in this harness, so win is 1.
        assertEquals(1, h.prefs.getInteger("win", 0));
        // Mirror: the opponent beats the player's last card with its last; the player draws the 3.
        p = dealt(h, 3, new int[]{11}, new int[]{13});
        assertTrue(playCard(h, p));
        h.seconds(4);
        assertTrue(p.sopernikWin);
        assertNotNull(p.okKonec);
        // lost counts this game, and win keeps the 1 from the first part because the prefs carry
        // over.
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertEquals(1, h.prefs.getInteger("win", 0));
    }

    @Test
    public void theSandwichMenuSetsColourAndSoundRestartsAndExitsToTheMainMenu() {
        GameHarness h = new GameHarness();
        Pustoj p = open(h);
        h.tap("sendvic");
        h.tap("palitra");
        assertEquals(2, h.prefs.getInteger("colorFon", 0));
        h.tap("sound");
        // The default is true, so the check passes only if false was actually saved.
        assertFalse(h.prefs.getBoolean("soundOn", true));
        h.tap("restart");
        Pustoj restarted = (Pustoj) h.game.getScreen();
        assertNotSame(p, restarted);
        // The restarted screen reads the saved colour and sound setting.
        assertEquals(2, restarted.colorFon);
        assertFalse(restarted.soundOn);
        assertNotNull(h.actor("okNacalo"));
        h.tap("sendvic");
        h.tap("exit");
        assertTrue(h.game.getScreen() instanceof MenuDerevna);
    }

    /**
     * Opens Pustoj (again by restart), lets okNacalo deal with the player holding the lowest
     * trump, then leaves the given hands, laid out by the screen, and a deck of the given size
     * under the trump. A card is written suit * 10 + rank, suit 1..3 counted on from the trump.
     */
    private static Pustoj dealt(GameHarness h, int deckSize, int[] user, int[] sopernik) {
        // A second call in the same harness restarts the game to get a fresh, undealt screen
        // instead of opening the variant again.
        if (h.game.getScreen() instanceof Pustoj) {
            h.tap("sendvic");
            h.tap("restart");
        }
        Pustoj p = h.game.getScreen() instanceof Pustoj ? (Pustoj) h.game.getScreen() : open(h);
        List<Karta> koloda = p.arrayKartyKoloda;
        // The lowest trump below index 0 is moved to the end so that, as the assert below checks,
        // the player leads. get() throws if no trump remains outside index 0.
        Karta low = koloda.stream().skip(1).filter(k -> k.kozir).min(Comparator.comparingInt(k -> k.rang)).get();
        koloda.remove(low);
        koloda.add(low);
        h.tap("okNacalo");
        h.seconds(3);
        assertEquals(p.hodUser, p.chejHod);
        // Everything except the card at index 0, plus both dealt hands, forms the pool that the
        // named cards and the new deck are drawn from. Each card leaves the stage first.
        List<Karta> rest = new ArrayList<>(koloda.subList(1, koloda.size()));
        rest.addAll(p.arrayKartyUser);
        rest.addAll(p.arrayKartySopernik);
        rest.forEach(Karta::remove);
        // The lists are cleared in place, because the screen keeps using the same list objects.
        koloda.subList(1, koloda.size()).clear();
        p.arrayKartyUser.clear();
        p.arrayKartySopernik.clear();
        for (int code : user) p.arrayKartyUser.add(take(p, rest, code));
        for (int code : sopernik) p.arrayKartySopernik.add(take(p, rest, code));
        while (koloda.size() < deckSize) koloda.add(rest.remove(0));
        // Only the player's cards are put back on the stage here.
        p.arrayKartyUser.forEach(h.stage()::addActor);
        p.poradokUser();
        p.poradokSopernik();
        h.seconds(1);
        return p;
    }

    private static Karta take(Pustoj p, List<Karta> cards, int code) {
        // Suits are counted cyclically on from the trump, and tens digit 0 is the trump itself.
        // With kozir 3, code 26 gives (3 - 1 + 2) % 4 + 1 = 1, rank 6. This differs from
        // PodkidnojTest's cards, which skips the trump. A missing code, including one already
        // taken, makes get() throw.
        Karta karta = cards.stream().filter(k -> k.mast == (p.kozir - 1 + code / 10) % 4 + 1 && k.rang == code % 10).findFirst().get();
        cards.remove(karta);
        return karta;
    }

    /** From the main menu to Pustoj as a player goes: variant 5 is four arrows right of 1. */
    private static Pustoj open(GameHarness h) {
        openVariant(h, "strelka_pravo", 4);
        h.seconds(1);
        return (Pustoj) h.game.getScreen();
    }

    /** Drags the first card the screen would take: one that beats the lead, or one it lets the player lay. */
    private static boolean playCard(GameHarness h, Pustoj p) {
        // Dereferenced only in the bietUser state; otherwise the short-circuit below never reads
        // it.
        Karta lead = p.kartaHodToTableSopernik;
        for (Karta k : p.arrayKartyUser) {
            // A card beats the lead with a higher rank of the same suit, or as any trump against a
            // non-trump.
            boolean beats = p.chejHod == p.bietUser && (k.mast == lead.mast && k.rang > lead.rang || k.kozir && !lead.kozir);
            // Laying needs the opponent to hold cards and either skolkoKartPoselUser below 1, or
            // below 6 with a card of the same rank already on the table.
            boolean lays = p.chejHod == p.hodUser && !p.arrayKartySopernik.isEmpty() && (p.skolkoKartPoselUser < 1
                    || p.skolkoKartPoselUser < 6 && p.arrayKartyStol.stream().anyMatch(s -> s.rang == k.rang));
            if (beats || lays) {
                int sopernik = p.arrayKartySopernik.size();
                boolean opens = p.arrayKartyStol.isEmpty();
                h.drag(k, 0, 300);
                assertFalse(p.arrayKartyUser.contains(k));
                // An opening card is answered: beaten, or the opponent gives up.
                assertTrue(!opens || p.arrayKartySopernik.size() != sopernik || p.switchUserCondition == p.vzalSopernik);
                // Returning right after the drag stops the loop before it runs on to the hand the
                // drag just changed.
                return true;
            }
        }
        return false;
    }
}
