/*
 * Runs one round of a two-player card game against a computer opponent on a libGDX Stage, from
 * dealing a shuffled 36-card deck to the result screen. Taps reach one stage listener (buttons,
 * side menu) and a DragListener on each card; a card dropped high enough goes to hodUserToTable or
 * bietUser, and its move animation ends by calling the opponent's answer, bietSopernik or
 * hodSopernikToTable. The shared state is four card lists (deck, hands, table), chejHod for whose
 * action is expected and switchUserCondition for what knopkaUser does. Levels, win and loss counts
 * and settings persist in Preferences; konecIgri() shows the result and okKonec starts a new
 * Pustoj.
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
 * hide() calls dispose(), so once another screen is set the stage and sounds of this instance are
 * released; restart and exit therefore always build a fresh screen object instead of reusing this
 * one.
 */
public class Pustoj implements Screen {

    /**
     * Supplies the sprite batch, the two fonts used in render, setScreen for restart and exit, and
     * showInterstitialAd.
     */
    final MyGame game;
    /**
     * The one stage holding every actor of the round; it is also the input processor and runs the
     * timed steps queued with stageGame.addAction, which is how this class delays game logic until
     * animations finish.
     */
    private Stage stageGame;
    Fon fon;
    /**
     * Keys read or written here: sortMast, raskladkaCoof, soundOn, win, lost, colorFon,
     * levelPustoj, switchLevelPustoj, switchMatreskuPustoj and rubaskaId. Every put in this class
     * is followed by flush(), so each change is stored at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    Mast mast;
    /**
     * knopkaUser is a single button actor that is relabelled (knopkaBito, knopkaPas, knopkaBeru)
     * and re-added to the stage; what a tap on it does is decided by switchUserCondition, not by
     * its label. okNacalo starts the deal and okKonec starts a new round.
     */
    KnopkaUser knopkaUser, okKonec, okNacalo;
    /**
     * rubaska is the face-down deck pile at the left edge, removed when the deck runs out;
     * rubaskaToMoveFirst is a second card back that flies between the pile and a hand to show
     * dealing while the real cards are moved later.
     */
    Rubaska rubaska, rubaskaToMoveFirst;
    Sound soundKart, soundDlaKnopok, soundKonec;
    SendvicMenu sendvic, palitra, sound, restart, exit;
    /**
     * Current and next pairs of halves; they are created only by sozdaemMatresku after a user win,
     * and saveLevel flies the current pair away to uncover the next.
     */
    Matreska matreska_niz, matreska_verch, matreska_niz_next, matreska_verch_next;
    /**
     * spriteKarta is scratch space for building and drawing cards; kartaHodToTable is the card the
     * user last dropped, kartaHodToTableSopernik the card the opponent last chose, and kartaVibral
     * the card currently lifted out of the user's fan.
     */
    Karta spriteKarta, kartaHodToTable, kartaHodToTableSopernik, kartaVibral;
    KnopkiMainMenu doska;
    /**
     * kvadratSize is the layout unit, one sixty-fourth of the screen height; pointZero is the left
     * edge of a centred square of side sceneHeight, the origin of every table slot. poitToStart,
     * moveN and coofDlaDelenia are scratch values of the two fan layouts.
     */
    float sceneHeight, sceneWidth, kvadratSize, poitToStart, moveN, coofDlaDelenia, pointZero;
    boolean isMooving, soundOn, sendvicOpen, showTextZadanie, userWin, sopernikWin, konecIgri, uzeKonec, chageMatresku, showTextKonecIgri, isEnter, alreadyDragging,
            estRangNaStole, vibralKartuUser;
    Actor actor;
    String nameOfactor, podskazkaText, zadanieText, pobedaText, konecIgriText;
    /**
     * chejHod holds 0 before the deal, then hodUser 1, hodSopernik 2, bietUser 3 or bietSopernik
     * 4; switchUserCondition holds 0, vzalSopernik 1, bitoUser 2 or vzalUser 3. The two sets are
     * compared only with their own field, so bitoUser sharing the value 2 with hodSopernik does
     * not collide. The switchPointTable fields pick a table slot from 1 to 6, and skolkoKartPosel
     * count the cards each side has played in the current attack.
     */
    int colorFon, kozir, level, switchLevel, rubaskaId, zIndex, raskladkaCoof, switchPointTableUser, switchPointTableSopernik, switchUserCondition,
            chejHod, hodUser, hodSopernik, bitoUser = 2, bietUser, bietSopernik, vzalSopernik = 1, vzalUser = 3, skolkoKartPoselUser,
    win, lost, lastKartRang, lastKartMast, beforeLastKartRang, beforeLastKartMast,
    skolkoKartPoselSopernik, switchMatresku, minRangKozir, rotateKart, idKartInUserArray, lastIndexArrayUser;
    /**
     * positionX and positionY are the target of the table move being started; moveYFirst and
     * moveYSecond are the bottom or top edge a dealt card back flies to; the startDrag fields hold
     * the pointer position at which a card was lifted.
     */
    float positionX, positionY, moveYFirst, moveYSecond, startDragKartaX, startDragKartaY, touchDownKartY; //points karti na stole
    int skolkoKartMoveFirst, skolkoKartMoveSecond; //kogda begayut karti iz kolodi
    boolean sortMast, alreadyVibral;
    /**
     * Static, so these delays are shared by every Pustoj; moveKartySkolody sets both and callers
     * read delayHodSopernik right after it to schedule the opponent's move.
     */
    static float delayHodSopernik, delaySecond;
    /**
     * Each card object sits in at most one of these four lists at a time: it starts in the deck,
     * moves to a hand when drawn, to the table when played, back to a hand when taken, and leaves
     * the lists when bito clears the table.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();

    /**
     * Setting the input processor here hands touch input to the new stage whenever a fresh Pustoj
     * is created, which is how restart and okKonec switch input over to the new round.
     */
    public Pustoj(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();
    }

