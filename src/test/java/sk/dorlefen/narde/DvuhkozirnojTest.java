/*
 * Covers the Dvuhkozirnoj variant and holds the menu, endgame and move helpers that the other
 * variant tests import. The main test deals game after game from the menu and checks each deal and
 * who leads. move then plays for the player until the result board shows, and the run stops only
 * once a win is counted and the player's button has been pressed under all three of its
 * conditions. The endgame helpers rewrite the hands and the deck between the deal and the first
 * drag, then lay the hands out again with the screen's own layout methods; setHand keeps the stage
 * and the lists in agreement.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;

import com.badlogic.gdx.Screen;

import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class DvuhkozirnojTest {

    /**
     * JUnit makes a new instance per test, so each test starts with its own harness and cleared
     * preferences; the endgame test replaces it part-way for a second game.
     */
    GameHarness h = new GameHarness();

    @Test
    public void playsWholeGamesFromTheMenuUntilALevelOneWinAdvancesTheLevel() {
        Dvuhkozirnoj d = open();
        assertTrue(d.showTextZadanie);
        assertEquals("Выйграйте соперника", d.zadanieText);
        // Indexed by the screen's switchUserCondition; slot 0 is never required.
        boolean[] pressed = new boolean[4];
        // Ends only after a win and after each of conditions 1 to 3 has been seen at a button
        // press, with 30 games at most.
        for (int games = 1; h.prefs.getInteger("win", 0) == 0 || !(pressed[1] && pressed[2] && pressed[3]); games++) {
            assertTrue("30 games without a win and all three button faces", games <= 30);
            int results = results(h);
            h.tap("okNacalo");
            h.seconds(2);
            assertEquals(24, d.arrayKartyKoloda.size());
            assertEquals(6, d.arrayKartyUser.size());
            // The opponent's sixth card may already be on the table as its lead.
            assertEquals(6, d.arrayKartySopernik.size() + d.arrayKartyStol.size());
            // The trump suit is that of deck card 1, which stays on the stage.
            assertEquals(d.kozir, d.arrayKartyKoloda.get(1).mast);
            assertSame(h.stage(), d.arrayKartyKoloda.get(1).getStage());
            // The mast actor is absent during play and appears once the deck is empty, as checked
            // after play.
            assertNull(h.actor("mast"));
            // The lowest trump leads; with no trump in either hand the opponent does.
            boolean userLeads = lowestTrump(d.arrayKartyUser) < Math.min(lowestTrump(d.arrayKartySopernik), lowestTrump(d.arrayKartyStol));
            assertEquals(userLeads ? d.hodUser : d.bietUser, d.chejHod);
            assertEquals(userLeads ? 0 : 1, d.arrayKartyStol.size());

            play(d, pressed);
            assertTrue(d.arrayKartyKoloda.isEmpty());
            assertNotNull(h.actor("mast"));
            // The game just played ends here, and the returned screen is the next game's.
            d = (Dvuhkozirnoj) nextGame(h, results, d.userWin, "Dvuhkozirnoj");
        }
        // The screen's level must match the stored key.
        assertEquals(h.prefs.getInteger("levelDvuhkozirnoj", 0), d.level);
        menuShowsTheLevel(h, "Dvuhkozirnoj");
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
        Dvuhkozirnoj d = opponentLeads();
        beatTheLeadWithOnlyATrump(d, true);
        assertEquals(1, h.prefs.getInteger("win", 0));
        assertNotNull(h.actor("okKonec"));

        // The opponent beats with its last card, the user draws the last deck card: the opponent
        // has won and does not lead the card it led before.
        h = new GameHarness();
        d = opponentLeads();
        Karta lead = d.arrayKartyStol.get(0);
        beatTheLeadWithOnlyATrump(d, false);
        // Having beaten the lead, the player now leads.
        assertEquals(d.hodUser, d.chejHod);
        opponentBeatsWithItsLastCard(h, d.arrayKartyKoloda, d.arrayKartySopernik, d::poradokSopernik, d.arrayKartyUser, d::poradokUser);
        assertEquals(1, h.prefs.getInteger("lost", 0));
        assertNotNull(h.actor("okKonec"));
        assertFalse(d.arrayKartyStol.contains(lead));
    }

    Dvuhkozirnoj open() {
        openVariant(h, "strelka_pravo", 2);
        return (Dvuhkozirnoj) h.game.getScreen();
    }

    /** Orders the deck before the deal so that the trumps stay in it: the opponent then leads. */
    Dvuhkozirnoj opponentLeads() {
        Dvuhkozirnoj d = open();
        // Positions 2 to 35 get trumps first, because Boolean.compare(b, a) puts true before
        // false; positions 0 and 1, with the shown trump at 1, stay where they are.
        d.arrayKartyKoloda.subList(2, 36).sort((a, b) -> Boolean.compare(b.kozir, a.kozir));
        h.tap("okNacalo");
        h.seconds(2);
        // With the rigged deck the opponent leads, which the endgame helpers rely on.
        assertEquals(d.bietUser, d.chejHod);
        return d;
    }

    /** The user holds only a trump from the deck and beats the lead with it. */
    void beatTheLeadWithOnlyATrump(Dvuhkozirnoj d, boolean oneDeckCardLeft) {
        // After the sort in opponentLeads, index 2 holds a trump.
        Karta trump = d.arrayKartyKoloda.remove(2);
        if (oneDeckCardLeft) {
            // Keeps only deck card 0, so the opponent's refill takes the last card.
            d.arrayKartyKoloda.subList(1, d.arrayKartyKoloda.size()).clear();
        }
        setHand(h, d.arrayKartyUser, d::poradokUser, trump);
        h.drag(trump, 0, 300);
        h.seconds(4);
    }

    /**
     * Leaves one deck card, gives the user a card and the opponent only a higher card of its suit,
     * both from the deck, and leads the user's card: the opponent beats it with its last card.
     */
    static void opponentBeatsWithItsLastCard(GameHarness h, List<Karta> deck, List<Karta> opponent, Runnable opponentLayout,
            List<Karta> user, Runnable userLayout) {
        // Picks the first deck card that has a higher card of its suit somewhere in the deck; get
        // throws if the deck has no such card.
        Karta low = deck.stream().filter(a -> deck.stream().anyMatch(b -> b.mast == a.mast && b.rang > a.rang)).findFirst().get();
        // The first higher card of that suit, which need not be the next rank up.
        Karta high = deck.stream().filter(b -> b.mast == low.mast && b.rang > low.rang).findFirst().get();
        deck.remove(low);
        deck.remove(high);
        // Removing both cards first leaves one other card as the last deck card.
        deck.subList(1, deck.size()).clear();
        setHand(h, opponent, opponentLayout, high);
        setHand(h, user, userLayout, low);
        // The player leads low, and the opponent holds only high, so its answer empties its hand.
        h.drag(low, 0, 300);
        h.seconds(4);
    }

    /** Replaces a hand with the given cards and lays it out. */
    static void setHand(GameHarness h, List<Karta> hand, Runnable layout, Karta... cards) {
        // Old cards leave both the stage and the list before the new ones are added, so no stale
        // actor remains hit-testable.
        hand.forEach(Karta::remove);
        hand.clear();
        for (Karta card : cards) {
            hand.add(card);
            h.stage().addActor(card);
        }
        // Layout runs last, so it places exactly the new cards.
        layout.run();
    }

    /** Plays until the result board shows, one move whenever the user may move. */
    void play(Dvuhkozirnoj d, boolean[] pressed) {
        for (int step = 0; h.actor("okKonec") == null; step++) {
            // 300 half-second steps bound a game at 150 seconds of play.
            assertTrue("the game hangs", step < 300);
            h.seconds(0.5f);
            // Moves only when isMooving is false, rubaskaToMoveFirst has no actions, and it is the
            // player's turn to lead or to beat.
            if (!d.isMooving && !d.rubaskaToMoveFirst.hasActions() && (d.chejHod == d.hodUser || d.chejHod == d.bietUser)) {
                move(h, d.arrayKartyUser, d.chejHod == d.bietUser ? d.kartaHodToTableSopernik : null, d.arrayKartyStol,
                        d.skolkoKartPoselUser < 6 && !d.arrayKartySopernik.isEmpty(), d.switchUserCondition, pressed);
            }
        }
    }

    /**
     * Once nothing moves: beats the given card with the first card that can, else takes; leads
     * with the first card; throws in the first card of a rank on the table unless only a trump
     * could go, else passes or ends the round. Trumps come last. Notes the button's conditions.
     */
    static void move(GameHarness h, List<Karta> hand, Karta toBeat, List<Karta> table, boolean mayThrow, int condition,
            boolean[] pressed) {
        // Returns without a move while the stage root or any card in the hand still has actions.
        if (h.stage().getRoot().hasActions() || hand.stream().anyMatch(Karta::hasActions)) return;
        Karta card = null;
        // Sorting on kozir puts non-trumps first; the sort is stable, so hand order holds within
        // each group.
        for (Karta k : hand.stream().sorted(Comparator.comparing((Karta k) -> k.kozir)).toArray(Karta[]::new)) {
            // When defending, a card fits if it is of the same suit and higher, or a trump over a
            // non-trump. When attacking, it fits only if throwing is allowed, and then any card on
            // an empty table or one matching a rank on the table.
            if (card == null && (toBeat != null ? k.mast == toBeat.mast && k.rang > toBeat.rang || !toBeat.kozir && k.kozir
                    : mayThrow && (table.isEmpty() || table.stream().anyMatch(t -> t.rang == k.rang)))) {
                card = k;
            }
        }
        boolean button = h.actor("knopkaUser") != null;
        // Example: when attacking with the button shown and only a trump fitting, the trump is
        // kept and the button pressed. When defending, a fitting card is always played.
        if (card != null && (toBeat != null || !card.kozir || !button)) {
            h.drag(card, 0, 300);
            assertFalse(hand.contains(card));
        } else if (button) {
            // Records the condition under which the button was pressed, for the loop in the main
            // test.
            pressed[condition] = true;
            h.tap("knopkaUser");
        }
    }

    static int results(GameHarness h) {
        return h.prefs.getInteger("win", 0) + h.prefs.getInteger("lost", 0);
    }

    /**
     * After a game: its one result stays counted; the first win, at level 1, advances the
     * variant's level keys. okKonec then starts the next game.
     */
    static Screen nextGame(GameHarness h, int resultsBefore, boolean userWin, String variant) {
        h.seconds(3);
        assertEquals(resultsBefore + 1, results(h));
        // Only the first win is checked for the advanced keys and matreska_niz.
        if (userWin && h.prefs.getInteger("win", 0) == 1) {
            assertNotNull(h.actor("matreska_niz"));
            for (String key : new String[] {"level", "switchLevel", "switchMatresku"}) {
                assertEquals(2, h.prefs.getInteger(key + variant, 0));
            }
        }
        Screen game = h.game.getScreen();
        h.tap("okKonec");
        // okKonec must replace the screen with a fresh game that shows okNacalo.
        assertNotSame(game, h.game.getScreen());
        assertNotNull(h.actor("okNacalo"));
        return h.game.getScreen();
    }

    /** Leaves through the sandwich menu: MenuMatreska reads the variant's level keys. */
    static void menuShowsTheLevel(GameHarness h, String variant) {
        h.tap("sendvic");
        h.tap("exit");
        MenuMatreska menu = (MenuMatreska) h.game.getScreen();
        assertEquals(h.prefs.getInteger("level" + variant, 0), menu.level);
        assertEquals(h.prefs.getInteger("switchLevel" + variant, 0), menu.switchLevel);
        assertEquals(h.prefs.getInteger("switchMatresku" + variant, 0), menu.switchMatresku);
    }

    static int lowestTrump(List<Karta> cards) {
        // 100 lies above any rank, so a hand with no trump never counts as the lowest.
        return cards.stream().filter(k -> k.kozir).mapToInt(k -> k.rang).min().orElse(100);
    }

    /** MenuDerevna → ViborIgri, the arrow tapped the given times → MenuMatreska → the game. */
    static void openVariant(GameHarness h, String arrow, int taps) {
        // Waits for the opening screen and enters the variant list, moves the arrow, then taps
        // brevno_igrat twice more to pass through MenuMatreska into the game.
        h.seconds(2);
        h.tap("brevno_igrat");
        for (int i = 0; i < taps; i++) {
            h.tap(arrow);
        }
        h.tap("brevno_igrat");
        h.seconds(2);
        h.tap("brevno_igrat");
    }

    /** The sandwich menu of a game screen: palette, sound, restart without a result, exit. */
    static void sandwichMenu(GameHarness h) {
        Screen game = h.game.getScreen();
        h.tap("okNacalo");
        h.tap("sendvic");
        h.tap("palitra");
        // One tap on the palette stores colorFon 2.
        assertEquals(2, h.prefs.getInteger("colorFon", 0));
        h.tap("sound");
        // The first sound tap stores false and the second true; the defaults are the opposite, so
        // each check fails if the key is missing.
        assertFalse(h.prefs.getBoolean("soundOn", true));
        h.tap("sound");
        assertTrue(h.prefs.getBoolean("soundOn", false));
        h.tap("sendvic");
        // A second sendvic tap closes the menu and removes palitra.
        assertNull(h.actor("palitra"));
        h.tap("sendvic");
        h.tap("restart");
        assertNotSame(game, h.game.getScreen());
        // restart must build a new screen of the same class without counting a result.
        assertSame(game.getClass(), h.game.getScreen().getClass());
        assertNotNull(h.actor("okNacalo"));
        assertEquals(0, results(h));
        h.tap("sendvic");
        h.tap("exit");
        assertTrue(h.game.getScreen() instanceof MenuMatreska);
    }
}
