/*
 * Runs one round of a card game between the user and a computer opponent on a libGDX Stage, using
 * a shuffled 36-card deck. It also drives a 29-step level chain whose progress, score and settings
 * live in Preferences. The constructor runs createPeremen and then startGame, which loads
 * preferences, builds the deck and shows the task panel. Tapping okNacalo deals the cards, and
 * then play alternates. The user drags a card (viborKartyUser) into hodUserToTable or bietUser,
 * the fly-to-table animations call bietSopernik or hodSopernikToTable when they finish, the
 * knopkaUser button settles each bout, and moveKartySkolody refills both hands to six. Turn state
 * is shared through the fields chejHod, switchUserCondition and the per-bout counters, and a round
 * ends when the konecIgri flag is set and the konecIgri() method runs.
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
 * All game state is kept in instance fields that the listeners, Runnables and animation callbacks
 * below read and write. A single Stage holds every actor and is also the only input processor.
 */
public class Bezkozirnij implements Screen {

    /**
     * The keys used in this store are sortMast, raskladkaCoof, soundOn, win, lost, colorFon,
     * levelBezkozirnij, switchLevelBezkozirnij, switchMatreskuBezkozirnij and rubaskaId. Each
     * write below is followed by flush, so a change is saved at once.
     */
    Preferences prefs = Gdx.app.getPreferences("MyDataD");
    /**
     * kartaHodToTable is the user's card being played or used to beat. kartaHodToTableSopernik is
     * the opponent's last chosen attacking card, and bietUser compares against it. kartaVibral is
     * the hand card currently lifted by a touch.
     */
    Karta spriteKarta, kartaHodToTable, kartaHodToTableSopernik,kartaVibral;
    KnopkaUser knopkaUser,okNacalo,okKonec;
    Sound soundKart, soundDlaKnopok,soundKonec;
    Fon fon;
    SendvicMenu sendvic, palitra, sound, restart,exit;
    KnopkiMainMenu doska;
    Rubaska rubaska,rubaskaToMoveFirst;
    Matreska matreska_verch,matreska_niz,matreska_niz_next,matreska_verch_next;

