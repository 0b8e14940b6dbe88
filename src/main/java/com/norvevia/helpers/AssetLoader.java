/*
 * Builds and holds the sounds, music, sprites, fonts and text bundle the game uses, as public
 * fields other classes read. The constructor works synchronously: it opens the localization bundle
 * and rasterizes all fonts from two TrueType files before returning. Images and audio load through
 * an AssetManager in two steps. queue() registers the files, and the manager must finish loading
 * them. Only then may load() fetch them and cut the sprites and the animation out of the two
 * atlases. Most sprites and every font are flipped vertically, so they all share one orientation.
 */
package com.norvevia.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;

public class AssetLoader {

    public AssetManager manager;

    public Music ost, ost2;

    /**
     * load() fills the five screams slots by index 0 to 4, from scream1.ogg to scream5.ogg.
     */
    public Sound click, screams[];
    /**
     * These are two-state button images: index 0 holds the OFF picture and index 1 the ON picture.
     */
    public Sprite[] googlePlay, screamButtons;

    public Sprite logo, survival, facebookLike, leaderboards, bar,
            arcade_Milk, arcade_Window, arcade_Corridor, arcade_Delusion,
            bg, bg2, darknessGame, darknessCorridor, darknessDelusion, darknessWindow,
            heroFront, heroTop, heroSit, heroSitShadow, heroLeft, carpet, fridge,
            lightDelusion, lightGame, lightCorridor, lightTV, milk, milkShadow,
            skull, layer1, layer2, layer3, tv_console, windowLight, tintLayer;

    /**
     * The constructor sizes these at 3, 3 and 4, and load() fills them from numbered atlas regions
     * that start at 1.
     */
    public Sprite[] brains, tvs, enemies;

    // Localization support
    private FileHandle baseFileHandle;
    /**
     * The bundle is resolved from the i18n/MyBundle base name, and I18NBundle picks the properties
     * file for the default locale.
     */
    public I18NBundle myBundle;


    public GlyphLayout glyphLayout;

    public BitmapFont font, font2, fontScript, font2New,
            fontHintArcade, fontHowTo, fontGameOver, fontRed, font3;

    public Animation<TextureRegion> soundAnimation;

    public AssetLoader(){
        manager = new AssetManager();

        glyphLayout = new GlyphLayout();

        brains = new Sprite[3];
        tvs = new Sprite[3];
        enemies = new Sprite[4];

        googlePlay = new Sprite[2];
        screamButtons = new Sprite[2];

        screams = new Sound[5];

        baseFileHandle = Gdx.files.internal("i18n/MyBundle");
        myBundle = I18NBundle.createBundle(baseFileHandle);

        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal("truelies.ttf"));
        FreeTypeFontGenerator gen2 = new FreeTypeFontGenerator(Gdx.files.internal("retro.ttf"));

        // One parameter object is reused for every font, so each setting carries over to later
        // fonts until changed. font2 through fontGameOver therefore all get size 28, white, with a
        // 2-pixel black border.
        FreeTypeFontGenerator.FreeTypeFontParameter param = new FreeTypeFontGenerator.FreeTypeFontParameter();
        param.size = 50;
        param.color = Color.WHITE;
        param.flip = true;
        param.minFilter = Texture.TextureFilter.Linear;
        param.magFilter = Texture.TextureFilter.Linear;
        param.borderWidth = 2f;
        param.borderColor = Color.BLACK;
        font = gen.generateFont(param);
        // A 50-pixel font shown at 0.4 scale draws glyphs about 20 units tall, while keeping the
        // detail of the larger bitmap.
        font.getData().setScale(0.4f);
        param.size = 28;
        param.color = Color.WHITE;
        param.borderWidth = 2f;
        font2 = gen.generateFont(param);
        font2.getData().setScale(0.4f);

        // fontScript, font2New and fontHintArcade come out with the same settings but are separate
        // objects, so changing one's color or scale leaves the others alone.
        fontScript = gen2.generateFont(param);
        fontScript.getData().setScale(0.3f);

        font2New = gen2.generateFont(param);
        font2New.getData().setScale(0.3f);