    /**
     * Puts every per-round field into its starting state and then builds the round through
     * startGame. The codes hodUser, hodSopernik, bietUser and bietSopernik get their values here
     * and must stay distinct from each other and from 0, the chejHod value that blocks card
     * dragging until the deal decides who starts.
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
        userWin = false; // win ot etogo flaga
        sopernikWin = false;
        uzeKonec = false;
        lastKartRang = 0;
        lastKartMast = 0;
        chageMatresku = false;
        // Shown as the win text unless saveLevel replaces it, so a win that misses the level task
        // keeps this message and leaves the level unchanged.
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
        // Runs last because startGame and the methods it calls read the fields reset above.
        startGame();

    }

    /**
     * Loads saved settings and progress, loads the three sounds, derives the layout unit from the
     * screen, builds and shuffles the deck, marks trumps, adds the menu button, registers the
     * stage listener and finally shows the start board with okNacalo; dealing waits for that
     * button.
     */
    public void startGame() {
        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelPustoj", 1);
        switchLevel = prefs.getInteger("switchLevelPustoj", 1);
        // When no matreska index was ever saved, it starts equal to the current level index.
        switchMatresku = prefs.getInteger("switchMatreskuPustoj", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1); // switch rubaschki !!!
        // Loaded per screen; dispose() releases all three when the screen is hidden.
        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Example on a 1280x720 screen: kvadratSize is 720 / 64 = 11.25 and pointZero is 640 - 360
        // = 280, so a 64-unit square board placed at pointZero spans x 280 to 1000 and fills the
        // full height.
        kvadratSize = Gdx.graphics.getHeight() / 64f; //delim ekran po vysote na 64 chasti
        pointZero = sceneWidth / 2 - sceneHeight / 2;

        // Must follow the preference reads so the task text matches the saved switchLevel that
        // render shows on the start board.
        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        // Needs fon to exist, since it sets the colour on that actor.
        switchFonColor();
        stageGame.addActor(fon);

        // Builds all 36 cards: mast = n / 9 + 1 runs 1 to 4 and rang = n % 9 + 1 runs 1 to 9, so n
        // = 22 gives mast 3, rang 5. arrayId keeps n so createSpriteKarta can redraw the face
        // later. Each card gets its drag listener once for its whole life but stays untouchable
        // until dealt.
        for (int n = 0; n < 36; n++) {
            spriteKarta = new Karta(n / 9 + 1, n % 9 + 1);
            spriteKarta.setName("karta" + n);
            spriteKarta.name = spriteKarta.getName(); //zapolnili name ot 0 do 35
            spriteKarta.createSpriteKarta(n);
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);
            // The game rules compare only these public mast and rang fields, so they are set
            // explicitly for every card.
            spriteKarta.mast = n / 9 + 1;
            spriteKarta.rang = n % 9 + 1;
            spriteKarta.arrayId = n;
        }
        // After the shuffle, the card at index 0 fixes the trump suit.
        Collections.shuffle(arrayKartyKoloda);

