/*
 * Runs one online round of a durak-style card game as a libGDX screen: a 36-card deck, hands
 * refilled to six, attacks, defences, throw-ins, taking the table or clearing it. The constructor
 * builds the deck and the start board; tapping okNacalo calls startClient, and setKoloda then
 * fixes the deck order and deals through razdaca. The user's drags go through viborKartyUser into
 * hodUserToTable or bietUser and leave as packets via sendTCP, while the opponent's moves come in
 * through hodSopernikToTable, bietSopernik, vzal and vzalUser. chejHod and switchUserCondition
 * decide which input counts, konecIgri ends the round, and Preferences keep level, statistics and
 * settings.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Implements the libGDX Screen interface, so the game drives it through render and resize, and
 * switching away with setScreen calls hide, which disposes it. All game state sits in the fields
 * below and is shared by the stage listener, the card listeners, the action callbacks and the
 * public move methods.
 */
public class PodkidnojInt implements Screen {

    /**
     * Shared with the rest of the program: render draws all text with game.batch and its fonts,
     * and setScreen on it replaces this screen on restart, on exit or after okKonec.
     */
    final MyGame game;

    Banner knopka_net;
    Banner knopka_da;
    Banner banner;
    Mast mast;
    Rubaska rubaska;
    /**
     * Back-design index read from Preferences, 1 if never stored; razdaca passes it to rubaska1,
     * and poradokSopernik passes rubaskaId + 35 to rubaskaSopernik.
     */
    int rubaskaId;

    /**
     * One preferences store holds the player id, the settings, the win and loss counts and the
     * level progress; every write in this class is followed by flush, so each change persists at
     * once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");

    Rubaska rubaskaToMoveFirst;

    RamkaTime ramkaTimeBel;
    RamkaTime ramkaTimeCern;

    int recconectinCount;

    float moveYFirst;
    float moveYSecond;

    int skolkoKartMoveFirst;
    int skolkoKartMoveSecond;

    /**
     * Timings of the refill animation that moveKartySkolody stores on each call; the Bito branch
     * of the button handler reads delayHodSopernik right after that call, so its end check waits
     * until both hands have been refilled. Being static, every instance shares the values.
     */
    static float delaySecond;
    static float delayHodSopernik;

    String zadanieText;
    String konecIgriText;
    boolean showTextZadanie;
    boolean showTextIsem;
    boolean showTextKonecIgri;
    boolean userWin;
    boolean sopernikWin;
    boolean uzeKonec;
    String pobedaText;
    int level;
    int switchLevel;
    int switchMatresku;

    int win;
    int lost;
    int colorFon;
    int lastKartRang;
    int lastKartMast;

    KnopkaUser okNacalo;
    KnopkaUser okKonec;

    int beforeLastKartRang;
    int beforeLastKartMast;

    boolean alreadyVibral;
    boolean alreadyDragging;

    int idKartInUserArray;
    int lastIndexArrayUser;

    float startDragKartaX;
    float startDragKartaY;
    float touchDownKartY;

    boolean isEnter;

    boolean vibralKartuUser;
    Karta kartaVibral;
    boolean estRangNaStole;
    boolean sendvicOpen;

    int zIndex;
    float positionX;
    float positionY;

    /**
     * Whose step it is: 0 before dealing, then hodUser 1, hodSopernik 2, bietUser 3 or
     * bietSopernik 4 as set in createPeremen. The card listener acts only on hodUser or bietUser,
     * render colours the turn icons from it, and while it stays 0 render never touches
     * smileIconCern or smileIconBel, which do not exist until startClient.
     */
    int chejHod;
    int hodUser;
    int hodSopernik;
    int bietUser;
    int bietSopernik;


    Actor actor;
    boolean isMooving;

    Karta spriteKarta;
    int kozir;
    float kvadratSize;
    float kvadratWidth;
    float sceneWidth;
    float sceneHeight;
    float moveN;
    float poitToStart;
    float pointZero;
    float coofDlaDelenia;
    String podskazkaText;

    /**
     * arrayKartyKolodaBeforeStart holds all 36 cards in id order; the other lists hold the same
     * Karta objects as they pass between deck, hands and table by paired add and remove calls.
     */
    ArrayList<Karta> arrayKartyKolodaBeforeStart = new ArrayList<>();
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<>();
    ArrayList<Smile> arraySmiles = new ArrayList<>();

    int rotateKart;
    String nameOfactor;
    int minRangKozir;

    boolean sortMast;
    int raskladkaCoof;
    KnopkiMainMenu statistikaFon;

    boolean soundOn;

    Fon fon;

    KnopkaUser knopkaUser;

    SendvicMenu sendvic;
    SendvicMenu palitra;
    SendvicMenu sound;
    SendvicMenu restart;
    SendvicMenu exit;

    KnopkiMainMenu jabloko;
    KnopkiMainMenu doska;

    /**
     * The user's card being played; bietUser compares it with kartaHodToTableSopernik, the
     * opponent's latest attack card, and proverkaKakojKartojHoditUser checks its rank against the
     * table.
     */
    Karta kartaHodToTable;
    Karta kartaHodToTableSopernik;

    Smile smile;
    Smile smileChoose;
    Smile smileIconBel;
    Smile smileIconCern;

    Matreska matreska_niz;
    Matreska matreska_verch;
    Matreska matreska_niz_next;
    Matreska matreska_verch_next;

    /**
     * Slot 1 to 6 on the board for the next card of each side; the moveToTable methods turn it
     * into coordinates, and bito, vzalSopernik and vzalUser set both back to 1 for a new round.
     */
    static int switchPointTableUser;
    static int switchPointTableSopernik;
    /**
     * Values of switchUserCondition, which decides what knopkaUser does when tapped: 1 means the
     * opponent takes and the user ends the throw-ins, 2 sends Bito, 3 means the user takes; 0
     * means no pending action.
     */
    int vzalSopernik = 1;
    int bitoUser = 2;
    int vzalUser = 3;
    int switchUserCondition;
    /**
     * Cards each side has put down in the current round; hodUserToTable uses the user's count to
     * tell the first attack card from throw-ins, and bito and the take methods zero both.
     */
    static int skolkoKartPoselUser;
    static int skolkoKartPoselSopernik;
    int showBannerTimes;
    /**
     * Opponent hand size captured at the user's first attack card of a round, used as the cap on
     * how many cards the user may lay that round; 0 means not captured yet, and bito and
     * vzalSopernik clear it.
     */
    int  skolkoKartSopernik;
    String id;

    Sound soundKart;
    Sound soundDlaKnopok;
    Sound soundKonec;
    long time;
    /**
     * Countdown in ticks of just over two seconds, decremented by render while a game runs; every
     * move the user sends sets it to 40, and at 0 the client is stopped. It starts at 41.
     */
    int timeOnlineBack;
    boolean otkriliSmiles;
    boolean smileInAction;

    boolean sopernikNajden;
    /**
     * Static flags that render turns into connection messages; konecIgri and the time-out in
     * render clear the two loss flags before the client is stopped.
     */
    static boolean poteralSvaz;
    static boolean poteralSopernik;
    static boolean sopernikSbezal;
    static boolean poslalNextHod;
    /**
     * Set when the user taps take; moveToTableHodSopernik reads it to answer each further opponent
     * card with another msgVzal, and vzalUser clears it once the table has been taken.
     */
    boolean uzeVzalUzer;
    boolean uzeVzalSopernik;
    boolean chageMatresku;
    boolean timeOut;




    /**
     * Set once a side has run out of cards with the deck empty; dealing, refilling and the table
     * callbacks check it to stop, and the method of the same name runs the end sequence.
     */
    boolean konecIgri;
    private Stage stageGame;
    TestClient testClient;


    /**
     * Input goes to this screen's stage from the start, so the listener from touchScreen and the
     * card listeners get every touch. game.setScreen(new PodkidnojInt(game)) builds the new screen
     * before libGDX hides the old one, so the new stage is already the input processor when the
     * old one is disposed through hide.
     */
    public PodkidnojInt (final MyGame gam){
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();

    }

    /**
     * Resets per-game state, including the static fields other than skolkoKartPoselSopernik,
     * delaySecond and delayHodSopernik, which would otherwise carry over from the previous screen,
     * then loads settings and builds the scene.
     */
    public void createPeremen(){
        switchPointTableUser = 1;
        switchPointTableSopernik = 1;
        positionX = 0;
        positionY = 0;
        isMooving = false;
        kozir = 0;
        zIndex = 0;
        coofDlaDelenia = 0;
        poitToStart = 0;
        moveN = 0;

        chejHod = 0;
        hodUser = 1;
        hodSopernik = 2;
        bietUser = 3;
        bietSopernik = 4;
        konecIgri = false;
        skolkoKartPoselUser = 0;
        estRangNaStole = false;
        vibralKartuUser = false;
        podskazkaText = " ";
        sendvicOpen = false;
        showTextZadanie = true;
        zadanieText = " ";
        konecIgriText = " ";
        userWin = false;
        sopernikWin = false;
        uzeKonec = false;
        lastKartRang = 0;
        lastKartMast = 0;
        chageMatresku = false;
        pobedaText = "Победа! Уровень не пройден...";
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        beforeLastKartRang = 0;
        beforeLastKartMast = 0;
        alreadyVibral = false;
        alreadyDragging = false;
        idKartInUserArray = 0;
        lastIndexArrayUser = 0;
        timeOnlineBack = 41;
        otkriliSmiles = false;
        smileInAction = false;
        sopernikNajden = false;
        poteralSvaz = false;
        poteralSopernik = false;
        sopernikSbezal = false;
        id = "empty";
        poslalNextHod = false;
        uzeVzalUzer = false;
        uzeVzalSopernik = false;
        skolkoKartSopernik = 0;
        showTextIsem = false;
        startGame();

    }
    public void startGame(){
        // A random UUID is created once and stored, so later starts read the same id; the value
        // "empty" marks that no id has been stored yet.
        id = prefs.getString("id", "empty");
        if (id.equals("empty")){
            id = UUID.randomUUID().toString();
            prefs.putString("id", id);
            prefs.flush();
        }
        showBannerTimes = prefs.getInteger("showBannerTimes", 0);
        sortMast = prefs.getBoolean("sortMast", false);
        // raskladkaCoof widens the user's fan in poradokUser by that many squares beyond the
        // screen height, 8 if never set; a missing switchMatreskuI falls back to the switchLevel
        // just read.
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelI", 1);
        switchLevel = prefs.getInteger("switchLevelI", 1);
        switchMatresku = prefs.getInteger("switchMatreskuI", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);

        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();                                               //ширина
        sceneHeight = Gdx.graphics.getHeight();                                             //высота

        // All layout is measured in kvadratSize, a 64th of the screen height, so the board of 64
        // by 64 squares fills the height exactly. On a 1920 by 1080 screen kvadratSize is 16.875,
        // pointZero is 960 - 540 = 420 and kvadratWidth, a 15th of the width, is 128.
        kvadratSize = Gdx.graphics.getHeight()/64f;                                         //размер квадрата для расчета перемещения, для всех компоновок
        pointZero = sceneWidth/2 - sceneHeight/2;                                           //стартовое в.лево, где начинается доска
        kvadratWidth = Gdx.graphics.getWidth()/15f;

        // The task text depends only on switchLevel, so it is set before anything is drawn; render
        // shows it with the level number while showTextZadanie is true.
        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        switchFonColor();
        stageGame.addActor(fon);



        // Card n gets suit n/9+1 (1 to 4), rank n%9+1 (1 to 9) and arrayId n; n = 20, for example,
        // gives suit 3 and rank 3. setKoloda later finds cards by arrayId, so the ids must stay 0
        // to 35.
        for (int n = 0; n < 36; n++) {                    //определение полей в массиве всех карт

            spriteKarta = new Karta(n/9+1, n%9+1);              //создаем спрайт-актер с положением массива
            spriteKarta.setName("karta" + n);              //создаем находу название из счетчика
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(n);
            // The listener is attached to every card here, but it ignores touches unless chejHod
            // is hodUser or bietUser, and cards outside the user's hand are untouchable.
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKolodaBeforeStart.add(spriteKarta);              //добавляем актер в массив всех карт
            spriteKarta.mast = n/9+1;
            spriteKarta.rang = n%9+1;
            spriteKarta.arrayId = n;

        }
        chejHod = 0;

        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize*8, kvadratSize*8);
        sendvic.setPosition(sceneWidth-kvadratSize*8, sceneHeight - kvadratSize*8);
        stageGame.addActor(sendvic);