        fontHintArcade = gen2.generateFont(param);
        fontHintArcade.getData().setScale(0.3f);

        fontHowTo = gen2.generateFont(param);
        fontHowTo.getData().setScale(0.25f);
        // Alpha is set to 0, so text drawn with this font, and with fontGameOver below, is
        // invisible until its alpha is raised.
        fontHowTo.setColor(fontHowTo.getColor().r, fontHowTo.getColor().g, fontHowTo.getColor().b, 0f);

        fontGameOver = gen.generateFont(param);
        fontGameOver.getData().setScale(0.4f);
        fontGameOver.setColor(fontGameOver.getColor().r, fontGameOver.getColor().g, fontGameOver.getColor().b, 0f);

        // Only the color changes here; size 28 and the border carry over from above.
        param.color = Color.RED;
        fontRed = gen.generateFont(param);
        fontRed.getData().setScale(0.4f);

        param.size = 20;
        param.color = Color.WHITE;
        param.borderWidth = 2f;
        font3 = gen2.generateFont(param);
        font3.getData().setScale(0.4f);

        // The generators are needed only for rasterizing, and the generated BitmapFonts keep their
        // own textures, so the fonts stay usable after this.
        gen.dispose();
        gen2.dispose();
    }
    /**
     * This only registers files; nothing can be fetched until the manager has finished loading,
     * for example through update() or finishLoading().
     */
    public void queue(){
        manager.load("ost.ogg", Music.class);
        manager.load("ost2.ogg", Music.class);
        manager.load("elements.pack", TextureAtlas.class);
        manager.load("sound.pack", TextureAtlas.class);
        // The five scream files queued here must match the loop in load() and the five-slot
        // screams array.
        for(int i=0; i < 5; i++)
            manager.load("scream"+(i+1)+".ogg", Sound.class);
        manager.load("click.ogg", Sound.class);
    }
    /**
     * Call this only after the manager has finished every file from queue(), because
     * AssetManager.get throws for an asset that is not loaded yet.
     */
    public void load(){
        ost = manager.get("ost.ogg", Music.class);
        ost2 = manager.get("ost2.ogg", Music.class);
        click = manager.get("click.ogg", Sound.class);

        for(int i=0; i < 5; i++)
            screams[i] = manager.get("scream"+(i+1)+".ogg", Sound.class);

        TextureAtlas atlas = manager.get("elements.pack", TextureAtlas.class);
        TextureAtlas atlasSounds = manager.get("sound.pack", TextureAtlas.class);

        TextureRegion[] sounds = new TextureRegion[7];

        // Frames come from regions named 00 to 06, and a missing name gives a null frame.
        for(int i=0; i <7; i++){
            sounds[i] = atlasSounds.findRegion("0"+i);
        }
        // Each frame lasts 0.25 s. With ping-pong looping the 7 frames play 0 to 6 and then 5 to
        // 1, a 12-frame cycle of 3 seconds.
        soundAnimation = new Animation(0.25f, sounds);
        soundAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // Each createSprite call returns a new Sprite for the region, and flip(false, true) turns
        // it upside down to match the flipped fonts.
        facebookLike = atlas.createSprite("images/btn_like");
        facebookLike.flip(false, true);

        // tintLayer is left unflipped, unlike most sprites here.
        tintLayer = atlas.createSprite("layers/tint");

        arcade_Delusion = atlas.createSprite("images/mode1");
        arcade_Delusion.flip(false, true);

        arcade_Window = atlas.createSprite("images/mode4");
        arcade_Window.flip(false, true);

        arcade_Corridor = atlas.createSprite("images/mode3");
        arcade_Corridor.flip(false, true);

        arcade_Milk = atlas.createSprite("images/mode2");
        arcade_Milk.flip(false, true);

        leaderboards = atlas.createSprite("images/btn_hiscore");
        leaderboards.flip(false, true);

        logo = atlas.createSprite("logo");
        // Scale 0.25 draws the logo at a quarter size, shrunk around the sprite's origin, which
        // defaults to its center.
        logo.setScale(0.25f);
        logo.flip(false, true);

        for(int i=0; i < 3; i++){
            brains[i] = atlas.createSprite("images/brain" + (i+1));
            brains[i].flip(false, true);
        }
        for(int i=0; i < 3; i++){
            tvs[i] = atlas.createSprite("images/tv" + (i+1));
            tvs[i].flip(false, true);
        }
        for(int i=0; i < 4; i++){
            enemies[i] = atlas.createSprite("images/enemy" + (i+1));
            enemies[i].flip(false, true);
        }
        googlePlay[0] = atlas.createSprite("images/btn_googleplayOFF");
        googlePlay[0].flip(false, true);
        googlePlay[1] = atlas.createSprite("images/btn_googleplayON");
        googlePlay[1].flip(false, true);

        screamButtons[0] = atlas.createSprite("images/btn_soundOFF");
        screamButtons[0].flip(false, true);
        screamButtons[1] = atlas.createSprite("images/btn_soundON");
        screamButtons[1].flip(false, true);

        bar = atlas.createSprite("images/bar");
        bar.flip(false, true);

        bg = atlas.createSprite("images/bg");
        bg.flip(false, true);

        bg2 = atlas.createSprite("images/bg2");
        bg2.flip(false, true);

        carpet = atlas.createSprite("images/carpet");
        carpet.flip(false, true);

        darknessGame = atlas.createSprite("images/darkness");
        darknessGame.flip(false, true);
        // Only the main game darkness starts opaque. The corridor, delusion and window overlays
        // start at alpha 0, so they are hidden at first.
        darknessGame.setAlpha(1);

        darknessCorridor = atlas.createSprite("images/darkness3");
        darknessCorridor.flip(false, true);
        darknessCorridor.setAlpha(0);

        darknessDelusion = atlas.createSprite("images/darkness2");
        darknessDelusion.flip(false, true);
        darknessDelusion.setAlpha(0);

        darknessWindow = atlas.createSprite("images/darkness4");
        darknessWindow.flip(false, true);
        darknessWindow.setAlpha(0);

        fridge = atlas.createSprite("images/fridge");
        fridge.flip(false, true);

        heroFront = atlas.createSprite("images/herofront");
        heroFront.flip(false, true);

        heroLeft = atlas.createSprite("images/heroleft");
        // Flipping on both axes also mirrors this image left to right.
        heroLeft.flip(true, true);

        heroSit = atlas.createSprite("images/herosit");
        heroSit.flip(false, true);

        heroSitShadow = atlas.createSprite("images/herositshadow");
        heroSitShadow.flip(false, true);

        heroTop = atlas.createSprite("images/heroTop");
        heroTop.flip(false, true);

        // The light overlays get alphas between 0.05 and 0.15, so they only faintly tint what lies
        // beneath. The delusion, game and corridor lights are not flipped.
        lightDelusion = atlas.createSprite("images/ligt35x154");
        lightDelusion.setAlpha(0.15f);

        lightGame = atlas.createSprite("images/light1");
        lightGame.setAlpha(0.05f);

        lightCorridor = atlas.createSprite("images/light2");
        lightCorridor.setAlpha(0.05f);

        lightTV = atlas.createSprite("images/light86x170");
        lightTV.setAlpha(0.1f);
        lightTV.flip(false, true);

        milk = atlas.createSprite("images/milk");
        milk.flip(false, true);

        milkShadow = atlas.createSprite("images/milkshadow");
        milkShadow.flip(false, true);

        skull = atlas.createSprite("images/skull");
        skull.flip(false, true);

        layer1 = atlas.createSprite("layers/mess1");
        layer1.flip(false, true);

        layer2 = atlas.createSprite("layers/mess2");
        layer2.flip(false, true);

        layer3 = atlas.createSprite("layers/mess3");
        layer3.flip(false, true);

        tv_console = atlas.createSprite("layers/tv_console");
        tv_console.flip(false, true);

        windowLight = atlas.createSprite("images/wndow_light");
        windowLight.flip(false, true);
        windowLight.setAlpha(0.15f);
    }
}
