/*
 * Runs one card game between the user and a computer opponent on a libGDX Stage, with a 36-card
 * deck of four mast values and nine rang values. The constructor reads saved settings, builds and
 * shuffles the deck, picks the kozir suit from the bottom card and shows a start board; pressing
 * okNacalo deals. Turns are driven by chejHod (who may lead or beat now) and switchUserCondition
 * (what the shared knopkaUser button does). Card moves are scene2d actions whose Runnables carry
 * the game on later, so most turn logic runs inside stage.act() during render. When a hand and the
 * deck are both empty, konecIgri() saves win/lost, checks the level task and shows the end screen.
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
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Podkidnoj implements Screen {


    /**
     * Holds every saved setting under one Preferences name: level progress, win/lost counts,
     * sound, background colour, back design, sort mode, fan width and the banner counter. Each
     * write in this class is followed by flush(), so values persist at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    /**
     * The single Stage for this screen: every actor and every delayed action lives here, and it is
     * also the input processor, so disposing it ends all pending game flow.
     */
    private Stage stageGame;

    final MyGame game;
    /**
     * The current figure pair is drawn over the "next" pair; saveLevel flies the current pair away
     * to reveal the next one.
     */
    Matreska matreska_verch, matreska_verch_next, matreska_niz, matreska_niz_next;
    float touchDownKartY;
    Fon fon;
    Banner banner, knopka_da, knopka_net;
    Rubaska rubaska, rubaskaToMoveFirst;
    /**
     * kartaVibral is the card lifted by the hover/enter handler, kartaHodToTable the user's card
     * being played after a drop, and kartaHodToTableSopernik the opponent's last played card,
     * which bietUser checks the user's card against.
     */
    Karta spriteKarta, kartaVibral, kartaHodToTable, kartaHodToTableSopernik;
    KnopkaUser knopkaUser;
    /**
     * These three values are compared with switchUserCondition to decide what a press on
     * knopkaUser does; 0 means no pending action. They share names with the methods vzalSopernik()
     * and vzalUser().
     */
    int vzalSopernik = 1;
    int bitoUser = 2;
    int vzalUser = 3;
    /**
     * Scratch target for the moveToTable methods; each switch writes it just before the card's
     * moveTo action reads it.
     */
    float positionX, positionY;
    float moveYFirst, moveYSecond;
    int colorFon;
    Mast mast;
    float kvadratSize, sceneHeight, sceneWidth;
    /**
     * True while a card is flying to the table; the knopkaUser branch of the touch listener is
     * ignored until the move's Runnable clears it.
     */
    boolean isMooving;
    boolean isEnter;
    /**
     * Holds the mast of the bottom deck card after shuffling; every card of that mast gets its
     * kozir flag set.
     */
    int kozir;
    int zIndex;
    SendvicMenu sendvic, exit, sound, palitra, restart;

    /**
     * Values that chejHod takes, set in createPeremen: 1 user leads, 3 user beats, 2 opponent
     * leads, 4 is never assigned to chejHod in this class. chejHod 0 means nobody may play until
     * dealing decides.
     */
    int bietSopernik, hodSopernik, bietUser, hodUser;
    /**
     * A card moves between deck, hands and table by remove and add on these lists; the deck is
     * drawn from its end, so index 0 is the last card taken.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();
    /**
     * Scratch layout values shared by poradokUser and poradokSopernik and recomputed on every
     * call, so neither keeps state between layouts.
     */
    float coofDlaDelenia, poitToStart, moveN;
    int rotateKart;
    int chejHod;

    /**
     * Slot numbers 1..6 choosing where the next card lands on the table; the moveToTable methods
     * read them and the callers advance and wrap them.
     */
    int switchPointTableSopernik, switchPointTableUser;
    String nameOfactor;
    Actor actor;
    float pointZero;

    /**
     * Cards led in the current round; the first card may be anything, later ones must match a
     * table rang and stop at 6. Every path that ends a round resets both to 0.
     */
    int skolkoKartPoselUser, skolkoKartPoselSopernik;
    boolean estRangNaStole, vibralKartuUser, sendvicOpen;

    int win, lost;
    boolean showTextZadanie, showTextKonecIgri;
    float startDragKartaX, startDragKartaY;
    /**
     * konecIgri is set as soon as a side has no cards and the deck is empty; uzeKonec makes
     * konecIgri() build the end screen once although many Runnables call it.
     */
    boolean soundOn, konecIgri, userWin, sopernikWin, uzeKonec;
    Sound soundKart, soundDlaKnopok, soundKonec;
    boolean chageMatresku;
    /**
     * switchLevel is the task number 1..29 that wraps, level is the ever-growing count shown to
     * the user, and switchMatresku is the figure index 1..20.
     */
    int switchLevel, level, switchMatresku;
    /**
     * minRangKozir is the lowest kozir rang dealt, used to pick who leads; raskladkaCoof is extra
     * width, in layout units, allowed for the user's fan; the opponent's backs use rubaskaId
     * offset by 35.
     */
    int rubaskaId, minRangKozir, raskladkaCoof;
    boolean sortMast;
    /**
     * Written each time the user's card lands on the table; proverkaSwitchLevelUserWin reads them
     * to decide whether the task was met.
     */
    int lastKartRang, lastKartMast, beforeLastKartRang, beforeLastKartMast;
    /**
     * Holds vzalSopernik, bitoUser, vzalUser or 0 and selects the knopkaUser action; it is set
     * together with the button face in hodSopernikToTable and bietSopernik.
     */
    int switchUserCondition;

    int idKartInUserArray, lastIndexArrayUser;
    String podskazkaText;
    String zadanieText, pobedaText, konecIgriText;
    int showBannerTimes;
    boolean alreadyVibral;
    boolean alreadyDragging;

    /**
     * Taking over input here means the newest Podkidnoj receives all touches; restart and okKonec
     * both rely on this by building a fresh instance.
     */
    public Podkidnoj(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();
    }

    @Override
    public void show() {

    }

    /**
     * Puts the turn and round fields in their starting state, then starts the game; fields not
     * listed keep Java defaults, which is enough because each new game is a new instance.
     */
    public void createPeremen() {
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

        bietSopernik = 4;
        hodSopernik = 2;
        bietUser = 3;
        hodUser = 1;
        chejHod = 0;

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


        startGame();
    }

    /**
     * Reads saved settings with defaults, loads sounds, derives the layout unit, builds the deck
     * and shows the start board. The card actors get their drag listeners here but stay
     * untouchable until dealt.
     */
    public void startGame() {
        showBannerTimes = prefs.getInteger("showBannerTimes", 0);

        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);

        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("level", 1);
        switchLevel = prefs.getInteger("switchLevel", 1);


        // The figure index defaults to the task number, so a first run shows the figure matching
        // the first task.
        switchMatresku = prefs.getInteger("switchMatresku", switchLevel);


        rubaskaId = prefs.getInteger("rubaskaId", 1);


        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // kvadratSize is 1/64 of the screen height and is the unit for all sizes and positions;
        // pointZero is the left edge of a height-wide square centred horizontally. Example at
        // 1920x1080: unit 16.875 px and pointZero = 960 - 540 = 420 px.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        pointZero = sceneWidth / 2f - sceneHeight / 2f;

        // Must run before the first render so the task text drawn on the start board matches
        // switchLevel.
        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);

        switchFonColor();
        stageGame.addActor(fon);

        // Builds the 36 cards: mast = n / 9 + 1 gives 1..4 and rang = n % 9 + 1 gives 1..9.
        // Example n = 22: mast 3, rang 5. arrayId keeps n, which the table moves pass back to
        // createSpriteKarta.
        for (int n = 0; n < 36; n++) {
            spriteKarta = new Karta(n / 9 + 1, n % 9 + 1);
            spriteKarta.setName("karta" + n);
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(n);

            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);

            arrayKartyKoloda.add(spriteKarta);
            spriteKarta.mast = n / 9 + 1;
            spriteKarta.rang = n % 9 + 1;
            spriteKarta.arrayId = n;
        }

        // After shuffling, index 0 decides the kozir suit; since both draw methods take from the
        // end, that card is drawn last and razdaca shows it beside the deck.
        Collections.shuffle(arrayKartyKoloda);

        chejHod = 0;
        Karta tempKozir = arrayKartyKoloda.get(0);
        kozir = tempKozir.mast;

        // Marks all nine cards of the kozir mast, so later rules only read the flag instead of
        // comparing against kozir.
        for (int n = 0; n < arrayKartyKoloda.size(); n++) {
            Karta tempKarta = arrayKartyKoloda.get(n);
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            }
        }

        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(8 * kvadratSize, 8 * kvadratSize);
        sendvic.setPosition(sceneWidth - 8 * kvadratSize, sceneHeight
                - 8 * kvadratSize);
        stageGame.addActor(sendvic);


        // The stage listener is installed once per screen; sozdaemDosku then puts the board and
        // okNacalo on top of everything built so far.
        touchScreen();
        sozdaemDosku();
    }

    /**
     * Applies colorFon to the background and saves it. Values above 17 wrap to 1, so the palitra
     * button cycles 1..17; a value below 1 matches no case and leaves the colour unchanged.
     */
    public void switchFonColor() {

        if (colorFon > 17) {
            colorFon = 1;
        }

        switch (colorFon) {
            case 1:
                fon.setColor(Color.LIGHT_GRAY);
                break;
            case 2:
                fon.setColor(Color.BROWN);
                break;
            case 3:
                fon.setColor(Color.ORANGE);
                break;
            case 4:
                fon.setColor(Color.CHARTREUSE);
                break;
            case 5:
                fon.setColor(Color.CORAL);
                break;
            case 6:
                fon.setColor(Color.FIREBRICK);
                break;
            case 7:
                fon.setColor(Color.FOREST);
                break;
            case 8:
                fon.setColor(Color.SKY);
                break;
            case 9:
                fon.setColor(Color.LIME);
                break;
            case 10:
                fon.setColor(Color.MAROON);
                break;
            case 11:
                fon.setColor(Color.OLIVE);
                break;
            case 12:
                fon.setColor(Color.PINK);
                break;
            case 13:
                fon.setColor(Color.PURPLE);
                break;
            case 14:
                fon.setColor(Color.ROYAL);
                break;
            case 15:
                fon.setColor(Color.VIOLET);
                break;
            case 16:
                fon.setColor(Color.TEAL);
                break;
            case 17:
                fon.setColor(Color.SLATE);
                break;
        }
        prefs.putInteger("colorFon", colorFon);
        prefs.flush();

    }


    /**
     * Runs only after the user wins, from konecIgri(). Each task number has its own fixed
     * rang/mast check against the user's last table card, and the matching text lives in
     * switchZadanie under the same number, so changing one requires changing the other. Task 1
     * always passes; saveLevel runs only when the check holds.
     */
    public void proverkaSwitchLevelUserWin() {
        switch (switchLevel) {

            case 1:
                saveLevel();
                break;
            case 2:
                if (lastKartRang == 9) {
                    saveLevel();
                }
                break;
            case 3:
                if (lastKartRang == 1) {
                    saveLevel();
                }
                break;
            case 4:
                if (lastKartRang == 7 && lastKartMast == 4) {
                    saveLevel();
                }
                break;
            case 5:
                if (lastKartRang == 9 && lastKartMast == 4) {
                    saveLevel();
                }
                break;
            case 6:
                if (lastKartRang == 4 && lastKartMast == 2) { // 9 червей
                    saveLevel();
                }
                break;
            case 7:
                if (lastKartRang == 1 && lastKartMast == 1) {
                    saveLevel();
                }
                break;
            case 8:
                if (lastKartRang == 7 && lastKartMast == 1) {
                    saveLevel();
                }
                break;
            case 9:
                if (lastKartRang == 8 && lastKartMast == 3) {
                    saveLevel();
                }
                break;
            case 10:
                if (lastKartRang == 9 && lastKartMast == 3) {
                    saveLevel();
                }
                break;
            case 11:
                if (lastKartRang == 1 && lastKartMast == 2) {
                    saveLevel();
                }
                break;
            case 12:
                if (lastKartRang == 6 && lastKartMast == 2) {
                    saveLevel();
                }
                break;
            case 13:
                if (lastKartRang == 2 && lastKartMast == 4) {
                    saveLevel();
                }
                break;
            case 14:
                if (lastKartRang == 3 && lastKartMast == 1) {
                    saveLevel();
                }
                break;
            case 15:
                if (lastKartRang == 4 && lastKartMast == 3) {
                    saveLevel();
                }
                break;
            case 16:
                if (lastKartRang == 5 && lastKartMast == 2) {
                    saveLevel();
                }
                break;
            case 17:
                if (lastKartRang == 9 && lastKartMast == 3) {
                    saveLevel();
                }
                break;
            case 18:
                if (lastKartRang == 8 && lastKartMast == 1) {
                    saveLevel();
                }
                break;
            case 19:
                if (lastKartRang == 6 && lastKartMast == 3) {
                    saveLevel();
                }
                break;
            case 20:
                if (lastKartRang == 9 && lastKartMast == 2) {
                    saveLevel();
                }
                break;
            case 21:
                // Tasks 21..29 compare only rang: beforeLastKartRang is written when the deck is
                // empty and one card stays in hand after a play. Trace: hand [A, B], play A, so
                // both last and beforeLast become A; play B, so last becomes B while beforeLast
                // stays A.
                if (beforeLastKartRang == 1 && lastKartRang == 1) {
                    saveLevel();
                }
                break;
            case 22:
                if (beforeLastKartRang == 2 && lastKartRang == 2) {
                    saveLevel();
                }
                break;
            case 23:
                if (beforeLastKartRang == 3 && lastKartRang == 3) {
                    saveLevel();
                }
                break;
            case 24:
                if (beforeLastKartRang == 4 && lastKartRang == 4) {
                    saveLevel();
                }
                break;
            case 25:
                if (beforeLastKartRang == 5 && lastKartRang == 5) {
                    saveLevel();
                }
                break;
            case 26:
                if (beforeLastKartRang == 6 && lastKartRang == 6) {
                    saveLevel();
                }
                break;
            case 27:
                if (beforeLastKartRang == 7 && lastKartRang == 7) {
                    saveLevel();
                }
                break;
            case 28:
                if (beforeLastKartRang == 8 && lastKartRang == 8) {
                    saveLevel();
                }
                break;
            case 29:
                if (beforeLastKartRang == 9 && lastKartRang == 9) {
                    saveLevel();
                }
                break;

        }
    }

    /**
     * Advances and saves progress. After task 29 switchLevel wraps to 1 (level keeps counting),
     * and the figure index wraps to 1 after 20. sozdaemMatresku must have run first, since this
     * animates matreska_niz and matreska_verch off the screen.
     */
    public void saveLevel() {
        // The text is set before the wrap check so that finishing task 29 overwrites it with the
        // champion text.
        pobedaText = "Победа! Уровень пройден!";
        level++;
        switchLevel++;
        switchMatresku++;
        if (switchLevel > 29) {
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        if (switchMatresku > 20) {
            switchMatresku = 1;
        }
        prefs.putInteger("level", level);
        prefs.putInteger("switchLevel", switchLevel);
        prefs.putInteger("switchMatresku", switchMatresku);
        prefs.flush();
        // The 1 s delay lets the win text and figures show before both halves fly out in opposite
        // directions while turning 180 degrees.
        matreska_niz.addAction(sequence(delay(1f), parallel(moveTo(sceneWidth + 50 * kvadratSize, 0 + 50 * kvadratSize, 1.5f), rotateTo(180, 1.5f))));
        matreska_verch.addAction(sequence(delay(1f), parallel(moveTo(0 - 50 * kvadratSize, sceneHeight - 50 * kvadratSize, 1.5f), rotateTo(-180, 1.5f))));
    }

    /**
     * Sets the task text for switchLevel 1..29; any other value leaves the blank text from
     * createPeremen.
     */
    public void switchZadanie() {
        switch (switchLevel) {
            case 1:
                zadanieText = "Выйграйте соперника";
                break;
            case 2:
                zadanieText = "Выйграйте картой Туз";
                break;
            case 3:
                zadanieText = "Выйграйте картой 6";
                break;
            case 4:
                zadanieText = "Выйграйте картой Дама пики";
                break;
            case 5:
                zadanieText = "Выйграйте картой Туз пики";
                break;
            case 6:
                zadanieText = "Выйграйте картой 9 червей";
                break;
            case 7:
                zadanieText = "Выйграйте картой 6 бубен";
                break;
            case 8:
                zadanieText = "Выйграйте картой Дама бубен";
                break;
            case 9:
                zadanieText = "Выйграйте картой Король крести";
                break;
            case 10:
                zadanieText = "Выйграйте картой Туз крести";
                break;
            case 11:
                zadanieText = "Выйграйте соперника 6 червей";
                break;
            case 12:
                zadanieText = "Выйграйте картой Валет червей";
                break;
            case 13:
                zadanieText = "Выйграйте картой 7 пики";
                break;
            case 14:
                zadanieText = "Выйграйте картой 8 бубен";
                break;
            case 15:
                zadanieText = "Выйграйте картой 9 крести";
                break;
            case 16:
                zadanieText = "Выйграйте картой 10 червей";
                break;
            case 17:
                zadanieText = "Выйграйте картой Туз крести";
                break;
            case 18:
                zadanieText = "Выйграйте картой Король бубен";
                break;
            case 19:
                zadanieText = "Выйграйте картой Валет крести";
                break;
            case 20:
                zadanieText = "Выйграйте картой Туз червей";
                break;
            case 21:
                zadanieText = "Выйграйте двумя шестерками";
                break;
            case 22:
                zadanieText = "Выйграйте двумя семерками";
                break;
            case 23:
                zadanieText = "Выйграйте двумя восмерками";
                break;
            case 24:
                zadanieText = "Выйграйте двумя девятками";
                break;
            case 25:
                zadanieText = "Выйграйте двумя десятками";
                break;
            case 26:
                zadanieText = "Выйграйте двумя Вальтами";
                break;
            case 27:
                zadanieText = "Выйграйте двумя Дамами";
                break;
            case 28:
                zadanieText = "Выйграйте двумя Королями";
                break;
            case 29:
                zadanieText = "Выйграйте двумя Тузами";
                break;


        }
    }

    /**
     * Index k gives the current pair frames 2k-2 and 2k-1 and the next pair 2k and 2k+1. Example k
     * = 3: 4, 5, 6, 7. At k = 20 the next pair wraps to frames 0 and 1; values outside 1..20 leave
     * the figures unset.
     */
    public void switchMatresku() {
        switch (switchMatresku) {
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

    KnopkiMainMenu doska;


    /**
     * The board is 64 by 64 units, so it spans the whole height and is centred horizontally;
     * okNacalo is added after it so stage.hit finds the button on top.
     */
    public void sozdaemDosku() {
        doska = new KnopkiMainMenu();
        doska.setName("doska");
        doska.setSize(64f * kvadratSize, 64f * kvadratSize);
        doska.setPosition(sceneWidth / 2 - 32f * kvadratSize, 0);
        doska.doska();
        stageGame.addActor(doska);


        okNacalo = new KnopkaUser();
        okNacalo.setName("okNacalo");
        okNacalo.setSize(10f * kvadratSize, 10f * kvadratSize);
        okNacalo.setPosition(sceneWidth / 2 - 5f * kvadratSize,
                4f * kvadratSize);
        okNacalo.ok();
        stageGame.addActor(okNacalo);
    }

    /**
     * okKonec is built in konecIgri() but only put on the stage by showAd, so the restart button
     * appears after the delay there.
     */
    KnopkaUser okNacalo, okKonec;

    /**
     * The end screen is built 0.5 s after the call. On a win, sozdaemMatresku must run before
     * proverkaSwitchLevelUserWin, because saveLevel animates the figure actors it creates; that
     * path reaches showAd 3 s later, while a loss calls showAd at once.
     */
    public void konecIgri() {
        if (!uzeKonec) {
            uzeKonec = true;
            if (soundOn) {
                soundKonec.play();
            }
            stageGame.addAction(sequence(delay(0.5f), run(new Runnable() {
                public void run() {
                    showTextZadanie = false;
                    showTextKonecIgri = true;

                    doska = new KnopkiMainMenu();
                    doska.setName("doska");
                    doska.setSize(64f * kvadratSize, 64f * kvadratSize);
                    doska.setPosition(sceneWidth / 2 - 32f * kvadratSize, 0);
                    doska.doska();
                    stageGame.addActor(doska);

                    okKonec = new KnopkaUser();
                    okKonec.setName("okKonec");
                    okKonec.setSize(10f * kvadratSize, 10f * kvadratSize);
                    okKonec.setPosition(sceneWidth / 2 - 5f * kvadratSize,
                            4f * kvadratSize);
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
     * pair covers the next one until saveLevel moves it away. showAd follows after 3 s.
     */
    public void sozdaemMatresku() {


        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(
                20f * kvadratSize,
                15f * kvadratSize);

        matreska_verch_next.setPosition(sceneWidth / 2.0f - 11.5f * kvadratSize, sceneHeight
                        - 22f * kvadratSize);
        stageGame.addActor(matreska_verch_next);

        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(
                20f * kvadratSize,
                15f * kvadratSize);
        matreska_niz_next.setPosition(sceneWidth / 2.0f - 11.5f * kvadratSize, sceneHeight
                - 37f * kvadratSize);
        stageGame.addActor(matreska_niz_next);

        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(
                25f * kvadratSize,
                20f * kvadratSize);
        matreska_verch.setPosition(sceneWidth / 2.0f - 12.5f * kvadratSize, sceneHeight
                - 22f * kvadratSize);
        stageGame.addActor(matreska_verch);

        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(
                25f * kvadratSize,
                20f * kvadratSize);
        matreska_niz.setPosition(sceneWidth / 2.0f - 12.5f * kvadratSize, sceneHeight
                - 42f * kvadratSize);
        stageGame.addActor(matreska_niz);
        switchMatresku();


        stageGame.addAction(sequence(delay(3f), run(new Runnable() {
            public void run() {
                showAd();
            }

        })));
    }


    /**
     * Creates the button without adding it; hodSopernikToTable and bietSopernik choose its face
     * and add it, and bito, vzalSopernik and vzalUser remove it.
     */
    public void sozdaemKnopkuUser() {
        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(24f * kvadratSize, 8f * kvadratSize);
        knopkaUser.setPosition(sceneWidth - 25f * kvadratSize,
                4f * kvadratSize);
    }

    /**
     * Fans the opponent's cards face down along the top edge. coofDlaDelenia grows in 0.1 steps
     * until the span fits one third of the height. Example, six cards 10 units wide: 70 units over
     * a 21.3 unit limit needs coof near 3.3, start about 10.6 units left of centre, spacing (21.3
     * - 10) / 6 ≈ 1.9 units.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -arrayKartySopernik.size();
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);

            coofDlaDelenia = 1;
            while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia
                    .getWidth())
                    / coofDlaDelenia > (sceneHeight / 3)) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2
                    - ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia
                    .getWidth()) / coofDlaDelenia) / 2;

            moveN = ((sceneHeight / 3) - tempKartaDlaDelenia.getWidth())
                    / arrayKartySopernik.size();

            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                tempKarta.rubaskaSopernik(rubaskaId + 35);
                tempKarta.setSize(10f * kvadratSize, 14f * kvadratSize);
                tempKarta.setPosition(poitToStart + moveN * n, sceneHeight
                        - 4f * kvadratSize);
                tempKarta.setOrigin(Align.center);
                stageGame.addActor(tempKarta);
                tempKarta.setZIndex(n + 2);
                // Rotation starts at minus the hand size and rises by 2 per card, so six cards get
                // -6, -4, -2, 0, 2, 4 degrees; scaleTo resets the 1.2 scale a card got on the
                // table.
                tempKarta.addAction(parallel(rotateTo(rotateKart), scaleTo(1f, 1f)));
                rotateKart = rotateKart + 2;
            }
        }
    }

    int skolkoKartMoveFirst, skolkoKartMoveSecond;

    /**
     * True only when the deck is empty and the given hand is empty; the local konecIgri shadows
     * the field and does not set it.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray) {
        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0) {
            konecIgri = true;
        }

        return konecIgri;
    }

    /**
     * Lays out the user's hand at the bottom with the same fit loop as the opponent, but limited
     * to the height plus raskladkaCoof units. Example, six cards 24 units wide, default 8: 168
     * units over 72 needs coof ≈ 2.4, start 35 units left of centre, spacing (72 - 24) / 6 = 8
     * units.
     */
    public void poradokUser() {

        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();
            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);

            coofDlaDelenia = 1;
            while ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia
                    .getWidth())
                    / coofDlaDelenia > sceneHeight + kvadratSize * raskladkaCoof) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2
                    - ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia
                    .getWidth()) / coofDlaDelenia) / 2;

            moveN = (sceneHeight + kvadratSize * raskladkaCoof - tempKartaDlaDelenia.getWidth())
                    / arrayKartyUser.size();
            // Uses Karta's natural order. With sortMast on, every card's sortMast flag is set only
            // for the second sort and cleared after, so Karta's comparison sees the flag just
            // during that sort.
            Collections.sort(arrayKartyUser);
            if (sortMast) {
                Karta tempKarta;
                int n = 0;
                while (n < arrayKartyUser.size()) {
                    tempKarta = arrayKartyUser.get(n);
                    tempKarta.sortMast = true;
                    n++;
                }
                Collections.sort(arrayKartyUser);
                n = 0;
                while (n < arrayKartyUser.size()) {
                    tempKarta = arrayKartyUser.get(n);
                    tempKarta.sortMast = false;
                    n++;
                }
            }
            for (int n = 0; n < arrayKartyUser.size(); n++) {
                Karta tempKarta = arrayKartyUser.get(n);


                // Positions are set directly, not animated, which also cancels the offsets the
                // enter handler added; y is 12 units below the screen so the lower part of each
                // card is hidden.
                tempKarta.setPosition(poitToStart + moveN * n, 0 - kvadratSize * 12f);

                tempKarta.setSize(24 * kvadratSize, 34 * kvadratSize);

                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(n + 2);
                // Rotation runs from plus the hand size down by 2, mirroring the opponent's fan.
                tempKarta.addAction(rotateTo(rotateKart));
                rotateKart = rotateKart - 2;
            }
            // Re-enables touch on every card in hand, so any path that calls this layout also
            // gives the user back control.
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }

        }
    }


    /**
     * Shows a banner one screen-height square in the centre, with knopka_net in its left half and
     * knopka_da in its right half, both 6 units above the bottom; it also hides the end text.
     */
    public void showBannerFlink() {
        showTextKonecIgri = false;
        banner = new Banner();
        banner.setName("banner");
        banner.setSize(sceneHeight, sceneHeight);
        banner.setPosition(sceneWidth / 2 - sceneHeight
                / 2, 0);
        stageGame.addActor(banner);


        knopka_da = new Banner();
        knopka_da.knopka_da();
        knopka_da.setName("knopka_da");
        knopka_da.setSize(sceneHeight / 2.0f, 6 * kvadratSize);
        knopka_da.setPosition(sceneWidth / 2.0f, 6 * kvadratSize);
        stageGame.addActor(knopka_da);


        knopka_net = new Banner();
        knopka_net.knopka_net();
        knopka_net.setName("knopka_net");
        knopka_net.setSize(sceneHeight / 2.0f, 6 * kvadratSize);
        knopka_net.setPosition(sceneWidth / 2.0f - sceneHeight / 2.0f, 6 * kvadratSize);
        stageGame.addActor(knopka_net);

    }


    /**
     * One listener on the stage handles all buttons by actor name. stage.hit with touchable false
     * also finds actors whose touch is disabled, so a tap on a disabled card still returns that
     * card and simply matches no branch.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {

            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                actor = stageGame.hit(x, y, false);
                if (actor != null) {

                    nameOfactor = actor.getName();

                    // hasActions() ignores taps while the press animation is running. The Runnable
                    // creates knopkaUser before the deal, and razdaca only plays cards 1.6 s
                    // later, so the button exists before hodSopernikToTable uses it; the layout
                    // calls do nothing yet because both hands are still empty.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        showTextZadanie = false;
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }


                        okNacalo.addAction(
                                sequence(
                                        scaleTo(0.9f, 0.9f, 0.05f),
                                        scaleTo(1f, 1f, 0.05f),
                                        delay(0.2f),
                                        run(new Runnable() {
                                                public void run() {
                                                    razdaca();
                                                    poradokUser();
                                                    poradokSopernik();
                                                    sozdaemKnopkuUser();
                                                    doska.remove();
                                                    okNacalo.remove();
                                                }
                                            })));
                    }

                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(
                                sequence(
                                        scaleTo(0.9f, 0.9f, 0.05f),
                                        scaleTo(1f, 1f, 0.05f),
                                        delay(0.2f),
                                        run(new Runnable() {
                                            public void run() {
                                                // setScreen hides this screen, and hide() disposes
                                                // it, so the old stage, its actions and its sounds
                                                // are released.
                                                game.setScreen(new Podkidnoj(game));
                                            }
                                        })));
                    }
                    // Presses are ignored while a card is still flying, so the round state is
                    // never changed between a move and its Runnable.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) {

                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // The opponent takes the table; the user draws first, then the opponent,
                        // and the user leads next. Only a user win is checked here because the
                        // opponent just gained cards.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();
                            moveKartySkolody(1, arrayKartyUser,
                                    arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;

                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !konecIgri) {
                                konecIgri = true;
                                userWin = true;
                                win++;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                                Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                            }
                            Gdx.app.log("igra", "KONEC IGRI BIET USER WIN2");
                        }
                        // moveKartySkolody must run before the delayed hodSopernikToTable is
                        // queued, because it computes the static delayHodSopernik that this delay
                        // reads; that lets both hands refill before the opponent leads.
                        if (switchUserCondition == bitoUser) {
                            switchUserCondition = 0;
                            stageGame.addAction(sequence(delay(0.3f),
                                    run(new Runnable() {
                                        public void run() {
                                            bito();
                                        }
                                    })));
                            moveKartySkolody(1, arrayKartyUser,
                                    arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(sequence(delay(delayHodSopernik),
                                    run(new Runnable() {
                                        public void run() {
                                            if (!konecIgri) {
                                                hodSopernikToTable();
                                            } else {
                                                konecIgri();
                                            }
                                        }
                                    })));
                        }
                        // The user takes the table; the opponent draws first (komuFirst 2) and
                        // leads again after both refills, unless it has just emptied its hand with
                        // the deck gone.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik,
                                    arrayKartyUser);
                            chejHod = hodSopernik;

                            if (!konecIgri && (arrayKartyKoloda.size() == 0)
                                    && proverkaKonecIgri(arrayKartySopernik)) {
                                konecIgri = true;
                                sopernikWin = true;
                                lost++;
                                prefs.putInteger("lost", lost);
                                prefs.flush();
                                konecIgri();

                            }

                            stageGame.addAction(sequence(delay(delayHodSopernik),
                                    run(new Runnable() {
                                        public void run() {
                                            if (!konecIgri) {
                                                hodSopernikToTable();
                                            } else {
                                                konecIgri();
                                            }
                                        }
                                    })));

                        }
                    }
                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Podkidnoj(game));
                    }
                    if (nameOfactor.equals("palitra")) {
                        colorFon++;
                        switchFonColor();
                    }
                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));

                    }
                    // The menu toggles four buttons below sendvic; they exist on the stage only
                    // while sendvicOpen is true, so the restart, palitra, exit and sound branches
                    // are reachable only then.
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
                    // The icon face and the saved flag change together, so a reopened menu shows
                    // the face that matches soundOn.
                    if (nameOfactor.equals("sound")) {

                        if (!soundOn) {
                            sound.soundOn();
                            soundOn = true;
                            prefs.putBoolean("soundOn",
                                    true);
                            prefs.flush();
                        } else {
                            sound.soundOff();
                            soundOn = false;
                            prefs.putBoolean("soundOn",
                                    false);
                            prefs.flush();
                        }
                    }
                }
                // Returns true for every touch, including empty space, so the stage keeps sending
                // that pointer's later events to this listener.
                return true;
            }
        });
    }

    /**
     * Drag handling for one card. It is attached to all 36 cards as startGame builds them, but
     * acts only while chejHod is bietUser or hodUser. Entering a card lifts it 10 units. The last
     * card in the hand shifts right and any other shifts left, and the remaining cards move aside.
     */
    public void viborKartyUser(final Karta karta) {
        karta.addListener(new DragListener() {
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if (chejHod == bietUser || chejHod == hodUser) {

                    // The card tests the point in its own coordinates; only a card still in the
                    // user's list and not already lifted is raised, so repeated enter events do
                    // not stack the lift.
                    actor = karta.hit(x, y, false);

                    startDragKartaX = x;
                    startDragKartaY = y;

                    lastIndexArrayUser = arrayKartyUser.size() - 1;
                    int n;
                    for (n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor) && !tempKarta.vibral) {
                            idKartInUserArray = n;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral = true;
                            // Z index 1000 lifts the chosen card above the fan, whose cards sit at
                            // n + 2.
                            kartaVibral.setZIndex(1000);

                            if(n==lastIndexArrayUser){
                                kartaVibral.addAction(moveBy(3*kvadratSize,10*kvadratSize,0.1f));
                            }else{
                                kartaVibral.addAction(moveBy(-6*kvadratSize,10*kvadratSize,0.1f));
                            }
                        }
                    }

                     // The other cards make room: those left of the lifted card move by -(5 + n)
                     // units and those right of it by (10 - n) units, all 1 unit down. Example,
                     // card 2 of 6 lifted: -5, -6, then +7, +6, +5.
                     for (n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (!tempKarta.equals(kartaVibral)) {
                            if(n<idKartInUserArray){
                            tempKarta.addAction(moveBy(-kvadratSize*(5+n),-1*kvadratSize,0.1f));
                            }else{
                                tempKarta.addAction(moveBy(kvadratSize*(10-n),-1*kvadratSize,0.1f));
                            }
                    }
                }
                }


            }
            // Cards still at or below a sixth of the height lose their pending moves, and
            // poradokUser snaps the whole hand back; a card above that line keeps its actions so a
            // card already played keeps flying.
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {

                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                                Karta tempKarta = arrayKartyUser.get(n);
                            if (!(tempKarta.getY() > sceneHeight / 6.0f)) {
                                tempKarta.clearActions();
                            }
                            tempKarta.vibral = false;

                        }
                        poradokUser();

            }

            // A drop counts only above a sixth of the height, 180 px on a 1080 px screen; lower
            // drops just relayout the hand. kartaHodToTable is taken only from the user's current
            // hand.
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {


                    if (kartaVibral.getY() > sceneHeight / 6.0f) {
                        int n;
                        for (n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            tempKarta.vibral = false;
                        }
                        for (n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }

                        // Beating is always tried; leading needs the opponent to still have cards.
                        // Otherwise, or when the rules reject the card, poradokUser returns it to
                        // the fan.
                        if (chejHod == bietUser
                                || (chejHod == hodUser && arrayKartySopernik
                                .size() > 0)) {
                            if (chejHod == bietUser) {
                                bietUser();
                            }
                            if (chejHod == hodUser && !konecIgri) {
                                hodUserToTable();
                            }
                        } else {

                            poradokUser();
                        }
                    } else {
                        poradokUser();
                    }

                }
            }

            public void drag(InputEvent event, float x, float y, int pointer) {

                if (kartaVibral != null) {
                    if (kartaVibral.vibral == true) {

                        // x and y arrive in the card's own coordinates, so each call moves the
                        // card by the pointer's offset from the touch start, corrected by the same
                        // -6 and +10 units used for the lift.
                        kartaVibral.moveBy(
                                x - startDragKartaX-6*kvadratSize,
                                y - startDragKartaY+10*kvadratSize);

                    }
                }
            }



        });
    }

    /**
     * Draws from the deck's end until the opponent holds 6 or the deck is empty, then relays the
     * fan. Once the deck is empty the deck back is replaced by the kozir suit icon, and an empty
     * opponent hand ends the game as a loss.
     */
    public void beretKartySkolodySopernik() {
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(10f * kvadratSize, 14f * kvadratSize);


                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
            }
        }
        poradokSopernik();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
        if (!konecIgri && proverkaKonecIgri(arrayKartySopernik)) {
            konecIgri = true;
            sopernikWin = true;
            lost++;
            prefs.putInteger("lost", lost);
            prefs.flush();
            konecIgri();

        }

        }


    /**
     * Plays a six-pass dealing animation, then after 1.6 s fills the user's hand and then the
     * opponent's, shows the bottom deck card turned beside the deck, and picks who leads.
     */
    public void razdaca() {
        minRangKozir = 100; // нам надо перебиться картой с рангом меньше чем
        // 100 так как рангов максимум 9
        float delayRazdaca = 1.6f;
        mast = new Mast();
        mast.setName("mast");
        mast.setPosition(kvadratSize, sceneHeight / 2.0f + 4 * kvadratSize);
        mast.setSize(8 * kvadratSize, 8 * kvadratSize);
        mast.mast(kozir);


        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - 9 * kvadratSize, sceneHeight / 2.0f
                + 4 * kvadratSize);
        rubaska.setSize(12f * kvadratSize, 17f * kvadratSize);
        rubaska.rubaska1(rubaskaId);

        stageGame.addActor(rubaska);
        rubaska.addAction(rotateTo(5f));

        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - 14 * kvadratSize, sceneHeight / 2.0f);
        rubaskaToMoveFirst.setSize(12f * kvadratSize, 17f * kvadratSize);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);

        // The return moveTo calls have no duration, so the back jumps to its start after each 0.1
        // s flight; the empty Runnable does nothing.
        rubaskaToMoveFirst.addAction(repeat(6, sequence(moveTo(sceneWidth / 2.0f, 0
                - 14 * kvadratSize, 0.1f), moveTo(0 - 14 * kvadratSize,
                sceneHeight / 2.0f), moveTo(sceneWidth / 2.0f, sceneHeight,
                0.1f), moveTo(0 - 14 * kvadratSize, sceneHeight / 2.0f),
                run(new Runnable() {
                    public void run() {
                    }
                }))));

        stageGame.addAction(sequence(delay(delayRazdaca), run(new Runnable() {
            public void run() {
                beretKartySkolodyUser();
                beretKartySkolodySopernik();
                // Index 0 is the bottom card that set the kozir suit; it stays in arrayKartyKoloda
                // and is drawn last.
                spriteKarta = arrayKartyKoloda.get(0);

                spriteKarta.setPosition(0 - 7 * kvadratSize, sceneHeight / 2.0f
                        + 17 * kvadratSize);
                spriteKarta.setSize(12 * kvadratSize, 17f * kvadratSize);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(rotateTo(-70f));


                // Keeps the deck back above the shown bottom card.
                rubaska.setZIndex(999);

                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKozir = arrayKartyUser.get(n);
                    if (tempKozir.kozir) {
                        if (tempKozir.rang < minRangKozir) {
                            minRangKozir = tempKozir.rang;
                        }
                    }

                }
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKozir = arrayKartySopernik.get(n);
                    if (tempKozir.kozir) {
                        if (tempKozir.rang < minRangKozir) {
                            minRangKozir = tempKozir.rang;
                        }
                    }

                }
                // The holder of the lowest kozir rang leads. If no kozir was dealt, minRangKozir
                // stays 100, no user card matches, and the opponent leads.
                boolean vibralChejHod = false;
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKozir = arrayKartyUser.get(n);
                    if (tempKozir.kozir) {
                        if (tempKozir.rang == minRangKozir) {
                            chejHod = hodUser;
                            podskazkaText = "Ваш ход";
                            vibralChejHod = true;
                            break;
                        }
                    }

                }

                if (!vibralChejHod) {
                    chejHod = hodSopernik;
                    hodSopernikToTable();
                }
            }
        })));
    }

    /**
     * Static, so they are shared across instances; moveKartySkolody writes them and the callers
     * read delayHodSopernik straight after to time the opponent's next lead.
     */
    static float delaySecond, delayHodSopernik;

    /**
     * Refills both hands to 6 from the deck, first hand first, animating one back per card and
     * calling the matching draw method when each run ends. komuFirst 1 sends the first run to the
     * bottom (user), any other value to the top.
     */
    public void moveKartySkolody(final int komuFirst,
                                 ArrayList tempArrayFirst, ArrayList tempArraySecond) {
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;
        // Example: first hand 2, second 4, deck 5. First = min(4, 5) = 4; second = 2 but only 5 -
        // 4 = 1 is left, so 1. delaySecond = 4 * 0.2 + 1.3 = 2.1 and delayHodSopernik = 2.1 + 0.2
        // + 0.5 = 2.8.
        skolkoKartMoveFirst = 6 - tempArrayFirst.size();

        if (tempArrayFirst.size() >= 6) {
            skolkoKartMoveFirst = 0;
        }
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst) {
            skolkoKartMoveFirst = arrayKartyKoloda.size();
        }

        skolkoKartMoveSecond = 6 - tempArraySecond.size();
        if (tempArraySecond.size() >= 6) {
            skolkoKartMoveSecond = 0;
        }

        if ((arrayKartyKoloda.size() - skolkoKartMoveFirst) < skolkoKartMoveSecond) {
            skolkoKartMoveSecond = arrayKartyKoloda.size()
                    - skolkoKartMoveFirst;
        }

        // The first run starts after 1 s and takes 0.2 s per card, so delaySecond starts the
        // second run 0.3 s after the first ends.
        delaySecond = skolkoKartMoveFirst * 0.2f + 1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f + 0.5f;

        if (komuFirst == 1) {
            moveYFirst = 0 - 14 * kvadratSize;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - 14 * kvadratSize;
        }
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(
                    delay(1f),
                    repeat(skolkoKartMoveFirst, sequence(
                            moveTo(sceneWidth / 2.0f, moveYFirst, 0.2f), moveTo(
                            0 - 14 * kvadratSize, sceneHeight / 2.0f))),
                    run(new Runnable() {
                        public void run() {
                            if (komuFirst == 1) {
                                beretKartySkolodyUser();
                            } else {
                                beretKartySkolodySopernik();
                            }
                        }
                    })));
        }

        // Also runs for an empty second hand with nothing to draw, so that player's draw method
        // still runs its end-of-game check.
        if ((skolkoKartMoveSecond > 0 || tempArraySecond.isEmpty()) && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(
                    delay(delaySecond),
                    repeat(skolkoKartMoveSecond, sequence(moveTo(
                            sceneWidth / 2.0f, moveYSecond, 0.2f), moveTo(
                            0 - 14 * kvadratSize, sceneHeight / 2.0f))),

                    run(new Runnable() {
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
     * Same as the opponent's draw, but cards get the large hand size and stay touchable; an empty
     * user hand with an empty deck is a win.
     */
    public void beretKartySkolodyUser() {

        for (int n = arrayKartyUser.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);

                arrayKartyUser.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(24f * kvadratSize, 34f * kvadratSize);


                stageGame.addActor(spriteKarta);

                spriteKarta.setTouchable(Touchable.enabled);
            }
        }
        poradokUser();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
        if (!konecIgri && proverkaKonecIgri(arrayKartyUser)) {
            konecIgri = true;
            userWin = true;
            win++;
            prefs.putInteger("win", win);
            prefs.flush();
            konecIgri();

        }

    }

    /**
     * Empties the table from its end, so each get(n - 1) stays valid after the previous remove.
     * The cards stay stage actors, slid to x = -10 units after 0.3 s, and the round counters
     * restart.
     */
    public void bito() {
        knopkaUser.remove();
        Karta tempKartaStol;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            tempKartaStol = arrayKartyStol.get(n - 1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(sequence(delay(0.3f), moveTo(0 - 10
                    * kvadratSize, 4 * kvadratSize, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }

        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }

    /**
     * True when any user card shares a rang with any table card; an empty table gives false. The
     * break only leaves the inner loop, which cannot change a true result.
     */
    public boolean estPodkinutUser() {
        boolean estUUsera = false;
        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaUser : arrayKartyUser) {

                if (tempKartaStol.rang == tempKartaUser.rang) {
                    estUUsera = true;
                    break;
                }
            }
        }
        if (!estUUsera) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Moves all table cards into the opponent's hand, flying to the top centre in 0.8 s, and
     * relays the fan after 0.9 s. Round counters are reset by the callers.
     */
    public void vzalSopernik() {
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        Karta tempKartaStol;
        for (int n = arrayKartyStol.size(); n > 0; n--) {

            tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(sequence(delay(0.4f),
                    moveTo(sceneWidth / 2.0f, sceneHeight, 0.4f)));

            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(
                delay(0.9f), run(new Runnable() {
                    public void run() {
                        poradokSopernik();
                    }

                })));
    }

    /**
     * Moves all table cards into the user's hand and relays after 0.3 s, when the flight ends;
     * unlike vzalSopernik it resets the round counters itself.
     */
    public void vzalUser() {
        knopkaUser.remove();
        switchUserCondition = 0;
        Karta tempKartaStol;
        for (int n = arrayKartyStol.size(); n > 0; n--) {

            tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(parallel(moveTo(sceneWidth / 2.0f, 0, 0.3f),scaleTo(1f,1f,0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }

        stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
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
     * Same rang test as estPodkinutUser, for the opponent's hand; hodSopernikToTable uses it to
     * decide whether to add a card.
     */
    public boolean proverkaEstHodSopernik() {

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

    public boolean proverkaEstHodUser() {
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
     * The throw-in rule for the user: kartaHodToTable must share a rang with a table card.
     * kartaHodToTable must already be set by dragStop.
     */
    public boolean proverkaKakojKartojHoditUser() {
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
     * Picks the opponent's lead: the lowest-rang card that is not kozir, taking the first in hand
     * order on ties, or the lowest kozir when the hand holds only kozir. Example: hand ranks 3
     * kozir, 5, 2 kozir, 5 gives the first 5.
     */
    public void vibiraemPervujuKartuSopernik() {
        int tempRang = 100;
        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }

        if (tolkoKoziry) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang) {
                    tempRang = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    return;
                }
            }

        } else {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang && !tempKarta.kozir) {
                    tempRang = tempKarta.rang;
                }
            }

            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && !tempKarta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }
        }
    }

    /**
     * Picks a card to add by rang match. The break only leaves the inner loop, so the last table
     * card with a match decides. Example: table ranks [4, 7], hand [7a, 4b] gives 4b, then 7a, so
     * 7a.
     */
    public void vibiraemVtorujuKartuSopernik() {
        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }

        if (tolkoKoziry) {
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
     * The opponent answers kartaHodToTable. It first looks for a higher card of the same suit,
     * taking the first in hand order, not the lowest. Failing that it plays a higher trump if the
     * led card is a trump, and otherwise its lowest trump. Once switchUserCondition is
     * vzalSopernik the opponent has chosen to take, and further cards are added to what it takes.
     */
    public void bietSopernik() {
        boolean necemBitSopernik = true;
        // While the opponent is already taking, no beat is tried and necemBitSopernik stays true,
        // so control goes to the take branch and the new card joins what it takes.
        if (switchUserCondition != vzalSopernik) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTable.mast
                        && tempKarta.rang > kartaHodToTable.rang) {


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
                    if (tempKarta.kozir && tempKarta.rang < tempRangKozir) {
                        tempRangKozir = tempKarta.rang;
                    }
                }

                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKarta = arrayKartySopernik.get(n);
                    if (tempKarta.kozir && tempKarta.mast == kartaHodToTable.mast
                            && tempKarta.rang > kartaHodToTable.rang) {


                        arrayKartySopernik.remove(tempKarta);
                        arrayKartyStol.add(tempKarta);
                        moveToTableBietSopernik(tempKarta);
                        switchPointTableSopernik++;

                        necemBitSopernik = false;
                        break;
                    } else if (tempKarta.kozir
                            && tempKarta.mast != kartaHodToTable.mast
                            && tempKarta.rang == tempRangKozir) {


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
            // After a beat, if the user can add a card the button becomes Bito and the user may
            // lead more; otherwise the table is cleared after 0.3 s, both hands refill user first,
            // and the opponent leads after delayHodSopernik.
            if (!necemBitSopernik && switchUserCondition != vzalSopernik) {
                if (estPodkinutUser()) {
                    if (!konecIgri) {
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
                    stageGame.addAction(sequence(delay(0.3f),
                            run(new Runnable() {
                                public void run() {
                                    bito();
                                }
                            })));
                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }

                    chejHod = hodSopernik;

                    stageGame.addAction(sequence(delay(delayHodSopernik),
                            run(new Runnable() {
                                public void run() {
                                    if (!konecIgri) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }
                                }
                            })));
                }
            } else {
                // When the opponent cannot beat, a user who can still add gets the Pas face, so
                // pressing it makes the opponent take. Otherwise the opponent takes at once;
                // vzalSopernik() sets switchUserCondition back to 0 after it was set to bitoUser,
                // and the user leads next.
                switchUserCondition = vzalSopernik;

                if (estPodkinutUser()) {
                    chejHod = hodUser;
                    podskazkaText = "Беру";


                    knopkaUser.knopkaPas();
                    stageGame.addActor(knopkaUser);
                    for (Karta kartaFor : arrayKartyUser) {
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
                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                    if (konecIgri) {
                        konecIgri();
                    }
                }
            }
    }

    /**
     * The first block leads and sets chejHod to bietUser, so the second block cannot run in the
     * same call. The second block runs after the user beats, since bietUser sets chejHod to
     * hodSopernik.
     */
    public void hodSopernikToTable() {

        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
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

            // The Beru face with switchUserCondition vzalUser lets the user take instead of
            // beating.
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);
            chejHod = bietUser;

        }
        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {

            // The opponent adds a card only if one matches a table rang, fewer than 6 were led,
            // and the user still holds cards. Otherwise the table is cleared and the user leads
            // after the opponent refills first.
            if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {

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
     * Rules for the user's beat: against a kozir only a higher kozir of the same mast works;
     * otherwise a higher card of the same mast or any kozir. Example, led rang 5 non-kozir: a rang
     * 3 kozir is accepted, a rang 7 of another mast is rejected and returns to the hand.
     */
    public void bietUser() {
        if (kartaHodToTableSopernik.kozir) {
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast
                    && kartaHodToTable.rang > kartaHodToTableSopernik.rang) {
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
        } else if ((kartaHodToTable.mast == kartaHodToTableSopernik.mast
                && kartaHodToTable.rang > kartaHodToTableSopernik.rang)
                || kartaHodToTable.kozir) {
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

    /**
     * The first card of a round may be anything; further cards need a rang already on the table,
     * up to 6. After the card lands, moveToTableHodUser's Runnable lets the opponent answer.
     */
    public void hodUserToTable() {
        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {

            podskazkaText=" ";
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
            if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < 6) {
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
     * Sends the opponent's card to the table slot in layout units from pointZero. A slot outside
     * 1..6 matches no case and reuses the previous position. stop() before play restarts the card
     * sound instead of layering it.
     */
    public void moveToTableHodSopernik(final Karta tempKarta) {
        isMooving = true;


        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + 19 * kvadratSize;
                positionY = 42 * kvadratSize;
                break;
            case 2:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 42 * kvadratSize;
                break;
            case 3:
                positionX = pointZero + 18 * kvadratSize;
                positionY = 24 * kvadratSize;
                break;
            case 4:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 24 * kvadratSize;
                break;
            case 5:
                positionX = pointZero + 2 * kvadratSize;
                positionY = 32 * kvadratSize;
                break;
            case 6:
                positionX = pointZero + 53 * kvadratSize;
                positionY = 29 * kvadratSize;
                break;
        }
        // Z index grows with the table size, so later cards cover earlier ones.
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY,
                0.3f),scaleTo(1.2f,1.2f,0.3f)), run(new Runnable() {
            public void run() {
                // An empty opponent hand here only sets the end flags; the end screen comes from
                // the next caller that checks konecIgri.
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost", lost);
                        prefs.flush();
                    }
                    poradokSopernik();
                    isMooving = false;
                } else {
                    konecIgri();
                }
            }
        })));
    }

    public void moveToTableHodUser(Karta tempKarta) {
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        isMooving = true;
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + 16 * kvadratSize;
                positionY = 41 * kvadratSize;
                break;
            case 2:
                positionX = pointZero + 34 * kvadratSize;
                positionY = 41 * kvadratSize;
                break;
            case 3:
                positionX = pointZero + 16 * kvadratSize;
                positionY = 22 * kvadratSize;
                break;
            case 4:
                positionX = pointZero + 34 * kvadratSize;
                positionY = 22 * kvadratSize;
                break;
            case 5:
                positionX = pointZero;
                positionY = 32 * kvadratSize;
                break;
            case 6:
                positionX = pointZero + 52 * kvadratSize;
                positionY = 29 * kvadratSize;
                break;
        }

        // The card was removed from the hand before this call, so a size of 1 here means one card
        // is left after this play; that is when beforeLastKart is recorded.
        tempKarta.setOrigin(-1);

        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.setTouchable(Touchable.disabled);

        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;

        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        // The large hand card is scaled to 0.5, so a 24 by 34 unit card shows as 12 by 17 on the
        // table.
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY,0.3f), scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartyUser)) {
                        Gdx.app.log("igra beforeLastKartRang Hod", String.valueOf(beforeLastKartRang));
                        Gdx.app.log("igra beforeLastKartMast Hod", String.valueOf(beforeLastKartMast));
                        Gdx.app.log("igra lastKartRang Hod", String.valueOf(lastKartRang));
                        Gdx.app.log("igra lastKartMast Hod", String.valueOf(lastKartMast));
                        konecIgri = true;
                        userWin = true;
                        win++;
                        prefs.putInteger("win", win);
                        prefs.flush();
                    }
                    isMooving = false;
                    poradokUser();

                    // The opponent answers only once the card has landed, so bietSopernik always
                    // sees kartaHodToTable already on the table.
                    bietSopernik();
                } else {
                    konecIgri();
                }
            }
        })));
    }

    /**
     * Moves the user's beating card onto the table, turned by -15 degrees, and lets the opponent
     * add a card or end the round after the move.
     */
    public void moveToTableBietUser(Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }

        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + 18 * kvadratSize;
                positionY = 41 * kvadratSize;
                break;
            case 2:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 41 * kvadratSize;
                break;
            case 3:
                positionX = pointZero + 18 * kvadratSize;
                positionY = 26 * kvadratSize;
                break;
            case 4:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 26 * kvadratSize;
                break;
            case 5:
                positionX = pointZero + 2 * kvadratSize;
                positionY = 32 * kvadratSize;
                break;
            case 6:
                positionX = pointZero + 54 * kvadratSize;
                positionY = 29 * kvadratSize;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(999);
        tempKarta.setTouchable(Touchable.disabled);

        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;

        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }

        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY,0.3f), scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartyUser)) {


                        konecIgri = true;
                        userWin = true;
                        win++;
                        prefs.putInteger("win", win);
                        prefs.flush();
                    }
                } else {
                    konecIgri();
                }
                // The slot advances only when the move ends, while the wrap check at the end of
                // this method runs at call time.
                switchPointTableUser++;
                isMooving = false;
                poradokUser();

                if (!konecIgri) {
                    hodSopernikToTable();
                } else {
                    konecIgri();
                }
            }
        })));
        if (switchPointTableUser >= 6) {
            switchPointTableUser = 1;
        }
    }

    /**
     * Mirror of moveToTableBietUser for the opponent's beat, using the larger 1.2 table scale and
     * its own slot coordinates.
     */
    public void moveToTableBietSopernik(Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }

        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + 19 * kvadratSize;
                positionY = 42 * kvadratSize;
                break;
            case 2:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 42 * kvadratSize;
                break;
            case 3:
                positionX = pointZero + 18 * kvadratSize;
                positionY = 26 * kvadratSize;
                break;
            case 4:
                positionX = pointZero + 36 * kvadratSize;
                positionY = 26 * kvadratSize;
                break;
            case 5:
                positionX = pointZero + 2 * kvadratSize;
                positionY = 32 * kvadratSize;
                break;
            case 6:
                positionX = pointZero + 53 * kvadratSize;
                positionY = 29 * kvadratSize;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY,
                0.3f), scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {


                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost", lost);
                        prefs.flush();
                    }
                    poradokSopernik();
                    isMooving = false;
                } else {
                    konecIgri();
                }

            }
        })));
    }

    /**
     * Places the four menu buttons 10 units apart below sendvic on the right edge; the sound face
     * follows soundOn.
     */
    public void sozdaemSendvic() {
        palitra = new SendvicMenu();
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(8 * kvadratSize, 8 * kvadratSize);
        palitra.setPosition(sceneWidth - 8 * kvadratSize, sceneHeight
                - 18 * kvadratSize);
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn) {
            sound.soundOn();
        } else {
            sound.soundOff();
        }
        sound.setName("sound");
        sound.setSize(8 * kvadratSize, 8 * kvadratSize);
        sound.setPosition(sceneWidth - 8 * kvadratSize, sceneHeight
                - 28 * kvadratSize);
        stageGame.addActor(sound);

        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(8 * kvadratSize, 8 * kvadratSize);
        restart.setPosition(sceneWidth - 8 * kvadratSize, sceneHeight
                - 38 * kvadratSize);
        stageGame.addActor(restart);

        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(8 * kvadratSize, 8 * kvadratSize);
        exit.setPosition(sceneWidth - 8 * kvadratSize, sceneHeight
                - 48 * kvadratSize);
        stageGame.addActor(exit);
    }

    /**
     * Only the viewport is updated; kvadratSize, pointZero and every actor position stay as
     * computed in startGame.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() advances every action, including the delayed Runnables that carry the game on, so
        // turn logic runs here on the render thread before drawing.
        stageGame.act();
        stageGame.draw();

        game.batch.begin();


        // The deck count shows while more than one card is left; at one card only the shown bottom
        // card remains.
        if (!showTextZadanie && !showTextKonecIgri && arrayKartyKoloda.size() > 1) {
            game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
        }
        if (!showTextZadanie && !showTextKonecIgri && arrayKartyKoloda.size() > 1) {
            game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
        }

        if (!sendvicOpen && !showTextZadanie) {
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - kvadratSize * 2, sceneHeight / 2f, 1, Align.right, false);
        }


        // Task and level text stays until okNacalo is pressed; the end text replaces it in
        // konecIgri().
        if (showTextZadanie) {
            game.statistikaFont.draw(game.batch, "Уровень " + level, sceneWidth / 2.0f, sceneHeight / 2f + kvadratSize * 8, 1, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth / 2.0f, sceneHeight / 2f, 1, Align.center, false);
        }
        if (showTextKonecIgri) {
            if (userWin) {
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth / 2.0f, 20 * kvadratSize, 1, Align.center, false);
            } else {
                game.statistikaFont.draw(game.batch, "Поражение...", sceneWidth / 2.0f, sceneHeight / 2f + kvadratSize * 8, 1, Align.center, false);
                game.statistikaFont.draw(game.batch, "Попробуйте еще раз...", sceneWidth / 2.0f, sceneHeight / 2f, 1, Align.center, false);
            }

        }

        game.batch.end();

    }

    /**
     * Leaving this screen disposes it, so an instance cannot be shown again; restart and okKonec
     * build a new one.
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
     * Adds the restart button first. With showBannerTimes set to 100, no case of the switch
     * matches, the counter is not stored again, and the final check calls showNormalAd.
     */
    public void showAd() {
        stageGame.addActor(okKonec);
        showBannerTimes = 100;

        switch (showBannerTimes) {
            case 0:
                showBannerFlink();
                banner.banner_help();
                break;
            case 1:
                showNormalAd();
                break;
            case 2:
                showBannerFlink();
                banner.banner_flink();
                break;
            case 3:
                showNormalAd();
                break;
            case 4:
                showBannerFlink();
                banner.banner_help();
                break;
            case 5:
                showNormalAd();
                break;
            case 6:
                showBannerFlink();
                banner.banner_flink();
                break;
            case 7:
                showNormalAd();
                break;
            case 8:
                showBannerFlink();
                banner.banner_help();
                break;
            case 9:
                showNormalAd();
                break;
            case 10:
                showBannerFlink();
                banner.banner_flink();
                break;
        }
        if(showBannerTimes<15){
            showBannerTimes++;
            prefs.putInteger("showBannerTimes", showBannerTimes);
            prefs.flush();
        }

        if (showBannerTimes > 10) {
            showNormalAd();
        }
    }

    /**
     * Delegates to game.showInterstitialAd.
     */
    public void showNormalAd() {
        game.showInterstitialAd();
    }

}
