/*
 * Runs one round of a two-player card game against a computer opponent on a libGDX Stage. It
 * covers dealing, play, the result screen and level progress saved in Preferences. The constructor
 * resets the fields, builds the deck and shows a start button; pressing it deals the cards. From
 * then on, control passes through chained calls. A user drop goes through hodUserToTable or
 * bietUser, whose fly-to-table animation ends by calling the opponent's bietSopernik or
 * hodSopernikToTable, and these hand the turn back or refill both hands through moveKartySkolody.
 * The shared fields chejHod (whose move, attack or defence) and switchUserCondition (what the
 * user's button does) steer every step, and konecIgri shows the result once.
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
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;

public class Dvuhkozirnoj implements Screen {

    final MyGame game;
    private Stage stageGame;
    /**
     * Sizes are in pixels and are read once in startGame. The Stage uses a ScreenViewport, so
     * stage units equal pixels and these values match stage coordinates directly.
     */
    float sceneWidth, sceneHeight, kvadratSize;
    KnopkiMainMenu doska;
    /**
     * Holds the settings, statistics and level progress; every write in this class is followed by
     * flush, so each change is stored at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    /**
     * These hold the table slot (1..6) for the next card each side places; the moveToTable methods
     * turn the slot into a position, and the slot goes back to 1 whenever the table is cleared.
     */
    int switchPointTableUser;
    int switchPointTableSopernik;
    float positionX, positionY;
    /**
     * Set while a card flies to the table; the user button handler ignores presses until the
     * animation's Runnable clears it.
     */
    boolean isMooving;
    /**
     * The deck. Draws take its last element, so the cards at index 0 and 1 are the last two drawn.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    int kozir, zIndex;
    float coofDlaDelenia, poitToStart, moveN;
    /**
     * vzalSopernik, bitoUser and vzalUser are the codes for switchUserCondition (what the user
     * button does). The chejHod codes hodUser, hodSopernik, bietUser and bietSopernik are
     * reassigned 1..4 in createPeremen, so the two kinds of code overlap numerically and must
     * never be compared with each other.
     */
    int chejHod, vzalSopernik = 1, bitoUser = 2, vzalUser = 3, hodUser, hodSopernik, bietUser, bietSopernik;
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();
    /**
     * knopkaUser is one actor reused for every in-game action; its face is switched with
     * knopkaBito, knopkaPas or knopkaBeru before it is added to the stage.
     */
    KnopkaUser knopkaUser, okNacalo, okKonec;
    int switchUserCondition;
    Mast mast;
    boolean konecIgri, estRangNaStole, vibralKartuUser;
    /**
     * These count the cards the attacker has put down in the current bout; a further attack card
     * is refused once 6 have been played, and the counts reset when the table is cleared or taken.
     */
    int skolkoKartPoselUser, skolkoKartPoselSopernik;
    String podskazkaText;
    boolean sendvicOpen, showTextZadanie, showTextKonecIgri, userWin, sopernikWin;
    SendvicMenu sendvic, palitra, sound, restart, exit;
    String zadanieText, konecIgriText;
    /**
     * uzeKonec makes konecIgri run once per round, although many paths call it.
     */
    boolean uzeKonec, isEnter, alreadyVibral, alreadyDragging;
    boolean smeniliKozir;
    float pointZero;
    Fon fon;
    int colorFon, level, switchLevel, switchMatresku, rubaskaId;
    Rubaska rubaska, rubaskaToMoveFirst;
    int rotateKart;
    Sound soundKart, soundDlaKnopok, soundKonec;
    boolean soundOn, sortMast, chageMatresku;
    Matreska matreska_verch, matreska_niz, matreska_verch_next, matreska_niz_next;
    /**
     * lastKartRang and lastKartMast hold the user's most recent table card; beforeLastKartRang
     * holds the second-to-last card played with the deck empty. proverkaSwitchLevelUserWin tests
     * these values.
     */
    int win, minRangKozir, lost, lastKartRang, lastKartMast, beforeLastKartRang, beforeLastKartMast, raskladkaCoof;
    String pobedaText;
    /**
     * These are static, so every instance shares them. moveKartySkolody writes them, and callers
     * read delayHodSopernik right after to time the opponent's next move.
     */
    static float delayHodSopernik, delaySecond;
    /**
     * kartaHodToTable is the user's dropped card and kartaHodToTableSopernik is the opponent's
     * chosen card; the defence methods compare one against the other.
     */
    Karta spriteKarta, kartaHodToTable, kartaHodToTableSopernik;
    float moveYFirst, moveYSecond;
    int skolkoKartMoveFirst, skolkoKartMoveSecond;
    Actor actor;
    String nameOfactor;
    float touchDownKartY;
    Karta kartaVibral;
    int lastIndexArrayUser, idKartInUserArray;
    float startDragKartaX, startDragKartaY;
    /**
     * Each round gets a fresh instance. Its stage must become the input processor, or touches
     * would keep going to the previous screen's stage, which is disposed through hide when
     * setScreen switches screens.
     */
    public Dvuhkozirnoj(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();

    }

    /**
     * Puts every round field back to its start value, then builds the round. The chejHod codes get
     * their values only here, so no turn logic may run before this method.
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
     * Preferences are read first, because switchZadanie needs switchLevel and switchFonColor needs
     * colorFon. Sizes are read before any actor is placed. The background actor is added first, so
     * the Stage, which draws in insertion order, keeps it beneath everything else.
     */
    public void startGame() {

        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof",8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelDvuhkozirnoj", 1);
        switchLevel = prefs.getInteger("switchLevelDvuhkozirnoj", 1);
        // When no value has been stored yet, this defaults to the saved switchLevel, so the figure
        // pairs start in step with the level.
        switchMatresku = prefs.getInteger("switchMatreskuDvuhkozirnoj", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);
        // These three sounds are released in dispose, which hide triggers.
        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));
        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // This is the layout unit: one 64th of the screen height. For a 640 px tall screen it is
        // 10 px, so the 64-unit board in sozdaemDosku exactly fills the height.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        // This is the left edge of a square of side sceneHeight centred horizontally. For a
        // 1280×640 screen it is 640 − 320 = 320. Every table slot is an offset from this point.
        pointZero = sceneWidth / 2f - sceneHeight / 2f;
        switchZadanie();
        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        switchFonColor();
        stageGame.addActor(fon);

        // создаем карты в колоде
       int n;
        // This builds 36 cards: n/9+1 gives suit 1..4 and n%9+1 gives rank 1..9. For example, n =
        // 20 gives mast 3 and rang 3. arrayId keeps n, so createSpriteKarta(arrayId) can redraw
        // the face after a card has been showing its back.
        for (n = 0; n < 36; n++) {
            spriteKarta = new Karta(n/9+1,n%9+1);
            spriteKarta.setName("karta"+n);
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(n);
            // Every card gets the drag listener. Touch stays disabled until the card lands in the
            // user's hand, where poradokUser or beretKartySkolodyUser enables it.
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);
            spriteKarta.mast = n / 9 + 1;
            spriteKarta.rang = n % 9 + 1;
            spriteKarta.arrayId = n;
        }
        // The shuffle runs after creation, so arrayId no longer matches a card's position in the
        // deck.
        Collections.shuffle(arrayKartyKoloda);

