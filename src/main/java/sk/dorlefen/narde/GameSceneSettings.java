/*
 * A settings screen for card back, background colour, card style, sort order and layout width,
 * saving each change at once to the "MyDataD" preferences. The constructor makes a stage, gives it
 * the input and calls createMenu, which reads the stored values, builds the named actors and adds
 * one stage listener that routes each touch by the hit actor's name. render draws the stage, then
 * the captions with the game's shared batch and fonts. The back button switches to MenuDerevna,
 * and hide then disposes the stage.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class GameSceneSettings implements Screen {
	private Stage stageGame;
	
	final MyGame game;
	public GameSceneSettings(MyGame gam) {
		
		this.game = gam;
		// ScreenViewport maps one world unit to one pixel, so every size built from kvadratSize is
		// in pixels.
		stageGame = new Stage(new ScreenViewport());
		// Input goes to this stage at once; the next screen must set its own processor to take it
		// back.
		Gdx.input.setInputProcessor(stageGame);  
		createMenu();
	}
	
	boolean menuMatreska;
	/**
	 * Card back index, cycled 1 to 12 on tap.
	 */
	int rubaskaId;
	float mainMenuWidth;
	float mainMenuHeight;
	float kvadratSize;
	
	KnopkiMainMenu jabloko_nazad;
	KnopkiMainMenu brevnoRaskladka;
	KnopkiMainMenu brevnoSirina;
	
	boolean sortMast;
	boolean soundOn;
	/**
	 * Layout width: 26 means wide, and any other value shows as normal and becomes 26 on the next
	 * tap.
	 */
	int raskladkaCoof;
	/**
	 * Background colour index 1 to 17; switchFonColor wraps it.
	 */
	int colorFon;
	/**
	 * Card style 0 to 2, the same values GetTexture.loadGame switches on.
	 */
	int switchKartaVibor;
	
	Rubaska rubaska;
	SendvicMenu palitra;
	KartaVibor kartaVibor;
	
	GlyphLayout layoutRubaska;
	GlyphLayout layoutFon;
	GlyphLayout layoutKarta;
	GlyphLayout layoutRaskladka;
	GlyphLayout layoutSirina;
	GlyphLayout layoutMastRang;
	GlyphLayout layoutObicnajaSirokaja;
	
	boolean showTextStatistika;
	
	public void createMenu() {
		
		loadTexture = new GetTexture();
		// prefs is set with the field declarations, before the constructor body runs, so it is
		// ready here; the defaults apply when a key has never been saved.
		rubaskaId = prefs.getInteger("rubaskaId", 1);
		raskladkaCoof = prefs.getInteger("raskladkaCoof", 8);
		sortMast = prefs.getBoolean("sortMast", false);
		soundOn = prefs.getBoolean("soundOn", true);
		colorFon = prefs.getInteger("colorFon", 1);
		switchKartaVibor = prefs.getInteger("switchKartaVibor", 0); 
		//----------------------------------- peremennie dla sceni -------------------------------------	
		mainMenuWidth = Gdx.graphics.getWidth();
		mainMenuHeight = Gdx.graphics.getHeight();
		menuMatreska = false;
		// The layout unit is 1/64 of the screen height; a 1280 px tall screen gives 20 px, so the
		// 8-unit back button is 160 px square.
		kvadratSize = Gdx.graphics.getHeight() / 64f;
		
		fon = new Fon();
		fon.setName("fon");
		fon.setSize(mainMenuWidth, mainMenuHeight);
		fon.setPosition(0, 0);
		// fon must exist before this call; switchFonColor sets its colour and also writes colorFon
		// back to the preferences.
		switchFonColor();
		stageGame.addActor(fon);
	//-------------------- knopka nazad ------------------------	
			jabloko_nazad = new KnopkiMainMenu();//create
			jabloko_nazad.jabloko_nazad();//texture
			jabloko_nazad.setName("jabloko_nazad");
			jabloko_nazad.setSize(kvadratSize*8, kvadratSize*8);
			// Placed 10 units left of the right edge and 8 units wide, so it leaves a 2-unit gap
			// on the right and sits 2 units above the bottom.
			jabloko_nazad.setPosition(mainMenuWidth-kvadratSize*10, kvadratSize*2);
			stageGame.addActor(jabloko_nazad);
			
			// nastroiki 
			layoutRubaska = new GlyphLayout();
			// Layouts are measured once here; their widths position the pictures and are reused in
			// render, so captions and pictures move together with the font's text widths.
			layoutRubaska.setText(game.sTelFont, "Цвет рубашки");
			
			layoutFon = new GlyphLayout();
			layoutFon.setText(game.sTelFont, "Цвет фона");
			
			layoutKarta = new GlyphLayout();
			layoutKarta.setText(game.sTelFont, "Стиль карт");
			
			layoutRaskladka = new GlyphLayout();
			layoutRaskladka.setText(game.sTelFont, "Раскладка карт");
			
			layoutMastRang = new GlyphLayout();
			if(sortMast==true){layoutMastRang.setText(game.sTelFont, "По масти");}
			else {layoutMastRang.setText(game.sTelFont, "По рангу");}
			
			layoutSirina = new GlyphLayout();
			layoutSirina.setText(game.sTelFont, "Ширина раскладки");
			
			layoutObicnajaSirokaja = new GlyphLayout();
			if(raskladkaCoof==26){layoutObicnajaSirokaja.setText(game.sTelFont, "Широкая");}
			else{layoutObicnajaSirokaja.setText(game.sTelFont, "Обычная");}
			
			//--------------------- kartinki ------------------------------
			rubaska = new Rubaska();
			rubaska.setName("rubaska");
			rubaska.setPosition(layoutRubaska.width/2 - kvadratSize*5, mainMenuHeight/2+kvadratSize);
			rubaska.setSize(kvadratSize*10,kvadratSize*15);
			rubaska.rubaska1(rubaskaId);
			stageGame.addActor(rubaska);
			
			palitra = new SendvicMenu();
			palitra.palitra();
			palitra.setName("palitra");
			palitra.setSize(kvadratSize*12,kvadratSize*12);
			// The -6 and +6 unit terms cancel, so x is the back caption width plus half the
			// background caption width.
			palitra.setPosition(layoutRubaska.width + layoutFon.width/2 - kvadratSize*6 + kvadratSize*6, 
					mainMenuHeight/2 - kvadratSize);
			stageGame.addActor(palitra);
			
			kartaVibor = new KartaVibor();
			kartaVibor.karta_vibor(switchKartaVibor);
			kartaVibor.setName("kartaVibor");
			kartaVibor.setSize(kvadratSize*10,kvadratSize*15);
			kartaVibor.setPosition(layoutRubaska.width + layoutFon.width + layoutKarta.width/2 - kvadratSize*5 + kvadratSize*10, 
					mainMenuHeight/2 + kvadratSize);
			stageGame.addActor(kartaVibor);
			
			//--------------------- brevno ------------------------------
			brevnoRaskladka = new KnopkiMainMenu();
			brevnoRaskladka.brevno();
			brevnoRaskladka.setName("brevnoRaskladka");
			brevnoRaskladka.setSize(kvadratSize*30, kvadratSize*10);
			brevnoRaskladka.setPosition(layoutRaskladka.width/2 - kvadratSize*9, mainMenuHeight/2 - kvadratSize*23);
			stageGame.addActor(brevnoRaskladka);
			
			brevnoSirina = new KnopkiMainMenu();
			brevnoSirina.brevno();
			brevnoSirina.setName("brevnoSirina");
			brevnoSirina.setSize(kvadratSize*30, kvadratSize*10);
			brevnoSirina.setPosition(layoutRaskladka.width + layoutSirina.width/2 - kvadratSize*6 + kvadratSize*18, 
					mainMenuHeight/2 - kvadratSize*23);
			stageGame.addActor(brevnoSirina);
			
			
			
			//---------------------------------- listeners----------------------------------------------- 
			
			stageGame.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The listener is on the stage, so x and y are already stage coordinates;
					// touchable false finds actors whether or not they are touchable.
					actor = stageGame.hit(x, y, false);	  		   
		            if(actor !=null) {
		            	// Every actor added here is named, so the name is never null; a touch on
		            	// empty space hits fon, named "fon", and matches no branch.
		            	nameOfactor = actor.getName();
		            	
		            	// The hasActions check ignores taps while the press animation runs, so one
		            	// tap creates only one MenuDerevna.
		            	if(nameOfactor.equals("jabloko_nazad") && !jabloko_nazad.hasActions()) {
		            		// Press animation lasts 0.1 s, then a 0.2 s pause before switching
		            		// screens; hide then disposes this screen.
		            		jabloko_nazad.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.05f),Actions.scaleTo(1f, 1f, 0.05f),
		    						Actions.delay(0.2f),
		    						Actions.run (new Runnable() {
		    						        @Override
		    						        public void run() {
		    						        	game.setScreen(new MenuDerevna(game));
		    						        }
		    						    })
		    				        ));		            		
		            	}
		            	if(nameOfactor.equals("palitra")) {
		            		// No bound here: switchFonColor wraps 18 back to 1 and saves the
		            		// value.
		            		colorFon++;
		            		switchFonColor();		            		
		            	}
		            	if(nameOfactor.equals("rubaska")) {
		            		rubaskaId++;
		            		// Wraps 12 to 1: 11 → 12 → 1. The choice is saved at once.
		            		if(rubaskaId>12){rubaskaId=1;} 
		            		rubaska.rubaska1(rubaskaId);
		            		prefs.putInteger("rubaskaId", rubaskaId);
		        			prefs.flush();
		            	}
		            	if(nameOfactor.equals("kartaVibor")) {
		            		switchKartaVibor++;
		            		// Wraps at 3 to 0, matching the three card atlases;
		            		// GetTexture.loadGame reads this key when it loads the game scene.
		            		if(switchKartaVibor>=3){ switchKartaVibor=0; }
		            		kartaVibor.karta_vibor(switchKartaVibor);
		            		prefs.putInteger("switchKartaVibor", switchKartaVibor);
		        			prefs.flush();
		            	}
		            	if(nameOfactor.equals("brevnoRaskladka")) {
		            		// Flipping the flag also resets the label, so the next render shows
		            		// the new sort name.
		            		if(sortMast==true){
		            			sortMast = false;
		                		layoutMastRang.setText(game.sTelFont, "По рангу");
		                		}
		                	else{
		                		sortMast = true;
		                		layoutMastRang.setText(game.sTelFont, "По масти");}
		            		prefs.putBoolean("sortMast", sortMast);
		        			prefs.flush();
		            	}
		            	if(nameOfactor.equals("brevnoSirina")) {
		            		// Toggles between 26 and 8; any stored value other than 26 counts as
		            		// normal and becomes 26 here.
		            		if(raskladkaCoof==26){
		            			raskladkaCoof = 8;
		            			layoutObicnajaSirokaja.setText(game.sTelFont, "Обычная");
		            		} else {
		            			raskladkaCoof = 26;
		            			layoutObicnajaSirokaja.setText(game.sTelFont, "Широкая");
		            		}	            		
		            		prefs.putInteger("raskladkaCoof", raskladkaCoof);
		            		prefs.flush();
		            	}
		            	
		            }
					// Returning true claims every touch, misses included.
					return true;
				}
			});		
	
	}
	
	
	
	@Override
	public void render(float delta) {
		// Cleared to white, but fon covers the whole screen with its colour.
		Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
		// act advances the back button's action sequence; without it the screen switch would never
		// run.
		stageGame.act();
        stageGame.draw();
        
        // stage.draw has already begun and ended its own batch, so the captions drawn here land on
        // top of the actors.
        game.batch.begin(); 
        // A target width of 1 with Align.center centres the title on half the screen width.
        game.sTelFont.draw(game.batch, "Настройки", mainMenuWidth/2, mainMenuHeight-kvadratSize*3, 1, Align.center, false);
        game.sTelFont.draw(game.batch, layoutRubaska, kvadratSize*6, mainMenuHeight/2 + kvadratSize*22);
        game.sTelFont.draw(game.batch, layoutFon, layoutRubaska.width + kvadratSize*8, mainMenuHeight/2 + kvadratSize*16);
        game.sTelFont.draw(game.batch, layoutKarta, layoutRubaska.width + layoutFon.width + kvadratSize*10, 
        		mainMenuHeight/2 + kvadratSize*22);
        game.sTelFont.draw(game.batch, layoutRaskladka, kvadratSize*6, mainMenuHeight/2 - kvadratSize*6);
        game.sTelFont.draw(game.batch, layoutSirina, layoutRaskladka.width + kvadratSize*8 + kvadratSize*16, 
        		mainMenuHeight/2 - kvadratSize*6);
        
        // Centred under its caption: the caption starts at 6 units, so caption centre minus half
        // the label width gives the label's x.
        game.statistikaFont.draw(game.batch, layoutMastRang, 
        		layoutRaskladka.width/2 - layoutMastRang.width/2 + kvadratSize*6 , mainMenuHeight/2 - kvadratSize*16);
        // The label uses 26 units against the caption's 24, so its centre sits 2 units right of
        // the caption centre.
        game.statistikaFont.draw(game.batch, layoutObicnajaSirokaja, 
        		layoutRaskladka.width + layoutSirina.width/2 - layoutObicnajaSirokaja.width/2 + kvadratSize*8 + kvadratSize*18, mainMenuHeight/2 - kvadratSize*16);
        
        
        if(showTextStatistika==true){
        	
           
        }
        
        game.batch.end(); 
        
        
	}

	@Override
	public void resize(int width, int height) {
		// Positions were computed once in createMenu from the screen size then, so a resize moves
		// nothing.
		stageGame.getViewport().update(width, height, true);

	}

	@Override
	public void show() {
		

	}

	@Override
	public void hide() {
		// Game.setScreen calls hide on the old screen, so leaving disposes the stage and this
		// instance cannot be shown again.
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

	}
	//---------------------------------------------------------
	
	GetTexture loadTexture;
	Fon fon;
	Actor actor;
	String nameOfactor;
	/**
	 * The same preferences file GetTexture reads, which is how the card style chosen here reaches
	 * loadGame.
	 */
	Preferences prefs = Gdx.app.getPreferences("MyDataD");
	
	public void showAd (){
		Gdx.app.log("showAd()2", "log");
		// The Runnable passed here does nothing.
		game.adsController.showInterstitialAd(new Runnable(){
			@Override
			public void run() {
				
			}
		});
	}
	
	public void switchFonColor(){
		// Wraps only above 17: 17 → 18 → 1. A value below 1 matches no case, so the colour stays
		// as it was, yet it is still saved.
		if(colorFon>17){colorFon=1;}
		switch(colorFon){
        case 1: fon.setColor(Color.LIGHT_GRAY); break;
        case 2: fon.setColor(Color.BROWN); break;
    	case 3: fon.setColor(Color.ORANGE); break;
    	case 4: fon.setColor(Color.CHARTREUSE); break; 
    	case 5: fon.setColor(Color.CORAL); break;
    	case 6: fon.setColor(Color.FIREBRICK); break;
    	case 7: fon.setColor(Color.FOREST); break;
    	case 8: fon.setColor(Color.SKY); break;
    	case 9: fon.setColor(Color.LIME); break;	     
    	case 10: fon.setColor(Color.MAROON); break;
    	case 11: fon.setColor(Color.OLIVE); break;
    	case 12: fon.setColor(Color.PINK); break;
    	case 13: fon.setColor(Color.PURPLE); break;
    	case 14: fon.setColor(Color.ROYAL); break;
    	case 15: fon.setColor(Color.VIOLET); break;
    	case 16: fon.setColor(Color.TEAL); break;
    	case 17: fon.setColor(Color.SLATE); break;
	    }
		// Saved on every call, including the first call from createMenu.
		prefs.putInteger("colorFon", colorFon);
		prefs.flush();
	}

	

}
