/*
 * Drives the podkidnoj screen from the player's side with GameHarness taps, drags and waits, and
 * checks the hands, table, deck and the win and loss counts saved in the prefs. Seat wraps the
 * screen's live card lists and two turn checks, so the helpers can also serve tests of other
 * variants through a Function from Screen to Seat. Most tests first stack the deck with deal, play
 * a few chosen cards, and then read the outcome from the prefs and the actors shown.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static sk.dorlefen.narde.BezkozirnijTest.open;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

public class PodkidnojTest {

    /** What the tests of the games against the computer read from a game screen. */
    static class Seat {
        /**
         * These are the screen's own list objects, not copies, so every tap or drag made through
         * the harness shows up in them at once, and deal changes the game by editing them.
         */
        final List<Karta> hand, opponent, table, deck;
        final int kozir;
        /**
         * Evaluated on each call rather than stored, because the turn and the end change while the
         * test runs.
         */
        final BooleanSupplier myTurn, ended;

        Seat(List<Karta> hand, List<Karta> opponent, List<Karta> table, List<Karta> deck, int kozir,
             BooleanSupplier myTurn, BooleanSupplier ended) {
            this.hand = hand;
            this.opponent = opponent;
            this.table = table;
            this.deck = deck;
            this.kozir = kozir;
            this.myTurn = myTurn;
            this.ended = ended;
        }
    }

    static Seat seat(Screen screen) {
        Podkidnoj s = (Podkidnoj) screen;
        return new Seat(s.arrayKartyUser, s.arrayKartySopernik, s.arrayKartyStol, s.arrayKartyKoloda, s.kozir,
                () -> s.chejHod == s.hodUser || s.chejHod == s.bietUser, () -> s.uzeKonec);
    }

    /**
     * Deals with okNacalo after stacking the deck so that each side gets the cards named, then
     * takes every other card out of the hands and leaves the deck with deckSize cards. A card is
     * named by suit in the tens (0 the trump, 1-3 the other suits in order) and rank in the units
     * (1 the six to 9 the ace). The holder of the six of trumps leads.
     */
    static void deal(GameHarness h, Seat s, int deckSize, int[] userCards, int[] opponentCards) {
        // Both lookups run before the deck is touched. A code with no matching card is silently
        // left out, so a named hand can come out short without any error.
        List<Karta> mine = cards(s.deck, s.kozir, userCards), theirs = cards(s.deck, s.kozir, opponentCards);
        s.deck.removeAll(mine);
        s.deck.removeAll(theirs);
        // The named cards go back so that the player's end the deck and the opponent's end the six
        // cards before the last six. With two each, 32 cards remain: the opponent's go to indexes
        // 28 and 29, four other cards follow, and the player's take 34 and 35. This needs at most
        // six named cards per side.
        s.deck.addAll(s.deck.size() - 6 + mine.size(), theirs);
        s.deck.addAll(mine);
        // The deal runs on the stacked deck, and the wait passes before the hands are trimmed.
        h.tap("okNacalo");
        h.seconds(2);
        // Unnamed cards are taken off the stage as well as out of the lists below.
        for (Karta card : s.hand) if (!mine.contains(card)) card.remove();
        for (Karta card : s.opponent) if (!theirs.contains(card)) card.remove();
        s.hand.retainAll(mine);
        s.opponent.retainAll(theirs);
        // Keeps the first deckSize cards, counted from index 0; deckSize 0 empties the deck.
        s.deck.subList(deckSize, s.deck.size()).clear();
    }

    /**
     * Turns each code into a suit and a rank and collects every matching card of among, in the
     * order of the codes. Tens digit 0 keeps the trump suit. Otherwise the loop counts the suits 1
     * to 4 that are not the trump and picks the one whose count equals the tens digit. With kozir
     * 2, code 23 passes suits 1, 3 and 4 as counts 1, 2 and 3, so mast becomes 3 and the rank is
     * 3.
     */
    static List<Karta> cards(List<Karta> among, int kozir, int... codes) {
        List<Karta> found = new ArrayList<>();
        for (int code : codes) {
            int mast = kozir;
            for (int m = 1, other = 0; m <= 4; m++) if (m != kozir && ++other == code / 10) mast = m;
            for (Karta card : among) if (card.mast == mast && card.rang == code % 10) found.add(card);
        }
        return found;
    }

    static Karta card(Seat s, int code) {
        // Throws if the hand holds no card with that code, because get(0) is then called on an
        // empty list.
        return cards(s.hand, s.kozir, code).get(0);
    }

    static int lowestTrump(List<Karta> cards) {
        // 100 lies above every rank, so a side with no trump never counts as holding the lower
        // trump.
        int lowest = 100;
        for (Karta card : cards) if (card.kozir) lowest = Math.min(lowest, card.rang);
        return lowest;
    }

    /**
     * Plays games from okNacalo to okKonec until one is won: each deal gives six cards each with
     * the trump shown and the lowest trump leading, then the player plays greedily (non-trumps
     * first) until the game ends with the deck drawn and one result counted. The level won then
     * shows in MenuMatreska, reached by the sandwich menu's exit from the next game.
     */
    static void playUntilAWin(GameHarness h, Function<Screen, Seat> seats, String... buttons) {
        // Only a saved win ends the loop, so each pass is one full game on a new screen; games
        // counts the passes for the result tally.
        for (int games = 1; h.prefs.getInteger("win", 0) == 0; games++) {
            assertTrue("a win within 15 games", games <= 15);
            Screen screen = h.game.getScreen();
            Seat s = seats.apply(screen);
            h.tap("okNacalo");
            h.seconds(2);
            assertEquals(6, s.hand.size());
            // The opponent may already have led one card, so its hand and the table together must
            // make six.
            List<Karta> opponent = new ArrayList<>(s.opponent);
            opponent.addAll(s.table);
            assertEquals(6, opponent.size());
            assertEquals(24, s.deck.size());
            // Index 0 of the deck is the trump card, and it is shown on the stage.
            assertTrue(s.deck.get(0).kozir);
            assertNotNull(s.deck.get(0).getStage());
            // The table is empty, with the player to lead, only when the player's lowest trump is
            // the lower one; otherwise the opponent has led one card. If neither side holds a
            // trump, both give 100 and one card is expected.
            assertEquals(lowestTrump(s.hand) < lowestTrump(opponent) ? 0 : 1, s.table.size());
            assertTrue(s.myTurn.getAsBoolean());
            playOut(h, s, buttons);
            assertTrue(s.deck.isEmpty());
            assertNotNull(h.actor("mast"));
            h.seconds(4);
            // Exactly one win or loss is saved per game, so the total covers every earlier game
            // too.
            assertEquals(games, h.prefs.getInteger("win", 0) + h.prefs.getInteger("lost", 0));
            h.tap("okKonec");
            // okKonec starts the next game on a new screen, and the next pass reads its seat from
            // that screen.
            assertNotSame(screen, h.game.getScreen());
        }
        h.tap("sendvic");
        h.tap("exit");
        MenuMatreska menu = (MenuMatreska) h.game.getScreen();
        // Reached only after a win: level, switchLevel and switchMatresku must all have moved to
        // 2.
        assertEquals(2, menu.level);
        assertEquals(2, menu.switchLevel);
        assertEquals(2, menu.switchMatresku);
    }

    /**
     * On the player's turn drags the first card the game takes, else presses the first of the
     * buttons shown, else waits for the opponent, until the game has ended.
     */
    static void playOut(GameHarness h, Seat s, String... buttons) {
        // The 300 rounds bound the loop, so a game that never ends fails the assert below instead
        // of hanging.
        for (int i = 0; i < 300 && !s.ended.getAsBoolean(); i++) {
            // A copy is needed because a successful drag removes the card from the live hand. When
            // it is not the player's move, the list stays empty and the round falls through to the
            // buttons.
            List<Karta> cards = new ArrayList<>(s.myTurn.getAsBoolean() ? s.hand : new ArrayList<Karta>());
            // false sorts before true, so non-trumps are tried first. List.sort is stable, so the
            // hand's order holds within each group.
            cards.sort(Comparator.comparing(card -> card.kozir));
            boolean played = false;
            for (int n = 0; n < cards.size() && !played; n++) {
                int before = s.hand.size();
                h.drag(cards.get(n), 0, 300);
                // A shrinking hand is the only sign that the screen took the card; a refused card
                // stays in the hand and the next one is tried.
                played = s.hand.size() < before;
            }
            if (played) continue;
            String shown = null;
            // Picks the first button, in the order given, that is currently on the stage.
            for (String button : buttons) if (shown == null && h.actor(button) != null) shown = button;
            if (shown != null) h.tap(shown);
            else h.seconds(0.5f);
        }
        assertTrue("the game has ended", s.ended.getAsBoolean());
    }

    /**
     * The player leads the six of trumps, which the opponent cannot beat, throws in the last card,
     * a six, while the Пас button waits, and presses where it was: one win and the result board.
     */
    static void throwInTheLastCard(GameHarness h, Seat s) {
        // The deck is empty. The player holds the six of trumps and the six of the first other
        // suit. The opponent holds the eight and the nine of the second other suit, so it has no
        // trump.
        deal(h, s, 0, new int[]{1, 11}, new int[]{28, 29});
        h.drag(card(s, 1), 0, 300);
        // Read while the button is on the stage, so that its position is known for the tap below.
        Actor pas = h.actor("knopkaUser");
        h.drag(card(s, 11), 0, 300);
        h.tapAt(GameHarness.centre(pas));
        h.seconds(4);
        // The throw-in empties the player's hand with no deck left, and this first result is
        // counted as a win.
        assertEquals(1, h.prefs.getInteger("win", 0));
        assertNotNull(h.actor("okKonec"));
    }

    @Test
    public void gamesArePlayedToOneResultEachAndAWinAdvancesTheLevel() {
        // knopkaUser is the only button that playOut may press in this variant.
        playUntilAWin(open("strelka_pravo", 0), PodkidnojTest::seat, "knopkaUser");
    }

    @Test
    public void sandwichMenu() {
        DvuhkozirnojTest.sandwichMenu(open("strelka_pravo", 0));
    }

    @Test
    public void lastCardThrownInWhileTheOpponentTakesCountsOneWinAndShowsTheResult() {
        GameHarness h = open("strelka_pravo", 0);
        throwInTheLastCard(h, seat(h.game.getScreen()));
    }

    @Test
    public void aCardOnTheTableIsNotPlayedAgain() {
        GameHarness h = open("strelka_pravo", 0);
        Podkidnoj p = (Podkidnoj) h.game.getScreen();
        Seat s = seat(p);
        // The opponent beats the led six with a seven; the player may throw in and drags the six on
        // the table again.
        deal(h, s, 10, new int[]{1, 11, 15}, new int[]{12, 28, 29});
        // Because the player also holds the six of trumps, the player leads.
        Karta led = card(s, 11);
        h.drag(led, 0, 300);
        // The first drag is answered at once and leaves the screen in the bitoUser state.
        assertEquals(p.bitoUser, p.switchUserCondition);
        h.drag(led, 0, 300);
        // Only the led six and the beating seven are on the table; the second drag added nothing.
        assertEquals(2, s.table.size());
    }

    @Test
    public void aCardOnTheTableIsNotPlayedAgainInTheOtherVariants() {
        // Each entry opens a variant by its arrow and tap count and returns that screen's own hand
        // and table lists.
        leadDraggedAgain("strelka_pravo", 2, g -> List.of(((Dvuhkozirnoj) g).arrayKartyUser, ((Dvuhkozirnoj) g).arrayKartyStol));
        leadDraggedAgain("strelka_levo", 1, g -> List.of(((Kozirnoj) g).arrayKartyUser, ((Kozirnoj) g).arrayKartyStol));
        leadDraggedAgain("strelka_pravo", 3, g -> List.of(((Bezkozirnij) g).arrayKartyUser, ((Bezkozirnij) g).arrayKartyStol));
        leadDraggedAgain("strelka_levo", 2, g -> List.of(((Albanskij) g).arrayKartyUser, ((Albanskij) g).arrayKartyStol));
        leadDraggedAgain("strelka_pravo", 4, g -> List.of(((Pustoj) g).arrayKartyUser, ((Pustoj) g).arrayKartyStol));
    }

    /** Deals until the player leads, leads, and drags the led card again once it lies on the table. */
    static void leadDraggedAgain(String arrow, int taps, Function<Screen, List<List<Karta>>> handAndTable) {
        // Every pass starts from a fresh harness, so a deal in which the opponent leads is simply
        // dropped.
        for (int deal = 0; ; deal++) {
            assertTrue("the player leads within 40 deals", deal < 40);
            GameHarness h = open(arrow, taps);
            List<List<Karta>> lists = handAndTable.apply(h.game.getScreen());
            h.tap("okNacalo");
            h.seconds(3);
            List<Karta> table = lists.get(1);
            // The first card of the hand is used both to lead and to be dragged again.
            Karta lead = lists.get(0).get(0);
            // The player leads only if the opponent has not already put a card down.
            if (table.isEmpty()) h.drag(lead, 0, 300);
            h.seconds(3);
            // If the opponent led, or the drag was refused, the card is not on the table and a new
            // deal is tried.
            if (!table.contains(lead)) continue;
            // A copy of the table, so that the equality check sees any card added or reordered by
            // the second drag.
            List<Karta> before = new ArrayList<>(table);
            h.drag(lead, 0, 300);
            h.seconds(3);
            assertEquals(before, table);
            return;
        }
    }

    @Test
    public void aSideLeftWithoutCardsWhenTheOtherDrawsTheLastCardHasWon() {
        sideLeftWithoutCardsHasWon(0, PodkidnojTest::seat);
    }

    /**
     * Shared with the tests of other variants: arrows selects the screen and seats reads it.
     */
    static void sideLeftWithoutCardsHasWon(int arrows, Function<Screen, Seat> seats) {
        GameHarness h = open("strelka_pravo", arrows);
        Seat s = seats.apply(h.game.getScreen());
        // The opponent leads its six, the player beats it with the only card left, the opponent
        // draws the last card of the deck.
        deal(h, s, 1, new int[]{9}, new int[]{1, 11, 12, 13, 14, 15});
        h.drag(card(s, 9), 0, 300);
        h.seconds(6);
        // The player, with no cards left, gets the single result, counted as a win.
        assertEquals(1, h.prefs.getInteger("win", 0));
        assertNotNull(h.actor("okKonec"));

        h = open("strelka_pravo", arrows);
        s = seats.apply(h.game.getScreen());
        // The mirror: the opponent beats with its only card, the player draws the last card.
        deal(h, s, 1, new int[]{1, 13, 15}, new int[]{14});
        h.drag(card(s, 13), 0, 300);
        h.seconds(6);
        // This time the loss counter moves, because the empty-handed opponent has won.
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertNotNull(h.actor("okKonec"));
    }
}
