/*
 * Runs one game of a 36-card trump game against a computer opponent, with a level goal that
 * decides whether a win advances the stored progress. Pressing OK deals. After that, a dropped
 * card flies to the table, its end callback makes the opponent answer, and presses on one action
 * button settle each round by a take or a discard followed by a refill, all through stage
 * listeners and delayed Actions. Turn state and the four card lists are shared fields, so each
 * callback relies on earlier ones having set them. Options, progress and totals persist in one
 * Preferences store.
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

/**
 * Holds the whole state of one game in instance fields. A restart or a finished game replaces this
 * screen with a new instance rather than resetting it, and createPeremen is called from the
 * constructor.
 */
public class Kozirnoj implements Screen {

    /**
     * Owning game. It supplies the sprite batch and fonts used in render, switches screens and
     * shows interstitial ads.
     */
    final MyGame game;
    /**
     * Single stage that holds every actor. It is also the input processor, so all touches arrive
     * through its listeners. It is built on a ScreenViewport, where one world unit is one pixel,
     * which the pixel-based layout in this class relies on.
     */
    private Stage stageGame;
    /**
     * Card currently lifted by the pointer in viborKartyUser. It stays set after release, so
     * dragStop can still act on the last lifted card.
     */
    Karta kartaVibral;
    Karta spriteKarta; // спрайт для добавления в массив
    /**
     * Index of the rightmost card in the user's hand, refreshed on each pointer entry. The card at
     * that index is nudged right instead of left when lifted.
     */
    int lastIndexArrayUser;
    /**
     * Last actor found by a hit test, shared by the stage listener and the card listeners.
     */
    Actor actor;
    String nameOfactor;
    SendvicMenu sendvic;
    SendvicMenu palitra;
    SendvicMenu restart;
    SendvicMenu sound;
    SendvicMenu exit;
    Fon fon;
    /**
     * Background colour index 1..17, advanced by the palette button and stored under colorFon.
     */
    int colorFon;
    /**
     * The current pair of figures. The _next pair is added to the stage first, so it sits behind
     * this pair and is uncovered when saveLevel flies this pair off.
     */
    Matreska matreska_verch;
    Matreska matreska_niz;
    Matreska matreska_verch_next; //следующая матрешка
    Matreska matreska_niz_next;
    /**
     * Running rotation in degrees while fanning a hand. The user's fan starts at +size and steps
     * down by 2; the opponent's starts at -size and steps up by 2.
     */
    int rotateKart; // поворот для каждой карты
    KnopkiMainMenu doska; // доска на которую выкладываются кнопки
    KnopkaUser knopkaUser; //кнопка пользователя
    /**
     * Extra width, in kvadratSize units, added to sceneHeight to get the span the user's hand is
     * spread over. It is read from preferences with a default of 8.
     */
    int raskladkaCoof;
    boolean sortMast;
    /**
     * Two separate code sets share these ints. hodUser, hodSopernik, bietUser and bietSopernik
     * start at 0 and get 1..4 in createPeremen; they are values of chejHod. vzalSopernik 1,
     * bitoUser 2 and vzalUser 3 are values of switchUserCondition and tell the button handler what
     * a press means. Equal numbers across the sets, such as bietUser and vzalUser both being 3, do
     * not collide, because each set is only compared against its own field.
     */
    int bietUser, bietSopernik, hodUser, hodSopernik, vzalUser = 3, vzalSopernik = 1, bitoUser = 2;
    /**
     * Trump suit 1..4, or 0 before the deal. razdaca sets it from the user's first sorted card,
     * and bito replaces it with the suit of the last card left on the table.
     */
    int kozir; //масть козыря
    /**
     * What the game waits for. hodUser and hodSopernik mean leading or adding, and bietUser means
     * the user must cover. Before the deal it is 0, and card entry is then ignored.
     */
    int chejHod; // чей ход?
    /**
     * Meaning of the next press on knopkaUser, one of vzalSopernik, bitoUser or vzalUser. It is
     * set to 0 after a take.
     */
    int switchUserCondition;
    int zIndex;
    /**
     * Next table slot 1..6 for the user's cards. It selects positions in moveToTableHodUser and
     * moveToTableBietUser and is set back to 1 when a round is settled.
     */
    int switchPointTableUser; //точка для использования мест на поле при положении в них
    int switchPointTableSopernik; // то же для сопернка
    float sceneWidth;
    float sceneHeight;
    /**
     * Layout unit: screen height divided by 64, so the square table is 64 units on a side. For
     * example, a 1080-pixel-high screen gives 16.875 pixels per unit.
     */
    float kvadratSize;
    /**
     * Worked example: on 1920x1080 this is 960 - 540 = 420 px, so a 1080-px square starting there
     * is centred horizontally.
     */
    float pointZero; // левый край квадратного стола
    float coofDlaDelenia; // делитель для раскладки количества карт
    float moveN; // смещение для каждой карты в раскладке
    float poitToStart;
    Mast mast;
    float positionX, positionY; // позиция для размещения карты на столе
    /**
     * While set, the knopkaUser branch of the stage listener ignores presses. The end callback of
     * each flight to the table clears it.
     */
    boolean isMooving; // проверка движ на столе
    Sound soundKart, soundDlaKnopok;
    int skolkoKartPoselUser, skolkoKartPoselSopernik; //сколько карт подкинул пользователь/соперник
    /**
     * Totals of wins and losses, loaded in startGame and written back to preferences after each
     * increment.
     */
    int lost, win;
    boolean soundOn;
    KnopkaUser okNacalo;
    KnopkaUser okKonec;
    /**
     * konecIgri marks a decided game and is checked before further moves. Java keeps it apart from
     * the konecIgri() method of the same name.
     */
    boolean konecIgri, estRangNaStole;
    boolean vibralKartuUser;
    /**
     * Hint text drawn at the right edge by render, except while the menu is open or the goal text
     * is showing.
     */
    String podskazkaText;
    Sound soundKonec;
    /**
     * Whether the four option buttons are on stage. The menu toggle and render both read it.
     */
    boolean sendvicOpen;
    /**
     * rubaska is the face-down deck at the left edge and is removed once the deck is empty.
     * rubaskaToMoveFirst is a single back that repeatedly flies from the deck to a hand to animate
     * draws.
     */
    Rubaska rubaska;
    Rubaska rubaskaToMoveFirst;
    float moveYFirst, moveYSecond;
    int skolkoKartMoveFirst, skolkoKartMoveSecond; // кол-во карт для движения в одну и вторую сторону от колоды
    /**
     * Static, so these values are shared across instances. moveKartySkolody recomputes both before
     * callers read them.
     */
    static float delaySecond; // задержка второго движения
    static float delayHodSopernik; // задержка хода сопернка
    /**
     * showTextZadanie and showTextKonecIgri choose which centred text render draws; userWin and
     * sopernikWin record the result.
     */
    boolean showTextZadanie, showTextKonecIgri, userWin, sopernikWin;
    String zadanieText, konecIgriText;
    /**
     * level only grows and is what the user sees. switchLevel 1..29 selects the goal text and the
     * win condition, and switchMatresku 1..20 selects the figure pair.
     */
    int level, switchLevel, minRangKozir, switchMatresku;
    /**
     * Initialised with the field, before the constructor body runs, so startGame can read stored
     * settings during construction.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    boolean uzeKonec; // для однократного вызова конца игры
    /**
     * Rank and suit of the user's final table card and of the card before it.
     * proverkaSwitchLevelUserWin compares them with the level goal.
     */
    int lastKartRang, lastKartMast, beforeLastKartRang, beforeLastKartMast;
    boolean chageMatresku;
    int rubaskaId; // id рубашки
    float touchDownKartY;
    boolean isEnter;
    boolean alreadyDragging; //для срабатывания только один раз
    boolean alreadyVibral;
    float startDragKartaX, startDragKartaY;
    int idKartInUserArray; //для определения какое перемещение применить, в зависимости от индекса
    String pobedaText;

