/*
 * Shows a libGDX main-menu screen: a village scene on a scene2d Stage, sized in units of one
 * sixty-fourth of the screen height, where taps on named actors switch screens, toggle sound or
 * exit. The constructor creates the stage and makes it the input processor. createMenu then loads
 * the audio and the saved sound setting before the builder methods run, because the builders read
 * kvadratSize, the screen size and soundOn. A tap is matched by hit-testing and comparing actor
 * names, so the names given to the buttons must equal the strings in the listener. isMooving stops
 * a second screen change once one has started, and hide disposes the stage and audio.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class MenuDerevna implements Screen {
	/**
	 * The key "soundOn" is read when the menu is built and written on each toggle, so the choice
	 * carries over to later launches.
	 */
	Preferences prefs =  Gdx.app.getPreferences("MyDataD");
	Actor actor;
	String nameOfactor;
	final MyGame game;
	boolean showText;
	/**
	 * Set true when a log or the settings apple starts its press animation and never reset on this
	 * screen, so further taps on those three cannot queue a second screen change.
	 */
	boolean isMooving;
	FonMainMenu fonMainMenu;
	KnopkiMainMenu brevno_int, brevno_igrat, jabloko_nazad, jabloko_nastrojki;
	SendvicMenu soundKnopka; 
	Music soundDerevna;
	boolean soundOn;
	Sound soundDlaKnopok;
	private Stage stageGame;
	GetTexture loadTexture;
	float kvadratSize;
	float mainMenuWidth, mainMenuHeight;

	
	public MenuDerevna(MyGame gam) {
		game = gam;	
			stageGame = new Stage (new ScreenViewport());
			Gdx.input.setInputProcessor(stageGame);
		createMenu();

	}
	