    int kozir, zIndex,colorFon,level,raskladkaCoof;
    /**
     * switchPointTableUser and switchPointTableSopernik pick one of six table slots (1..6) for the
     * next card of each side. switchUserCondition selects what a tap on knopkaUser does.
     */
    int switchLevel, switchMatresku,switchUserCondition,switchPointTableUser, switchPointTableSopernik;
    /**
     * These are the values chejHod takes: 1 means the user attacks, 2 the opponent attacks, 3 the
     * user defends. While chejHod is 0, the card listeners ignore touches.
     */
    int hodUser = 1, hodSopernik = 2, bietUser = 3, bietSopernik =4;
    /**
     * These are the values of switchUserCondition. 1 means the opponent takes the table, 2 means
     * the table is discarded and 3 means the user takes. Assigning 0 makes the button do nothing
     * until a new value is set.
     */
    int vzalSopernik = 1, bitoUser = 2, vzalUser = 3;
    /**
     * skolkoKartPoselUser and skolkoKartPoselSopernik count the attacking cards each side has put
     * down in the current bout. They allow up to six and are reset to 0 whenever a bout ends.
     */
    int chejHod, skolkoKartPoselUser,skolkoKartPoselSopernik,rubaskaId;
    /**
     * pointZero is the x offset that all table-slot positions are measured from. startDragKartaX
     * and startDragKartaY hold the pointer position where a drag began, in the card's coordinates.
     */
    float pointZero,startDragKartaX, startDragKartaY,touchDownKartY;
    /**
     * moveN, poitToStart and coofDlaDelenia are scratch values shared by poradokUser and
     * poradokSopernik: card spacing, the fan's left edge and the shrink factor.
     */
    float moveN, poitToStart, coofDlaDelenia;
    float sceneHeight, sceneWidth,kvadratSize,positionX, positionY;
    boolean estRangNaStole,vibralKartuUser;
    int minRangKozir;
    int win,lost;
    Actor actor;
    String podskazkaText,zadanieText,konecIgriText,pobedaText,nameOfactor;
    /**
     * The konecIgri flag marks that a side has emptied its hand with the deck gone. uzeKonec lets
     * the konecIgri() method run its end sequence only once. isMooving blocks knopkaUser taps
     * while a card is flying to the table.
     */
    boolean sendvicOpen,soundOn,isMooving,konecIgri,isEnter,alreadyDragging,showTextZadanie,userWin,sopernikWin,showTextKonecIgri,chageMatresku,uzeKonec,sortMast;
    /**
     * The last*Kart fields record the card the user most recently put on the table. The
     * beforeLast* fields are written only when the deck is empty and one card remains in the hand.
     * proverkaSwitchLevelUserWin tests both.
     */
    int lastKartRang,lastKartMast,beforeLastKartRang,beforeLastKartMast;
    float moveYFirst,moveYSecond;
    int skolkoKartMoveFirst,skolkoKartMoveSecond,rotateKart,idKartInUserArray,lastIndexArrayUser;
    /**
     * These are static, so they are shared by every instance. moveKartySkolody writes them, and
     * the delayed actions scheduled right after that call read them.
     */
    static float delaySecond,delayHodSopernik;
    boolean alreadyVibral;
    /**
     * Each card moves between these four lists by removal from one and addition to another. The
     * deck is drawn from its end. bito drops table cards from all lists while leaving them on the
     * stage.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<Karta>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<Karta>();

    final MyGame game;

    private Stage stageGame;


    /**
     * Building the screen makes its own stage the input processor. A restart or a new round
     * therefore takes input away from the previous instance.
     */
    public Bezkozirnij(final MyGame gam) {
        this.game = gam;
        stageGame = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stageGame);
         createPeremen();

    }


    /**
     * Puts every per-round field back to its starting value and then builds the scene through
     * startGame. The two slot counters must start at 1 because the slot switches have no case for
     * 0.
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
        moveN = 0;
        poitToStart = 0;
        chejHod = 0;
        hodUser =1;
        hodSopernik =2;
        bietUser = 3;
        bietSopernik = 4;
        konecIgri = false;
        skolkoKartPoselUser = 0;
        estRangNaStole = false;
        vibralKartuUser = false;
        podskazkaText = " ";
        sendvicOpen = false;
        showTextZadanie = true;
        zadanieText =" ";
        konecIgriText = " ";
        userWin = false;
        sopernikWin = false;
        uzeKonec = false;
        lastKartRang = 0;
        lastKartMast = 0;
        chageMatresku = false;
        // This is the text shown for a win that does not meet the level's task; saveLevel replaces
        // it when the task is met.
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
     * Order matters here. Preferences are read first because switchZadanie needs switchLevel. fon
     * must exist before switchFonColor colours it. The cards get their drag listeners before any
     * are dealt, and sozdaemDosku comes last so the task panel and its button are drawn above the
     * background and the menu button.
     */
    public void startGame() {

        sortMast =  prefs.getBoolean("sortMast",false);
        raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
        soundOn = prefs.getBoolean("soundOn", true);
        win = prefs.getInteger("win", 0);
        lost = prefs.getInteger("lost", 0);
        colorFon = prefs.getInteger("colorFon",1);
        level = prefs.getInteger("levelBezkozirnij", 1);
        switchLevel = prefs.getInteger("switchLevelBezkozirnij", 1);
        // When no value is saved, the doll picture index starts at the same number as the level
        // step.
        switchMatresku = prefs.getInteger("switchMatreskuBezkozirnij", switchLevel);
        rubaskaId = prefs.getInteger("rubaskaId", 1);
        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // The screen height is split into 64 squares, and all sizes and positions are given in
        // these units. For example, a 1080-pixel-high screen gives 16.875 pixels per square, so
        // the 64-square board exactly fills the height.
        kvadratSize = Gdx.graphics.getHeight() / 64F;

        // left edge of the square board centred on the screen
        pointZero = sceneWidth/2-sceneHeight/2;

        switchZadanie();

        fon = new Fon();
        fon.setName("fon");
        fon.setSize(sceneWidth,sceneHeight);
        fon.setPosition(0,0);
        switchFonColor();
        stageGame.addActor(fon);

        // 36-card deck: suit = n/9+1, rank = n%9+1
        for(int n =0; n<36;n++){
            // For n = 20 this gives suit 20/9+1 = 3 and rank 20%9+1 = 3. The name "karta20" is
            // also stored in the card's own name field.
            spriteKarta = new Karta(n/9+1, n % 9+1);
            spriteKarta.setName("karta"+n);
            spriteKarta.name = spriteKarta.getName();
            // arrayId keeps n so that moveToTableHodSopernik and moveToTableBietSopernik can later
            // rebuild the sprite from the same index through createSpriteKarta.
            spriteKarta.createSpriteKarta(n);
            // Every card gets the drag listener, including those later dealt to the opponent. The
            // listener only acts on cards found in arrayKartyUser, and only while chejHod is
            // hodUser or bietUser.
            viborKartyUser(spriteKarta);
            // Cards stay untouchable until beretKartySkolodyUser deals them to the user.
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);
            spriteKarta.mast = n/9+1;
            spriteKarta.rang = n % 9+1;
            spriteKarta.arrayId = n;
        }

        // The deck order is random only here, and every later draw takes the card at the end of
        // the list.
        Collections.shuffle(arrayKartyKoloda);
        // A turn value of 0 means nobody may play until razdaca finishes dealing.
        chejHod = 0;

        sendvic = new SendvicMenu();
        sendvic.sendvic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize*8,kvadratSize*8);
        sendvic.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*8);
        stageGame.addActor(sendvic);

        touchScreen();

        sozdaemDosku();




    }

    /**
     * Sets the background colour from colorFon and saves that index. Any value above 17 wraps to
     * 1, so a palitra tap on 17 gives 1. A value below 1 matches no case and leaves the colour
     * unchanged.
     */
    public void switchFonColor() {

        if(colorFon > 17)colorFon = 1;

        switch (colorFon) {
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

        prefs.putInteger("colorFon",colorFon);
        prefs.flush();

    }

    /**
     * Runs only after a user win, from konecIgri(), and after sozdaemMatresku, because saveLevel
     * animates the doll actors that method creates. Step 1 passes on any win. Steps 2 to 20 need
     * the last played card to have a given rank, or rank and suit; for example, step 4 needs
     * lastKartRang 7 with lastKartMast 4. Steps 21 to 29 need the last two cards to share a given
     * rank. If nothing matches, the level stays and pobedaText keeps its not-passed text.
     */
    public void proverkaSwitchLevelUserWin(){

        switch (switchLevel) {

            case 1:
                saveLevel();
                break;
            case 2:
                if(lastKartRang == 9)saveLevel();
                break;
            case 3:
                if(lastKartRang == 1)saveLevel();
                break;
            case 4:
                if(lastKartRang == 7 && lastKartMast==4)saveLevel();
                break;
            case 5:
                if(lastKartRang == 9 && lastKartMast==4)saveLevel();
                break;
            case 6:
                if(lastKartRang == 4 && lastKartMast==2)saveLevel();
                break;
            case 7:
                if(lastKartRang == 1 && lastKartMast==1)saveLevel();
                break;
            case 8:
                if(lastKartRang == 7 && lastKartMast==1)saveLevel();
                break;
            case 9:
                if(lastKartRang == 8 && lastKartMast==3)saveLevel();
                break;
            case 10:
                if(lastKartRang == 9 && lastKartMast==3)saveLevel();
                break;
            case 11:
                if(lastKartRang == 1 && lastKartMast==2)saveLevel();
                break;
            case 12:
                if(lastKartRang == 6 && lastKartMast==2)saveLevel();
                break;
            case 13:
                if(lastKartRang == 2 && lastKartMast==4)saveLevel();
                break;
            case 14:
                if(lastKartRang == 3 && lastKartMast==1)saveLevel();
                break;
            case 15:
                if(lastKartRang == 4 && lastKartMast==3)saveLevel();
                break;
            case 16:
                if(lastKartRang == 5 && lastKartMast==2)saveLevel();
                break;
            case 17:
                if(lastKartRang == 9 && lastKartMast==3)saveLevel();
                break;
            case 18:
                if(lastKartRang == 8 && lastKartMast==1)saveLevel();
                break;
            case 19:
                if(lastKartRang == 6 && lastKartMast==3)saveLevel();
                break;
            case 20:
                if(lastKartRang == 9 && lastKartMast==2)saveLevel();
                break;
            case 21:
                if(beforeLastKartRang == 1 && lastKartRang==1)saveLevel();
                break;
            case 22:
                if(beforeLastKartRang == 2 && lastKartRang==2)saveLevel();
                break;
            case 23:
                if(beforeLastKartRang == 3 && lastKartRang==3)saveLevel();
                break;
            case 24:
                if(beforeLastKartRang == 4 && lastKartRang==4)saveLevel();
                break;
            case 25:
                if(beforeLastKartRang == 5 && lastKartRang==5)saveLevel();
                break;
            case 26:
                if(beforeLastKartRang == 6 && lastKartRang==6)saveLevel();
                break;
            case 27:
                if(beforeLastKartRang == 7 && lastKartRang==7)saveLevel();
                break;
            case 28:
                if(beforeLastKartRang == 8 && lastKartRang==8)saveLevel();
                break;
            case 29:
                if(beforeLastKartRang == 9 && lastKartRang==9)saveLevel();
                break;



        }
    }


    /**
     * Advances progress and saves it. level counts up without a limit, switchLevel wraps from 29
     * to 1 with the champion text, and switchMatresku wraps from 20 to 1. For example, switchLevel
     * 29 becomes 30, fails the check and is set to 1.
     */
    public void saveLevel() {

        pobedaText = "Победа! Уровень пройден!";
        level++;
        switchLevel++;
        switchMatresku++;
        if(switchLevel > 29){
            pobedaText ="Победа! ВЫ ЧЕМПИОН!";
            switchLevel = 1;
        }
        // After a save switchMatresku stays within 1..20.
        if( switchMatresku>20) switchMatresku=1;
        prefs.putInteger("levelBezkozirnij",level);
        prefs.putInteger("switchLevelBezkozirnij", switchLevel);
        prefs.putInteger("switchMatreskuBezkozirnij",switchMatresku);
        prefs.flush();

        // After a 1-second pause, the two doll halves fly out over 1.5 seconds toward opposite
        // corners while turning half a circle. This uncovers the next pair that sozdaemMatresku
        // placed beneath them.
        matreska_niz.addAction(Actions.sequence(Actions.delay(1f),Actions.parallel(Actions.moveTo(sceneWidth+kvadratSize*50,0+kvadratSize*50,1.5f),Actions.rotateTo(180,1.5f))));
        matreska_verch.addAction(Actions.sequence(Actions.delay(1f),Actions.parallel(Actions.moveTo(0-kvadratSize*50,sceneHeight-kvadratSize*50,1.5f),Actions.rotateTo(-180,1.5f))));

    }

    /**
     * Chooses the task text that render shows on the start panel, keyed by the same switchLevel as
     * proverkaSwitchLevelUserWin. A step outside 1..29 leaves the blank text set in createPeremen.
     */
    public void switchZadanie(){
        switch (switchLevel) {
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
         * Picture indices follow the step: step k gives the current pair 2k-2 and 2k-1 and the
         * next pair 2k and 2k+1. Step 20 wraps the next pair to 0 and 1, the same as step 1's
         * current pair. The four doll actors must already exist; a value outside 1..20 sets no
         * pictures.
         */
        public void switchMatresku(){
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
     * Builds the 64-square panel, centred horizontally, together with the okNacalo button near its
     * bottom. render draws the level and task text on the panel while showTextZadanie is true. The
     * okNacalo tap removes both actors.
     */
    public void sozdaemDosku(){


        doska = new KnopkiMainMenu();
        doska.setName("doska");
        doska.setSize(kvadratSize*64,kvadratSize*64);
        doska.setPosition(sceneWidth/2-kvadratSize*32,0);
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
     * Many callbacks may call this once the konecIgri flag is set; the uzeKonec guard makes only
     * the first call count. Half a second later it hides the task text, shows the end panel with
     * okKonec, and then either shows the dolls and checks the level task on a win, or shows an ad
     * on a loss.
     */
    public void konecIgri(){

        if (!uzeKonec) {
            uzeKonec = true;

            if(soundOn) soundKonec.play();

            stageGame.addAction(Actions.sequence(Actions.delay(0.5f),Actions.run(new Runnable() {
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
                    if (userWin) {
                        sozdaemMatresku();
                        proverkaSwitchLevelUserWin();
                    } else showAd();

                }
            })));
        }
    }

    /**
     * Actors added later are drawn on top. The smaller next pair therefore sits under the larger
     * current pair, which saveLevel may fly away. switchMatresku can only assign pictures after
     * all four actors exist.
     */
    public void sozdaemMatresku(){

        matreska_verch_next = new Matreska();
        matreska_verch_next.setName("matreska_verch_next");
        matreska_verch_next.setSize(kvadratSize*20,kvadratSize*15);
        matreska_verch_next.setPosition(sceneWidth/2-kvadratSize*11.5f,sceneHeight-kvadratSize*22);
        stageGame.addActor(matreska_verch_next);

        matreska_niz_next = new Matreska();
        matreska_niz_next.setName("matreska_niz_next");
        matreska_niz_next.setSize(kvadratSize*20,kvadratSize*15);
        matreska_niz_next.setPosition(sceneWidth/2-kvadratSize*11.5f,sceneHeight-kvadratSize*37);
        stageGame.addActor(matreska_niz_next);

        matreska_verch = new Matreska();
        matreska_verch.setName("matreska_verch");
        matreska_verch.setSize(kvadratSize*25,kvadratSize*20);
        matreska_verch.setPosition(sceneWidth/2-kvadratSize*12.5f,sceneHeight-kvadratSize*22);
        stageGame.addActor(matreska_verch);

        matreska_niz = new Matreska();
        matreska_niz.setName("matreska_niz");
        matreska_niz.setSize(kvadratSize*25,kvadratSize*20);
        matreska_niz.setPosition(sceneWidth/2-kvadratSize*12.5f,sceneHeight-kvadratSize*42);
        stageGame.addActor(matreska_niz);


        switchMatresku();

        // The 3-second delay outlasts saveLevel's 1-second pause plus its 1.5-second flight, so
        // the ad comes after the dolls have moved.
        stageGame.addAction(Actions.sequence(Actions.delay(3f),Actions.run(new Runnable() {
            public void run() {

                showAd();


            }
        })));


    }


    /**
     * Creates the action button but does not add it to the stage. The places that choose its label
     * with knopkaBito, knopkaPas or knopkaBeru add it, and bito, vzalSopernik and vzalUser remove
     * it.
     */
    public void sozdaemKnopkuUser() {

        knopkaUser = new KnopkaUser();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(kvadratSize*24,kvadratSize*8);
        knopkaUser.setPosition(sceneWidth-kvadratSize*25,kvadratSize*4);


    }

    /**
     * Lays out the opponent's hand as a fan near the top edge. The shrink factor grows in steps of
     * 0.1 until the fan fits a third of the screen height. For example, with a height of 640, card
     * width 100 and 6 cards, the total of 700 needs a factor of about 3.3 (700/3.3 ≈ 212 ≤ 213.3).
     * The left edge is then width/2 − 106, the spacing is (213.3−100)/6 ≈ 18.9, and the rotations
     * run −6, −4, …, 4.
     */
    public void poradokSopernik(){
        if (arrayKartySopernik.size() > 0) {
            rotateKart =-arrayKartySopernik.size();
            Karta tempKartaDlaDelenia = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight/3) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = sceneWidth / 2 - (arrayKartySopernik.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2;
            moveN = (sceneHeight/3 - tempKartaDlaDelenia.getWidth()) / arrayKartySopernik.size();
            for (int n = 0;n<arrayKartySopernik.size();n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                tempKarta.rubaskaSopernik(rubaskaId+35);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                tempKarta.setPosition(poitToStart + moveN*n,sceneHeight-kvadratSize*4);
                tempKarta.setOrigin(Align.center);
                stageGame.addActor(tempKarta);
                // Z-index n+2 stacks the fan from left to right. The cards placed on the table use
                // indices of 100 or more, so they stay above it.
                tempKarta.setZIndex(n+2);
                tempKarta.addAction(Actions.parallel(Actions.rotateTo(rotateKart),Actions.scaleTo(1,1)));
                rotateKart+=2;
            }
        }
    }


    /**
     * True only when both the deck and the given hand are empty. Callers use it for both sides.
     */
    public boolean proverkaKonecIgri(ArrayList tempArray){
        boolean konecIgri = false;
        if(arrayKartyKoloda.size() == 0 && tempArray.size() ==0) konecIgri =true;

        return konecIgri;
    }

    /**
     * Lays out the user's hand along the bottom, 12 squares below the screen edge, using the same
     * fitting loop as poradokSopernik but over a span of the screen height plus raskladkaCoof
     * squares. For example, with a height of 640, raskladkaCoof 8, square size 10 and 6 cards of
     * width 240, the span is 720, the factor is about 2.4 and the spacing is (720−240)/6 = 80.
     * Rotations count down from the hand size in steps of 2. Every card is made touchable again.
     */
    public void poradokUser(){
        if (arrayKartyUser.size() > 0 ) {
            rotateKart =arrayKartyUser.size();
            Karta tempKartaDlaDelenia = arrayKartyUser.get(0);
            coofDlaDelenia = 1;
            while ((arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia > sceneHeight+kvadratSize*raskladkaCoof) {
                coofDlaDelenia += 0.1f;
            }
            poitToStart = sceneWidth / 2 - (arrayKartyUser.size() * tempKartaDlaDelenia.getWidth() + tempKartaDlaDelenia.getWidth()) / coofDlaDelenia / 2;
            moveN = (sceneHeight+kvadratSize*raskladkaCoof - tempKartaDlaDelenia.getWidth()) / arrayKartyUser.size();
            // The hand is always sorted in its natural order. When sortMast is on, it is sorted a
            // second time with each card's sortMast flag set, and the flags are cleared
            // afterwards, so they only affect that second sort.
            Collections.sort(arrayKartyUser);

            if(sortMast) {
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

            for (int n = 0;n<arrayKartyUser.size();n++){
                Karta tempKarta = arrayKartyUser.get(n);
                tempKarta.setPosition(poitToStart + moveN*n,0-kvadratSize*12);
                tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(n+2);
                tempKarta.addAction(Actions.rotateTo(rotateKart));
                rotateKart-=2;
            }
                    for(Karta kartaFor: arrayKartyUser){
                        kartaFor.setTouchable(Touchable.enabled);
                    }

        }
    }


    /**
     * Handles every tap on the stage by the name of the topmost actor under the pointer, so a
     * single touch can trigger only the branch for that name. Each && check on a name comes before
     * the call on the button, so okNacalo and okKonec are only used once their name has been hit.
     */
    public void touchScreen() {

        stageGame.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {


                // Dispatch goes by actor name. Each check below must match its actor's setName
                // string.
                actor = stageGame.hit(x, y, false);

                if (actor != null) {
                    nameOfactor = actor.getName();

                    // hasActions ignores extra taps during the press animation. Inside the
                    // Runnable, dealing comes first, then the hand layouts, and the panel is
                    // removed last.
                    if (nameOfactor.equals("okNacalo") && !okNacalo.hasActions()) {
                        showTextZadanie = false;
                        if(soundOn)soundDlaKnopok.play();
                        okNacalo.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1, 1, 0.05f), Actions.delay(0.2f), Actions.run(new Runnable() {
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
                    // Replacing the screen makes the game hide, and therefore dispose, this
                    // instance.
                    if (nameOfactor.equals("okKonec") && !okKonec.hasActions()) {
                        okKonec.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1, 1, 0.05f), Actions.delay(0.2f), Actions.run(new Runnable() {
                            public void run() {

                                game.setScreen(new Bezkozirnij(game));

                            }
                        })));

                    }

                        // Taps are ignored while a card is still flying to the table, so the bout
                        // cannot be settled before its last card lands and its callback runs.
                        if (nameOfactor.equals("knopkaUser") && !isMooving) {
                        if(soundOn)soundDlaKnopok.play();

                         // The opponent takes the table. The user draws first and then leads the
                         // next bout. With the deck already empty, the refill adds nothing, so an
                         // empty hand at this point ends the round as a user win.
                         if (switchUserCondition == vzalSopernik) {
                             vzalSopernik();
                             moveKartySkolody(1,arrayKartyUser,arrayKartySopernik);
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
                        // The table is discarded after 0.3 seconds. The user draws first and the
                        // opponent leads. moveKartySkolody must run before the delayed lead is
                        // built, because Actions.delay reads delayHodSopernik when it is created.
                        if(switchUserCondition == bitoUser) {

                            stageGame.addAction(Actions.sequence(Actions.delay(0.3f),Actions.run(new Runnable() {
                                public void run() {
                                    bito();
                                }
                            })));

                            moveKartySkolody(1,arrayKartyUser,arrayKartySopernik);
                            chejHod = hodSopernik;
                            // If the round ended during the refill wait, the end sequence runs
                            // instead of a new attack.
                            stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik),Actions.run(new Runnable() {
                                public void run() {
                                    if(!konecIgri)  hodSopernikToTable();
                                         else konecIgri();


                                }
                            })));

                        }

                        // The user takes the table. Refill mode 2 lets the opponent draw first,
                        // and the opponent attacks again after the refill delay. An opponent left
                        // empty-handed with no deck loses the round right away.
                        if(switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2,arrayKartySopernik,arrayKartyUser);
                            chejHod = hodSopernik;
                            if (!konecIgri && arrayKartyKoloda.size() == 0 && proverkaKonecIgri(arrayKartySopernik)) {
                                konecIgri = true;
                                sopernikWin = true;
                                lost++;
                                prefs.putInteger("lost",lost);
                                prefs.flush();
                                konecIgri();

                            }
                            stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik),Actions.run(new Runnable() {
                                public void run() {

                                    if(!konecIgri)  {
                                        hodSopernikToTable();
                                    }
                                    else konecIgri();

                                }
                            })));

                        }


                    }


                    if (nameOfactor.equals("restart")) {
                        game.setScreen(new Bezkozirnij(game));

                    }
                    // Every tap moves to the next of the 17 background colours and saves the
                    // choice.
                    if (nameOfactor.equals("palitra")) {
                        colorFon++;
                        switchFonColor();

                    }
                    if (nameOfactor.equals("exit")) {
                        game.setScreen(new MenuMatreska(game));

                    }


                    // Toggles the four menu buttons under the menu icon. Because sendvicOpen only
                    // turns true after sozdaemSendvic, the removals in the else branch always have
                    // actors to remove.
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
                    // The button can only be hit while the menu is open. Its icon and the stored
                    // soundOn value are switched together.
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
                // Returning true for every touch, whether or not an actor was hit, claims the
                // touch-down, so this listener also receives the matching touch-up.
                return true;
            }

        });

    }


    /**
     * Attaches the drag behaviour used for the user's cards. Touching a card lifts it and spreads
     * its neighbours. Leaving a card re-lays the hand. Dropping a card above a sixth of the screen
     * height plays it, and dragging moves the lifted card.
     */
    public void viborKartyUser(final Karta karta){

        karta.addListener(new DragListener() {

            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                // Touches count only on the user's attacking or defending turn. During the
                // opponent's turn or dealing, chejHod has other values.
                if (chejHod == bietUser || chejHod == hodUser){

                                       actor = karta.hit(x, y, false);
                                    startDragKartaX = x;
                                    startDragKartaY = y;

                    lastIndexArrayUser = arrayKartyUser.size()-1;

                    // lift the touched card above the hand
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        // The vibral check stops a card that is already lifted from being lifted
                        // again and shifted further.
                        if(tempKarta.equals(actor) && !tempKarta.vibral){
                            idKartInUserArray = n;
                            kartaVibral = tempKarta;
                            kartaVibral.vibral =true;
                            kartaVibral.setZIndex(1000);
                            if(n == lastIndexArrayUser)kartaVibral.addAction(Actions.moveBy(kvadratSize*3,kvadratSize*10,0.1f));
                            else kartaVibral.addAction(Actions.moveBy(-kvadratSize*6,kvadratSize*10,0.1f));
                         }

                    }

                    // spread the other cards apart around it
                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if(!tempKarta.equals(kartaVibral)){
                            // For example, when the card at index 2 of 6 is lifted, cards 0 and 1
                            // move left by 5 and 6 squares, cards 3, 4 and 5 move right by 7, 6
                            // and 5 squares, and all of them move down one square.
                            if(n < idKartInUserArray)tempKarta.addAction(Actions.moveBy(-kvadratSize*(n+5),-kvadratSize,0.1f));
                            else tempKarta.addAction(Actions.moveBy(kvadratSize*(10-n),-kvadratSize,0.1f));
                                }

                            }


                            }


                        }


            // Cards still in the lower sixth of the screen lose any running lift or spread
            // animation, while a card already dragged above that line keeps its action. All lift
            // flags are cleared, so drag stops moving the card, and poradokUser puts the hand back
            // in place.
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {

                for (int n = 0; n < arrayKartyUser.size(); n++) {
                    Karta tempKarta = arrayKartyUser.get(n);
                    if(!(tempKarta.getY()>sceneHeight/6))tempKarta.clearActions();
                    tempKarta.vibral = false;
                }

                poradokUser();

            }

            // A drop counts as a play only if the card's y is above a sixth of the screen height.
            // Defending goes to bietUser. Attacking goes to hodUserToTable only while the opponent
            // still has cards. Any other drop puts the hand back in place.
            @Override
            public void dragStop (InputEvent event, float x, float y, int pointer){
                if (kartaVibral != null) {
                    Gdx.app.log("igra ", "dragStop");
                    if (kartaVibral.getY() > sceneHeight / 6) {
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            arrayKartyUser.get(n).vibral = false;
                        }
                        for (int n = 0; n < arrayKartyUser.size(); n++) {
                            Karta tempKarta = arrayKartyUser.get(n);
                            if (tempKarta.equals(kartaVibral)) kartaHodToTable = tempKarta;
                        }
                        if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                            if (chejHod == bietUser) bietUser();
                            if (chejHod == hodUser && !konecIgri) hodUserToTable();
                        } else poradokUser();
                    } else poradokUser();
                }
            }


            // The card follows the pointer only while it is still flagged as lifted; after exit
            // clears the flag, it stays where it is.
            @Override
            public void drag (InputEvent event, float x, float y, int pointer){
                if (kartaVibral != null && kartaVibral.vibral) {
                    // The offsets match the lift enter gives every card but the last: -6 squares
                    // horizontally and +10 squares vertically.
                    kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);
                }

            }
        });

    }



    /**
     * An earlier drag scheme. The card is raised 10 squares when touched, it starts to follow the
     * pointer only after the pointer has risen one square above the touch point, and
     * alreadyDragging keeps a second enter from lifting another card meanwhile.
     */
    public void viborKartyUserOld(final Karta karta) {

        karta.addListener(new DragListener() {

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
                if(actor.getY()>sceneHeight/6) {

                    for (int n = 0; n < arrayKartyUser.size(); n++) {
                        Karta tempKarta = arrayKartyUser.get(n);
                        if (tempKarta.equals(actor)) kartaHodToTable = tempKarta;
                    }
                    if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                        if (chejHod == bietUser) bietUser();
                        if (chejHod == hodUser && !konecIgri) hodUserToTable();
                    } else poradokUser();
                }  else poradokUser();


                if (isEnter)  {
                    isEnter = false;

                }

                vibralKartuUser =false;
                alreadyDragging = false;
                vibralKartuUser =false;
        }


            @Override
                public void drag(InputEvent event, float x, float y, int pointer) {
                    // The one-square rise acts as a dead zone, so a simple tap does not start a
                    // drag. The start point is captured at the moment the drag begins.
                    if(isEnter && y >touchDownKartY+kvadratSize && !vibralKartuUser ) {
                        vibralKartuUser =true;
                        startDragKartaX = x;
                        startDragKartaY = y;
                    }
            if (vibralKartuUser ) {
                actor.moveBy(x - startDragKartaX, y - startDragKartaY);

            }
        }

    });



    }

