/*
 * Drives the Blow3D MIDlet headless on MicroEmulator's default device, painting its Draw screen
 * into an offscreen 176×208 image one frame at a time and sending key codes straight to that
 * screen. Helpers stack up: start builds the game and cancels the emulator's own painting, press
 * holds a key for exactly one frame, play and playTwoTeams walk the menus into a match, and
 * framesWhile and playing paint until the state changes. Assertions then read the game's public
 * fields, reached by reflection where they are private. Two-player tests pair two instances of
 * this class through piped streams, painting the host in a second thread because each side blocks
 * reading the other's data.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Transformable;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.ui.EventDispatcher;

public class Blow3DTest {

    /**
     * JUnit makes a new instance for each test, so this stays null in any test that never calls
     * start, which is why close checks it.
     */
    Blow3D game;
    Blow3D.Draw screen;
    /**
     * Every frame paints into this throwaway image; the HUD test swaps in one it keeps so it can
     * read pixels back.
     */
    Graphics g = new J2SEDisplayGraphics(new BufferedImage(176, 208, BufferedImage.TYPE_INT_RGB).createGraphics(), null);
    Blow3DTest joiner; // the other phone, in the two-player tests

    // MicroEmulator's default phone, without its window, for fonts and images
    @BeforeClass
    public static void phone() throws Exception {
        // Headless keeps its EmulatorContext in a private field, so reflection lends it to a
        // windowless J2SEDevice; DeviceFactory.setDevice then lets fonts and images resolve
        // without a frame on screen.
        Field context = Headless.class.getDeclaredField("context");
        context.setAccessible(true);
        J2SEDevice device = new J2SEDevice();
        device.init((EmulatorContext) context.get(new Headless()));
        DeviceFactory.setDevice(device);
    }

    // the players' sequencers, closed after each test
    @After
    public void close() {
        // Both the host and, in two-player tests, the joiner hold five Players; closing each
        // releases its Java Sound sequencer before the next test opens new ones.
        for (Blow3D phone : new Blow3D[] {game, joiner == null ? null : joiner.game}) {
            if (phone != null) {
                Player[] players = {phone.Mp1, phone.SFX1, phone.SFX2, phone.SFX3, phone.SFX4};
                for (int n = 0; n < players.length; n++) {
                    players[n].close();
                }
            }
        }
    }

    void start() throws Exception {
        game = new Blow3D();
        game.startApp();
        // the test paints the frames: MicroEmulator's own painting thread stops
        Field dispatcher = Display.class.getDeclaredField("eventDispatcher");
        dispatcher.setAccessible(true);
        ((EventDispatcher) dispatcher.get(Display.getDisplay(game))).cancel();
        Field field = Blow3D.class.getDeclaredField("Screen");
        field.setAccessible(true);
        screen = (Blow3D.Draw) field.get(game);
        // The first paint sets up the menu, so State reads "MENU" as soon as start returns.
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
        // Releasing after the frame makes the game see the key down for that single paint and up
        // from the next.
        screen.keyReleased(key);
    }

    // Start New Game, Start Match: level 1 plays
    void play() throws Exception {
        start();
        // Per the match test, the first -5 opens the new-game screen (NGS) and the second reaches
        // LOADOK; of the two frames after it, the first ends in PLAY.
        press(-5);
        press(-5);
        frames(2);
    }

    @Test
    public void startOpensTheMenuWhereKeysMoveTheSelection() throws Exception {
        start();
        assertEquals("MENU", game.State);
        // -2 moves the selection down and -1 up: from entry 1, two downs give 3, and three ups go
        // 2, 1, then wrap to 6.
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
        // The screen shows its loading text for one frame before the level is built, so the state
        // changes to PLAY only on the next paint.
        assertEquals("LOADING... is on the screen", "LOADOK", game.State);
        frames(1);
        assertEquals("PLAY", game.State);
        assertEquals(1, game.LEVEL);
        assertNotNull(game.Scene);
        // The twenty nodes come from the loaded scene; index 19 is the last slot of the Diam,
        // Bombs and FIRE arrays, so each holds twenty.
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
        // CAT is the game's own three-float buffer, reused here to read A's place before and after
        // the walk.
        game.CHA.getTranslation(game.CAT);
        float x = game.CAT[0], y = game.CAT[1];
        press(-3);
        frames(5);
        game.CHA.getTranslation(game.CAT);
        game.CHA.getOrientation(game.CAO);
        assertEquals(90, game.CAO[0], 0.01);
        assertEquals("one press keeps A walking, 3 a step, turned but along x", x + 36, game.CAT[0], 0.01);
        assertEquals(y, game.CAT[1], 0.01);
        // The scene's pick reports Float.MAX_VALUE when its ray hits nothing, so this shows the
        // way ahead was clear.
        assertEquals(Float.MAX_VALUE, game.CHARay.getDistance(), 0);
    }

    @Test
    public void aBombLandsOnTheSideAFaces() throws Exception {
        int[] keys = {-1, -2, -3, -4};
        // Offsets paired with keys by index: -1 puts the bomb 10 below A in y, -2 10 above, -3 10
        // along +x and -4 10 along -x.
        float[][] side = {{0, -10}, {0, 10}, {10, 0}, {-10, 0}};
        float[] bomb = new float[3];
        for (int k = 0; k < 4; k++) {
            // Each key gets a fresh game so A starts from the same place and no earlier bomb is
            // lying about.
            play();
            press(keys[k]);
            press(-5);
            game.CHA.getTranslation(game.CAT);
            // Key code 42 drops a bomb, as the blast and bomb tests here show.
            press(42);
            frames(4);
            int n = 0;
            // Finds the first slot whose BombFlag is 1; the loop has no bound, so with no such
            // slot it runs off the array.
            while (game.BombFlag[n] != 1) {
                n++;
            }
            game.Bombs[n].getTranslation(bomb);
            assertEquals("key " + keys[k], game.CAT[0] + side[k][0], bomb[0], 0.01);
            assertEquals("key " + keys[k], game.CAT[1] + side[k][1], bomb[1], 0.01);
        }
    }

    // the menu entry n, chosen
    void choose(int n) {
        // Steps down until the wanted entry is selected, relying on the wrap from the last entry
        // back to the first; an entry the screen lacks would loop forever.
        while (game.MenuSel != n) {
            press(-2);
        }
        press(-5);
    }

    @Test
    public void helpAboutTurnsThreePagesAndLeavesPastEitherEnd() throws Exception {
        start();
        choose(5);
        assertEquals("HELPABOUT", game.State);
        press(-4);
        press(-4);
        // On the help screen MenuSel counts pages: two -4 presses go from page 1 to 3, and a third
        // leaves for the menu, as -3 does from page 1.
        assertEquals(3, game.MenuSel);
        press(-4);
        frames(1);
        assertEquals("MENU", game.State);
        choose(5);
        press(-3);
        frames(1);
        assertEquals("MENU", game.State);
    }

    @Test
    public void configurationSetsMusicSfxGfxAndMotion() throws Exception {
        start();
        choose(4);
        assertEquals("CONFIG", game.State);
        assertEquals(Player.STARTED, game.Mp1.getState());
        press(-3);
        assertEquals("OFF", game.MUSIC);
        // Player states rank UNREALIZED < REALIZED < PREFETCHED < STARTED, so anything below
        // STARTED means the tune is no longer playing.
        assertTrue("music OFF stops the music", game.Mp1.getState() < Player.STARTED);
        press(-2);
        press(-3);
        assertEquals("OFF", game.SFX);
        press(-2);
        press(-4);
        press(-4);
        press(-4);
        // Three -4 presses from the default stop at 2, so the GFX setting does not wrap past its
        // last value.
        assertEquals("High is the last", 2, game.GFX);
        press(-3);
        press(-2);
        press(-3);
        press(-3);
        press(-3);
        // Three -3 presses bottom out at 1 rather than wrapping or reaching zero.
        assertEquals("1 is the least", 1, game.Motion);
        press(-2);
        press(-5);
        frames(1);
        assertEquals("MENU", game.State);
        assertEquals("OFF", game.MUSIC);
        choose(1);
        press(-5);
        frames(2);
        // Playing a match after the changes shows the chosen graphics setting still reaches PLAY.
        assertEquals("Medium renders", "PLAY", game.State);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        start();
        choose(6);
        // MIDlet keeps its destroyed flag private; Exit must have called notifyDestroyed for it to
        // be true.
        Field destroyed = MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        assertTrue((Boolean) destroyed.get(game));
    }

    @Test
    public void startMatchNeedsTwoOpposingTeams() throws Exception {
        start();
        choose(1);
        press(-2);
        press(-2);
        press(-3);
        press(-2);
        press(-3);
        press(-3);
        press(-2);
        press(-3);
        press(-3);
        press(-3);
        // The -3 presses change team numbers for B, C and D, and this checks their sum; with
        // everyone in one team, Start Match stays on NGS.
        assertEquals(1, game.CHBTeam + game.CHCTeam + game.CHDTeam - 2);
        choose(1);
        assertEquals("all in one team", "NGS", game.State);
        // Moving C and D to the other team with -4 leaves A and B against them, and Start Match
        // then loads.
        choose(4);
        press(-4);
        choose(5);
        press(-4);
        choose(1);
        assertEquals("A and B against C and D", "LOADOK", game.State);
    }

    // Start Match with A against B, C and D out of the game
    void playTwoTeams() throws Exception {
        start();
        choose(1);
        // Three -3 presses on entry 4 and four on entry 5 take C and D out, leaving A against B.
        choose(4);
        press(-3);
        press(-3);
        press(-3);
        choose(5);
        for (int n = 0; n < 4; n++) {
            press(-3);
        }
        choose(1);
        frames(2);
    }

    // frames until the state is no longer the one given
    void framesWhile(String state, int most) {
        // State is compared by reference with the literal given, and most bounds the frames so a
        // state that never ends does not hang the test.
        for (int n = 0; n < most && game.State == state; n++) {
            frames(1);
        }
    }

    void putUnderA(Transformable item) {
        game.CHA.getTranslation(game.CAT);
        // A z of 5 puts the item at A's x and y, where the game's pickup checks find it on the
        // next frames.
        item.setTranslation(game.CAT[0], game.CAT[1], 5);
    }

    @Test
    public void aTakesADiamondAndItsOwnBlastCostsEnergy() throws Exception {
        play();
        putUnderA(game.Diam[0]);
        frames(5);
        // DiamSw 0 marks the diamond as taken; CHACD counts up while A holds one.
        assertEquals(0, game.DiamSw[0]);
        assertTrue(game.CHACD > 0);
        assertEquals("diamond sound", Player.STARTED, game.SFX3.getState());
        press(42);
        // A drops a bomb on its own square and frames run until its energy falls from 10, so A's
        // blast costs exactly one point.
        for (int n = 0; n < 100 && game.CHAEn == 10; n++) {
            frames(1);
        }
        assertEquals(9, game.CHAEn);
        assertEquals("blast sound", Player.STARTED, game.SFX4.getState());
    }

    @Test
    public void powerBombAndMedkitAppearAndAreTaken() throws Exception {
        play();
        // PresentBomb places the power bomb only some calls, so it is called until PBombSw shows
        // it on the field.
        while (game.PBombSw == 0) {
            game.PresentBomb();
        }
        // Copies the power bomb's place into CAT, the buffer read as A's place, so the next
        // PresentBomb finds A on it and takes it.
        game.PBomb.getTranslation(game.CAT);
        game.PresentBomb();
        assertEquals(0, game.PBombSw);
        assertEquals("one more bomb at a time", 2, game.CHAMB);
        // From 3 the medkit restores energy to the full 10 rather than adding a fixed amount.
        game.CHAEn = 3;
        while (game.MeditSw == 0) {
            game.PresentMedit();
        }
        game.Medit.getTranslation(game.CAT);
        game.PresentMedit();
        assertEquals(0, game.MeditSw);
        assertEquals(10, game.CHAEn);
    }

    @Test
    public void cpusMoveByTheirAi() throws Exception {
        play();
        // Clones, because the game keeps rewriting CBT, CCT and CDT in place each frame.
        float[] b = game.CBT.clone(), c = game.CCT.clone(), d = game.CDT.clone();
        frames(20);
        assertNotEquals(b[0] + b[1], game.CBT[0] + game.CBT[1], 0.01);
        assertNotEquals(c[0] + c[1], game.CCT[0] + game.CCT[1], 0.01);
        assertNotEquals(d[0] + d[1], game.CDT[0] + game.CDT[1], 0.01);
    }

    @Test
    public void hudShowsTheEnergyBarsOverTheBlackScene() throws Exception {
        BufferedImage image = new BufferedImage(176, 208, BufferedImage.TYPE_INT_RGB);
        g = new J2SEDisplayGraphics(image.createGraphics(), null);
        play();
        game.CHAEn = 5;
        frames(1);
        assertEquals("A's bar", 0x0000ff, image.getRGB(5, 203) & 0xffffff);
        // Energy 5 at two pixels a point draws ten pixels; since column 5 is already blue the bar
        // starts at or before it and ends before column 15, which shows black.
        assertEquals("A's bar is 2 a point", 0, image.getRGB(15, 203) & 0xffffff);
        assertEquals("B's bar", 0xff0000, image.getRGB(160, 203) & 0xffffff);
        assertEquals("C's bar", 0xc7007e, image.getRGB(5, 3) & 0xffffff);
        assertEquals("D's bar", 0x00ff00, image.getRGB(160, 3) & 0xffffff);
    }

    @Test
    public void pauseReturnsOrQuitsAndTheMenuResumesTheMatch() throws Exception {
        play();
        // -6 pauses and -5 resumes; -7 then -2 and -5 quit to the menu.
        press(-6);
        assertEquals("PAUSE", game.State);
        press(-5);
        assertEquals("PLAY", game.State);
        press(-7);
        press(-2);
        press(-5);
        frames(1);
        assertEquals("MENU", game.State);
        Group a = game.CHA;
        choose(2);
        assertEquals("PLAY", game.State);
        // The same Group shows that resuming from the menu keeps the loaded level rather than
        // loading a new one.
        assertSame(a, game.CHA);
    }

    @Test
    public void levelEndTalliesThenGoesOnOrReplaysAfterATimeOut() throws Exception {
        playTwoTeams();
        // All diamonds but the first are cleared, so the one under A is the only one in play.
        for (int n = 1; n < 20; n++) {
            game.DiamSw[n] = 0;
        }
        putUnderA(game.Diam[0]);
        game.CHBEn = 0;
        // B is drained of energy and lifted out of the arena, so the round ends with A holding the
        // diamond.
        game.CHB.setTranslation(0, 0, 200);
        framesWhile("PLAY", 50);
        frames(1);
        assertEquals("STATUSOK", game.State);
        framesWhile("STATUSOK", 60);
        assertTrue(game.CHASc > 0);
        press(-5);
        frames(2);
        assertEquals("PLAY", game.State);
        assertEquals(2, game.LEVEL);

        // A clock of 0:02 runs out within a few frames, giving the time-out path.
        game.M = 0;
        game.S = 2;
        framesWhile("PLAY", 20);
        frames(1);
        assertEquals("STATUSOK", game.State);
        framesWhile("STATUSOK", 60);
        press(-5);
        frames(2);
        assertEquals("PLAY", game.State);
        assertEquals("the same level after a time-out, though nobody held a diamond", 2, game.LEVEL);
    }

    @Test
    public void gameOverWhenADiesEvenIfNobodyScored() throws Exception {
        play();
        // With no diamonds left and A at zero energy, the only way out of PLAY is A's death.
        for (int n = 0; n < 20; n++) {
            game.DiamSw[n] = 0;
        }
        game.CHAEn = 0;
        framesWhile("PLAY", 200);
        assertEquals("GAMEOVER", game.State);
        press(-5);
        frames(1);
        assertEquals("MENU", game.State);
    }

    @Test
    public void gameCompletedAfterLevelSevenOfTwoTeams() throws Exception {
        playTwoTeams();
        // Level 8 is past the last level, so GameReset ends the run and returns to the menu.
        game.LEVEL = 8;
        game.GameReset();
        frames(1);
        assertEquals("MENU", game.State);
    }

    @Test
    public void demoStartsWhenIdleAndAKeyEndsIt() throws Exception {
        start();
        // The demo starts after the menu sits idle; 2000 frames bounds the wait.
        framesWhile("MENU", 2000);
        frames(2);
        assertEquals("ON", game.DEMO);
        assertEquals("PLAY", game.State);
        game.CHAEn = 0;
        game.CHA.getTranslation(game.CAT);
        float x = game.CAT[0], y = game.CAT[1];
        frames(10);
        game.CHA.getTranslation(game.CAT);
        // Compares x + y before and after ten frames; A with zero energy must not move.
        assertEquals("a dead A walks no more", x + y, game.CAT[0] + game.CAT[1], 0.01);
        press(-2);
        frames(1);
        assertEquals("MENU", game.State);
        assertEquals("OFF", game.DEMO);
    }

    @Test
    public void demoAiOfAGoesForMovingEnemiesAndFleesBombsLikeItsTwins() throws Exception {
        playTwoTeams();
        for (int n = 0; n < 20; n++) {
            game.DiamSw[n] = 0;
        }
        // No diamonds left and B moving (CHBAct 1) give A's demo AI an enemy to chase; CHAAct 4 is
        // the direction it picks toward B.
        game.ADiams = 0;
        game.CHBAct = 1;
        game.CHADes = 1;
        game.CHADelay = 100;
        game.CHAAID();
        assertEquals("A heads left for B", 4, game.CHAAct);

        // An armed bomb 5 units to the −x side of CAT; the AI is stepped until its delay passes
        // 350 and is expected to settle at 500 while fleeing.
        game.BombSw[5] = 1;
        game.Bombs[5].setTranslation(game.CAT[0] - 5, game.CAT[1], 5);
        for (int n = 0; n < 100 && game.CHADelay < 350; n++) {
            game.CHAAID();
        }
        assertEquals("running from the bomb for a while", 500, game.CHADelay);
    }

    @Test
    public void menuMusicEffectsAndARandomTrackInPlay() throws Exception {
        start();
        assertEquals(Player.STARTED, game.Mp1.getState());
        press(-2);
        // Moving the selection plays SFX1; selecting plays SFX2.
        assertEquals(Player.STARTED, game.SFX1.getState());
        press(-1);
        press(-5);
        assertEquals(Player.STARTED, game.SFX2.getState());
        press(-5);
        frames(2);
        Player menu = game.Mp1;
        // Stopping the menu tune by hand ends it; within 50 frames the game replaces Mp1 with
        // another Player and starts it.
        menu.stop();
        for (int n = 0; n < 50 && game.Mp1 == menu; n++) {
            frames(1);
        }
        assertNotSame(menu, game.Mp1);
        assertEquals(Player.STARTED, game.Mp1.getState());
    }

    @Test(timeout = 60000)
    public void startServerKeepsTheScreenGoingUntilAJoinerComes() throws Exception {
        // the radio in this JVM: the host's device for this thread and the game's, another for the joiner
        EmulatorTestsHelper.useThreadLocalEmulator();
        // Threads the game starts use this default stack, so its server runs on the host's
        // emulated device and not the joiner's.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
        start();
        choose(3);
        // Entry 3 opens multiplayer and its entry 1 starts the server; MULTI "ON" means it waits
        // for a joiner.
        choose(1);
        press(-5);
        frames(10);
        assertEquals("waiting for a joiner", "ON", game.MULTI);
        // The server is registered in another thread; the 60-second timeout bounds this wait.
        while (game.Server == null) {
            Thread.sleep(10);
        }
        final String url = LocalDevice.getLocalDevice().getRecord(game.Server).getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
        // The joiner connects from its own emulated stack, joined before the host paints; an
        // IOException there is ignored and then shows up as MULTI never leaving "ON".
        EmulatorTestsHelper.runNewEmulatorStack(new Runnable() {
            public void run() {
                try {
                    Connector.open(url);
                } catch (IOException e) {
                }
            }
        }).join();
        for (int n = 0; n < 100 && game.MULTI == "ON"; n++) {
            frames(1);
            Thread.sleep(10);
        }
        assertEquals("Start Game", "CFLC", game.MULTI);
    }

    // the host's and the joiner's games, joined by pipes where the radio would be
    void joined() throws Exception {
        joiner = new Blow3DTest();
        start();
        joiner.start();
        // Each pipe holds 65536 bytes, so a side can write a whole frame's data before the other
        // reads it.
        PipedInputStream toJoiner = new PipedInputStream(1 << 16), toHost = new PipedInputStream(1 << 16);
        game.input = toHost;
        game.output = new PipedOutputStream(toJoiner);
        joiner.game.input = toJoiner;
        joiner.game.output = new PipedOutputStream(toHost);
        choose(3);
        choose(1);
        assertEquals("Start Server", "ON", game.MULTI);
        // "CFLC" is the value MULTI takes once a joiner connects, as the Bluetooth test shows, so
        // the host skips the real connection.
        game.MULTI = "CFLC";
        joiner.choose(3);
        joiner.choose(2);
        assertEquals("MULTICSG", joiner.game.State);
        // The joiner's connection is marked done by hand, with "host" as the device name it shows.
        joiner.game.Act = "CLIENTOK";
        joiner.game.BTDF = "host";
        joiner.press(-2);
    }

    // the host's frames in another thread, the joiner's here: each blocks for the other
    void together(final Runnable host, Runnable join) throws Exception {
        MIDletBridge.setCurrentMIDlet(game); // for images loaded in the other thread
        Thread thread = new Thread(host);
        thread.start();
        join.run();
        // The joiner runs in the calling thread; join waits until the host's frames have ended as
        // well.
        thread.join();
    }

    // frames until play, then more
    Runnable playing(final Blow3DTest phone, final int more) {
        return new Runnable() {
            public void run() {
                // First leaves whatever state the phone is in, bounded by 200 frames, then paints
                // until PLAY with no bound, relying on the test timeout.
                phone.framesWhile(phone.game.State, 200);
                while (phone.game.State != "PLAY") {
                    phone.frames(1);
                }
                phone.frames(more);
            }
        };
    }

    @Test(timeout = 60000)
    public void hostAndJoinerPlayTheSameMatch() throws Exception {
        joined();
        together(new Runnable() {
            public void run() {
                press(-5);
                playing(Blow3DTest.this, 0).run();
                // C's energy goes to zero on the host only; the asserts after check that the
                // joiner learns of it too.
                game.CHCEn = 0;
                frames(100);
                // keyPressed without keyReleased keeps the key held for the frames after.
                screen.keyPressed(-3);
                frames(3);
            }
        }, new Runnable() {
            public void run() {
                joiner.press(-5);
                playing(joiner, 0).run();
                joiner.frames(100);
                joiner.screen.keyPressed(-1);
                joiner.frames(3);
            }
        });
        float[] here = new float[3], there = new float[3];
        for (int n = 0; n < 20; n++) {
            game.Diam[n].getTranslation(here);
            joiner.game.Diam[n].getTranslation(there);
            // Only x and y are compared, since a take lowers a diamond's z on one phone a frame
            // before the other.
            assertArrayEquals("diamond " + n + " placed alike (a take lowers it on one phone first)",
                    new float[] {here[0], here[1]}, new float[] {there[0], there[1]}, 0);
        }
        assertEquals(game.BCHDTeam, joiner.game.BCHDTeam);
        assertEquals("C died on both sides at once, the exchange kept in step", 0, joiner.game.CHCTeam);
        assertEquals(0, game.CHCTeam);
        joiner.game.CHA.getTranslation(there);
        // 160 + 3 × 6 is six steps of 3 along x; the tolerance of 1 allows for a step either way.
        assertEquals("A walked on the host", 160 + 3 * 6, there[0], 1);
        game.CHB.getTranslation(here);
        assertEquals("B walked on the joiner", 162 - 3 * 6, here[1], 1);
    }

    @Test(timeout = 60000)
    public void levelEndTakesTheJoinerToTheHostsLevel() throws Exception {
        joined();
        together(new Runnable() {
            public void run() {
                press(-5);
                playing(Blow3DTest.this, 1).run();
                putUnderA(game.Diam[0]);
                game.M = 0;
                game.S = 2;
                framesWhile("PLAY", 10);
                framesWhile("STATUS", 10);
                frames(60);
                press(-5);
                playing(Blow3DTest.this, 1).run();
            }
        }, new Runnable() {
            public void run() {
                joiner.press(-5);
                playing(joiner, 1).run();
                // Both clocks are set to 0:02 so each side times out and reaches STATUSOK while
                // the host reads the level result.
                joiner.game.M = 0;
                joiner.game.S = 2;
                joiner.framesWhile("PLAY", 10);
                joiner.frames(1);
                assertEquals("STATUSOK", joiner.game.State);
                assertEquals("the joiner's clock, read for Incomplete", 0, joiner.game.M * 60 + joiner.game.S);
                playing(joiner, 1).run();
            }
        });
        assertEquals("the host replays level 1 after a time-out", 1, game.LEVEL);
        assertEquals(game.LEVEL, joiner.game.LEVEL);
        float[] here = new float[3], there = new float[3];
        game.Diam[7].getTranslation(here);
        joiner.game.Diam[7].getTranslation(there);
        // Diamond 7's place, matching on both, shows the joiner loaded the host's layout for the
        // replayed level.
        assertArrayEquals(new float[] {here[0], here[1]}, new float[] {there[0], there[1]}, 0);
    }
}
