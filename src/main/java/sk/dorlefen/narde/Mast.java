/*
 * Draws one suit icon, chosen by name from the shared masti atlas, over the actor's bounds.
 * Calling mast(kozir) swaps the sprite, so the next draw shows the new suit.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Shows the trump suit of the game screens; mast(kozir) picks the suit 1 to 4 from the masti
 * atlas.
 */
public class Mast extends Actor {

    TextureAtlas textureAtlasMasti;
    Sprite mast;

    public Mast() {
        textureAtlasMasti = GetTexture.atlasMasti;
        // Suit 1 shows until mast is first called.
        mast = new Sprite(textureAtlasMasti.findRegion("mast1"));
    }

    public void mast(int kozir) {
        // The region name is built from the number, so 3 looks up "mast3"; each call makes a fresh
        // Sprite rather than reusing the old one.
        mast = new Sprite(textureAtlasMasti.findRegion("mast" + kozir));
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return x > 0 && x < getWidth() && y > 0 && y < getHeight() ? this : null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(mast, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
