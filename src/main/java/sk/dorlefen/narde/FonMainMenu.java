/*
 * Draws the main-menu backdrop from the fonMainMenu region of a shared atlas. It is sized once to
 * the screen and tinted and faded together with its parents.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The background of the main menu screens, drawn from the fonMainMenu atlas over the whole
 * screen.
 */
public class FonMainMenu extends Actor {

    Sprite fon;

    public FonMainMenu() {
        fon = new Sprite(GetTexture.atlasFonMainMenu.findRegion("fonMainMenu"));
        // The size is read only here, so a later window resize leaves the backdrop at the old
        // dimensions.
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha lets a fading parent group fade the backdrop with it.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(fon, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