        // touchScreen registers the stage-wide dispatcher once; sozdaemKnopkuUser only builds
        // knopkaUser, which joins the stage later when one of its faces is chosen.
        touchScreen();
        sozdaemDosku();
        sozdaemKnopkuUser();

    }
    /**
     * Runs from the okNacalo button. If building TestClient throws, the trace is printed and
     * testClient stays null, so sendTCP drops every packet. The timer icons and the smile set are
     * built afterwards; render needs the icons once chejHod leaves 0.
     */
    public void startClient(){
        sozdaemJabloko();
        try {
            testClient = new TestClient(this);
        } catch (Exception e){
            e.printStackTrace();
        }
        sozdaemRamkuTime();
        sozdaemSmiles();
    }
    /**
     * Shows a spinning marker with the waiting text (showTextIsem) until setKoloda removes it;
     * each loop turns it to -360 over 3 s and then to 360 over 3 s, forever.
     */
    public void sozdaemJabloko(){
        showTextIsem = true;
        jabloko = new KnopkiMainMenu();
        jabloko.jabloko();
        jabloko.setName("jabloko");
        jabloko.setSize(kvadratSize*10, kvadratSize*10);
        jabloko.setPosition(sceneWidth/2 - kvadratSize*5, sceneHeight/2 - kvadratSize*5);
        jabloko.setOrigin(Align.center);
        stageGame.addActor(jabloko);
        jabloko.addAction(Actions.forever(Actions.sequence(
                Actions.rotateTo(-360, 3),
                Actions.rotateTo(360, 3))));


    }
    /**
     * Orders the deck as tempArray lists arrayIds: each id is looked up among the 36 cards and
     * appended, so an id that matches no card is skipped and a repeated id adds the same card
     * twice. Element 0 fixes the trump suit and, since drawing takes from the end, is the last
     * card drawn. startHod goes on to razdaca.
     */
    public void setKoloda(ArrayList<Integer> tempArray, final int startHod){
        showTextZadanie = false;
        sopernikNajden = true;
        if (jabloko!=null){
            jabloko.remove();
        }
        showTextIsem = false;

        for (int a = 0; a < tempArray.size(); a++){
            for (int n = 0; n < arrayKartyKolodaBeforeStart.size(); n++){
                Karta tempKarta = arrayKartyKolodaBeforeStart.get(n);
                if (tempKarta.arrayId == tempArray.get(a)){
                    arrayKartyKoloda.add(tempKarta);
                }
            }
        }

        final Karta tempKozir = arrayKartyKoloda.get(0);
        kozir = tempKozir.mast;

        // Every card of the trump suit is flagged, so the defence checks and the opponent's card
        // choice read kozir from the card instead of comparing suits.
        for (int n = 0; n < arrayKartyKoloda.size(); n++){
            Karta tempKarta = arrayKartyKoloda.get(n);
            if (tempKarta.mast == kozir){
                tempKarta.kozir = true;
            }
        }


        razdaca(startHod);

    }
    /**
     * Shows the opponent's smile numberSmile in the middle for 1.5 s, 1 s growing to scale 1.1 and
     * 0.5 s held, unless a smile is already in action, in which case the message is dropped.
     * Clearing smileInAction and otkriliSmiles at the end also lets the user open the picker
     * again.
     */
    public void getMessageSmile(int numberSmile){
        System.out.println("numberSmile "+ numberSmile);
        if (!smileInAction){
        smileInAction = true;
        // A chosen smile still on the stage is taken off first, so only one is shown at a time.
        if (smileChoose!=null){
            smileChoose.remove();
        }
        smileChoose = new Smile();
        smileChoose.setName("smileChoose");
        smileChoose.chooseSmile(numberSmile);
        smileChoose.setPosition(sceneWidth/2 - kvadratWidth * 1.1f, sceneHeight/2 - kvadratWidth * 1.1f);
        smileChoose.setSize(kvadratWidth*2, kvadratWidth*2);
        stageGame.addActor(smileChoose);

        smileChoose.addAction(Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 1),
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        smileInAction = false;
                        otkriliSmiles = false;
                        smileChoose.remove();
                    }
                })));

        }
    }
    /**
     * Lays the 20 smiles out as four rows of five in columns 5 to 9 of the 15 kvadratWidth
     * columns, the rows at one width above the centre line, on it, and one and two below. Index
     * 12, for example, falls in the third branch: x = kvadratWidth * 7, y = sceneHeight/2 -
     * kvadratWidth. otkriliSmiles stops a second tap from adding them again.
     */
    public void otkrivaemSmiles(){
        if (!otkriliSmiles){

        otkriliSmiles = true;
        for (int i = 0; i < arraySmiles.size(); i++){
            Smile tempSmile = arraySmiles.get(i);
            tempSmile.chooseSmile(i);
            tempSmile.setSize(kvadratWidth, kvadratWidth);
            if (i < 5) {
                tempSmile.setPosition(kvadratWidth * (i + 5), sceneHeight/2 + kvadratWidth );
            }
            if (i > 4 && i < 10){
                tempSmile.setPosition(kvadratWidth * (i), sceneHeight/2);
            }
            if (i > 9 && i < 15){
                tempSmile.setPosition(kvadratWidth * (i - 5), sceneHeight/2 - kvadratWidth);
            }
            if (i > 14 && i < 20){
                tempSmile.setPosition(kvadratWidth * (i - 10), sceneHeight/2 - kvadratWidth * 2);
            }
            stageGame.addActor(tempSmile);
            }
        }
    }
    /**
     * Builds the picker's 20 smiles without adding them to the stage; each keeps its index in
     * numberSmile, which is the number sent in msgSmile when it is picked.
     */
    public void sozdaemSmiles() {
        for (int i = 0; i < 20; i++) {
            smile = new Smile();
            smile.setName("smile");
            smile.numberSmile = i;
            smile.setPosition(kvadratWidth * 7, kvadratWidth / 3);
            arraySmiles.add(smile);
        }
    }
    /**
     * Values above 17 wrap to 1, so the palette's colorFon++ cycles through all 17 colours; a
     * value below 1 matches no case and leaves the colour as it was. The value is saved on each
     * call.
     */
    public void switchFonColor(){
        if (colorFon > 17){
            colorFon = 1;
        }

        switch (colorFon){
            case 1: fon.setColor(Color.LIGHT_GRAY);
                break;
            case 2: fon.setColor(Color.BROWN);
                break;
            case 3: fon.setColor(Color.ORANGE);
                break;
            case 4: fon.setColor(Color.CHARTREUSE);
                break;
            case 5: fon.setColor(Color.CORAL);
                break;
            case 6: fon.setColor(Color.FIREBRICK);
                break;
            case 7: fon.setColor(Color.FOREST);
                break;
            case 8: fon.setColor(Color.SKY);
                break;
            case 9: fon.setColor(Color.LIME);
                break;
            case 10: fon.setColor(Color.MAROON);
                break;
            case 11: fon.setColor(Color.OLIVE);
                break;
            case 12: fon.setColor(Color.PINK);
                break;
            case 13: fon.setColor(Color.PURPLE);
                break;
            case 14: fon.setColor(Color.ROYAL);
                break;
            case 15: fon.setColor(Color.VIOLET);
                break;
            case 16: fon.setColor(Color.TEAL);
                break;
            case 17: fon.setColor(Color.SLATE);
                break;
        }
        prefs.putInteger("colorFon", colorFon);
        prefs.flush();
    }
    /**
     * Checks the level's condition after a user win and calls saveLevel when it holds. Level 1
     * accepts any win, levels 2 to 20 test the rank and, in most of them, the suit of the last
     * card played, and levels 21 to 29 need the last two cards to share rank switchLevel - 20.
     * Each rank and suit pair matches the task text of the same case in switchZadanie.
     */
    public void proverkaSwitchLevelUserWin(){
        switch (switchLevel){
            case 1: saveLevel();
                break;
            case 2: if (lastKartRang == 9) saveLevel();
                break;
            case 3: if (lastKartRang == 1) saveLevel();
                break;
            case 4: if (lastKartRang == 7 && lastKartMast == 4) saveLevel();
                break;
            case 5: if (lastKartRang == 9 && lastKartMast == 4) saveLevel();
                break;
            case 6: if (lastKartRang == 4 && lastKartMast == 2) saveLevel();
                break;
            case 7: if (lastKartRang == 1 && lastKartMast == 1) saveLevel();
                break;
            case 8: if (lastKartRang == 7 && lastKartMast == 1) saveLevel();
                break;
            case 9: if (lastKartRang == 8 && lastKartMast == 3) saveLevel();
                break;
            case 10: if (lastKartRang == 9 && lastKartMast == 3) saveLevel();
                break;
            case 11: if (lastKartRang == 1 && lastKartMast == 2) saveLevel();
                break;
            case 12: if (lastKartRang == 6 && lastKartMast == 2) saveLevel();
                break;
            case 13: if (lastKartRang == 2 && lastKartMast == 4) saveLevel();
                break;
            case 14: if (lastKartRang == 3 && lastKartMast == 1) saveLevel();
                break;
            case 15: if (lastKartRang == 4 && lastKartMast == 3) saveLevel();
                break;
            case 16: if (lastKartRang == 5 && lastKartMast == 2) saveLevel();
                break;
            case 17: if (lastKartRang == 9 && lastKartMast == 3) saveLevel();
                break;
            case 18: if (lastKartRang == 8 && lastKartMast == 1) saveLevel();
                break;
            case 19: if (lastKartRang == 6 && lastKartMast == 3) saveLevel();
                break;
            case 20: if (lastKartRang == 9 && lastKartMast == 2) saveLevel();
                break;
            // beforeLastKartRang is recorded only when the deck is empty and the played card
            // leaves exactly one card in hand, so here the last two cards the user played must
            // both be rank 1.
            case 21: if (beforeLastKartRang == 1 && lastKartRang == 1) saveLevel();
                break;
            case 22: if (beforeLastKartRang == 2 && lastKartRang == 2) saveLevel();
                break;
            case 23: if (beforeLastKartRang == 3 && lastKartRang == 3) saveLevel();
                break;
            case 24: if (beforeLastKartRang == 4 && lastKartRang == 4) saveLevel();
                break;
            case 25: if (beforeLastKartRang == 5 && lastKartRang == 5) saveLevel();
                break;
            case 26: if (beforeLastKartRang == 6 && lastKartRang == 6) saveLevel();
                break;
            case 27: if (beforeLastKartRang == 7 && lastKartRang == 7) saveLevel();
                break;
            case 28: if (beforeLastKartRang == 8 && lastKartRang == 8) saveLevel();
                break;
            case 29: if (beforeLastKartRang == 9 && lastKartRang == 9) saveLevel();
                break;
        }
    }
    /**
     * Animates matreska_niz and matreska_verch, so this may only run after sozdaemMatresku, as
     * konecIgri arranges. level keeps counting. switchLevel wraps from 29 to 1 with the champion
     * text. switchMatresku wraps after 20, so saving yields 1 to 20.
     */
    public void  saveLevel(){
        pobedaText = "Победа! Уровень пройден!";
        level++;
        switchLevel ++;
        switchMatresku++;
        if (switchLevel > 29){
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        if (switchMatresku > 20){
            switchMatresku = 1;
        }
        prefs.putInteger("levelI", level);
        prefs.putInteger("switchLevelI", switchLevel);
        prefs.putInteger("switchMatreskuI", switchMatresku);
        prefs.flush();

        // The current pair of dolls flies apart after a 1 s pause, matreska_niz off to the right
        // and matreska_verch off to the left, each turning half a turn over 1.5 s, which uncovers
        // the next pair that sozdaemMatresku placed behind them.
        matreska_niz.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.parallel(
                        Actions.moveTo(sceneWidth+kvadratSize*50, kvadratSize*50+0, 1.5f),
                        Actions.rotateTo(180, 1.5f))));

        matreska_verch.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.parallel(
                        Actions.moveTo(0-kvadratSize*50, sceneHeight -kvadratSize*50, 1.5f),
                        Actions.rotateTo(-180, 1.5f))));
    }
    /**
     * Only switchLevel 1 to 29 have a text; any other value leaves zadanieText as it was, the
     * single space set in createPeremen.
     */
    public void switchZadanie(){
        switch (switchLevel){
            case 1: zadanieText = "Выйграйте соперника";
                break;
            case 2: zadanieText = "Выйграйте картой Туз";
                break;
            case 3: zadanieText = "Выйграйте картой 6";
                break;
            case 4: zadanieText = "Выйграйте картой Дама пики";
                break;
            case 5: zadanieText = "Выйграйте картой Туз пики";
                break;
            case 6: zadanieText = "Выйграйте картой 9 червей";
                break;
            case 7: zadanieText = "Выйграйте картой 6 бубен";
                break;
            case 8: zadanieText = "Выйграйте картой Дама бубен";
                break;
            case 9: zadanieText = "Выйграйте картой Король крести";
                break;
            case 10: zadanieText = "Выйграйте картой Туз крести";
                break;
            case 11: zadanieText = "Выйграйте соперника 6 червей";
                    break;
            case 12: zadanieText = "Выйграйте картой Валет червей";
                break;
            case 13: zadanieText = "Выйграйте картой 7 пики";
                break;
            case 14: zadanieText = "Выйграйте картой 8 бубен";
                break;
            case 15: zadanieText = "Выйграйте картой 9 крести";
                break;
            case 16: zadanieText = "Выйграйте картой 10 червей";
                break;
            case 17: zadanieText = "Выйграйте картой Туз крести";
                break;
            case 18: zadanieText = "Выйграйте картой Король бубен";
                break;
            case 19: zadanieText = "Выйграйте картой Валет крести";
                break;
            case 20: zadanieText = "Выйграйте картой Туз червей";
                break;
            case 21: zadanieText = "Выйграйте двумя шестерками";
                break;
            case 22: zadanieText = "Выйграйте двумя семерками";
                break;
            case 23: zadanieText = "Выйграйте двумя восмерками";
                break;
            case 24: zadanieText = "Выйграйте двумя девятками";
                break;
            case 25: zadanieText = "Выйграйте двумя десятками";
                break;
            case 26: zadanieText = "Выйграйте двумя Вальтами";
                break;
            case 27: zadanieText = "Выйграйте двумя Дамами";
                break;
            case 28: zadanieText = "Выйграйте двумя Королями";
                break;
            case 29: zadanieText = "Выйграйте двумя Тузами";
                break;
        }
    }
    /**
     * Case k gives the current pair images 2k-2 and 2k-1 and the next pair 2k and 2k+1; case 3,
     * for example, uses 4 and 5 now and 6 and 7 next. Case 20 wraps the next pair to 0 and 1, in
     * step with saveLevel wrapping switchMatresku from 20 to 1. All four actors must exist, which
     * sozdaemMatresku ensures by calling this last.
     */
    public void switchMatresku(){
        switch (switchMatresku){
            case 1:
                matreska_niz.matreska_niz(0);
                matreska_verch.matreska_verch(1);
                matreska_niz_next.matreska_niz(2);
                matreska_verch_next.matreska_verch(3);
                break;
            case 2:
                matreska_niz.matreska_niz(2);
                matreska_verch.matreska_verch(3);
                matreska_niz_next.matreska_niz(4);
                matreska_verch_next.matreska_verch(5);
                break;
            case 3:
                matreska_niz.matreska_niz(4);
                matreska_verch.matreska_verch(5);
                matreska_niz_next.matreska_niz(6);
                matreska_verch_next.matreska_verch(7);
                break;
            case 4:
                matreska_niz.matreska_niz(6);
                matreska_verch.matreska_verch(7);
                matreska_niz_next.matreska_niz(8);
                matreska_verch_next.matreska_verch(9);
                break;
            case 5:
                matreska_niz.matreska_niz(8);
                matreska_verch.matreska_verch(9);
                matreska_niz_next.matreska_niz(10);
                matreska_verch_next.matreska_verch(11);
                break;
            case 6:
                matreska_niz.matreska_niz(10);
                matreska_verch.matreska_verch(11);
                matreska_niz_next.matreska_niz(12);
                matreska_verch_next.matreska_verch(13);
                break;
            case 7:
                matreska_niz.matreska_niz(12);
                matreska_verch.matreska_verch(13);
                matreska_niz_next.matreska_niz(14);
                matreska_verch_next.matreska_verch(15);
                break;
            case 8:
                matreska_niz.matreska_niz(14);
                matreska_verch.matreska_verch(15);
                matreska_niz_next.matreska_niz(16);
                matreska_verch_next.matreska_verch(17);
                break;
            case 9:
                matreska_niz.matreska_niz(16);
                matreska_verch.matreska_verch(17);
                matreska_niz_next.matreska_niz(18);
                matreska_verch_next.matreska_verch(19);
                break;
            case 10:
                matreska_niz.matreska_niz(18);
                matreska_verch.matreska_verch(19);
                matreska_niz_next.matreska_niz(20);
                matreska_verch_next.matreska_verch(21);
                break;
            case 11:
                matreska_niz.matreska_niz(20);
                matreska_verch.matreska_verch(21);
                matreska_niz_next.matreska_niz(22);
                matreska_verch_next.matreska_verch(23);
                break;
            case 12:
                matreska_niz.matreska_niz(22);
                matreska_verch.matreska_verch(23);
                matreska_niz_next.matreska_niz(24);
                matreska_verch_next.matreska_verch(25);
                break;
            case 13:
                matreska_niz.matreska_niz(24);
                matreska_verch.matreska_verch(25);
                matreska_niz_next.matreska_niz(26);
                matreska_verch_next.matreska_verch(27);
                break;
            case 14:
                matreska_niz.matreska_niz(26);
                matreska_verch.matreska_verch(27);
                matreska_niz_next.matreska_niz(28);
                matreska_verch_next.matreska_verch(29);
                break;
            case 15:
                matreska_niz.matreska_niz(28);
                matreska_verch.matreska_verch(29);
                matreska_niz_next.matreska_niz(30);
                matreska_verch_next.matreska_verch(31);
                break;
            case 16:
                matreska_niz.matreska_niz(30);
                matreska_verch.matreska_verch(31);
                matreska_niz_next.matreska_niz(32);
                matreska_verch_next.matreska_verch(33);
                break;
            case 17:
                matreska_niz.matreska_niz(32);
                matreska_verch.matreska_verch(33);
                matreska_niz_next.matreska_niz(34);
                matreska_verch_next.matreska_verch(35);
                break;
            case 18:
                matreska_niz.matreska_niz(34);
                matreska_verch.matreska_verch(35);
                matreska_niz_next.matreska_niz(36);
                matreska_verch_next.matreska_verch(37);
                break;
            case 19:
                matreska_niz.matreska_niz(36);
                matreska_verch.matreska_verch(37);
                matreska_niz_next.matreska_niz(38);
                matreska_verch_next.matreska_verch(39);
                break;
            case 20:
                matreska_niz.matreska_niz(38);
                matreska_verch.matreska_verch(39);
                matreska_niz_next.matreska_niz(0);
                matreska_verch_next.matreska_verch(1);
                break;

        }
    }
    /**
     * Start board: the 64-square board centred horizontally with the okNacalo button near its
     * bottom; the button's tap handler removes both and calls startClient.
     */
    public void sozdaemDosku(){
        doska = new KnopkiMainMenu();
        doska.setName("doska");
        doska.setSize(kvadratSize*64, kvadratSize*64);
        doska.setPosition(sceneWidth/2 - kvadratSize*32, 0);
        doska.doska();
        stageGame.addActor(doska);

        okNacalo = new KnopkaUser();
        okNacalo.setName("okNacalo");
        okNacalo.setSize(kvadratSize*10, kvadratSize*10);
        okNacalo.setPosition(sceneWidth/2 - kvadratSize*5, kvadratSize*4);
        okNacalo.ok();
        stageGame.addActor(okNacalo);
    }
    /**
     * Runs once per screen, guarded by uzeKonec, although several table callbacks call it. It
     * stops the network client at once and plays the end sound; after 0.5 s it covers the table
     * with a fresh board, shows the end text and builds okKonec. okKonec itself is put on the
     * stage by showAd, 3 s later after a win or right away after a loss.
     */
    public void konecIgri(){
        if (!uzeKonec) {
            uzeKonec = true;
            testClient.client.stop();
            poteralSvaz = false;
            poteralSopernik = false;
            podskazkaText = " ";
            if (soundOn) soundKonec.play();
            stageGame.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            showTextZadanie = false;
                            showTextKonecIgri = true;
                            // The new board is added last, so it is drawn over the cards still on
                            // the table.
                            doska = new KnopkiMainMenu();
                            doska.setName("doska");
                            doska.setSize(kvadratSize * 64, kvadratSize * 64);
                            doska.setPosition(sceneWidth / 2 - kvadratSize * 32, 0);
                            doska.doska();
                            stageGame.addActor(doska);

                            okKonec = new KnopkaUser();
                            okKonec.setName("okKonec");
                            okKonec.setSize(kvadratSize * 10, kvadratSize * 10);
                            okKonec.setPosition(sceneWidth / 2 - kvadratSize * 5, kvadratSize * 4);
                            okKonec.ok();
                            if (userWin) {
                                sozdaemMatresku();
                                proverkaSwitchLevelUserWin();
                            } else {
                                showAd();
                            }
                        }
                    })));
        }
    }
    /**
     * The smaller next pair is added first and the larger current pair after it, so the current
     * dolls are drawn on top and hide the next ones until saveLevel moves them away. showAd
     * follows 3 s later, after saveLevel's 2.5 s animation has finished.
     */
    public void sozdaemMatresku(){
        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_verch_next.setPosition(sceneWidth/2 - kvadratSize*11.5f, sceneHeight -kvadratSize*22);
        stageGame.addActor(matreska_verch_next);

        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_niz_next.setPosition(sceneWidth/2 - kvadratSize*11.5f, sceneHeight - kvadratSize*37 );
        stageGame.addActor(matreska_niz_next);

        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize*25, kvadratSize*20);
        matreska_verch.setPosition(sceneWidth/2 - kvadratSize*12.5f, sceneHeight -kvadratSize*22);
        stageGame.addActor(matreska_verch);

        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize*25, kvadratSize*20);
        matreska_niz.setPosition(sceneWidth/2 - kvadratSize*12.5f, sceneHeight -kvadratSize*42);
        stageGame.addActor(matreska_niz);

        switchMatresku();

        stageGame.addAction(Actions.sequence(
                Actions.delay(3),
                Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    showAd();
                                }})));

    }
    /**
     * knopkaUser is only built here; it joins the stage when a state method picks its face with
     * knopkaBito, knopkaPas or knopkaBeru, and is removed again after a tap or a move.
     */
    public void sozdaemKnopkuUser(){
        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize*24, kvadratSize*8);
        knopkaUser.setPosition(sceneWidth-kvadratSize*25, kvadratWidth/3);

    }

    /**
     * Fans the opponent's cards along the top edge. coofDlaDelenia rises by 0.1 until size + 1
     * card widths divided by it fit in a third of the height, and the row is centred on that
     * width. With six cards 168.75 wide on a 1080-high screen, 1181.25 / coof must reach 360 or
     * less, so coof is about 3.3 and the row starts near 960 - 179 = 781; the step is (360 -
     * 168.75) / 6, about 31.9, and the angles run -6 to 4.
     */
    public void poradokSopernik(){

    if (arrayKartySopernik.size() > 0) {
        rotateKart = -arrayKartySopernik.size();
        Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
        coofDlaDelenia = 1.0f;
        while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight / 3) {
            coofDlaDelenia+=0.1f;
        }
        poitToStart = sceneWidth / 2 - (arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2;
        moveN = (sceneHeight / 3 - tempKartaDlaDelenia.getWidth()) / arrayKartySopernik.size();

        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            // Every opponent card gets the same image, size and row slot, so cards that came back
            // from the table look like the rest of the hand.
            tempKarta.rubaskaSopernik(rubaskaId+35);
            tempKarta.setSize(kvadratSize*10, kvadratSize*14);
            tempKarta.setPosition(poitToStart + moveN * n, sceneHeight-kvadratSize*4);
            tempKarta.setOrigin(Align.center);
            stageGame.addActor(tempKarta);
            // Z indices from 2 upward keep each card above the one to its left and all of them
            // above fon.
            tempKarta.setZIndex(n + 2);
            tempKarta.addAction(Actions.parallel(
                    Actions.rotateTo(rotateKart),
                    Actions.scaleTo(1f, 1f)
            ));
            rotateKart +=2;

        }
        }

        }
    /**
     * A side finishes only when the deck is empty and its hand (tempArray) is empty too; while the
     * deck has cards an empty hand is refilled instead.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray) {

        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0) {
            if (tempArray.size() == 0){
                konecIgri = true;
            }

        }
        return konecIgri;

    }
    /**
     * Fans the user's hand along the bottom with the lower part of each card below the screen
     * edge. The fan is at most sceneHeight plus raskladkaCoof squares wide, found as in
     * poradokSopernik, and the angles run from +size down by 2, so six cards are tilted 6, 4, 2,
     * 0, -2 and -4 from left to right. Re-enabling touch on every card is also how a refused card
     * is handed back.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();
            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1.0f;
            while ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight + kvadratSize*raskladkaCoof) {
                coofDlaDelenia+=0.1f;
            }
            poitToStart = sceneWidth / 2 - (arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2;
            moveN = (sceneHeight + kvadratSize*raskladkaCoof - tempKartaDlaDelenia.getWidth()) / arrayKartyUser.size();
            // Sorted by Karta's own ordering; when sortMast is on, the hand is sorted a second
            // time with every card's sortMast flag set, and the flags are cleared again
            // afterwards.
            Collections.sort(arrayKartyUser);
            if (sortMast) {
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    tempKarta.sortMast = true;
                }
                Collections.sort(arrayKartyUser);
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    tempKarta.sortMast = false;
                }
            }
            for (int n = 0; n < arrayKartyUser.size(); n++) {
                Karta tempKarta = arrayKartyUser.get(n);
                tempKarta.setPosition(poitToStart + moveN * n, 0 - kvadratSize*12);
                tempKarta.setSize(kvadratSize*24, kvadratSize*34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(n + 2);
                tempKarta.addAction(Actions.rotateTo(rotateKart));
                rotateKart -=2;

            }
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }
        }
    }
    /**
     * Puts a square banner as tall as the screen over the middle with two buttons under it and
     * hides the end text; tapping either button, handled in touchScreen, removes all three and
     * shows the end text again.
     */
    public void showBannerFlink(){
        showTextKonecIgri = false;
        banner = new Banner();
        banner.setName("banner");
        banner.setSize(sceneHeight, sceneHeight);
        banner.setPosition(sceneWidth/2 - sceneHeight/2, 0);
        stageGame.addActor(banner);

        knopka_da = new Banner();
        knopka_da.knopka_da();
        knopka_da.setName("knopka_da");
        knopka_da.setSize(sceneHeight/2, kvadratSize*6);
        knopka_da.setPosition(sceneWidth/2, kvadratSize*6);
        stageGame.addActor(knopka_da);

        knopka_net = new Banner();
        knopka_net.knopka_net();
        knopka_net.setName("knopka_net");
        knopka_net.setSize(sceneHeight/2, kvadratSize*6);
        knopka_net.setPosition(sceneWidth/2 - sceneHeight/2, kvadratSize*6);
        stageGame.addActor(knopka_net);

    }

    /**
     * One stage-wide listener hit-tests each touch and dispatches on the actor's name; the checks
     * are separate ifs, but an actor has one name, so at most one branch runs per tap. Returning
     * true keeps the touch for this listener. Cards are handled by their own drag listeners, and a
     * card's name matches no branch here.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {


                // For a listener on the stage the coordinates are stage coordinates, so hit finds
                // the topmost touchable actor at that point; a touch on empty space gives null and
                // nothing happens.
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();

                    if (nameOfactor.equals("banner")) {

                    }
                    if (nameOfactor.equals("knopka_da")){
                        showTextKonecIgri = true;
                        banner.remove();
                        knopka_da.remove();
                        knopka_net.remove();
                        Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.partnerapp");
                    }
                    if (nameOfactor.equals("knopka_net")){
                        showTextKonecIgri = true;
                        banner.remove();
                        knopka_da.remove();
                        knopka_net.remove();
                    }

                    // The picker opens only from the user's own icon, while no smile is animating,
                    // no connection loss is reported and an opponent has been found.
                    if (nameOfactor.equals("smileIconCern") && !smileInAction && !poteralSvaz && !poteralSopernik && sopernikNajden){
                        otkrivaemSmiles();
                    }

                    // The tapped smile is matched against the picker's list by identity; all 20
                    // are taken off the stage and the tapped one is reused, enlarged in the
                    // middle, as smileChoose. Its number goes to the opponent as msgSmile, and
                    // after the 1.5 s show the flags are cleared. smileInAction is set before the
                    // loop, so taps during the show are ignored.
                    if (nameOfactor.equals("smile") && !smileInAction) {
                        smileInAction = true;
                        for (int i = 0; i < arraySmiles.size(); i++) {
                            final Smile tempSmile = arraySmiles.get(i);
                            if (tempSmile.equals(actor)) {
                                for (int a = 0; a < arraySmiles.size(); a++) {
                                    Smile tempSmileRemove = arraySmiles.get(a);
                                    tempSmileRemove.remove();
                                }
                            smileChoose = tempSmile;
                            smileChoose.setPosition(sceneWidth/2 - kvadratWidth * 1.1f, sceneHeight/2 - kvadratWidth * 1.1f);
                            smileChoose.setSize(kvadratWidth * 2, kvadratWidth * 2);
                            stageGame.addActor(smileChoose);

                            Packet msgSmile = new Packet();
                            msgSmile.setPacketName("msgSmile");
                            msgSmile.setNumberSmile(smileChoose.numberSmile);
                            sendTCP(msgSmile);

                            smileChoose.addAction(Actions.sequence(
                                    Actions.scaleTo(1.1f, 1.1f, 1),
                                    Actions.delay(0.5f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            smileInAction = false;
                                            otkriliSmiles = false;
                                            smileChoose.remove();
                                        }
                                    })));

                        }
                    }
                }


                    // hasActions stays true during the 0.3 s press animation, so repeated taps
                    // start nothing more; after it the start board and button go and startClient
                    // runs.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        if (soundOn) soundDlaKnopok.play();
                        okNacalo.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1.0f, 1.0f, 0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        showTextZadanie = false;
                                        doska.remove();
                                        okNacalo.remove();
                                        startClient();
                                    }
                                })));
                    }
                    // Same press guard as okNacalo; afterwards the client is stopped and a new
                    // screen of this class replaces this one, starting the next round from the
                    // start board.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1.0f, 1.0f, 0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            testClient.client.stop();
                                            game.setScreen(new PodkidnojInt(game));
                                        }
                                    })));
                    }
                    // isMooving is true while a card flies to the table, so the button cannot act
                    // on a move that has not landed. The three states are checked one after
                    // another; vzalSopernik sets switchUserCondition to 0, so a single tap never
                    // runs two of them.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) {

                        if (soundOn) soundDlaKnopok.play();
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();
                        }
                        if (switchUserCondition == bitoUser) {

                            Packet msgBito = new Packet();
                            msgBito.setPacketName("msgBito");
                            sendTCP(msgBito);
                            // Every packet the user sends resets the countdown to 40 and the
                            // user's frame to its first stage.
                            timeOnlineBack = 40;
                            ramkaTimeCern.ramkaTimeOdin();
                            // The button goes at once, so a second tap cannot send Bito again.
                            knopkaUser.remove();

                            // bito clears the table after 0.3 s, while moveKartySkolody starts the
                            // refill now with the user drawing first; the end check then waits
                            // delayHodSopernik, the refill time that call has just stored.
                            stageGame.addAction(Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            bito();

                                        }
                                    })));
                                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);

                            chejHod = hodSopernik;
                            stageGame.addAction(Actions.sequence(
                                    Actions.delay(delayHodSopernik),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (konecIgri) {
                                                konecIgri();
                                            }
                                        }
                                    })));

                        }
                        // The user chose to take: msgVzal is sent and uzeVzalUzer set, but the
                        // table cards stay until vzalUser runs; meanwhile moveToTableHodSopernik
                        // answers each further card with another msgVzal.
                        if (switchUserCondition == vzalUser) {

                            Packet msgVzal = new Packet();
                            msgVzal.setPacketName("msgVzal");
                            sendTCP(msgVzal);
                            timeOnlineBack = 40;
                            ramkaTimeCern.ramkaTimeOdin();

                            uzeVzalUzer = true;
                            knopkaUser.remove();
                            chejHod = hodSopernik;
                        }
                    }

                    // Restart and exit both tell the opponent with msgLeft before stopping the
                    // client, then swap screens; hide on this screen then disposes its stage and
                    // sounds.
                    if (nameOfactor.equals("restart")) {
                        Packet msgLeft = new Packet();
                        msgLeft.setPacketName("msgLeft");
                        sendTCP(msgLeft);
                        if (testClient != null) {
                            testClient.client.stop();
                        }
                        game.setScreen(new PodkidnojInt(game));
                    }
                    // Each tap moves to the next of 17 colours; switchFonColor wraps 18 back to 1
                    // and saves the value.
                    if (nameOfactor.equals("palitra")) {
                        colorFon++;
                        switchFonColor();
                    }
                    if (nameOfactor.equals("exit")) {
                        Packet msgLeft = new Packet();
                        msgLeft.setPacketName("msgLeft");
                        sendTCP(msgLeft);
                        if (testClient != null) {
                            testClient.client.stop();
                        }
                        game.setScreen(new MenuMatreskaInt(game));
                    }

                    // sendvic toggles the four menu buttons; sendvicOpen must match the stage,
                    // because closing removes the buttons through their fields and render hides
                    // podskazkaText while it is true.
                    if (nameOfactor.equals("sendvic")) {
                        if (!sendvicOpen) {
                            sozdaemSendvic();
                            sendvicOpen = true;
                        } else {
                            palitra.remove();
                            sound.remove();
                            restart.remove();
                            exit.remove();
                            sendvicOpen = false;
                        }
                    }

                    // soundOn is read before every play call, so the change takes effect at once
                    // and is saved for the next start.
                    if (nameOfactor.equals("sound")) {
                        if (!soundOn) {
                            sound.soundOn();
                            soundOn = true;
                            prefs.putBoolean("soundOn", true);
                            prefs.flush();

                        } else {
                            sound.soundOff();
                            soundOn = false;
                            prefs.putBoolean("soundOn", false);
                            prefs.flush();
                        }
                    }
                }


                return true;
            }

        });
    }

    /**
     * Attaches lift, drag and drop behaviour to one card. enter lifts the card under the pointer
     * and spreads the others, drag carries it, and dragStop plays it if it was dropped above a
     * sixth of the screen height, otherwise the hand is laid out again. kartaVibral and the vibral
     * flags are shared by all 36 listeners.
     */
    public void viborKartyUser(final Karta karta){
        karta.addListener(new DragListener(){
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                if (chejHod == bietUser || chejHod == hodUser ){
                    actor = karta.hit(x,y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;
                    lastIndexArrayUser = arrayKartyUser.size()-1;
                    for (int n = 0; n < arrayKartyUser.size(); n++){
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor) && !tempKarta.vibral){
                            idKartInUserArray = n;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral = true;
                            kartaVibral.setZIndex(1000);
                            // The last card in the hand moves 3 squares right and any other 6
                            // squares left, both 10 squares up, so the lifted card clears its
                            // neighbours.
                            if (n == lastIndexArrayUser ){
                                kartaVibral.addAction(Actions.moveBy(kvadratSize*3f, kvadratSize*10, 0.1f));
                            } else {
                                kartaVibral.addAction(Actions.moveBy(-kvadratSize*6f, kvadratSize*10, 0.1f));
                            }
                        }
                    }
                    for (int n = 0; n < arrayKartyUser.size(); n++){
                        Karta tempKarta = arrayKartyUser.get(n);
                        if(!tempKarta.equals(kartaVibral)){

                            // The rest spread away from the lifted card: cards before it go left
                            // by n + 5 squares, cards after it right by 10 - n squares, all one
                            // square down. With the third of six cards lifted (index 2), cards 0
                            // and 1 move 5 and 6 squares left and cards 3, 4 and 5 move 7, 6 and 5
                            // squares right.
                            if (n < idKartInUserArray){
                                tempKarta.addAction(Actions.moveBy(-kvadratSize * (n + 5), -kvadratSize, 0.1f));
                            } else {
                                tempKarta.addAction(Actions.moveBy(kvadratSize * (10 - n), -kvadratSize, 0.1f));
                            }
                        }

                    }
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                // Cards still in the lower sixth lose their lift and spread actions, while a card
                // already dragged above that line keeps moving; every vibral flag is cleared and
                // poradokUser lays the hand out again.
                for (int n = 0; n < arrayKartyUser.size(); n++){
                    Karta tempKarta = arrayKartyUser.get(n);
                    if (!(tempKarta.getY() > sceneHeight/6)){
                        tempKarta.clearActions();
                    }
                    tempKarta.vibral = false;
                }
                poradokUser();

            }
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral!=null) {
                    Gdx.app.log("igra ", "dragStop");
                    // Above a sixth of the height counts as a play. In the condition below &&
                    // binds before ||, so a defence (bietUser) is always tried, while an attack
                    // (hodUser) also needs the opponent to hold at least one card; otherwise the
                    // card goes back to the hand.
                    if (kartaVibral.getY() > sceneHeight / 6) {
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            arrayKartyUser.get(n).vibral = false;
                        }

                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }
                        if (chejHod == bietUser || chejHod == hodUser && arrayKartySopernik.size() > 0) {
                            // bietUser and hodUserToTable apply the rules themselves and hand a
                            // refused card back through poradokUser.
                            if (chejHod == bietUser) {
                                bietUser();
                            }
                            if (chejHod == hodUser && !konecIgri) {
                                hodUserToTable();
                            }

                        } else {

                            poradokUser();

                        }

                    }else {
                        poradokUser();

                    }

                }
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                if (kartaVibral!=null) {
                    if (kartaVibral.vibral) {
                        // The constant offsets hold the card where enter lifted it (6 squares
                        // left, 10 up, the lift given to every card but the last). Each event
                        // moves the card until the grab point sits 6 squares left of and 10
                        // squares above the pointer, so the card does not drop back under the
                        // finger when dragging starts.
                        kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);
                    }
                }
            }
        });
    }

    /**
     * A second form of the card listener: enter lifts the card 10 squares, and dragging starts
     * only once the pointer has risen more than one square above where it entered, after which the
     * card follows the pointer one to one. dragStop applies the same drop rule as viborKartyUser.
     */
    public void viborKartyUserOld(final Karta karta){
        karta.addListener(new DragListener(){

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if (!alreadyDragging) {
                    isEnter = true;
                    actor = karta.hit(x, y, false);
                    touchDownKartY = y;
                    alreadyDragging = true;
                    actor.setZIndex(1000);
                    actor.addAction(Actions.moveBy(0, kvadratSize * 10, 0.07f));
                    for (Karta forKarta : arrayKartyUser) {
                        if (forKarta.equals(actor)) {
                        }
                    }
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                alreadyDragging = false;
                if (!isDragging()) {
                    event.cancel();
                    poradokUser();
                }
            }
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                alreadyDragging = false;
                if (actor.getY() > sceneHeight/6) {

                    for (int n = 0; n < arrayKartyUser.size(); n++){
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor)){
                            kartaHodToTable = tempKarta;
                        }
                    }

                    if (chejHod == bietUser || chejHod == hodUser && arrayKartySopernik.size() > 0) {
                        if (chejHod == bietUser) {
                            bietUser();
                        }
                        if (chejHod == hodUser && !konecIgri) {
                            hodUserToTable();
                        }

                    } else {

                        poradokUser();

                    }

                }
                else {
                    poradokUser();

                }

                isEnter = false;
                vibralKartuUser = false;
                alreadyDragging = false;
                vibralKartuUser = false;
            }
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (isEnter) {
                    if (y > (touchDownKartY + kvadratSize) && !vibralKartuUser) {
                        vibralKartuUser = true;
                        startDragKartaX = x;
                        startDragKartaY = y;
                    }
                }
                if (vibralKartuUser){
                    actor.moveBy(x - startDragKartaX, y - startDragKartaY);
                }
            }
        });
    }

    public void beretKartySkolodySopernik() {
        // Draws from the end of the deck until the opponent holds six cards or the deck runs out;
        // the loop starts at the current hand size, so a hand of four draws two. Since every draw
        // takes the last card, the trump card at index 0 is the last one taken.
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size()-1);
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize*10, kvadratSize*14);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
            }
        }
        poradokSopernik();

        // Once the deck is empty the pile image goes and the trump suit icon built in razdaca
        // takes its place; removing an actor that is no longer on the stage has no effect.
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);

        }
        // A hand still empty after drawing from an empty deck means the opponent has gone out;
        // lost is saved before konecIgri starts the end sequence.
        if (!konecIgri) {
            if (proverkaKonecIgri(arrayKartySopernik)) {
                konecIgri = true;
                sopernikWin = true;
                lost ++;
                prefs.putInteger("lost",lost);
                prefs.flush();
                konecIgri();
            }
        }
    }

    /**
     * Builds the pile at the left edge, partly off screen and tilted 5 degrees, the trump suit
     * icon for later, and a back card that flies six times down and up to the centre as the
     * dealing animation, 0.1 s each way, 1.2 s in all. After 1.6 s the trump card is shown beside
     * the pile and both hands are filled, the starting side first.
     */
    public void razdaca(final int startHod) {


        minRangKozir = 100;
        float delayRazdaca = 1.6f;

        mast = new Mast();
        mast.setName("mast");
        mast.setPosition(kvadratSize, sceneHeight / 2 + kvadratSize*4);
        mast.setSize(kvadratSize*8, kvadratSize*8);
        mast.mast(kozir);

        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - kvadratSize*9, sceneHeight / 2 + kvadratSize*4);
        rubaska.setSize(kvadratSize*12, kvadratSize*17);
        rubaska.rubaska1(rubaskaId);
        stageGame.addActor(rubaska);
        rubaska.addAction(Actions.rotateTo(5));

        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0-kvadratSize*14, sceneHeight / 2 );
        rubaskaToMoveFirst.setSize(kvadratSize*12, kvadratSize*17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);
        rubaskaToMoveFirst.addAction(Actions.repeat(6,
                Actions.sequence(
                        Actions.moveTo(sceneWidth/2,0-kvadratSize*14,0.1f),
                        Actions.moveTo(0-kvadratSize*14, sceneHeight/2),
                        Actions.moveTo(sceneWidth/2,sceneHeight,0.1f),
                        Actions.moveTo(0-kvadratSize*14, sceneHeight/2),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {

                            }
                        })
                )));


        stageGame.addAction(Actions.sequence(Actions.delay(delayRazdaca),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is the trump card set by setKoloda; it lies turned -70 degrees
                        // beside the pile until it is drawn last.
                        spriteKarta = arrayKartyKoloda.get(0);
                        spriteKarta.setPosition(0-kvadratSize*7, sceneHeight / 2 + kvadratSize*17);
                        spriteKarta.setSize(kvadratSize*12, kvadratSize*17);
                        stageGame.addActor(spriteKarta);
                        spriteKarta.setTouchable(Touchable.disabled);
                        spriteKarta.addAction(Actions.rotateTo(-70));
                        // Bringing the pile to the front draws it over part of the turned trump
                        // card.
                        rubaska.setZIndex(999);

                        // startHod 1 makes the user the first attacker and 0 the opponent; any
                        // other value fills no hand and leaves chejHod at 0.
                        if (startHod == 1) {
                            beretKartySkolodyUser();
                            beretKartySkolodySopernik();
                            chejHod = hodUser;
                            podskazkaText = "Ваш ход";

                        } else if (startHod == 0){
                            beretKartySkolodySopernik();
                            beretKartySkolodyUser();
                            chejHod = hodSopernik;
                            podskazkaText = "Ход соперника";
                        }
                    }
                })));
    }
    /**
     * Animates refilling both hands to six, then draws through the beret methods. komuFirst 1
     * means tempArrayFirst is the user's hand and its flights go down; otherwise the opponent is
     * first and they go up. Each count is 6 minus the hand size, at least 0, and the second side
     * gets only what the first leaves. With the user at 2, the opponent at 4 and 10 in the deck,
     * the counts are 4 and 2, delaySecond is 2.1 s and delayHodSopernik 3.0 s.
     */
    public void moveKartySkolody(final int komuFirst, final ArrayList tempArrayFirst, final ArrayList tempArraySecond){
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst  = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0f;
        delayHodSopernik = 0f;

        skolkoKartMoveFirst = 6 - tempArrayFirst.size();
        if (tempArrayFirst.size() >= 6){
            skolkoKartMoveFirst = 0;
        }
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst ){
            skolkoKartMoveFirst = arrayKartyKoloda.size();
        }

        skolkoKartMoveSecond = 6 - tempArraySecond.size();
        if (tempArraySecond.size() >= 6) {
            skolkoKartMoveSecond = 0;
        }
        if (arrayKartyKoloda.size() - skolkoKartMoveFirst < skolkoKartMoveSecond){
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;
        }

        // The first flights start after 1 s and take 0.2 s each, so delaySecond = count × 0.2 +
        // 1.3 starts the second side's flights 0.3 s after the first side's end; delayHodSopernik
        // adds the second side's flights and 0.5 s more.
        delaySecond = skolkoKartMoveFirst * 0.2f + 1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f +0.5f;

        if (komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }

        // Both sequences run on the same back card at the same time, and the later start of the
        // second keeps their flights apart. The draw itself happens in the final run step and
        // counts from the hand size at that moment.
        if (skolkoKartMoveFirst > 0 && !konecIgri && tempArrayFirst.size() < 6) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(1),
                    Actions.repeat(skolkoKartMoveFirst,
                            Actions.sequence(
                                    Actions.moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                                    Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                    )), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (komuFirst == 1) {
                                beretKartySkolodyUser();
                            } else {
                                beretKartySkolodySopernik();
                            }

                        }
                    })));
        }
        if (skolkoKartMoveSecond > 0 && !konecIgri && tempArraySecond.size() < 6 ) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(delaySecond),
                    Actions.repeat(skolkoKartMoveSecond,
                            Actions.sequence(
                                    Actions.moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                                    Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                    )), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (komuFirst == 1) {
                                beretKartySkolodySopernik();
                            } else {
                                beretKartySkolodyUser();
                            }

                        }
                    })));
        }

    }
    /**
     * Same as the opponent's draw but for the user: cards become large (24 by 34 squares) and
     * touchable, and a hand still empty after drawing from an empty deck is a user win, counted in
     * win before konecIgri.
     */
    public void beretKartySkolodyUser() {
        for (int n = arrayKartyUser.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {

                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size()-1);
                arrayKartyUser.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize*24, kvadratSize*34);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.enabled);
            }
        }
        poradokUser();

        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);

        }
        if (!konecIgri) {
            if (proverkaKonecIgri(arrayKartyUser)) {
                konecIgri = true;
                userWin = true;
                win ++;
                prefs.putInteger("win",win);
                prefs.flush();
                konecIgri();
            }
        }
    }

    /**
     * Clears the table: each card becomes untouchable and flies off the right edge after 0.3 s,
     * and the round and slot counters start again. Walking the list from the end lets cards be
     * removed during the loop. knopkaUser goes too, so no button remains from the finished round.
     */
    public void bito(){
        skolkoKartSopernik = 0;
        if (knopkaUser!=null) {
            knopkaUser.remove();
        }

        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(Actions.sequence(
                    Actions.delay(0.3f),
                    Actions.moveTo(sceneWidth+kvadratSize*10, sceneHeight/2, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }
    /**
     * True when any card on the table shares a rank with a card in the user's hand, that is when
     * the user could throw in another card; an empty table or hand gives false.
     */
    public boolean estPodkinutUser(){
        boolean estUUsera = false;

        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaUser : arrayKartyUser) {
                if (tempKartaStol.rang == tempKartaUser.rang) {
                    estUUsera = true;
                    break;
                }
            }
        }
        if (!estUUsera){
            return false;
        }
        return true;
    }
    /**
     * The user ends a round the opponent is taking: msgPas is sent, every table card joins the
     * opponent's hand and flies to the top centre, and the user draws first and attacks again. The
     * cards join the opponent's list before moveKartySkolody counts, so the refill already
     * includes them; the fan is redrawn after 0.9 s, when their 0.4 s pause and 0.4 s flight are
     * over.
     */
    public void vzalSopernik(){

        Packet msgPas = new Packet();
        msgPas.setPacketName("msgPas");
        sendTCP(msgPas);
        timeOnlineBack = 40;
        ramkaTimeCern.ramkaTimeOdin();

        skolkoKartSopernik = 0;
        chejHod = hodUser;
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(Actions.sequence(
                    Actions.delay(0.4f),
                    Actions.moveTo(sceneWidth/2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        moveKartySkolody(1,arrayKartyUser,arrayKartySopernik);

        stageGame.addAction(Actions.sequence(
                Actions.delay(0.9f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        poradokSopernik();
                    }
                })));
    }
    /**
     * Same rank test as proverkaEstHodUser, but against the opponent's hand: true when the
     * opponent could still throw in.
     */
    public boolean proverkaEstHodSopernik(){
        boolean estHodSopernik = false;
        for (Karta kartaStol : arrayKartyStol) {
            for (Karta kartaSopernik : arrayKartySopernik) {
                if (kartaStol.rang == kartaSopernik.rang) {
                    estHodSopernik = true;
                    break;
                }
            }
        }
        return estHodSopernik;
    }

    public boolean proverkaEstHodUser(){
        boolean estHodUser = false;

        for (Karta kartaStol : arrayKartyStol) {
            for (Karta kartaUser : arrayKartyUser) {
                if (kartaStol.rang == kartaUser.rang) {
                    estHodUser = true;
                    break;
                }
            }
        }
        return estHodUser;

    }
    /**
     * A throw-in card must match the rank of some card already on the table; kartaHodToTable is
     * the card being played.
     */
    public boolean proverkaKakojKartojHoditUser(){
        boolean estKartaNaStole = false;

        for (Karta kartaStol : arrayKartyStol) {
            if (kartaStol.rang == kartaHodToTable.rang) {
                estKartaNaStole = true;
                break;
            }

        }
        return estKartaNaStole;
    }
    /**
     * Chooses the opponent's opening card: the lowest non-trump rank, or the lowest trump when
     * only trumps are held, the first such card in the hand on a tie. With trump 3 and 2 and plain
     * 5 and 7, the plain 5 is picked. An empty hand picks nothing and leaves
     * kartaHodToTableSopernik as it was.
     */
    public void vibiraemPervujuKartuSopernik(){


        int tempRang = 100;

        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry){
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);

                if (tempKarta.rang < tempRang) {
                    tempRang = tempKarta.rang;

                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }
        } else {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);

                if (tempKarta.rang < tempRang && !tempKarta.kozir) {
                    tempRang = tempKarta.rang;

                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && !tempKarta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }
        }
    }

    /**
     * Picks an opponent card whose rank is on the table. The inner break ends only the search for
     * one table card, so the result is the first matching hand card for the last table card that
     * has any match; with table ranks 3 then 5 and a hand holding both, the 5 is chosen. No match
     * leaves the previous choice.
     */
    public void vibiraemVtorujuKartuSopernik(){

        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++){
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir){
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry){
            for (Karta kartaStol : arrayKartyStol) {
                for (Karta kartaSopernik : arrayKartySopernik) {
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;
                        break;
                    }
                }
            }
        } else {
            for (Karta kartaStol : arrayKartyStol) {
                for (Karta kartaSopernik : arrayKartySopernik) {
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;
                        break;
                    }
                }
            }
        }
    }
    /**
     * Lays the opponent's defending card given by rank and suit; if the opponent does not hold it,
     * nothing happens. moveToTableBietSopernik decides what comes next once the card lands.
     */
    public void bietSopernik(int tempRang, int tempMast){
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && tempKarta.mast == tempMast) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    break;
                }
            }
    }
    /**
     * A local defence for the opponent: first the first card of the attacked suit with a higher
     * rank, failing that a trump, either a higher one of the attacked suit or the lowest trump of
     * another suit. If it beat the card, the user gets Bito when a throw-in is possible, otherwise
     * the round is cleared; if not, the opponent takes, through the Pas button when the user can
     * throw in, else at once through vzalSopernik.
     */
    public void bietSopernikOld() {
        boolean necemBitSopernik = true;
        if (switchUserCondition != vzalSopernik) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
            if (necemBitSopernik) {

                int tempRangKozir = 100;
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKarta = arrayKartySopernik.get(n);

                    if (tempKarta.kozir) {

                        if (tempKarta.rang < tempRangKozir) {
                            tempRangKozir = tempKarta.rang;
                        }
                    }

                }
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKarta = arrayKartySopernik.get(n);

                    if (tempKarta.kozir) {

                        if (tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                            arrayKartySopernik.remove(tempKarta);
                            arrayKartyStol.add(tempKarta);
                            moveToTableBietSopernik(tempKarta);
                            switchPointTableSopernik++;
                            necemBitSopernik = false;
                            break;

                        } else if (tempKarta.mast != kartaHodToTable.mast && tempKarta.rang == tempRangKozir) {
                            arrayKartySopernik.remove(tempKarta);
                            arrayKartyStol.add(tempKarta);
                            moveToTableBietSopernik(tempKarta);
                            switchPointTableSopernik++;
                            necemBitSopernik = false;
                            break;

                        }
                    }
                }
            }
            if (!necemBitSopernik && switchUserCondition != vzalSopernik) {
                if (estPodkinutUser()) {
                    if (!konecIgri){
                    knopkaUser.knopkaBito();
                    stageGame.addActor(knopkaUser);
                    switchUserCondition = bitoUser;
                    chejHod = hodUser;
                    for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                    }
                    } else {
                        konecIgri();
                    }
                } else {

                    chejHod = hodSopernik;
                    switchUserCondition = bitoUser;
                    stageGame.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        bito();
                                    }})));
                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                    chejHod = hodSopernik;
                    stageGame.addAction(Actions.sequence(
                            Actions.delay(delayHodSopernik),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (konecIgri) {
                                        konecIgri();
                                    }
                                }
                            })));

                }

            } else {
                switchUserCondition = vzalSopernik;
                if (estPodkinutUser()){
                    chejHod = hodUser;
                    podskazkaText = "Беру" ;
                    knopkaUser.knopkaPas();
                    stageGame.addActor(knopkaUser);
                    for (Karta kartaFor  : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                } else {
                    chejHod = hodUser;
                    skolkoKartPoselUser = 0;
                    skolkoKartPoselSopernik = 0;
                    switchPointTableSopernik = 1;
                    switchPointTableUser = 1;
                    switchUserCondition = bitoUser;
                    vzalSopernik();
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                    if (konecIgri) {
                        konecIgri();
                    }
                }
            }
        }

    }
    /**
     * Moves the table into the user's hand like vzalUser, but without the refill, the change of
     * turn or the end check.
     */
    public void vzalUserOld(){
        knopkaUser.remove();
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(Actions.parallel(
                    Actions.moveTo(sceneWidth/2, 0, 0.3f),
                    Actions.scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                poradokUser();
            }
        })));
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }
    /**
     * Returns true at the first rank match between the table and the opponent's hand.
     */
    public boolean estPodkinutSopernik(){
        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaSopernik : arrayKartySopernik) {
                if (tempKartaStol.rang == tempKartaSopernik.rang) {
                    return true;
                }
            }
        }

        return false;
    }
    /**
     * The user takes the table: each card joins the user's hand and flies to the bottom centre,
     * returning to scale 1 from the table's 0.5 or 1.2, and the hand is fanned again after that
     * 0.3 s flight. Clearing uzeVzalUzer lets the next attack show the take button again.
     */
    public void vzalUser(){
        uzeVzalUzer = false;
        if (knopkaUser!=null) {knopkaUser.remove();}
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(Actions.parallel(
                    Actions.moveTo(sceneWidth/2, 0, 0.3f),
                    Actions.scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                poradokUser();
            }
        })));
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
        // komuFirst 2 puts the opponent's hand first, so the attacker refills before the user who
        // took, and the opponent attacks again.
        moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
        chejHod = hodSopernik;
        if (konecIgri) {
            konecIgri();
        }

    }

    /**
     * The opponent takes. If the user can throw in, the take is held open: knopkaUser becomes the
     * Pas button in state vzalSopernik and the user may add cards; otherwise vzalSopernik runs at
     * once and the user attacks next.
     */
    public void vzal(){
        if (estPodkinutUser()){
            switchUserCondition = vzalSopernik;

            chejHod = hodUser;
            podskazkaText = "Беру";
            knopkaUser.knopkaPas();
            stageGame.addActor(knopkaUser);
            for (Karta kartaFor  : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }
        } else {
            chejHod = hodUser;
            skolkoKartPoselUser = 0;
            skolkoKartPoselSopernik = 0;
            switchPointTableSopernik = 1;
            switchPointTableUser = 1;
            switchUserCondition = bitoUser;
            vzalSopernik();
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }

            if (konecIgri) {
                konecIgri();
            }

        }
    }
    /**
     * Lays the opponent's attacking card given by rank and suit, if the opponent holds it; the
     * slot counter wraps after 6. The defend state and the take button are set only when the user
     * is not already in that state, so further throw-ins do not set them twice.
     */
    public void hodSopernikToTable(int tempRang, int tempMast){
        podskazkaText = " ";
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && tempKarta.mast == tempMast) {
                    kartaHodToTableSopernik = tempKarta;
                    arrayKartyStol.add(kartaHodToTableSopernik);
                    arrayKartySopernik.remove(kartaHodToTableSopernik);
                    moveToTableHodSopernik(kartaHodToTableSopernik);
                    switchPointTableSopernik++;
                    skolkoKartPoselSopernik++;
                    if (switchPointTableSopernik > 6) {
                        switchPointTableSopernik = 1;
                    }
                    if (switchUserCondition != vzalUser) {

                        chejHod = bietUser;
                        switchUserCondition = vzalUser;
                        knopkaUser.knopkaBeru();
                        stageGame.addActor(knopkaUser);

                    }
                    break;
                }
            }
    }
    /**
     * A local attack for the opponent: the first card comes from vibiraemPervujuKartuSopernik,
     * later ones from vibiraemVtorujuKartuSopernik while a rank matches, fewer than six were laid
     * and the user still holds cards. Otherwise the round ends with bito, the opponent draws first
     * and the user attacks.
     */
    public void hodSopernikToTableOld(){
            if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik){
                vibiraemPervujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);
                arrayKartySopernik.remove(kartaHodToTableSopernik);
                moveToTableHodSopernik(kartaHodToTableSopernik);
                switchPointTableSopernik++;
                skolkoKartPoselSopernik++;
                if (switchPointTableSopernik > 6) {
                    switchPointTableSopernik = 1;
                }
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.knopkaBeru();
                stageGame.addActor(knopkaUser);
                chejHod = bietUser;
            }
        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {

            if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0 ) {
                vibiraemVtorujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);

                arrayKartySopernik.remove(kartaHodToTableSopernik);

                moveToTableHodSopernik(kartaHodToTableSopernik);

                poradokSopernik();
                switchPointTableSopernik++;
                skolkoKartPoselSopernik++;
                if (switchPointTableSopernik > 6) {
                    switchPointTableSopernik = 1;
                }
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.knopkaBeru();
                stageGame.addActor(knopkaUser);

            } else {
                bito();

                chejHod = hodUser;
                moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                skolkoKartPoselUser = 0;
                skolkoKartPoselSopernik = 0;
                switchPointTableSopernik = 1;
                switchPointTableUser = 1;

                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }

            }
            }
        }
    /**
     * Checks the user's defence against the opponent's latest card. A trump attack is beaten only
     * by a higher trump; a plain attack by a higher card of its suit or by any trump. With hearts
     * as trump against a plain 5 of clubs, any heart or a higher club beats it, a 7 of diamonds
     * does not. An accepted card hands the step to the opponent before its flight starts.
     */
    public void bietUser() {
        if (kartaHodToTableSopernik.kozir){
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang){
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
         else {


            if ((kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) || kartaHodToTable.kozir) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * Lays an attacking card. The first card of a round is always accepted; each later one must
     * match a table rank, and the user may lay no more cards than the opponent held at the first,
     * kept in skolkoKartSopernik. If the opponent held 2 cards, the second card is accepted with
     * the count at 1, and a third is refused because 2 < 2 fails.
     */
    public void hodUserToTable() {
            if (skolkoKartSopernik == 0){
                skolkoKartSopernik = arrayKartySopernik.size();
            }
            System.out.println("skolkoKartSopernik "+skolkoKartSopernik);
            System.out.println("skolkoKartPoselUser "+skolkoKartPoselUser);


        // Both branches also need chejHod to be hodUser; the slot counter wraps from 6 back to 1.
        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
                podskazkaText = " ";
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableHodUser(kartaHodToTable);
                poradokUser();
                skolkoKartPoselUser++;
            switchPointTableUser++;
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
            } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser) {
                if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < skolkoKartSopernik) {
                    arrayKartyStol.add(kartaHodToTable);
                    arrayKartyUser.remove(kartaHodToTable);
                    moveToTableHodUser(kartaHodToTable);
                    poradokUser();
                    skolkoKartPoselUser++;
                switchPointTableUser++;
                if (switchPointTableUser > 6) {
                    switchPointTableUser = 1;
                }
                } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
                }
            }
    }
    /**
     * Flies an opponent attack card to slot switchPointTableSopernik, measured from pointZero, the
     * board's left edge, growing to scale 1.2; createSpriteKarta replaces the image
     * poradokSopernik gave it. After the 0.3 s flight the loss check runs, and then the user
     * either gets the take button and the defend step or, having already chosen to take, answers
     * at once with another msgVzal.
     */
    public void moveToTableHodSopernik(final Karta tempKarta){
        isMooving = true;
        // Stopping first cuts off a card sound still playing, so sounds do not pile up when cards
        // move in quick succession.
        soundKart.stop();
        if (soundOn) soundKart.play();
        switch (switchPointTableSopernik){
            case 1:
                positionX = pointZero + kvadratSize*19;
                positionY = kvadratSize*42;
                break;
            case 2:
                positionX = pointZero + kvadratSize*36;
                positionY = kvadratSize*42;
                break;
            case 3:
                positionX = pointZero + kvadratSize*18;
                positionY = kvadratSize*24;
                break;
            case 4:
                positionX = pointZero + kvadratSize*36;
                positionY = kvadratSize*24;
                break;
            case 5:
                positionX = pointZero + kvadratSize*2;
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = pointZero + kvadratSize*53;
                positionY = kvadratSize*29;
                break;
        }
        // A z index above the table size plus 100 draws the new table card over everything already
        // on the stage.
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(1.2f,1.2f,0.3f)
                ), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost",lost);
                        prefs.flush();
                    }
                    if (!uzeVzalUzer) {

                        chejHod = bietUser;
                        knopkaUser.knopkaBeru();

                        stageGame.addActor(knopkaUser);
                    } else {

                        Packet msgVzal = new Packet();
                        msgVzal.setPacketName("msgVzal");
                        sendTCP(msgVzal);
                        timeOnlineBack = 40;
                        ramkaTimeCern.ramkaTimeOdin();

                        }
                    poradokSopernik();
                    isMooving = false;
                } else {
                    konecIgri();
                } } })));
    }

    /**
     * Sends the user's attack as msgHod with its rank and suit before animating, then flies the
     * card to its slot at half scale. The last two cards played are noted for the level checks.
     * After the flight the win check runs and, unless the opponent is already taking, the
     * opponent's defence step begins.
     */
    public void moveToTableHodUser(final Karta tempKarta){

        Packet msgHod = new Packet();
        msgHod.setPacketName("msgHod");
        msgHod.setRang(tempKarta.rang);
        msgHod.setMast(tempKarta.mast);
        sendTCP(msgHod);
        timeOnlineBack = 40;
        ramkaTimeCern.ramkaTimeOdin();

        if (knopkaUser!=null){knopkaUser.remove();}
        soundKart.stop();
        if (soundOn) soundKart.play();

        isMooving = true;

        switch (switchPointTableUser){
            case 1:
                positionX = pointZero + kvadratSize*16;
                positionY = kvadratSize*41;
                break;
            case 2:
                positionX = pointZero + kvadratSize*34;
                positionY = kvadratSize*41;
                break;
            case 3:
                positionX = pointZero + kvadratSize*16;
                positionY = kvadratSize*22;
                break;
            case 4:
                positionX = pointZero + kvadratSize*34;
                positionY = kvadratSize*22;
                break;
            case 5:
                positionX = pointZero ;
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = pointZero + kvadratSize*52;
                positionY = kvadratSize*29 ;
                break;
        }
        // all alignment bits set: origin ends up at the bottom-left corner
        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        // The card has already left arrayKartyUser, so a size of 1 means this is the
        // second-to-last card of a hand that the empty deck can no longer refill.
        if ((arrayKartyKoloda.size() <= 0) && (arrayKartyUser.size() == 1)){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        tempKarta.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(0.5f,0.5f,0.3f)
                ), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartyUser)) {
                        konecIgri = true;
                        userWin = true;
                        win ++;
                        prefs.putInteger("win",win);
                        prefs.flush();
                    }
                        isMooving = false;
                        poradokUser();
                        // While the opponent is taking (vzalSopernik), the user keeps the step to
                        // throw in more cards; otherwise the opponent must now defend.
                        if (switchUserCondition != vzalSopernik) {
                            chejHod = bietSopernik;
                        }

                } else {
                    konecIgri();
                }
            }
        })));
    }

    /**
     * Sends the user's defence as msgBiet and flies the card, turned -15 degrees, over the attack
     * card. After the flight, if the opponent can throw in, has laid fewer than six and the user
     * still holds cards, the opponent moves again; otherwise the table is cleared, the opponent
     * draws first as attacker and the user attacks next.
     */
    public void moveToTableBietUser(final Karta tempKarta){

        Packet msgBiet = new Packet();
        msgBiet.setPacketName("msgBiet");
        msgBiet.setRang(tempKarta.rang);
        msgBiet.setMast(tempKarta.mast);
        sendTCP(msgBiet);
        timeOnlineBack = 40;
        ramkaTimeCern.ramkaTimeOdin();

        if (knopkaUser!=null) {
            knopkaUser.remove();
        }
            isMooving = true;
            soundKart.stop();
            if (soundOn) soundKart.play();

            switch (switchPointTableUser){
                case 1:
                    positionX = pointZero + kvadratSize*18;
                    positionY = kvadratSize*41;
                    break;
                case 2:
                    positionX = pointZero + kvadratSize*36;
                    positionY = kvadratSize*41;
                    break;
                case 3:
                    positionX = pointZero + kvadratSize*18;
                    positionY = kvadratSize*26;
                    break;
                case 4:
                    positionX = pointZero + kvadratSize*36;
                    positionY = kvadratSize*26;
                    break;
                case 5:
                    positionX = pointZero + kvadratSize*2;
                    positionY = kvadratSize*32;
                    break;
                case 6:
                    positionX = pointZero + kvadratSize*54;
                    positionY = kvadratSize*29;
                    break;
            }

            tempKarta.setOrigin(-1);
            tempKarta.addAction(Actions.rotateTo(-15, 0.3f));

            tempKarta.setZIndex(999);
            lastKartRang = tempKarta.rang;
            lastKartMast = tempKarta.mast;
            if ((arrayKartyKoloda.size() <= 0) && (arrayKartyUser.size() == 1)){
                beforeLastKartRang = tempKarta.rang;
                beforeLastKartMast = tempKarta.mast;
            }

            tempKarta.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveTo(positionX, positionY, 0.3f),
                            Actions.scaleTo(0.5f,0.5f,0.3f)
                    ), Actions.run(new Runnable() {
                @Override
                public void run() {

                    if (!konecIgri) {
                        if (proverkaKonecIgri(arrayKartyUser)) {
                            konecIgri = true;
                            userWin = true;
                            win ++;
                            prefs.putInteger("win",win);
                            prefs.flush();
                        }
                    } else{
                        konecIgri();
                    }
                        switchPointTableUser++;
                        isMooving = false;
                        poradokUser();
                    if (!konecIgri) {
                        if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {
                            chejHod = hodSopernik;
                        } else {
                            bito();
                            chejHod = hodUser;
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;
                            for (Karta kartaFor : arrayKartyUser) {
                                kartaFor.setTouchable(Touchable.enabled);
                            }

                        }
                    } else {
                        konecIgri();
                    }

                }
            })));
            if (switchPointTableUser >= 6){
                switchPointTableUser = 1;
            }
}
    /**
     * Flies the opponent's defending card over the attack at scale 1.2 and replaces its image with
     * createSpriteKarta. Afterwards the user gets the Bito button if a throw-in is possible;
     * otherwise the round is cleared at once, the user draws first and the opponent attacks next.
     */
    public void moveToTableBietSopernik(final Karta tempKarta){
        isMooving = true;
        soundKart.stop();
        if (soundOn) soundKart.play();
        switch (switchPointTableSopernik){
            case 1:
                positionX = pointZero + kvadratSize*19;
                positionY = kvadratSize*42;
                break;
            case 2:
                positionX = pointZero + kvadratSize*36;
                positionY = kvadratSize*42;
                break;
            case 3:
                positionX = pointZero + kvadratSize*18;
                positionY = kvadratSize*26;
                break;
            case 4:
                positionX = pointZero + kvadratSize*36;
                positionY = kvadratSize*26;
                break;
            case 5:
                positionX = pointZero + kvadratSize*2;
                positionY = kvadratSize*32;
                break;
            case 6:
                positionX = pointZero + kvadratSize*53;
                positionY = kvadratSize*29;
                break;
        }
        tempKarta.setOrigin(-1);
        tempKarta.addAction(Actions.rotateTo(-15, 0.3f));

        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(1.2f,1.2f,0.3f)
                ), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost",lost);
                        prefs.flush();
                    }
                        poradokSopernik();
                        isMooving = false;

                        if (estPodkinutUser()) {
                            if (!konecIgri){
                                knopkaUser.knopkaBito();
                            stageGame.addActor(knopkaUser);
                            switchUserCondition = bitoUser;
                            chejHod = hodUser;
                            for (Karta kartaFor : arrayKartyUser) {
                                kartaFor.setTouchable(Touchable.enabled);
                            }
                            } else {
                                konecIgri();
                            }
                        } else {


                            chejHod = hodSopernik;
                            switchUserCondition = bitoUser;

                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);

                            for (Karta kartaFor : arrayKartyUser) {
                                kartaFor.setTouchable(Touchable.enabled);
                            }

                            chejHod = hodSopernik;
                            bito();

                        }

                } else {
                    konecIgri();
                }
            }
        })));
    }
    /**
     * Stacks the four menu buttons under sendvic, 10 squares apart, the sound button starting with
     * the image that matches soundOn; their names are what touchScreen dispatches on.
     */
    public void sozdaemSendvic(){
        palitra = new SendvicMenu();
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(kvadratSize*8, kvadratSize*8);
        palitra.setPosition(sceneWidth-kvadratSize*8, sceneHeight - kvadratSize*18);
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn){
            sound.soundOn();
        }else {
            sound.soundOff();
        }
        sound.setName("sound");
        sound.setSize(kvadratSize*8, kvadratSize*8);
        sound.setPosition(sceneWidth-kvadratSize*8, sceneHeight - kvadratSize*28);
        stageGame.addActor(sound);

        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(kvadratSize*8, kvadratSize*8);
        restart.setPosition(sceneWidth-kvadratSize*8, sceneHeight - kvadratSize*38);
        stageGame.addActor(restart);

        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize*8, kvadratSize*8);
        exit.setPosition(sceneWidth-kvadratSize*8, sceneHeight - kvadratSize*48);
        stageGame.addActor(exit);
    }
    /**
     * Passing true centres the camera, so stage coordinates run from 0 to the new size; the layout
     * values computed in startGame are not recomputed.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    /**
     * Acts and draws the stage, then colours the turn icons, ticks the countdown and draws the
     * text overlays with game.batch.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageGame.act();
        stageGame.draw();

        // The side to move has its icon red: the bottom-left icon for the user, the top-right one
        // for the opponent.
        if (chejHod == hodUser || chejHod == bietUser) {
            smileIconCern.setColor(Color.RED);
            smileIconBel.setColor(Color.WHITE);
        }
        if (chejHod == hodSopernik || chejHod == bietSopernik) {
            smileIconCern.setColor(Color.WHITE);
            smileIconBel.setColor(Color.RED);
        }


        // time starts at 0, so the first frame ticks at once, and later a tick fires on the first
        // frame more than two seconds after the last. The countdown runs only once an opponent is
        // found and before the end; at 0 it shows the time-out text and stops the client.
        if (TimeUtils.timeSinceNanos(time) > 2000000000) {
            if (timeOnlineBack > 0) {
                if (sopernikNajden && !konecIgri) {
                    timeOnlineBack--;
                    recconectinCount--;
                    ramka();


                }
                if (timeOnlineBack<=0) {
                    timeOut = true;
                    poteralSvaz = false;
                    poteralSopernik = false;
                    testClient.client.stop();
                }
            }
            time = TimeUtils.nanoTime();
        }
        game.batch.begin();
        if (showTextIsem){
            // With targetWidth 1, Align.center centres the text on x, Align.right ends it at x and
            // Align.left starts it there.
            game.sTelFont.draw(game.batch, "Ищем соперника...", sceneWidth/2, sceneHeight/2 - kvadratSize*6.5f,1,Align.center,false);
        }

        if (sopernikSbezal && !konecIgri){

        }
        if (poteralSvaz){
            game.sTelFont.draw(game.batch,"Связь потеряна!",sceneWidth-kvadratSize*2,sceneHeight/2 +kvadratSize*6,1,Align.right,false);
        }
        if (poteralSopernik){
            game.sTelFont.draw(game.batch,"Соперник потерял связь!",sceneWidth-kvadratSize*2,sceneHeight/2 +kvadratSize*6,1,Align.right,false);
        }
        if (timeOut){
            game.sTelFont.draw(game.batch,"Время вышло",sceneWidth/2,sceneHeight/2+kvadratWidth*1.5f,1,Align.center,false);
        }
        if (!showTextZadanie && !showTextKonecIgri) {
            // The deck count shows only while more than one card remains, the trump card lying
            // beside the pile being the last.
            if (arrayKartyKoloda.size() > 1) {
                game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
            }
        }

        if (!showTextZadanie && !showTextKonecIgri) {
            if (arrayKartyKoloda.size() > 1) {
                game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2,1,Align.left,false);
            }
        }

        // The hint text is hidden while the side menu is open, both being drawn at the right edge.
        if (!sendvicOpen  && !showTextZadanie) {
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth-kvadratSize*2, sceneHeight/2, 1, Align.right, false);
        }
        if (showTextZadanie) {
            game.statistikaFont.draw(game.batch, "Уровень " + level, sceneWidth / 2, sceneHeight / 2 + kvadratSize * 8, 1, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth / 2, sceneHeight / 2, 1, Align.center, false);
        }
        // After a win the level result is drawn, with the opponent-left note when sopernikSbezal
        // is set; after a loss two lines of text are drawn instead.
        if (showTextKonecIgri) {
            if (userWin) {
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth / 2, kvadratSize * 20, 1, Align.center, false);
                if (sopernikSbezal) game.sTelFont.draw(game.batch, "Соперник сбежал!", sceneWidth / 2, kvadratSize * 24, 1, Align.center, false);

            } else {

                game.statistikaFont.draw(game.batch,"Поражение...",sceneWidth/2, sceneHeight/2+ kvadratSize*8,1, Align.center,false);
                game.statistikaFont.draw(game.batch,"Попробуйте еще раз...",sceneWidth/2, sceneHeight/2 ,1, Align.center,false);

            }
        }

        game.batch.end();

    }

    /**
     * libGDX calls hide when game.setScreen switches away, so leaving this screen frees its stage
     * and its three sounds.
     */
    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();

    }
    /**
     * Drops the packet when testClient is null, that is before startClient or when building the
     * client failed.
     */
    public void sendTCP(Packet tempPacket){

        if (testClient != null) {
            testClient.client.sendTCP(tempPacket);
        }
    }
    /**
     * Maps the countdown to one of eight frame stages, one per 5 ticks: 35 to 40 shows the first,
     * 30 to 34 the second and so on down to 0 to 4 for the eighth. Only the frame of the side
     * whose step it is changes. Six ticks after a reset to 40 the value is 34, so the second stage
     * appears after about 12 s.
     */
    public void ramka(){
        if(timeOnlineBack >= 35){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeOdin();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik) {
                ramkaTimeBel.ramkaTimeOdin();
            }
        }
        if(timeOnlineBack >= 30 && timeOnlineBack < 35){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeDva();
                smileIconCern.setColor(Color.RED);
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeDva();
                }
        }
        if(timeOnlineBack >= 25 && timeOnlineBack < 30){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeTri();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeTri();

            }
        }
        if(timeOnlineBack >= 20 && timeOnlineBack < 25){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeCetire();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeCetire();

            }
        }
        if(timeOnlineBack >= 15 && timeOnlineBack < 20){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimePat();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimePat();

            }
        }
        if(timeOnlineBack >= 10 && timeOnlineBack < 15){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeSest();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeSest();
            }
        }
        if(timeOnlineBack >= 5 && timeOnlineBack < 10){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeSem();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeSem();

                }
        }
        if(timeOnlineBack >= 0 && timeOnlineBack < 5){
            if (chejHod == hodUser || chejHod == bietUser) {
                ramkaTimeCern.ramkaTimeVosem();
            }
            if (chejHod == hodSopernik || chejHod == bietSopernik){
                ramkaTimeBel.ramkaTimeVosem();
            }
        }



    }
    /**
     * Each side's icon and frame share a position and size, the user's at the bottom left and the
     * opponent's at the top right; the frames are added after the icons, so they are drawn over
     * them. Tapping smileIconCern opens the smile picker.
     */
    public void sozdaemRamkuTime(){
        smileIconCern = new Smile();
        smileIconCern.setName("smileIconCern");
        smileIconCern.chooseSmile(0);
        smileIconCern.setPosition(kvadratSize, kvadratWidth / 3);
        smileIconCern.setSize(kvadratSize * 8, kvadratSize * 8);
        stageGame.addActor(smileIconCern);

        smileIconBel = new Smile();
        smileIconBel.setName("smileIconBel");
        smileIconBel.chooseSmile(7);
        smileIconBel.setPosition(sceneWidth - kvadratSize*16, sceneHeight - kvadratSize*9);
        smileIconBel.setSize(kvadratSize * 8, kvadratSize * 8);
        stageGame.addActor(smileIconBel);

        ramkaTimeCern = new RamkaTime();
        ramkaTimeCern.setPosition(kvadratSize, kvadratWidth/3);
        ramkaTimeCern.ramkaTimeOdin();
        ramkaTimeCern.setSize(kvadratSize * 8, kvadratSize * 8);
        stageGame.addActor(ramkaTimeCern);

        ramkaTimeBel = new RamkaTime();
        ramkaTimeBel.setPosition(sceneWidth - kvadratSize*16, sceneHeight - kvadratSize*9);
        ramkaTimeBel.ramkaTimeOdin();
        ramkaTimeBel.setSize(kvadratSize * 8, kvadratSize * 8);
        stageGame.addActor(ramkaTimeBel);
    }
    /**
     * Puts okKonec on the stage, the only way off the end screen besides the menu. showBannerTimes
     * is set to 100 before the switch, so no case matches, the counter is not saved, and the check
     * above 10 calls showNormalAd.
     */
    public void showAd(){
        stageGame.addActor(okKonec);
        showBannerTimes = 100;
            switch (showBannerTimes){
                case 0:
                    showBannerFlink();
                    banner.banner_help();
                    break;
                case 1: showNormalAd();
                        break;
                case 2:
                    showBannerFlink();
                    banner.banner_flink();
                    break;
                case 3: showNormalAd();
                        break;
                case 4:
                    showBannerFlink();
                    banner.banner_help();
                    break;
                case 5: showNormalAd();
                        break;
                case 6:
                    showBannerFlink();
                    banner.banner_flink();
                    break;
                case 7: showNormalAd();
                        break;
                case 8:
                    showBannerFlink();
                    banner.banner_help();
                    break;
                case 9: showNormalAd();
                        break;
                case 10:
                    showBannerFlink();
                    banner.banner_flink();
                    break;


            }
        if (showBannerTimes < 15) {
            showBannerTimes++;
            prefs.putInteger("showBannerTimes", showBannerTimes);
            prefs.flush();
        }
        if (showBannerTimes > 10){
            showNormalAd();
        }

    }
    /**
     * Hands the interstitial ad to MyGame's showInterstitialAd.
     */
    public void showNormalAd(){
        game.showInterstitialAd();
    }
}