// находим козырную карту
        chejHod = 0;
        // Index 1 is kept until the second-to-last draw, because draws take from the end. razdaca
        // shows this card face up under the pile, and its suit is the trump until the final card
        // is drawn.
        Karta tempKozir = arrayKartyKoloda.get(1);
        kozir = tempKozir.mast;


        // This marks every card of the trump suit. The marks on both hands are recomputed when the
        // last deck card is drawn, since the trump can change then.
        for (n = 0; n < arrayKartyKoloda.size(); n++){
            Karta tempKarta = arrayKartyKoloda.get(n);
            if (tempKarta.mast == kozir){
                tempKarta.kozir = true;
            }
        }


// This is the menu button in the top-right corner. Touching it toggles the four buttons built by
// sozdaemSendvic.
sendvic = new SendvicMenu();
sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize*8,kvadratSize*8);
        sendvic.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*8);
        stageGame.addActor(sendvic);

        // touchScreen identifies buttons only by actor name, so every button must keep the name
        // set on it where it is built.
        touchScreen();
        sozdaemDosku();
    }

    /**
     * palitra's handler raises colorFon before calling here. Values above 17 wrap to 1, so 17 → 18
     * → 1 gives LIGHT_GRAY. A value matching no case leaves the colour unchanged but is still
     * stored.
     */
    public void switchFonColor() {
        if (colorFon >17) {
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
     * Runs only after a user win, from konecIgri. Level 1 always advances. Levels 2 and 3 need
     * only the rank of the user's last card, and levels 4..20 need a given rank and suit. Levels
     * 21..29 need the last two cards played with the deck empty to both have rank switchLevel −
     * 20; for example, level 23 needs two rank-3 cards. If no condition matches, pobedaText keeps
     * the text set in createPeremen.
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
     * level counts up without bound. switchLevel runs 1..29 and wraps to 1 after 29.
     * switchMatresku wraps to 1 after 20, so after an increment it stays in 1..20. Requires
     * sozdaemMatresku to have run, since it animates matreska_niz and matreska_verch.
     */
    public void saveLevel() {
        // This replaces the default victory text. The branch below overwrites it again when the
        // last level wraps.
        pobedaText = "Победа! Уровень пройден!";
        level += 1;
        switchLevel += 1;
        switchMatresku += 1;
        // level keeps counting for the on-screen number, while switchLevel restarts from 1 and
        // selects the tasks again from the beginning.
        if (switchLevel > 29) {
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        if (switchMatresku > 20) {
            switchMatresku = 1;
        }
        prefs.putInteger("levelDvuhkozirnoj", level);
        prefs.putInteger("switchLevelDvuhkozirnoj", switchLevel);
        prefs.putInteger("switchMatreskuDvuhkozirnoj", switchMatresku);
        prefs.flush();
        // After one second, the current figure pair flies to opposite corners while turning half a
        // circle. This uncovers the next pair, which sozdaemMatresku added earlier and so draws
        // underneath.
        matreska_niz.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.parallel(
                        Actions.moveTo(sceneWidth + (kvadratSize * 50), 0 + kvadratSize * 50, 1.5f),
                        Actions.rotateTo(180, 1.5f))));
        matreska_verch.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.parallel(
                        Actions.moveTo(0 - (kvadratSize * 50), sceneHeight - kvadratSize * 50, 1.5f),
                        Actions.rotateTo(-180, 1.5f))));

    }

    /**
     * The text is indexed by switchLevel with the same numbering as proverkaSwitchLevelUserWin, so
     * each task text belongs to the win condition of the same number. A level outside 1..29 leaves
     * the " " from createPeremen. render shows the text until the start button is pressed.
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
     * Case k gives the lower figure image 2(k−1), the upper image 2k−1, and the next pair 2k and
     * 2k+1; for example, case 3 gives 4, 5, 6, 7. Case 20 wraps the next pair to 0 and 1, in line
     * with saveLevel wrapping switchMatresku from 20 to 1. All four actors from sozdaemMatresku
     * must exist first.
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


    /**
     * The board covers 64×64 units centred horizontally and holds the start button. Both are
     * removed when the button is pressed, after the deal has been scheduled.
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
        okNacalo.setSize(kvadratSize*10,kvadratSize*10);
        okNacalo.setPosition(sceneWidth/2-kvadratSize*5,kvadratSize*4);
        okNacalo.ok();
        stageGame.addActor(okNacalo);

    }

    /**
     * After the sound, a 0.5 s delay lets the last card animation settle. Then a new board and
     * okKonec cover the table, showTextKonecIgri makes render print the result, and the branch
     * picks either the figures plus level check or an ad.
     */
    public void konecIgri() {
        if (!uzeKonec) {
            uzeKonec = true;
            if (soundOn) {
                soundKonec.play();
            }
            stageGame.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    Actions.run(new Runnable() {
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
                            if (userWin){
                                // sozdaemMatresku must come before the level check, because
                                // saveLevel animates the figures it creates.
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
     * The next pair is added before the current one, so the current pair draws on top and hides it
     * until saveLevel moves it away. The delayed showAd means a win also ends with an ad, three
     * seconds later.
     */
    public void sozdaemMatresku() {
        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_verch_next.setPosition(sceneWidth / 2 - kvadratSize * 11.5f, sceneHeight - kvadratSize * 22);
        stageGame.addActor(matreska_verch_next);
        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_niz_next.setPosition(sceneWidth / 2 - kvadratSize * 11.5f, sceneHeight - kvadratSize * 37);
        stageGame.addActor(matreska_niz_next);
        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize*25, kvadratSize*20);
        matreska_verch.setPosition(sceneWidth / 2 - kvadratSize * 12.5f, sceneHeight - kvadratSize * 22);
        stageGame.addActor(matreska_verch);
        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize*25, kvadratSize*20);
        matreska_niz.setPosition(sceneWidth / 2 - kvadratSize * 12.5f, sceneHeight - kvadratSize * 42);
        stageGame.addActor(matreska_niz);
        switchMatresku();
        stageGame.addAction(Actions.sequence(
                Actions.delay(3),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                })));
    }

    /**
     * The button is built but not added to the stage here. Each caller first sets its face and
     * then adds it, and bito, vzalSopernik and vzalUser remove it again.
     */
    public void sozdaemKnopkuUser(){
        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize*24,kvadratSize*8);
        knopkaUser.setPosition(sceneWidth-kvadratSize*25,kvadratSize*4);
    }

    /**
     * This fans the opponent's hand, face down, across the top edge. With 6 cards, the rotations
     * step from −6 up by 2, giving −6, −4, −2, 0, 2, 4.
     */
    public void poradokSopernik(){
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -(arrayKartySopernik.size());
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            // coofDlaDelenia grows in steps of 0.1 until the hand's span fits a third of the
            // height. With 6 cards 100 px wide on a 640 px screen, the span is 700 and the limit
            // is about 213, so the loop stops near 3.3. The first card's current width is used,
            // before its size is reset below.
            while (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) > sceneHeight / 3f) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2);
            // The spacing spreads the hand over a third of the height. In the example above it is
            // (213.3 − 100) / 6 ≈ 18.9 px per card.
            moveN = ((sceneHeight / 3f - tempKartaDlaDelenia.getWidth())) / arrayKartySopernik.size();
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                // The card shows its back while in this hand; the moveToTable methods for the
                // opponent call createSpriteKarta to reveal the face.
                tempKarta.rubaskaSopernik(rubaskaId +35);
                tempKarta.setSize(kvadratSize*10,kvadratSize*14);
                tempKarta.setPosition(poitToStart+moveN*n,sceneHeight-kvadratSize*4);
                tempKarta.setOrigin(Align.center);
                // Adding the card again moves it to the end of the stage's children. setZIndex
                // then puts it in hand order, and the rotateTo without a duration applies at once.
                stageGame.addActor(tempKarta);
                tempKarta.setZIndex(n+2);
                tempKarta.addAction(Actions.parallel(Actions.rotateTo(rotateKart),Actions.scaleTo(1,1)));
                rotateKart += 2;
            }
        }
    }

    /**
     * This is true only when the deck is empty and the given hand is empty; either player's hand
     * can be passed in.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray){
        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0){
            konecIgri = true;
        }
        return konecIgri;
    }

    /**
     * This lays the user's hand along the bottom edge, with 12 units below the screen. The limit
     * is the height plus raskladkaCoof units. On a 640 px screen with the default 8, the limit is
     * 720; with 6 cards 240 px wide, the spacing is (720 − 240) / 6 = 80 px and the rotations run
     * 6, 4, 2, 0, −2, −4.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();
            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1;
            while (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) > sceneHeight + kvadratSize * raskladkaCoof) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2);
            moveN = ((sceneHeight + kvadratSize * raskladkaCoof - tempKartaDlaDelenia.getWidth())) / arrayKartyUser.size();
            // Sorting uses Karta's own ordering. When sortMast is on, a second sort runs with each
            // card's sortMast flag set, and the flag is then cleared so later sorts see it unset.
            Collections.sort(arrayKartyUser);
            if (sortMast) {
                int n;
                for (n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    tempKarta.sortMast = true;
                }
                Collections.sort(arrayKartyUser);
                for (n = 0; n < arrayKartyUser.size(); n++) {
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
                tempKarta.addAction(Actions.rotateTo(rotateKart));
                rotateKart -= 2;
            }
            // Touch is enabled again here. Every failed drop relays out through this method, and
            // that makes the returned card draggable again.
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
            }
        }
    }

    public void touchScreen() {

        stageGame.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The listener sits on the stage, so x and y are stage coordinates, which is what
                // Stage.hit expects. Only the topmost touchable actor is found.
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();
                    // The hasActions check ignores repeated taps while the press animation of the
                    // same button is still playing.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()){
                        showTextZadanie = false;
                        if (soundOn){
                            soundDlaKnopok.play();
                        }
                        okNacalo.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f,0.9f,0.05f),
                                Actions.scaleTo(1f,1f,0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // razdaca deals only after a 1.6 s delay, so both poradok
                                        // calls here still see empty hands and do nothing. The
                                        // button built next is needed by the first turn.
                                        razdaca();
                                        poradokUser();
                                        poradokSopernik();
                                        sozdaemKnopkuUser();
                                        doska.remove();
                                        okNacalo.remove();
                                    }
                                })));
                    }
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()){
                        okKonec.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f,0.9f,0.05f),
                                Actions.scaleTo(1f,1f,0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The new instance builds a fresh round. setScreen then
                                        // calls hide on this one, and that disposes it.
                                        game.setScreen(new Dvuhkozirnoj(game));
                                    }
                                })));
                    }
                    // isMooving blocks the button while a card is flying, because the turn state
                    // is only updated in the animation's Runnable.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) {
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // Here the opponent takes the table. The user draws first, then the
                        // opponent, and the user leads next. With the deck already empty no draw
                        // runs, so an empty user hand is checked right here.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser =1;
                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !uzeKonec) {
                                konecIgri = true;
                                userWin = true;
                                win += 1;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                                Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                            }
                        }
                        // Here the table is cleared after 0.3 s, both hands refill with the user
                        // first, and the opponent then attacks. moveKartySkolody must run before
                        // the next addAction, because Actions.delay reads delayHodSopernik at the
                        // moment it is built.
                        if (switchUserCondition == bitoUser) {
                            stageGame.addAction(Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        public void run() {
                                            bito();
                                        }
                                    })));
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(Actions.sequence(
                                    Actions.delay(delayHodSopernik),
                                    Actions.run(new Runnable() {
                                        public void run() {
                                            if (!konecIgri) {
                                                hodSopernikToTable();
                                            } else {
                                                konecIgri();
                                            }
                                        }
                                    })));
                        }
                        // Here the user takes the table, the opponent draws first and keeps the
                        // lead. With the deck empty, no draw would catch an empty opponent hand,
                        // so it is tested immediately.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;

                            if (!konecIgri && arrayKartyKoloda.size() == 0 && proverkaKonecIgri(arrayKartySopernik)) {
                                konecIgri = true;
                                sopernikWin = true;
                                lost += 1;
                                prefs.putInteger("lost", lost);
                                prefs.flush();
                                konecIgri();
                            }
                            stageGame.addAction(Actions.sequence(
                                    Actions.delay(delayHodSopernik),
                                    Actions.run(new Runnable() {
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
                        game.setScreen(new Dvuhkozirnoj(game));
                    }
                    if(nameOfactor.equals("palitra")){
                    colorFon += 1;
                        switchFonColor();
                    }
                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));
                    }
                    // The menu opens or closes. Closing removes the four sub-buttons that
                    // sozdaemSendvic added on the previous open.
                    if(nameOfactor.equals("sendvic")){
                        if (!sendvicOpen){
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
                    // The icon flips with the state, and the choice is stored so later rounds
                    // start with it.
                    if (nameOfactor.equals("sound")){
                        if (!soundOn){
                            sound.soundOn();
                            soundOn = true;
                            prefs.putBoolean("soundOn",true);
                            prefs.flush();
                        } else {
                            sound.soundOff();
                            soundOn = false;
                            prefs.putBoolean("soundOn",false);
                            prefs.flush();
                        }
                    }
                }
                // Returning true claims the touch, so the stage keeps sending this listener the
                // rest of the gesture.
                return true;
            }
            });
    }

    /**
     * Each card gets this drag listener. Entering a card on the user's move lifts it and spreads
     * the others, dragging moves it, and releasing it high enough plays it as an attack or a
     * defence.
     */
    public void viborKartyUser(Karta karta){
        karta.addListener(new DragListener() {
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
            // Hovering reacts only while chejHod says the user attacks or defends.
            if (chejHod == bietUser || chejHod == hodUser) {
                // The listener is on the card, so x and y are in card-local coordinates, and the
                // hit finds that card or a child of it.
                actor = karta.hit(x, y, false);
                startDragKartaX = x;
                startDragKartaY = y;
                lastIndexArrayUser = arrayKartyUser.size() - 1;

                    int  n;
                    for (n=0; n< arrayKartyUser.size(); n++){
                        Karta tempKarta = arrayKartyUser.get(n);
                        // The vibral flag stops a card that is already lifted from being lifted
                        // again. For the last card in the hand, the lift is 10 units up and 3
                        // right; for any other card it is 10 up and 6 left.
                        if (tempKarta.equals(actor) && !tempKarta.vibral){
                            idKartInUserArray = n;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral = true;
                            kartaVibral.setZIndex(1000);

                            if (n == lastIndexArrayUser){
                                kartaVibral.addAction(Actions.moveBy(kvadratSize*3,kvadratSize*10,0.1f));
                            } else {
                                kartaVibral.addAction(Actions.moveBy(-kvadratSize*6, kvadratSize*10,0.1f));
                            }
                        }
                    }
                    // The other cards drop one unit and move aside. With the selected card at
                    // index 2 of 6, cards 0 and 1 shift by −5 and −6 units, and cards 3, 4 and 5
                    // shift by +7, +6 and +5 units.
                    for (n=0; n<arrayKartyUser.size(); n++){
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(kartaVibral)){

                        } else {
                            if (n<idKartInUserArray){
                                tempKarta.addAction(Actions.moveBy(-kvadratSize*(5+n),-kvadratSize,0.1f));

                            } else     tempKarta.addAction(Actions.moveBy(kvadratSize*(10-n),-kvadratSize,0.1f));
                        }
                    }

            }
            }
        // Cards still low in the hand have their hover moves cancelled. Every card loses its
        // selection mark, and the relayout puts the hand back into its fan.
        public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
            for (int n = 0; n < arrayKartyUser.size(); n++) {
                Karta tempKarta = arrayKartyUser.get(n);
                if (tempKarta.getY() > sceneHeight/6){

                } else {
                    tempKarta.clearActions();
                }
                tempKarta.vibral = false;
            }
            poradokUser();
                    }

        public void dragStop(InputEvent event, float x, float y, int pointer) {
            if (kartaVibral != null){
            Gdx.app.log("igra ", "dragStop");
            // A card above a sixth of the screen height counts as dropped on the table. Lower than
            // that, the relayout snaps it back.
            if (kartaVibral.getY() > sceneHeight/6){
                int n;
                for (n=0; n<arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    tempKarta.vibral = false;
                }
                // kartaHodToTable is set only when the selected card is still in the hand.
                for (n = 0; n<arrayKartyUser.size();n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    if (tempKarta.equals(kartaVibral)){
                        kartaHodToTable = tempKarta;
                    }
                }

                // Here && binds tighter than ||. A defence is therefore accepted whatever the
                // opponent holds, while an attack needs the opponent to have cards.
                if (chejHod == bietUser || chejHod == hodUser && arrayKartySopernik.size() > 0) {

                    // bietUser sets chejHod to hodSopernik when the defence succeeds, and leaves
                    // it at bietUser when it fails. Either way, the attack branch below cannot
                    // also run for the same drop.
                    if (chejHod == bietUser) {
                        bietUser();
                    }

                    if (chejHod == hodUser && !konecIgri) {
                        hodUserToTable();
                    }
                } else poradokUser();

            } else poradokUser();

        }}
        // The card is moved by the pointer's offset from where it entered. The −6 and +10 unit
        // terms match the lift applied in enter.
        public void drag(InputEvent event, float x, float y, int pointer) {
            if (kartaVibral != null){
            if (kartaVibral.vibral){
                kartaVibral.moveBy(x-startDragKartaX-kvadratSize*6,y-startDragKartaY+kvadratSize*10);
            }}
        }
    });}

    /**
     * This is an alternative drag listener built on alreadyDragging, isEnter and vibralKartuUser.
     * It lifts a card on enter and starts dragging only once the pointer has risen a unit.
     */
    public void viborKartyUserOld(Karta karta){
        karta.addListener(new DragListener() {
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // alreadyDragging lets only one card be lifted until exit or dragStop clears the
                // flag.
                if (!alreadyDragging) {
                    isEnter = true;
                    actor = karta.hit(x, y, false);
                    touchDownKartY = y;
                    alreadyDragging = true;
                    actor.setZIndex(1000);
                    actor.addAction(Actions.moveBy(0, kvadratSize * 10, 0.07f));

                    for (Karta forKarta : arrayKartyUser) {
                        if (forKarta.equals(actor)){

                        }
                    }

                }
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                alreadyDragging = false;
                // If the pointer leaves without a drag in progress, the event is cancelled and the
                // hand is laid out again.
                if (!isDragging()) {
                    event.cancel();
                    poradokUser();
                }
            }

            public void dragStop(InputEvent event, float x, float y, int pointer) {
                alreadyDragging = false;


                if (actor.getY() > sceneHeight / 6f) {
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);

                        if (tempKarta.equals(actor)) {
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
                    } else poradokUser();

                } else poradokUser();
                isEnter = false;
                vibralKartuUser = false;
                alreadyDragging = false;
                vibralKartuUser = false;
            }

            public void drag(InputEvent event, float x, float y, int pointer) {
                // Dragging starts only after the pointer rises more than one unit above the point
                // where it entered. The start point is recorded at that moment, so the card does
                // not jump.
                if (isEnter && y > (touchDownKartY + kvadratSize) && !vibralKartuUser) {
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
     * This refills the opponent's hand to 6 cards, or fewer if the deck runs out, taking cards
     * from the end of the deck.
     */
    public void beretKartySkolodySopernik(){
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() >0) {
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                // When two cards remain, the card being drawn is the face-up one at index 1, so
                // the pile's back image is removed with it.
                if (arrayKartyKoloda.size() == 2) {
                    rubaska.remove();
                }

                // The final card sets the trump: its suit becomes kozir, and both hands' trump
                // marks are recomputed. The suit icon is built now but only shown once the deck is
                // empty.
                if (arrayKartyKoloda.size() == 1) {
                    kozir = spriteKarta.mast;
                    spriteKarta.kozir = true;
                    mast = new Mast();
                    mast.setName("mast");
                    mast.setPosition(kvadratSize, sceneHeight / 2 + (kvadratSize * 4));
                    mast.setSize(kvadratSize * 8, kvadratSize * 8);
                    mast.mast(kozir);
                    for (int a = 0; a < arrayKartyUser.size(); a++) {
                        Karta tempKarta = arrayKartyUser.get(a);
                        if (tempKarta.mast == kozir) {
                            tempKarta.kozir = true;
                        } else tempKarta.kozir = false;
                    }
                    for (int a = 0; a < arrayKartySopernik.size(); a++) {
                        Karta tempKarta = arrayKartySopernik.get(a);
                        if (tempKarta.mast == kozir) {
                            tempKarta.kozir = true;
                        } else tempKarta.kozir = false;
                    }
                }
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize*10,kvadratSize*14);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
            }
        }
        poradokSopernik();
        // Every call made while the deck is empty re-adds the icon and pulses it three times.
        if (arrayKartyKoloda.size() <= 0){
            stageGame.addActor(mast);
            mast.addAction(Actions.repeat(3,Actions.sequence(
                    Actions.scaleTo(1.5f,1.5f,0.5f),
                    Actions.scaleTo(1f,1f,0.5f)
            )));
        }
        // Once the deck is empty the user has nothing left to draw, so an empty hand has won.
        if (!konecIgri && proverkaKonecIgri(arrayKartyUser)) {
            konecIgri = true;
            userWin = true;
            win += 1;
            prefs.putInteger("win", win);
            prefs.flush();
            konecIgri();
        }
    }

    /**
     * The pile is placed half off the left edge. A second back image flies six times to the bottom
     * and top at 0.1 s per leg, with instant returns, so the shuffle ends before the real deal at
     * 1.6 s.
     */
    public void razdaca(){

            minRangKozir = 100;
            float delayRazdaca = 1.6f;
            rubaska = new Rubaska();
            rubaska.setName("rubaska");
            rubaska.setPosition(0-kvadratSize*9,sceneHeight/2+kvadratSize*4);
            rubaska.setSize(kvadratSize*12,kvadratSize*17);
            rubaska.rubaska1(rubaskaId);
            stageGame.addActor(rubaska);

        rubaska.addAction(Actions.rotateTo(5f));


        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0-kvadratSize*14,sceneHeight/2);
        rubaskaToMoveFirst.setSize(kvadratSize*12,kvadratSize*17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);
        rubaskaToMoveFirst.addAction(Actions.repeat(6,Actions.sequence(
                Actions.moveTo(sceneWidth/2,0-kvadratSize*14,0.1f),
                Actions.moveTo(0-kvadratSize*14,sceneHeight/2),
                Actions.moveTo(sceneWidth/2,sceneHeight,0.1f),
                Actions.moveTo(0-kvadratSize*14,sceneHeight/2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                    }
                })
        )));



    // The user draws 6 cards first, then the opponent. That leaves 24 cards, and the last two to
    // be drawn (index 0 and index 1) are laid out at the pile.
    stageGame.addAction(Actions.sequence(
            Actions.delay(delayRazdaca),
            Actions.run(new Runnable() {
        public void run() {
                beretKartySkolodyUser();
                beretKartySkolodySopernik();
                // Index 0 is shown with its back, and beretKartySkolodyUser later restores its
                // face. Index 1 is the visible trump card; the two are turned to different angles.
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0-kvadratSize*5,sceneHeight/2+kvadratSize*17f);
                spriteKarta.setSize(kvadratSize*12,kvadratSize*17);

                stageGame.addActor(spriteKarta);
                spriteKarta.rubaskaSopernik(rubaskaId+35);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(Actions.rotateTo(-75f));
                spriteKarta = arrayKartyKoloda.get(1);
                spriteKarta.setPosition(0-kvadratSize*7,sceneHeight/2+kvadratSize*17f);
            spriteKarta.setSize(kvadratSize*12,kvadratSize*17);

                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(Actions.rotateTo(-70f));
                rubaska.setZIndex(999);
            int n;
                // The lowest trump rank across both hands decides who leads. For example, if the
                // user's lowest trump is rank 3 and the opponent's is rank 1, the opponent starts.
                // If neither hand holds a trump, the value stays 100, nothing matches, and the
                // opponent starts.
                for (n=0; n<arrayKartyUser.size(); n++){
                    Karta tempKozir = arrayKartyUser.get(n);
                    if (tempKozir.kozir && tempKozir.rang < minRangKozir){
                        minRangKozir = tempKozir.rang;
                    }
                }
                for (n=0; n<arrayKartySopernik.size(); n++){
                    Karta tempKozir = arrayKartySopernik.get(n);
                    if (tempKozir.kozir && tempKozir.rang < minRangKozir){
                        minRangKozir = tempKozir.rang;
                    }
                }
                boolean vibralChejHod = false;
            for (n=0; n<arrayKartyUser.size(); n++){
                    Karta tempKozir = arrayKartyUser.get(n);
                if (tempKozir.kozir && tempKozir.rang == minRangKozir){
                    chejHod = hodUser;
                    podskazkaText = "Ваш ход";
                    vibralChejHod = true;
                    break;
                }
            }
            if (!vibralChejHod){
                chejHod = hodSopernik;
                hodSopernikToTable();
            }
        }
    })));
}
    /**
     * This works out how many cards each player draws to reach 6, capped by what the deck holds,
     * with the first player served first. Example: hands of 3 and 4 with 10 cards left give 3 and
     * 2. With only 4 cards left, they give 3 and 1.
     */
    public void moveKartySkolody(int komuFirst, ArrayList tempArrayFirst, ArrayList tempArraySecond) {
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;

        skolkoKartMoveFirst = 6 - tempArrayFirst.size();
        if (tempArrayFirst.size() >= 6) {
            skolkoKartMoveFirst = 0;
        }
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst){
            skolkoKartMoveFirst = arrayKartyKoloda.size();
        }

        skolkoKartMoveSecond = 6 - tempArraySecond.size();
        if (tempArraySecond.size() >= 6) {
            skolkoKartMoveSecond = 0;
        }
        if (arrayKartyKoloda.size()-skolkoKartMoveFirst < skolkoKartMoveSecond){
            skolkoKartMoveSecond=arrayKartyKoloda.size()-skolkoKartMoveFirst;
        }

        // delaySecond starts the second animation 0.3 s after the first one ends (1 s + 0.2 s per
        // card). delayHodSopernik adds the second draw plus 0.5 s. For draws of 3 and 2 cards,
        // these are 1.9 s and 2.8 s.
        delaySecond = skolkoKartMoveFirst*0.2f + 1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond*0.2f+0.5f;
        // komuFirst 1 means the user draws first, and the flying back image goes to the bottom
        // first. Any other value sends it to the top first.
        if (komuFirst == 1){
            moveYFirst = 0-kvadratSize*14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0-kvadratSize*14;
        }
        // Both sequences run on the same actor at once, each with its own delay. The real draw
        // happens in the final Runnable, after the back image has flown once per card.
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(1f),
                    Actions.repeat(skolkoKartMoveFirst, Actions.sequence(
                            Actions.moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                            )),
                    Actions.run(new Runnable() {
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
        if (skolkoKartMoveSecond  > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(delaySecond),
                    Actions.repeat(skolkoKartMoveSecond, Actions.sequence(
                            Actions.moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2)
                    )),
                    Actions.run(new Runnable() {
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
     * This refills the user's hand like the opponent's version, but cards become touchable, and an
     * empty opponent hand is checked afterward.
     */
    public void beretKartySkolodyUser(){
        for (int n = arrayKartyUser.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() >0) {
                    spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                    if (arrayKartyKoloda.size() == 2) {
                        rubaska.remove();
                    }

                    if (arrayKartyKoloda.size() == 1) {
                        kozir = spriteKarta.mast;
                        spriteKarta.kozir = true;
                        // The last card was shown with its back in razdaca, so its face is drawn
                        // again before it joins the user's hand.
                        spriteKarta.createSpriteKarta(spriteKarta.arrayId);
                        mast = new Mast();
                        mast.setName("mast");
                        mast.setPosition(kvadratSize, sceneHeight / 2 + (kvadratSize * 4));
                        mast.setSize(kvadratSize * 8, kvadratSize * 8);
                        mast.mast(kozir);
                        for (int a = 0; a < arrayKartyUser.size(); a++) {
                            Karta tempKarta = arrayKartyUser.get(a);
                            if (tempKarta.mast == kozir) {
                                tempKarta.kozir = true;
                            } else tempKarta.kozir = false;
                        }
                        for (int a = 0; a < arrayKartySopernik.size(); a++) {
                            Karta tempKarta = arrayKartySopernik.get(a);
                            if (tempKarta.mast == kozir) {
                                tempKarta.kozir = true;
                            } else tempKarta.kozir = false;
                        }
                    }
                    arrayKartyUser.add(spriteKarta);
                    arrayKartyKoloda.remove(spriteKarta);
                    spriteKarta.setSize(kvadratSize*24,kvadratSize*34);
                    stageGame.addActor(spriteKarta);
                    spriteKarta.setTouchable(Touchable.enabled);
                }
            }

        poradokUser();
        if (arrayKartyKoloda.size() <= 0){
            stageGame.addActor(mast);
            mast.addAction(Actions.repeat(3,Actions.sequence(
                    Actions.scaleTo(1.5f,1.5f,0.5f),
                    Actions.scaleTo(1f,1f,0.5f)
            )));
        }
        // Once the deck is empty the opponent has nothing left to draw, so an empty hand has won.
        if (!konecIgri && proverkaKonecIgri(arrayKartySopernik)) {
            konecIgri = true;
            sopernikWin = true;
            lost += 1;
            prefs.putInteger("lost", lost);
            prefs.flush();
            konecIgri();
        }

    }

    /**
     * Iterating from the end lets each card be removed by identity without shifting the indices
     * still to be read. The cards slide off to the left after 0.3 s and stay on the stage.
     */
    public void bito() {
        knopkaUser.remove();
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(Actions.sequence(
                    Actions.delay(0.3f),
                    Actions.moveTo(0-kvadratSize*10, kvadratSize * 4, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser =1;
    }

    /**
     * This is true if any table card shares a rank with any user card. The break leaves only the
     * inner loop, which is harmless because the flag is never reset. An empty table gives false.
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
        } else return true;
    }

    /**
     * The table cards join the opponent's hand and fly to the top. The hand is laid out after 0.9
     * s, once the 0.4 s delay and the 0.4 s move have ended. Setting switchUserCondition to 0
     * stops the later button checks in the same touch from firing.
     */
    public void vzalSopernik(){
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(Actions.sequence(
                    Actions.delay(0.4f),
                    Actions.moveTo(sceneWidth/2,sceneHeight,0.4f)));

            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(Actions.sequence(
                Actions.delay(0.9f),
                Actions.run(new Runnable() {
                    public void run() {
                        poradokSopernik();

                    }
                })));
    }

    /**
     * The cards fly to the bottom centre in 0.3 s, and the hand is laid out when they arrive.
     */
    public void vzalUser() {
        knopkaUser.remove();
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(Actions.parallel(Actions.moveTo(sceneWidth/2, 0, 0.3f),Actions.scaleTo(1,1,0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    public void run() {
                        poradokUser();
                    }
                })));
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser =1;
    }

    /**
     * This is true if the opponent holds a card of any rank already on the table, which means it
     * may add another attack card.
     */
    public boolean proverkaEstHodSopernik() {
        boolean estHodSopernik = false;

        for (Karta kartaStol : arrayKartyStol) {
            for (Karta kartaSopernik : arrayKartySopernik) {
                if (kartaStol.rang == kartaSopernik.rang ) {
                    estHodSopernik = true;
                    break;
                }
            }
        }
        return estHodSopernik;
    }

    /**
     * This is the same rank test as estPodkinutUser.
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
     * This is true if the user's dropped card matches the rank of any table card, which a second
     * or later attack card needs.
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
     * If the hand holds only trumps, the opponent leads its lowest trump; otherwise it leads its
     * lowest non-trump, taking the first such card in hand order. For example, trumps of ranks 4
     * and 2 only give rank 2. An empty hand counts as "only trumps", matches nothing, and
     * kartaHodToTableSopernik keeps its previous card.
     */
    public void vibiraemPervujuKartuSopernik() {
        int  n, tempRang = 100;
        boolean tolkoKoziry = true;
        for (n = 0; n < arrayKartySopernik.size(); n++){
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir){
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry){
            for (n = 0; n<arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang) {
                    tempRang = tempKarta.rang;
                }
            }
            for (n = 0; n<arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    return;
                }
            }
        } else {
            for (n = 0; n<arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang && !tempKarta.kozir){
                    tempRang = tempKarta.rang;
                }
            }
            for (n=0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && !tempKarta.kozir) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }
        }
    }

    /**
     * Whichever branch runs, the result is the first hand card matching the rank of the last table
     * card that has a match. The break leaves only the inner loop, so later table cards overwrite
     * earlier choices.
     */
    public void vibiraemVtorujuKartuSopernik() {
        int n;
        boolean tolkoKoziry = true;
        for (n = 0; n<arrayKartySopernik.size(); n++){
            Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir){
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
     * The opponent answers the user's last attack card unless it has already chosen to take. First
     * it tries the first same-suit card of higher rank; failing that, it tries a trump.
     */
    public void bietSopernik() {
        boolean necemBitSopernik = true;
        int n;
        if (switchUserCondition != vzalSopernik) {
            for (n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik += 1;
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        // If the attack card is a trump, only a higher trump of the same suit beats it. Otherwise
        // the opponent spends its lowest trump; for example, with trumps of ranks 2 and 5 against
        // a non-trump card, it plays the rank-2 trump.
        if (necemBitSopernik && switchUserCondition != vzalSopernik) {
            int tempRangKozir = 100;
            for (n=0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir && tempKarta.rang < tempRangKozir) {
                    tempRangKozir = tempKarta.rang;
                }
            }
            for (n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir && tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik += 1;
                    necemBitSopernik = false;
                    break;
                }
                if (tempKarta.kozir && tempKarta.mast != kartaHodToTable.mast && tempKarta.rang == tempRangKozir) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik += 1;
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        // After a successful beat, a user who still has a matching rank may add cards, and the
        // button becomes the "bito" button. Otherwise the table clears automatically, hands refill
        // with the user first, and the opponent attacks after delayHodSopernik.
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
                } else konecIgri();
            } else {
                chejHod = hodSopernik;
                switchUserCondition = bitoUser;
                stageGame.addAction(Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.run(new Runnable() {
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
                stageGame.addAction(Actions.sequence(
                        Actions.delay(delayHodSopernik),
                        Actions.run(new Runnable() {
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
            // When the opponent takes, the user may still add matching cards before pressing the
            // button. If there is nothing to add, the take and the refill happen immediately and
            // the user leads.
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
                switchPointTableUser =1;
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
     * The first branch leads a card and sets chejHod to bietUser, so the second branch cannot also
     * run in the same call.
     */
    public void hodSopernikToTable() {

        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
            vibiraemPervujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);

            switchPointTableSopernik += 1;
            skolkoKartPoselSopernik += 1;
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
            // The opponent adds another card only if a rank matches, fewer than 6 cards have been
            // played, and the user still holds cards. Otherwise the bout ends: the table clears,
            // the opponent refills first, and the user leads.
            if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {
                vibiraemVtorujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);
                arrayKartySopernik.remove(kartaHodToTableSopernik);
                moveToTableHodSopernik(kartaHodToTableSopernik);
                poradokSopernik();
                switchPointTableSopernik += 1;
                skolkoKartPoselSopernik += 1;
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
                switchPointTableUser =1;

                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
            }
        }
    }

    /**
     * The user's card must beat the opponent's last card. A trump is beaten only by a higher trump
     * of the same suit. A non-trump is beaten by a higher card of its suit or by any trump, so
     * rank 3 of a non-trump suit falls to a rank-1 trump. On failure, the card snaps back.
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
     * Any card may start an attack. A later card must match a rank on the table, and at most 6
     * cards may be played; a refused card snaps back into the hand.
     */
    public void hodUserToTable(){

        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);
            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser += 1;
            switchPointTableUser += 1;
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser) {
            if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < 6) {
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableHodUser(kartaHodToTable);
                poradokUser();
                skolkoKartPoselUser += 1;
                switchPointTableUser += 1;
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
     * Each case gives the position for the slot. Because each side's slot counter starts at 1 and
     * is increased after its own placement, the n-th defence lands on the slot of the n-th attack,
     * slightly offset from it.
     */
    public void moveToTableHodSopernik(Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik) {
            case 1: {
                positionX = pointZero +kvadratSize*19;
                positionY = kvadratSize*42;
                break;
            }
            case 2: {
                positionX = pointZero+kvadratSize*36;
                positionY = kvadratSize*42;
                break;
            }
            case 3: {
                positionX = pointZero+kvadratSize*18;
                positionY = kvadratSize*24;
                break;
            }
            case 4: {
                positionX = pointZero+kvadratSize*36;
                positionY = kvadratSize*24;
                break;
            }
            case 5: {
                positionX = pointZero +kvadratSize*2;
                positionY = kvadratSize*32;
                break;
            }
            case 6: {
                positionX = pointZero+kvadratSize*53;
                positionY = kvadratSize*29;
                break;
            }

        }
        // The face is revealed as the card leaves the hand. Scaling 10×14 units by 1.2 gives about
        // 12×17, the size user cards reach on the table at 0.5 × 24×34.
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
            tempKarta.addAction(Actions.sequence(
                    Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                            Actions.scaleTo(1.2f,1.2f,0.3f)),
                    Actions.run(new Runnable() {
                        public void run() {
                            if (!konecIgri) {
                                if (proverkaKonecIgri(arrayKartySopernik)) {
                                    konecIgri = true;
                                    sopernikWin = true;
                                    lost += 1;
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
     * Records lastKartRang and lastKartMast for every card the user attacks with
     * (moveToTableBietUser does so in defence), for the check in proverkaSwitchLevelUserWin.
     */
    public void moveToTableHodUser(Karta tempKarta){
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        isMooving = true;
        switch (switchPointTableUser) {
            case 1: {
                positionX = pointZero+kvadratSize*16;
                positionY = kvadratSize*41;
                break;
            }
            case 2: {
                positionX = pointZero+kvadratSize*34;
                positionY = kvadratSize*41;
                break;
            }
            case 3: {
                positionX = pointZero+kvadratSize*16;
                positionY = kvadratSize*22;
                break;
            }
            case 4: {
                positionX = pointZero+kvadratSize*34;
                positionY = kvadratSize*22;
                break;
            }
            case 5: {
                positionX = pointZero;
                positionY = kvadratSize*32;
                break;
            }
            case 6: {
                positionX = pointZero+kvadratSize*52;
                positionY = kvadratSize*29;
                break;
            }

        }
        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        // hodUserToTable removed the card from the hand before this call. A remaining hand of one
        // with an empty deck therefore marks the second-to-last card, and lastKartRang is
        // overwritten by the final card. For example, with 7 and 7 left, the first sets
        // beforeLastKartRang to 7 and the second sets lastKartRang to 7.
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        // When the card lands, the user's win is checked, and then bietSopernik lets the opponent
        // answer. While the round is still running, the opponent's move always comes after the
        // animation, never before it.
        tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX,positionY,0.3f),Actions.scaleTo(0.5f,0.5f,0.3f)),
                Actions.run(new Runnable() {
                    public void run() {
if (!konecIgri) {
    if (proverkaKonecIgri(arrayKartyUser)) {
        Gdx.app.log("igra beforeLastKartRang Hod", String.valueOf(beforeLastKartRang));
        Gdx.app.log("igra beforeLastKartMast Hod", String.valueOf(beforeLastKartMast));
        Gdx.app.log("igra lastKartRang Hod", String.valueOf(lastKartRang));
        Gdx.app.log("igra lastKartMast Hod", String.valueOf(lastKartMast));

        konecIgri = true;
        userWin = true;
        win += 1;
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
     * The defending card is tilted and placed above the attack cards (z-index 999). After the
     * animation, the slot advances and the opponent adds a card or ends the bout through
     * hodSopernikToTable.
     */
    public void moveToTableBietUser(Karta tempKarta) {
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableUser) {
            case 1: {
                positionX = pointZero +kvadratSize*18;
                positionY = kvadratSize*41;
                break;
            }
            case 2: {
                positionX = pointZero+kvadratSize*36;
                positionY = kvadratSize*41;
                break;
            }
            case 3: {
                positionX = pointZero+kvadratSize*18;
                positionY = kvadratSize*26;
                break;
            }
            case 4: {
                positionX = pointZero+kvadratSize*36;
                positionY = kvadratSize*26;
                break;
            }
            case 5: {
                positionX = pointZero +kvadratSize*2;
                positionY = kvadratSize*32;
                break;
            }
            case 6: {
                positionX = pointZero+kvadratSize*54;
                positionY = kvadratSize*29;
                break;
            }

        }
        tempKarta.setOrigin(-1);
        tempKarta.addAction(Actions.rotateTo(-15f,0.3f));
        tempKarta.setZIndex(999);
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
            tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),Actions.scaleTo(0.5f,0.5f,0.3f)),
                    Actions.run(new Runnable() {
                        public void run() {
                            if (!konecIgri) {
                                if (proverkaKonecIgri(arrayKartyUser)) {
                                    konecIgri = true;
                                    userWin = true;
                                    win += 1;
                                    prefs.putInteger("win", win);
                                    prefs.flush();
                                }
                            } else {
                                konecIgri();
                            }
                            // The slot advances only after the animation, unlike the other
                            // placement paths, where the caller advances it right after this call.
                            switchPointTableUser += 1;
                            isMooving = false;
                            poradokUser();
                            if (!konecIgri) {
                                hodSopernikToTable();
                            } else {
                                konecIgri();
                            }
                        }

                    })));

            // This wrap runs at call time, before the Runnable's increment above, so it tests the
            // slot value this card used.
            if (switchPointTableUser >= 6) {
                switchPointTableUser = 1;
            }
        }

    /**
     * This places the opponent's defending card face up and tilted on the slot of the attack it
     * beats. After the animation it checks whether the opponent has emptied its hand with the deck
     * gone.
     */
    public void moveToTableBietSopernik(Karta tempKarta){
        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        switch (switchPointTableSopernik){
            case 1:{
                positionX = pointZero +kvadratSize*19;
                positionY = kvadratSize*42;
                break;
            }
            case 2:{
                positionX = pointZero +kvadratSize*36;
                positionY = kvadratSize*42;
                break;
            }
            case 3:{
                positionX = pointZero +kvadratSize*18;
                positionY = kvadratSize*26;
                break;
            }
            case 4:{
                positionX = pointZero +kvadratSize*36;
                positionY = kvadratSize*26;
                break;
            }
            case 5:{
                positionX = pointZero +kvadratSize*2;
                positionY = kvadratSize*32;
                break;
            }
            case 6:{
                positionX = pointZero +kvadratSize*53;
                positionY = kvadratSize*29;
                break;
            }

        }
        tempKarta.setOrigin(-1);
        tempKarta.addAction(Actions.rotateTo(-15f,0.3f));
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                Actions.scaleTo(1.2f,1.2f,0.3f)),
                Actions.run(new Runnable() {
                    public void run() {
                        if (!konecIgri) {
                            if (proverkaKonecIgri(arrayKartySopernik)) {
                                konecIgri = true;
                                sopernikWin = true;
                                lost += 1;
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
     * The four sub-buttons stack below the menu button at 10-unit steps. The sound button shows
     * the current state, and touchScreen removes all four on the next menu press.
     */
    public void sozdaemSendvic(){
        palitra = new SendvicMenu();

        palitra.palitra();

        palitra.setName("palitra");
        palitra.setSize(kvadratSize*8,kvadratSize*8);
        palitra.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*18);
        stageGame.addActor(palitra);
        sound = new SendvicMenu();
        if (soundOn){
            sound.soundOn();
        } else sound.soundOff();
        sound.setName("sound");
        sound.setSize(kvadratSize*8,kvadratSize*8);
        sound.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*28);
        stageGame.addActor(sound);
        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(kvadratSize*8,kvadratSize*8);
        restart.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*38);
        stageGame.addActor(restart);
        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize*8,kvadratSize*8);
        exit.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*48);
        stageGame.addActor(exit);
    }
    /**
     * Only the viewport is updated. Positions computed from sceneWidth and sceneHeight in
     * startGame are kept as they were.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }
    @Override
    public void show() {

    }
    /**
     * The stage acts and draws first, and the texts are drawn afterward in a separate batch, so
     * they appear over the cards.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageGame.act();
        stageGame.draw();
        game.batch.begin();


        // The deck count is shown only during play and while more than one card remains.
        if (!showTextZadanie && !showTextKonecIgri && arrayKartyKoloda.size() > 1){
            game.sTelFont.draw(game.batch," "+arrayKartyKoloda.size(),kvadratSize,sceneHeight-kvadratSize*2,1,Align.left,false);
        }


        if (!sendvicOpen && !showTextZadanie) {
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - (kvadratSize * 2), sceneHeight / 2, 1, Align.right, false);
        }
         if(showTextZadanie){
            game.statistikaFont.draw(game.batch,"Уровень "+level,sceneWidth/2,sceneHeight/2+kvadratSize*8,1,Align.center,false);
            game.statistikaFont.draw(game.batch,zadanieText, sceneWidth/2,sceneHeight/2,1,Align.center,false);
        }
        // pobedaText is the default victory text or the text set by saveLevel, depending on
        // whether the level check passed.
        if (showTextKonecIgri){
            if (userWin){
                game.statistikaFont.draw(game.batch,pobedaText, sceneWidth/2,kvadratSize*20,1,Align.center,false);
            } else {
                game.statistikaFont.draw(game.batch,"Поражение...", sceneWidth/2,sceneHeight/2+kvadratSize*8,1,Align.center,false);
                game.statistikaFont.draw(game.batch,"Попробуйте еще раз...", sceneWidth/2,sceneHeight/2,1,Align.center,false);
            }

        }
        game.batch.end();
    }
    /**
     * A screen is not reused after it is hidden: a new round always builds a new instance, so
     * resources are released here.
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
     * This hands the request to game.showInterstitialAd. Both a loss and, after the figures, a win
     * end up here.
     */
    public void showAd() {
        game.showInterstitialAd();
    }
}