/**
 * Tops the opponent's hand up to six cards from the end of the deck while cards remain. For
 * example, a hand of 4 with 1 card left in the deck gets just that one. It then re-fans the hand
 * and removes the deck image once the deck is empty.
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
        if(arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
        }
        // A user who beat the last attack with the last card wins once this draw empties the deck.
        if (!konecIgri && proverkaKonecIgri(arrayKartyUser)) {
            konecIgri = true;
            userWin = true;
            win++;
            prefs.putInteger("win",win);
            prefs.flush();
            konecIgri();
        }

    }


    /**
     * Shows the deck image at the left edge and then fakes a deal with the separate back card: 6
     * round trips to the bottom and the top, 0.2 seconds each, for 1.2 seconds in all. The real
     * deal runs at 1.6 seconds, after that animation. The user draws first and then gets the first
     * attack.
     */
    public void razdaca(){
        Gdx.app.log("igra ", "razdaca()1");
        minRangKozir = 100;
        float delayRazdaca = 1.6f;
        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0-kvadratSize*3,sceneHeight/2+kvadratSize*4);
        rubaska.setSize(kvadratSize*12,kvadratSize*17);
        rubaska.rubaska1(rubaskaId);
        stageGame.addActor(rubaska);
        rubaska.addAction(Actions.rotateTo(5));

        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0-kvadratSize*14,sceneHeight/2);
        rubaskaToMoveFirst.setSize(kvadratSize*12,kvadratSize*17);
        rubaskaToMoveFirst.rubaska1(rubaskaId);
        stageGame.addActor(rubaskaToMoveFirst);
        // The repeated run step does nothing; the card simply snaps back to its start between
        // trips.
        rubaskaToMoveFirst.addAction(Actions.repeat(6,Actions.sequence(Actions.moveTo(sceneWidth/2, 0 -kvadratSize*14,0.1f),
                Actions.moveTo(0-kvadratSize*14, sceneHeight/2),
                Actions.moveTo(sceneWidth/2, sceneHeight ,0.1f),
                Actions.moveTo(0-kvadratSize*14, sceneHeight/2), Actions.run(new Runnable() {
                    public void run() {

                    }
                }))));

        stageGame.addAction(Actions.sequence(Actions.delay(delayRazdaca),Actions.run(new Runnable() {
            public void run() {

                beretKartySkolodyUser();
                beretKartySkolodySopernik();
                // Raises the deck image after the dealt cards have been added, so it is drawn over
                // them.
                rubaska.setZIndex(999);
                Gdx.app.log("igra ", "razdaca()2");
                chejHod = hodUser;
                podskazkaText = "Ваш ход";


            }
        })));




    }

    /**
     * Works out how many cards each side draws and schedules the matching flight animations. The
     * real transfer happens in beretKartySkolody* when each animation ends. Mode 1 serves the user
     * first and mode 2 the opponent first.
     */
    public void moveKartySkolody(final int komuFirst, final ArrayList tempArrayFirst, final ArrayList tempArraySecond) {

        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;
        delaySecond = 0;
        delayHodSopernik = 0;

        // For example, with a first hand of 2, a second hand of 5 and a deck of 3: first = 4,
        // capped at 3; second = 1, capped at 3−3 = 0. The second side only gets what the first
        // leaves.
        skolkoKartMoveFirst = 6 - tempArrayFirst.size();

        if (tempArrayFirst.size() >= 6 ) skolkoKartMoveFirst = 0;
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst ) skolkoKartMoveFirst = arrayKartyKoloda.size();

        skolkoKartMoveSecond = 6 - tempArraySecond.size();

        if (tempArraySecond.size() >= 6 ) skolkoKartMoveSecond = 0;
        if ((arrayKartyKoloda.size()-skolkoKartMoveFirst) < skolkoKartMoveSecond ) skolkoKartMoveSecond = arrayKartyKoloda.size()-skolkoKartMoveFirst;

        // Continuing the example: delaySecond = 3×0.2+1.3 = 1.9 and delayHodSopernik = 1.9+0+0.5 =
        // 2.4. The first flights end at 1+0.2k seconds and the second start at 1.3+0.2k, so the
        // second batch always begins 0.3 seconds after the first has been drawn.
        delaySecond = skolkoKartMoveFirst * 0.2f+1.3f;
        delayHodSopernik = delaySecond + skolkoKartMoveSecond * 0.2f +0.5f;

        // The target y is just below the bottom edge for the user and the top edge for the
        // opponent. Mode 1 sends the first batch down, and mode 2 sends it up.
        if(komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        }else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize*14;
        }

        // Nothing is drawn once the round is over. Both sequences run on the same actor at the
        // same time, and their start times keep them apart.
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(Actions.delay(1f), Actions.repeat(skolkoKartMoveFirst, Actions.sequence(
                    Actions.moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                    Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))), Actions.run(new Runnable() {
                public void run() {

                    if (komuFirst == 1) {
                        beretKartySkolodyUser();
                    } else beretKartySkolodySopernik();


                }
            })));
        }

        if (skolkoKartMoveSecond > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(Actions.delay(delaySecond), Actions.repeat(skolkoKartMoveSecond, Actions.sequence(
                    Actions.moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                    Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))), Actions.run(new Runnable() {
                public void run() {

                    if (komuFirst == 1) {
                        beretKartySkolodySopernik();
                    } else
                        beretKartySkolodyUser();
                }
            })));


        }

    }


    /**
     * Tops the user's hand up to six cards, full size and touchable, and then lays the hand out
     * again. After this draw, a deck emptied while the opponent's hand is also empty ends the
     * round as an opponent win.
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

        if(arrayKartyKoloda.size() <= 0) {
            rubaska.remove();
        }

        if (!konecIgri && proverkaKonecIgri(arrayKartySopernik)) {
            konecIgri = true;
            sopernikWin = true;
            lost++;
            prefs.putInteger("lost",lost);
            prefs.flush();
            konecIgri();
        }
    }

    /**
     * Walks the table from the end, so removing each card by object never moves an index that is
     * still to be read. The cards slide off to the left after 0.3 seconds but stay on the stage.
     * The bout counters and slots go back to their start values.
     */
    public void bito(){

        knopkaUser.remove();

        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            tempKartaStol.addAction(Actions.sequence(Actions.delay(0.3f),Actions.moveTo(0- kvadratSize*10,kvadratSize*4,0.3f)));
            tempKartaStol.setTouchable(Touchable.disabled);
            arrayKartyStol.remove(tempKartaStol);
                        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;

                        }

    // true if the user holds a card of a rank already on the table
    public boolean estPodkinutUser() {

        // With an empty table or an empty hand, no pair is compared, and the result is false.
        boolean estPodkinutUser = true;
        boolean estUUsera = false;

        for (Karta tempKartaStol : arrayKartyStol) {
            for (Karta tempKartaUser : arrayKartyUser) {

                if(tempKartaStol.rang ==tempKartaUser.rang) {
                    estUUsera = true;
                    break;
                }

            }
        }

        if (!estUUsera) {
            estPodkinutUser = false;
        }

        return estPodkinutUser;
    }

    /**
     * Moves every table card into the opponent's hand; each card flies to the top centre after 0.4
     * seconds, over 0.4 seconds. The fan is rebuilt at 0.9 seconds, once the flights have ended.
     * Setting switchUserCondition to 0 disables the button until the next state is chosen.
     */
    public void vzalSopernik() {

        knopkaUser.remove();
        podskazkaText = " ";


        for (int n = arrayKartyStol.size(); n > 0; n--) {

            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartySopernik.add(tempKartaStol);
            tempKartaStol.addAction(Actions.sequence(Actions.delay(0.4f),Actions.moveTo(sceneWidth/2,sceneHeight,0.4f)));
            arrayKartyStol.remove(tempKartaStol);
                                }


          switchUserCondition = 0;
        stageGame.addAction(Actions.sequence(Actions.delay(0.9f),Actions.run(new Runnable() {
            public void run() {
                poradokSopernik();
            }
        })));

                    }

    /**
     * Moves every table card into the user's hand and re-lays the hand once the 0.3-second flight
     * ends. Resetting the counters and slots starts a new bout.
     */
    public void vzalUser() {

        knopkaUser.remove();

        for (int n = arrayKartyStol.size(); n > 0; n--) {
            Karta tempKartaStol = arrayKartyStol.get(n-1);
            arrayKartyUser.add(tempKartaStol);
            tempKartaStol.addAction(Actions.parallel(Actions.moveTo(sceneWidth/2,0,0.3f),Actions.scaleTo(1,1, 0.3f)));
            arrayKartyStol.remove(tempKartaStol);
                            }
        stageGame.addAction(Actions.sequence(Actions.delay(0.3f),Actions.run(new Runnable() {
            public void run() {
                poradokUser();
            }
        })));

        switchUserCondition = 0;
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;

                }

    /**
     * True when any table card shares a rank with a card in the opponent's hand.
     * hodSopernikToTable uses it to decide whether to throw in another card.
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
     * Same rank test as proverkaEstHodSopernik, but for the user's hand.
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
     * True when the card the user is dropping matches the rank of a table card, which is the
     * condition for throwing it in after the first attack.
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
     * Chooses the opponent's opening attack card as the lowest-ranked card that is not a kozir,
     * taking the first one in hand order on a tie. When every card is a kozir, it takes the lowest
     * overall. For example, ranks 3 (kozir), 5 and 2 give rank 2. With an empty hand, nothing is
     * chosen and the previous choice stays.
     */
    public void vibiraemPervujuKartuSopernik(){
        int tempRang = 100;
        boolean tolkoKoziry = true;

        for(int n =0;n<arrayKartySopernik.size();n++){
            Karta tempKarta = arrayKartySopernik.get(n);
            if(!tempKarta.kozir) {
                tolkoKoziry = false;
                break;
            }

        }

        if(tolkoKoziry) {

            for(int n =0;n<arrayKartySopernik.size();n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if(tempKarta.rang<tempRang)tempRang=tempKarta.rang;
            }

            for(int n =0;n<arrayKartySopernik.size();n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if(tempKarta.rang == tempRang){
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                    }
            }

            } else {

            for(int n =0;n<arrayKartySopernik.size();n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if(tempKarta.rang <tempRang  && !tempKarta.kozir )tempRang=tempKarta.rang;
            }

            for(int n =0;n<arrayKartySopernik.size();n++){
                Karta tempKarta = arrayKartySopernik.get(n);
                if(tempKarta.rang == tempRang && !tempKarta.kozir){
                    kartaHodToTableSopernik = arrayKartySopernik.get(n);
                    break;
                }
            }

            }

        }


    /**
     * Chooses a throw-in card whose rank matches a table card. The inner break stops only the
     * search for the current table card, so the result is the match found for the last table card
     * that has one. When no match exists, the previous choice stays, which is why callers first
     * check proverkaEstHodSopernik.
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
        if(tolkoKoziry){

        for (Karta kartaStol : arrayKartyStol) {
            for (Karta kartaSopernik : arrayKartySopernik) {

                if (kartaStol.rang == kartaSopernik.rang) {
                    kartaHodToTableSopernik = kartaSopernik;
                    break;
                }
              }
        }
        }
        else {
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
     * The opponent tries to beat kartaHodToTable. First comes any card of the same suit with a
     * higher rank, taking the first found in hand order and not the lowest: an attack of rank 2 in
     * suit 3 against a hand of ranks 5 and 4 in suit 3 is beaten with the 5. Next comes a kozir,
     * as set out below. The rest decides who acts next.
     */
    public void bietSopernik() {
        boolean necemBitSopernik = true;

        // Once the opponent has chosen to take, later thrown-in cards are not beaten and fall
        // through to the take branch.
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
        }
        if (necemBitSopernik && switchUserCondition != vzalSopernik) {
            // tempRangKozir becomes the lowest rank among the opponent's kozir cards, or stays 100
            // when there are none.
            int tempRangKozir = 100;
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);
                if (tempKarta.kozir && tempKarta.rang < tempRangKozir)
                    tempRangKozir = tempKarta.rang;
            }
            for (int n = 0; n < arrayKartySopernik.size(); n++) {
                Karta tempKarta = arrayKartySopernik.get(n);

                if (tempKarta.kozir && tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;

                } else if (tempKarta.kozir && tempKarta.mast != kartaHodToTable.mast && tempKarta.rang == tempRangKozir)  {
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    necemBitSopernik = false;
                    break;

                }

            }
        }

        if (!necemBitSopernik && switchUserCondition != vzalSopernik) {


            // The defence succeeded. If the user can throw in, the button becomes the discard
            // button and the user may add cards. If the user cannot, the table is discarded
            // automatically and the opponent leads after the refill, with the user drawing first.
            if (estPodkinutUser()) {
                if(!konecIgri) {
                   knopkaUser.knopkaBito();
                   stageGame.addActor(knopkaUser);
                   switchUserCondition = bitoUser;
                   chejHod = hodUser;
                   for(Karta kartaFor: arrayKartyUser){
                                kartaFor.setTouchable(Touchable.enabled);
                                    }

                             } else konecIgri();

            } else {


                chejHod = hodSopernik;
                switchUserCondition =bitoUser;


                stageGame.addAction(Actions.sequence(Actions.delay(0.3f),Actions.run(new Runnable() {
                public void run() {
                    bito();
                }
                })));

          moveKartySkolody(1,arrayKartyUser,arrayKartySopernik);


                for(Karta kartaFor: arrayKartyUser){
                    kartaFor.setTouchable(Touchable.enabled);
                }

                chejHod = hodSopernik;

                stageGame.addAction(Actions.sequence(Actions.delay(delayHodSopernik),Actions.run(new Runnable() {
                    public void run() {
                        if(!konecIgri)  hodSopernikToTable();

                        else konecIgri();

                    }
                })));

            }
        } else {
            // The defence failed. If the user can still throw in, the take hint and pass button
            // let them add cards first. Otherwise the opponent takes at once, both hands refill,
            // and the user leads.
            switchUserCondition = vzalSopernik;

            if (estPodkinutUser()) {
                chejHod = hodUser;
                podskazkaText = "Беру";
                knopkaUser.knopkaPas();
                stageGame.addActor(knopkaUser);
                for(Karta kartaFor: arrayKartyUser){
                    kartaFor.setTouchable(Touchable.enabled);
                }
            } else {
                chejHod = hodUser;
                skolkoKartPoselUser = 0;
                skolkoKartPoselSopernik= 0;
                switchPointTableSopernik = 1;
                switchPointTableUser = 1;
                switchUserCondition =bitoUser;
                vzalSopernik();
                moveKartySkolody(1,arrayKartyUser,arrayKartySopernik);

                for(Karta kartaFor: arrayKartyUser){

                    kartaFor.setTouchable(Touchable.enabled);
                }
                if(konecIgri)konecIgri();
            }

        }
    }


    /**
     * Plays for the opponent as attacker. Because the first block sets chejHod to bietUser, at
     * most one block runs per call. The first card is the lowest non-kozir and hands the user the
     * take button. A later call throws in a matching card while fewer than six are down and the
     * user still holds cards, and otherwise discards and lets the user lead with the opponent
     * drawing first.
     */
    public void hodSopernikToTable() {
        if(skolkoKartPoselSopernik <1 && chejHod ==hodSopernik) {

            vibiraemPervujuKartuSopernik();

            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);
            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;
            // The slot index cycles through 1..6, so a seventh table card would reuse slot 1.
            if (switchPointTableSopernik > 6)switchPointTableSopernik=1;
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.knopkaBeru();
            stageGame.addActor(knopkaUser);
            chejHod = bietUser;
        }

        if(skolkoKartPoselSopernik >=1 && chejHod ==hodSopernik){


        if (proverkaEstHodSopernik() && skolkoKartPoselSopernik <6 && arrayKartyUser.size()>0){
            vibiraemVtorujuKartuSopernik();
            arrayKartyStol.add(kartaHodToTableSopernik);
            arrayKartySopernik.remove(kartaHodToTableSopernik);
            moveToTableHodSopernik(kartaHodToTableSopernik);
            poradokSopernik();
            switchPointTableSopernik++;
            skolkoKartPoselSopernik++;
            if (switchPointTableSopernik > 6)switchPointTableSopernik=1;
            chejHod = bietUser;
            switchUserCondition = vzalUser;
            knopkaUser.knopkaBeru();

            stageGame.addActor(knopkaUser);
        } else {
            bito();
                chejHod = hodUser;

            moveKartySkolody(2,arrayKartySopernik,arrayKartyUser);
            skolkoKartPoselUser = 0;
            skolkoKartPoselSopernik= 0;
            switchPointTableSopernik = 1;
            switchPointTableUser = 1;
                for(Karta kartaFor: arrayKartyUser){
                    kartaFor.setTouchable(Touchable.enabled);
                }
            }

          }
    }


    /**
     * Checks the user's defence. A kozir attack can only be beaten by a higher card of the same
     * suit. Any other attack is beaten by a higher card of the same suit or by any kozir. A valid
     * card goes to the table and the turn passes back to the attacker. An invalid card re-enables
     * the hand and lays it out again, so the card snaps back.
     */
    public void bietUser() {

        if (kartaHodToTableSopernik.kozir) {

            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang>kartaHodToTableSopernik.rang) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            }
            else {
                for(Karta forKarta: arrayKartyUser){
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }


        } else {
            // && binds tighter than ||, so any kozir passes regardless of its suit or rank.
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang>kartaHodToTableSopernik.rang || kartaHodToTable.kozir) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            }
            else {
                for(Karta forKarta: arrayKartyUser){
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
          }
        }


    /**
     * Places the user's attack. The first card of a bout may be any card. Later ones must match a
     * table rank, up to six. Otherwise the hand is re-enabled and laid out again.
     * switchPointTableUser cycles through 1..6.
     */
    public void hodUserToTable() {
        if(skolkoKartPoselUser <1 && chejHod ==hodUser) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);
            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser++;
            switchPointTableUser++;
            if(switchPointTableUser>6)switchPointTableUser=1;
        } else if(skolkoKartPoselUser >=1 && chejHod ==hodUser){
            if(proverkaKakojKartojHoditUser() && skolkoKartPoselUser <6) {
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableHodUser(kartaHodToTable);
                poradokUser();
                skolkoKartPoselUser++;
                switchPointTableUser++;
                if (switchPointTableUser > 6) switchPointTableUser = 1;
            } else {
                for(Karta forKarta: arrayKartyUser){
                    forKarta.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
        }


    /**
     * Flies the opponent's attack card to its slot while enlarging it to 1.2×. All slot positions
     * are in squares counted from pointZero: for example, on a 1920×1080 screen, slot 2 is at x =
     * 420+36×16.875 = 1027.5 and y = 42×16.875 = 708.75. Stopping the sound before playing it
     * again keeps rapid plays from stacking.
     */
    public void moveToTableHodSopernik(final Karta tempKarta) {
        isMooving = true;

        soundKart.stop();
        if (soundOn) soundKart.play();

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
        // Table cards take z-indices of 100 or more, so later cards cover earlier ones and all of
        // them cover the fanned hands.
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX,positionY,0.3f),Actions.scaleTo(1.2f,1.2f,0.3f)),Actions.run(new Runnable() {
            public void run() {
                if(!konecIgri) {

                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost",lost);
                        prefs.flush();

                    }
                    poradokSopernik();
                    isMooving = false;
                } else konecIgri();
            }
        })));

    }

    /**
     * Flies the user's attack card to its slot at half size and records it for the level tasks.
     * Because the card has already left arrayKartyUser, a size of 1 with an empty deck means this
     * is the second-to-last card. When the flight ends, a win is flagged if the hand is empty, and
     * bietSopernik then makes the opponent defend. Its branches call konecIgri() when the flag is
     * set.
     */
    public void moveToTableHodUser(final Karta tempKarta) {
        soundKart.stop();
        if (soundOn) soundKart.play();

        isMooving = true;
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 16;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 34 ;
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

        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.setTouchable(Touchable.disabled);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if(arrayKartyKoloda.size() <=0 && arrayKartyUser.size() ==1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;

        }
        tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX,positionY,0.3f),Actions.scaleTo(0.5f,0.5f,0.3f)),Actions.run(new Runnable() {
            public void run() {
                if(!konecIgri) {
                if (proverkaKonecIgri(arrayKartyUser)) {
                    Gdx.app.log("igra beforeLastKartRang Hod", String.valueOf(beforeLastKartRang));
                    Gdx.app.log("igra beforeLastKartMast Hod", String.valueOf(beforeLastKartMast));
                    Gdx.app.log("igra lastKartRang Hod", String.valueOf(lastKartRang));
                    Gdx.app.log("igra lastKartMast Hod", String.valueOf(lastKartMast));

                    konecIgri = true;
                    userWin = true;
                    win++;
                    prefs.putInteger("win",win);
                    prefs.flush();

                }

                        isMooving = false;
                        poradokUser();
                        bietSopernik();

                } else konecIgri();
            }
        })));

    }



    /**
     * Flies the user's beating card to its slot, tilted −15°, above everything else on the table.
     * When it lands, it checks whether the user has run out of cards. It then moves the slot on
     * and hands the turn back to hodSopernikToTable, which throws in another card or ends the
     * bout. Repeated konecIgri() calls are absorbed by its uzeKonec guard.
     */
    public void moveToTableBietUser(final Karta tempKarta) {
        isMooving = true;

        soundKart.stop();
        if (soundOn) soundKart.play();

        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36 ;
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
        tempKarta.addAction(Actions.rotateTo(-15,0.3f));
        tempKarta.setZIndex(999);
        tempKarta.setTouchable(Touchable.disabled);

        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if(arrayKartyKoloda.size() <=0 && arrayKartyUser.size() ==1){
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }
        tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX,positionY,0.3f),Actions.scaleTo(0.5f,0.5f,0.3f)),Actions.run(new Runnable() {
            public void run() {

                if(!konecIgri) {
                    if (proverkaKonecIgri(arrayKartyUser)) {
                        konecIgri = true;
                        userWin = true;
                        win++;
                        prefs.putInteger("win",win);
                        prefs.flush();
                      }

                } else konecIgri();

                switchPointTableUser++;
                isMooving = false;
                poradokUser();
                if(!konecIgri)hodSopernikToTable();
                else konecIgri();

            }
        })));
        if (switchPointTableUser >= 6)switchPointTableUser=1;


    }


    /**
     * Flies the opponent's beating card to its slot, tilted and enlarged to 1.2×. It then checks
     * whether the opponent's hand is empty and re-fans the hand.
     */
    public void moveToTableBietSopernik(final Karta tempKarta) {
        isMooving = true;

        soundKart.stop();
        if (soundOn) soundKart.play();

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
        tempKarta.addAction(Actions.rotateTo(-15,0.3f));
        tempKarta.setZIndex(arrayKartyStol.size()+100);
        tempKarta.createSpriteKarta(tempKarta.arrayId);
        tempKarta.addAction(Actions.sequence(Actions.parallel(Actions.moveTo(positionX,positionY,0.3f),Actions.scaleTo(1.2f,1.2f,0.3f)),Actions.run(new Runnable() {
            public void run() {
                if(!konecIgri) {
                    if (proverkaKonecIgri(arrayKartySopernik)) {
                        konecIgri = true;
                        sopernikWin = true;
                        lost++;
                        prefs.putInteger("lost",lost);
                        prefs.flush();
                    }
                    poradokSopernik();
                    isMooving = false;
                } else konecIgri();
            }
        })));

    }

    /**
     * Stacks the four menu buttons under the menu icon, 10 squares apart. Their names must match
     * the name checks in touchScreen. The sound icon starts in the state that matches soundOn.
     */
    public void sozdaemSendvic() {

        palitra = new SendvicMenu();
        palitra.palitra();
        palitra.setName("palitra");
        palitra.setSize(kvadratSize*8,kvadratSize*8);
        palitra.setPosition(sceneWidth-kvadratSize*8,sceneHeight-kvadratSize*18);
        stageGame.addActor(palitra);

        sound = new SendvicMenu();
        if (soundOn) {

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
     * Updates the pixel-based viewport and centres its camera. Sizes and positions computed from
     * the screen in startGame stay as they were.
     */
    @Override
    public void resize(int width, int height) {
        stageGame.getViewport().update(width, height, true);

    }

    @Override
    public void show() {

    }


    /**
     * The stage is drawn first and the text second, so every label appears over the cards. The
     * deck count shows only during play and only while more than one card is left. The turn hint
     * is hidden while the menu is open.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stageGame.act();
        stageGame.draw();

        game.batch.begin();

        if (!showTextZadanie && !showTextKonecIgri) {
            if (arrayKartyKoloda.size() > 1) {
                game.sTelFont.draw(game.batch, " " + arrayKartyKoloda.size(), kvadratSize, sceneHeight - kvadratSize * 2, 1f, Align.left, false);
            }
        }
        if(!sendvicOpen && !showTextZadanie) game.sTelFont.draw(game.batch, podskazkaText, sceneWidth-kvadratSize*2, sceneHeight/2, 1f, Align.right, false);
        if(showTextZadanie){
            game.statistikaFont.draw(game.batch, "Уровень "+level, sceneWidth/2,sceneHeight/2+kvadratSize*8, 1f, Align.center, false);
            game.statistikaFont.draw(game.batch, zadanieText, sceneWidth/2,sceneHeight/2, 1f, Align.center, false);
        }
        if(showTextKonecIgri){
            if(userWin) {
                game.statistikaFont.draw(game.batch, pobedaText, sceneWidth / 2, kvadratSize * 20, 1f, Align.center, false);
            }
            else{
                game.statistikaFont.draw(game.batch, "Поражение...", sceneWidth/2,sceneHeight/2+kvadratSize*8, 1f, Align.center, false);
                game.statistikaFont.draw(game.batch, "Попробуйте еще раз...", sceneWidth/2,sceneHeight/2, 1f, Align.center, false);
            }

        }

        game.batch.end();


    }


    /**
     * libGDX calls hide on the old screen when setScreen replaces it, so a restart, exit or new
     * round frees this stage and these sounds.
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
     * Shows a full-screen ad through the game object, after a loss or after the doll animation
     * that follows a win.
     */
    public void showAd(){
        game.showInterstitialAd();

    }

}
