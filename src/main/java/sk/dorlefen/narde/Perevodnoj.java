/*
 * Plays one round of a two-player 36-card game, the user against a computer opponent, on a libGDX
 * Stage: an attack is beaten by a higher card of its suit or by a trump, or passed on with a card
 * of the same rank, and a side whose hand and the deck are both empty wins. After okNacalo deals,
 * play moves through input listeners and delayed action callbacks that call each other. They share
 * the four card lists, chejHod and switchUserCondition, so each step sets these before the next
 * callback reads them. Level tasks, win and loss counts and settings persist in Preferences.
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

public class Perevodnoj implements Screen {
    int bietSopernik;
    int bietUser;
    boolean chageMatresku;
    /**
     * Whose step it is. hodUser (1) and hodSopernik (2) mean that side attacks, and bietUser (3)
     * and bietSopernik (4) mean that side must defend. The card listeners lift a card only in
     * states 1 and 3. The value is 0 until razdaca decides who starts.
     */
    int chejHod;
    int colorFon;
    float coofDlaDelenia;
    KnopkiMainMenu doska;

    boolean estRangNaStole;
    SendvicMenu exit;
    Fon fon;
    int hodSopernik;
    int hodUser;
    int idKartInUserArray;
    boolean isEnter;
    boolean isMooving;
    Banner knopka_da;
    Banner knopka_net;
    int kozir;

    /**
     * One sixty-fourth of the screen height, the unit for every size and position here. On a
     * 1280x720 screen it is 11.25, so the 64-unit board is exactly as tall as the screen.
     */
    float kvadratSize;
    int lastIndexArrayUser;
    int lastKartMast;
    int lastKartRang;
    int level;
    int lost;
    Mast mast;
    Matreska matreska_niz;
    Matreska matreska_niz_next;
    Matreska matreska_verch;
    Matreska matreska_verch_next;
    int minRangKozir;
    float moveN;
    KnopkaUser okKonec;
    KnopkaUser okNacalo;
    boolean otbilSopernik;
    SendvicMenu palitra;
    boolean perevelSopernik;
    int perevelSopernikSwitch;
    boolean perevelUser;
    int perevelUserSwitch;
    String podskazkaText;
    /**
     * Left edge of a square as wide as the screen is tall, centred horizontally. Table slots are
     * offsets from it; on a 1280x720 screen it is 640 - 360 = 280.
     */
    float pointZero;
    float positionX;
    float positionY;
    int raskladkaCoof;
    SendvicMenu restart;
    int rotateKart;
    Rubaska rubaska;
    int rubaskaId;
    SendvicMenu sendvic;
    boolean sendvicOpen;
    int showBannerTimes;
    boolean showTextKonecIgri;
    boolean showTextZadanie;
    /**
     * Raised by two on each transfer and reset to zero whenever the table is cleared or taken.
     * hodUserToTable uses it to move the user's next slot past the slots a transfer already
     * filled.
     */
    int skolkoKartNaStolePoslePerevoda;
    /**
     * Counts the cards the user has put down this bout, both attack and defence cards, since
     * bietUser raises it too. hodUserToTable treats zero as the opening attack and stops additions
     * at six. perevoditSopernik allows a transfer only when the count is exactly one.
     */
    int skolkoKartPoselUser;
    boolean sopernikWin;
    boolean sortMast;
    SendvicMenu sound;
    Sound soundDlaKnopok;
    Sound soundKart;
    Sound soundKonec;
    boolean soundOn;
    Karta spriteKarta;
    int switchLevel;
    int switchMatresku;
    /**
     * Slot 1..6 where the opponent's next attacking card lands in moveToTableHodSopernik. It
     * advances after each card, wraps from 7 back to 1, and returns to 1 when the bout ends.
     */
    int switchPointTableSopernik;
    int switchPointTableUser;
    /**
     * Says what a knopkaUser press does: vzalSopernik (the opponent takes the table), bitoUser
     * (the table is discarded) or vzalUser (the user takes), and 0 while nothing is pending. These
     * codes share numbers with the chejHod codes but belong to a separate field.
     */
    int switchUserCondition;
    int win;
    int zIndex;
    boolean userWin;
    Rubaska rubaskaToMoveFirst;

    float sceneHeight;
    float sceneWidth;
    boolean alreadyVibral;
    Karta kartaVibral;
    float touchDownKartY;

    float startDragKartaX;
    float startDragKartaY;
    boolean alreadyDragging;
    /**
     * beforeLastKartRang and beforeLastKartMast hold the card whose play left the user with one
     * card and an empty deck. Together with lastKartRang they let the two-card tasks in
     * proverkaSwitchLevelUserWin check the final pair.
     */
    int beforeLastKartMast;
    int beforeLastKartRang;
    String pobedaText;

    KnopkaUser knopkaUser;
    KnopkaUser knopkaPerevestiUser;
    KnopkaUser knopkaOtbitUser;
    Karta kartaHodToTableUser;
    Karta kartaHodToTableSopernik;
    KnopkaUser karta_podskazka;
    boolean vibralKartuUser;
    boolean konecIgri;
    float moveYFirst;
    int skolkoKartMoveFirst;

    float moveYSecond;
    int skolkoKartMoveSecond;
    /**
     * Static, so one value is shared by every Perevodnoj instance. moveKartySkolody sets both
     * delays before the callbacks that read delayHodSopernik are scheduled.
     */
    static float delaySecond;
    static float delayHodSopernik;
    String konecIgriText;
    boolean uzeKonec;
    int skolkoKartPoselSopernik;
    /**
     * Codes stored in switchUserCondition to choose what the knopkaUser press does.
     */
    int vzalSopernik = 1;
    int bitoUser = 2;
    int vzalUser = 3;

    Actor actor;
    String nameOfactor;
    /**
     * All saved values go into this one Preferences file, and every write here is followed by
     * flush so it is stored at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");

    /**
     * The deck, the two hands and the table. A card moves between lists by being added to the
     * target list and removed from the source list.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();

    /**
     * Provides the SpriteBatch and fonts that render draws with, and switches screens through
     * setScreen.
     */
    final MyGame game;
    private Stage stageGame;

    Banner banner;

    /**
     * The Stage becomes the input processor before createPeremen runs. startGame attaches
     * touchScreen's listener to this Stage, and that listener fires only on a Stage that receives
     * input.
     */
    public Perevodnoj(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();
    }

    /**
     * Sets the chejHod codes hodUser..bietSopernik to 1..4 and resets every per-bout counter and
     * flag, then calls startGame. Each new screen therefore starts from the same state, apart from
     * what Preferences holds.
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
        perevelSopernik = false;
        skolkoKartNaStolePoslePerevoda = 0;
        perevelSopernikSwitch = 1;
        lastIndexArrayUser = 0;

        startGame();
    }

    /**
     * Loads saved settings and progress, creates the sounds, computes the layout unit, builds and
     * shuffles the deck, marks the trump suit and shows the start board with okNacalo. No card is
     * dealt until that button is pressed.
     */
    public void startGame() {
        showBannerTimes = prefs.getInteger("showBannerTimes", 0);
        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelPerevodnoj", 1);
        switchLevel = prefs.getInteger("switchLevelPerevodnoj", 1);
        // When switchMatresku was never saved it falls back to switchLevel, so on a first run both
        // start at 1.
        switchMatresku = prefs.getInteger("switchMatreskuPerevodnoj", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);


        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // The board is 64 units tall, so dividing sceneHeight by 64 makes it fill the screen
        // height.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        pointZero = (sceneWidth / 2) - (sceneHeight / 2);
        // switchZadanie reads switchLevel, which was just loaded, and fills zadanieText for
        // render's start screen.
        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        switchFonColor();
        stageGame.addActor(fon);

        for (int n = 0; n < 36; n++) {
            // Suit is n / 9 + 1 and rank is n % 9 + 1, so they run 1..4 and 1..9. For example, n =
            // 20 gives suit 3, rank 3. Rank 1 is the lowest card: switchZadanie pairs rank 1 with
            // the six and rank 9 with the ace.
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
        // The deck is shuffled before the trump is chosen, so index 0 holds a random card. Dealing
        // takes cards from the end, so that card stays in the deck until it is drawn last.
        Collections.shuffle(arrayKartyKoloda);

        chejHod = 0;
        // The trump suit is the suit of the card at index 0, the same card razdaca later lays face
        // up beside the deck. Every card of that suit gets kozir = true, which the beating and
        // first-move logic read.
        Karta tempKozir = arrayKartyKoloda.get(0);
        for (int n = 0; n < arrayKartyKoloda.size(); n++) {
            Karta tempKarta = arrayKartyKoloda.get(n);
            kozir = tempKozir.mast;
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            }
        }

        // The menu button is created now. Its four items are created only by sozdaemSendvic, on
        // the button's first tap.
        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize * 8, kvadratSize * 8);
        sendvic.setPosition(sceneWidth - kvadratSize * 8, sceneHeight - kvadratSize * 8);
        stageGame.addActor(sendvic);
        // The hint marker exists from the start so sozdaemBrevnoPodskazku can place it. It is not
        // added to the Stage here.
        karta_podskazka = new KnopkaUser();
        karta_podskazka.karta_podskazka();
        karta_podskazka.setName("karta_podskazka");
        touchScreen();
        // Shows the board with the task text and okNacalo, and the round waits for that tap.
        sozdaemDosku();
    }

    /**
     * Colours the background by colorFon (1..17). Values above 17 wrap to 1, which is how repeated
     * palitra taps cycle through the colours. A value such as 0 reaches default and leaves the
     * colour unchanged. The value is saved on every call.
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
            default:
                break;
        }
        prefs.putInteger("colorFon", colorFon);
        prefs.flush();
    }

    /**
     * Decides whether a won round also met the level task and, if so, calls saveLevel. Cases 2..20
     * test the last card the user put down against the card switchZadanie names. The texts pair
     * rank 1 with the six up to rank 9 with the ace, and suit 1 with diamonds, 2 with hearts, 3
     * with clubs and 4 with spades. Cases 21..29 need the last two cards to both have rank
     * switchLevel - 20. For example, case 23 needs two rank-3 cards, the eights.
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
                // Task 4 names the queen of spades, which is rank 7 in suit 4.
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
                // beforeLastKartRang is set only when a play leaves the user with one card and an
                // empty deck, so these cases compare the last two cards played. If that moment
                // never came, the field keeps its start value 0 and the check fails.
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
     * level only ever grows and is the number shown to the player. switchLevel cycles 1..29, and
     * when it wraps the text becomes the champion message. switchMatresku cycles 1..20.
     */
    public void saveLevel() {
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
        // The new level is saved at once, so a restart or exit after this point keeps it.
        prefs.putInteger("levelPerevodnoj", level);
        prefs.putInteger("switchLevelPerevodnoj", switchLevel);
        prefs.putInteger("switchMatreskuPerevodnoj", switchMatresku);
        prefs.flush();
        // Moves the two large matreska actors off opposite corners while each turns half a turn,
        // uncovering the smaller _next pair drawn beneath them. These actors exist only after
        // sozdaemMatresku, so saveLevel must run after it.
        matreska_niz.addAction(sequence(delay(1), parallel(moveTo(sceneWidth + kvadratSize * 50, 0 + kvadratSize * 50, 1.5f), rotateTo(180, 1.5f))));
        matreska_verch.addAction(sequence(delay(1), parallel(moveTo(0 - kvadratSize * 50, sceneHeight - kvadratSize * 50, 1.5f), rotateTo(-180, 1.5f))));
    }


    String zadanieText;

    /**
     * Picks the task text for switchLevel 1..29. render shows it with the level number until
     * okNacalo is tapped. A value outside 1..29 leaves the text unchanged.
     */
    public void switchZadanie() {
        switch (switchLevel) {
            case 1:
                zadanieText = "Выиграйте соперника";
                break;
            case 2:
                zadanieText = "Выиграйте картой Туз";
                break;
            case 3:
                zadanieText = "Выиграйте картой 6";
                break;
            case 4:
                zadanieText = "Выиграйте картой Дама пики";
                break;
            case 5:
                zadanieText = "Выиграйте картой Туз пики";
                break;
            case 6:
                zadanieText = "Выиграйте картой 9 червей";
                break;
            case 7:
                zadanieText = "Выиграйте картой 6 бубен";
                break;
            case 8:
                zadanieText = "Выиграйте картой Дама бубен";
                break;
            case 9:
                zadanieText = "Выиграйте картой Король крести";
                break;
            case 10:
                zadanieText = "Выиграйте картой Туз крести";
                break;
            case 11:
                zadanieText = "Выиграйте соперника 6 червей";
                break;
            case 12:
                zadanieText = "Выиграйте картой Валет червей";
                break;
            case 13:
                zadanieText = "Выиграйте картой 7 пики";
                break;
            case 14:
                zadanieText = "Выиграйте картой 8 бубен";
                break;
            case 15:
                zadanieText = "Выиграйте картой 9 крести";
                break;
            case 16:
                zadanieText = "Выиграйте картой 10 червей";
                break;
            case 17:
                zadanieText = "Выиграйте картой Туз крести";
                break;
            case 18:
                zadanieText = "Выиграйте картой Король бубен";
                break;

            case 19:
                zadanieText = "Выиграйте картой Валет крести";
                break;
            case 20:
                zadanieText = "Выиграйте картой Туз червей";
                break;
            case 21:
                zadanieText = "Выиграйте двумя шестерками";
                break;
            case 22:
                zadanieText = "Выиграйте двумя семерками";
                break;
            case 23:
                zadanieText = "Выиграйте двумя восмерками";
                break;
            case 24:
                zadanieText = "Выиграйте двумя девятками";
                break;
            case 25:
                zadanieText = "Выиграйте двумя десятками";
                break;
            case 26:
                zadanieText = "Выиграйте двумя Вальтами";
                break;
            case 27:
                zadanieText = "Выиграйте двумя Дамами";
                break;
            case 28:
                zadanieText = "Выиграйте двумя Королями";
                break;
            case 29:
                zadanieText = "Выиграйте двумя Тузами";
                break;
        }
    }

    /**
     * Gives the four matreska actors their images. For step k the large pair gets indices 2k-2 and
     * 2k-1, and the small pair 2k and 2k+1; step 3, for example, uses 4, 5, 6 and 7. The small
     * pair of one step therefore matches the large pair of the next step. Step 20 wraps the small
     * pair to 0 and 1, which are step 1's large pair.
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
     * Shows the 64-unit square board centred on the screen with okNacalo near its bottom. This
     * board is used only on the start screen; konecIgri builds its own board with okKonec.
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
     * Ends the round only once: uzeKonec turns later calls, which several callbacks make, into
     * no-ops. After half a second it swaps the texts and shows a new board. On a win it builds the
     * matreska actors before proverkaSwitchLevelUserWin, because saveLevel animates them. On a
     * loss showAd runs at once. okKonec is created here, but only showAd adds it to the Stage, so
     * on a win it appears two seconds later through sozdaemMatresku.
     */
    public void konecIgri() {
        if (!uzeKonec) {
            uzeKonec = true;
            if (soundOn) {
                soundKonec.play();
            }
            stageGame.addAction(sequence(delay(.5f), run(new Runnable() {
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
     * Creates the small pair first and the large pair after it, so the large ones are drawn on top
     * and hide the small ones until saveLevel moves them away. The large actors are 25x20 units
     * and the small ones 20x15. Two seconds later showAd brings up okKonec.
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

        stageGame.addAction(sequence(delay(2), run(new Runnable() {
            public void run() {
                showAd();
            }
        })));
    }

    /**
     * Creates the three user buttons without adding them to the Stage. knopkaPerevestiUser and
     * knopkaOtbitUser sit right and left of centre and are shown only for the trump transfer
     * choice. knopkaUser sits at the bottom right and takes its label from knopkaBeru, knopkaPas
     * or knopkaBito when it is shown.
     */
    public void sozdaemKnopkuUser() {
        knopkaPerevestiUser = new KnopkaUser();
        knopkaPerevestiUser.setName("knopkaPerevestiUser");
        knopkaPerevestiUser.setSize(kvadratSize * 24, kvadratSize * 8);
        knopkaPerevestiUser.setPosition(sceneWidth / 2 + kvadratSize * 2, sceneHeight / 2);
        knopkaPerevestiUser.knopka_perevesti();

        knopkaOtbitUser = new KnopkaUser();
        knopkaOtbitUser.setName("knopkaOtbitUser");
        knopkaOtbitUser.setSize(kvadratSize * 24, kvadratSize * 8);
        knopkaOtbitUser.setPosition(sceneWidth / 2 - kvadratSize * 26, sceneHeight / 2);
        knopkaOtbitUser.knopka_otbit();

        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize * 24, kvadratSize * 8);
        knopkaUser.setPosition(sceneWidth - kvadratSize * 25, kvadratSize * 4);
    }

    float poitToStart;

    public void poradokSopernikTest() {
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -arrayKartySopernik.size();
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > (sceneHeight)) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2);
            moveN = (sceneHeight - tempKartaDlaDelenia.getWidth()) / (arrayKartySopernik.size());
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                tempKarta.setPosition(poitToStart + moveN * n, sceneHeight - kvadratSize * 14);
                tempKarta.setOrigin(Align.center);
                stageGame.addActor(tempKarta);
                tempKarta.bitajaKarta = false;
                tempKarta.setZIndex(n + 2);
                tempKarta.addAction(parallel((rotateTo(rotateKart)), scaleTo(1, 1)));
                rotateKart = rotateKart + 2;
            }
        }
    }


    /**
     * Lays out the opponent's hand as a fan along the top edge. The span, (cards + 1) x the first
     * card's width, is divided by coofDlaDelenia, which grows by 0.1 until the result fits a third
     * of the screen height. Example at kvadratSize 10 with six cards 100 wide: 700 / 3.3 = 212
     * fits within 213. The row starts at centre minus 106, the step is (213 - 100) / 6 = 19, and
     * the rotations run -6, -4 ... 4 degrees.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {
            rotateKart = -arrayKartySopernik.size();
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > ((sceneHeight) / 3)) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2);
            moveN = (sceneHeight / 3 - tempKartaDlaDelenia.getWidth()) / (arrayKartySopernik.size());
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                // While a card is in the opponent's hand it gets the image for rubaskaId + 35. The
                // two moveToTable methods for the opponent call createSpriteKarta again when that
                // card is played.
                tempKarta.rubaskaSopernik(rubaskaId + 35);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                // With y at sceneHeight - 4 units, only the lowest 4 units of the 14-unit card
                // fall inside the screen.
                tempKarta.setPosition(poitToStart + moveN * n, sceneHeight - kvadratSize * 4);
                tempKarta.setOrigin(Align.center);
                stageGame.addActor(tempKarta);
                tempKarta.bitajaKarta = false;
                // The z-index follows list order, so each card overlaps the one before it.
                tempKarta.setZIndex(n + 2);
                tempKarta.addAction(parallel((rotateTo(rotateKart)), scaleTo(1, 1)));
                rotateKart = rotateKart + 2;
            }
        }
    }


    /**
     * A side is out when the deck and the given hand are both empty. The caller decides which side
     * the result belongs to.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray) {
        boolean konecIgri = false;
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0) {
            konecIgri = true;
        }
        return konecIgri;
    }

    /**
     * Lays out the user's hand along the bottom in the same way as poradokSopernik. Here the span
     * may reach the screen height plus raskladkaCoof units, and the rotations run the other way.
     * Example at kvadratSize 10, raskladkaCoof 8, with six cards 240 wide: 1680 / 2.4 = 700 fits
     * within 720, the row starts at centre minus 350, the step is (720 - 240) / 6 = 80, and the
     * rotations are 6, 4 ... -4. It also re-enables every card, which is how a refused move is
     * undone.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {
            rotateKart = arrayKartyUser.size();
            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > (sceneHeight + kvadratSize * raskladkaCoof)) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2);
            moveN = (sceneHeight + kvadratSize * raskladkaCoof - tempKartaDlaDelenia.getWidth()) / (arrayKartyUser.size());
            // The hand is sorted before positions are set, so a card's list index equals its place
            // on screen. The drag listener relies on this when it moves cards to the left or right
            // of the chosen index.
            Collections.sort(arrayKartyUser);
            // With sortMast, the list is sorted a second time while every card's sortMast flag is
            // true, so the order Karta gives under that flag decides the result. The flags are
            // cleared afterwards and are set only during this sort.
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
                // With y at -12 units, the lower part of the 34-unit card hangs below the screen
                // edge.
                tempKarta.setPosition(poitToStart + moveN * n, 0 - kvadratSize * 12);
                tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(n + 2);
                tempKarta.addAction((rotateTo(rotateKart)));
                rotateKart = rotateKart - 2;
            }
            for (Karta kartaFor : arrayKartyUser) {
                kartaFor.setTouchable(Touchable.enabled);
                kartaFor.bitajaKarta = false;
            }
        }
    }

    /**
     * Hides the end text and shows a centred square banner as tall as the screen. knopka_net
     * covers the left half of the banner and knopka_da the right half, each half as wide as the
     * banner and 6 units above the bottom.
     */
    public void showBannerFlink() {
        showTextKonecIgri = false;
        banner = new Banner();
        banner.setName("banner");
        banner.setSize(sceneHeight, sceneHeight);
        banner.setPosition((sceneWidth / 2) - (sceneHeight / 2), 0);
        stageGame.addActor(banner);
        knopka_da = new Banner();
        knopka_da.knopka_da();
        knopka_da.setName("knopka_da");
        knopka_da.setSize(sceneHeight / 2, kvadratSize * 6);
        knopka_da.setPosition(sceneWidth / 2, kvadratSize * 6);
        stageGame.addActor(knopka_da);

        knopka_net = new Banner();
        knopka_net.knopka_net();
        knopka_net.setName("knopka_net");
        knopka_net.setSize(sceneHeight / 2, kvadratSize * 6);
        knopka_net.setPosition((sceneWidth / 2) - (sceneHeight / 2), kvadratSize * 6);
        stageGame.addActor(knopka_net);

    }

    /**
     * One Stage-wide listener handles every tap. It hit-tests the Stage at the touch point and
     * branches on the hit actor's name, so each button needs its name set, and renaming an actor
     * breaks its button. Card drags are handled by viborKartyUser instead. Returning true makes
     * this listener receive the rest of the touch.
     */
    public void touchScreen() {
        stageGame.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {
                actor = stageGame.hit(x, y, false);
                if (actor != null) {
                    nameOfactor = actor.getName();

                    // The user chose to transfer with a trump. The steps match the non-trump
                    // branch of perevoditUser: adding 2 to skolkoKartNaStolePoslePerevoda keeps
                    // later user slots clear of the transfer cards, and the opponent becomes the
                    // defender. The card's landing callback then calls perevoditSopernik.
                    if (nameOfactor.equals("knopkaPerevestiUser")) {
                        for (Karta kartaFor : arrayKartyUser) {
                            kartaFor.setTouchable(Touchable.enabled);
                        }
                        Gdx.app.log("igra", "perevoditUser() knopkaPerevestiUser PEREVEL");
                        knopkaPerevestiUser.remove();
                        knopkaOtbitUser.remove();
                        skolkoKartNaStolePoslePerevoda++;
                        skolkoKartNaStolePoslePerevoda++;
                        arrayKartyStol.add(kartaHodToTableUser);
                        arrayKartyUser.remove(kartaHodToTableUser);
                        // The slot number equals the table size after the add, so with the
                        // opponent's card in slot 1 this card goes to slot 2.
                        switchPointTableUser = arrayKartyStol.size();
                        chejHod = bietSopernik;
                        podskazkaText = " ";
                        skolkoKartPoselUser++;
                        skolkoKartPoselSopernik = 0;
                        moveToTableHodUser(kartaHodToTableUser);
                        poradokUser();
                    }

                    // The user chose to beat instead. knopkaUser, which was removed when the
                    // choice was offered, returns with the label it had. bietUser then checks the
                    // parked trump, and if it cannot beat, poradokUser puts it back in the hand.
                    if (nameOfactor.equals("knopkaOtbitUser")) {
                        for (Karta kartaFor : arrayKartyUser) {
                            kartaFor.setTouchable(Touchable.enabled);
                        }
                        Gdx.app.log("igra", "perevoditUser() knopkaOtbitUser PEREVEL");
                        knopkaPerevestiUser.remove();
                        knopkaOtbitUser.remove();
                        stageGame.addActor(knopkaUser);
                        bietUser();
                    }

                    // hasActions blocks a second tap while the press animation runs, so the deal
                    // starts only once.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        showTextZadanie = false;
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // Squeezes the button to 90% and back within 0.1 s, waits 0.2 s, and then
                        // starts the round.
                        okNacalo.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f), delay(0.2f), run(new Runnable() {

                            public void run() {


                                // начинается игра
                                razdaca();
                                // razdaca only schedules the deal 1.6 s later, so these layout
                                // calls find both hands empty and do nothing. The user buttons
                                // must exist before that deal, because its callback may call
                                // hodSopernikToTable, which shows knopkaUser.
                                poradokUser();
                                poradokSopernik();
                                sozdaemKnopkuUser();

                                doska.remove(); // убирает доску и кнопку
                                okNacalo.remove();
                            }
                        })));
                    }



                    // Builds a new Perevodnoj, which reloads the saved level from Preferences, so
                    // after a passed task the next round shows the next task.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(sequence(scaleTo(0.9f, 0.9f, 0.05f), scaleTo(1f, 1f, 0.05f), delay(0.2f), run(new Runnable() {
                            public void run() {
                                game.setScreen(new Perevodnoj(game));
                            }
                        })));
                    }


                    // isMooving is true while a played card is in flight, so the button does
                    // nothing until the table has settled.
                    if (nameOfactor.equals("knopkaUser") && isMooving == false) {
                        if (soundOn) {
                            soundDlaKnopok.play();
                        }
                        // The opponent takes. The user refills first (komuFirst 1) and attacks
                        // next. If the user's hand and the deck are already empty, this counts as
                        // the user's win.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;
                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && konecIgri == false) {
                                konecIgri = true;
                                userWin = true;
                                win = win + 1;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                                Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                            }
                        }
                        // Discard. The flag is cleared first, so a repeated press matches no
                        // branch. The table is cleared after 0.3 s and the user refills first. The
                        // opponent attacks after delayHodSopernik seconds, when both refills are
                        // timed to be done.
                        if (switchUserCondition == bitoUser) {
                            switchUserCondition = 0;
                            stageGame.addAction(sequence(delay(.3f), run(new Runnable() {
                                public void run() {
                                    bito();
                                }
                            })));
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                public void run() {
                                    if (konecIgri == false) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }
                                }
                            })));
                        }
                        // The user takes. The opponent refills first (komuFirst 2) and attacks
                        // again. The end check runs here as well, because the opponent may have no
                        // cards left once the deck is empty.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;
                            if (konecIgri == false && arrayKartyKoloda.size() == 0 && proverkaKonecIgri(arrayKartySopernik) == true) {
                                konecIgri = true;
                                sopernikWin = true;
                                lost = lost + 1;
                                prefs.putInteger("lost", lost);
                                prefs.flush();
                                konecIgri();
                            }
                            stageGame.addAction(sequence(delay(delayHodSopernik), run(new Runnable() {
                                public void run() {
                                    if (konecIgri == false) {
                                        hodSopernikToTable();
                                    } else {
                                        konecIgri();
                                    }
                                }
                            })));
                        }
                    }
                    // restart and exit build a new screen at once, without the press animation
                    // that okKonec uses.
                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Perevodnoj(game));
                    }
                    if (nameOfactor.equals("palitra")) {
                        colorFon = colorFon + 1;
                        switchFonColor();
                    }
                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));
                    }
                    // The menu button toggles. The first tap creates the four items and the next
                    // tap removes them. The fields hold the most recently created items, which are
                    // the ones removed.
                    if (nameOfactor.equals("sendvic")) {
                        if (sendvicOpen == false) {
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
                    // Toggles the sound, swaps the item's image and saves the choice. Each sound
                    // play call checks soundOn.
                    if (nameOfactor.equals("sound")) {
                        if (soundOn == false) {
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
     * Attaches the user's pick-and-drop handling to one card. enter lifts the touched card and
     * spreads the others aside, drag moves it, and dragStop plays it if it was raised above a
     * sixth of the screen height; otherwise exit and dragStop lay the hand out again. Every card
     * gets this listener when it is created, but enter acts only while chejHod is hodUser or
     * bietUser, and only on cards in arrayKartyUser.
     */
    public void viborKartyUser(Karta karta) {
        karta.addListener(new DragListener() {

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                if (chejHod == bietUser || chejHod == hodUser) {
                    actor = karta.hit(x, y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;
                    // The rightmost card, at the last index, is lifted 3 units right; any other
                    // card is lifted 6 units left. Each goes 10 units up.
                    lastIndexArrayUser = arrayKartyUser.size() - 1;

                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        // vibral marks the lifted card, so a second enter on it does not lift it
                        // again. exit and dragStop clear the mark.
                        if (tempKarta.equals(actor) && tempKarta.vibral == false) {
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

                    // Cards left of the chosen one shift left by n + 5 units, and the rest shift
                    // right by 10 - n units, all one unit down. For example, with index 2 chosen,
                    // card 0 moves 5 units left and card 4 moves 6 units right.
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(kartaVibral)) {
                        } else {
                            if (n < idKartInUserArray) {
                                tempKarta.addAction(moveBy(-kvadratSize * (n + 5), -kvadratSize, 0.1f));
                            } else {
                                tempKarta.addAction(moveBy(kvadratSize * (10 - n), -kvadratSize, 0.1f));
                            }
                        }

                    }
                }
            }

            // On leaving a card, cards still below a sixth of the screen lose their running moves
            // and every selection mark is cleared. The hand is laid out again only if the chosen
            // card stayed low, so a card being dragged up is not pulled back.
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    if (tempKarta.getY() > sceneHeight / 6) {
                    } else {
                        tempKarta.clearActions();
                    }
                    tempKarta.vibral = false;
                }
                if (kartaVibral != null) {
                    if (kartaVibral.getY() > sceneHeight / 6) {
                    } else {
                        poradokUser();
                    }
                }
            }

            // A drop above a sixth of the screen height counts as a play. While defending, the
            // card goes to perevoditUser, which either transfers or tries to beat. While
            // attacking, it goes to hodUserToTable if the opponent still holds cards. Any other
            // drop lays the hand out again.
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    if (kartaVibral.getY() > sceneHeight / 6) {
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            tempKarta.vibral = false;
                        }
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTableUser = tempKarta;
                            }
                        }
                        if (chejHod == bietUser) {

                            perevoditUser();

                        } else if (chejHod == hodUser && arrayKartySopernik.size() > 0) {
                            if (chejHod == hodUser) {
                                if (konecIgri == false) {
                                    hodUserToTable();
                                }
                            }
                        } else {
                            poradokUser();
                        }
                    } else {
                        poradokUser();
                    }
                }
            }

            // Moves the chosen card by the pointer's offset from the point enter recorded, plus
            // the same -6, +10 unit shift that enter gives a card other than the last.
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    if (kartaVibral.vibral) {
                        kartaVibral.moveBy(x - startDragKartaX - (kvadratSize * 6), y - startDragKartaY + kvadratSize * 10);
                    }
                }
            }
        });
    }


    public void beretKartySkolodySopernikTest() {
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {

                switch (n) {
                    case 0:
                        for (Karta tempKartaKoloda : arrayKartyKoloda) {
                            if (tempKartaKoloda.rang == 1 && tempKartaKoloda.mast == 3) {
                                spriteKarta = tempKartaKoloda;
                            }
                        }
                        arrayKartySopernik.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                        spriteKarta.setTouchable(Touchable.disabled);
                        break;

                    case 100:
                        for (Karta tempKartaKoloda : arrayKartyKoloda) {
                            if (tempKartaKoloda.rang == 1 && tempKartaKoloda.mast == 4) {
                                spriteKarta = tempKartaKoloda;
                            }
                        }
                        arrayKartySopernik.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                        spriteKarta.setTouchable(Touchable.disabled);
                        break;

                    default:
                        spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                        arrayKartySopernik.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                        spriteKarta.setTouchable(Touchable.disabled);
                        break;
                }
            }
        }
        poradokSopernik();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
    }

    /**
     * Fills the opponent's hand up to six from the end of the deck, so the face-up card at index 0
     * is drawn last. Once the deck is empty, the deck image is removed and the mast actor set up
     * with kozir in razdaca takes its place.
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
        // The end check runs after every refill, so an opponent that is out of cards when the deck
        // runs dry is caught here.
        if (konecIgri == false && proverkaKonecIgri(arrayKartySopernik) == true) {
            konecIgri = true;
            sopernikWin = true;
            lost = lost + 1;
            prefs.putInteger("lost", lost);
            prefs.flush();
            konecIgri();
        }
    }

    /**
     * Sets up and runs the deal. The mast actor is prepared here but added only when the deck runs
     * out. rubaskaToMoveFirst throws toward both hands as the deal animation. After 1.6 s both
     * hands are filled, the trump card is laid beside the deck, and the first attacker is chosen.
     */
    public void razdaca() {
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
        // Each of the six rounds takes 0.2 s, two 0.1 s moves plus instant returns, so the
        // animation ends at 1.2 s, before the deal at 1.6 s.
        rubaskaToMoveFirst.addAction(repeat(6, sequence(moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f), moveTo(0 - kvadratSize * 14, sceneHeight / 2), moveTo(sceneWidth / 2, sceneHeight, 0.1f), moveTo(0 - kvadratSize * 14, sceneHeight / 2), run(new Runnable() {
            public void run() {
            }
        }))));

        stageGame.addAction(sequence(delay(delayRazdaca), run(new Runnable() {
            public void run() {
                beretKartySkolodyUser();
                beretKartySkolodySopernik();

                // Index 0 is the card that decided the trump suit in startGame. It is shown turned
                // -70 degrees beside the deck and stays in the deck list until it is drawn last.
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
                spriteKarta.setSize(kvadratSize * 12, kvadratSize * 17);
                stageGame.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(rotateTo(-70));
                rubaska.setZIndex(999);
                // Finds the lowest trump rank in either hand; the user leads only if that card is
                // in the user's hand. If neither side holds a trump, minRangKozir stays 100, no
                // card matches, and the opponent leads.
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKozir = arrayKartyUser.get(n);
                    if (tempKozir.kozir == true && tempKozir.rang < minRangKozir) {
                        minRangKozir = tempKozir.rang;
                    }
                }
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKozir = arrayKartySopernik.get(n);
                    if (tempKozir.kozir == true && tempKozir.rang < minRangKozir) {
                        minRangKozir = tempKozir.rang;
                    }
                }
                boolean vibralChejHod = false;
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKozir = arrayKartyUser.get(n);
                    if (tempKozir.kozir == true && tempKozir.rang == minRangKozir) {
                        chejHod = hodUser;
                        podskazkaText = "Ваш ход";
                        vibralChejHod = true;
                        break;
                    }
                }
                if (vibralChejHod == false) {
                    chejHod = hodSopernik;
                    hodSopernikToTable();
                }
            }
        })));
    }

    /**
     * Refills both hands after a bout, starting with komuFirst's side: 1 means the user, holding
     * the first list, draws first, and 2 means the opponent does. It works out how many cards each
     * side can draw, flies the deck back toward that side once per card, and calls the matching
     * beretKartySkolody method when each run ends. It also sets delayHodSopernik, the time until
     * both refills are done, which callers use to schedule the opponent's next attack.
     */
    public void moveKartySkolody(int komuFirst, final ArrayList tempArrayFirst, final ArrayList tempArraySecond) {
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;

        // Each side draws up to six cards, and the first side has priority over what remains in
        // the deck. Example: hands of 3 and 5 with 4 cards left draw 3 and 1. Then delaySecond = 3
        // * 0.2 + 1.3 = 1.9 and delayHodSopernik = 1.9 + 0.2 + 0.5 = 2.6 s. With only 2 cards
        // left, the first side draws 2 and the second side 0.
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
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;
        }
        delaySecond = (skolkoKartMoveFirst * 0.2f) + 1.3f;
        delayHodSopernik = delaySecond + (skolkoKartMoveSecond * 0.2f) + 0.5f;

        // With komuFirst 1, the first flights go below the bottom edge and the second flights to
        // the top.
        if (komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }
        if (skolkoKartMoveFirst > 0 && konecIgri == false) {
            rubaskaToMoveFirst.setZIndex(1000);
            // The first run starts after 1 s and takes 0.2 s per card. The second run starts at
            // delaySecond, 0.3 s after the first ends. Both run on the same actor.
            rubaskaToMoveFirst.addAction(sequence(delay(1), repeat(skolkoKartMoveFirst, sequence(moveTo(sceneWidth / 2, moveYFirst, 0.2f), moveTo(0 - kvadratSize * 14, sceneHeight / 2))), run(new Runnable() {
                public void run() {
                    if (komuFirst == 1) {
                        beretKartySkolodyUser();
                    } else {
                        beretKartySkolodySopernik();
                    }
                }
            })));
        }
        // The second run also fires when its hand is empty, even with nothing to draw, so its
        // beretKartySkolody call still runs the end-of-game check for that side.
        if ((skolkoKartMoveSecond > 0 || tempArraySecond.isEmpty()) && konecIgri == false) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(sequence(delay(delaySecond), repeat(skolkoKartMoveSecond, sequence(moveTo(sceneWidth / 2, moveYSecond, 0.2f), moveTo(0 - kvadratSize * 14, sceneHeight / 2))), run(new Runnable() {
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

    public void beretKartySkolodyUserTest() {
        for (int n = arrayKartyUser.size(); n < 6; n++) {
            if (arrayKartyKoloda.size() > 0) {

                switch (n) {
                    case 0:
                        for (Karta tempKartaKoloda : arrayKartyKoloda) {
                            if (tempKartaKoloda.rang == 1 && tempKartaKoloda.mast == 1) {
                                spriteKarta = tempKartaKoloda;
                            }
                        }
                        arrayKartyUser.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                        stageGame.addActor(spriteKarta);
                        spriteKarta.setTouchable(Touchable.enabled);
                        break;
                    case 1:
                        for (Karta tempKartaKoloda : arrayKartyKoloda) {
                            if (tempKartaKoloda.rang == 1 && tempKartaKoloda.mast == 2) {
                                spriteKarta = tempKartaKoloda;
                            }
                        }
                        arrayKartyUser.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                        stageGame.addActor(spriteKarta);
                        spriteKarta.setTouchable(Touchable.enabled);
                        break;
                    default:
                        spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                        arrayKartyUser.add(spriteKarta);
                        arrayKartyKoloda.remove(spriteKarta);
                        spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                        stageGame.addActor(spriteKarta);
                        spriteKarta.setTouchable(Touchable.enabled);
                        break;
                }
            }
        }
        poradokUser();
        if (arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
            stageGame.addActor(mast);
        }
    }

    /**
     * Works like beretKartySkolodySopernik, but the cards get the larger 24x34-unit hand size and
     * are made touchable. An empty deck together with an empty hand counts as the user's win.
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
        if (konecIgri == false && proverkaKonecIgri(arrayKartyUser) == true) {
            konecIgri = true;
            userWin = true;
            win = win + 1;
            prefs.putInteger("win", win);
            prefs.flush();
            konecIgri();
        }
    }

    /**
     * Clears the table: each card is made untouchable and slides off the left edge after 0.3 s,
     * and every bout counter returns to its start value. The loop walks from the end and removes
     * cards as it goes, so the indices still to be visited do not shift.
     */
    public void bito() {
        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }
        skolkoKartNaStolePoslePerevoda = 0;
        knopkaUser.remove();
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(sequence(delay(.3f), moveTo(0 - kvadratSize * 10, kvadratSize * 4, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }

    /**
     * True when some user card shares a rank with any table card, which is the condition for the
     * user to add more cards. break leaves only the inner loop, which does not change the result.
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
        if (estUUsera == false) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The opponent takes every table card. The cards join its list at once, fly to the top centre
     * after 0.4 s over 0.4 s, and poradokSopernik lays the hand out at 0.9 s, after that flight
     * ends.
     */
    public void vzalSopernik() {
        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }
        skolkoKartNaStolePoslePerevoda = 0;
        switchUserCondition = 0;
        knopkaUser.remove();
        podskazkaText = " ";
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(sequence(delay(.4f), moveTo(sceneWidth / 2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(delay(0.9f), run(new Runnable() {
            public void run() {
                poradokSopernik();
            }
        })));
    }

    /**
     * The user takes every table card. The cards join the user's list at once and fly to the
     * bottom centre over 0.3 s, after which poradokUser lays the hand out. The bout counters and
     * slots are then reset.
     */
    public void vzalUser() {
        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }
        skolkoKartNaStolePoslePerevoda = 0;
        switchUserCondition = 0;
        knopkaUser.remove();
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n - 1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(parallel(moveTo(sceneWidth / 2, 0, 0.3f), scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }
        stageGame.addAction(sequence(delay(.3f), run(new Runnable() {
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
     * True when the opponent holds a card of a rank already on the table, so it may add to its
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
     * True when the card the user dragged matches the rank of a table card, which is the condition
     * for adding it to an attack.
     */
    public boolean proverkaKakojKartojHoditUser() {
        boolean estKartaNaStole = false;
        for (Karta kartaStol : arrayKartyStol) {
            if (kartaStol.rang == kartaHodToTableUser.rang) {
                estKartaNaStole = true;
                break;
            }
        }
        return estKartaNaStole;
    }

    /**
     * Chooses the opponent's opening card: the lowest-ranked non-trump, or the lowest trump if it
     * holds only trumps. Ties go to the first such card in list order. For example, a hand of a
     * rank-2 trump and non-trumps of ranks 5 and 3 leads the rank 3.
     */
    public void vibiraemPervujuKartuSopernik() {
        boolean tolkoKoziry = true;
        int tempRang = 100;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (tempKarta.kozir == false) {
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry == true) {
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
                if (tempKarta.rang < tempRang && tempKarta.kozir == false) {
                    tempRang = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && tempKarta.kozir == false) {
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }

        }
    }

    /**
     * Picks a card to add to an attack, one whose rank is already on the table. break leaves only
     * the inner loop, so each later table card that has a match replaces the choice, and the match
     * for the last such table card wins.
     */
    public void vibiraemVtorujuKartuSopernik() {
        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (tempKarta.kozir == false) {
                tolkoKoziry = false;
                break;
            }
        }

        if (tolkoKoziry == true) {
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

    public boolean proverkaMozetBitSopernik() {
        Gdx.app.log("igra", "proverkaMozetBitSopernik()");
        boolean mozetBitSopernik = false;
        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaStol = arrayKartyStol.get(n);
            if (tempKartaStol.bitajaKarta == false) {
                for (int j = 0; j < arrayKartySopernik.size(); j++) {
                    Karta tempKartaSopernik = arrayKartySopernik.get(j);
                    if (tempKartaSopernik.mast == tempKartaStol.mast && tempKartaSopernik.rang > tempKartaStol.rang) {

                    }
                }

            }
        }

        return mozetBitSopernik;

    }

    public boolean proverkaMozetBitSopernikOld() {
        Gdx.app.log("igra", "proverkaMozetBitSopernik()");
        boolean mozetBitSopernik = false;
        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaStol = arrayKartyStol.get(n);
            if (tempKartaStol.bitajaKarta == false) {
                for (int j = 0; j < arrayKartySopernik.size(); j++) {
                    Karta tempKartaSopernik = arrayKartySopernik.get(j);
                    if (tempKartaSopernik.mast == tempKartaStol.mast && tempKartaSopernik.rang > tempKartaStol.rang) {
                        mozetBitSopernik = true;
                        break;
                    }
                }

            }
        }

        return mozetBitSopernik;

    }

    /**
     * The opponent defends against the first unbeaten table card, unless it has already chosen to
     * take. It first tries the first higher card of the same suit in list order, then a trump: a
     * higher trump against a trump, otherwise its lowest trump. A trump attacker is already
     * covered by the first loop, because every trump shares its suit. After a beat it repeats 0.4
     * s later while unbeaten cards remain, which is how several transferred cards are met.
     */
    public void bietSopernik() {
        Gdx.app.log("igra", "bietSopernik()");
        boolean necemBitSopernik = true;

        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaBit = arrayKartyStol.get(n);
            if (tempKartaBit.bitajaKarta == false) {
                kartaHodToTableUser = tempKartaBit;
                break;
            }
        }

        // switchUserCondition equals vzalSopernik when the opponent has already chosen to take and
        // the user is adding cards; in that case no beat is tried.
        if (switchUserCondition != vzalSopernik) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTableUser.mast && tempKarta.rang > kartaHodToTableUser.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    tempKarta.bitajaKarta = true;
                    kartaHodToTableUser.bitajaKarta = true;
                    moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
            // The lowest trump rank in hand. It stays 100 when there is no trump, so the second
            // condition below then matches nothing.
            if (necemBitSopernik == true) {
                int tempRangKozir = 100;
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKarta = arrayKartySopernik.get(n);
                    if (tempKarta.kozir == true && tempKarta.rang < tempRangKozir) {
                        tempRangKozir = tempKarta.rang;
                    }
                }
                for (int n = 0; n < arrayKartySopernik.size(); n++) {
                    Karta tempKarta = arrayKartySopernik.get(n);
                    if (tempKarta.kozir == true && tempKarta.mast == kartaHodToTableUser.mast && tempKarta.rang > kartaHodToTableUser.rang) {
                        arrayKartySopernik.remove(tempKarta);
                        arrayKartyStol.add(tempKarta);
                        tempKarta.bitajaKarta = true;
                        kartaHodToTableUser.bitajaKarta = true;
                        moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                        switchPointTableSopernik++;
                        necemBitSopernik = false;
                        break;
                    } else if (tempKarta.kozir == true && tempKarta.mast != kartaHodToTableUser.mast && tempKarta.rang == tempRangKozir) {
                        arrayKartySopernik.remove(tempKarta);
                        arrayKartyStol.add(tempKarta);
                        tempKarta.bitajaKarta = true;
                        kartaHodToTableUser.bitajaKarta = true;
                        moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                        switchPointTableSopernik++;
                        necemBitSopernik = false;
                        break;
                    }
                }
            }
        }

            // The opponent takes. If the user can still add a matching rank, the hint shows
            // "Беру" and the user gets knopkaPas to finish adding. If not, the opponent takes at
            // once and the user, who attacked, refills first.
            if (necemBitSopernik == true || switchUserCondition == vzalSopernik) {
                switchUserCondition = vzalSopernik;
                if (estPodkinutUser() == true) {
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
                    if (konecIgri == true) {
                        konecIgri();
                    }
                }
            }

            // Once every card is beaten, the user may add a card if one shares a rank with the
            // table and the opponent still has cards. Otherwise the table is discarded, the user
            // refills first, and the opponent attacks when the refill is timed to end.
            if (necemBitSopernik == false) {
                boolean estBitSopernik = false;
                for (int n = 0; n < arrayKartyStol.size(); n++) {
                    Karta tempKartaBit = arrayKartyStol.get(n);
                    if (tempKartaBit.bitajaKarta == false) {
                        estBitSopernik = true;
                    }
                }
                // The 0.4 s delay is longer than the 0.3 s flight of the card just played.
                if (estBitSopernik == true) {
                    stageGame.addAction(sequence(delay(0.4f), run(new Runnable() {
                        public void run() {
                            Gdx.app.log("igra", "bietSopernik() estBitSopernik == true");
                            bietSopernik();
                        }
                    })));
                } else {
                    if (estPodkinutUser() == true && arrayKartySopernik.size() > 0) {
                        if (konecIgri == false) {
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

                        stageGame.addAction(sequence(delay(.3f), run(new Runnable() {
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
                            public void run() {
                                if (konecIgri == false) {
                                    hodSopernikToTable();
                                } else {
                                    konecIgri();
                                }
                            }
                        })));
                    }
                }
            }
    }

    public void bietSopernikOld() {
        Gdx.app.log("igra", "bietSopernik()");
        otbilSopernik = false;
        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaBit = arrayKartyStol.get(n);
            if (tempKartaBit.bitajaKarta == false) {
                kartaHodToTableUser = tempKartaBit;
                break;
            }
        }
        boolean necemBitSopernik = true;
        if (switchUserCondition != vzalSopernik) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTableUser.mast && tempKarta.rang > kartaHodToTableUser.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    tempKarta.bitajaKarta = true;
                    kartaHodToTableUser.bitajaKarta = true;
                    otbilSopernik = true;
                    moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        if (necemBitSopernik == true && switchUserCondition != vzalSopernik) {
            int tempRangKozir = 100;
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir == true && tempKarta.rang < tempRangKozir) {
                    tempRangKozir = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir == true && tempKarta.mast == kartaHodToTableUser.mast && tempKarta.rang > kartaHodToTableUser.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    tempKarta.bitajaKarta = true;
                    kartaHodToTableUser.bitajaKarta = true;
                    otbilSopernik = true;
                    moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                } else if (tempKarta.kozir == true && tempKarta.mast != kartaHodToTableUser.mast && tempKarta.rang == tempRangKozir) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    tempKarta.bitajaKarta = true;
                    kartaHodToTableUser.bitajaKarta = true;
                    otbilSopernik = true;
                    moveToTableBietSopernik(tempKarta, kartaHodToTableUser.getX(), kartaHodToTableUser.getY());
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;
                }
            }
        }

        if (necemBitSopernik == true || switchUserCondition == vzalSopernik) {
            Gdx.app.log("igra", "if (necemBitSopernik == true || switchUserCondition == vzalSopernik)");
            switchUserCondition = vzalSopernik;
            if (estPodkinutUser() == true) {
                Gdx.app.log("igra", "case4 Sopernik beret User est podkinut KNOPKA");
                chejHod = hodUser;
                podskazkaText = "Беру";
                knopkaUser.knopkaPas();
                stageGame.addActor(knopkaUser);
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
            } else {
                Gdx.app.log("igra", "case3 Sopernik avtomat beret");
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
                if (konecIgri == true) {
                    konecIgri();
                }
            }
        }

        if (necemBitSopernik == false) {
            if (estPodkinutUser() == true) {
                if (konecIgri == false) {
                    knopkaUser.knopkaBito();
                    stageGame.addActor(knopkaUser);
                    Gdx.app.log("igra", "case2 est podkinut user");
                    switchUserCondition = bitoUser;
                    chejHod = hodUser;
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.enabled);
                    }

                } else {
                    konecIgri();
                }
            }
            if (estPodkinutUser() == false) {

            }
        }
    }

    /**
     * The opponent's attack step. When nothing has been played in the bout yet and the user holds
     * cards, it leads its chosen opening card and waits for the user to defend, showing knopkaUser
     * as the take button. Later calls add a card of a rank already on the table, up to six. When
     * it cannot add, or the user has no cards, it discards the table and passes the attack to the
     * user, with the opponent refilling first.
     */
    public void hodSopernikToTable() {
        Gdx.app.log("igra ", "hodSopernikToTable()");
        // skolkoKartPoselSopernik < 1 marks the opening card of a bout.
        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik && arrayKartyUser.size() > 0) {
            vibiraemPervujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);
            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;
            // There are six slots, so a seventh card would reuse slot 1.
            if (switchPointTableSopernik > 6) {
                switchPointTableSopernik = 1;
            }
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);
        }
        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {
            // A further card needs a matching rank, fewer than six opponent cards this bout, and a
            // user who still has cards to defend with.
            if (proverkaEstHodSopernik() == true && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0) {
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
                // Here bito runs at once. The opponent refills first (komuFirst 2) because it
                // attacked, and every user card is unlocked for the user's attack.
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
     * Places karta_podskazka over the first unbeaten table card at the same angle, marking which
     * card the user must beat next. It is removed first, so nothing is shown when every card is
     * beaten.
     */
    public void sozdaemBrevnoPodskazku() {
        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }
        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaBit = arrayKartyStol.get(n);
            if (tempKartaBit.bitajaKarta == false) {
                karta_podskazka.setSize(kvadratSize * 12, kvadratSize * 17);
                karta_podskazka.setPosition(tempKartaBit.getX(), tempKartaBit.getY());
                stageGame.addActor(karta_podskazka);
                karta_podskazka.addAction(rotateTo(tempKartaBit.getRotation()));
                break;
            }
        }
    }

    /**
     * Called after each user card lands. The opponent transfers only if the user has put down
     * exactly one card this bout and holds at least as many cards as the table will have after the
     * transfer. It plays the first card with the rank of the first table card, whether trump or
     * not. Otherwise it goes on to bietSopernik.
     */
    public void perevoditSopernik() {
        Gdx.app.log("igra", "perevoditSopernik()");
        perevelSopernik = false;
        if (skolkoKartPoselUser == 1 && arrayKartyStol.size() < arrayKartyUser.size()) {

            Karta tempKarta = arrayKartyStol.get(0);
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKartaPerevod = arrayKartySopernik.get(n);
                if (tempKartaPerevod.rang == tempKarta.rang) {
                    Gdx.app.log("igra", "perevoditSopernik() PEREVEL");
                    kartaHodToTableSopernik = tempKartaPerevod;
                    skolkoKartNaStolePoslePerevoda++;
                    perevelSopernik = true;

                    skolkoKartNaStolePoslePerevoda++;

                    arrayKartyStol.add(kartaHodToTableSopernik);
                    arrayKartySopernik.remove(kartaHodToTableSopernik);
                    // The slot is set to the table size, including this card, before the move, so
                    // with the user's card in slot 1 this card lands in slot 2. The increment
                    // after the move points past it.
                    switchPointTableSopernik = arrayKartyStol.size();
                    skolkoKartPoselSopernik++;
                    skolkoKartPoselUser = 0;
                    switchPointTableUser = 1;
                    sozdaemBrevnoPodskazku();
                    chejHod = bietUser;
                    switchUserCondition = vzalUser;
                    knopkaUser.knopkaBeru();
                    stageGame.addActor(knopkaUser);
                    moveToTableHodSopernik(kartaHodToTableSopernik);
                    switchPointTableSopernik++;
                    if (switchPointTableSopernik > 6) {
                        switchPointTableSopernik = 1;
                    }
                    break;
                }
            }
        }
        if (perevelSopernik == false) {
            bietSopernik();
        }
    }

    /**
     * Called when the user drops a card while defending. A transfer needs the opponent to have led
     * exactly one card, the user not to have played yet, the opponent to hold more cards than the
     * table, and the dropped card to match the first table card's rank. A non-trump transfers at
     * once. A trump first offers knopkaPerevestiUser and knopkaOtbitUser. Every other case goes to
     * bietUser.
     */
    public void perevoditUser() {
        Gdx.app.log("igra", "perevoditUser()");
        perevelUser = false;
        if (skolkoKartPoselSopernik == 1 && arrayKartyStol.size() < arrayKartySopernik.size() && skolkoKartPoselUser == 0) {
            Karta tempKarta = arrayKartyStol.get(0);
            if (kartaHodToTableUser.rang == tempKarta.rang) {
                perevelUser = true;
                if (kartaHodToTableUser.kozir == true) {
                    // The trump is parked at the screen centre, and every card is locked until one
                    // of the two buttons is tapped.
                    kartaHodToTableUser.addAction(moveTo(sceneWidth / 2 - kartaHodToTableUser.getWidth() / 2, sceneHeight / 2, 0.1f));
                    kartaHodToTableUser.setTouchable(Touchable.disabled);
                    for (Karta kartaFor : arrayKartyUser) {
                        kartaFor.setTouchable(Touchable.disabled);
                    }
                    stageGame.addActor(knopkaPerevestiUser);
                    stageGame.addActor(knopkaOtbitUser);
                    if (knopkaUser != null) {
                        knopkaUser.remove();
                    }
                } else {
                    Gdx.app.log("igra", "perevoditUser() PEREVEL");
                    skolkoKartNaStolePoslePerevoda++;
                    skolkoKartNaStolePoslePerevoda++;

                    arrayKartyStol.add(kartaHodToTableUser);
                    arrayKartyUser.remove(kartaHodToTableUser);
                    switchPointTableUser = arrayKartyStol.size();
                    chejHod = bietSopernik;
                    podskazkaText = " ";
                    skolkoKartPoselUser++;
                    skolkoKartPoselSopernik = 0;
                    moveToTableHodUser(kartaHodToTableUser);
                    poradokUser();
                }
            }
        }
        if (perevelUser == false) {
            bietUser();
        }
    }

    /**
     * Checks the user's dropped card against the first unbeaten table card. Against a trump, only
     * a higher trump beats; against any other card, a higher card of the same suit or any trump
     * does. A beat moves the card onto the table and sets chejHod to hodSopernik. A miss only lays
     * the hand out again, leaving the user to try another card or take.
     */
    public void bietUser() {
        Gdx.app.log("igra", "bietUser()");
        for (int n = 0; n < arrayKartyStol.size(); n++) {
            Karta tempKartaBit = arrayKartyStol.get(n);
            if (tempKartaBit.bitajaKarta == false) {
                kartaHodToTableSopernik = tempKartaBit;
                break;
            }
        }
        if (kartaHodToTableSopernik.kozir == true) { //если это козырь
            if (kartaHodToTableUser.mast == kartaHodToTableSopernik.mast && kartaHodToTableUser.rang > kartaHodToTableSopernik.rang) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTableUser);
                arrayKartyUser.remove(kartaHodToTableUser);
                kartaHodToTableSopernik.bitajaKarta = true;
                kartaHodToTableUser.bitajaKarta = true;
                skolkoKartPoselUser++;
                Gdx.app.log("igra", "bietUser()1");
                moveToTableBietUser(kartaHodToTableUser, kartaHodToTableSopernik.getX(), kartaHodToTableSopernik.getY());
            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        } else { // если не козырь, то любым козырем или старшей картой той же масти
            // && binds tighter than ||, so this reads (same suit and higher) or trump.
            if (kartaHodToTableUser.mast == kartaHodToTableSopernik.mast && kartaHodToTableUser.rang > kartaHodToTableSopernik.rang || kartaHodToTableUser.kozir == true) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTableUser);
                arrayKartyUser.remove(kartaHodToTableUser);
                kartaHodToTableSopernik.bitajaKarta = true;
                kartaHodToTableUser.bitajaKarta = true;
                skolkoKartPoselUser++;
                Gdx.app.log("igra", "bietUser()2");
                moveToTableBietUser(kartaHodToTableUser, kartaHodToTableSopernik.getX(), kartaHodToTableSopernik.getY());
            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    public void bietUserOld() {
        if (kartaHodToTableSopernik.kozir == true) { //если это козырь
            if (kartaHodToTableUser.mast == kartaHodToTableSopernik.mast && kartaHodToTableUser.rang > kartaHodToTableSopernik.rang) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTableUser);
                arrayKartyUser.remove(kartaHodToTableUser);

            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        } else { // если не козырь, то любым козырем или старшей картой той же масти
            if (kartaHodToTableUser.mast == kartaHodToTableSopernik.mast && kartaHodToTableUser.rang > kartaHodToTableSopernik.rang || kartaHodToTableUser.kozir == true) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTableUser);
                arrayKartyUser.remove(kartaHodToTableUser);
            } else {
                for (Karta forKarta : arrayKartyUser) {
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * The user's attack step. The first card of a bout may be any card; later cards must match a
     * table rank, up to six. A refused card is put back by poradokUser. After a card lands,
     * moveToTableHodUser calls perevoditSopernik, which lets the opponent transfer or defend.
     */
    public void hodUserToTable() {
        Gdx.app.log("igra ", "hodUserToTable()");
        Gdx.app.log("igra switchPointTableUser1", String.valueOf(switchPointTableUser));
        Gdx.app.log("igra skolkoKartPoselUser1", String.valueOf(skolkoKartPoselUser));
        // After a transfer the first slots are already taken. For example, with
        // skolkoKartNaStolePoslePerevoda at 2 and the slot at 1, the next user card goes to slot
        // 3.
        if (skolkoKartNaStolePoslePerevoda >= switchPointTableUser) {
            switchPointTableUser = skolkoKartNaStolePoslePerevoda + 1;
        }
        Gdx.app.log("igra switchPointTableUser2", String.valueOf(switchPointTableUser));
        Gdx.app.log("igra skolkoKartPoselUser2", String.valueOf(skolkoKartPoselUser));
        if (skolkoKartPoselUser < 1 && chejHod == hodUser && arrayKartySopernik.size() > 0) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTableUser);

            arrayKartyUser.remove(kartaHodToTableUser);

            moveToTableHodUser(kartaHodToTableUser);
            poradokUser();
            skolkoKartPoselUser++;
            switchPointTableUser++;
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser && arrayKartySopernik.size() > 0) {

            if (proverkaKakojKartojHoditUser() == true && skolkoKartPoselUser < 6) {
                arrayKartyStol.add(kartaHodToTableUser);
                arrayKartyUser.remove(kartaHodToTableUser);
                moveToTableHodUser(kartaHodToTableUser);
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
     * Flies an opponent's attacking card to its slot. Scale 1.2 on the 10x14-unit hand size gives
     * about 12x17 units, matching the user's 24x34 cards at scale 0.5. On landing it records a
     * loss if the opponent is out, or otherwise marks the card to beat. It then lays out the
     * opponent's hand and clears isMooving. konecIgri() itself is called by a later callback that
     * finds the flag set.
     */
    public void moveToTableHodSopernik(Karta tempKarta) {
        isMooving = true;
        // stop ends any playing instance of the card sound, so only one plays at a time.
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        // Slots 1..4 form a 2x2 grid, and slots 5 and 6 sit at the left and right; any other value
        // keeps the last position. On a 1280x720 screen, slot 2 is x = 280 + 36 * 11.25 = 685 and
        // y = 472.5.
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
            default:
                break;
        }
        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            public void run() {
                if (konecIgri == false) {
                    if (proverkaKonecIgri(arrayKartySopernik) == true) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost = lost + 1;
                        prefs.putInteger("lost", lost);
                        prefs.flush();
                    } else {
                        sozdaemBrevnoPodskazku();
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
     * Flies a user's attacking or transferred card to its slot. It records the card as lastKart
     * for the level tasks, and also as beforeLast when the deck is empty and one card remains in
     * the hand. The card was removed from the hand before this call, so a size of 1 means it is
     * the second-to-last card. On landing: the user wins if the hand is now empty; then the hand
     * is laid out and perevoditSopernik runs.
     */
    public void moveToTableHodUser(Karta tempKarta) {

        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }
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
            default:
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.vibral = false;
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;

        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }

        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            public void run() {
                if (konecIgri == false) {
                    if (proverkaKonecIgri(arrayKartyUser) == true) {
                        Gdx.app.log("igra beforeLastKartRang Hod", String.valueOf(beforeLastKartRang));
                        Gdx.app.log("igra beforeLastKartMast Hod", String.valueOf(beforeLastKartMast));
                        Gdx.app.log("igra lastKartRang Hod", String.valueOf(lastKartRang));
                        Gdx.app.log("igra lastKartMast Hod", String.valueOf(lastKartMast));

                        konecIgri = true;
                        userWin = true;
                        win = win + 1;
                        prefs.putInteger("win", win);
                        prefs.flush();
                    }
                    isMooving = false;
                    poradokUser();
                    perevoditSopernik();
                } else {
                    konecIgri();
                }
            }
        })));
    }

    /**
     * Lays the user's beating card over the beaten one, 1 unit up and to the right, turned -15
     * degrees, with z-index 999 so it covers that card. On landing it checks for a user win and
     * advances the user slot. Then it either marks the next unbeaten card for the user or, if
     * chejHod is still hodSopernik, lets the opponent add or end the bout.
     */
    public void moveToTableBietUser(Karta tempKarta, float x, float y) {

        if (karta_podskazka != null) {
            karta_podskazka.remove();
        }

        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }

        positionX = kvadratSize + x;
        positionY = kvadratSize + y;
        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(999);
        tempKarta.vibral = false;
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;

        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }

        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(0.5f, 0.5f, 0.3f)), run(new Runnable() {
            public void run() {
                if (konecIgri == false) {
                    if (proverkaKonecIgri(arrayKartyUser) == true) {
                        konecIgri = true;
                        userWin = true;
                        win = win + 1;
                        prefs.putInteger("win", win);
                        prefs.flush();
                    }
                } else {
                    konecIgri();
                }
                switchPointTableUser++;
                isMooving = false;
                poradokUser();
                if (konecIgri == false) {
                    for (int n = 0; n < arrayKartyStol.size(); n++) {
                        Karta tempKartaStol = arrayKartyStol.get(n);
                        if (tempKartaStol.bitajaKarta == false) {
                            sozdaemBrevnoPodskazku();
                            chejHod = bietUser;
                            break;
                        }
                    }
                    if (chejHod == hodSopernik) {
                        Gdx.app.log("igra", "hodSopernikToTable()");
                        hodSopernikToTable();
                    }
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
     * Places the opponent's beating card the same way moveToTableBietUser places the user's, at
     * the 1.2 scale used for opponent cards. The landing callback checks whether the opponent is
     * out and lays out its hand. Any next step is driven by bietSopernik, not by this callback.
     */
    public void moveToTableBietSopernik(Karta tempKarta, float x, float y) {

        isMooving = true;
        soundKart.stop();
        if (soundOn) {
            soundKart.play();
        }
        positionX = kvadratSize + x;
        positionY = kvadratSize + y;
        tempKarta.setOrigin(-1);
        tempKarta.addAction(rotateTo(-15, 0.3f));
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(sequence(parallel(moveTo(positionX, positionY, 0.3f), scaleTo(1.2f, 1.2f, 0.3f)), run(new Runnable() {
            public void run() {
                if (konecIgri == false) {
                    if (proverkaKonecIgri(arrayKartySopernik) == true) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost = lost + 1;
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
     * Builds the four menu items in a column under the menu button, each 8 units square and 10
     * units apart. The sound item gets the image that matches the current soundOn.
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
     * With a ScreenViewport one world unit stays one pixel, and passing true re-centres the camera
     * on the new size.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    }

    /**
     * Draws the Stage first, then the text over it in one batch pass: the deck count and hint
     * during play, the level and task before the deal, and the result after the end. Stage.act()
     * with no argument takes the frame delta from Gdx.graphics, capped at 1/30 s, and that delta
     * drives every delayed action here.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageGame.act();
        stageGame.draw();
        game.batch.begin();
        // The deck count is drawn left-aligned and only while more than one card
        // remains.
        if (showTextZadanie == false && showTextKonecIgri == false && arrayKartyKoloda.size() > 1) {
            game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
        }

        if (sendvicOpen == false && showTextZadanie == false) {
            // The hint is right-aligned to a point 2 kvadratSize from the right
            // edge. It is hidden while the side menu is open.
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - kvadratSize * 2, sceneHeight / 2, 1, Align.right, false);
        }
        // showTextZadanie stays true until okNacalo is tapped.
        if (showTextZadanie == true) {
            game.statistikaFont.draw(game.batch, "Уровень " + level, sceneWidth / 2, sceneHeight / 2 + kvadratSize * 8, 1, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth / 2, sceneHeight / 2, 1, Align.center, false);
        }
        // On a win, pobedaText tells whether the level task was met. saveLevel replaces it, and
        // its start text covers a win without a passed task.
        if (showTextKonecIgri == true) {
            if (userWin) {
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth / 2, kvadratSize * 20, 1, Align.center, false);
            } else {
                game.statistikaFont.draw(game.batch, "Поражение...", sceneWidth / 2, sceneHeight / 2 + kvadratSize * 8, 1, Align.center, false);
                game.statistikaFont.draw(game.batch, "Попробуйте еще раз...", sceneWidth / 2, sceneHeight / 2, 1, Align.center, false);
            }
        }

        game.batch.end();
    }

    @Override
    public void hide() {
        // This method is called when another screen replaces this one.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Frees the Stage and the three sounds. The Preferences and the shared game objects are left
     * untouched.
     */
    @Override
    public void dispose() {
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }

    /**
     * Adds okKonec so the round can be restarted, then chooses what to show from showBannerTimes.
     * The value is set to 100 just before the switch, so the default case runs, the counter is
     * neither raised nor saved, and showNormalAd is called every time.
     */
    public void showAd() {
        stageGame.addActor(okKonec);

        showBannerTimes = 100;

        switch (showBannerTimes) {
            case 0://показываем баннер
                showBannerFlink();
                banner.banner_help();
                break;
            case 1://показываем полноэкранную рекламу
                showNormalAd();
                break;
            case 2://показываем баннер
                showBannerFlink();
                banner.banner_flink();
                break;
            case 3://показываем полноэкранную рекламу
                showNormalAd();
                break;
            case 4://показываем баннер
                showBannerFlink();
                banner.banner_help();
                break;
            case 5://показываем полноэкранную рекламу
                showNormalAd();
                break;
            case 6://показываем баннер
                showBannerFlink();
                banner.banner_flink();
                break;
            case 7://показываем полноэкранную рекламу
                showNormalAd();
                break;
            case 8://показываем баннер
                showBannerFlink();
                banner.banner_help();
                break;
            case 9://показываем полноэкранную рекламу
                showNormalAd();
                break;
            case 10://показываем баннер
                showBannerFlink();
                banner.banner_flink();
                break;
            default:
                break;
        }
        // Counts up to 15 and stores each count. Above 10, the interstitial is shown as well.
        if (showBannerTimes < 15) {
            showBannerTimes++;
            prefs.putInteger("showBannerTimes", showBannerTimes);
            prefs.flush();
        }
        if (showBannerTimes > 10) {
            showNormalAd();
        }


    }

    /**
     * Passes the request to the game object, which shows the interstitial ad.
     */
    public void showNormalAd() {
        game.showInterstitialAd();
    }

}