    /**
     * Cards move between the deck, user hand, opponent hand and table lists by paired add and
     * remove. bito removes table cards without adding them anywhere, so discarded cards leave all
     * four lists while staying on stage at the left edge.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<>();
    /**
     * Card the user released over the table. It is set in dragStop and read by bietUser,
     * hodUserToTable and the opponent's cover search in bietSopernik.
     */
    Karta kartaHodToTable; // карта, которой ходит пользователь

    /**
     * Card the opponent last led or added; bietUser checks the user's cover against this card.
     */
    Karta kartaHodToTableSopernik;// карта положенная соперником

    /**
     * Builds the whole game synchronously. The stage becomes the input processor before
     * createPeremen, which resets state and, through startGame, adds every actor and listener.
     */
    public Kozirnoj(final MyGame gam) {
        game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
        createPeremen();
    }

    /**
     * Left empty; the scene is already complete when the constructor returns.
     */
    @Override
    public void show() {
    }

    // функция создания всех промежуточных переменных (чтобы создаьть их в новой игре)
    public void createPeremen(){
        switchPointTableUser = 1;
        switchPointTableSopernik = 1;
        positionX = 0;
        positionY = 0;
        isMooving = false;
        // 0 matches no suit, so no card counts as trump until razdaca sets one.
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
        showTextZadanie = true; // отображение текста задания
        zadanieText = " ";
        konecIgriText = " ";
        userWin = false; // победа юзера
        sopernikWin = false; // победа соперника
        uzeKonec = false; // для однократного вызова конца игры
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
        // Runs after every reset above, so the actors and listeners it creates start from a clean
        // state.
        startGame();
    }

    // функция для отрсывки карт и старта игры
    public void startGame() {
        // Loads stored options and progress with defaults for a first run, creates sounds, sizes
        // the layout from the current screen and builds the background, deck, menu button and
        // start board. After this the cards exist only in the deck; dealing waits for the OK
        // press.
        sortMast = prefs.getBoolean("sortMast", false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon", 1);
        level = prefs.getInteger("levelKozirnoj", 1);
        switchLevel = prefs.getInteger("switchLevelKozirnoj", 1);
        // With no stored value the figure counter starts equal to the level counter. Both then
        // advance together in saveLevel, but they wrap at 20 and 29 respectively.
        switchMatresku = prefs.getInteger("switchMatreskuKozirnoj", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);

        // The sounds are created per instance and released in dispose, which hide calls.
        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Only the height is used, so the 64-unit table always fills the screen height and is
        // centred using pointZero.
        kvadratSize = Gdx.graphics.getHeight()/64f;
        pointZero = (sceneWidth / 2) - (sceneHeight / 2); // определяем левый край стола
        // Sets the goal text before the first frame, since render shows it until OK is pressed.
        switchZadanie();
        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth, sceneHeight);
        fon.setPosition(0, 0);
        // Runs after fon exists because it colours that actor. It also writes colorFon back to
        // preferences.
        switchFonColor();
        stageGame.addActor(fon);

        // создание и добавление в массив 36 кат
        for (int n = 0; n < 36; n++) {
    /*
    n делим на 9 целочисленно и добавляем один, это масть масть карты
    делим на 9, и остаток и есть нужная карты, добавляем еденицу, ибо они от 1 до 9
     */
            spriteKarta = new Karta(n / 9 + 1, n % 9 + 1);
            spriteKarta.setName("karta" + n);
            spriteKarta.name = spriteKarta.getName();
            // Every card gets the drag listener at creation. Cards start untouchable and only
            // react once beretKartySkolodyUser enables them in the user's hand.
            spriteKarta.createSpriteKarta(n);
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);

            // mast and rang repeat the constructor's formula. For example, n = 20 gives suit 20/9
            // + 1 = 3 and rank 20%9 + 1 = 3. arrayId keeps n and is passed back to
            // createSpriteKarta when the opponent plays the card.
            spriteKarta.mast = n/9 + 1;
            spriteKarta.rang = n%9 + 1;
            spriteKarta.arrayId = n;
        }

        // Draws take from the end of this list, so after shuffling the last element is the next
        // card dealt.
        Collections.shuffle(arrayKartyKoloda); // перетасовка колоды
        chejHod = 0; // 0 - ничей ход