public void createMenu(){
		
		loadTexture =  new GetTexture();
		soundDerevna = Gdx.audio.newMusic(Gdx.files.internal("derevna.mp3"));
		soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
		
		// Defaults to true when the key has never been saved.
		soundOn = prefs.getBoolean("soundOn", true);
		
		mainMenuWidth = Gdx.graphics.getWidth();
		mainMenuHeight = Gdx.graphics.getHeight();
		// Layout unit: on a 1080-pixel-high screen it is 16.875 px, so the 64-unit-wide title is
		// 1080 px wide.
		kvadratSize = Gdx.graphics.getHeight()/64f;
		
		fonMainMenu = new FonMainMenu();
		fonMainMenu.setName("fonMainMenu");
		fonMainMenu.setPosition(0,0);
		stageGame.addActor(fonMainMenu);	
		
		showText = false;	
		
		// Stage draws actors in the order they are added, so the scene built first sits behind the
		// buttons, the sun and the sound button.
		sozdaemDerevnu();
		sozdaemKnopki();
		sozdaemSun();
		sozdaemSound();
	
				
		//СЛУШАТЕЛЬ
				stageGame.addListener(new InputListener() {
					
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						
						// Passing false hit-tests actors whatever their touchable flag and returns
						// the topmost one. A tap on bare background returns the fonMainMenu actor,
						// whose name matches no branch.
						actor = stageGame.hit(x, y, false);
						if (actor != null) {
							nameOfactor = actor.getName();
							
						if (nameOfactor.equals("brevno_int") && !isMooving){
							isMooving = true;
							if (soundOn) soundDlaKnopok.play(); 
							// The press feedback shrinks to 0.9 and back over 0.1 s in total, then
							// switches screens. The origin is left at the default bottom-left
							// corner, so the log scales toward that corner.
							brevno_int.addAction(Actions.sequence( Actions.scaleTo(0.9f, 0.9f, 0.05f),Actions.scaleTo(1f, 1f, 0.05f), Actions.run(new Runnable() {public void run() {
							
								// Music is stopped before leaving because the new screen replaces
								// this one and hide disposes it.
								soundDerevna.stop();
								loadTexture.loadGame();
								game.setScreen(new ViborIgriInt(game));
							}})));
											}
						
						
						if (nameOfactor.equals("brevno_igrat") && !isMooving){
							isMooving = true;
							if (soundOn) soundDlaKnopok.play(); 
							brevno_igrat.addAction(Actions.sequence( Actions.scaleTo(0.9f, 0.9f, 0.05f),Actions.scaleTo(1f, 1f, 0.05f), Actions.run(new Runnable() {public void run() {
							
								soundDerevna.stop();
								loadTexture.loadGame();
								game.setScreen(new ViborIgri(game));
								
							}})));							
							}
						
						
						
						// Not guarded by isMooving. The preference is flushed at once, so the
						// choice is stored even if the app exits right after.
						if (nameOfactor.equals("soundKnopka")) {
							if (!soundOn)  {
								soundOn = true;
								soundKnopka.soundOn();							
								soundDerevna.play();
								prefs.putBoolean("soundOn",true);
								prefs.flush();
								}
							else { 	
								soundKnopka.soundOff();
								soundOn = false;
								soundDerevna.stop();
								prefs.putBoolean("soundOn",false);
								prefs.flush();
							}
						}
						
						
						if (nameOfactor.equals("jabloko_nazad")) {				
				// About 0.3 s passes before exit: 0.1 s of press animation plus the 0.2 s delay.
				// This apple's origin is its centre, so it shrinks in place.
				jabloko_nazad.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1f, 1f, 0.05f),  Actions.delay(0.2f),  Actions.run(new Runnable() {public void run() {
								System.exit(0);
								 Gdx.app.exit();
								}})));
						 }
						
if (nameOfactor.equals("jabloko_nastrojki") && !isMooving) {				
	isMooving = true;
	jabloko_nastrojki.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f), Actions.scaleTo(1f, 1f, 0.05f),  Actions.delay(0.2f),  Actions.run(new Runnable() {public void run() {
		soundDerevna.stop();
		game.setScreen(new GameSceneSettings(game));
								}})));
						 }
						
					}
				// Returning true for every touch, hit or miss, makes the stage keep routing that
				// pointer's later events to this listener.
				return true;
					}
					
					
				});
				
				
				}
			
	public void sozdaemDerevnu () {	

			KnopkiMainMenu zabor_back = new KnopkiMainMenu ();
			zabor_back.zabor_back();
			zabor_back.setName("zabor_back");
			zabor_back.setSize(kvadratSize*24, kvadratSize*8);
			// The back fence's left edge is 4 units left of centre, behind the house, which ends
			// at centre + 0 (x = centre - 40, width 40).
			zabor_back.setPosition(mainMenuWidth/2-kvadratSize*4, kvadratSize*28);
			stageGame.addActor(zabor_back);
			
			KnopkiMainMenu dom  = new KnopkiMainMenu ();
			dom.dom();
			dom.setName("dom");
			dom.setSize(kvadratSize*40, kvadratSize*40);
			dom.setPosition(mainMenuWidth/2-kvadratSize*40, kvadratSize*20);
			stageGame.addActor(dom);
			
			Zveri zveri  = new Zveri ();
			// Picks a pig or a ram with equal chance each time the menu is built.
			if( Math.random() < 0.5 ) zveri.pig(); else zveri.baran();
			zveri.setName("zveri");
			zveri.setSize(kvadratSize*16, kvadratSize*20);
			zveri.setPosition(0+kvadratSize*14, kvadratSize*12);
			stageGame.addActor(zveri);
			// Loops forever: waits 4.5 s, steps 4 units right and up in 0.3 s, waits 2.5 s, then
			// steps back, a 7.6 s cycle.
			zveri.addAction(Actions.forever(Actions.sequence(Actions.delay(4.5f), Actions.moveTo(0+kvadratSize*18, kvadratSize*16, 0.3f), Actions.delay(2.5f), Actions.moveTo(0+kvadratSize*14, kvadratSize*12, 0.3f))));
			
			KnopkiMainMenu seno  = new KnopkiMainMenu ();
			seno.seno();
			seno.setName("seno");
			seno.setSize(kvadratSize*40, kvadratSize*28);
			// Starts 10 units left of the screen edge, so part of the hay is cut off.
			seno.setPosition(0-kvadratSize*10, kvadratSize*12);
			stageGame.addActor(seno);
			
			KnopkiMainMenu derevo = new KnopkiMainMenu ();
			derevo.derevo();
			derevo.setName("derevo");
			derevo.setSize(kvadratSize*36, kvadratSize*48);
			derevo.setPosition(mainMenuWidth/2, kvadratSize*12);
			stageGame.addActor(derevo);
			
			KnopkiMainMenu jabloko = new KnopkiMainMenu ();
			jabloko.jabloko();
			jabloko.setName("jabloko");
			jabloko.setSize(kvadratSize*6, kvadratSize*6);
			jabloko.setPosition(mainMenuWidth/2 + kvadratSize*6, kvadratSize*40);
			stageGame.addActor(jabloko);
			
			
			KnopkiMainMenu zabor_levo = new KnopkiMainMenu ();
			zabor_levo.zabor_levo();
			zabor_levo.setName("zabor_levo");
			zabor_levo.setSize(kvadratSize*44, kvadratSize*20);
			zabor_levo.setPosition(0, kvadratSize*6);
			stageGame.addActor(zabor_levo);
			
			KnopkiMainMenu zabor_pravo = new KnopkiMainMenu ();
			zabor_pravo.zabor_pravo();
			zabor_pravo.setName("zabor_pravo");
			zabor_pravo.setSize(kvadratSize*44, kvadratSize*20);
			zabor_pravo.setPosition(mainMenuWidth-kvadratSize*44, kvadratSize*6);
			stageGame.addActor(zabor_pravo);
			
			KnopkiMainMenu durak_nadpis = new KnopkiMainMenu ();
			durak_nadpis.durak_nadpis();
			durak_nadpis.setName("durak_nadpis");
			durak_nadpis.setSize(kvadratSize*64, kvadratSize*12);
			// Centred horizontally (half width minus half of 64 units). Its top is 3 units below
			// the screen top, because it is 12 units tall and placed 15 units down.
			durak_nadpis.setPosition(mainMenuWidth/2-kvadratSize*32, mainMenuHeight-kvadratSize*15);
			stageGame.addActor(durak_nadpis);
	}
	
	public void sozdaemSun () {
		KnopkiMainMenu sun = new KnopkiMainMenu ();
		sun.sun();
		sun.setName("sun");
		sun.setSize(kvadratSize*10, kvadratSize*10);
		// Starts with its bottom on the top edge, fully off-screen. After 2.5 s it drops 10 units
		// over 1.5 s, so its top ends flush with the screen top.
		sun.setPosition(mainMenuWidth-kvadratSize*14, mainMenuHeight);
		stageGame.addActor(sun);
		sun.addAction(Actions.sequence( Actions.delay(2.5f), Actions.moveTo(mainMenuWidth-kvadratSize*14,  mainMenuHeight-kvadratSize*10, 1.5f, Interpolation.swing)));
	}
	
	
	public void sozdaemSound () {
		soundKnopka = new SendvicMenu();
		soundKnopka.setName("soundKnopka");
		soundKnopka.setSize(kvadratSize*8, kvadratSize*8);
		soundKnopka.setPosition(kvadratSize*2, kvadratSize*2);
		stageGame.addActor(soundKnopka);

			   if (soundOn) {
				   soundKnopka.soundOn();
				   		} 
				else 
					{ 
					soundKnopka.soundOff();
					} 	
			  }
			
	
	public void sozdaemKnopki () {
		//brevno Играть с интернетом
					brevno_int = new KnopkiMainMenu ();
					brevno_int.brevno_internet ();
					brevno_int.setName("brevno_int");			
					brevno_int.setSize(kvadratSize*30, kvadratSize*10);		
					// Starts just past the right edge and slides in over 1 s, with a swing
					// overshoot, to 18 units left of centre.
					brevno_int.setPosition(mainMenuWidth, kvadratSize*20);
					stageGame.addActor(brevno_int);
					brevno_int.addAction(Actions.sequence( Actions.delay(0.1f), Actions.moveTo(mainMenuWidth/2-kvadratSize*18, kvadratSize*20, 1f, Interpolation.swing)));
	
		//brevno Играть по локальной
					brevno_igrat = new KnopkiMainMenu ();
					brevno_igrat.brevno_telefon ();
					brevno_igrat.setName("brevno_igrat");			
					brevno_igrat.setSize(kvadratSize*30, kvadratSize*10);		
					// Starts at -34 units; being 30 wide, it is fully off the left edge before
					// sliding to the same x as the other log.
					brevno_igrat.setPosition(-kvadratSize*34, kvadratSize*8);
					stageGame.addActor(brevno_igrat);	
					brevno_igrat.addAction(Actions.sequence( Actions.delay(0.1f), Actions.moveTo(mainMenuWidth/2-kvadratSize*18, kvadratSize*8, 1f, Interpolation.swing)));
					
					// Music starts after a 0.5 s stage action, and only if sound is on at that
					// moment.
					stageGame.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new Runnable() {public void run() {
						if (soundOn) soundDerevna.play();
						}})));
				
		//jabloko ВЫХОД
				jabloko_nazad = new KnopkiMainMenu ();
				jabloko_nazad.jabloko_nazad ();
				jabloko_nazad.setName("jabloko_nazad");
				jabloko_nazad.setSize(kvadratSize*8, kvadratSize*8);
				jabloko_nazad.setOrigin(jabloko_nazad.getWidth()/2, jabloko_nazad.getHeight()/2);
				jabloko_nazad.setPosition(mainMenuWidth/2+kvadratSize*24 , kvadratSize*35);
				stageGame.addActor(jabloko_nazad);
				// Collapses instantly to 1% scale, then after 0.5 s grows back over 1.5 s with an
				// exponential ease-out.
				jabloko_nazad.addAction(Actions.sequence( Actions.scaleTo(0.01f, 0.01f), Actions.delay(0.5f),Actions.scaleTo(1f, 1f, 1.5f, Interpolation.exp10Out)));
					
		//jabloko НАСТРОЙКИ
				jabloko_nastrojki = new KnopkiMainMenu ();
				jabloko_nastrojki.jabloko_nastrojki();
				jabloko_nastrojki.setName("jabloko_nastrojki");
				jabloko_nastrojki.setSize(kvadratSize*9, kvadratSize*9);
				// Bottom-right corner, 1 unit from the bottom and from the right edge (x = width -
				// 10 units, width 9).
				jabloko_nastrojki.setPosition(mainMenuWidth-kvadratSize*10, kvadratSize*1);
				stageGame.addActor(jabloko_nastrojki);
	}
	
	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Stage.act() with no argument advances actions by the frame's delta time. That is what
		// drives every slide, scale and delayed run above.
		stageGame.act();
		stageGame.draw();

		game.batch.begin();
		if (showText) {
		}
		game.batch.end();
	}

	@Override
	public void resize(int width, int height) {
		// The camera is centred, so stage coordinates equal screen pixels from the bottom-left.
		// Layout positions were computed once from the size at creation and are not recomputed
		// here.
		stageGame.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
		// Disposing on hide means an instance cannot be shown again; each return to the menu needs
		// a new MenuDerevna.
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
		soundDerevna.dispose();
		soundDlaKnopok.dispose();
	}
	
	/**
	 * Hands the interstitial request to the game object.
	 */
	public void showAd() {
		game.showInterstitialAd();
	}
}
