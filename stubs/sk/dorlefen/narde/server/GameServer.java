package sk.dorlefen.narde.server;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import sk.dorlefen.narde.Packet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A plain stand-in for the game's server, which is not part of this code: just enough for two
 * copies of the game to play each other through TestClient. It pairs clients in the order their
 * msgConnect arrives, sends both the same shuffled deck with startHod 1 to the first and 0 to the
 * second, relays their moves, and tells a player when the partner's connection drops.
 */
public class GameServer {

    static final List<String> RELAYED = Arrays.asList(
            "msgHod", "msgBiet", "msgVzal", "msgPas", "msgBito", "msgSmile", "msgLeft");

    final Server server = new Server();
    final ArrayList<Connection> waiting = new ArrayList<>();
    final HashMap<Connection, Connection> partners = new HashMap<>();

    public GameServer() throws IOException {
        // Same classes in the same order as TestClient, so both sides number them alike.
        server.getKryo().register(Packet.class);
        server.getKryo().register(ArrayList.class);
        server.addListener(new Listener() {
            public void received(Connection connection, Object object) {
                if (object instanceof Packet) onPacket(connection, (Packet) object);
            }

            public void disconnected(Connection connection) {
                disconnect(connection);
            }
        });
        server.bind(55222);
        server.start();
    }

    synchronized void onPacket(Connection connection, Packet packet) {
        String name = packet.getPacketName();
        Connection partner = partners.get(connection);
        if ("msgConnect".equals(name) && partner == null && !waiting.contains(connection)) {
            waiting.add(connection);
            if (waiting.size() == 2) start(waiting.remove(0), waiting.remove(0));
        } else if (partner != null && RELAYED.contains(name)) {
            partner.sendTCP(packet);
        } else if ("msgLeft".equals(name)) {
            waiting.remove(connection);
        }
    }

    void start(Connection first, Connection second) {
        partners.put(first, second);
        partners.put(second, first);
        ArrayList<Integer> koloda = new ArrayList<>();
        for (int id = 0; id < 36; id++) koloda.add(id);
        Collections.shuffle(koloda);
        first.sendTCP(startGame(koloda, 1));
        second.sendTCP(startGame(koloda, 0));
    }

    static Packet startGame(ArrayList<Integer> koloda, int startHod) {
        Packet packet = new Packet();
        packet.setPacketName("msgStartGame");
        packet.arrayKoloda = koloda;
        packet.setStartHod(startHod);
        return packet;
    }

    synchronized void disconnect(Connection connection) {
        waiting.remove(connection);
        Connection partner = partners.remove(connection);
        if (partner != null) {
            partners.remove(partner);
            Packet packet = new Packet();
            packet.setPacketName("msgSopernikLostConnection");
            partner.sendTCP(packet);
        }
    }

    /** Stops the server and frees the port. */
    public void stop() {
        server.stop();
    }

    public static void main(String[] args) throws IOException {
        new GameServer();
        System.out.println("GameServer listening on TCP 55222");
    }
}
