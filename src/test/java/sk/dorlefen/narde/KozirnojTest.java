/*
 * Exercises the Kozirnoj variant through the harness and the helpers imported from
 * DvuhkozirnojTest. It plays whole games from the menu, then rigs hands and deck to reach
 * end-of-game and trump-drawing edge cases. Each test opens the variant, starts a deal with
 * okNacalo and lets two seconds of frames pass before touching the card lists. Rigging edits the
 * screen's lists directly and then calls the matching poradok method, so the hand is laid out
 * again before a card is dragged.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.DvuhkozirnojTest.*;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

public class KozirnojTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh harness; the end-of-game test
     * replaces it midway to start a second game from scratch.
     */
    GameHarness h = new GameHarness();

    @Test
    public void playsWholeGamesFromTheMenuUntilALevelOneWinAdvancesTheLevel() {
        Kozirnoj k = open();
        assertTrue(k.showTextZadanie);
        assertEquals("Выйграйте соперника", k.zadanieText);
        // Records which user button faces the move helper has pressed; the loop checks only
        // indices 1 to 3.
        boolean[] pressed = new boolean[4];
        // Keeps playing until a win is saved and all three button faces have been pressed, with
        // the assertion below capping this at 30 games.
        for (int games = 1; h.prefs.getInteger("win", 0) == 0 || !(pressed[1] && pressed[2] && pressed[3]); games++) {
            assertTrue("30 games without a win and all three button faces", games <= 30);
            // The count taken before the game is passed to nextGame together with the game's
            // outcome.
            int results = results(h);
            h.tap("okNacalo");
            h.seconds(2);
            // All 36 cards are accounted for: 24 left in the deck and six in each hand.
            assertEquals(24, k.arrayKartyKoloda.size());
            assertEquals(6, k.arrayKartyUser.size());
            assertEquals(6, k.arrayKartySopernik.size());
            // The user always leads, and the suit of the user's lowest card is the trump.
            assertEquals(k.hodUser, k.chejHod);
            assertEquals(k.arrayKartyUser.get(0).mast, k.kozir);
            assertNotNull(h.actor("mast"));

            play(k, pressed);
            assertTrue(k.arrayKartyKoloda.isEmpty());
            // k is reassigned because nextGame returns the screen of the following game.
            k = (Kozirnoj) nextGame(h, results, k.userWin, "Kozirnoj");
        }
        // After the loop, the level saved in preferences must match the level the last screen
        // holds.
        assertEquals(h.prefs.getInteger("levelKozirnoj", 0), k.level);
        menuShowsTheLevel(h, "Kozirnoj");
    }

    @Test
    public void sandwichMenuRecoloursMutesRestartsAndExits() {
        open();
        sandwichMenu(h);
    }

    /**
     * When the side that refills first takes the last deck card, the other side
     * may hold nothing; the game must end there.
     */
    @Test
    public void gameEndsWhenTheOtherSideTakesTheLastDeckCard() {
        // The user beats the lead with the only card left in hand; the opponent draws the last
        // deck card and the user has won.
        Kozirnoj k = opponentLeads();
        // Passing true trims the deck to one card, so the opponent's refill takes the last card
        // while the user's hand is empty.
        beatTheLeadWithOnlyCard(k, true);
        assertEquals(1, h.prefs.getInteger("win", 0));
        assertNotNull(h.actor("okKonec"));

        // The opponent beats with its last card, the user draws the last deck card: the opponent
        // has won and does not lead the card it led before.
        h = new GameHarness();
        k = opponentLeads();
        // The opponent's lead is kept so the test can check, once the game is over, that it was
        // not led again.
        Karta lead = k.arrayKartyStol.get(0);
        // Passing false leaves the deck as it is, so the round ends with the user to lead next, as
        // checked below.
        beatTheLeadWithOnlyCard(k, false);
        assertEquals(k.hodUser, k.chejHod);
        // The helper takes the lists and layout callbacks, so it works the same way for any
        // variant.
        opponentBeatsWithItsLastCard(h, k.arrayKartyKoloda, k.arrayKartySopernik, k::poradokSopernik, k.arrayKartyUser, k::poradokUser);
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertNotNull(h.actor("okKonec"));
        assertFalse(k.arrayKartyStol.contains(lead));
    }

    /**
     * A trump that was still in the deck at the deal is a trump when the
     * opponent draws it before the first bito, and beats a card of another suit.
     */
    @Test
    public void aTrumpDrawnBeforeTheFirstBitoBeatsAsATrump() {
        Kozirnoj k = open();
        h.tap("okNacalo");
        h.seconds(2);
        // The three suits other than the trump, with suits numbered 1 to 4.
        int[] other = Stream.of(1, 2, 3, 4).filter(m -> m != k.kozir).mapToInt(m -> m).toArray();
        List<Karta> all = Stream.of(k.arrayKartyUser, k.arrayKartySopernik, k.arrayKartyKoloda)
                .flatMap(List::stream).collect(Collectors.toList());
        Karta trump = k.arrayKartyKoloda.stream().filter(c -> c.mast == k.kozir).findFirst().get();
        // The card called the ace is rank 9 of the first other suit, and the later lead is rank 8
        // of the second.
        Karta ace = card(all, other[0], 9), lead = card(all, other[1], 8);
        // Four cards of the third suit and no trump, so the opponent cannot beat the ace and has
        // to take it.
        List<Karta> opponent = all.stream().filter(c -> c.mast == other[2]).limit(4).collect(Collectors.toList());
        all.removeAll(opponent);
        all.removeAll(List.of(ace, lead, trump));
        // The opponent cannot beat the ace and takes it; the user draws five, the opponent the trump.
        all.forEach(Karta::remove);
        // Going by the test's own trace, the user, holding only the lead, draws five, and the
        // trump placed just before the last five cards is the opponent's next draw.
        all.add(all.size() - 5, trump);
        setHand(h, k.arrayKartySopernik, k::poradokSopernik, opponent.toArray(new Karta[0]));
        setHand(h, k.arrayKartyUser, k::poradokUser, ace, lead);
        k.arrayKartyKoloda.clear();
        k.arrayKartyKoloda.addAll(all);
        // Dragging a card 300 units up plays it to the table.
        h.drag(ace, 0, 300);
        h.seconds(3);
        assertTrue(k.arrayKartySopernik.contains(ace) && k.arrayKartySopernik.contains(trump));
        h.drag(lead, 0, 300);
        // The lead is of a suit the opponent lacks, so it can only beat it with the trump drawn
        // before the first bito.
        assertFalse(k.arrayKartySopernik.contains(trump));
    }

    Kozirnoj open() {
        openVariant(h, "strelka_levo", 1);
        return (Kozirnoj) h.game.getScreen();
    }

    /**
     * The user leads the lowest card with nothing else in hand, the opponent beats it with a
     * higher card of its suit, the round ends and the opponent leads.
     */
    Kozirnoj opponentLeads() {
        Kozirnoj k = open();
        h.tap("okNacalo");
        h.seconds(2);
        // Index 0 of the user's hand is the lowest card, the same card the first test checks
        // against the trump.
        Karta low = k.arrayKartyUser.get(0);
        Karta higher = Stream.of(k.arrayKartySopernik, k.arrayKartyKoloda, k.arrayKartyUser).flatMap(List::stream)
                .filter(c -> c.mast == low.mast && c.rang > low.rang).findFirst().get();
        setHand(h, k.arrayKartyUser, k::poradokUser, low);
        // When the higher card is not already with the opponent, it is taken from the deck and the
        // opponent's hand is laid out again.
        if (!k.arrayKartySopernik.contains(higher)) {
            k.arrayKartyKoloda.remove(higher);
            k.arrayKartySopernik.add(higher);
            k.poradokSopernik();
        }
        h.drag(low, 0, 300);
        h.seconds(5);
        // bietUser as chejHod means the user now beats, so the opponent leads.
        assertEquals(k.bietUser, k.chejHod);
        return k;
    }

    /** The user holds only a card that beats the lead and beats it with that. */
    void beatTheLeadWithOnlyCard(Kozirnoj k, boolean oneDeckCardLeft) {
        Karta lead = k.kartaHodToTableSopernik;
        Karta beats = Stream.of(k.arrayKartyKoloda, k.arrayKartyUser).flatMap(List::stream)
                .filter(c -> c.mast == lead.mast && c.rang > lead.rang || !lead.kozir && c.kozir).findFirst().get();
        k.arrayKartyKoloda.remove(beats);
        if (oneDeckCardLeft) {
            // Keeps only the first deck card.
            k.arrayKartyKoloda.subList(1, k.arrayKartyKoloda.size()).clear();
        }
        setHand(h, k.arrayKartyUser, k::poradokUser, beats);
        h.drag(beats, 0, 300);
        h.seconds(4);
    }

    /** Plays as DvuhkozirnojTest.play does. */
    void play(Kozirnoj k, boolean[] pressed) {
        // Ends when okKonec appears; 300 half-second steps are allowed before the game counts as
        // hung.
        for (int step = 0; h.actor("okKonec") == null; step++) {
            assertTrue("the game hangs", step < 300);
            h.seconds(0.5f);
            // Moves only when no card is moving, the first card-back has no pending actions, and
            // it is the user's turn to lead or to beat.
            if (!k.isMooving && !k.rubaskaToMoveFirst.hasActions() && (k.chejHod == k.hodUser || k.chejHod == k.bietUser)) {
                // The lead is passed only when beating; throwing in is allowed while fewer than
                // six cards have been sent and the opponent still holds cards.
                move(h, k.arrayKartyUser, k.chejHod == k.bietUser ? k.kartaHodToTableSopernik : null, k.arrayKartyStol,
                        k.skolkoKartPoselUser < 6 && !k.arrayKartySopernik.isEmpty(), k.switchUserCondition, pressed);
            }
        }
    }

    static Karta card(List<Karta> cards, int mast, int rang) {
        // get throws when no card has that suit and rank, which fails the test.
        return cards.stream().filter(c -> c.mast == mast && c.rang == rang).findFirst().get();
    }
}
