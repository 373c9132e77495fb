/*
 * Loads texture atlases and images through a per-instance AssetManager and publishes them in
 * static fields that actors read directly. loadMenu blocks until the menu assets are in memory;
 * loadGame does the same for the game scene and picks one of three card atlases by the saved
 * switchKartaVibor value. A static field holds a usable asset only after the matching load call.
 * Each instance has its own manager, so the assets belong to the instance that loaded them.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GetTexture {
	AssetManager manager;
	Preferences prefs = Gdx.app.getPreferences("MyDataD");
	int switchKartaVibor;
	
	//----------------------------------- korutina --------------------------------------------------------------------	
	public static TextureAtlas atlasMasti, atlasKnopkiUser, atlasKarta, atlasRamka, atlasSmile, atlasZveri;
	public static Texture textureKvadrat;
	
	//----------------------------------- main menu -----------------------------------------------------------------	
	public static TextureAtlas atlasKnopkiMenu, atlasBanner, atlasKartaVibor, atlasRubaska, atlasMatreska, 
		atlasFonMainMenu, atlasSendvicMenu;
	public static Texture textureFon;

	//----------------------------------- constructor --------------------------------------------------------------
	public GetTexture() {
		//create variables
		manager = new AssetManager();
	}
	
	//----------------------------------- texture --------------------------------------------------------------
	public void loadMenu(){ 
		manager.load("bannerFlink.pack", TextureAtlas.class);
		manager.load("kartaVibor.pack", TextureAtlas.class);
		// menu.pack ends up in atlasSendvicMenu and mainMenu.pack in atlasKnopkiMenu; the field
		// names and file names do not line up.
		manager.load("menu.pack", TextureAtlas.class);
		manager.load("rubaska.pack", TextureAtlas.class);
		manager.load("matreska.pack", TextureAtlas.class);
		manager.load("zveri.pack", TextureAtlas.class);
		manager.load("mainMenu.pack", TextureAtlas.class);
		manager.load("fonMainMenu.pack", TextureAtlas.class);
		manager.load("fon.png", Texture.class);
		
		// finishLoading blocks the calling thread until every queued asset is loaded, so the get
		// calls below find them.
		manager.finishLoading();
		atlasBanner = manager.get("bannerFlink.pack");
		atlasKartaVibor = manager.get("kartaVibor.pack");
		atlasRubaska = manager.get("rubaska.pack");
		atlasMatreska = manager.get("matreska.pack");
		atlasZveri = manager.get("zveri.pack");
		atlasKnopkiMenu = manager.get("mainMenu.pack");
		atlasFonMainMenu = manager.get("fonMainMenu.pack");
		atlasSendvicMenu = manager.get("menu.pack");
		textureFon = manager.get("fon.png");
	}
	
	public void loadGame(){ //------------- zagruzka GameSceni  -------------------
		
		// Read at each call, so a style changed on the settings screen applies on the next
		// loadGame.
		switchKartaVibor = prefs.getInteger("switchKartaVibor", 0);
		switch (switchKartaVibor) {
		case 0: manager.load("karta.pack", TextureAtlas.class); break;
		case 1: manager.load("kartaDva.pack", TextureAtlas.class); break;
		case 2: manager.load("kartaTri.pack", TextureAtlas.class); break;
		// A value outside 0 to 2 queues no card atlas, and the second switch then leaves
		// atlasKarta as it was.
		default: break;
		}
		manager.load("masti.pack", TextureAtlas.class);
		manager.load("knopkiUser.pack", TextureAtlas.class);
		manager.load("kvadratPic.png", Texture.class);
		manager.load("ramkaTime.pack", TextureAtlas.class);
		manager.load("smile.pack", TextureAtlas.class);
		
		manager.finishLoading();
	
		atlasMasti = manager.get("masti.pack");
		atlasKnopkiUser = manager.get("knopkiUser.pack");
		textureKvadrat = manager.get("kvadratPic.png");
		atlasRamka = manager.get("ramkaTime.pack");
		atlasSmile = manager.get("smile.pack");
		
		// This switch must mirror the first, because get fails for an asset that was never queued.
		switch (switchKartaVibor) {
		case 0: atlasKarta = manager.get("karta.pack"); break;
		case 1: atlasKarta = manager.get("kartaDva.pack"); break;
		case 2: atlasKarta = manager.get("kartaTri.pack"); break;
		default: break;
		}
		
	}
	
}
