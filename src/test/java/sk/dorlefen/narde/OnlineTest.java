/*
 * Drives the online screens against a real GameServer on localhost port 55222, with a Kryonet
 * Client playing the opponent. Packets sent to the opponent go into the toOpponent queue and are
 * read in order by next. Packets sent to the game only take effect when frames render, so until
 * renders frames while it waits for a condition. After every test, the opponent, the game's own
 * test client and the server are stopped, in that order, whichever of them exist.
 */
package sk.dorlefen.narde;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import org.junit.After;
import org.junit.Test;

import sk.dorlefen.narde.server.GameServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Online play as a player reaches it: the main menu's online button, ViborIgriInt,
 * MenuMatreskaInt and PodkidnojInt against the stand-in server, with a plain Kryonet client as
 * the opponent (PodkidnojInt keeps state in static fields, so only one runs in a JVM).
 */
public class OnlineTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh harness.
     */
    final GameHarness h = new GameHarness();
    GameServer server;
    Client opponent;
    /**
     * The Kryonet listener thread fills this queue and the test thread drains it; the blocking
     * queue carries the packets across threads.
     */
    final LinkedBlockingQueue<Packet> toOpponent = new LinkedBlockingQueue<>();

    @After
    public void stopNetwork() {
        // Each step checks first, since not every test starts a server, an opponent or a game
        // client.
        if (opponent != null) opponent.stop();
        if (h.game.getScreen() instanceof PodkidnojInt && ((PodkidnojInt) h.game.getScreen()).testClient != null) {
            ((PodkidnojInt) h.game.getScreen()).testClient.client.stop();
        }
        if (server != null) server.stop();
    }

    @Test
    public void onlineButtonSlidesIntoTheMainMenuAndOpensTheOnlineChoice() {
        h.seconds(2);
        Actor online = h.actor("brevno_int");
        assertNotNull(online);
        // After sliding in, the button must lie wholly inside the screen width.
        assertTrue(online.getX() > 0 && online.getX() + online.getWidth() < GameHarness.WIDTH);
        h.tap("brevno_int");
        assertTrue(h.game.getScreen() instanceof ViborIgriInt);
    }

    @Test
    public void onlineChoiceSavesTheVariantGoesBackAndTurnsSoundOff() {
        h.seconds(2);
        h.tap("brevno_int");
        h.tap("soundKnopka");
        assertFalse(h.prefs.getBoolean("soundOn", true));
        h.tap("jabloko_nazad");
        assertTrue(h.game.getScreen() instanceof MenuDerevna);
        h.seconds(2);
        h.tap("brevno_int");
        h.tap("brevno_igrat");
        assertTrue(h.game.getScreen() instanceof MenuMatreskaInt);
        // Going on to the online menu saves the first online variant as 1.
        assertEquals(1, h.prefs.getInteger("viborIgriI", 0));
    }

    @Test
    public void onlineMenuShowsLevelStatisticsRatingSoundBackAndPlay() {
        h.prefs.putInteger("levelI", 3);
        h.prefs.putInteger("win", 4);
        h.prefs.flush();
        List<String> opened = new ArrayList<>();
        Net net = Gdx.net;
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class},
                (proxy, method, args) -> method.getName().equals("openURI") && opened.add((String) args[0]));
        try {
            h.seconds(2);
            h.tap("brevno_int");
            h.tap("brevno_igrat");
            MenuMatreskaInt menu = (MenuMatreskaInt) h.game.getScreen();
            assertEquals(3, menu.level);
            h.tap("jabloko_statistika");
            assertTrue(menu.showTextStatistika);
            assertEquals(4, menu.win);
            h.tap("jabloko_statistika");
            assertFalse(menu.showTextStatistika);
            assertNull(h.actor("doskaStatistika"));
            h.tap("brevnoRejting");
            assertEquals(1, opened.size());
            assertTrue(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
            h.tap("soundKnopka");
            assertFalse(((GameHarness.PlayingMusic) menu.soundDerevna).playing);
            assertFalse(h.prefs.getBoolean("soundOn", true));
            h.tap("jabloko_nazad");
            assertTrue(h.game.getScreen() instanceof MenuDerevna);
            // The game screen takes its level from the saved levelI of 3.
            PodkidnojInt game = toGame();
            assertEquals(3, game.level);
            assertNotNull(h.actor("okNacalo"));
        } finally {
            Gdx.net = net;
        }
    }

    @Test
    public void firstWaitingPlayerLeadsBothGetTheSameDeckMovesAreRelayedAndLeavingGivesTheWin() throws Exception {
        server = new GameServer();
        // The opponent connects before the game does, so it is the first waiting player and leads.
        connectOpponent();
        PodkidnojInt game = toGame();
        h.tap("okNacalo");
        Packet start = next("msgStartGame");
        until(() -> game.sopernikNajden);
        // startHod 1 in the opponent's packet means the opponent leads, which matches hodSopernik
        // below.
        assertEquals(1, (int) start.getStartHod());
        // The deck must hold 36 distinct card ids.
        assertEquals(36, new HashSet<Object>(start.arrayKoloda).size());
        // The game's deck must list its cards in the packet's order, compared by arrayId.
        for (int i = 0; i < 36; i++) assertEquals(start.arrayKoloda.get(i), game.arrayKartyKoloda.get(i).arrayId);
        h.seconds(3);
        assertEquals(game.hodSopernik, game.chejHod);
        // The user's six cards are the ones at packet positions 24 to 29, mapped through the deck
        // as it stood before the start.
        for (int i = 24; i < 30; i++) assertTrue(game.arrayKartyUser.contains(game.arrayKartyKolodaBeforeStart.get((Integer) start.arrayKoloda.get(i))));

        int lead = (Integer) start.arrayKoloda.get(35);
        // A card id splits into rank id % 9 + 1 and suit id / 9 + 1; for example, id 20 gives rank
        // 3 and suit 3.
        opponent.sendTCP(packet("msgHod", lead % 9 + 1, lead / 9 + 1));
        // Half a second without rendering must leave the table empty, which shows that received
        // packets wait for a frame.
        Thread.sleep(500);
        assertTrue("the move waits for a frame", game.arrayKartyStol.isEmpty());
        until(() -> game.arrayKartyStol.size() == 1);
        h.seconds(1);
        assertEquals(lead, game.arrayKartyStol.get(0).arrayId);
        assertEquals(game.bietUser, game.chejHod);
        // When the user is the one beating, knopkaUser takes the cards, and the opponent is told
        // with msgVzal.
        h.tap("knopkaUser");
        next("msgVzal");

        // msgLeft from the opponent ends the game as a win for the user and saves one win.
        opponent.sendTCP(packet("msgLeft", 0, 0));
        until(() -> game.konecIgri);
        h.seconds(1);
        assertTrue(game.userWin && PodkidnojInt.sopernikSbezal && game.showTextKonecIgri);
        assertEquals(1, h.prefs.getInteger("win", 0));
    }

    @Test
    public void leadingCardAndSmilesReachTheOpponentItsSmileCanBeTappedAndItsDropIsShown() throws Exception {
        server = new GameServer();
        PodkidnojInt game = toGame();
        // startHod 0 for the opponent, which paired second, leaves the user to lead.
        assertEquals(0, (int) pairSecond(game).getStartHod());
        assertEquals(game.hodUser, game.chejHod);

        h.drag(game.arrayKartyUser.get(0), 0, 300);
        Packet hod = next("msgHod");
        assertEquals(1, game.arrayKartyStol.size());
        Karta card = game.arrayKartyStol.get(0);
        // The msgHod packet carries the rank and suit of the card the user played.
        assertEquals(card.rang, (int) hod.getRang());
        assertEquals(card.mast, (int) hod.getMast());

        h.tap("smileIconCern");
        // Smile 5 is tapped after the smile panel opens, and the opponent must receive number 5.
        Actor smile = game.arraySmiles.get(5);
        h.tapAt(GameHarness.centre(smile));
        assertEquals(5, next("msgSmile").getNumberSmile());
        h.seconds(2);

        Packet smileBack = packet("msgSmile", 0, 0);
        smileBack.setNumberSmile(3);
        opponent.sendTCP(smileBack);
        until(() -> game.smileInAction);
        // The opponent's smile stays shown until a tap in the screen centre clears it.
        h.tapAt(new Vector2(GameHarness.WIDTH / 2f, GameHarness.HEIGHT / 2f));
        h.seconds(2);
        assertFalse(game.smileInAction);

        // Closing the connection has to be noticed as a lost opponent.
        opponent.close();
        until(() -> PodkidnojInt.poteralSopernik);
    }

    @Test
    public void aDoubleTapOnStartConnectsOneClientThatIsPairedWithTheOpponent() throws Exception {
        server = new GameServer();
        PodkidnojInt game = toGame();
        // A double tap must still leave the game with one client, which the opponent then pairs
        // with.
        h.doubleTap("okNacalo");
        h.seconds(1);
        connectOpponent();
        next("msgStartGame");
        until(() -> game.sopernikNajden);
    }

    @Test
    public void aDoubleTapOnBitoSendsItOnce() throws Exception {
        server = new GameServer();
        PodkidnojInt game = toGame();
        pairSecond(game);
        // A lead that the opponent covers with a card leaving the user one to throw in.
        Karta lead = null, cover = null;
        // Looks for a lead and an opponent card such that another user card shares the rank of
        // either, so the user can throw in after the cover; the last match found wins.
        for (Karta user : game.arrayKartyUser) for (Karta other : game.arrayKartyUser) for (Karta sopernik : game.arrayKartySopernik) {
            if (other != user && (other.rang == user.rang || other.rang == sopernik.rang)) { lead = user; cover = sopernik; }
        }
        // Deals with no such combination skip the test instead of failing it.
        assumeNotNull(lead);
        h.drag(lead, 0, 300);
        next("msgHod");
        // The opponent covers the lead by sending msgBiet with the cover's rank and suit.
        opponent.sendTCP(packet("msgBiet", cover.rang, cover.mast));
        until(() -> h.actor("knopkaUser") != null);
        h.seconds(1);
        h.doubleTap("knopkaUser");
        h.seconds(1);
        next("msgBito");
        // After the one msgBito, nothing more may reach the opponent within a second, so the
        // double tap sent bito only once.
        assertNull(toOpponent.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void restartingTheGameFreesTheOldScreensSounds() {
        toGame();
        // The new screen makes its own sounds, so the count after restart only matches if the old
        // screen freed its own.
        int audio = GameHarness.liveAudio;
        h.tap("sendvic");
        h.tap("restart");
        assertEquals(audio, GameHarness.liveAudio);
    }

    @Test
    public void leavingTheOnlineMenuStopsItsMusicAndFreesItsAudio() {
        h.seconds(2);
        h.tap("brevno_int");
        h.tap("brevno_igrat");
        GameHarness.PlayingMusic music = (GameHarness.PlayingMusic) ((MenuMatreskaInt) h.game.getScreen()).soundDerevna;
        assertTrue(music.playing);
        int audio = GameHarness.liveAudio;
        h.tap("jabloko_nazad");
        assertFalse(music.playing);
        // MenuDerevna made its music and sound, and the menu left freed its own two.
        assertEquals(audio, GameHarness.liveAudio);
    }

    /** Taps from the main menu through the online screens to PodkidnojInt. */
    private PodkidnojInt toGame() {
        h.seconds(2);
        h.tap("brevno_int");
        h.tap("brevno_igrat");
        h.tap("brevno_igrat");
        return (PodkidnojInt) h.game.getScreen();
    }

    /** Starts the game, pairs the opponent second and lets the deal land; returns its start. */
    private Packet pairSecond(PodkidnojInt game) throws Exception {
        h.tap("okNacalo");
        // Waits until the game's client has sent its connect and pauses briefly, so the game is
        // waiting first and the opponent pairs second.
        until(() -> game.testClient.msgConnect != null);
        Thread.sleep(300);
        connectOpponent();
        Packet start = next("msgStartGame");
        until(() -> game.sopernikNajden);
        h.seconds(3);
        return start;
    }

    private void connectOpponent() throws Exception {
        opponent = new Client();
        // Kryo numbers classes in registration order, so these registrations must match the
        // server's.
        opponent.getKryo().register(Packet.class);
        opponent.getKryo().register(ArrayList.class);
        opponent.addListener(new Listener() {
            public void received(Connection connection, Object object) {
                if (object instanceof Packet) toOpponent.add((Packet) object);
            }
        });
        opponent.start();
        // Connects with a 5000 ms timeout.
        opponent.connect(5000, "127.0.0.1", 55222);
        // msgConnect asks the server to pair this client.
        opponent.sendTCP(packet("msgConnect", 0, 0));
    }

    private static Packet packet(String name, int rang, int mast) {
        Packet packet = new Packet();
        packet.setPacketName(name);
        packet.setRang(rang);
        packet.setMast(mast);
        return packet;
    }

    /** The next packet the opponent gets, which must be the named one. */
    private Packet next(String name) throws InterruptedException {
        // Waits up to ten seconds; a null means nothing arrived and fails the test.
        Packet packet = toOpponent.poll(10, TimeUnit.SECONDS);
        assertNotNull("no " + name, packet);
        assertEquals(name, packet.getPacketName());
        return packet;
    }

    /** Renders frames until the condition holds, since TestClient hands each packet to them. */
    private void until(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline, checking every 20 ms and rendering one frame each time so the
        // game's client can hand over its packets.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            h.frames(1);
        }
    }
}
