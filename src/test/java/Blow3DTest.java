import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Graphics;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.EmulatorContext;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDisplayGraphics;

public class Blow3DTest {

    Blow3D game;
    Blow3D.Draw screen;
    Graphics g = new J2SEDisplayGraphics(new BufferedImage(176, 208, BufferedImage.TYPE_INT_RGB).createGraphics(), null);

    // MicroEmulator's default phone, without its window, for fonts and images
    @BeforeClass
    public static void phone() throws Exception {
        Field context = Headless.class.getDeclaredField("context");
        context.setAccessible(true);
        J2SEDevice device = new J2SEDevice();
        device.init((EmulatorContext) context.get(new Headless()));
        DeviceFactory.setDevice(device);
    }

    void start() throws Exception {
        game = new Blow3D();
        game.startApp();
        Field field = Blow3D.class.getDeclaredField("Screen");
        field.setAccessible(true);
        screen = (Blow3D.Draw) field.get(game);
        frames(1);
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            screen.paint(g);
        }
    }

    // a key held for one frame
    void press(int key) {
        screen.keyPressed(key);
        frames(1);
        screen.keyReleased(key);
    }

    // Start New Game, Start Match: level 1 plays
    void play() throws Exception {
        start();
        press(-5);
        press(-5);
        frames(2);
    }

    @Test
    public void startOpensTheMenuWhereKeysMoveTheSelection() throws Exception {
        start();
        assertEquals("MENU", game.State);
        press(-2);
        press(-2);
        assertEquals(3, game.MenuSel);
        press(-1);
        press(-1);
        press(-1);
        assertEquals("up from the first entry wraps to Exit", 6, game.MenuSel);
        press(-1);
        press(-5);
        assertEquals("HELPABOUT", game.State);
    }

    @Test
    public void startMatchLoadsLevelOneAndPlays() throws Exception {
        start();
        press(-5);
        assertEquals("NGS", game.State);
        press(-5);
        assertEquals("LOADING... is on the screen", "LOADOK", game.State);
        frames(1);
        assertEquals("PLAY", game.State);
        assertEquals(1, game.LEVEL);
        assertNotNull(game.Scene);
        Object[] found = {game.CHA, game.CAHead, game.CALH, game.CARH, game.CALF, game.CARF,
                game.CHB, game.CBHead, game.CBRF, game.CHC, game.CCHead, game.CCRF, game.CHD, game.CDHead, game.CDRF,
                game.Diam[19], game.Bombs[19], game.FIRE[19], game.PBomb, game.Medit};
        for (int n = 0; n < found.length; n++) {
            assertNotNull("node " + n, found[n]);
        }
        assertEquals("the clock starts at 5:0 and counts down", 4, game.M);
    }

    @Test
    public void aWalksInWorldAxesWithNothingInItsWay() throws Exception {
        play();
        game.CHA.getTranslation(game.CAT);
        float x = game.CAT[0], y = game.CAT[1];
        press(-3);
        frames(5);
        game.CHA.getTranslation(game.CAT);
        game.CHA.getOrientation(game.CAO);
        assertEquals(90, game.CAO[0], 0.01);
        assertEquals("one press keeps A walking, 3 a step, turned but along x", x + 36, game.CAT[0], 0.01);
        assertEquals(y, game.CAT[1], 0.01);
        assertEquals(Float.MAX_VALUE, game.CHARay.getDistance(), 0);
    }

    @Test
    public void aBombLandsOnTheSideAFaces() throws Exception {
        int[] keys = {-1, -2, -3, -4};
        float[][] side = {{0, -10}, {0, 10}, {10, 0}, {-10, 0}};
        float[] bomb = new float[3];
        for (int k = 0; k < 4; k++) {
            play();
            press(keys[k]);
            press(-5);
            game.CHA.getTranslation(game.CAT);
            press(42);
            frames(4);
            int n = 0;
            while (game.BombFlag[n] != 1) {
                n++;
            }
            game.Bombs[n].getTranslation(bomb);
            assertEquals("key " + keys[k], game.CAT[0] + side[k][0], bomb[0], 0.01);
            assertEquals("key " + keys[k], game.CAT[1] + side[k][1], bomb[1], 0.01);
        }
    }
}
