/*
 * Runs one match of a two-hand card game between the user and a computer opponent as a libGDX
 * Screen, with a per-level goal and win and loss counts kept in Preferences. The constructor
 * builds a 36-card deck and a start board; tapping its ok button deals six cards to each side and
 * picks who attacks first by the lowest trump. Play then advances through the chejHod and
 * switchUserCondition fields: drag listeners drop the user's cards, one stage listener handles
 * buttons by actor name, and the end callback of each card flight starts the next step. When the
 * deck and one hand are empty, konecIgri shows the result and, on a user win, tests the level
 * goal.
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

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Holds all game state in mutable fields shared by the listeners and action callbacks below;
 * restart and okKonec replace the whole screen with a new instance instead of resetting this one.
 */
public class Albanskij implements Screen {

    /**
     * Supplies the sprite batch, fonts, screen switching and the interstitial ad call used by
     * render, touchScreen and showAd.
     */
    final MyGame game;
    KnopkiMainMenu doska;
    /**
     * Every actor of this screen lives on this stage; the order of addActor and setZIndex calls
     * decides what covers what.
     */
    private Stage stageGame;
    /**
     * The four buttons other than sendvic exist only while sendvicOpen is true: sozdaemSendvic
     * creates them and the next sendvic tap removes them.
     */
    SendvicMenu sendvic, palitra, sound, restart, exit;
    Matreska matreska_verch, matreska_niz, matreska_verch_next, matreska_niz_next;
    /**
     * chejHod holds hodUser (1), hodSopernik (2), bietUser (3) or bietSopernik (4), while
     * switchUserCondition holds vzalSopernik (1), bitoUser (2), vzalUser (3) or 0; the equal
     * numbers in the two sets never mix because each field is compared only with its own set.
     * skolkoKartPosel* count the attack cards played this round, and switchPointTable* pick the
     * table slot from 1 to 6.
     */
    int rotateKart, level, zIndex, skolkoKartPoselUser, minRangKozir, raskladkaCoof,
            switchPointTableUser, switchPointTableSopernik, kozir, chejHod, hodUser, hodSopernik, bietUser, bietSopernik,
            vzalUser = 3, vzalSopernik = 1, bitoUser = 2, switchUserCondition, lost, win, rubaskaId, switchLevel, switchMatresku, lastKartRang, lastKartMast,
            beforeLastKartRang, beforeLastKartMast, skolkoKartMoveFirst, skolkoKartMoveSecond, skolkoKartPoselSopernik;
    /**
     * kartaVibral is the user card lifted under the pointer, kartaHodToTable the user card last
     * dropped on the table, and kartaHodToTableSopernik the opponent's last played card, which
     * bietUser must beat.
     */
    Karta spriteKarta, kartaVibral, kartaHodToTable, kartaHodToTableSopernik;
    /**
     * Sizes are in units of kvadratSize, one sixty-fourth of the screen height; pointZero is the
     * left edge of a square of side sceneHeight centred on screen and serves as the origin for
     * table slots.
     */
    float coofDlaDelenia, poitToStart, moveN, kvadratSize, positionX, positionY, sceneWidth, sceneHeight, pointZero
            , moveYFirst, moveYSecond;
    /**
     * Static, so every instance shares them; moveKartySkolody recomputes both before callers read
     * delayHodSopernik to time the opponent's next attack.
     */
    static float delayHodSopernik, delaySecond;
    /**
     * Draws take the last element; index 0 holds the card whose suit is trump, so that card is
     * drawn last.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    /**
     * Cards on the table in play order; bito, vzalUser and vzalSopernik empty it.
     */
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();
    Mast mast;
    Rubaska rubaska, rubaskaToMoveFirst;
    KnopkaUser knopkaUser, okNacalo, okKonec;
    Fon fon;
    String nameOfactor, podskazkaText, zadanieText, konecIgriText, pobedaText;
    /**
     * Stores sortMast, raskladkaCoof, soundOn, win, lost, colorFon, rubaskaId and the level keys;
     * each write below is followed by flush so it persists at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    /**
     * konecIgri marks the match as decided, while uzeKonec lets the end screen run only once;
     * isMooving blocks knopkaUser taps while a card flies to the table.
     */
    boolean soundOn, sortMast, isMooving, konecIgri, estRangNaStole, vibralKartuUser
            , sendvicOpen, showTextZadanie, userWin, sopernikWin, isEnter, uzeKonec,
            showTextKonecIgri, chageMatresku, alreadyVibral, alreadyDragging;
    /**
     * idKartInUserArray is the list index of the lifted card, which enter uses to push its
     * neighbours left or right.
     */
    int colorFon, idKartInUserArray, lastIndexArrayUser;
    Actor actor;
    float startDragKartaX, startDragKartaY, touchDownKartY;
    Sound soundKart, soundDlaKnopok, soundKonec;

    /**
     * Input goes to the stage so that touchScreen's listener and each card's drag listener receive
     * events; createPeremen then builds the whole game.
     */
    public Albanskij(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);

