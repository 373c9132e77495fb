/*
 * Touchable menu button whose icon is swapped among images from the shared atlasSendvicMenu. The
 * constructor looks the icons up once, starts on the sandwich icon, and sizes the actor as a
 * square one eighth of the screen height. Each named method replaces the sprite with its icon
 * without touching the size, so callers pick the icon to match the current state. hit accepts
 * points inside the bounds, and draw paints the current sprite with the actor's transform and
 * tint.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SendvicMenu extends Actor {

    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasMenu;
    TextureRegion[] textureMenu;
    Sprite menu;

    float kvadratSize;

    public SendvicMenu() {
        textureAtlasMenu = GetTexture.atlasSendvicMenu;

        // Slots 0 and 2 to 6 are filled. The methods below read only those slots.
        textureMenu = new TextureRegion[10];
        textureMenu[0] = textureAtlasMenu.findRegion("sandwich");
        textureMenu[2] = textureAtlasMenu.findRegion("vychod");
        textureMenu[3] = textureAtlasMenu.findRegion("perezagruzka");
        textureMenu[4] = textureAtlasMenu.findRegion("zvuk_vykl");
        textureMenu[5] = textureAtlasMenu.findRegion("zvuk_vkl");
        textureMenu[6] = textureAtlasMenu.findRegion("palitra");


        kvadratSize = Gdx.graphics.getHeight() / 64f;
        menu = new Sprite(textureMenu[0]);
        setSize(kvadratSize*8f, kvadratSize*8f);
    }

    public void sendvic (){
        // A new Sprite is built on every call. The actor's size and position are unchanged, so a
        // swapped icon fills the same square.
        menu = new Sprite(textureMenu[0]);
    }

    public void exit (){
        menu = new Sprite(textureMenu[2]);
    }

    public void restart (){
        menu = new Sprite(textureMenu[3]);
    }

    public void soundOff (){
        menu = new Sprite(textureMenu[4]);
    }
    public void soundOn (){
        menu = new Sprite(textureMenu[5]);
    }
    public void palitra (){
        menu = new Sprite(textureMenu[6]);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Local coordinates with strict bounds, so points lying exactly on the border do not hit.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
            return this;
        } return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor(); //чтоб работали действия с картинкой
        // parentAlpha is multiplied in so that fades applied to a parent group also reach the
        // icon.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(menu, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }
}
