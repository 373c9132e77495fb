/*
 * An actor that draws one of four regions from the shared banner atlas, stretched to its bounds,
 * origin, scale and rotation and tinted by its colour times the parent alpha. The constructor
 * reads the static GetTexture.atlasBanner, so GetTexture.loadMenu must have run first. The four
 * switch methods replace the sprite, and the next draw shows the new image.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class Banner extends Actor {
	TextureAtlas textureAtlasKnopka;
	TextureRegion[] texstureKnopka;
	Sprite knopka;
	GetTexture getTexture = new GetTexture();

	float height;
	float width;
	
	float kvadratWidth;
	float kvadratHeight;

	public Banner() {
		textureAtlasKnopka = GetTexture.atlasBanner;
		// Only indices 0 to 3 are filled; the other slots stay null.
		texstureKnopka = new TextureRegion[35];
		
		texstureKnopka[0]=textureAtlasKnopka.findRegion("banner_flink");
		texstureKnopka[1]=textureAtlasKnopka.findRegion("knopka_da");
		texstureKnopka[2]=textureAtlasKnopka.findRegion("knopka_net");
		texstureKnopka[3]=textureAtlasKnopka.findRegion("banner_help");
		
		kvadratWidth = Gdx.graphics.getWidth() / 15f;
		kvadratHeight = Gdx.graphics.getHeight() / 2.0f;

		knopka = new Sprite(texstureKnopka[0]);
		
		// The actor is square with a side of one fifteenth of the screen width; a 1500 px wide
		// screen gives 100 by 100.
		this.setSize(kvadratWidth, kvadratWidth);
	}
	
	/**
	 * Each switch builds a new Sprite from its region, so only the region matters; sprite position
	 * and size are ignored because draw passes the actor's own bounds.
	 */
	public void banner_flink(){ knopka = new Sprite(texstureKnopka[0]); }
	public void knopka_da(){ knopka = new Sprite(texstureKnopka[1]); }
	public void knopka_net(){ knopka = new Sprite(texstureKnopka[2]); }
	public void banner_help(){ knopka = new Sprite(texstureKnopka[3]); }

	
	
	@Override
	public Actor hit(float x, float y, boolean touchable){
		// Strict bounds make the edges misses; a hidden banner, or one not touchable when that is
		// asked, is missed as in Actor.hit.
		if(isVisible() && (!touchable || getTouchable() == Touchable.enabled) && x > 0 && x < getWidth() && y > 0 && y < getHeight()){
			return this;
		} else {
			return null;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) { 
		Color color = getColor();
	    // Multiplying by parentAlpha makes a fading parent group fade the banner too.
	    batch.setColor(color.r,color.g,color.b,color.a * parentAlpha);
        batch.draw(knopka, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
    }  
	
}
