/*
 * Touchable square actor that shows one of twenty images from the shared atlasSmile, chosen by
 * index. The constructor looks up all twenty regions once, starts on the first, and sets the side
 * to one fifteenth of the screen width. chooseSmile swaps the image at that index. hit accepts
 * points inside the bounds, and draw paints the current sprite with the actor's transform and
 * tint. GetTexture.atlasSmile must already be loaded when an instance is constructed.
 */
package sk.dorlefen.narde;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Smile extends Actor {
    float kvadratWidth;
    float kvadratHeight;

    float width;
    float height;

    GetTexture getTexture = new GetTexture();
    TextureAtlas textureAtlasSmile;
    TextureRegion[] texstureSmile;
    Sprite smile;

    int numberSmile;

    public Smile() {
        textureAtlasSmile = GetTexture.atlasSmile;

        // Slot i holds smile_(i+1)_pic for i from 0 to 19, so the index is one below the number in
        // the region name.
        texstureSmile = new TextureRegion[40];
        texstureSmile[0] = textureAtlasSmile.findRegion("smile_1_pic");
        texstureSmile[1] = textureAtlasSmile.findRegion("smile_2_pic");
        texstureSmile[2] = textureAtlasSmile.findRegion("smile_3_pic");
        texstureSmile[3] = textureAtlasSmile.findRegion("smile_4_pic");
        texstureSmile[4] = textureAtlasSmile.findRegion("smile_5_pic");
        texstureSmile[5] = textureAtlasSmile.findRegion("smile_6_pic");
        texstureSmile[6] = textureAtlasSmile.findRegion("smile_7_pic");
        texstureSmile[7] = textureAtlasSmile.findRegion("smile_8_pic");
        texstureSmile[8] = textureAtlasSmile.findRegion("smile_9_pic");
        texstureSmile[9] = textureAtlasSmile.findRegion("smile_10_pic");
        texstureSmile[10] = textureAtlasSmile.findRegion("smile_11_pic");
        texstureSmile[11] = textureAtlasSmile.findRegion("smile_12_pic");
        texstureSmile[12] = textureAtlasSmile.findRegion("smile_13_pic");
        texstureSmile[13] = textureAtlasSmile.findRegion("smile_14_pic");
        texstureSmile[14] = textureAtlasSmile.findRegion("smile_15_pic");
        texstureSmile[15] = textureAtlasSmile.findRegion("smile_16_pic");
        texstureSmile[16] = textureAtlasSmile.findRegion("smile_17_pic");
        texstureSmile[17] = textureAtlasSmile.findRegion("smile_18_pic");
        texstureSmile[18] = textureAtlasSmile.findRegion("smile_19_pic");
        texstureSmile[19] = textureAtlasSmile.findRegion("smile_20_pic");

        // One fifteenth of the screen width, for example 1920/15 = 128 pixels.
        kvadratWidth = Gdx.graphics.getWidth()/15f;
        kvadratHeight = Gdx.graphics.getHeight()/2f;

        smile = new Sprite(texstureSmile[0]);

        // Width is used for both sides, so the image is square in pixels whatever the screen's
        // aspect ratio.
        setSize(kvadratWidth, kvadratWidth);
    }

    /**
     * Selects the image at slots 0 to 19. Size and position stay as set, so a new smile replaces
     * the old one in the same square.
     */
    public void chooseSmile(int numberSmile){
        smile = new Sprite(texstureSmile[numberSmile]);
    }

    @Override
    public Actor hit (float x, float y, boolean touchable) { // для собственного хит бокса
        // Coordinates are local to the actor. Strict comparisons mean points exactly on an edge
        // miss.
        if (x > 0 && x < getWidth() && y > 0 && y < getHeight()) {
            return this;
        } return null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {//  перерисовка рисунка
        Color color = getColor(); //чтоб работали действия с картинкой
        // Multiplying by parentAlpha makes fade actions on the smile or its group visible.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(smile, getX(), getY(),
                getOriginX(), getOriginY(),
                getWidth(), getHeight(),
                getScaleX(), getScaleY(),
                getRotation());
    }
}