        // кнопка меню
        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize*8, kvadratSize*8);
        sendvic.setPosition(sceneWidth-kvadratSize*8, sceneHeight-kvadratSize*8);
        stageGame.addActor(sendvic);

        // Registers the one stage-level listener that dispatches presses by actor name. It runs
        // once per instance, from here.
        touchScreen();

        sozdaemDosku(); // функция для отрисовки стола
    }

    // функция для смены цвета фона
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

    // функция для проверки условий задания
    public void proverkaSwitchLevelUserWin() {
        // Called only after a user win, from the delayed block in konecIgri(). Cases 2..20 compare
        // the rank, and sometimes the suit, of the user's final table card with the goal; cases
        // 21..29 need the last two user cards to share a rank. A match calls saveLevel; otherwise
        // the level stays and pobedaText keeps the text set in createPeremen.
        switch (switchLevel) {
            case 1:
                // Level 1 has no card condition, so any win advances.
                saveLevel();
                break;
            case 2:
                if (lastKartRang == 9){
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
                // beforeLastKartRang is only written while the deck is empty, so these two-card
                // goals can only be met at the very end of the game.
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

    // функция для выполнения в случае прохождения уровня
    public void saveLevel(){
        // level keeps growing for display, while switchLevel wraps from 29 back to 1. The matreska
        // counter runs 1..20 and wraps to 1 after 20.
        pobedaText = "Победа! Уровень пройден!";
        // These three counters advance together. The wrap checks below then pull switchLevel and
        // switchMatresku back independently.
        level ++;
        switchLevel++;
        switchMatresku++;
        if (switchLevel > 29) {
            pobedaText = "Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        if (switchMatresku > 20) {
            switchMatresku = 1;
        }
        // Written immediately, so the advance is kept even if the player leaves before pressing OK
        // on the end board.
        prefs.putInteger("levelKozirnoj", level);
        prefs.putInteger("switchLevelKozirnoj", switchLevel);
        prefs.putInteger("switchMatreskuKozirnoj", switchMatresku);
        prefs.flush();
        // Each current half waits 1 s, then flies toward the opposite corner while turning half a
        // turn, uncovering the next pair that sozdaemMatresku placed behind. Both actors must
        // already exist, which holds because konecIgri() calls sozdaemMatresku first.
        matreska_niz.addAction(Actions.sequence(Actions.delay(1f), Actions.parallel(Actions.moveTo(sceneWidth +kvadratSize*50, 0f+kvadratSize*50, 1.5f), Actions.rotateTo(180, 1.5f))));
        matreska_verch.addAction(Actions.sequence(Actions.delay(1f), Actions.parallel(Actions.moveTo(0-kvadratSize*50, sceneHeight-kvadratSize*50, 1.5f), Actions.rotateTo(-180, 1.5f))));
    }

    // функция для перевода номера в текст
    public void switchZadanie() {
        // Selects the goal text shown under the level number. A switchLevel outside 1..29 leaves
        // zadanieText as it was.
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

    // метод который раскладывает картинки для уровней
    public void switchMatresku (){
        // Passes index arguments to the four figure actors. For counter k the current pair gets
        // 2k-2 and 2k-1 and the next pair gets 2k and 2k+1; for example, k = 3 gives 4 and 5, then
        // 6 and 7. Case 20 sends the next pair back to 0 and 1, matching the wrap of
        // switchMatresku to 1 in saveLevel.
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

    // функция создающая стол с надписью по середине и кнопкой ок!
    public void sozdaemDosku(){
        // Adds the 64-unit board over the table with the OK button at its bottom. The stage
        // listener starts the deal when okNacalo is pressed and then removes both.
        doska = new KnopkiMainMenu(); // доска на которой будет уже надпись и сама кнопка
        doska.setName("doska");
        doska.setSize(kvadratSize*64, kvadratSize*64);
        doska.setPosition(sceneWidth/2-kvadratSize*32, 0);
        doska.doska();
        stageGame.addActor(doska);

        okNacalo = new KnopkaUser();
        okNacalo.setName("okNacalo");
        okNacalo.setSize(kvadratSize * 10,kvadratSize * 10);
        // Centres the 10-unit button: half the scene width minus half its width, 4 units above the
        // bottom edge.
        okNacalo.setPosition(sceneWidth/2-kvadratSize*5, kvadratSize*4);
        okNacalo.ok();
        stageGame.addActor(okNacalo);
    }

    // конец игры: доска с итогом и кнопкой ок, срабатывает один раз
    public void konecIgri(){
        // uzeKonec lets only the first call build the end board. Several callbacks may reach here
        // for the same finished game.
        if(!uzeKonec) {
            uzeKonec = true;
            if (soundOn) soundKonec.play();
            // The board, button and result text appear 0.5 s after the end sound starts.
            stageGame.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    showTextZadanie = false;
                    showTextKonecIgri = true;

                    doska = new KnopkiMainMenu(); // доска на которой будет уже надпись и сама кнопка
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

                    // A win builds the figures first, because proverkaSwitchLevelUserWin may call
                    // saveLevel, which animates them. A loss shows an interstitial ad at once,
                    // while a win shows one 3 s later from sozdaemMatresku.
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

    // функция по созданию матрёшек
    public void sozdaemMatresku(){
        // матрешка следующего уровня
        matreska_verch_next = new Matreska();
        // Adds the next pair before the current pair, so the current one is drawn on top. The next
        // pair is smaller, 20x15 units against 25x20, and shifted 1.5 units left of centre.
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_verch_next.setPosition(sceneWidth/2-kvadratSize*20/2-kvadratSize*3/2, sceneHeight-kvadratSize*15-kvadratSize*7);
        stageGame.addActor(matreska_verch_next);

        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize*20, kvadratSize*15);
        matreska_niz_next.setPosition(sceneWidth/2-kvadratSize*20/2-kvadratSize*3/2, sceneHeight-kvadratSize*15-kvadratSize*22);
        stageGame.addActor(matreska_niz_next);

        // матрёшка текущая сверху
        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize*25, kvadratSize*20);
        matreska_verch.setPosition(sceneWidth/2-kvadratSize*25/2, sceneHeight-kvadratSize*20-kvadratSize*2);
        stageGame.addActor(matreska_verch);

        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize*25, kvadratSize*20);
        matreska_niz.setPosition(sceneWidth/2-kvadratSize*25/2, sceneHeight-kvadratSize*20-kvadratSize*22);
        stageGame.addActor(matreska_niz);
        // Must follow the creation of all four actors, since switchMatresku calls a method on
        // each.
        switchMatresku();
        stageGame.addAction(Actions.sequence(Actions.delay(3), Actions.run(new Runnable() {
            @Override
            public void run() {
                showAd();
            }
        })));
    }

    // создание кнопки пользователя, на сцену она добавляется позже
    public void sozdaemKnopkuUser(){
        // Creates the action button once per deal without adding it to the stage. Each round
        // re-adds it after setting its face with knopkaBeru, knopkaBito or knopkaPas, and removes
        // it when the round is settled.
        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize * 24,kvadratSize * 8);
        knopkaUser.setPosition(sceneWidth-kvadratSize*25, kvadratSize*4);
    }

    // функция для раскладки карт соепрника
    public void poradokSopernik(){
        // Fans the opponent's hand face-down along the top. The divisor grows by 0.1 until size+1
        // card widths, measured from the first card before the loop resizes it, fit a third of the
        // screen height. Example: 1080 px high, 168.75-px cards, six cards gives 1181.25/c ≤ 360,
        // so c stops near 3.3. moveN then spreads the cards over sceneHeight/3 minus one card:
        // (360 - 168.75)/6 ≈ 31.9 px.
        if (arrayKartySopernik.size() > 0) {
            // With six cards the angles run -6, -4, -2, 0, 2, 4 degrees.
            rotateKart = -arrayKartySopernik.size();
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1; // задаем передел масштаба в начале его вычисления
            while (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth()) + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight / 3) { // увеличиваем делитель, пока карты не поместятся
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = (sceneWidth / 2) - (((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth()) + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2;
            moveN = (sceneHeight / 3 - tempKartaDlaDelenia.getWidth()) / arrayKartySopernik.size(); // определяем смещение на 1 карту
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                tempKarta.rubaskaSopernik(rubaskaId + 35);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                // A y of sceneHeight minus 4 units leaves only the lower 4 of the card's 14 units
                // on screen.
                tempKarta.setPosition(poitToStart+moveN*n,sceneHeight-kvadratSize*4);
                tempKarta.setOrigin(Align.center); // центр вращения
                stageGame.addActor(tempKarta);
                // The z-order n+2 follows hand order, so each card lies over the one to its left.
                tempKarta.setZIndex(n+2);
                tempKarta.addAction(Actions.parallel(Actions.rotateTo(rotateKart),
                        Actions.scaleTo(1, 1)));
                rotateKart = rotateKart + 2;
            }
        }
    }

    public boolean proverkaKonecIgri(ArrayList tempArray){
        boolean konecIgri = false;
        // Both lists must be empty. While the deck still holds cards, an empty hand can be
        // refilled, so the game goes on.
        if (arrayKartyKoloda.size() == 0 && tempArray.size() == 0){
            konecIgri = true;
        }
        return konecIgri;
    }

    // раскладываем карты на поле пользователя
    public void poradokUser(){
       // Sorts and fans the user's hand at the bottom, then makes every card touchable again. The
       // span is sceneHeight plus raskladkaCoof units: with 1080 px, 16.875-px units and the
       // default 8, that is 1215 px, and moveN = (1215 - w)/size for the first card's width w.
       if (arrayKartyUser.size() > 0) {
           // Angles start at +size and fall by 2, so six cards get 6, 4, 2, 0, -2 and -4 degrees.
           rotateKart = arrayKartyUser.size();
           Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
           coofDlaDelenia = 1; // задаем передел масштаба в начале его вычисления
           while (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth()) + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight + kvadratSize*raskladkaCoof) { // увеличиваем делитель, пока карты не поместятся
               coofDlaDelenia = coofDlaDelenia + 0.1f;
           }
           poitToStart = (sceneWidth / 2) - (((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth()) + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia) / 2;
           moveN = (sceneHeight + kvadratSize*raskladkaCoof - tempKartaDlaDelenia.getWidth()) / arrayKartyUser.size(); // определяем смещение на 1 карту
           // A default sort comes first. With sortMast on, every card's sortMast flag is raised
           // for a second sort and lowered afterwards, so the next layout starts with all flags
           // false.
           Collections.sort(arrayKartyUser);

           if (sortMast){
               for (int n = 0; n < arrayKartyUser.size(); n++) {
                   Karta tempKarta = arrayKartyUser.get(n);
                   tempKarta.sortMast = true;
               }
               Collections.sort(arrayKartyUser);
               // возвращаем обратно в дефолтное состояние
               for (int n = 0; n < arrayKartyUser.size(); n++) {
                   Karta tempKarta = arrayKartyUser.get(n);
                   tempKarta.sortMast = false;
               }
           }

           for (int n = 0; n < arrayKartyUser.size(); n++) {
               Karta tempKarta = arrayKartyUser.get(n);
               // A y of -12 units leaves the lower part of each 34-unit-tall card below the screen
               // edge.
               tempKarta.setPosition(poitToStart+moveN*n,0-kvadratSize*12);
               tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
               tempKarta.setOrigin(Align.center); // центр вращения
               tempKarta.setZIndex(n+2);
               tempKarta.addAction(Actions.rotateTo(rotateKart));
               rotateKart = rotateKart - 2;
           }
           // This re-enabling lets cards respond again after bietUser or hodUserToTable rejected a
           // drop and re-laid the hand.
           for (Karta kartaFor : arrayKartyUser) {
               kartaFor.setTouchable(Touchable.enabled);
           }

       }
    }

    /*
     функция для присвоения значения в переменную actor(название актора на который нажали)
    и в зависимости от того какое es значение, выполняется то или иное условие
    */
    public void touchScreen(){
        // Each touch on the stage is resolved by a hit test and dispatched by the hit actor's
        // name, so the names set with setName elsewhere in this class are what this handler
        // matches. Returning true claims the touch for this listener.
        stageGame.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor = stageGame.hit(x,y,false);


                if (actor != null) {
                    nameOfactor = actor.getName();
                    // hasActions blocks a second press while the press animation runs, so the deal
                    // cannot start twice.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        showTextZadanie = false;

                        if (soundOn) soundDlaKnopok.play();
                        okNacalo.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1, 1, 0.05f), Actions.delay(0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Both hands are still empty here, because razdaca deals only
                                // after its 1.6 s delay, so the two layout calls place nothing.
                                // sozdaemKnopkuUser must run before any round needs knopkaUser.
                                razdaca();
                                poradokUser();
                                poradokSopernik();
                                sozdaemKnopkuUser();
                                doska.remove();
                                okNacalo.remove();
                            }
                        })));
                    }

                    // Same press animation as the start button, then a new instance of this screen
                    // replaces the finished game.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1, 1, 0.05f), Actions.delay(0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(new Kozirnoj(game));
                            }
                        })));
                    }

                    // Handled only while no card is flying. The branch taken depends on
                    // switchUserCondition as set by the round logic.
                    if (nameOfactor.equals("knopkaUser") && !isMooving) { // не реагируем, пока карты движутся
                        if (soundOn) soundDlaKnopok.play();
                        // Pass while the opponent takes: the table goes to the opponent, the user
                        // draws first and then leads. If the deck and the user's hand are already
                        // empty at this point, the user has won.
                        if (switchUserCondition == vzalSopernik) {

                             vzalSopernik();
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodUser;
                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;
                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;

                            if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !uzeKonec){
                                konecIgri = true;
                                userWin = true;
                                win++;
                                prefs.putInteger("win", win);
                                prefs.flush();
                                konecIgri();
                                Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                            }
                        }

                        // Discard after the opponent covered: bito runs 0.3 s later, the user
                        // draws first, and the opponent leads after delayHodSopernik. That delay
                        // is read when the sequence is built, so moveKartySkolody must run before
                        // it to set this round's value.
                        if (switchUserCondition == bitoUser) {
                            stageGame.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    bito();
                                }
                            })));
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;
                            stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik), Actions.run(new Runnable() {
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

                        // The user takes the table and the opponent, as attacker, draws first. If
                        // the deck and the opponent's hand are now empty, the opponent has won;
                        // otherwise the opponent leads again once the refill animations are over.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;
                            if (!konecIgri && arrayKartyKoloda.size() == 0 && proverkaKonecIgri(arrayKartySopernik)){
                                konecIgri = true;
                                sopernikWin = true;
                                lost ++;
                                prefs.putInteger("lost", lost); // сохраняем настройку
                                prefs.flush();

                                konecIgri();
                            }
                            stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik), Actions.run(new Runnable() {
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

                    // Replaces the game with a fresh instance; no loss is counted.
                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Kozirnoj(game));
                    }

                    if (nameOfactor.equals("palitra")) {
                        colorFon ++;
                        switchFonColor();
                    }

                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));
                    }

                    // Toggles the four option buttons. They are created anew on each opening and
                    // removed on closing.
                    if (nameOfactor.equals("sendvic")){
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

                    // Toggles sound, swaps the icon and stores the choice. Every play call in this
                    // class checks soundOn first.
                    if (nameOfactor.equals("sound")){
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

    public void viborKartyUser(final Karta karta) {
        // Attaches hover, drag and drop handling to one card. Entering lifts the card under the
        // pointer and spreads the others; dragging moves it; releasing it above a sixth of the
        // screen height plays it as a cover or a lead, and a lower release returns it to the hand.
        // Deck and opponent cards are untouchable, so their listeners do not fire.
        karta.addListener(new DragListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Only while the user must cover or may lead; in any other phase a hovered card
                // stays put.
                if (chejHod == bietUser || chejHod == hodUser) {
                    actor = karta.hit(x, y, false);
                    startDragKartaX = x;
                    startDragKartaY = y;
                    lastIndexArrayUser = arrayKartyUser.size() - 1;
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        // The vibral check keeps a card that is already lifted from being lifted
                        // again on a repeated entry.
                        if (tempKarta.equals(actor) && !tempKarta.vibral) {
                            idKartInUserArray = n;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral = true;
                            kartaVibral.setZIndex(1000);
                            // крайнюю карту сдвигаем вправо, остальные влево
                            if (n == lastIndexArrayUser){
                                // Both moves raise the card 10 units. Horizontally, the rightmost
                                // card shifts 3 units right and any other card 6 units left.
                                kartaVibral.addAction(Actions.moveBy(kvadratSize*3,  kvadratSize*10, 0.1f));
                            } else {
                                kartaVibral.addAction(Actions.moveBy(-kvadratSize*6, kvadratSize*10, 0.1f));
                            }

                        }
                    }
                    // делаем перемещения, из индекса можем понять выбраная ли карта стоящая перед выбравной, или за ней
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (!tempKarta.equals(kartaVibral)) {
                            // Example with the lifted card at index 2 of six: cards 0 and 1 move 5
                            // and 6 units left, and cards 3, 4 and 5 move 7, 6 and 5 units right,
                            // each also dropping one unit.
                            if (n < idKartInUserArray){
                                tempKarta.addAction(Actions.moveBy(-kvadratSize*(n+5), -kvadratSize, 0.1f));
                            } else {
                                tempKarta.addAction(Actions.moveBy( kvadratSize*(10-n), -kvadratSize, 0.1f));
                            }
                        }
                    }
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                // Cards still low in the hand lose their pending moves. Cards above a sixth of the
                // screen height keep theirs, so a card being dropped is not stopped mid-flight.
                // All selections are then cleared and the hand is re-laid.
                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    if (!(tempKarta.getY() > sceneHeight/6)) {
                        tempKarta.clearActions();

                    }
                    // снимаем выбор со всех карт
                    tempKarta.vibral = false;
                }
                poradokUser();
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                // kartaVibral is kept from the last entry, so a drop acts on the last lifted card.
                // A play is offered only when covering, or when leading while the opponent still
                // holds cards; otherwise the card returns to the hand.
                if (kartaVibral!= null) {
                    Gdx.app.log("igra ", "dragStop");
                    if (kartaVibral.getY() > sceneHeight / 6) {
                        // сбрасываем все выбранное в массиве
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            arrayKartyUser.get(n).vibral = false;
                        }
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }
                        if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                            if (chejHod == bietUser) {
                                bietUser(); // ВЫЗЫВАЕМ БОЙ НА СТОРОНЕ ЮЗЕРА
                            }
                            if (chejHod == hodUser && !konecIgri) {
                                hodUserToTable(); //ДЕЛАЕМ ХОД НА СТОРОНЕ ЮЗЕРА
                            }
                        } else {
                            poradokUser(); // если она не может сходить то отправляем обратно в масив
                        }
                    } else {
                        poradokUser(); // если она не может сходить то отправляем обратно в масив
                    }

                }
            }

            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // Moves the lifted card by the pointer's offset from where it entered, corrected
                // by the 6-left, 10-up lift from enter. x and y are in the card's own coordinates.
                if (kartaVibral!= null && kartaVibral.vibral) {
                    kartaVibral.moveBy(x - startDragKartaX-kvadratSize*6,y - startDragKartaY+kvadratSize*10);
                }
            }
        });
    }

    // функция для прежнего выбора карт пользователя (которая негодная)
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
                if (actor.getY() > sceneHeight / 6) {
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor)) {
                            kartaHodToTable = tempKarta;
                        }
                    }
                    if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                        if (chejHod == bietUser) {
                            bietUser(); // ВЫЗЫВАЕМ БОЙ НА СТОРОНЕ ЮЗЕРА
                        }
                        if (chejHod == hodUser && !konecIgri) {
                            hodUserToTable(); //ДЕЛАЕМ ХОД НА СТОРОНЕ ЮЗЕРА
                        }
                    } else {
                        poradokUser(); // если она не может сходить то отправляем обратно в масив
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

    /*
    функция добора карт соперником
     */
    public void beretKartySkolodySopernik() {
        // проходимся по массиву по закидуем пока не будет 6
        for (int n = arrayKartySopernik.size(); n < 6; n++) {
            // Fills the opponent's hand to six from the end of the deck, as far as the deck
            // allows. For example, with four cards in hand and one left in the deck, only one is
            // drawn. The drawn cards are sized for the top row and stay untouchable.
            if (arrayKartyKoloda.size() > 0) { // проверяем, остались ли карты в колоде
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartySopernik.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                stageGame.addActor(spriteKarta); // добавляем спрайт на сцену
                spriteKarta.setTouchable(Touchable.disabled);
            }
        }
        poradokSopernik();
        // Actor.remove on a deck back that was already removed does nothing, so this can run again
        // on later empty draws.
        if (arrayKartyKoloda.size() <= 0){ rubaska.remove(); } // проверяем, если колода пуста - удаляем рубашку
        // Once the deck is empty the user has nothing left to draw, so an empty hand has won.
        if (!konecIgri && proverkaKonecIgri(arrayKartyUser)) {
            konecIgri = true;
            userWin = true;
            win++;
            prefs.putInteger("win", win);
            prefs.flush();
            konecIgri();
        }
    }

    public void razdaca(){
        //раскалдываем карты на поле
        minRangKozir = 100;
        // Plays a dealing animation, then deals both hands and fixes the trump. The flying back
        // makes six round trips of two 0.1 s flights, one down to the user's side and one up to
        // the opponent's, about 1.2 s in all. That animation finishes before the actual deal at
        // 1.6 s.
        float delayRazdaca = 1.6f; // пауза перед раздачей карт

        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        // The deck sits partly beyond the left edge and is tilted 5 degrees.
        rubaska.setPosition(0-kvadratSize*5, sceneHeight/2+kvadratSize*4);
        rubaska.setSize(kvadratSize*12, kvadratSize*17);
        rubaska.rubaska1(rubaskaId);
        stageGame.addActor(rubaska);
        rubaska.addAction(Actions.rotateTo(5));

        rubaskaToMoveFirst = new Rubaska(); // рубашка, которая летит от колоды к игрокам
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        // создаем ее на месте колоды, что бы она потом от туда вылетала
        rubaskaToMoveFirst.setPosition(0-kvadratSize*14, sceneHeight/2);
        rubaskaToMoveFirst.setSize(kvadratSize*12, kvadratSize*17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);

        rubaskaToMoveFirst.addAction(Actions.repeat(6, Actions.sequence(
                Actions.moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.moveTo(sceneWidth / 2, sceneHeight, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
        )));

        stageGame.addAction(Actions.sequence(
                        Actions.delay(delayRazdaca),
                        Actions.run(new Runnable() {
                @Override
                public void run() {
                    // The user draws first, taking the last six cards of the shuffled deck; the
                    // opponent takes the six before them.
                    beretKartySkolodyUser();
                    beretKartySkolodySopernik();
                    // beretKartySkolodyUser ends with poradokUser, which sorts the hand. The trump
                    // is therefore the suit of the first card in sorted order, not of the first
                    // card drawn.
                    Karta tempKozir = arrayKartyUser.get(0);
                    kozir = tempKozir.mast;

                    //на основании полученного козыря отмечаем козырные карты
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.mast == kozir) {
                            tempKarta.kozir = true;
                        } else {
                            tempKarta.kozir = false;
                        }
                    }
                    for (int n = 0; n < arrayKartySopernik.size(); n++) {
                        Karta tempKarta = arrayKartySopernik.get(n);
                        if (tempKarta.mast == kozir) {
                            tempKarta.kozir = true;
                        } else {
                            tempKarta.kozir = false;
                        }
                    }
                    for (int n = 0; n < arrayKartyKoloda.size(); n++) {
                        Karta tempKarta = arrayKartyKoloda.get(n);
                        if (tempKarta.mast == kozir) {
                            tempKarta.kozir = true;
                        } else {
                            tempKarta.kozir = false;
                        }
                    }
                    // Raises the deck back above the hands and the table cards.
                    rubaska.setZIndex(999);
                    // The user may lead only from this point on; before, chejHod is 0 and card
                    // entry is ignored.
                    chejHod = hodUser;
                    podskazkaText =  "Ваш ход";
                    mast = new Mast();
                    mast.setName("mast");
                    mast.setPosition(kvadratSize, sceneHeight/2-kvadratSize*5);
                    mast.setSize(kvadratSize*8, kvadratSize*8);
                    mast.mast(kozir);
                    stageGame.addActor(mast);
                }
            })));
    }

    /*
    движение карт с колоды согласно условиям
     */
    public void moveKartySkolody(int komuFirst, ArrayList tempArrayFirst, ArrayList tempArraySecond) {
        /*
        определяем с которой стороны колоды вылетать карта
        и сколько карт добрать каждому
         */
        moveYFirst = 0;
        // Animates the refill and triggers the draws. komuFirst 1 means the user draws first and
        // the back flies down first; 2 means the opponent first. Counts are capped by the deck:
        // with 3 user cards, 5 opponent cards and 2 in the deck, first = min(3, 2) = 2 and second
        // = min(1, 2 - 2) = 0. The counts only pace the animation; the draw methods fill to six
        // themselves.
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;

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
        if (arrayKartyKoloda.size() - skolkoKartMoveFirst < skolkoKartMoveSecond) {
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;
        }

        // Both sequences run on the same actor at the same time. The first takes 1 s plus 0.2 s
        // per card, and delaySecond starts the second 0.3 s after that. In the example above,
        // delaySecond = 1.3 + 2 × 0.2 = 1.7 s and delayHodSopernik = 1.7 + 0 + 0.5 = 2.2 s, the
        // wait callers use before the opponent leads.
        delaySecond = 1.3f + (skolkoKartMoveFirst* 0.2f);
        delayHodSopernik = delaySecond + (skolkoKartMoveSecond* 0.2f) + 0.5f;

        if (komuFirst == 1){
            moveYFirst = 0 - kvadratSize*14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize*14;
        }

        // если разница больше нуля то движем карты
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            // Each draw runs in the callback after the last flight of its sequence, so the hands
            // change only once the animation has shown it.
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(Actions.delay(1),
                    Actions.repeat(skolkoKartMoveFirst, Actions.sequence(Actions.moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))), Actions.run(new Runnable() {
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
        // если разница больше нуля то движем карты
        if (skolkoKartMoveSecond > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(Actions.delay(delaySecond),
                    Actions.repeat(skolkoKartMoveSecond, Actions.sequence(Actions.moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))), Actions.run(new Runnable() {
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

    /*
    функция добора карт пользователем до 6
    */
    public void beretKartySkolodyUser() {
        // проходимся по массиву по закидуем пока не будет 6
        for (int n = arrayKartyUser.size(); n < 6; n++) {
            // Fills the user's hand to six from the end of the deck, making the cards hand-sized
            // and touchable, then re-lays the hand. The end check that follows looks at the
            // opponent's hand, not the user's.
            if (arrayKartyKoloda.size() > 0) { // проверяем, остались ли карты в колоде
                spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);
                arrayKartyUser.add(spriteKarta);
                arrayKartyKoloda.remove(spriteKarta);
                spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                stageGame.addActor(spriteKarta); // добавляем спрайт на сцену
                spriteKarta.setTouchable(Touchable.enabled);
            }
        }
        poradokUser();
        if (arrayKartyKoloda.size() <= 0){ rubaska.remove(); } // проверяем, если колода пуста - удаляем рубашку
        // Once the deck is empty the opponent has nothing left to draw, so an empty hand has won.
        if (!konecIgri && proverkaKonecIgri(arrayKartySopernik)) {
            konecIgri = true;
            sopernikWin = true;
            lost++;
            prefs.putInteger("lost", lost); // сохраняем настройку
            prefs.flush();
            konecIgri();
        }
    }

    /*
    бито: козырем становится масть последней карты на столе, карты уходят со стола
     */
    public void bito(){
        // Discards the table. Each discard moves the trump to the suit of the last card placed on
        // the table; all cards in the deck and both hands are re-flagged and the trump icon is
        // updated. An empty table leaves the trump unchanged.
        knopkaUser.remove();
        if (arrayKartyStol.size() > 0) {
            Karta tempKozir = arrayKartyStol.get(arrayKartyStol.size() - 1);
            kozir = tempKozir.mast;
        }
        for (int n = 0; n < arrayKartyKoloda.size(); n++) {
            Karta tempKarta = arrayKartyKoloda.get(n);
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            } else {
                tempKarta.kozir = false;
            }
        }

        for (int n = 0; n < arrayKartyUser.size(); n++) {
            Karta tempKarta = arrayKartyUser.get(n);
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            } else {
                tempKarta.kozir = false;
            }
        }
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            Karta tempKarta = arrayKartySopernik.get(n);
            if (tempKarta.mast == kozir) {
                tempKarta.kozir = true;
            } else {
                tempKarta.kozir = false;
            }
        }
        mast.mast(kozir);

        // Walks from the end and removes each card by object. Each card slides to the left edge
        // after 0.3 s and can no longer be touched.
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
                tempKartaStol.setTouchable(Touchable.disabled);
            tempKartaStol.addAction(Actions.sequence(Actions.delay(0.3f), Actions.moveTo(0-kvadratSize*10, kvadratSize*4, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
        }

        // Resets the round counters and slots, so the next lead starts at slot 1.
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }

    // есть ли у пользователя карта того же ранга, что и на столе
    public boolean estPodkinutUser(){
        // True when any user card shares a rank with any table card. The break leaves only the
        // inner loop, so the scan may go on, but the answer does not change. bietSopernik uses it
        // to choose between giving the user a button to add cards or settling the round at once.
        boolean estUUsera = false;
        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaUser : arrayKartyUser) {
                if (tempKartaStol.rang == tempKartaUser.rang) {
                    estUUsera = true;
                    break;
                }
            }
        }
        if (estUUsera){ return true;
        } else { return false;}
    }

    public void vzalSopernik(){
        // The opponent takes the table: the button is removed, and every table card joins the
        // opponent's hand and flies to the top centre, starting after 0.4 s and lasting 0.4 s. The
        // hand is re-laid at 0.9 s, after those flights end. The round counters are left to the
        // callers.
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;

        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(Actions.sequence(Actions.delay(0.4f), Actions.moveTo(sceneWidth/2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKartaStol);
        }

        stageGame.addAction(Actions.sequence(Actions.delay(0.9f), Actions.run(new Runnable() {
            @Override
            public void run() {
        poradokSopernik();
            }
        })));
    }

    public void vzalUser(){
        // The user takes the table: the cards join the hand and fly to the bottom centre in 0.3 s
        // while their scale returns to 1, and the hand is re-laid when they arrive. Unlike
        // vzalSopernik, it also resets the round counters and slots.
        knopkaUser.remove();
        switchUserCondition = 0;
        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(Actions.parallel(Actions.moveTo(sceneWidth/2, 0, 0.3f), Actions.scaleTo(1, 1, 0.3f)));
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

    // функция проверяет, есть ли у соперника карта для подкидывания
    public boolean proverkaEstHodSopernik(){

        // Same rank test as estPodkinutUser, run on the opponent's hand. hodSopernikToTable adds a
        // card only while this is true.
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

    // функция проверяет, есть ли у пользователя карта для подкидывания
    public boolean proverkaEstHodUser(){

        // Rank test on the user's hand; it gives the same result as estPodkinutUser.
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

    public boolean proverkaKakojKartojHoditUser(){
        // Whether the dropped card's rank is already on the table. After the first card of a
        // round, the user may only add such cards.
        boolean estKartaNaStole = false;
        for (Karta kartaStol : arrayKartyStol) {
            if (kartaStol.rang == kartaHodToTable.rang) {
                estKartaNaStole = true;
                break;
            }
        }
        return estKartaNaStole;
    }

    public void vibiraemPervujuKartuSopernik(){
        // находим карту с минальнйм рангом
        int tempRang = 100;

        // Chooses the opponent's lead: the lowest-ranked non-trump card, or the lowest trump when
        // every card is a trump, with ties going to the earliest card in the hand. Example with
        // trump suit 1 and hand (1,2), (3,7), (2,4): the trump is skipped and (2,4) is led. With
        // an empty hand tolkoKoziry stays true, nothing matches, and kartaHodToTableSopernik keeps
        // its previous value.
        boolean tolkoKoziry = true;
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            final Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry) {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang) {
                    tempRang = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang){
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);;
                    break;
                }
            }
        } else {
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang < tempRang && !tempKarta.kozir) {
                    tempRang = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.rang == tempRang && !tempKarta.kozir){
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }
        }
}

    public void vibiraemVtorujuKartuSopernik(){
        // находим карту того же ранга, что и на столе
        boolean tolkoKoziry = true;
        // Chooses a card to add. For each table card in order, the first opponent card of the same
        // rank is taken, and a later table card with a match overrides that choice, so the pick
        // follows the last matching table card. The caller checks proverkaEstHodSopernik first, so
        // some match exists.
        for (int n = 0; n < arrayKartySopernik.size(); n++) {
            final Karta tempKarta = arrayKartySopernik.get(n);
            if (!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }
        }
        if (tolkoKoziry) {
            // перебираем карты на столе
            for (Karta kartaStol : arrayKartyStol) {
                // а во втором подходоящие для этого ранга карты
                for (Karta kartaSopernik : arrayKartySopernik) {
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;
                        break;
                    }
                }
            }
        } else {
            // перебираем карты на столе
            for (Karta kartaStol : arrayKartyStol) {
                // а во втором подходоящие для этого ранга карты
                for (Karta kartaSopernik : arrayKartySopernik) {
                    if (kartaStol.rang == kartaSopernik.rang) {
                        kartaHodToTableSopernik = kartaSopernik;
                        break;
                    }
                }
            }
        }
    }

    /*
    метод для перекрытия у соперника, ну то есть для боя
     */
    public void bietSopernik(){
        // The opponent's answer to kartaHodToTable, skipped once the opponent has chosen to take.
        // The first choice is the first hand card of the same suit and higher rank. Failing that,
        // a trump covers: a higher trump of the led suit, or, for another suit, a trump of the
        // lowest trump rank in hand. Example with trump 4, led (2,5) and hand (2,3), (4,6), (4,2):
        // the lowest trump rank is 2, so (4,2) covers.
        boolean necemBitSopernik = true;
        if (switchUserCondition != vzalSopernik){
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++; // смещаем тчку
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        if (necemBitSopernik && switchUserCondition != vzalSopernik) {
            int tempRangKozir = 100;
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir && tempKarta.rang < tempRangKozir) {
                    tempRangKozir = tempKarta.rang;
                }
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                final Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir && tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++; // смещаем тчку
                    necemBitSopernik = false;
                    break;
                }
                if (tempKarta.kozir && tempKarta.mast != kartaHodToTable.mast && tempKarta.rang == tempRangKozir) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++; // смещаем тчку
                    necemBitSopernik = false;
                    break;
                }
            }
        }
        /*
        соперник побил или берет карты
         */
        if (!necemBitSopernik && switchUserCondition != vzalSopernik){ //значит побил
            // Covered: if the user holds a matching rank, the discard button appears and the user
            // may add more. Otherwise the round is discarded after 0.3 s, the user draws first,
            // and the opponent leads after the refill.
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
                stageGame.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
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
                stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik), Actions.run(new Runnable() {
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
            // Could not cover, so the opponent will take. If the user can still add cards, the
            // pass button lets the user add them before the take. Otherwise the take happens now,
            // the user draws first and keeps the lead.
            switchUserCondition = vzalSopernik;
            if (estPodkinutUser()) { //значит пользователь может подкинуть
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

    /*
    функция для хода соперника
     */
    public void hodSopernikToTable(){

        // The opponent leads or adds, but only when chejHod is hodSopernik. The first block leads
        // and sets chejHod to bietUser, which keeps the second block from running in the same
        // call. Later calls come from moveToTableBietUser after the user covers: the opponent adds
        // a same-rank card while fewer than six were played and the user still holds cards.
        // Otherwise the round is discarded and the opponent, as attacker, draws first.
        if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
            vibiraemPervujuKartuSopernik();

            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);

            moveToTableHodSopernik(kartaHodToTableSopernik);

            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;

            // Slots wrap after 6, so a seventh card in a round would reuse slot 1.
            if (switchPointTableSopernik > 6) {
                switchPointTableSopernik = 1;
            }
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            // The take button appears for every card the user must answer; a press moves the table
            // to the user through vzalUser.
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);

            chejHod = bietUser;
        }

        if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik){
            // подкидываем, если есть карта того же ранга и у пользователя остались карты
            if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6 && arrayKartyUser.size() > 0){
                vibiraemVtorujuKartuSopernik();
                arrayKartyStol.add(kartaHodToTableSopernik);
                arrayKartySopernik.remove(kartaHodToTableSopernik);
                moveToTableHodSopernik(kartaHodToTableSopernik);
                poradokSopernik();
                switchPointTableSopernik++;
                skolkoKartPoselSopernik++;
                if (switchPointTableSopernik > 6) { switchPointTableSopernik = 1; }
                chejHod = bietUser;
                switchUserCondition = vzalUser;
                knopkaUser.knopkaBeru();
                stageGame.addActor(knopkaUser);
            } else {
                bito(); //значит бито а не взял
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

    /*
    функция для боя пользователя
     */
    public void bietUser(){
        // Checks the user's cover of the opponent's last card. A trump is beaten only by a higher
        // trump. Any other card is beaten by a higher card of its suit or by any trump, since &&
        // binds before || in the condition. Example with trump 1 and led (2,8): (2,9) and (1,1)
        // beat it, (3,9) does not. A rejected card returns to a touchable hand.
        if (kartaHodToTableSopernik.kozir){
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang){
                // chejHod becomes hodSopernik before the flight, so hodSopernikToTable, called
                // from the flight's end callback, finds it is the opponent's turn.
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
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang || kartaHodToTable.kozir) {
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

    /*
    функция для хода пользователя
     */

    public void hodUserToTable(){

        // первый ход пользователя
        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {

            // The user leads or adds. The first card of a round may be any card; further cards
            // need a rank already on the table, up to six per round. Each accepted card flies to
            // the next user slot, and its end callback triggers the opponent's cover.
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);

            moveToTableHodUser(kartaHodToTable);
            poradokUser();

            skolkoKartPoselUser ++;
            switchPointTableUser++;
            // Slot numbers wrap from 6 back to 1.
            if (switchPointTableUser > 6) { switchPointTableUser = 1; }

        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser){
            // подкидывать можно только карту ранга, который уже есть на столе
            if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < 6){
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableHodUser(kartaHodToTable);
                poradokUser();

                skolkoKartPoselUser ++;
                switchPointTableUser++;
                if (switchPointTableUser > 6) { switchPointTableUser = 1; }
            } else {
                for (Karta kartaFor : arrayKartyUser) {
                    kartaFor.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }



    }

    /*
    движение карт соперника на стол
     */
    public void moveToTableHodSopernik(Karta tempKarta){
        // Flies an opponent card to its slot at 1.2 times scale. Hand cards are 10x14 units, so on
        // the table they measure 12x16.8, close to the user's 24x34 cards at half scale (12x17).
        // isMooving blocks the action button until the flight ends.
        isMooving = true;
        // Stopping before playing restarts the card sound instead of layering it over one still
        // playing.
        soundKart.stop();
        if (soundOn) soundKart.play();
		/*
		делаем смещение карты по очередчно слева на право сверзу вниз
		 */

        switch(switchPointTableSopernik){
            // Positions are in kvadratSize units from pointZero. For example, slot 1 is (pointZero
            // + 19, 42) units, which on a 1920x1080 screen is (740.6, 708.75) px.
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42 ;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 24 ;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 24 ;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32 ;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29 ;
                break;
        }

        tempKarta.setZIndex(arrayKartyStol.size()+100);
        // createSpriteKarta is called again with the card's creation index, the same call used
        // when the deck was built, after poradokSopernik had applied rubaskaSopernik to this card.
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(Actions.parallel(  Actions.moveTo(positionX,  positionY, 0.3f),
                Actions.scaleTo(1.2f, 1.2f, 0.3f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                // After the flight, an empty opponent hand together with an empty deck records an
                // opponent win; if the game had already ended, the end board is shown instead.
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost", lost); // сохраняем настройку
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


    /*
    движение карт от пользователя на стол
     */
    public void moveToTableHodUser(Karta tempKarta){

        // Flies the user's card to its slot at half scale and records it for the level goal. When
        // the flight ends, bietSopernik asks the opponent to cover. The opponent's cover slots lie
        // a few units right of and above these, so a cover overlaps the card it beats.
        soundKart.stop();
        if (soundOn) soundKart.play();
        isMooving = true;

        switch(switchPointTableUser){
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
                positionY = kvadratSize * 32 ;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 52;
                positionY = kvadratSize * 29 ;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.setTouchable(Touchable.disabled);
        // Every user card placed overwrites lastKart*, so at the end they hold the final card. The
        // before-last pair is written only when the deck is empty and one card remains after this
        // one.
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }

        tempKarta.addAction(Actions.sequence(Actions.parallel(  Actions.moveTo(positionX,  positionY, 0.3f),
                Actions.scaleTo(0.5f, 0.5f, 0.3f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {
                    // The win is recorded here, before bietSopernik runs, so the opponent's answer
                    // already sees konecIgri set.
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

    public void moveToTableBietUser(Karta tempKarta){
        // Flies the user's cover to its slot, tilted -15 degrees, and records it for the level
        // goal. Its z-order of 999 keeps it above the led card. When the flight ends, it advances
        // the slot and, unless the game is over, lets the opponent add a card through
        // hodSopernikToTable.
        isMooving = true;
        soundKart.stop();
        if (soundOn) soundKart.play();
		/*
		делаем смещение карты по очередчно слева на право сверзу вниз
		 */

        switch(switchPointTableUser){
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
                positionY = kvadratSize * 32 ;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 54;
                positionY = kvadratSize * 29 ;
                break;
        }

        tempKarta.setOrigin(-1);
        // Rotation runs alongside the move below because both actions are added to the same actor.
        tempKarta.addAction(Actions.rotateTo(-15, 0.3f));
        tempKarta.setZIndex(999);
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        tempKarta.addAction(Actions.sequence(Actions.parallel(  Actions.moveTo(positionX,  positionY, 0.3f),
                Actions.scaleTo(0.5f, 0.5f, 0.3f)), Actions.run(new Runnable() {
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
                switchPointTableUser++; // смещаем тчку
                isMooving = false;
                poradokUser();

                if (!konecIgri) {
                    hodSopernikToTable();
                } else {
                    konecIgri();
                }
            }
        })));
        if (switchPointTableUser >= 6){ switchPointTableUser = 1; } // перекидываем на первую точку
    }

    /*
    движение карт соперника на стол при бое
     */
    public void moveToTableBietSopernik(Karta tempKarta){
        // The same flight as the opponent's lead, but tilted -15 degrees, with cover slots 3 and 4
        // two units higher so the cover overlaps the user's card. The end callback only re-lays
        // the opponent's hand and records a possible opponent win; bietSopernik itself decides the
        // next step right after scheduling this.
        isMooving = true;
        soundKart.stop();
        if (soundOn) soundKart.play();
		/*
		делаем смещение карты по очередчно слева на право сверзу вниз
		 */

        switch(switchPointTableSopernik){
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42 ;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 26 ;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 26 ;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32 ;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29 ;
                break;
        }

        tempKarta.setOrigin(-1);
        tempKarta.addAction(Actions.rotateTo(-15, 0.3f));
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(Actions.parallel(  Actions.moveTo(positionX,  positionY, 0.3f),
                Actions.scaleTo(1.2f, 1.2f, 0.3f)), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost", lost); // сохраняем настройку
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

    // функция создания меню
    public void sozdaemSendvic(){
        // создание палитры
        palitra = new SendvicMenu();
        // Stacks four 8-unit buttons under the menu button at 10-unit steps, 18, 28, 38 and 48
        // units below the top. Their names are what the stage listener matches. The sound button's
        // icon follows soundOn at creation.
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(kvadratSize*8, kvadratSize*8);
        palitra.setPosition(sceneWidth-kvadratSize*8, sceneHeight-kvadratSize*18);
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn) {sound.soundOn();
        } else {sound.soundOff();}
        sound.setName("sound");
        sound.setSize(kvadratSize*8, kvadratSize*8);
        sound.setPosition(sceneWidth-kvadratSize*8, sceneHeight-kvadratSize*28);
        stageGame.addActor(sound);

        restart = new SendvicMenu();
        restart.restart();
        restart.setName("restart");
        restart.setSize(kvadratSize*8, kvadratSize*8);
        restart.setPosition(sceneWidth - kvadratSize*8, sceneHeight-kvadratSize*38);
        stageGame.addActor(restart);

        exit = new SendvicMenu();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize*8, kvadratSize*8);
        exit.setPosition(sceneWidth - kvadratSize*8, sceneHeight-kvadratSize*48);
        stageGame.addActor(exit);
    }

    @Override
    public void resize(int width, int height) {
        // Only the viewport is updated; the positions computed from the screen size in startGame
        // are not recomputed.
        stageGame.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
        // Clears to black, advances and draws the stage, then draws text with the game's batch so
        // it appears above all actors. act() with no argument uses the frame delta from
        // Gdx.graphics.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stageGame.act();
        stageGame.draw();

        game.batch.begin();
        // The deck count appears only after the goal text is dismissed, outside the end screen,
        // and while more than one card is left.
        if (!showTextZadanie && !showTextKonecIgri && arrayKartyKoloda.size() > 1) {
            game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1, Align.left, false);
        }
        if (!sendvicOpen && !showTextZadanie) {
            game.sTelFont.draw(game.batch, podskazkaText, sceneWidth - kvadratSize * 2, sceneHeight / 2, 1, Align.right, false);
        }
        // Level and goal text show until OK is pressed; on the end board showTextKonecIgri selects
        // the result text instead.
        if (showTextZadanie){
            game.statistikaFont.draw(game.batch, "Уровень " + level, sceneWidth/2, sceneHeight/2+kvadratSize*8, 1, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth/2, sceneHeight/2, 1, Align.center, false);
        }

        if (showTextKonecIgri){
            if (userWin){
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth/2, kvadratSize*20, 1, Align.center, false);
            } else {
                game.statistikaFont.draw(game.batch, "Поражение...", sceneWidth/2, sceneHeight/2+kvadratSize*8, 1, Align.center, false);
                game.statistikaFont.draw(game.batch, "Попробуйте еще раз...", sceneWidth/2, sceneHeight/2, 1, Align.center, false);
            }
        }

        game.batch.end();
    }


    @Override
    public void hide() {
        // Disposing on hide releases the stage and the three sounds when another screen takes
        // over.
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
        // Releases the stage with its actors and the three sounds created in startGame.
        stageGame.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }

    public void showAd() {
        // Delegates to the owning game. It is called 3 s after a win board appears, or at once
        // when the board shows a loss.
        game.showInterstitialAd();
    }


}
