/*
 * Paints a background from the shared GetTexture.textureFon texture. It is stretched over whatever
 * size the owner gives the actor and tinted by the actor's colour.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The background of the settings and game screens: the white fon texture over the actor's
 * bounds, tinted with the actor's colour.
 */
public class Fon extends Actor {

    Sprite fon;

    public Fon() {
        // No size is set here, so the actor stays 0 by 0 and draws nothing until its owner sizes
        // it.
        fon = new Sprite(GetTexture.textureFon);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // The bounds test is strict, so a touch exactly on an edge misses; the touchable flag is
        // never consulted.
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(fon, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