        chejHod = 0; //pustuu hodit' kartu s samim malenkim kozirem
        Karta tempKozir;
        tempKozir = arrayKartyKoloda.get(0); //Vsegda nulevaya karta!
        // kozir is taken from index 0 and every card of that suit, index 0 included, is flagged as
        // trump. Because both hands draw from the end of the list, index 0 is the last card ever
        // drawn, which is why razdaca can show it face up as the trump card.
        for (int n = 0; n < arrayKartyKoloda.size(); n++) {
            Karta tempKarta = arrayKartyKoloda.get(n);
            kozir = tempKozir.mast;
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            }
        }

        // Menu button in the top-right corner, 8 by 8 units; tapping it opens or closes the column
        // built by sozdaemSendvic.
        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize * 8, kvadratSize * 8);
        sendvic.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 8);
        stageGame.addActor(sendvic);

        // The stage listener must exist before okNacalo can be tapped; sozdaemDosku then covers
        // the screen with the board and the start button.
        touchScreen();
        sozdaemDosku();
    }

    /**
     * Applies colorFon to the background and saves it. Values above 17 wrap to 1, so repeated
     * palitra taps cycle through the 17 colours: 17 becomes 18 on a tap and then 1, light grey. A
     * value below 1 matches no case, leaving the colour unchanged while still being stored.
     */
    public void switchFonColor() {
        if (colorFon > 17) { // zapolnil vse fony igri?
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
            default:
                break;
        }
        prefs.putInteger("colorFon", colorFon);
        prefs.flush();
    }

    /**
     * Called only after a user win, from konecIgri. Level 1 passes on any win; levels 2 to 20
     * compare the rang, and for most also the mast, of the last card the user put on the table;
     * levels 21 to 29 need the user's last two cards to share one given rang. When the test fails
     * saveLevel is not called, so level, pobedaText and the matreska index stay as they are.
     */
    public void proverkaSwitchLevelUserWin() {
        // lastKartRang and lastKartMast are written by moveToTableHodUser and moveToTableBietUser
        // on every user card, so at the end they describe the user's final card. The case values
        // here must match the task texts in switchZadanie for the same switchLevel.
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
                if (lastKartRang == 4 && lastKartMast == 2) {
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
                // beforeLastKartRang is written only when the deck is empty and one card is left
                // in the user's hand after a play, so it holds the second-to-last card; with ranks
                // 1 and 1 in that order, level 21 passes.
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
            default:
                break;
        }
    }


    /**
     * Advances progress after a passed level: level grows without bound and is only displayed,
     * switchLevel selects the task and switchMatresku the picture pair. It then animates the
     * current matreska halves away, so sozdaemMatresku must already have created them, which
     * konecIgri ensures by calling it first.
     */
    public void saveLevel() {
        pobedaText = "Победа! Уровень пройден!";
        level++;
        switchLevel++;
        switchMatresku++;
        // Example: passing level index 29 makes switchLevel 30, which wraps to 1 with the champion
        // text.
        if (switchLevel > 29) {
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";

            switchLevel = 1;
        }
        // After a win switchMatresku cycles through 1..20.
        if (switchMatresku > 20) {
            switchMatresku = 1;
        }
        prefs.putInteger("levelPustoj", level);
        prefs.putInteger("switchLevelPustoj", switchLevel);
        prefs.putInteger("switchMatreskuPustoj", switchMatresku);
        prefs.flush();
        // After a one-second pause the bottom half flies past the right edge and the top half past
        // the left, each turning half a circle over 1.5 seconds, uncovering the next pair drawn
        // behind them.
        matreska_niz.addAction(sequence(delay(1f), parallel(moveTo(sceneWidth + kvadratSize * 50, 0 + kvadratSize * 50, 1.5f), rotateTo(180f, 1.5f))));
        matreska_verch.addAction(sequence(delay(1f), parallel(moveTo(0 - kvadratSize * 50, sceneHeight - kvadratSize * 50, 1.5f), rotateTo(-180f, 1.5f))));
    }

    /**
     * Picks the task text shown on the start board for the current switchLevel. The cases mirror
     * the checks in proverkaSwitchLevelUserWin, so a change to one list needs the same change in
     * the other; other values leave zadanieText as it was.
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
            default:
                break;
        }
    }

    /**
     * Case k gives the current halves images 2k - 2 and 2k - 1 and the next halves 2k and 2k + 1;
     * for example case 3 uses 4 and 5 now and 6 and 7 next. Case 20 points the next pair back at
     * images 0 and 1, matching the wrap of switchMatresku from 20 to 1 in saveLevel.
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
            default:
                break;
        }
    }

    /**
     * Covers the centre with a 64-unit board and places okNacalo 4 units above the bottom; both
     * are removed by the okNacalo press action once dealing begins.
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
     * One-time presentation of the result, separate from the konecIgri field that only marks the
     * round as decided. uzeKonec makes repeated calls from the many animation callbacks do
     * nothing. After half a second it hides the task, switches render to the result text, lays a
     * new board and okKonec over the table, then either shows the matreska and checks the level on
     * a win, or shows an ad on a loss.
     */
    public void konecIgri() {
        if (!uzeKonec) {
            uzeKonec = true;
            if (soundOn) {
                soundKonec.play();
            }
            stageGame.addAction(sequence(delay(0.5f), run(new Runnable() {
                @Override
                public void run() {
                    showTextZadanie = false;
                    showTextKonecIgri = true; //pokazyvajet v rendere text konca igri.
                    // Replaces the reference to the start board, which was already removed from
                    // the stage when dealing began.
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
     * Adds the next pair (20 by 15 units) before the current pair (25 by 20 units), so the current
     * halves are drawn on top and hide the next ones until saveLevel moves them away. The ad is
     * queued for 3 seconds, after the 1 second pause plus 1.5 second flight in saveLevel has
     * finished.
     */
    public void sozdaemMatresku() {
        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize * 20, kvadratSize * 15);
        matreska_verch_next.setPosition(sceneWidth / 2 - kvadratSize * 11.5f, sceneHeight - kvadratSize * 22);
        stageGame.addActor(matreska_verch_next);
        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize * 20, kvadratSize * 15);
        matreska_niz_next.setPosition(sceneWidth / 2 - kvadratSize * 11.5f, sceneHeight - kvadratSize * 37);
        stageGame.addActor(matreska_niz_next);
        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_verch.setPosition(sceneWidth / 2 - kvadratSize * 12.5f, sceneHeight - kvadratSize * 22);
        stageGame.addActor(matreska_verch);
        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize * 25, kvadratSize * 20);
        matreska_niz.setPosition(sceneWidth / 2 - kvadratSize * 12.5f, sceneHeight - kvadratSize * 42);
        stageGame.addActor(matreska_niz);
        switchMatresku();
        stageGame.addAction(sequence(delay(3), run(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        })));
    }

    /**
     * Creates the button but does not add it to the stage; hodSopernikToTable and bietSopernik add
     * it after giving it a label.
     */
    public void sozdaemKnopkuUser() {
        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize * 24, kvadratSize * 8);
        knopkaUser.setPosition(sceneWidth - kvadratSize * 25, kvadratSize * 4);
    }

    /**
     * Lays the opponent's hand out as a fan along the top edge. coofDlaDelenia grows by 0.1 until
     * (count + 1) card widths divided by it fit in a third of the height. Example at height 720
     * with 6 cards 112.5 wide: 787.5 needs a divisor of about 3.3, giving a span near 239 centred
     * on the screen and a step moveN of (240 - 112.5) / 6 = 21.25. Cards turn from -count degrees
     * upwards by 2 each.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -arrayKartySopernik.size();
            Karta tempKartaDlaDelenia;
            tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight / 3) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2 - ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2;
            moveN = (sceneHeight / 3 - tempKartaDlaDelenia.getWidth()) / arrayKartySopernik.size();
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                // Every opponent card is given the back chosen by rubaskaId, passed with an offset
                // of 35.
                tempKarta.rubaskaSopernik(rubaskaId + 35);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                tempKarta.setPosition(poitToStart + moveN * n, sceneHeight - kvadratSize * 4);
                tempKarta.setOrigin(Align.center);
                // Re-adding brings the card to the top of the stage before its z index is set to n
                // + 2, keeping the hand ordered left to right.
                stageGame.addActor(tempKarta);
                tempKarta.setZIndex(n + 2);
                tempKarta.addAction(parallel(rotateTo(rotateKart), scaleTo(1, 1)));
                rotateKart += 2;
            }
        }
    }

    /**
     * True only when the deck and the given hand are both empty; the deck check keeps a player
     * with an empty hand in the game while cards are left to draw.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray) { //proverka na konec igri
        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0) {
            konecIgri = true;
        }
        return konecIgri;
    }

    /**
     * Lays the user's hand out as a fan hanging below the bottom edge, bounded by sceneHeight plus
     * raskladkaCoof units. Example at height 720 with raskladkaCoof 8: the bound is 810, six cards
     * 270 wide need a divisor near 2.4, and the step is (810 - 270) / 6 = 90. The hand is sorted
     * before placing, and every card becomes touchable again.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();
            Karta tempKartaDlaDelenia;
            tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight + kvadratSize * raskladkaCoof) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2 - ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2;
            moveN = (sceneHeight + kvadratSize * raskladkaCoof - tempKartaDlaDelenia.getWidth()) / arrayKartyUser.size();
            Collections.sort(arrayKartyUser);
            // The second sort runs while every card's sortMast flag is set, so whatever order
            // Karta applies under that flag decides the final layout; the flags are cleared
            // straight after so later sorts use the plain order.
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
                tempKarta.setPosition(poitToStart + moveN * n, 0 - kvadratSize * 12);
                tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(n + 2);
                // Angles start at +count and fall by 2, so six cards turn 6, 4, 2, 0, -2, -4
                // degrees, the mirror of the opponent's fan.
                tempKarta.addAction(rotateTo(rotateKart));
                rotateKart -= 2;
            }
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }
        }
    }

    /**
     * One listener on the whole stage hit-tests each touch and dispatches on the name of the actor
     * found; card actors carry names of the form karta plus a number and match none of the checks.
     * Returning true makes the stage keep the touch. The checks are separate ifs, so each is
     * tested on every tap.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();

                    // hasActions blocks repeated taps during the press animation of 0.05 + 0.05 +
                    // 0.2 seconds; after it the cards are dealt, both hands laid out, knopkaUser
                    // created and the start board removed.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        showTextZadanie = false;
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        okNacalo.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f), delay(0.2f), run(new Runnable() {
                            @Override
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
                    // The name test runs first, so okKonec is only dereferenced when it was hit
                    // and therefore already created by konecIgri.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f), delay(0.2f), run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new Pustoj(game));
                            }
                        })));
                    }

                    // Ignored while isMooving is set, that is while a card is still flying to the
                    // table.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) {
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // The opponent gave up defending: it takes the table, the user draws
                        // first, and the user attacks again. vzalSopernik sets switchUserCondition
                        // to 0, which keeps the later checks on the same tap from also firing.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik(); //metod perenosa bitih kart so stola to kart sopernika
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1; // dlya stola
                            switchPointTableUser = 1; // dlya stola
                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !uzeKonec) {
                                konecIgri = true;
                                userWin = true;
                                win++;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                            }
                        }
                        // The defence held: the table is cleared after 0.3 seconds, the user
                        // refills first, and the opponent attacks after delayHodSopernik.
                        // moveKartySkolody must run before that delay is read, since it computes
                        // it.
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
                        // The user takes the table; the opponent draws first and attacks again.
                        // With the deck empty, an opponent left without cards after this wins the
                        // round at once.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;
                            if (!konecIgri && arrayKartyKoloda.size() == 0) {
                                if (proverkaKonecIgri(arrayKartySopernik)) {
                                    //proverka na konec igri
                                    konecIgri = true;
                                    sopernikWin = true;
                                    lost++;
                                    prefs.putInteger("lost", lost);
                                    prefs.flush();
                                    konecIgri();
                                }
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
                    // Starts a new round at once; hide() on this screen disposes its stage and
                    // sounds.
                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Pustoj(game));
                    }
                    if (nameOfactor.equals("palitra")) {
                        colorFon++;
                        switchFonColor();
                    }
                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuDerevna(game));
                    }

                    // Toggles the column of four menu buttons under the sendvic button;
                    // sendvicOpen also hides the hint text in render while the column is shown.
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
                    // Switches sound on or off, updates the icon and saves the choice; every play
                    // call checks soundOn.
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
     * Attaches the drag handling that lets the user lift a card and drop it on the table. The
     * pointer entering a card lifts it only when chejHod is bietUser or hodUser, so cards do
     * nothing during the opponent's turn or before the deal has decided who starts.
     */
    public void viborKartyUser(final Karta karta) {
        karta.addListener(new DragListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // The lifted card rises 10 units and moves 3 units right if it is the last in the
                // hand, otherwise 6 left. The other cards sink one unit and spread: with six cards
                // and index 2 lifted, cards 0 and 1 move 5 and 6 units left and cards 3, 4 and 5
                // move 7, 6 and 5 units right.
                if (chejHod == bietUser || chejHod == hodUser) {
                    actor = karta.hit(x, y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;
                    lastIndexArrayUser = arrayKartyUser.size() - 1;
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor)) {
                            if (!tempKarta.vibral) {
                                idKartInUserArray = n;
                                kartaVibral = tempKarta;
                                kartaVibral.vibral = true;
                                kartaVibral.setZIndex(1000);
                                if (n == lastIndexArrayUser) {
                                    kartaVibral.addAction(moveBy(kvadratSize * 3, kvadratSize * 10, 0.1f));
                                } else {
                                    kartaVibral.addAction(moveBy(-kvadratSize * 6, kvadratSize * 10, 0.1f));
                                }
                            }
                        }
                    }
                    // idKartInUserArray keeps its previous value when the entered card was already
                    // lifted, so the spread then follows the earlier choice.
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (!tempKarta.equals(kartaVibral)) {
                            if (n < idKartInUserArray) {
                                tempKarta.addAction(moveBy(-kvadratSize * (n + 5), -kvadratSize, 0.1f));
                            } else {
                                tempKarta.addAction(moveBy(kvadratSize * (10 - n), -kvadratSize, 0.1f));
                            }
                        }
                    }
                }
            }

            // Cards still in the fan (not above a sixth of the height) stop their lift and spread
            // animations, while a card already raised keeps moving; every card loses vibral and
            // the fan is laid out again. With vibral cleared, drag no longer moves the card until
            // enter lifts it again.
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    if (tempKarta.getY() > sceneHeight / 6) {

                    } else {
                        tempKarta.clearActions();
                    }
                    tempKarta.vibral = false;
                }
                poradokUser();
            }

            // Counts the drop as a play only when the lifted card is above a sixth of the screen
            // height; otherwise the fan layout pulls it back.
            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    Gdx.app.log("igra ", "dragStop");
                    if (kartaVibral.getY() > sceneHeight / 6) { //esli coshel s kladki
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            tempKarta.vibral = false;
                        }
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }
                        // Because && binds tighter than ||, the opponent-hand check applies only
                        // to the hodUser case; a defence under bietUser is always attempted.
                        if (chejHod == bietUser || chejHod == hodUser && arrayKartySopernik.size() > 0) {
                            if (chejHod == bietUser) {
                                bietUser(); //metod bit userom
                            }
                            if (chejHod == hodUser && !konecIgri) {
                                hodUserToTable(); ////metod hoda userom
                            }
                        } else {
                            poradokUser();
                        }
                    } else {
                        poradokUser();
                    }
                }
            }

            // Moves the card by the pointer's offset from where it was lifted, with the same
            // 6-unit left and 10-unit upward shift as the lift animation.
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    if (kartaVibral.vibral) {
                        kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);
                    }
                }
            }
        });
    }


    /**
     * Alternative drag handling: alreadyDragging lets only one card react to enter, the card rises
     * 10 units straight up, and dragging moves it only after the pointer has gone one unit above
     * where it entered. Drops follow the same sixth-of-height rule and the same dispatch on
     * chejHod as viborKartyUser.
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
                    for (Karta kartaFor : arrayKartyUser) {
                        if (kartaFor.equals(actor)) {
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
                if (actor.getY() > sceneHeight / 6) { //esli coshel s kladki
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor)) {
                            kartaHodToTable = tempKarta;
                        }
                    }

                    if (chejHod == bietUser || chejHod == hodUser && arrayKartySopernik.size() > 0) {
                        if (chejHod == bietUser) {
                            bietUser(); //metod bit userom
                        }
                        if (chejHod == hodUser && !konecIgri) {
                            hodUserToTable(); ////metod hoda userom
                        }
                    } else {
                        poradokUser();
                    }

                } else {
                    poradokUser();
                }
                isEnter = false;
                vibralKartuUser = false;
                alreadyDragging = false;
                vibralKartuUser = false;
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {

                if (isEnter && y > touchDownKartY + kvadratSize && !vibralKartuUser) {
                    vibralKartuUser = true;
                    startDragKartaX = x;
                    startDragKartaY = y;
                }
                if (vibralKartuUser) {
                    actor.moveBy(x - startDragKartaX, y - startDragKartaY);
                }
            }
        });
    }

    /**
     * Fills the opponent's hand up to six cards from the end of the deck, stopping early when the
     * deck empties, then lays it out. When the deck is gone the pile is replaced by the trump-suit
     * icon.
     */
    public void beretKartySkolodySopernik() {
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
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
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
        // The user, left with no cards by the defence this draw follows, has won.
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
     * Deals the opening hands. minRangKozir starts at 100, above every rang, so any trump lowers
     * it. The card back flies six rounds to the bottom and top edges, each round 0.2 seconds, 1.2
     * seconds in all; the real deal runs after 1.6 seconds, once that animation is over.
     */
    public void razdaca() {
        minRangKozir = 100;
        float delayRazdaca = 1.6f;
        // Prepared now but only added to the stage when the deck runs out, to show the trump suit
        // in place of the pile.
        mast = new Mast();  // prisvoitsya v konce razdachi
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
        rubaska.addAction((rotateTo(5)));

        rubaskaToMoveFirst = new Rubaska(); //dlya peremesheniya kart iz kolodi
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - kvadratSize * 14, sceneHeight / 2);
        rubaskaToMoveFirst.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);

        rubaskaToMoveFirst.addAction(repeat(6, sequence(moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f),
                moveTo(0 - kvadratSize * 14, sceneHeight / 2), moveTo(sceneWidth / 2, sceneHeight, 0.1f),
                moveTo(0 - kvadratSize * 14, sceneHeight / 2), run(new Runnable() {
                    @Override
                    public void run() {
                    }
                }))));

        // Both hands draw six cards, leaving 24 in the deck, so the end checks inside the two
        // draws cannot fire here. Index 0, the card that fixed the trump, is then shown turned at
        // the left edge under the pile.
        stageGame.addAction(sequence(delay(delayRazdaca), run(new Runnable() {
            @Override
            public void run() {
                beretKartySkolodyUser();
                beretKartySkolodySopernik();
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
                spriteKarta.setSize(kvadratSize * 12, kvadratSize * 17);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(rotateTo(-70));
                rubaska.setZIndex(999);

                // The user starts only when holding a trump of the lowest rang found in both
                // hands. If neither hand holds a trump, minRangKozir stays 100, no user card
                // matches, and the opponent plays first at once.
                for (int n = 0; n < arrayKartyUser.size(); n++) { //poisk minimalnogo koziria
                    Karta tempKozir = arrayKartyUser.get(n);
                    if ((tempKozir.kozir) && (tempKozir.rang < minRangKozir)) {
                        minRangKozir = tempKozir.rang;
                    }
                }
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKozir = arrayKartySopernik.get(n);
                    if ((tempKozir.kozir) && (tempKozir.rang < minRangKozir)) {
                        minRangKozir = tempKozir.rang;
                    }
                }

                boolean vibralChejHod = false;

                for (int n = 0; n < arrayKartyUser.size(); n++) { //esli myu est minimal'niy kozir - pervyy hod
                    Karta tempKozir = arrayKartyUser.get(n);
                    if ((tempKozir.kozir) && (tempKozir.rang == minRangKozir)) {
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

    /**
     * Refills the hands after a turn, komuFirst 1 meaning the user draws first and 2 the opponent.
     * It starts the card-back animations, whose end runs the real draws, and sets delaySecond and
     * delayHodSopernik so callers can schedule the next move after the dealing has finished.
     */
    public void moveKartySkolody(int komuFirst, ArrayList tempArrayFirst, ArrayList tempArraySecond) { //komuFirst - pervym poluchaet iz kolodi
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0; // kol-vo kart na otdachu pervomu
        skolkoKartMoveSecond = 0;         // kol-vo kart na otdachu vtoromy
        delaySecond = 0;
        delayHodSopernik = 0;
        // Example: deck 8, both hands empty. First gets min(6, 8) = 6 and second gets
        // min(6, 8-6) = 2. A first hand holding cards gets 0 before the second is capped.
        skolkoKartMoveFirst = 6 - tempArrayFirst.size();
        if (tempArrayFirst.size() > 0) {
            skolkoKartMoveFirst = 0;
        }
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst) {
            skolkoKartMoveFirst = arrayKartyKoloda.size();
        }

        skolkoKartMoveSecond = 6 - tempArraySecond.size();
        if (tempArraySecond.size() >= 6) {
            skolkoKartMoveSecond = 0;
        }
        if (arrayKartyKoloda.size() - skolkoKartMoveFirst < skolkoKartMoveSecond) {
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;
        }

        // Picks the edge each animation flies to: the bottom for the user's hand, the top for the
        // opponent's.
        if ((komuFirst == 1)) { // pervyy berot user
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }

        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            boolean moveFirst = false;
            // Cards are dealt only into a hand that is completely empty. A second hand with any
            // cards left gets nothing, and its count is zeroed below so the delays leave it out.
            if (komuFirst == 1 && arrayKartyUser.size() == 0) {
                moveFirst = true;
            }
            if (komuFirst == 2 && arrayKartySopernik.size() == 0) {
                moveFirst = true;
            }
            // The first animation waits 1 second and moves 0.2 seconds per card, so six cards
            // finish after 2.2 seconds, before the second animation starts at delaySecond = 6 *
            // 0.2 + 1.3 = 2.5 seconds.
            if (moveFirst) {
                rubaskaToMoveFirst.addAction(sequence(delay(1f), repeat(skolkoKartMoveFirst, sequence(moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                        moveTo(0 - kvadratSize * 14, sceneHeight / 2))), run(new Runnable() {
                    @Override
                    public void run() {
                        if (komuFirst == 1) {
                            beretKartySkolodyUser();
                        } else {
                            beretKartySkolodySopernik();
                        }
                    }
                })));
            } else {
                skolkoKartMoveFirst = 0;
            }
        }
        // The 1.3 seconds added here is the base wait before the second hand's animation.
        delaySecond = skolkoKartMoveFirst * 0.2f + 1.3f;
        if (skolkoKartMoveSecond > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            boolean moveSecond = false;
            if (komuFirst == 1 && arrayKartySopernik.size() == 0) {
                moveSecond = true;
            }
            if (komuFirst == 2 && arrayKartyUser.size() == 0) {
                moveSecond = true;
            }
            if (moveSecond) {
                rubaskaToMoveFirst.addAction(sequence(delay(delaySecond), repeat(skolkoKartMoveSecond, sequence(moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                        moveTo(0 - kvadratSize * 14, sceneHeight / 2))), run(new Runnable() {
                    @Override
                    public void run() {
                        if (komuFirst == 1) {
                            beretKartySkolodySopernik();
                        } else {
                            beretKartySkolodyUser();
                        }
                    }
                })));
            } else {
                skolkoKartMoveSecond = 0;
            }
        }
        // Example: 6 cards to the first hand and 2 to the second give 2.5 + 2 * 0.2 + 0.5 = 3.4
        // seconds before the opponent may move.
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f + 0.5f;
    }

    /**
     * Fills the user's hand up to six cards from the end of the deck, sizes the cards for the fan
     * and makes them touchable. When the deck is empty and the opponent holds no cards after this
     * draw, the opponent has won.
     */
    public void beretKartySkolodyUser() {
        for (int n = arrayKartyUser.size(); n < 6; n++) {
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
     * Clears the table. Walking from the last index down means removing a card does not shift
     * cards not yet visited. The cards slide off to the lower left after 0.3 seconds and stay on
     * the stage, but leave every list; the counters and slot indexes return to the start of a new
     * attack.
     */
    public void bito() {
        knopkaUser.remove();
        for (int n = arrayKartyStol.size(); n > 0; n--) { //obratniy otschet
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(sequence(delay(0.3f), moveTo(0 - kvadratSize * 10, kvadratSize * 4, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1; // dlya stola
        switchPointTableUser = 1; // dlya stola
    }

    /**
     * True when any card in the user's hand shares a rang with any card on the table; break ends
     * only the inner loop, and the result stays true once set.
     */
    public boolean estPodkinutUser() {
        boolean estUUsera = false;
        //если на столе есть карты, равные по рангу картам игрока

        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaUser : arrayKartyUser) {
                if (tempKartaStol.rang == tempKartaUser.rang) {
                    estUUsera = true;
                    break;
                }
            }
        }
        return estUUsera;
    }

    /**
     * Hands every table card to the opponent: they fly to the top centre from 0.4 to 0.8 seconds
     * and the fan is rebuilt at 0.9 seconds, after they arrive. The slot and played-card counters
     * are reset by callers, not here.
     */
    public void vzalSopernik() {
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) { //obratniy otschet
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(sequence(delay(0.4f), moveTo(sceneWidth / 2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(delay(0.9f), run(new Runnable() {
            @Override
            public void run() {
                poradokSopernik();
            }
        })));
    }

    /**
     * Hands every table card to the user: they fly to the bottom centre over 0.3 seconds and the
     * fan is rebuilt at 0.3 seconds. Counters and slots are reset so the next attack starts from
     * slot 1.
     */
    public void vzalUser() {
        knopkaUser.remove();
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) { //obratniy otschet
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(parallel(moveTo(sceneWidth / 2, 0, 0.3f), scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(delay(0.3f), run(new Runnable() {
            @Override
            public void run() {
                poradokUser();
            }
        })));
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1; // dlya stola
        switchPointTableUser = 1; // dlya stola
    }

    /**
     * True when the opponent holds a card whose rang already lies on the table, the condition for
     * adding another card to its attack.
     */
    public boolean proverkaEstHodSopernik() {
        boolean estHodSopernik = false;
        for (Karta kartaStol : arrayKartyStol) { // prohodim po kartam na stole
            for (Karta kartaSopernik : arrayKartySopernik) { // isheem v karte sopernika ecli takaya ranguie
                if (kartaStol.rang == kartaSopernik.rang) {
                    estHodSopernik = true;   //ecli yesti - hodit
                    break;
                }
            }
        }
        return estHodSopernik;
    }

    /**
     * True when the user holds a card whose rang lies on the table.
     */
    public boolean proverkaEstHodUser() {
        boolean estHodUser = false;
        for (Karta kartaStol : arrayKartyStol) { // prohodim po kartam na stole
            for (Karta kartaUser : arrayKartyUser) { // isheem v kartah usera takoj rang
                if (kartaStol.rang == kartaUser.rang) {
                    estHodUser = true;   //ecli yesti - hodit
                    break;
                }
            }
        }
        return estHodUser;
    }

    /**
     * Checks that the card just dropped by the user matches the rang of a table card, which any
     * card after the first in an attack must do; kartaHodToTable must already be set.
     */
    public boolean proverkaKakojKartojHoditUser() {
        boolean estKartaNaStole = false;
        for (Karta kartaStol : arrayKartyStol) { // prohodim po kartam na stole
            if (kartaStol.rang == kartaHodToTable.rang) {
                estKartaNaStole = true;
                break;
            }
        }
        return estKartaNaStole;
    }

    /**
     * Chooses the opponent's opening card: the lowest rang among non-trumps, or the lowest trump
     * when the hand holds only trumps. Example: holding a non-trump 3, a non-trump 5 and a trump
     * 1, it leads the 3; the first card of the lowest rang in list order is taken.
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
        if (tolkoKoziry) { // na piservom hode - razobrat' slychay kogda myu tolko kozari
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
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && !tempKarta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n); //запомнить самую маленькую карту
                    break;
                }
            }
        }
    }

    /**
     * Chooses a further attack card. For each table card it takes the first hand card of the same
     * rang; break ends only the inner loop, so a match for a later table card replaces an earlier
     * one and the last table card with a match decides.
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
            for (Karta kartaStol : arrayKartyStol) { // prohodim po kartam na stole
                for (Karta kartaSopernik : arrayKartySopernik) { // isheem v karte sopernika ecli takaya ranguie
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;   //hodim s nemu
                        break;
                    }
                }
            }
        } else {
            for (Karta kartaStol : arrayKartyStol) { // prohodim po kartam na stole
                for (Karta kartaSopernik : arrayKartySopernik) { // isheem v karte sopernika ecli takaya ranguie
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;   //hodim s nemu
                        break;
                    }
                }
            }
        }
    }

    /**
     * The opponent answers a card the user led. It first plays the first card in hand of the same
     * suit and a higher rang; failing that, a trump of the led suit with a higher rang, or its
     * lowest trump when the suits differ. Example: a non-trump 7 led, no higher card of that suit,
     * trumps of rang 2 and 5 in hand: the trump 2 goes down. Once the opponent has chosen to take,
     * later cards are not beaten.
     */
    public void bietSopernik() {
        boolean necemBitSopernik = true; // poprobovaem pobit sopernyu kartu
        if (switchUserCondition != vzalSopernik) { // Esli sopernik vzyal - ne bim ego!
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if ((tempKarta.mast == kartaHodToTable.mast) && (tempKarta.rang > kartaHodToTable.rang)) { // ishem pervuu kartu odnoj s nim mastii i starshe
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta); //zakidivaem v stolovuu kladku!
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        if (necemBitSopernik && switchUserCondition != vzalSopernik) { //не сдаваться, нужно посмотреть козыри сопера
            int tempRangKozir = 100;
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if ((tempKarta.kozir) && (tempKarta.rang < tempRangKozir)) { // ishem samyj mladshij kozir
                    tempRangKozir = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if ((tempKarta.kozir) && (tempKarta.mast == kartaHodToTable.mast) && (tempKarta.rang > kartaHodToTable.rang)) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta); //zakidivaem v stolovuu kladku!
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;          // забиваем козырем
                }
                if ((tempKarta.kozir) && (tempKarta.mast != kartaHodToTable.mast) && (tempKarta.rang == tempRangKozir)) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta); //zakidivaem v stolovuu kladku!
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;          // забиваем козырем
                }
            }
        }
        // After a successful defence the user may add a card of a matching rang, with the button
        // showing bito; otherwise the table is cleared, the user refills first and the opponent
        // leads after delayHodSopernik.
        if (!necemBitSopernik && switchUserCondition != vzalSopernik) { // sopernk skinul kartu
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
        } else { //sopernik usdalsa, beri pas
            switchUserCondition = vzalSopernik;
            if (estPodkinutUser()) { // esli podkinul chto - to
                chejHod = hodUser;
                podskazkaText = "Беру";
                knopkaUser.knopkaPas();
                stageGame.addActor(knopkaUser);
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
            } else { // nichego ne podkidivala
                chejHod = hodUser;
                skolkoKartPoselUser = 0;
                skolkoKartPoselSopernik = 0;
                switchPointTableSopernik = 1; // dlya stola
                switchPointTableUser = 1; // dlya stola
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
     * Plays the opponent's attack card. The first card of an attack needs no match; later cards
     * need a rang already on the table, fewer than six played and a non-empty user hand. After
     * each card the user must beat it or press the take button. With nothing to add the table is
     * cleared, the user gets the lead and the opponent refills first.
     */
    public void hodSopernikToTable() {
        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
            vibiraemPervujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);
            switchPointTableSopernik++;
            skolkoKartPoselSopernik++; // za odin hod tol'ko odna karta
            // Slots run 1 to 6; a seventh card would reuse slot 1.
            if (switchPointTableSopernik > 6) {
                switchPointTableSopernik = 1;
            } // dlya stola
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);
            chejHod = bietUser;
        }

        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) { // ecli eschio hoditi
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
                } // dlya stola
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.knopkaBeru();
                stageGame.addActor(knopkaUser);
            } else {
                bito(); // esli net - chistim stol
                chejHod = hodUser;
                moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                skolkoKartPoselUser = 0;
                skolkoKartPoselSopernik = 0;
                switchPointTableSopernik = 1; // dlya stola
                switchPointTableUser = 1; // dlya stola
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
            }
        }
    }

    /**
     * Checks the user's defence against the opponent's last card. A trump is beaten only by a
     * higher trump; a plain card by a higher card of its suit or by any trump. Example: a plain 4
     * is beaten by a trump 1 but not by a plain 6 of another suit. A rejected card returns to the
     * fan; an accepted one flies to the table, and its animation then lets the opponent continue.
     */
    public void bietUser() {
        if (kartaHodToTableSopernik.kozir) {
            if ((kartaHodToTable.mast == kartaHodToTableSopernik.mast) && (kartaHodToTable.rang > kartaHodToTableSopernik.rang)) { // poboem kozirem kozir
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        } else {
            if (((kartaHodToTable.mast == kartaHodToTableSopernik.mast) && kartaHodToTable.rang > kartaHodToTableSopernik.rang) || kartaHodToTable.kozir) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * Plays the user's attack card. The first card of an attack may be anything; each later one
     * must match a rang on the table, with at most six cards per attack. A rejected card returns
     * to the fan, and every accepted card leads to the opponent's defence once its move animation
     * ends.
     */
    public void hodUserToTable() {
        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);
            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser++; // za odin hod tol'ko odna karta
            switchPointTableUser++;
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
        } else {
            if (skolkoKartPoselUser >= 1 && chejHod == hodUser) { // ecli eschio hoditi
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
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }
                    poradokUser();
                }
            }
        }
    }

    /**
     * Flies an opponent card to its attack slot, measured from pointZero in layout units; a slot
     * outside 1 to 6 keeps the previous target. createSpriteKarta with arrayId turns the card face
     * up, since opponent cards are shown by their back in hand. When the move ends, an opponent
     * out of cards with an empty deck is marked the winner.
     */
    public void moveToTableHodSopernik(final Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 24;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 24;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29;
                break;
        }
        tempKarta.setZIndex(arrayKartyStol.size() + 100); // stavim poverh kart na stole
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)),
                run(new Runnable() {
                    @Override
                    public void run() {
                        if (!konecIgri) {
                            if (proverkaKonecIgri(arrayKartySopernik)) {
                                //proverka na konec igri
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
     * Flies a user attack card to its slot at half size: the 24 by 34 unit card shows as 12 by 17.
     * The caller has already taken the card out of the hand, so one card left with an empty deck
     * marks this as the second-to-last card, which beforeLastKart records for levels 21 to 29.
     * When the move ends, the user's win is checked and the opponent then defends.
     */
    public void moveToTableHodUser(final Karta tempKarta) {
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        isMooving = true;
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 16;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 34;
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 16;
                positionY = kvadratSize * 22;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 34;
                positionY = kvadratSize * 22;
                break;
            case 5:
                positionX = pointZero;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 52;
                positionY = kvadratSize * 29;
                break;
        }
        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100); // stavim poverh kart na stole
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)),
                run(new Runnable() {
                    @Override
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
                            bietSopernik();
                        } else {
                            konecIgri();
                        }
                    }
                })));
    }

    /**
     * Flies the user's beating card onto the attack card of the same slot, tilted 15 degrees and
     * drawn above the table, and records it as the user's last card like an attack. The wrap check
     * below runs at once, before the end of the animation raises switchPointTableUser and calls
     * hodSopernikToTable so the opponent can continue its attack.
     */
    public void moveToTableBietUser(final Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 54;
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
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)),
                run(new Runnable() {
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
     * Flies the opponent's beating card to the slot of the card it covers, face up, tilted 15
     * degrees and scaled to 1.2 of its 10 by 14 unit size. When the move ends, an opponent without
     * cards and with an empty deck is marked the winner.
     */
    public void moveToTableBietSopernik(final Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(arrayKartyStol.size() + 100); // stavim poverh kart na stole
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)),
                run(new Runnable() {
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
     * Builds the open menu as a column under the sendvic button, 10 units apart from 18 down to 48
     * units below the top; the sound icon shows the current setting. The stage listener finds
     * these buttons by their names.
     */
    public void sozdaemSendvic() {
        palitra = new SendvicMenu();
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(kvadratSize * 8, kvadratSize * 8);
        palitra.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 18);
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn) {
            sound.soundOn();
        } else {
            sound.soundOff();
        }
        sound.setName("sound");
        sound.setSize(kvadratSize * 8, kvadratSize * 8);
        sound.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 28);
        stageGame.addActor(sound);

        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(kvadratSize * 8, kvadratSize * 8);
        restart.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 38);
        stageGame.addActor(restart);

        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize * 8, kvadratSize * 8);
        exit.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 48);
        stageGame.addActor(exit);
    }

    /**
     * The centred camera keeps the stage filling the window, but the layout unit and positions
     * were computed once in startGame from the size at that time.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {

    }

    /**
     * Advances and draws the stage, then writes text over it with the game's batch. The deck count
     * is hidden once only one card remains, which is the face-up trump at index 0.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageGame.act();  //Vsegda act() v render()
        stageGame.draw();
        game.batch.begin();
        if (!showTextZadanie && !showTextKonecIgri) {
            if ((arrayKartyKoloda.size() > 1)) {
                game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
            }
        }
        if (!sendvicOpen && !showTextZadanie) {
            // Align.right makes the hint end at two squares from the right edge.
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - kvadratSize * 2, (sceneHeight) / 2, 1, Align.right, false);
        }
        // The level and task text stay until okNacalo is tapped; the result text replaces them
        // from konecIgri onward.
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
     * Releases this screen's resources whenever it is left, so each screen change must supply a
     * new screen object.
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
     * Frees the stage with its actors and the three sounds loaded in startGame.
     */
    @Override
    public void dispose() {
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }

    /**
     * Hands the ad request to the game object, after a loss and three seconds after a win.
     */
    public void showAd() {
        game.showInterstitialAd();
    }

}