        createPeremen();
    }

    /**
     * Puts each per-match field into its starting state and only then starts the game, because
     * startGame and the listeners read these values.
     */
    public void createPeremen() {
        switchPointTableUser = 1;
        switchPointTableSopernik = 1;
        positionX = 0;
        positionY = 0;
        isMooving = false;
        kozir = 0;
        zIndex = 0;
        coofDlaDelenia = 0.0f;
        poitToStart = 0.0f;
        moveN = 0.0f;
        chejHod = 0;
        // Values of the turn states; chejHod is compared against these four fields.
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
        // Shown after a user win unless saveLevel replaces it because the level goal was met.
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
     * Reads settings, loads sounds, fixes the screen metrics, builds and marks the deck, then puts
     * up the menu button and the start board; nothing is dealt until okNacalo is tapped.
     */
    public void startGame() {

        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);

        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelAlbanskij", 1);
        switchLevel = prefs.getInteger("switchLevelAlbanskij", 1);
        // Without a saved value the picture index starts equal to the level index, e.g.
        // switchLevel 4 gives switchMatresku 4.
        switchMatresku = prefs.getInteger("switchMatreskuAlbanskij", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);

        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Example: a 1080-pixel-high screen gives kvadratSize 16.875, so the 64-unit board fills
        // the height exactly.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        // Example: on 1920 by 1080, pointZero is 960 - 540 = 420, the left edge of the centred
        // 1080-pixel square.
        pointZero = sceneWidth / 2 - sceneHeight / 2;

        // Must follow the read of switchLevel, because the task text is chosen from it.
        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        switchFonColor();
        stageGame.addActor(fon);

        // i / 9 + 1 gives the suit 1 to 4 and i % 9 + 1 the rank 1 to 9, e.g. i = 22 gives suit 3,
        // rank 5; arrayId keeps i so createSpriteKarta can be called again later with the same
        // index.
        for (int i = 0; i < 36; i++) {

            spriteKarta = new Karta(i / 9 + 1, i % 9 + 1);
            spriteKarta.setName("karta" + i);
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(i);
            // Every card gets the drag listener, but it acts only while chejHod is hodUser or
            // bietUser, and opponent cards are set untouchable when drawn.
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);

            spriteKarta.mast = i / 9 + 1;
            spriteKarta.rang = i % 9 + 1;
            spriteKarta.arrayId = i;


        }

        // Shuffled first and then sorted by Karta's own ordering; Collections.sort is stable, so
        // cards that ordering treats as equal keep their shuffled order.
        Collections.shuffle(arrayKartyKoloda);
        Collections.sort(arrayKartyKoloda);
        chejHod = 0;

        // Trump is the suit of the card at index 0, the card razdaca later lays beside the deck;
        // all nine cards of that suit get kozir set.
        Karta tempKozir = arrayKartyKoloda.get(0);
        for (int i = 0; i < arrayKartyKoloda.size(); i++) {
            Karta tempKarta = arrayKartyKoloda.get(i);
            kozir = tempKozir.mast;

            if (tempKarta.mast == kozir)
                tempKarta.kozir = true;
        }

        // Menu toggle in the top-right corner, 8 by 8 units; touchScreen matches on its name
        // "sendvic".
        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize * 8, kvadratSize * 8);
        sendvic.setPosition((sceneWidth - kvadratSize * 8), (sceneHeight - kvadratSize * 8));
        stageGame.addActor(sendvic);

        // touchScreen adds the single stage listener; sozdaemDosku then lays the start board and
        // okNacalo over everything added so far.
        touchScreen();
        sozdaemDosku();

    }

    /**
     * Maps colorFon to a fixed background colour; values over 17 wrap to 1, e.g. palitra turning
     * 17 into 18 gives 1 and light grey. A value below 1 matches no case, so the colour stays as
     * it was but is still saved.
     */
    public void switchFonColor() {
        if (colorFon > 17) colorFon = 1;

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
     * Runs on a user win to test the current level's goal against the user's last played cards;
     * only a met goal reaches saveLevel. Ranks run 1 to 9 and suits 1 to 4 as built in startGame,
     * and each case comment names the card its numbers stand for. Cases 21 to 29 also need
     * beforeLastKartRang, written by the play that left exactly one card in hand with the deck
     * empty; a switchLevel outside 1 to 29 saves nothing.
     */
    public void proverkaSwitchLevelUserWin() {

        switch (switchLevel) {

            case 1: // "Выйграйте соперника"
                saveLevel();
                break;

            case 2: // "Выйграйте картой Туз"
                if (lastKartRang == 9) saveLevel();
                break;

            case 3: // "Выйграйте картой 6"
                if (lastKartRang == 1) saveLevel();
                break;

            case 4: // "Выйграйте картой Дама пики"
                if (lastKartRang == 7 && lastKartMast == 4) saveLevel();
                break;

            case 5: // "Выйграйте картой Туз пики"
                if (lastKartRang == 9 && lastKartMast == 4) saveLevel();
                break;

            case 6: // "Выйграйте картой 9 червей"
                if (lastKartRang == 4 && lastKartMast == 2) saveLevel();
                break;

            case 7: // "Выйграйте картой 6 бубен"
                if (lastKartRang == 1 && lastKartMast == 1) saveLevel();
                break;

            case 8: // "Выйграйте картой Дама бубен"
                if (lastKartRang == 7 && lastKartMast == 1) saveLevel();
                break;

            case 9: // "Выйграйте картой Король крести"
                if (lastKartRang == 8 && lastKartMast == 3) saveLevel();
                break;

            case 10: // "Выйграйте картой Туз крести"
                if (lastKartRang == 9 && lastKartMast == 3) saveLevel();
                break;

            case 11: // "Выйграйте соперника 6 червей"
                if (lastKartRang == 1 && lastKartMast == 2) saveLevel();
                break;

            case 12: // "Выйграйте картой Валет червей"
                if (lastKartRang == 6 && lastKartMast == 2) saveLevel();
                break;

            case 13: // "Выйграйте картой 7 пики"
                if (lastKartRang == 2 && lastKartMast == 4) saveLevel();
                break;

            case 14: // "Выйграйте картой 8 бубен"
                if (lastKartRang == 3 && lastKartMast == 1) saveLevel();
                break;

            case 15: // "Выйграйте картой 9 крести"
                if (lastKartRang == 4 && lastKartMast == 3) saveLevel();
                break;

            case 16: // "Выйграйте картой 10 червей"
                if (lastKartRang == 5 && lastKartMast == 2) saveLevel();
                break;

            case 17: // "Выйграйте картой Туз крести"
                if (lastKartRang == 9 && lastKartMast == 3) saveLevel();
                break;

            case 18: // "Выйграйте картой Король бубен"
                if (lastKartRang == 8 && lastKartMast == 1) saveLevel();
                break;

            case 19: // "Выйграйте картой Валет крести"
                if (lastKartRang == 6 && lastKartMast == 3) saveLevel();
                break;

            case 20: // "Выйграйте картой Туз червей"
                if (lastKartRang == 9 && lastKartMast == 2) saveLevel();
                break;

            case 21: // "Выйграйте двумя шестерками"
                if (beforeLastKartRang == 1 && lastKartRang == 1) saveLevel();
                break;

            case 22: // "Выйграйте двумя семерками"
                if (beforeLastKartRang == 2 && lastKartRang == 2) saveLevel();
                break;

            case 23: // "Выйграйте двумя восьмерками"
                if (beforeLastKartRang == 3 && lastKartRang == 3) saveLevel();
                break;

            case 24: // "Выйграйте двумя девятками"
                if (beforeLastKartRang == 4 && lastKartRang == 4) saveLevel();
                break;

            case 25: // "Выйграйте двумя десятками"
                if (beforeLastKartRang == 5 && lastKartRang == 5) saveLevel();
                break;

            case 26: // "Выйграйте двумя Вальтами"
                if (beforeLastKartRang == 6 && lastKartRang == 6) saveLevel();
                break;

            case 27: // "Выйграйте двумя Дамами"
                if (beforeLastKartRang == 7 && lastKartRang == 7) saveLevel();
                break;

            case 28: // "Выйграйте двумя Королями"
                if (beforeLastKartRang == 8 && lastKartRang == 8) saveLevel();
                break;

            case 29: // "Выйграйте двумя Тузами"
                if (beforeLastKartRang == 9 && lastKartRang == 9) saveLevel();
                break;
        }
    }

    /**
     * level grows without limit and is only displayed. switchLevel cycles 1 to 29, and
     * switchMatresku is saved in the range 1 to 20, since 21 resets to 1 first.
     */
    public void saveLevel() {

        pobedaText = "Победа! Уровень пройден!";
        level++;
        switchLevel++;
        switchMatresku++;
        // Passing the last goal shows the champion text and starts the goals over at 1.
        if (switchLevel > 29) {
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        if (switchMatresku > 20) switchMatresku = 1;

        // Written before the animation starts, so the progress is kept even if the screen is left
        // during it.
        prefs.putInteger("levelAlbanskij", level);
        prefs.putInteger("switchLevelAlbanskij", switchLevel);
        prefs.putInteger("switchMatreskuAlbanskij", switchMatresku);
        prefs.flush();


        // Needs the halves from sozdaemMatresku, which konecIgri creates just before the goal
        // check; after one second the lower half flies off to the right and the upper half to the
        // left, each turning half a circle in 1.5 s and uncovering the next pair behind them.
        matreska_niz.addAction(sequence(
                delay(1),
                parallel(moveTo(sceneWidth + kvadratSize * 50, 0 + kvadratSize * 50, 1.5f),
                        rotateTo(180, 1.5f))));
        matreska_verch.addAction(sequence(
                delay(1),
                parallel(moveTo(0 - kvadratSize * 50, sceneHeight - kvadratSize * 50, 1.5f),
                        rotateTo(-180, 1.5f))));


    }

    /**
     * Sets the task line that render shows under the level number while showTextZadanie is true; a
     * switchLevel outside 1 to 29 leaves the blank text from createPeremen.
     */
    public void switchZadanie() {
        switch (switchLevel) {

            case 1: // "Выйграйте соперника"
                zadanieText = "Выйграйте соперника";
                break;

            case 2: // "Выйграйте картой Туз"
                zadanieText = "Выйграйте картой Туз";
                break;

            case 3: // "Выйграйте картой 6"
                zadanieText = "Выйграйте картой 6";
                break;

            case 4: // "Выйграйте картой Дама пики"
                zadanieText = "Выйграйте картой Дама пики";
                break;

            case 5: // "Выйграйте картой Туз пики"
                zadanieText = "Выйграйте картой Туз пики";
                break;

            case 6: // "Выйграйте картой 9 черв."
                zadanieText = "Выйграйте картой 9 червей";
                break;

            case 7: // "Выйграйте картой 6 бубен"
                zadanieText = "Выйграйте картой 6 бубен";
                break;

            case 8: // "Выйграйте картой Дама бубен"
                zadanieText = "Выйграйте картой Дама бубен";
                break;

            case 9: // "Выйграйте картой Кор. кр."
                zadanieText = "Выйграйте картой Король крести";
                break;

            case 10:  // "Выйграйте картой Туз крести"
                zadanieText = "Выйграйте картой Туз крести";
                break;

            case 11: // "Выйграйте соперника 6 черв."
                zadanieText = "Выйграйте соперника 6 червей";
                break;

            case 12: // "Выйграйте картой Валет червей"
                zadanieText = "Выйграйте картой Валет червей";
                break;

            case 13: // "Выйграйте картой 7 пики"
                zadanieText = "Выйграйте картой 7 пики";
                break;

            case 14: // "Выйграйте картой 8 бубен"
                zadanieText = "Выйграйте картой 8 бубен";
                break;

            case 15: // "Выйграйте картой 9 крести"
                zadanieText = "Выйграйте картой 9 крести";
                break;

            case 16: // "Выйграйте картой 10 червей"
                zadanieText = "Выйграйте картой 10 червей";
                break;

            case 17: // "Выйграйте картой Туз крести"
                zadanieText = "Выйграйте картой Туз крести";
                break;

            case 18: // "Выйграйте картой Король бубен"
                zadanieText = "Выйграйте картой Король бубен";
                break;

            case 19: // "Выйграйте картой Валет крести"
                zadanieText = "Выйграйте картой Валет крести";
                break;

            case 20: // "Выйграйте картой Туз червей"
                zadanieText = "Выйграйте картой Туз червей";
                break;

            case 21: // "Выйграйте двумя шестерками"
                zadanieText = "Выйграйте двумя шестерками";
                break;

            case 22: // "Выйграйте двумя семерками"
                zadanieText = "Выйграйте двумя семерками";
                break;

            case 23: // "Выйграйте двумя восьмерками"
                zadanieText = "Выйграйте двумя восьмерками";
                break;

            case 24: // "Выйграйте двумя девятками"
                zadanieText = "Выйграйте двумя девятками";
                break;

            case 25: // "Выйграйте двумя десятками"
                zadanieText = "Выйграйте двумя десятками";
                break;

            case 26: // "Выйграйте двумя Вальтами"
                zadanieText = "Выйграйте двумя Вальтами";
                break;

            case 27: // "Выйграйте двумя Дамами"
                zadanieText = "Выйграйте двумя Дамами";
                break;

            case 28: // "Выйграйте двумя Королями"
                zadanieText = "Выйграйте двумя Королями";
                break;

            case 29: // "Выйграйте двумя Тузами"
                zadanieText = "Выйграйте двумя Тузами";
                break;

        }
    }

    /**
     * For case n the current pair gets images 2n - 2 and 2n - 1 and the next pair 2n and 2n + 1,
     * e.g. case 3 gives 4, 5, 6, 7; case 20 takes the next pair from 0 and 1. Any other value
     * leaves the halves without an image call, and all four halves must already exist.
     */
    public void switchMatresku() {

        switch (switchMatresku) {

            case 1: // 0 1 2 3
                matreska_niz.matreska_niz(0);
                matreska_verch.matreska_verch(1);
                matreska_niz_next.matreska_niz(2);
                matreska_verch_next.matreska_verch(3);
                break;

            case 2: // 2 3 4 5
                matreska_niz.matreska_niz(2);
                matreska_verch.matreska_verch(3);
                matreska_niz_next.matreska_niz(4);
                matreska_verch_next.matreska_verch(5);
                break;

            case 3: // 4 5 6 7
                matreska_niz.matreska_niz(4);
                matreska_verch.matreska_verch(5);
                matreska_niz_next.matreska_niz(6);
                matreska_verch_next.matreska_verch(7);
                break;

            case 4: // 6 7 8 9
                matreska_niz.matreska_niz(6);
                matreska_verch.matreska_verch(7);
                matreska_niz_next.matreska_niz(8);
                matreska_verch_next.matreska_verch(9);
                break;

            case 5: // 8 9 10 11
                matreska_niz.matreska_niz(8);
                matreska_verch.matreska_verch(9);
                matreska_niz_next.matreska_niz(10);
                matreska_verch_next.matreska_verch(11);
                break;

            case 6: // 10 11 12 13
                matreska_niz.matreska_niz(10);
                matreska_verch.matreska_verch(11);
                matreska_niz_next.matreska_niz(12);
                matreska_verch_next.matreska_verch(13);
                break;

            case 7: // 12 13 14 15
                matreska_niz.matreska_niz(12);
                matreska_verch.matreska_verch(13);
                matreska_niz_next.matreska_niz(14);
                matreska_verch_next.matreska_verch(15);
                break;

            case 8: // 14 15 16 17
                matreska_niz.matreska_niz(14);
                matreska_verch.matreska_verch(15);
                matreska_niz_next.matreska_niz(16);
                matreska_verch_next.matreska_verch(17);
                break;

            case 9: // 16 17 18 19
                matreska_niz.matreska_niz(16);
                matreska_verch.matreska_verch(17);
                matreska_niz_next.matreska_niz(18);
                matreska_verch_next.matreska_verch(19);
                break;

            case 10: // 18 19 20 21
                matreska_niz.matreska_niz(18);
                matreska_verch.matreska_verch(19);
                matreska_niz_next.matreska_niz(20);
                matreska_verch_next.matreska_verch(21);
                break;

            case 11: // 20 21 22 23
                matreska_niz.matreska_niz(20);
                matreska_verch.matreska_verch(21);
                matreska_niz_next.matreska_niz(22);
                matreska_verch_next.matreska_verch(23);
                break;

            case 12: // 22 23 24 25
                matreska_niz.matreska_niz(22);
                matreska_verch.matreska_verch(23);
                matreska_niz_next.matreska_niz(24);
                matreska_verch_next.matreska_verch(25);
                break;

            case 13: // 24 25 26 27
                matreska_niz.matreska_niz(24);
                matreska_verch.matreska_verch(25);
                matreska_niz_next.matreska_niz(26);
                matreska_verch_next.matreska_verch(27);
                break;

            case 14: // 26 27 28 29
                matreska_niz.matreska_niz(26);
                matreska_verch.matreska_verch(27);
                matreska_niz_next.matreska_niz(28);
                matreska_verch_next.matreska_verch(29);
                break;

            case 15: // 28 29 30 31
                matreska_niz.matreska_niz(28);
                matreska_verch.matreska_verch(29);
                matreska_niz_next.matreska_niz(30);
                matreska_verch_next.matreska_verch(31);
                break;

            case 16: // 30 31 32 33
                matreska_niz.matreska_niz(30);
                matreska_verch.matreska_verch(31);
                matreska_niz_next.matreska_niz(32);
                matreska_verch_next.matreska_verch(33);
                break;

            case 17: // 32 33 34 35
                matreska_niz.matreska_niz(32);
                matreska_verch.matreska_verch(33);
                matreska_niz_next.matreska_niz(34);
                matreska_verch_next.matreska_verch(35);
                break;

            case 18: // 34 35 36 37
                matreska_niz.matreska_niz(34);
                matreska_verch.matreska_verch(35);
                matreska_niz_next.matreska_niz(36);
                matreska_verch_next.matreska_verch(37);
                break;

            case 19: // 36 37 38 39
                matreska_niz.matreska_niz(36);
                matreska_verch.matreska_verch(37);
                matreska_niz_next.matreska_niz(38);
                matreska_verch_next.matreska_verch(39);
                break;

            case 20: // 38 39 0 1
                matreska_niz.matreska_niz(38);
                matreska_verch.matreska_verch(39);
                matreska_niz_next.matreska_niz(0);
                matreska_verch_next.matreska_verch(1);
                break;

        }


    }

    /**
     * The board is a 64-unit square, the full screen height, centred horizontally, with okNacalo
     * near its bottom; both are removed once okNacalo's press animation ends.
     */
    public void sozdaemDosku() {

        doska = new KnopkiMainMenu();
        doska.setName("doska");
        doska.setSize(kvadratSize * 64, kvadratSize * 64);
        doska.setPosition(sceneWidth / 2 - kvadratSize * 32, 0);
        doska.doska();
        stageGame.addActor(doska);

        okNacalo = new KnopkaUser();
        okNacalo.setName("okNacalo");
        okNacalo.setSize(kvadratSize * 10, kvadratSize * 10);
        okNacalo.setPosition(sceneWidth / 2 - kvadratSize * 5, kvadratSize * 4);
        okNacalo.ok();
        stageGame.addActor(okNacalo);
    }

    /**
     * Many callbacks may call this once the match is decided; uzeKonec lets only the first one
     * act. After half a second it swaps the task text for the end text and covers the table with a
     * fresh board and okKonec, which restarts the screen.
     */
    public void konecIgri() {
        if (!uzeKonec) {
            uzeKonec = true;
            if (soundOn) { soundKonec.play(); }

            stageGame.addAction(sequence(delay(0.5f), run(new Runnable() {
                @Override
                public void run() {
                    showTextZadanie = false;
                    showTextKonecIgri = true;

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
                    stageGame.addActor(okKonec);

                    // Any end without userWin is drawn as a loss and shows the ad at once; on a
                    // win the halves are built before the goal check because saveLevel animates
                    // them, and sozdaemMatresku shows the ad three seconds later.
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
     * The smaller next pair is added first, so the current pair, added after it, is drawn on top
     * and hides it until saveLevel moves the current pair away. switchMatresku runs before the
     * goal check, so the images come from the value before saveLevel advances it.
     */
    public void sozdaemMatresku() {

        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize * 20, kvadratSize * 15);
        matreska_verch_next.setPosition((sceneWidth / 2) - (kvadratSize * 11.5f), (sceneHeight) - (kvadratSize * 22));
        stageGame.addActor(matreska_verch_next);

        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize * 20, kvadratSize * 15);
        matreska_niz_next.setPosition((sceneWidth / 2) - (kvadratSize * 11.5f), (sceneHeight) - (kvadratSize * 37));
        stageGame.addActor(matreska_niz_next);

        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_verch.setPosition((sceneWidth / 2) - (kvadratSize * 12.5f), (sceneHeight) - (kvadratSize * 22));
        stageGame.addActor(matreska_verch);

        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_niz.setPosition((sceneWidth / 2) - (kvadratSize * 12.5f), (sceneHeight) - (kvadratSize * 42));
        stageGame.addActor(matreska_niz);

        // Must come after all four halves exist, because it sets an image on each of them.
        switchMatresku();

        stageGame.addAction(sequence(delay(3), run(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        })));

    }

    /**
     * Builds the action button without adding it to the stage; bietSopernik and hodSopernikToTable
     * set its label and add it when needed, and the methods that end a round remove it.
     */
    public void sozdaemKnopkuUser() {

        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize * 24, kvadratSize * 8);
        knopkaUser.setPosition(sceneWidth - kvadratSize * 25, kvadratSize * 4);

    }

    /**
     * Lays the opponent's hand as a fan along the top edge within a span of one third of the
     * screen height; the leftmost card is rotated -n degrees and each next one 2 degrees more,
     * e.g. six cards get -6, -4, -2, 0, 2, 4.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -arrayKartySopernik.size();

            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1.0f;

            // Grows the divisor in steps of 0.1 until the hand's width, counted as one card more
            // than its size with the first card's current width, fits the span. Example: height
            // 1080, card width 168.75 (10 units), six cards: 1181.25 divided by the divisor must
            // reach 360, so the loop stops near 3.3.
            while (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) >
                    (sceneHeight / 3)) {
                coofDlaDelenia += 0.1f;
            }

            // Centres the squeezed width on screen; the spacing spreads what is left of the span
            // after one card over the hand, e.g. (360 - 168.75) / 6 is about 31.9 px.
            poitToStart = (sceneWidth / 2) - ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2);
            moveN = ((sceneHeight / 3) - tempKartaDlaDelenia.getWidth()) / arrayKartySopernik.size();

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);

                tempKarta.rubaskaSopernik(rubaskaId + 35);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                tempKarta.setPosition(poitToStart + moveN * i, sceneHeight - kvadratSize * 4);
                tempKarta.setOrigin(Align.center);
                stageGame.addActor(tempKarta);
                // Raising the z index with the list index keeps each card above the one before it.
                tempKarta.setZIndex(i + 2);
                tempKarta.addAction(parallel(
                        rotateTo(rotateKart),
                        scaleTo(1, 1)
                        ));
                rotateKart += 2;

            }
        }

    }

    /**
     * A side is out only when the deck is empty and its hand is empty; a non-empty deck always
     * yields false.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray) {
        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0) {
            konecIgri = true;
        }
        return konecIgri;
    }

    /**
     * Same fan as poradokSopernik, but for the user along the bottom and mostly below the edge,
     * over a span of the screen height plus raskladkaCoof units, with rotations running from +n
     * down by 2. Example: height 1080, raskladkaCoof 8, six cards with a first card 405 px wide:
     * span 1215, divisor stops near 2.4, spacing (1215 - 405) / 6 = 135 px.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();

            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1.0f;

            while (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) >
                    (sceneHeight + kvadratSize * raskladkaCoof)) {
                coofDlaDelenia += 0.1f;
            }

            poitToStart = (sceneWidth / 2) - ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2);
            moveN = (sceneHeight + kvadratSize * raskladkaCoof - tempKartaDlaDelenia.getWidth()) / arrayKartyUser.size();

            // Sorting before placement makes list order equal screen order, which enter relies on
            // when it shifts cards left or right of the lifted one.
            Collections.sort(arrayKartyUser);

            // The sortMast flag is set on every card only for the second sort and cleared
            // afterwards, so later sorts of these cards see it false again.
            if (sortMast) {
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKarta = arrayKartyUser.get(i);
                    tempKarta.sortMast = true;
                }

                Collections.sort(arrayKartyUser);

                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKarta = arrayKartyUser.get(i);
                    tempKarta.sortMast = false;
                }
            }

            for (int i = 0; i < arrayKartyUser.size(); i++) {
                Karta tempKarta = arrayKartyUser.get(i);
                tempKarta.setPosition(poitToStart + moveN * i, 0 - kvadratSize * 12);
                tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(i + 2);
                tempKarta.addAction(rotateTo(rotateKart));
                rotateKart -= 2;
            }

            // Also re-enables cards that came back from the table through vzalUser, which were
            // made untouchable when played.
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }


        }
    }

    /**
     * One stage listener serves every button: stage.hit finds the actor under the touch and its
     * name picks the branch, so renaming an actor disconnects its button.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, float x, float y, int pointer, int button) {
                // Coordinates given to a listener on the stage are stage coordinates, which is
                // what stage.hit expects.
                actor = stageGame.hit(x, y, false);

                if (actor != null) {
                    nameOfactor = actor.getName();

                    // hasActions ignores taps while the press animation runs, so the deal cannot
                    // start twice.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {

                        showTextZadanie = false;

                        if (soundOn) { soundDlaKnopok.play(); }
                        okNacalo.addAction(sequence(
                                scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), delay(0.2f)
                                , run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The deal is timed inside razdaca, so both hands are
                                        // still empty here and both fan layouts do nothing;
                                        // knopkaUser must exist before the deal ends because
                                        // hodSopernikToTable may label and add it at once.
                                        razdaca();
                                        poradokUser();
                                        poradokSopernik();
                                        sozdaemKnopkuUser();
                                        doska.remove();
                                        okNacalo.remove();
                                    }
                                })));
                    }

                    // Replaces this screen with a new one after the press animation; the new
                    // instance reads the saved level, so a met goal takes effect.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(sequence(
                                scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1, 1, 0.05f), delay(0.2f)
                                , run(new Runnable() {
                                    @Override
                                    public void run() {
                                        game.setScreen(new Albanskij(game));
                                    }
                                })));
                    }

                    // Ignored while a card is in flight, so a round cannot be closed before that
                    // play's callback has run.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) {
                        if (soundOn) { soundDlaKnopok.play(); }

                        // The opponent gave up defending: it takes the table, the user refills
                        // first and attacks again. The win check covers a user who emptied the
                        // hand while the deck was already empty.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;

                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !uzeKonec) {

                                konecIgri = true;
                                userWin = true;
                                win++;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                                Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");

                            }

                        }

                        // Round beaten off: the table clears after 0.3 s, the user refills first,
                        // and the opponent attacks after delayHodSopernik, which moveKartySkolody
                        // has just set, so this call order is needed.
                        if (switchUserCondition == bitoUser) {

                            stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
                                @Override
                                public void run() {
                                    bito();
                                }
                            })));
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                @Override
                                public void run() {
                                    if (!konecIgri) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }

                                }
                            })));
                        }

                        // The user takes the table; the opponent refills first (komuFirst 2) and
                        // keeps the attack. If the deck and the opponent's hand are both empty,
                        // the user loses.
                        if (switchUserCondition == vzalUser) {

                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;

                            if (!konecIgri && arrayKartyKoloda.size() == 0 && proverkaKonecIgri(arrayKartySopernik)) {

                                konecIgri = true;
                                sopernikWin = true;
                                lost++;
                                prefs.putInteger("lost", lost);
                                prefs.flush();
                                konecIgri();

                            }

                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                @Override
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

                    // Restarts at once, with no press animation.
                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Albanskij(game));

                    }

                    if (nameOfactor.equals("palitra")) {
                        colorFon++;
                        switchFonColor();
                    }

                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));
                    }

                    // Toggles the four menu buttons below sendvic; their references are only
                    // meaningful while sendvicOpen is true.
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

                    // Flips the setting, switches the shown icon and saves the new value.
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
                // Returning true claims the touch, so the stage also sends this listener the rest
                // of that touch.
                return true;
            }
        });
    }

    /**
     * Gives one card the listener that lets the user pick, drag and drop it: enter lifts the card
     * under the pointer and spreads its neighbours, drag follows the pointer, dragStop decides
     * whether the drop counts as a play, and exit restores the layout.
     */
    public void viborKartyUser(final Karta karta) {
        karta.addListener(new DragListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Only while the user attacks or defends; at other times entering a card does
                // nothing.
                if (chejHod == bietUser || chejHod == hodUser) {
                    actor = karta.hit(x, y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;

                    lastIndexArrayUser = arrayKartyUser.size() - 1;

                    for (int i = 0; i < arrayKartyUser.size(); i++) {
                        Karta tempKarta = arrayKartyUser.get(i);
                        // The vibral flag keeps a card that is already lifted from being lifted
                        // again by a repeated enter.
                        if (tempKarta.equals(actor) && !tempKarta.vibral) {
                            idKartInUserArray = i;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral = true;
                            kartaVibral.setZIndex(1000);
                            // The rightmost card moves 3 units right and 10 up, any other 6 units
                            // left and 10 up.
                            if (i == lastIndexArrayUser) {
                                kartaVibral.addAction(moveBy(kvadratSize * 3, kvadratSize * 10, 0.1f));
                            } else {
                                kartaVibral.addAction(moveBy(-kvadratSize * 6, kvadratSize * 10, 0.1f));
                            }

                        }
                    }


                    // Cards left of the lifted one move left by i + 5 units and those right of it
                    // move right by 10 - i units, all one unit down. Example: lifting index 2 of
                    // six moves cards 0 and 1 left by 5 and 6 units and cards 3, 4 and 5 right by
                    // 7, 6 and 5.
                    for (int i = 0; i < arrayKartyUser.size(); i++) {
                        Karta tempKarta = arrayKartyUser.get(i);
                        if (!tempKarta.equals(kartaVibral)) {
                            if (i < idKartInUserArray) {
                                tempKarta.addAction(moveBy(-kvadratSize * (i + 5), -kvadratSize, 0.1f));
                            } else {
                                tempKarta.addAction(moveBy(kvadratSize * (10 - i), -kvadratSize, 0.1f));
                            }
                        }
                    }

                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {

                // Cards still in the lower sixth of the screen lose their pending moves, while
                // cards above it, such as one already flying to the table, keep theirs; then every
                // vibral flag clears and poradokUser puts the hand back in place.
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKarta = arrayKartyUser.get(i);
                    if (!(tempKarta.getY() > sceneHeight / 6)) {
                        tempKarta.clearActions();
                    }
                    tempKarta.vibral = false;
                }
                poradokUser();
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                // kartaVibral is null until the first lift of the match.
                if (kartaVibral != null) {
                    Gdx.app.log("igra ", "dragStop");

                    // A drop above one sixth of the screen height counts as a play; a lower drop
                    // just lays the hand out again.
                    if (kartaVibral.getY() > sceneHeight / 6) {
                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            arrayKartyUser.get(i).vibral = false;
                        }

                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            Karta tempKarta = arrayKartyUser.get(i);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }

                        // Defending goes to bietUser, which checks whether the card beats;
                        // attacking needs the opponent to hold a card, and hodUserToTable checks
                        // the rank rule.
                        if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                            if (chejHod == bietUser) {
                                bietUser();
                            }
                            if (chejHod == hodUser) {
                                if (!konecIgri) {
                                    hodUserToTable();
                                }
                            }
                        } else poradokUser();

                    } else poradokUser();
                }
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                if (kartaVibral != null) {
                    if (kartaVibral.vibral) {
                        // The -6 and +10 unit offsets match the lift enter gives every card but
                        // the last.
                        kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);
                    }
                }
            }

        });
    }

    /**
     * Alternative drag handling: enter lifts the entered card 10 units straight up,
     * alreadyDragging keeps a second card from being lifted meanwhile, and the card follows the
     * pointer only after it has risen more than one unit above the touch point. Drop handling
     * matches viborKartyUser.
     */
    public void viborKartyUserOld(final Karta karta) {
        karta.addListener(new DragListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if (!alreadyDragging) {
                    isEnter = true;
                    actor = karta.hit(x, y, false);
                    touchDownKartY = y;
                    alreadyDragging = true;
                    actor.setZIndex(1000);
                    actor.addAction(moveBy(0, kvadratSize * 10, 0.07f));
                    for (Karta forKarta : arrayKartyUser) {
                        if (forKarta.equals(actor)) {

                        }
                    }
                }


            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                alreadyDragging = false;
                // When the pointer leaves without a drag in progress, the event is cancelled and
                // the hand laid out again.
                if (!isDragging()) {
                    event.cancel();
                    poradokUser();
                }
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                alreadyDragging = false;
                if (actor.getY() > sceneHeight / 6) {
                    for (int i = 0; i < arrayKartyUser.size(); i++) {
                        Karta tempKarta = arrayKartyUser.get(i);
                        if (tempKarta.equals(actor)) {
                            kartaHodToTable = tempKarta;
                        }
                    }

                    if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                        if (chejHod == bietUser) {
                            bietUser();
                        }
                        if (chejHod == hodUser) {
                            if (!konecIgri) {
                                hodUserToTable();
                            }
                        }
                    } else poradokUser();

                } else poradokUser();
                isEnter = false;
                vibralKartuUser = false;
                alreadyDragging = false;
                vibralKartuUser = false;

            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                if (isEnter) {
                    if (y > touchDownKartY + kvadratSize) {
                        if (!vibralKartuUser) {
                            vibralKartuUser = true;
                            startDragKartaX = x;
                            startDragKartaY = y;
                        }
                    }
                }


                if (vibralKartuUser) {
                    actor.moveBy(x - startDragKartaX, y - startDragKartaY);
                }
            }

        });
    }

    /**
     * Refills the opponent's hand to six from the end of the deck and stops when the deck runs
     * out, e.g. four in hand and one in the deck gives one draw. Each card gets the small 10 by 14
     * unit size and is re-added to the stage, which places it after older actors.
     */
    public void beretKartySkolodySopernik() {
        for (int i = arrayKartySopernik.size(); i < 6; i++) {
            if (arrayKartyKoloda.size() > 0) {

                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);

            }
        }

        poradokSopernik();

        // Once the deck is empty the back image goes and the trump suit marker takes its place.
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
        // A user who beat the last attack with the last card wins once this draw empties the deck.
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
     * Starts the deal: a back image flies six passes to each side, then after 1.6 s the hands are
     * filled, the trump card is laid out and the first attacker is chosen.
     */
    public void razdaca() {
        // 100 lies above every rank (1 to 9), so any trump lowers it.
        minRangKozir = 100;
        float delayRazdaca = 1.6f;

        mast = new Mast();
        mast.setName("mast");
        mast.setPosition(kvadratSize, sceneHeight / 2 + kvadratSize * 4);
        mast.setSize(kvadratSize * 8, kvadratSize * 8);
        mast.mast(kozir);


        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - kvadratSize * 9, sceneHeight / 2 + kvadratSize * 4);
        rubaska.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaska.rubaska1(rubaskaId);
        stageGame.addActor(rubaska);
        rubaska.addAction(rotateTo(5));

        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - kvadratSize * 14, sceneHeight / 2);
        rubaskaToMoveFirst.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);


        // Each pass flies 0.1 s to the bottom and 0.1 s to the top with instant returns, so six
        // passes take 1.2 s and finish before the 1.6 s delay.
        rubaskaToMoveFirst.addAction(repeat(6, sequence(
                moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f) , moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                , moveTo(sceneWidth / 2, sceneHeight, 0.1f), moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                , run(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
        )));

        stageGame.addAction(sequence(delay(delayRazdaca), run(new Runnable() {
            @Override
            public void run() {

                // User first, then opponent, as the position pattern in
                // beretKartySkolodyUserRazdaca requires.
                beretKartySkolodyUserRazdaca();
                beretKartySkolodySopernik();

                // The card left at index 0 is the trump card, laid turned beside the deck and
                // drawn last.
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
                spriteKarta.setSize(kvadratSize * 12, kvadratSize * 17);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(rotateTo(-70));

                // Keeps the deck back drawn above the trump card.
                rubaska.setZIndex(999);


                // The lowest trump rank across both hands decides the first attacker: the user if
                // they hold it, otherwise the opponent, which attacks at once. If nobody holds a
                // trump the value stays 100, no user card matches, and the opponent starts.
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKozir = arrayKartyUser.get(i);
                    if (tempKozir.kozir && tempKozir.rang < minRangKozir) {
                        minRangKozir = tempKozir.rang;
                    }
                }
                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta tempKozir = arrayKartySopernik.get(i);
                    if (tempKozir.kozir && tempKozir.rang < minRangKozir) {
                        minRangKozir = tempKozir.rang;
                    }
                }

                boolean vibralChejHod = false;

                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKozir = arrayKartyUser.get(i);
                    if (tempKozir.kozir && tempKozir.rang == minRangKozir) {
                        chejHod = hodUser;
                        podskazkaText = "Ваш ход";
                        vibralChejHod = true;
                        break;
                    }
                }

                if (!vibralChejHod) {
                    chejHod = hodSopernik;
                    hodSopernikToTable();
                }


            }
        })));
    }

    public void beretKartySkolodyUserRazdaca() {

        // The deal takes cards in pairs, skipping pairs. With 36 cards the user gets original
        // positions 35, 34, 31, 30, 27, 26, and beretKartySkolodySopernik then takes 33, 32, 29,
        // 28, 25, 24. This needs at least 10 cards in the deck.
        for (int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    // User cards get the large 24 by 34 unit size and stay touchable so they can
                    // be dragged.
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
                case 1:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
                case 2:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 3);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
                case 3:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 3);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
                case 4:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 5);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
                case 5:
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 5);
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                    break;
            }

        }
        // With 36 cards dealt down to 24 the empty-deck branch cannot trigger here; it mirrors the
        // refill methods.
        poradokUser();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }

    }

    /**
     * Refills both hands to six after a round, one side and then the other, each as a flight of
     * the back image whose end callback does the real draw; komuFirst 1 serves the user first with
     * flights to the bottom, 2 serves the opponent first. The counts only time the flights, while
     * the draw methods take as many cards as they need when their callback runs.
     */
    public void moveKartySkolody(final int komuFirst, final ArrayList tempArrayFirst, final ArrayList tempArraySecond) {

        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;


        // Each count is capped by the deck, the second by what the first leaves. Example: user 3
        // cards, opponent 5, deck 10: first 3, second 1, delaySecond 1.9 s, delayHodSopernik 2.6
        // s. With a deck of 2 the first gets 2 and the second 0.
        skolkoKartMoveFirst = 6 - tempArrayFirst.size();
        if (tempArrayFirst.size() >= 6) skolkoKartMoveFirst = 0;
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst) skolkoKartMoveFirst = arrayKartyKoloda.size();

        skolkoKartMoveSecond = 6 - tempArraySecond.size();
        if (tempArraySecond.size() >= 6) skolkoKartMoveSecond = 0;
        if ((arrayKartyKoloda.size() - skolkoKartMoveFirst) < skolkoKartMoveSecond)
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;

        delaySecond = skolkoKartMoveFirst * 0.2f + 1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f + 0.5f;

        if (komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }

        // Both sequences run on the same actor at once; the first ends at 1 s plus 0.2 s per card
        // and the second starts 0.3 s after that, so the first side draws before the second. A
        // side whose count is 0 gets no callback, so its draw and the end check inside it do not
        // run.
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(
                    delay(1f), repeat(skolkoKartMoveFirst, sequence(
                            moveTo(sceneWidth / 2, moveYFirst, 0.2f)
                            , moveTo(0 - kvadratSize * 14, sceneHeight / 2)))
                    , run(new Runnable() {
                        @Override
                        public void run() {
                            if (komuFirst == 1) {
                                beretKartySkolodyUser();
                            } else {
                                beretKartySkolodySopernik();
                            }

                        }
                    })
            ));
        }

        if (skolkoKartMoveSecond > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(
                    delay(delaySecond), repeat(skolkoKartMoveSecond, sequence(
                            moveTo(sceneWidth / 2, moveYSecond, 0.2f)
                            , moveTo(0 - kvadratSize * 14, sceneHeight / 2)))
                    , run(new Runnable() {
                        @Override
                        public void run() {
                            if (komuFirst == 1) {
                                beretKartySkolodySopernik();
                            } else {
                                beretKartySkolodyUser();
                            }
                        }
                    })
            ));
        }
    }

    /**
     * Refills the user's hand like beretKartySkolodySopernik, with the large size and touch
     * enabled, then checks the opponent, not the user: with the deck and the opponent's hand both
     * empty, the user has lost.
     */
    public void beretKartySkolodyUser() {

        for (int i = arrayKartyUser.size(); i < 6; i++) {
            if (arrayKartyKoloda.size() > 0) {

                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartyUser.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.enabled);

            }
        }
        poradokUser();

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
     * Removes the table cards from the list at once, while their flight off the left edge starts
     * after 0.3 s; each is made untouchable first. Then resets the round counters and slot
     * indices.
     */
    public void bito() {
        knopkaUser.remove();

        // Walking from the end lets each card be removed without shifting those still to visit.
        for (int i = arrayKartyStol.size(); i > 0; i--) {
            Karta tempKartaStol = arrayKartyStol.get(i - 1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(sequence(
                    delay(0.3f)
                    , moveTo(0 - kvadratSize * 10, kvadratSize * 4, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }

        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;

    }

    /**
     * True when any user card matches the rank of any table card, meaning the user may add that
     * card; an empty table gives false.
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
     * The opponent takes every table card; the cards fly to the top centre, and its hand is laid
     * out again after 0.9 s, once the 0.4 s delay and 0.4 s flight are over.
     */
    public void vzalSopernik() {
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;

        for (int i = arrayKartyStol.size(); i > 0; i--) {
            Karta tempKartaStol = arrayKartyStol.get(i - 1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(sequence(
                    delay(0.4f)
                    , moveTo(sceneWidth / 2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(
                delay(0.9f)
                , run(new Runnable() {
                    @Override
                    public void run() {
                        poradokSopernik();

                    }
                })));
    }

    /**
     * The user takes every table card; the cards fly to the bottom centre while their scale
     * returns to 1, the hand is laid out after 0.3 s, and the round counters reset.
     */
    public void vzalUser() {
        knopkaUser.remove();
        switchUserCondition = 0;

        for (int i = arrayKartyStol.size(); i > 0; i--) {
            Karta tempKartaStol = arrayKartyStol.get(i - 1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(parallel(moveTo(sceneWidth / 2, 0, 0.3f)
                    , scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(
                delay(0.3f)
                , run(new Runnable() {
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
     * True when the opponent holds a card matching any table rank, meaning it may add to its
     * attack.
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

    /**
     * Same rank test as proverkaEstHodSopernik, for the user's hand.
     */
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
     * True when kartaHodToTable matches a rank on the table; kartaHodToTable must be set before
     * this runs.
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
     * Chooses the opponent's opening card: the lowest-ranked non-trump, or the lowest trump when
     * the hand is all trumps, with ties going to the first in list order. Example: non-trumps of
     * rank 2 and 4 plus a trump of rank 1 give the rank 2 card. An empty hand leaves
     * kartaHodToTableSopernik unchanged.
     */
    public void vibiraemPervujuKartuSopernik() {

        int tempRang = 100;

        boolean tolkoKoziry = true;

        for (int i = 0; i < arrayKartySopernik.size(); i++) {
            Karta tempKarta = arrayKartySopernik.get(i);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }

        if (tolkoKoziry) {
            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.rang < tempRang) tempRang = tempKarta.rang;
            }

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.rang == tempRang) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(i);
                    break;
                }
            }

        } else {

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.rang < tempRang && !tempKarta.kozir) tempRang = tempKarta.rang;
            }

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.rang == tempRang && !tempKarta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(i);
                    break;
                }
            }

        }
    }

    /**
     * Chooses a card to add to the attack: for each table card in order, the first opponent card
     * of the same rank, so the last table card with a match decides. With no match the field keeps
     * its old value, which is why hodSopernikToTable checks proverkaEstHodSopernik first.
     */
    public void vibiraemVtorujuKartuSopernik() {

        boolean tolkoKoziry = true;

        for (int i = 0; i < arrayKartySopernik.size(); i++) {
            Karta tempKarta = arrayKartySopernik.get(i);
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
     * The opponent's answer to kartaHodToTable: it beats with the first higher card of the same
     * suit in hand order, otherwise with its lowest trump when the attack card is not a trump.
     * Once switchUserCondition is vzalSopernik it no longer tries to beat and only keeps
     * collecting cards.
     */
    public void bietSopernik() {

        boolean necemBitSopernik = true;


        if (switchUserCondition != vzalSopernik) {
            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);

                if ((tempKarta.mast == kartaHodToTable.mast) && (tempKarta.rang) > kartaHodToTable.rang) {

                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);

                    moveToTableBietSopernik(tempKarta);

                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
        }

        if (necemBitSopernik && switchUserCondition != vzalSopernik) {
            int tempRangKozir = 100;

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.kozir && tempKarta.rang < tempRangKozir) tempRangKozir = tempKarta.rang;
            }

            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                // The second branch needs a suit other than the attack's, so against a trump
                // attack only a higher trump can be played here.
                if (tempKarta.kozir && tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);

                    moveToTableBietSopernik(tempKarta);

                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;

                } else if (tempKarta.kozir && tempKarta.mast != kartaHodToTable.mast && tempKarta.rang == tempRangKozir) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);

                    moveToTableBietSopernik(tempKarta);

                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }

            }
        }

        // Beaten: if the user can add a card, the bito button appears and the user may keep
        // attacking; otherwise the round closes by itself, the user refills first and the opponent
        // attacks after the refill delay.
        if (necemBitSopernik == false && switchUserCondition != vzalSopernik) {
            if (estPodkinutUser()) {
                if (!konecIgri) {
                    knopkaUser.knopkaBito();
                    stageGame.addActor(knopkaUser);
                    switchUserCondition = bitoUser;

                    chejHod = hodUser;
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                } else konecIgri();
            } else {
                chejHod = hodSopernik;

                switchUserCondition = bitoUser;

                stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
                    @Override
                    public void run() {
                        bito();
                    }
                })));
                moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);

                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
                chejHod = hodSopernik;
                stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                    @Override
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

            // Not beaten, so the opponent will take: if the user can still add cards, the pass
            // button appears; otherwise the opponent takes at once, the user refills first and
            // keeps the attack.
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
                if (konecIgri) konecIgri();
            }
        }
    }

    /**
     * Plays the opponent's next attack card: with nothing played this round it opens with
     * vibiraemPervujuKartuSopernik, later it adds a matching rank if it has one, has played fewer
     * than six and the user still has cards, and otherwise ends the round. Each played card makes
     * the user the defender and shows the take button.
     */
    public void hodSopernikToTable() {

        //ХОД СОПЕРНИКА. РАСКЛАДКА ПУСТАЯ. СОПЕРНИК ПОШЕЛ НЕ БЫЛО
        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
            vibiraemPervujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);

            moveToTableHodSopernik(kartaHodToTableSopernik);

            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;

            if (switchPointTableSopernik > 6) switchPointTableSopernik = 1;
            // Setting chejHod to bietUser here keeps the second block below from also running in
            // the same call, since that block requires hodSopernik.
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);
            chejHod = bietUser;
        }

        // ХОД СОПЕРНИКА. ПОШЕЛ СОПЕРНИК НЕСКОЛЬКИМИ РАЗАМИ
        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {
            if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {

                vibiraemVtorujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);
                arrayKartySopernik.remove(kartaHodToTableSopernik);

                moveToTableHodSopernik(kartaHodToTableSopernik);

                poradokSopernik();

                switchPointTableSopernik++;
                skolkoKartPoselSopernik++;
                if (switchPointTableSopernik > 6) switchPointTableSopernik = 1;
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.knopkaBeru();
                stageGame.addActor(knopkaUser);
            } else {
                // Ending the round: the table clears, the user attacks next and the opponent
                // refills first.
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
     * Checks the user's defence card against the opponent's last attack card: a trump attack needs
     * a higher trump, any other needs a higher card of its suit or any trump. Example: a non-trump
     * rank 5 attack against a trump of rank 1 is accepted. A rejected card returns to the fan; an
     * accepted one flies to the table and its callback asks hodSopernikToTable for the next
     * attack.
     */
    public void bietUser() {

        if (kartaHodToTableSopernik.kozir) {

            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) {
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

        } else {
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
     * Plays the user's attack card: the first card of a round may be any card, later ones must
     * match a table rank, up to six. A rejected card returns to the fan; after an accepted card's
     * flight the callback lets the opponent answer through bietSopernik.
     */
    public void hodUserToTable() {

        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);

            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser++;
            switchPointTableUser++;

            if (switchPointTableUser > 6) switchPointTableUser = 1;

        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser) {

            if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < 6) {

                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);

                moveToTableHodUser(kartaHodToTable);
                poradokUser();

                skolkoKartPoselUser++;
                switchPointTableUser++;

                if (switchPointTableUser > 6) switchPointTableUser = 1;

            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();

            }

        }

    }

    /**
     * Flies an opponent attack card to slot switchPointTableSopernik (1 to 6), with coordinates in
     * units from pointZero, enlarging it to 1.2. isMooving blocks the action button until the
     * callback finishes, and stays set when the match is already over.
     */
    public void moveToTableHodSopernik(final Karta tempKarta) {
        isMooving = true;
        // Stopping first makes each play restart the card sound.
        soundKart.stop();
        if (soundOn) { soundKart.play(); }

        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + (kvadratSize * 19);
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + (kvadratSize * 18);
                positionY = kvadratSize * 24;
                break;
            case 4:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 24;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + (kvadratSize * 53);
                positionY = kvadratSize * 29;
                break;
        }

        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        // createSpriteKarta is called again with the card's original index on each opponent card
        // that reaches the table.
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(
                moveTo(positionX, positionY, 0.3f),
                scaleTo(1.2f, 1.2f, 0.3f))
                , run(new Runnable() {
            @Override
            public void run() {
                // With the deck and the opponent's hand empty the user has lost; in either case
                // the opponent's fan is laid out again.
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
     * Flies a user attack card to slot switchPointTableUser at half scale and records it for the
     * level goal check.
     */
    public void moveToTableHodUser(final Karta tempKarta) {
        soundKart.stop();
        if (soundOn) { soundKart.play(); }
        isMooving = true;

        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + (kvadratSize * 16);
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + (kvadratSize * 34);
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + (kvadratSize * 16);
                positionY = kvadratSize * 22;
                break;
            case 4:
                positionX = pointZero + (kvadratSize * 34);
                positionY = kvadratSize * 22;
                break;
            case 5:
                positionX = pointZero;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + (kvadratSize * 52);
                positionY = kvadratSize * 29;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.setTouchable(Touchable.disabled);

        // lastKart holds the latest user card played, attack or defence; beforeLastKart is written
        // only when the deck is empty and exactly one card remains, which counts the hand after
        // this card left it, since both callers remove it before calling.
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;

        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }

        tempKarta.addAction(sequence(parallel(
                moveTo(positionX, positionY, 0.3f),
                scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            @Override
            public void run() {
                // After the flight a user whose hand and deck are empty wins; the opponent then
                // answers through bietSopernik.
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
                    bietSopernik();

                } else {
                    konecIgri();
                }
            }
        })));
    }

    /**
     * Flies a user defence card to its slot tilted by -15 degrees, at half scale and z index 999,
     * and records it for the goal check like moveToTableHodUser.
     */
    public void moveToTableBietUser(final Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) { soundKart.play(); }

        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + (kvadratSize * 18);
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + (kvadratSize * 18);
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + (kvadratSize * 54);
                positionY = kvadratSize * 29;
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

        tempKarta.addAction(sequence(parallel(
                moveTo(positionX, positionY, 0.3f),
                scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            @Override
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

                // Moves to the slot for the next defence card; then the opponent continues the
                // attack, or the end screen starts.
                switchPointTableUser++;
                isMooving = false;
                poradokUser();

                if (!konecIgri) hodSopernikToTable();
                else {
                    konecIgri();
                }

            }
        })));
        if (switchPointTableUser >= 6) switchPointTableUser = 1;

    }

    /**
     * Flies the opponent's defence card to its slot, tilted -15 degrees and enlarged to 1.2, then
     * checks whether the opponent's last card has won it the match.
     */
    public void moveToTableBietSopernik(final Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) { soundKart.play(); }

        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + (kvadratSize * 19);
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + (kvadratSize * 18);
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + (kvadratSize * 36);
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + (kvadratSize * 53);
                positionY = kvadratSize * 29;
                break;
        }
        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(
                moveTo(positionX, positionY, 0.3f),
                scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            @Override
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
     * Builds the four menu buttons in a column under sendvic, 10 units apart, named as touchScreen
     * expects; the sound button's icon follows the current setting.
     */
    public void sozdaemSendvic() {
        palitra = new SendvicMenu();
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(kvadratSize * 8, kvadratSize * 8);
        palitra.setPosition((sceneWidth - kvadratSize * 8), (sceneHeight - kvadratSize * 18));
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn) {
            sound.soundOn();
        } else {
            sound.soundOff();
        }
        sound.setName("sound");
        sound.setSize(kvadratSize * 8, kvadratSize * 8);
        sound.setPosition((sceneWidth - kvadratSize * 8), (sceneHeight - kvadratSize * 28));
        stageGame.addActor(sound);

        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(kvadratSize * 8, kvadratSize * 8);
        restart.setPosition((sceneWidth - kvadratSize * 8), (sceneHeight - kvadratSize * 38));
        stageGame.addActor(restart);

        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize * 8, kvadratSize * 8);
        exit.setPosition((sceneWidth - kvadratSize * 8), (sceneHeight - kvadratSize * 48));
        stageGame.addActor(exit);
    }


    /**
     * Only the viewport follows the new size; every position and size was computed once from the
     * screen size in startGame.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    /**
     * Draws the stage first and the text after it with the game's batch, so the text lies over all
     * actors.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stageGame.act();
        stageGame.draw();

        game.batch.begin();

        // The deck count is shown during play while more than one card remains.
        if (!showTextZadanie && !showTextKonecIgri && arrayKartyKoloda.size() > 1) {
            game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
        }
        if (!sendvicOpen && !showTextZadanie) {
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - kvadratSize * 2, sceneHeight / 2, 1, Align.right, false);
        }

        // Task screen before the deal; the end text replaces it once konecIgri runs.
        if (showTextZadanie) {
            game.statistikaFont.draw(game.batch, "Уровень " + level, sceneWidth / 2, sceneHeight / 2 + kvadratSize * 8, 1, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth / 2, sceneHeight / 2, 1, Align.center, false);
        }

        if (showTextKonecIgri) {
            if (userWin) {
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth / 2, kvadratSize * 20, 1, Align.center, false);
            } else {
                game.statistikaFont.draw(game.batch, "Поражение...", sceneWidth / 2, sceneHeight / 2 + kvadratSize * 8, 1, Align.center, false);
                game.statistikaFont.draw(game.batch, "Попробуйте еще раз...", sceneWidth / 2, sceneHeight / 2, 1, Align.center, false);

            }

        }


        game.batch.end();

    }

    /**
     * Disposing on hide means this instance cannot be shown again; restart and okKonec build a
     * fresh one.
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

    /**
     * Frees the stage and the three sounds loaded in startGame.
     */
    @Override
    public void dispose() {
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }

    /**
     * Called on a loss from konecIgri and on a win three seconds after sozdaemMatresku.
     */
    public void showAd() {
        game.showInterstitialAd();
    }
}
