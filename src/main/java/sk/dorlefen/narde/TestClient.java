package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.esotericsoftware.jsonbeans.Json;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.ArrayList;

/**
 * Connects to the game server over Kryonet and turns each incoming Packet, chosen by its packet
 * name, into a call on the shared PodkidnojInt game state.
 */
public class TestClient {

    Client client = new Client();
    Packet msgConnect;
    Json json = new Json();
    Kryo kryo = client.getKryo(); // client

    // регистрируем классы пакетов и подключаемся к серверу
    public TestClient(final PodkidnojInt podkidnojInt) {
        // Kryo numbers registered classes in the order they are registered, so the server has to
        // register Packet and ArrayList in this same order or the two sides will not decode each
        // other's packets.
        kryo.register(Packet.class);
        kryo.register(ArrayList.class);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The listener is added before connect() so the connected event that sends msgConnect is
        // not missed.
        client.addListener(new Listener() {
            // слушатель обрабатывает события соединения
            public void connected(Connection connection) {
                // подключились, отсылаем на сервер
                System.out.println("connectedClient");
                // The first packet tells the server which player this is, using podkidnojInt.id.
                msgConnect = new Packet();
                msgConnect.setPacketName("msgConnect");
                msgConnect.id = podkidnojInt.id;
                msgConnect.connect = "connect";
                client.sendTCP(msgConnect);
            }

            public void received(Connection connection, final Object object) {
                // This runs on the client's network thread, so the packet is handed to the render
                // thread, which draws and changes the same game state and actors. A packet still
                // waiting there when the client has been stopped (the game ended or the screen was
                // left) is dropped.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (object instanceof Packet && client.isConnected()) {
                            // The received object is written to JSON and read back, so the handlers below
                            // work on a new Packet built from that text.
                            String JSONString = json.toJson(object);
                            Packet msgPacket = json.fromJson(Packet.class, JSONString);
                            if (msgPacket.getPacketName().equals("msgStartGame")) { // старт игры оба подключились
                                podkidnojInt.setKoloda(msgPacket.arrayKoloda, msgPacket.getStartHod());
                            } else if (msgPacket.getPacketName().equals("msgHod")) { // соперник сходил
                                podkidnojInt.hodSopernikToTable(msgPacket.getRang(), msgPacket.getMast());
                                // Every opponent move resets the online timer to 40 and restarts the time
                                // frame, so a player who keeps moving never times out.
                                podkidnojInt.timeOnlineBack = 40;
                                podkidnojInt.ramkaTimeBel.ramkaTimeOdin();
                            } else if (msgPacket.getPacketName().equals("msgBiet")) { // соперник отбился
                                podkidnojInt.bietSopernik(msgPacket.getRang(), msgPacket.getMast());
                                podkidnojInt.timeOnlineBack = 40;
                                podkidnojInt.ramkaTimeBel.ramkaTimeOdin();
                            } else if (msgPacket.getPacketName().equals("msgVzal")) { // соперник взял
                                podkidnojInt.vzal();
                                podkidnojInt.timeOnlineBack = 40;
                                podkidnojInt.ramkaTimeBel.ramkaTimeOdin();
                            } else if (msgPacket.getPacketName().equals("msgPas")) { // соперник пасует
                                // A pass or a "bito" starts a new round, so the played-card counters and
                                // table point switches are reset before the round is closed.
                                PodkidnojInt.skolkoKartPoselUser = 0;
                                PodkidnojInt.skolkoKartPoselSopernik = 0;
                                PodkidnojInt.switchPointTableSopernik = 1;
                                PodkidnojInt.switchPointTableUser = 1;
                                podkidnojInt.vzalUser();
                                podkidnojInt.timeOnlineBack = 40;
                                podkidnojInt.ramkaTimeBel.ramkaTimeOdin();
                            } else if (msgPacket.getPacketName().equals("msgBito")) { // бито
                                PodkidnojInt.skolkoKartPoselUser = 0;
                                PodkidnojInt.skolkoKartPoselSopernik = 0;
                                PodkidnojInt.switchPointTableSopernik = 1;
                                PodkidnojInt.switchPointTableUser = 1;
                                podkidnojInt.bito();
                                // After "bito" the turn goes to the user, and the opponent draws from the
                                // deck before the user.
                                podkidnojInt.chejHod = podkidnojInt.hodUser;
                                // добираем карты из колоды
                                podkidnojInt.moveKartySkolody(2, podkidnojInt.arrayKartySopernik, podkidnojInt.arrayKartyUser);
                                podkidnojInt.timeOnlineBack = 40;
                                podkidnojInt.ramkaTimeBel.ramkaTimeOdin();
                            } else if (msgPacket.getPacketName().equals("msgSmile")) { // смайлик от соперника
                                podkidnojInt.getMessageSmile(msgPacket.getNumberSmile());

                            } else if (msgPacket.getPacketName().equals("msgSopernikLostConnection")) { // соперник потерял связь
                                // A lost-connection notice is ignored once the opponent has already fled,
                                // so the fled result is kept.
                                if (!PodkidnojInt.sopernikSbezal) PodkidnojInt.poteralSopernik = true;
                            } else if (msgPacket.getPacketName().equals("msgRecconected")) { // ничего не делаем

                            } else if (msgPacket.getPacketName().equals("msgArrayPositions")) { // ничего не делаем

                            } else if (msgPacket.getPacketName().equals("msgLeft")) {
                                // соперник сбежал
                                PodkidnojInt.sopernikSbezal = true;
                                podkidnojInt.konecIgri = true;
                                podkidnojInt.userWin = true;
                                // The win is saved and flushed before konecIgri() runs, so it is kept even
                                // if the game closes right after.
                                podkidnojInt.win++;
                                podkidnojInt.prefs.putInteger("win", podkidnojInt.win);
                                podkidnojInt.prefs.flush();
                                podkidnojInt.konecIgri();
                            }
                        }
                    }
                });
            }

            public void disconnected(Connection connection) {
                // A disconnect counts as a lost connection only while the timer is above zero and
                // the game has not ended; a timeout or a finished game sets no flag.
                if (podkidnojInt.timeOnlineBack > 0 && !podkidnojInt.konecIgri) { // если отключились не по тайм-ауту, значит потеряли связь
                    PodkidnojInt.poteralSvaz = true;
                    PodkidnojInt.poteralSopernik = false;
                }
                System.out.println("disconnectedClient");
            }
        });
        try {
            // start() runs the update thread that delivers the listener callbacks above.
            client.start(); // клиент начинает работать
            // connect() blocks for up to 5000 ms; a failure is printed and shown as a lost
            // connection, and no retry happens here.
            client.connect(5000, "127.0.0.1", 55222);
        } catch (Exception e) {
            e.printStackTrace();
            PodkidnojInt.poteralSvaz = true;
        }
    }
}
