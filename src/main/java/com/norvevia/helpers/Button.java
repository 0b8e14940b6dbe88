/*
 * A rectangular button whose sprite and hit rectangle start at the same spot and size and move
 * together. A press counts only when touch-down and touch-up both land inside, tracked by a shared
 * pressed flag.
 */
package com.norvevia.helpers;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.norvevia.dontscream.DontScream;

public class Button {

    private float x, y;

    public Rectangle bounds;
    public Sprite sprite;
    private Vector2 position;
    private boolean isPressed = false;

    public Button(float x, float y, Sprite sprite){
        this.x = x;
        this.y = y;
        this.sprite = sprite;
        position = new Vector2(x,y);
        bounds = new Rectangle(x,y,sprite.getWidth(),sprite.getHeight());
        sprite.setPosition(x, y);
    }

    public boolean isClicked(int screenX, int screenY){
        return bounds.contains(screenX, screenY);
    }

    public boolean isTouchDown(int screenX, int screenY){
        boolean click = false;
        if(bounds.contains(screenX, screenY)){
            isPressed = true;
            click = true;
        }
        return click;
    }

    /**
     * This clears the pressed flag in every case, so pressing inside and releasing outside returns
     * false.
     */
    public boolean isTouchUp(int screenX, int screenY){
        boolean keyUp = false;
        if(bounds.contains(screenX, screenY) && isPressed){
            isPressed = false;
            keyUp = true;
        }
        else{
            isPressed = false;
        }
        return keyUp;
    }

    /**
     * Offsets are measured from the start point and do not add up: a button made at (10, 20) given
     * (5, 0) twice sits at (15, 20).
     */
    public void interpolatePosition(float x, float y){
        position.set(this.x+x, this.y+y);
        bounds.setPosition(position);
        sprite.setPosition(position.x, position.y);
    }

    public void draw(){
        sprite.draw(DontScream.batch);
    }

    /**
     * Only the drawn sprite changes, and bounds keep the first sprite's size.
     */
    public void switchTexture(Sprite sprite){
        this.sprite = sprite;
    }
}
