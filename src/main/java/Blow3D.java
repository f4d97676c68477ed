/*
 * Runs a four-character 3D arena game as a MIDlet: characters collect diamonds, grab pickups and
 * drop bombs on each other, there are menus and an attract mode, and two phones can play together
 * over a Bluetooth serial link. The nested Draw canvas is the game loop. Each paint reads the
 * shared Key, dispatches on the State string to a menu screen or to PLAY, renders the M3G World,
 * draws the HUD and then calls repaint, so one paint is one frame. PLAY takes a snapshot of every
 * character's transform and runs input or AI, collision picking, the bomb and pickup state
 * machines and, with a link, a fixed per-step exchange of length-prefixed decimal text between
 * host and joiner. Almost all state sits in public fields of Blow3D, shared by Draw, PLAY and the
 * Bluetooth callbacks. A level must be entered through LOAD, LOADOK, GameReset, GameLoad and
 * CharLoad in that order before PLAY touches any scene node.
 */
import com.nokia.mid.ui.DeviceControl;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;
import javax.bluetooth.BluetoothStateException;
import javax.bluetooth.DeviceClass;
import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.DiscoveryListener;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.RemoteDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.World;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * This is the MIDlet class.  All applications extend MIDlet.
 * MIDlets are controlled by the AMS(Application Management Software)
 * in the device.
 */
public class Blow3D extends MIDlet implements DiscoveryListener {

    /**
     * Fetched again with Graphics3D.getInstance() on every rendered frame in paint, so this first
     * value is only a starting reference. bindTarget and releaseTarget are paired inside that one
     * paint.
     */
    Graphics3D My3D = Graphics3D.getInstance();

    /**
     * GScene holds the root object returned by Loader.load, and Scene is the same object cast to
     * World. GameReset nulls both and GameLoad replaces them, so no frame code may touch Scene
     * between those two calls.
     */
    Group GScene = null;
    /**
     * Scratch holder for each freshly loaded prop or character file. The wanted node is found by
     * user ID, detached from this group and added to Scene, and then Load is dropped and collected
     * before the next file is read.
     */
    Group Load = null;
    World Scene = null;
    /**
     * Camera found by user ID 10 in the level file. PLAY sets its position over the followed
     * character on every step, and BombBlow shakes it while a fire burns.
     */
    private Camera Cam = null;
    /**
     * Three omni lights that GameLoad adds at half intensity, one above another over the arena at
     * heights 125, 225 and 325.
     */
    public Light WLightA = null;
    public Light WLightB = null;
    public Light WLightC = null;
    //Character A
    public Group CHA = null;
    /**
     * Parts of A's model, found by user IDs 102 and 104 to 107 inside CHA. CharAAnim rotates them
     * a few degrees per call to make the walk cycle.
     */
    public Mesh CAHead = null;
    public Mesh CALH = null;
    public Mesh CARH = null;
    public Mesh CALF = null;
    public Mesh CARF = null;
    /**
     * Snapshot of A's translation (x, y, z) and orientation (angle in degrees, then the axis),
     * taken at the start of each PLAY call. Every later test in that call uses these values, not
     * the live transform, until SERVERSR refreshes CAT on the host. CollisionDetect reads CAO[0]
     * to choose the ray direction.
     */
    public float[] CAT = new float[3];
    public float[] CAO = new float[4];
    /**
     * Walk-cycle switch and tick counter for CharAAnim. The counter runs 0 to 59 and swings one
     * way below 30 and the other way above 30. GameReset restarts it at 16 for each level.
     */
    public int CHAWSw = 0;
    public int CHAWF = 16;
    /**
     * Direction of A's last key-driven step (1 to 4, the same coding as CHAAD). CollisionDetect
     * uses it to undo that step when the pick ray finds something nearer than 2.8.
     */
    public int CHADir = 0;
    /**
     * Result of the pick ray that CollisionDetect casts from A's position along its facing. CHAAI
     * and CHAAID read it at the start of the next step, so they see the previous step's result.
     */
    RayIntersection CHARay = new RayIntersection();
    /**
     * Action chosen by A's autopilot in demo mode, with the same 1 to 4 coding as CHADir, where 0
     * means stand still. In demo CollisionDetect copies it into CHADir so the wall undo still
     * works.
     */
    public int CHAAct = 0;
    //Character B    
    public Group CHB = null;
    /**
     * Same layout as A's fields, for B. On a joining phone B is the local player, steered by
     * CHBAIM, and its position is sent to the host every step.
     */
    public Mesh CBHead = null;
    public Mesh CBLH = null;
    public Mesh CBRH = null;
    public Mesh CBLF = null;
    public Mesh CBRF = null;
    public float[] CBT = new float[3];
    public float[] CBO = new float[4];
    public int CHBWSw = 0;
    public int CHBWF = 16;
    /**
     * Set only by CHBAIM. CollisionDetect copies it into CHBAct and then clears it, so manual
     * steps on the joining phone go through the same wall-undo code as the AI.
     */
    public int CHBDir = 0;
    RayIntersection CHBRay = new RayIntersection();
    public int CHBAct = 0;
    //Character C
    public Group CHC = null;
    /**
     * Same layout as A's fields, for C. C is moved by CHCAI on a single phone or the host, and set
     * from the host's messages on a joining phone.
     */
    public Mesh CCHead = null;
    public Mesh CCLH = null;
    public Mesh CCRH = null;
    public Mesh CCLF = null;
    public Mesh CCRF = null;
    public float[] CCT = new float[3];
    public float[] CCO = new float[4];
    public int CHCWSw = 0;
    public int CHCWF = 16;
    public int CHCDir = 0;
    RayIntersection CHCRay = new RayIntersection();
    public int CHCAct = 0;
    //Character D
    public Group CHD = null;
    /**
     * Same layout as A's fields, for D, driven by CHDAI or by the host's messages in the same way
     * as C.
     */
    public Mesh CDHead = null;
    public Mesh CDLH = null;
    public Mesh CDRH = null;
    public Mesh CDLF = null;
    public Mesh CDRF = null;
    public float[] CDT = new float[3];
    public float[] CDO = new float[4];
    public int CHDWSw = 0;
    public int CHDWF = 16;
    public int CHDDir = 0;
    RayIntersection CHDRay = new RayIntersection();
    public int CHDAct = 0;
    //Diamonds
    public Mesh[] Diam = new Mesh[26];
    /**
     * DiamSw[n] is 1 while diamond n is on the board. DPU sets it to 0 and drops the mesh 20 units
     * when a character takes it. DiamCounter counts the 1 values to tell PLAY when the board is
     * empty.
     */
    public int[] DiamSw = new int[26];
    //BaseBombs
    public Group[] Bombs = new Group[26];
    /**
     * Bomb slot states in BombSw: 0 free; 10 held during a slot search; 11-14, 21-24, 31-34 and
     * 41-44 a placement request from A, B, C or D, where the last digit picks the side; 1 ticking
     * and growing; 2 ready; 3 fire burning; 4 done. BOMBSSw, BombsAnimation and BombBlow each
     * advance one slot per call. BombFlag records the owner (1 to 4) so the owner's PB count drops
     * when the slot frees, and BombTimer doubles as the mesh scale.
     */
    public int[] BombSw = new int[26];
    public int[] BombFlag = new int[26];
    public float[] BombTimer = new float[26];
    /**
     * Fire mesh paired with the bomb slot of the same index. It is parked at x 1500, z -11, until
     * BombBlow moves it to the bomb's spot.
     */
    public Mesh[] FIRE = new Mesh [26];
    /**
     * Bomb-limit pickup. While PBombSw is 1 it sits on the board and spins, and a character within
     * 9 units of it on x and y gets one more bomb allowed in play (its MB) and 5 points.
     */
    public Group PBomb = null;
    public int PBombSw = 0;
    //Medit
    public Mesh Medit = null;
    /**
     * Energy pickup with the same spawn and catch rules as PBomb. Catching it sets the catcher's
     * energy back to 10.
     */
    public int MeditSw = 0;
    private Draw Screen;
    /**
     * Shared generator. Values are folded into a range with % and a sign flip; for example
     * nextInt() % 7 becomes 0 to 6, and the +1 in the demo start makes it 1 to 7.
     */
    public Random RND = new Random();
    /**
     * Key holds the latest key code from Draw. It is 0 after release and is also cleared by
     * handlers that must act once per press. RTV is scratch for every random roll and also carries
     * the music pick at the end of PLAY.
     */
    public int Key, RTV;
    /**
     * Refreshed on every paint. GameLoad uses them for the camera aspect ratio, and the status and
     * pause screens use them for their full-screen fills.
     */
    public int Width, Height;
    /**
     * Set to 1 after the PLAY steps, so the paint that ran them renders the World once and then
     * clears it.
     */
    public int Render = 0;
    /**
     * Screen and game-flow selector read by paint. Every value assigned to it is a string literal
     * and every test compares with ==, so a new state must also be set from a literal.
     */
    public String State = "MENUL";
    /**
     * Link role: OFF for a single phone, ON for the host menu before serving, CFLC for a host with
     * a client connected, ONS for the host in a match and ONC for the joiner in a match. This
     * value decides which branches of PLAY, the pickups and the sync code run.
     */
    public String MULTI = "OFF";
    /**
     * ON/OFF switches edited on the CONFIG screen. Audio and SFX read them before playing
     * anything.
     */
    public String MUSIC = "ON";
    public String SFX = "ON";
    /**
     * ON while the attract mode drives character A. Any key in PLAY, or the end of the level,
     * switches it off and returns to the menu.
     */
    public String DEMO = "OFF";
    /**
     * Energy per character, 10 when full. BombDamage takes one point per hit, PLAY floats a
     * character at zero out of play, and the HUD bar is twice this many pixels wide.
     */
    public int CHAEn = 10;
    public int CHBEn = 10;
    public int CHCEn = 10;
    public int CHDEn = 10;
    /**
     * Hit cooldown per character, set to 40 by BombDamage. Above 20 the character spins and every
     * movement branch refuses to step (they test Heart < 21). A new hit needs a value below 2.
     */
    public int CHAHeart = 0;
    public int CHBHeart = 0;
    public int CHCHeart = 0;
    public int CHDHeart = 0;
    /**
     * Diamonds taken this level per character. They are shown beside the HUD icons and are worth
     * 80 points each after the times-5 step on the STATUS screen.
     */
    public int CHACD = 0;
    public int CHBCD = 0;
    public int CHCCD = 0;
    public int CHDCD = 0;
    /**
     * Team per character, 1 to 4, or 0 for out of the match. PLAY also sets it to 0 once a dead
     * character has floated away. Characters sharing a team never bomb or chase each other.
     */
    public int CHATeam = 1;
    public int CHBTeam = 2;
    public int CHCTeam = 3;
    public int CHDTeam = 4;
    /**
     * Copies of the team choices, refreshed on every frame of the setup screens. GameReset
     * restores the live teams from them at each level, because PLAY clears the team of a character
     * that dies.
     */
    public int BCHATeam = 1;
    public int BCHBTeam = 2;
    public int BCHCTeam = 3;
    public int BCHDTeam = 4;
    /**
     * Bombs each character has in play. A placement raises it and BombBlow lowers it when that
     * character's fire ends; a new placement needs PB below MB.
     */
    public int CHAPB = 0;
    public int CHBPB = 0;
    public int CHCPB = 0;
    public int CHDPB = 0;
    /**
     * Bombs each character may have in play at once. The PBomb pickup adds one, GameReset sets it
     * from score windows and the summary screen resets it to 1.
     */
    public int CHAMB = 1;
    public int CHBMB = 1;
    public int CHCMB = 1;
    public int CHDMB = 1;
    /**
     * Icons drawn beside the HUD diamond counters. GameLoad loads the same image into all four.
     */
    public Image DICA = null;
    public Image DICB = null;
    public Image DICC = null;
    public Image DICD = null;
    /**
     * Menu backgrounds. The screens shown draw only index 1, and LOADOK clears indices 0 to 88
     * before a level to free memory for the 3D assets.
     */
    public Image Video[] = new Image[90];
    /**
     * Level number. GameLoad reads /3DScenes/Level<LEVEL>.m3g, so LEVEL 3 loads Level3.m3g.
     */
    public int LEVEL = 0;
    /**
     * Match clock shown as M:S in the HUD. PLAY lowers MS by one per step; when MS drops below 1
     * it is reset to 10 and S drops. When S reaches 0 with M above 0, M drops and S becomes 59.
     * From the start values 5, 1, 1 the first step shows 4:59.
     */
    public int M = 0;
    public int S = 0;
    public int MS = 0;
    /**
     * Camera height step from 0 to 3, changed with keys 1 and 4, giving z 210, 190, 170 and 150.
     */
    public int ZOOM = 3;
    public int FC = 0;
    public int DF = 0;
    /**
     * Position of the moving gap in the menu stripe pattern. Each menu frame advances both by one,
     * wrapping at 176 and 208.
     */
    public int x, y;
    /**
     * Frames left before the attract mode starts. paint counts it down while no demo runs and
     * restarts it at 1500 on a negative key code or 500 on a positive one.
     */
    public int DEMOT = 1500;
    public int Switch = 0;
    /**
     * Highlighted row of whichever menu is shown, starting at 1. Each screen wraps it within its
     * own row count and resets it to 1 when leaving.
     */
    public int MenuSel = 1;
    public int CHASc;
    /**
     * Number of PLAY steps run per painted frame, 1 to 4. Higher values move the game further
     * between rendered frames.
     */
    public int Motion = 2;
    /**
     * 1 once CharLoad has built a level, 0 after GAMEOVER and throughout a demo. The menu's Resume
     * entry only works while it is 1.
     */
    public int AG = 0;
    /**
     * Numbers parsed from received messages. RX takes the host's start signal; RXA to RXC are
     * reused for each coordinate triple, angle and flag, and keep their old value when a read
     * fails.
     */
    public int RX = 0;
    public int RXA = 0;
    public int RXB = 0;
    public int RXC = 0;
    /**
     * Set to 1 when the joiner places a bomb. CLIENTRS then sends all 20 bomb states to the host
     * and clears it.
     */
    public int CBAP = 0;
    /**
     * End-of-step request: 1 asks PLAY to open PAUSE and 2 asks it to open STATUS. With a link it
     * is exchanged every step, and each side adopts the other's value only while its own is 0, so
     * a pause or a level end reaches both phones.
     */
    public int BDSp = 0;
    /**
     * 3D quality from CONFIG, 0 to 2. paint turns it into the bindTarget hints.
     */
    public int GFX = 0;

    /**
     * Full-screen canvas that forms the game loop. paint runs one frame of whatever State selects
     * and then requests the next repaint; key events only store the code in the game.
     */
    public static class Draw extends Canvas {

        private final Blow3D game;

        public Draw(Blow3D game) {
            this.game = game;
        }

        /**
         * Stores the raw key code for paint to read. Menus treat it as one press by zeroing Key
         * after acting, while play movement reads it on each step until it changes.
         */
        public void keyPressed(int KeyCode) {
            game.Key = KeyCode;
            repaint();
        }

        /**
         * Clearing on release means a code that paint has not yet handled is lost if the key comes
         * up first.
         */
        public void keyReleased(int KeyCode) {
            game.Key = 0;
        }

                /**
                 * Runs one frame. State blocks are tested in source order and several may run in
                 * one call: a block that switches to a state tested later hands over in the same
                 * frame (MENUL to MENU, STATUS to STATUSOK). LOADOK is tested before LOAD, so the
                 * loading screen stays up for a full frame before the heavy load.
                 */
                public void paint (Graphics g)    
                {
                    
                        game.Width = getWidth();         //find screen Width resolution
                        game.Height = getHeight();       //find screen Height resolution
                    
                        // Timer rules: a positive key code (such as a digit) restarts the
                        // countdown at 500, and a negative one (navigation or soft key) at 1500.
                        // In PLAY, PAUSE and STATUSOK it is held at 1500; otherwise it loses one
                        // per frame, so an idle menu starts the demo about 1490 frames later.
                        if(game.Key >0)                  //if user press any key then                                        
                        game.DEMOT = 500;                //reset timer for demo screen
                    
                        if(game.Key <0)                  //if user press any key then                                        
                        game.DEMOT = 1500;                //reset timer for demo screen
                    
                        if(game.DEMO =="OFF")            //if not demo mode press
                            game.DEMOT = game.DEMOT -1;  //enable timer        
                        
                        if(game.State =="PLAY")          //if play then stop timer                                                
                        game.DEMOT = 1500;                 
                        
                        if(game.State =="PAUSE")          //if paused then stop timer                                                
                        game.DEMOT = 1500;
                        
                        if(game.State =="STATUSOK")          //if status screen then stop timer                                                
                        game.DEMOT = 1500;                 

                    // Starts the attract mode. It builds the same setup as Start New Game, but
                    // with a random level 1 to 7 and all four teams apart, marks DEMO ON and jumps
                    // straight to LOAD. The NGS value set in the middle of this block is
                    // overwritten and never painted.
                    if( (game.DEMOT < 10) & (game.DEMO =="OFF")  ) //if timer death and demo is false                    
                    {                        
                        game.DEMOT = 1500;     
                        
                        game.DEMO = "ON";                         //activate demo mode

                        game.Key = 0;
                        
                        game.CHATeam = 1; //reset teams
                        game.CHBTeam = 2;
                        game.CHCTeam = 3;
                        game.CHDTeam = 4;
                                           
                        game.MenuSel = 1;   //reset sel from Menu    
                    
                        game.ADiams = 1;
                        
                        // nextInt() % 7 lies in -6..6; the sign flip and the +1 give 1..7. For
                        // example -4 becomes 4 and then 5.
                        game.RTV = game.RND.nextInt() % 7;
                        if(game.RTV < 0) game.RTV = -game.RTV;
                        game.RTV ++;       
                        
                        game.LEVEL = game.RTV; //random level
                        
                        game.M = 5;        //default time for match
                        game.S = 1;
                        game.MS = 1;
                        
                        game.MULTI = "OFF";  //reset Multi Vars / Multiplayer OFF                      
                        game.State = "NGS";  //goto new game setup
                        
                        game.FC = 83; //reload Menu Video
                        
                        game.CHASc = 0; //reset Score
                        game.CHBSc = 0; 
                        game.CHCSc = 0; 
                        game.CHDSc = 0; 

                        game.CHACD = 0;  //reset CD
                        game.CHBCD = 0;  
                        game.CHCCD = 0;  
                        game.CHDCD = 0;  
 
                        game.SFX(2);
                        
                        game.Key = 0; //reset Key
                         
                        game.MenuSel = 1;   //reset sel to Menu          

                        game.State = "LOAD";            //goto Level
                    
                        game.FC = 83; //reload Menu Video 
                        
                    } //end of timer demo

                    // Entry step for the main menu. It resets energy, bomb counts and limits for a
                    // fresh match, loads the background and starts track 1, then hands over to
                    // MENU, which runs later in this same paint.
                    if(game.State =="MENUL") 
                    {
                        //reset player stats for new match
                        game.CHAEn = 10;                //Default Energy                        
                        game.CHBEn = 10;
                        game.CHCEn = 10;
                        game.CHDEn = 10;                        
                        game.CHAPB = 0;                 //Reset Power Bomb State
                        game.CHBPB = 0;
                        game.CHCPB = 0;
                        game.CHDPB = 0;                        
                        game.CHAMB = 1;                 //Reset Multi-Bombs
                        game.CHBMB = 1;
                        game.CHCMB = 1;
                        game.CHDMB = 1;                                         

                        game.MenuSel = 1;   //reset sel to Menu        
                        
                        game.State = "MENU"; //goto Menu
                        
                        game.FC = 1; //load Menu Video
                        
                        game.DF = 0; //reset Demo Frame
                        
                        try{game.Video[1] = Image.createImage("/Images/MBA.jpg");} catch (IOException e){}    
                        
                        // Audio(1) closes and replaces any playing track, and does nothing when
                        // MUSIC is OFF.
                        game.Audio(1);                        
                    }
                        if(game.State =="MENU")
                        {
                            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                            g.setColor(0,0,0);
                            
                                // Stripe pattern: u cycles so that every second row gets a line.
                                // At the row equal to y, u jumps to -5 and only reaches 1 again
                                // six rows later, which leaves a six-row gap. Moving y by one per
                                // frame slides that gap down the screen, and the second loop does
                                // the same for columns with x.
                                int u = 0;            
                                    
                        //moving stripe pattern over the background
                        game.x++;
                                    
                        // Both wrap points equal the 176x208 area the stripes are drawn over.
                        if(game.x == 176 )    game.x = 0;       
                                    
                        game.y++;
                        if(game.y == 208 )    game.y = 0;                             
                      
                        for(int n =0; n < 208; n++)                           
                          {      
                            if(n == game.y) u = -5;            
                            
                            if(u == 1) g.drawLine(0,n,176,n);                 
                            u++;
                            if(u==2) u = 0;
                          }

                        for(int n =0; n < 176; n ++)                           
                          {      
                            if(n == game.x) u = -5;                   
                            if(u == 1 ) g.drawLine(n,0,n,208);                 
                            u++;                    
                            if(u==2) u = 0;
                          }                                        
                            
                            g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE));                            
               
                        g.setColor(255,100,100); 
                        g.drawString("Start New Game", 10, 55, Graphics.LEFT | Graphics.TOP);   
                        g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.drawString("MultiPlayer", 10, 95, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Configuration", 10, 115, Graphics.LEFT | Graphics.TOP);
                        g.drawString("Help - About", 10, 135, Graphics.LEFT | Graphics.TOP);       
                        g.drawString("Exit", 10, 155, Graphics.LEFT | Graphics.TOP);    
                        
       //key codes: -1 up, -2 down, -3 left, -4 right, -5 select
       if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
       if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                // Selection wraps: up from row 1 lands on 6 and down from 6 lands on 1.
                if(game.MenuSel == 0 )          game.MenuSel = 6;
                if(game.MenuSel == 7 )          game.MenuSel = 1;
                    
                        g.setColor(100,255,100);
                        
                if(game.MenuSel == 1 )     g.drawString("Start New Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 2 )     g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                // With no level loaded (AG 0), the highlighted Resume row is redrawn in grey, and
                // the select branch below refuses it.
                if( (game.MenuSel == 2) & (game.AG ==0) )    
                {
                    g.setColor(80,80,80);
                        g.drawString("Resume Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                    
                        g.setColor(100,255,100);                    
                }
                if(game.MenuSel == 3 )     g.drawString("MultiPlayer", 10, 95, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 4 )     g.drawString("Configuration", 10, 115, Graphics.LEFT | Graphics.TOP);
                if(game.MenuSel == 5 )     g.drawString("Help - About", 10, 135, Graphics.LEFT | Graphics.TOP);                 
                if(game.MenuSel == 6 )     g.drawString("Exit", 10, 155, Graphics.LEFT | Graphics.TOP);                    
              
                // Start New Game sets level 1 and a fresh clock, clears scores and diamond counts,
                // and opens the NGS team screen, where the match is started.
                if( (game.MenuSel == 1) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBC.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel

                    game.ADiams = 1;
                    game.LEVEL = 1;        
                    game.M = 5;        //default time for match
                    game.S = 1;
                    game.MS = 1;
                    
                    game.MULTI = "OFF";  //reset Multi Vars / Multiplayer OFF                      
                    game.State = "NGS";  //goto new Game settup
                    
                    game.FC = 83; //reload Menu Video
                    
                    game.CHASc = 0; //reset Score
                    game.CHBSc = 0; 
                    game.CHCSc = 0; 
                    game.CHDSc = 0; 

                    game.CHACD = 0;  //reset CD
                    game.CHBCD = 0;  
                    game.CHCCD = 0;  
                    game.CHDCD = 0;                 
                    
                }
                // Resume returns to PLAY only when a level is loaded (AG 1) and the game is
                // single-phone. The scene, clock and all counters are kept as they were.
                if( ((game.MenuSel == 2) & (game.Key == -5)) & (game.AG ==1) & (game.MULTI =="OFF")) 
                    {
                        game.State = "PLAY";
                    }

                // MultiPlayer clears the link status strings and the start signal RX, sets MULTI
                // to ON and opens the host-or-join screen.
                if( (game.MenuSel == 3) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBF.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                    
                    game.ADiams = 1;
                    game.LEVEL = 1;        
                    game.M = 5;        //default time for match
                    game.S = 1;
                    game.MS = 1;
                    
                    game.Act = "";  
                    
                    game.RX = 0;
                    game.BTDF = "";
                    
                    game.MULTI = "ON";  //reset Multi Vars / Multiplayer ON                      
                    game.CRXD = "";
                    game.State = "MULTIHJ";  //goto Multi Host or Join Game
                    
                    game.FC = 83; //reload Menu Video                 
                    
                }

                if( (game.MenuSel == 4) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBF.jpg");} catch (IOException e){}    
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel

                    game.State = "CONFIG";  //goto Configuration
               }

                if( (game.MenuSel == 5) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    try{game.Video[1] = Image.createImage("/Images/MBG.jpg");} catch (IOException e){}    //load Help About Video
                    
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                    game.State= "HELPABOUT"; //goto Help / About
                }

                // notifyDestroyed tells the system the MIDlet has ended; destroyApp is not called
                // for it.
                if( (game.MenuSel == 6) & (game.Key == -5))
                {       
                    game.SFX(2);
                    
                    game.notifyDestroyed();   //Quit Game
                    
                }
            }

                        // Help/About uses MenuSel as the page number, 1 to 3. Left and right turn
                        // pages, and moving off either end (to 0 or 4) returns to the menu through
                        // MENUL.
                        if(game.State =="HELPABOUT")
                        {
                                    game.DEMOT = 1500;
                            
                                    g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT); 
                                    
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_SMALL)); 
                                    g.setColor(255,255,255); 
                        
                if(game.MenuSel ==1)
                {

                            // Each page is drawn in the small font on 10-pixel rows from y 1,
                            // filling the 208-pixel-high screen.
                            g.drawString("Blow 3D by PixelForge Co is a", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("BomberMan clone game based on", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Java MicroEdition. Game is in real", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("3D GFX Mode but not first or 3rd ", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("person style, user has a Top View", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Camera with Zoom Adjustment only.", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("This is the default view for these", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("type of games. So lets play! The", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("point is to get all the diamonds", 1, 80, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to collect any presents such as", 1, 90, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Medit Kit or Multi-Bombs Kit and", 1, 100, Graphics.LEFT | Graphics.TOP);
                            g.drawString("then to kill all your opponents to", 1, 110, Graphics.LEFT | Graphics.TOP);
                            g.drawString("pass to the next level before time", 1, 120, Graphics.LEFT | Graphics.TOP);
                            g.drawString("expires. Sounds simple but its not.", 1, 130, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Game has 20 different levels.You can", 1, 140, Graphics.LEFT | Graphics.TOP);
                            g.drawString("also play in MultiPlayer mode over", 1, 150, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Bluetooth against your  friend or", 1, 160, Graphics.LEFT | Graphics.TOP);

                            g.drawString("play in team with your friend", 1, 170, Graphics.LEFT | Graphics.TOP);
                            g.drawString("against CPU-AI players. Game Tested", 1, 180, Graphics.LEFT | Graphics.TOP);
                            g.drawString("by Deleloper on Nokia 3250, N70.", 1, 190, Graphics.LEFT | Graphics.TOP);
                            g.drawString("                                         >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
                                    
                if(game.MenuSel ==2)
                {
                                    
                            g.drawString("Its Compatible on (176x208) Screen", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("resolution and requires ", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("(J2ME MIDP 2.0/CLDC 1.1).", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Use 5 x Navigation PAD (Joystick)", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to control your character. Game has", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString("the 1-Click'n'Go walking mode. That", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("means if you want to go left you must", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("just press leftkey once time, not", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("to pressing continuity. To stop your", 1, 80, Graphics.LEFT | Graphics.TOP);
                            g.drawString("character at a place press the", 1, 90, Graphics.LEFT | Graphics.TOP);
                            g.drawString("center key. To place a bomb press", 1, 100, Graphics.LEFT | Graphics.TOP);
                            g.drawString("(* Asterisk) and use Left or Right", 1, 110, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Menu Keys to pause or quit the Game.", 1, 120, Graphics.LEFT | Graphics.TOP);
                            g.drawString("You can also adjust the Music and", 1, 130, Graphics.LEFT | Graphics.TOP);
                            g.drawString("SFX ON/OFF State, and you can adjust", 1, 140, Graphics.LEFT | Graphics.TOP);
                            g.drawString("the 3D Engine Smooth Motion. By", 1, 150, Graphics.LEFT | Graphics.TOP);
                            g.drawString("setting Motion to 1 you have better", 1, 160, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Motion but slower gameplay. One more", 1, 170, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Hit by PixelForge Co. ENJOY!", 1, 180, Graphics.LEFT | Graphics.TOP);
                            g.drawString("-----------------------------------", 1, 190, Graphics.LEFT | Graphics.TOP);
                            g.drawString("<<                                  >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
                                    
                if(game.MenuSel ==3)
                {
                                    
                            g.drawString("------------------------------------", 1, 1, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Blow 3D! by PixelForge Co (c) 2006", 1, 10, Graphics.LEFT | Graphics.TOP);
                            g.drawString("------------------------------------", 1, 20, Graphics.LEFT | Graphics.TOP);
                            g.drawString("", 1, 30, Graphics.LEFT | Graphics.TOP);
                            g.drawString("Production Design, Program, GFX&SFX", 1, 40, Graphics.LEFT | Graphics.TOP);
                            g.drawString(">>>>>>>>>by Jordan Smith<<<<<<<<<<", 1, 50, Graphics.LEFT | Graphics.TOP);
                            g.drawString("special thanks to Dana Miller for", 1, 60, Graphics.LEFT | Graphics.TOP);
                            g.drawString("     the Game Characters Design     ", 1, 70, Graphics.LEFT | Graphics.TOP);
                            g.drawString("<<                                  >>", 1, 200, Graphics.LEFT | Graphics.TOP);
                }
  
                    // Pages change on left and right here, not on up and down as in the other
                    // menus.
                    if(game.Key == -3)                { game.Key = 0; game.MenuSel--; }
                    if(game.Key == -4)              { game.Key = 0; game.MenuSel++; }
                        
                        if(game.MenuSel == 0 )          
                        {
                            game.Key = 0;
                            game.MenuSel = 1; 
                            game.State = "MENUL"; 
                            game.FC = 83; 
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                                            
                        }
                        
                        if(game.MenuSel == 4 )          
                        {
                            game.Key = 0;
                            game.MenuSel = 1; 
                            game.State = "MENUL"; 
                            game.FC = 83; 
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                                                      
                        }

               }
              
            // Match setup. Row 1 starts the match, rows 2 to 5 edit teams with left and right, and
            // row 6 goes back. The player's team stays within 1 to 4, while the CPU rows may go
            // down to 0, which leaves that character out: CharLoad skips it and no AI runs for it.
            if(game.State == "NGS")
            {
                
            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setColor(0,0,0);
            
                int u = 0;

                game.x ++ ; //moving stripe pattern over the background
                
                if(game.x == 176 )
                 game.x = 0;
                
                game.y ++ ;

                if(game.y == 208 ) 
                 game.y = 0; 
                
              for(int n =0; n < 208; n++)              
                  {      
                        if(n == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,n,176,n);                 
                    
                    u++;
                    if(u==2) u = 0;
                  }

              for(int n =0; n < 176; n ++)             
                {                
                        if(n == game.x) u = -5;                   
                        if(u == 1 ) 
                            g.drawLine(n,0,n,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                }
                
                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,50,70); 
                g.drawString("- Game Setup -", 10, 30, Graphics.LEFT | Graphics.TOP);

                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,100,100); 
                g.drawString("Start Match", 10, 55, Graphics.LEFT | Graphics.TOP);
                
        if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
        if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                if(game.MenuSel == 0 )          game.MenuSel = 6;
                if(game.MenuSel == 7 )          game.MenuSel = 1;
                    
                      g.setColor(0,0,255);
                g.drawString("Player Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,0,0);
                g.drawString(">CPU A Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(199,0,126);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(0,255,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);      
                
                      g.setColor(255,100,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);                   
              
                // Backups are refreshed on every setup frame, so GameReset can restore the chosen
                // teams at the start of each level.
                game.BCHATeam = game.CHATeam;
                game.BCHBTeam = game.CHBTeam;
                game.BCHCTeam = game.CHCTeam;
                game.BCHDTeam = game.CHDTeam;
                
                      g.setColor(100,255,100); 

                if(game.MenuSel == 1 )
                 g.drawString("Start Match", 10, 55, Graphics.LEFT | Graphics.TOP); 
                
                if(game.MenuSel == 2 )
                {
                      g.setColor(100,100,255); 
                g.drawString("Player Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 3 )
                {
                      g.setColor(255,100,100); 
                g.drawString(">CPU A Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 4 )
                {
                      g.setColor(255,50,176); 
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 5 )
                {
                      g.setColor(100,255,100); 
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 6 )
                {
                      g.setColor(100,255,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);
                }
                
                   // TAMC recomputes AT from the current choices every frame, and Start Match
                   // needs AT above 1. Teams 1, 1, 2, 0 give 3 active minus 1 matching pair, which
                   // is 2, so the match can start. Teams 1, 1, 1, 0 give 3 minus 3, which is 0, so
                   // select does nothing.
                   game.TAMC();

                // DEMO is cleared so a match started by hand is not treated as the attract mode.
                if( (game.MenuSel == 1) & (game.Key == -5) & (game.AT > 1))
                {       
                    game.DEMO = "OFF";
                    game.SFX(2);
                    game.Key = 0; 
                    game.MenuSel = 1; //reset sel
                                        
                    game.State = "LOAD";  //goto level
                    game.FC = 83; 
                }
                // Team edits act once per press because Key is zeroed; the clamps below hold each
                // value inside its allowed range.
                if( (game.MenuSel == 2) & (game.Key == -3))
                   { game.Key = 0; game.CHATeam--; }
                if( (game.MenuSel == 2) & (game.Key == -4))
                   { game.Key = 0; game.CHATeam++; }
                            if(game.CHATeam == 0) game.CHATeam = 1;
                            if(game.CHATeam == 5) game.CHATeam = 4;
                            
                if( (game.MenuSel == 3) & (game.Key == -3))
                   { game.Key = 0; game.CHBTeam--; }
                if( (game.MenuSel == 3) & (game.Key == -4))
                   { game.Key = 0; game.CHBTeam++; }
                            if(game.CHBTeam == -1) game.CHBTeam = 0;
                            if(game.CHBTeam == 5) game.CHBTeam = 4;
                            
                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.CHCTeam--; }
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.CHCTeam++; }
                            if(game.CHCTeam == -1) game.CHCTeam = 0;
                            if(game.CHCTeam == 5) game.CHCTeam = 4;
                            
                if( (game.MenuSel == 5) & (game.Key == -3))
                   { game.Key = 0; game.CHDTeam--; }
                if( (game.MenuSel == 5) & (game.Key == -4))
                   { game.Key = 0; game.CHDTeam++; }
                            if(game.CHDTeam == -1) game.CHDTeam = 0;
                            if(game.CHDTeam == 5) game.CHDTeam = 4;  
                            
                if( (game.MenuSel == 6) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    game.State = "MENUL"; game.FC = 83;
                    
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                
                }
            }            
            
            // Host-or-join choice. Host leads to MULTIHGS with MULTI still ON, and Join leads to
            // the client search screen MULTICSG.
            if(game.State == "MULTIHJ")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;

                    game.x ++ ; //moving stripe pattern over the background
                    
                    if(game.x == 176 )
                     game.x = 0;
                    
                    game.y ++ ;
                    
                    if(game.y == 208 ) 
                     game.y = 0; 
                    
                  for(int k =0; k < 208; k++)              
                  {      
                        if(k == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,k,176,k);                 
                        u++;
                        if(u==2) u = 0;
                  }                    
                  for(int l =0; l < 176; l ++)             
                  {                
                        if(l == game.x) u = -5;                   
                        if(u == 1 ) g.drawLine(l,0,l,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                    }                

                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("- Select Role -", 10, 30, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Host Game", 10, 55, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Join Game", 10, 75, Graphics.LEFT | Graphics.TOP);                    

                        g.setColor(255,100,100); 
                        g.drawString("Back", 10, 95, Graphics.LEFT | Graphics.TOP);       
                    
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 3;
                        if(game.MenuSel == 4 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if(game.MenuSel == 1 )     g.drawString("Host Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                        if(game.MenuSel == 2 )     g.drawString("Join Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        if(game.MenuSel == 3 )     g.drawString("Back", 10, 95, Graphics.LEFT | Graphics.TOP);                 

                        // MenuSel is kept at 1 on every exit, so the next screen opens on its
                        // first row.
                        if( (game.MenuSel == 1) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MULTIHGS";   //Host Game Settup  
                        }
                        
                        if( (game.MenuSel == 2) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MULTICSG"; //Join Game Client
                        }                        

                        if( (game.MenuSel == 3) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MENUL"; game.FC = 1;
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){} 
                        }
                        
            }
            
            // Host setup: the same team editor as NGS, but row 1 reads Start Server while MULTI is
            // ON and Start Game once SERVER has a client connected and has set MULTI to CFLC.
            // Player 2 is character B, the joiner, so its team is kept at 1 or above here.
            if(game.State == "MULTIHGS")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;

                    game.x ++ ; //moving stripe pattern over the background
                    
                    if(game.x == 176 )
                     game.x = 0;
                    
                    game.y ++ ;
                    
                    if(game.y == 208 ) 
                     game.y = 0; 
                    
                  for(int k =0; k < 208; k++)              
                  {      
                        if(k == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,k,176,k);                 
                        u++;
                        if(u==2) u = 0;
                  }                    
                  for(int l =0; l < 176; l ++)             
                  {                
                        if(l == game.x) u = -5;                   
                        if(u == 1 ) g.drawLine(l,0,l,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                    }                

                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("Multi-Game Setup", 10, 30, Graphics.LEFT | Graphics.TOP);

                            g.setColor(255,100,100); 

                            // The row 1 label follows MULTI, and that label switch is the only
                            // sign on this screen that a phone has joined.
                            if(game.MULTI =="ON")
                            g.drawString("Start Server", 10, 55, Graphics.LEFT | Graphics.TOP);
                            if(game.MULTI =="CFLC")
                            g.drawString("Start Game", 10, 55, Graphics.LEFT | Graphics.TOP);

                      g.setColor(0,0,100);
                g.drawString("Player 1 Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(100,0,0);
                g.drawString("Player 2 Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(99,0,26);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(0,100,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);    
                
                            g.setColor(255,100,100); 
                            g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);                    
                    game.BCHATeam = game.CHATeam;
                    game.BCHBTeam = game.CHBTeam;
                    game.BCHCTeam = game.CHCTeam;
                    game.BCHDTeam = game.CHDTeam;
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 6;
                        if(game.MenuSel == 7 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if( (game.MenuSel == 1) & (game.MULTI =="ON"))     
                        g.drawString("Start Server", 10, 55, Graphics.LEFT | Graphics.TOP);

                        if( (game.MenuSel == 1) & (game.MULTI =="CFLC"))     
                        g.drawString("Start Game", 10, 55, Graphics.LEFT | Graphics.TOP);
                        
                if(game.MenuSel == 2 )
                {
                      g.setColor(0,0,255);
                g.drawString("Player 1 Team:"+game.CHATeam, 10, 75, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 3 )
                {
                      g.setColor(255,0,0);
                g.drawString("Player 2 Team:"+game.CHBTeam, 10, 95, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 4 )
                {
                      g.setColor(199,0,126);
                g.drawString(">CPU B Team:"+game.CHCTeam, 10, 115, Graphics.LEFT | Graphics.TOP);
                }
                if(game.MenuSel == 5 )
                {
                      g.setColor(0,255,0);
                g.drawString(">CPU C Team:"+game.CHDTeam, 10, 135, Graphics.LEFT | Graphics.TOP);
                }                
                if(game.MenuSel == 6 )
                {
                      g.setColor(100,255,100); 
                g.drawString("Back", 10, 155, Graphics.LEFT | Graphics.TOP);
                }       
                
        game.TAMC();
        
                if( (game.MenuSel == 1) & (game.Key == -5) &  (game.MULTI =="ON") & (game.AT > 1))
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    // SERVER blocks in acceptAndOpen until a phone joins, so it runs on its own
                    // thread while paint keeps drawing this screen. A second press first closes
                    // the earlier waiting notifier inside SERVER.
                    new Thread() { public void run() { game.SERVER(); } }.start();

                }                
                if( (game.MenuSel == 1) & (game.Key == -5) &  (game.MULTI =="CFLC") & (game.AT > 1)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;

                    // Sends the start signal as one message: a length byte of 1 followed by the
                    // text "1". The joiner, waiting in MULTICSG, reads it into RX and moves to
                    // LOAD. Both phones then run GameLoad, whose sync messages must come in the
                    // same order on each side.
                    game.IS = "1";
                    try{game.output.write( game.IS.length()); // Write the size
                    game.output.write(game.IS.getBytes());
                    game.output.flush();} catch (Exception e){}

                    // ONS marks the host as in a match; from now on PLAY, the pickups and GameLoad
                    // take the host branches.
                    game.MULTI = "ONS"; 
                    game.State = "LOAD";                    
                }
                    
                if( (game.MenuSel == 2) & (game.Key == -3))
                   { game.Key = 0; game.CHATeam--; }
                if( (game.MenuSel == 2) & (game.Key == -4))
                   { game.Key = 0; game.CHATeam++; }
                            if(game.CHATeam == 0) game.CHATeam = 1;
                            if(game.CHATeam == 5) game.CHATeam = 4;
                            
                if( (game.MenuSel == 3) & (game.Key == -3))
                   { game.Key = 0; game.CHBTeam--; }
                if( (game.MenuSel == 3) & (game.Key == -4))
                   { game.Key = 0; game.CHBTeam++; }
                            if(game.CHBTeam == 0) game.CHBTeam = 1;
                            if(game.CHBTeam == 5) game.CHBTeam = 4;
                            
                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.CHCTeam--; }
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.CHCTeam++; }
                            if(game.CHCTeam == -1) game.CHCTeam = 0;
                            if(game.CHCTeam == 5) game.CHCTeam = 4;
                            
                if( (game.MenuSel == 5) & (game.Key == -3))
                   { game.Key = 0; game.CHDTeam--; }
                if( (game.MenuSel == 5) & (game.Key == -4))
                   { game.Key = 0; game.CHDTeam++; }
                            if(game.CHDTeam == -1) game.CHDTeam = 0;
                            if(game.CHDTeam == 5) game.CHDTeam = 4;
                            
                            if(game.CHBTeam == 0) game.CHBTeam = 1;

                if( (game.MenuSel == 6) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    // Leaving host setup closes the notifier, both streams and the connection
                    // inside one try block, then returns to the main menu.
                    try{ game.Server.close(); game.input.close(); game.output.close(); game.Con.close(); } catch (Exception e){}

                    game.State = "MENUL";  game.FC = 1;
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}

                }                
            }
 
            // Joiner screen driven by Act, which the Bluetooth callbacks update while paint keeps
            // running. A finished search leaves ServSearch End, which makes this paint call
            // CLIENT. CLIENT leaves Act at CLIENTOK (Join is offered) or empty on failure, so the
            // connect is tried once per search.
            if(game.State == "MULTICSG")
            {
                        game.DEMOT = 1500;
                    
                        g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
                        g.setColor(0,0,0); 
                        
                      int u = 0;

                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        g.setColor(255,50,70); 
                        g.drawString("- Act as Client -", 10, 30, Graphics.LEFT | Graphics.TOP);

                        g.setColor(255,100,100); 
                        g.drawString("Search Games", 10, 55, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_MEDIUM)); 
                        if(game.Act =="CLIENTOK")
                        g.drawString("Join "+ game.BTDF +"'s Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        
                        g.drawString("Back:", 10, 95, Graphics.LEFT | Graphics.TOP);       
                    
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }

                        if(game.MenuSel == 0 )          game.MenuSel = 3;
                        if(game.MenuSel == 4 )          game.MenuSel = 1;

                        g.setColor(100,255,100);

                        if(game.MenuSel == 1 )     g.drawString("Search Games", 10, 55, Graphics.LEFT | Graphics.TOP);
                        
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_MEDIUM)); 
                        if( (game.MenuSel == 2) & (game.Act =="CLIENTOK"))     g.drawString("Join "+ game.BTDF +"'s Game", 10, 75, Graphics.LEFT | Graphics.TOP);
                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                        
                        if(game.MenuSel == 3 )      g.drawString("Back:", 10, 95, Graphics.LEFT | Graphics.TOP);                 

                        if( (game.MenuSel == 1) & (game.Key == -5))
                        {       
                            game.SFX(2);
                            
                            game.BTDF = "";

                            game.Key = 0;
                            game.Act = "";

                            // Discovery runs in the background; the screen only follows it through
                            // Act and BTDF.
                            game.doDeviceDiscovery(); //Start Bluetooth Discovery  

                        }

                        // Join needs a device name and an open connection. It only switches Act to
                        // GORX, so the blocking read happens in the GORX branch below.
                        if( (game.MenuSel == 2) & (game.Key == -5) &  (game.BTDF.length() > 0) & (game.Act =="CLIENTOK"))
                        {       
                            game.SFX(2);
                            
                            game.Key = 0;
                            game.Act = "GORX";  

                            game.MULTI = "ONC";
                            
                        }
                        
                        if( (game.MenuSel == 3) & (game.Key == -5))  
                        {       
                            game.SFX(2);
                            game.Key = 0; game.MenuSel = 1;
                            game.State = "MENUL"; game.FC = 1;
                            
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                        
                        }
                        
                        // CLIENT changes Act itself, so this branch fires once per finished
                        // search.
                        if(game.Act =="ServSearch End")
                        {
                            game.CLIENT();
                        }
                        
                        // Waits inside paint for the host's first message, so the screen freezes
                        // until Start Game is pressed on the host. Act is changed first so the
                        // read happens only once. Message format: one byte giving the text length,
                        // then that many bytes of decimal text, read in a loop because a single
                        // read may return fewer bytes than asked.
                        if(game.Act =="GORX")
                        {
                            game.Act = "CLIENT-SERVER";     
                    
                            try{game.Len	= game.input.read();} catch (Exception e) {}
                         
                            try{
			game.data = new byte[game.Len];
			game.Len= 0;
			while (game.Len!= game.data.length) 
                            {
				int ch = game.input.read(game.data, game.Len, game.data.length -game.Len);
				game.Len+= ch;
			    }
                        
                            game.CRXD = new String(game.data);
                            // The text is parsed as a double and truncated to an int, so "1" gives
                            // 1. If the read or the parse fails, RX keeps its earlier value (0
                            // from the MultiPlayer entry) and the screen stays as it is.
                            Double DV = Double.valueOf(game.CRXD);
                            game.RX = DV.intValue();
                            }  catch (Exception e) {}                           
                        }
                        
                        // RX 1 is the host's Start Game signal.
                        if(game.RX == 1)
                        {
                            game.State = "LOAD";
                        }
                        
            }            

            // Pause screen. Up and down choose Return or Quit, and select acts. Quit stops the
            // music, closes any link and sets MULTI to OFF.
            if(game.State =="PAUSE") 
            {
                game.DEMO = "OFF";
                game.DEMOT = 1500;
                
                    // Red equals the row number, so the screen height must stay under 256 for
                    // setColor to accept it.
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(n,0,0); 
                        g.drawLine(0,n,game.Width,n);
                    }
                    
                    g.setColor(0,200,0);
                    g.drawString("RETURN TO GAME", game.Width/5, game.Height/4, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("~~QUIT  GAME~~", game.Width/5, game.Height/2, Graphics.LEFT | Graphics.TOP);                
                
                        if(game.Key == -1)
                        {
                                game.SFX(1); 
                                game.MenuSel = 1;        
                        }
                        
                        if(game.Key == -2)
                        {
                                game.SFX(1); 
                                game.MenuSel = 2;        
                        }
                        g.setColor(255,255,0);
                        
                        if(game.MenuSel == 1)
                            g.drawString("RETURN TO GAME", game.Width/5, game.Height/4, Graphics.LEFT | Graphics.TOP);
                        
                        if(game.MenuSel == 2)
                            g.drawString("~~QUIT  GAME~~", game.Width/5, game.Height/2, Graphics.LEFT | Graphics.TOP);
                        
                        if( (game.Key == -5) & (game.MenuSel ==1) )
                        {        
                                game.SFX(2); 
                                
                                game.Key = 0;        
                                game.State = "PLAY";
                                
                                // BDSp is cleared so the pause request that opened this screen
                                // does not open it again on the first step back.
                                game.BDSp = 0;
                        }
                        
                        if( (game.Key == -5) & (game.MenuSel ==2) )
                        {         
                                game.SFX(2); 
                                game.Key = 0;                         
                             
                                game.State = "MENUL";    
                                game.BDSp = 0; 
                                
                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}
                                        
                                    // Both link roles close the same streams and connection.
                                    if(game.MULTI == "ONS")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                game.Con.close();}  catch (Exception e) {}
                                    }
                                        
                                    if(game.MULTI == "ONC")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                game.Con.close();}  catch (Exception e) {}
                                    }                            
                                
                                game.MULTI = "OFF";
                                
                        }
                        
            } //End State PAUSE

                // One-frame entry to the level summary. Each energy and diamond count is
                // multiplied by 5 so STATUSOK can pour them into the score one unit per frame, and
                // control falls through to STATUSOK in this same paint.
                if(game.State =="STATUS")
                    {
                        
                            game.State = "STATUSOK";   
                            
                                        game.CHAEn = game.CHAEn*5; 
                                        game.CHBEn = game.CHBEn*5;
                                        game.CHCEn = game.CHCEn*5;
                                        game.CHDEn = game.CHDEn*5;                        
                                        game.CHACD = game.CHACD*5; 
                                        game.CHBCD = game.CHBCD*5;
                                        game.CHCCD = game.CHCCD*5;
                                        game.CHDCD = game.CHDCD*5;
                    }
                                        
                    if(game.State =="STATUSOK")
                    {
                        // A demo that reaches the summary returns straight to the menu.
                        if(game.DEMO =="ON")
                           {
                            game.DEMO = "OFF";
                            game.DEMOT = 1500;
                            
                            game.Key = 0;
                            game.State = "MENUL";    
                            game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             

                           }
                        
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(0,0,n); 
                        g.drawLine(0,n,game.Width,n);
                    }
                                        
                                        g.setColor(255,0,0);
                                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                                        g.drawString("GAME STATUS", game.Width/4, 0, Graphics.LEFT | Graphics.TOP);

                                        g.setColor(50,200,150);
                                        
                            // i is 0 only when the clock ran out, because PLAY stores a time-out
                            // as M and S both 0; a level won early leaves time on the clock.
                            int i =1;

                            if( (game.M == 0) & (game.S == 0))
                            i=0;

                            if(i==1)
                            g.drawString("Level "+game.LEVEL+" Completed", game.Width/6, 40, Graphics.LEFT | Graphics.TOP);  

                            if(i==0)
                            g.drawString("Level "+game.LEVEL+" Incomplete", game.Width/6, 40, Graphics.LEFT | Graphics.TOP);  
                                        
                                        g.setColor(0,0,255);
                                        g.drawString("Player 1:"+game.CHASc, game.Width/4, 60, Graphics.LEFT | Graphics.TOP);   
                                        
                                        g.setColor(255,0,0);
                                        g.drawString("Player 2:"+game.CHBSc, game.Width/4, 80, Graphics.LEFT | Graphics.TOP);
                                        
                                        g.setColor(199,0,126);
                                        g.drawString("Player 3:"+game.CHCSc, game.Width/4, 100, Graphics.LEFT | Graphics.TOP);
                                        
                                        g.setColor(0,255,0);
                                        g.drawString("Player 4:"+game.CHDSc, game.Width/4, 120, Graphics.LEFT | Graphics.TOP);                        
                        
                        // Each frame moves one unit of energy (50 points) and one unit of diamonds
                        // (80 points) into each active character's score, and y stays 1 once all
                        // counters are empty. Example: full energy of 10 becomes 50 units, worth
                        // 2500 points over 50 frames, and 3 diamonds become 15 units, worth 1200
                        // points.
                        int y = 1;
                        
                        if( (game.CHAEn > 0) & (game.CHATeam > 0) ) 
                        {
                            game.CHASc = game.CHASc+50;                            
                            game.CHAEn --;                         
                            y = 0;
                        }

                        if( (game.CHBEn > 0) & (game.CHBTeam > 0) ) 
                        {
                            game.CHBSc = game.CHBSc+50;                            
                            game.CHBEn --;
                            y = 0;                                                        
                        }

                        if( (game.CHCEn > 0) & (game.CHCTeam > 0) ) 
                        {
                            game.CHCSc = game.CHCSc+50;                            
                            game.CHCEn --;
                            y = 0;                                          
                        }

                        if( (game.CHDEn > 0) & (game.CHDTeam > 0) ) 
                        {
                            game.CHDSc = game.CHDSc+50;                            
                            game.CHDEn --;
                            y = 0;                          
                        }                        
                        
                        if( (game.CHACD > 0) & (game.CHATeam > 0) ) 
                        {
                            game.CHASc = game.CHASc+80;                            
                            game.CHACD --;                         
                            y = 0;
                        }

                        if( (game.CHBCD > 0) & (game.CHBTeam > 0) ) 
                        {
                            game.CHBSc = game.CHBSc+80;                            
                            game.CHBCD --;
                            y = 0;                                                        
                        }

                        if( (game.CHCCD > 0) & (game.CHCTeam > 0) ) 
                        {
                            game.CHCSc = game.CHCSc+80;                            
                            game.CHCCD --;
                            y = 0;                                          
                        }

                        if( (game.CHDCD > 0) & (game.CHDTeam > 0) ) 
                        {
                            game.CHDSc = game.CHDSc+80;                            
                            game.CHDCD --;
                            y = 0;                          
                        }

                        // The 100 ms sleep inside paint paces the count-up at about ten units a
                        // second.
                        try{Thread.sleep (100);   } catch (Exception e) {}
                         
                        if( (y == 1) & (game.MULTI =="OFF"))
                                            {
                                                 g.setColor(0,255,0);
                                                 g.drawString("Press Any Key", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }
                         
                        if( (y == 1) & (game.MULTI =="ONS"))
                                            {
                                               g.setColor(0,255,0);
                                                 g.drawString("Press Any Key", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }
                        
                        if( (y == 1) & (game.MULTI =="ONC"))
                                            {
                                                 g.setColor(0,255,0);
                                                 g.drawString("Wait for Host", game.Width/4, 160, Graphics.LEFT | Graphics.TOP);
                                            }                        
                       
                        // Continue on a single phone. A level lost on time is replayed (LEVEL
                        // drops and then rises again), otherwise the next level loads. The clock,
                        // diamond counts, energy, bomb counts and limits are reset before LOAD.
                        if( (y == 1) & (game.Key == -5) & (game.MULTI =="OFF") )
                            {
                                
                            if( (game.M == 0) & (game.S == 0))
                            { game.LEVEL--;  game.M = 5; game.S = 1; game.MS = 1; }
                                
                            game.SFX(2);                                
                            game.LEVEL++;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }
                        // The host continues the same way, and its choice reaches the joiner
                        // through the message sent below.
                        if( (y == 1) & (game.Key == -5) & (game.MULTI =="ONS") )
                            {
                                
                            if( (game.M == 0) & (game.S == 0))
                            { game.LEVEL--;  game.M = 5; game.S = 1; game.MS = 1; }
                                
                            game.SFX(2);                                
                            game.LEVEL++;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }

                        // While the summary is shown, the host sends one message per frame: the
                        // new LEVEL once it has chosen to continue, otherwise 0. The joiner blocks
                        // for one message per frame below, so the two summaries stay in step and
                        // the joiner loads the same level.
                        if( game.MULTI =="ONS")
                            {
                                game.IS = ""+(game.State == "LOAD" ? game.LEVEL : 0);
                                try{game.output.write( game.IS.length()); // Write the size
                                                                     game.output.write(game.IS.getBytes());
                                                                      game.output.flush();} catch (Exception e){}
                            }
                        // Same length-byte framing as every other message. A failed read leaves
                        // RXA unchanged.
                        if( game.MULTI =="ONC")
                            {
                                try{game.Len	= game.input.read();} catch (Exception e) {}
                            
                                try{
                                        game.data = new byte[game.Len];
                                        game.Len= 0;
                                        while (game.Len!= game.data.length) 
                                            {
                                                    int ch = game.input.read(game.data, game.Len, game.data.length -game.Len);
                                                    game.Len+= ch;
                                                }

                                                    game.CRXD = new String(game.data);
                                                    Double DV = Double.valueOf(game.CRXD);
                                                    game.RXA = DV.intValue();
                                                    }  catch (Exception e) {}
                            }
                        
                        // A nonzero level from the host starts the same resets and LOAD on the
                        // joiner.
                        if( (game.RXA > 0) & (game.MULTI =="ONC") )
                            {                                
                            game.LEVEL = game.RXA;
                            game.ADiams = 1;                            
                            game.M = 5;     //default time for match                       
                            game.S = 1;                            
                            game.MS = 1;
                            game.CHACD = 0;  //reset CD
                            game.CHBCD = 0;  
                            game.CHCCD = 0;  
                            game.CHDCD = 0;  
                           
                            game.State = "LOAD";
                                                                            
                    game.CHAEn = 10;                //Default Energy                        
                    game.CHBEn = 10;
                    game.CHCEn = 10;
                    game.CHDEn = 10;                        
                    game.CHAPB = 0;                 //Reset Power Bomb State
                    game.CHBPB = 0;
                    game.CHCPB = 0;
                    game.CHDPB = 0;                        
                    game.CHAMB = 1;                 //Reset Multi-Bombs
                    game.CHBMB = 1;
                    game.CHCMB = 1;
                    game.CHDMB = 1;                                             
                            
                            }                        
                        
                    }

                    // Game over. AG is cleared so Resume is refused, any link is dropped and MULTI
                    // is set to OFF on each frame this screen shows, and select returns to the
                    // menu.
                    if(game.State =="GAMEOVER")
                    {
                        
                        game.AG = 0;
                        
                        if(game.DEMO =="ON")
                           {
                            game.DEMO = "OFF";
                            game.DEMOT = 1500;
                            
                            game.Key = 0;
                            game.State = "MENUL";    
                            game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             

                           }
                        
                    // Green equals the row number, under the same height limit as the other
                    // gradients.
                    for(int n = 0; n < game.Height ; n ++)                       
                    {
                        g.setColor(0,n,0); 
                        g.drawLine(0,n,game.Width,n);
                    }
                                        
                                        g.setColor(255,0,0);
                                        g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                                        g.drawString("GAME OVER!", game.Width/4, game.Height/3, Graphics.LEFT | Graphics.TOP);

                                    if(game.MULTI == "ONS")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                game.Con.close();}  catch (Exception e) {}
                                    }
                                        
                                    if(game.MULTI == "ONC")
                                    {
                                        try{	game.input.close();
			                game.output.close();
			                game.Con.close();}  catch (Exception e) {}
                                    }                            

                                game.MULTI = "OFF";                                

                        if(game.Key == -5)                    
                            {
                                game.SFX(2);                             
                            
                                game.Key = 0;
                                game.State = "MENUL";    
                                game.BDSp = 0;                        

                                    if(game.MUSIC == "ON")
                                       try{game.Mp1.stop();} catch(MediaException me){}                             
                            }

                    }

        // Settings screen. Left and right change the highlighted row: Music and SFX go OFF on left
        // and ON on right, GFX stays within 0 to 2 and Motion within 1 to 4.
        if(game.State == "CONFIG") 
                {
                    
            g.drawImage(game.Video[1], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setColor(0,0,0); 
            
                int u = 0;
                
                game.x ++ ; //moving stripe pattern over the background
                
                if(game.x == 176 )
                 game.x = 0;
                
                game.y ++ ;
              
                if(game.y == 208 ) 
                 game.y = 0; 
                
              for(int n =0; n < 208; n++)              
                  {      
                        if(n == game.y) u = -5;            
                        if(u == 1) g.drawLine(0,n,176,n);                 
                    
                    u++;
                    if(u==2) u = 0;
                  }

              for(int n =0; n < 176; n ++)             
                {                
                        if(n == game.x) u = -5;                   
                        if(u == 1 ) 
                            g.drawLine(n,0,n,208);                 
                        u++;                    
                        if(u==2) u = 0;                    
                }
                
                g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                g.setColor(255,50,70); 
                g.drawString("Configuration", 10, 30, Graphics.LEFT | Graphics.TOP);

                      g.setColor(255,100,100); 
                g.drawString("Music:"+game.MUSIC, 10, 50, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,100,100); 
                g.drawString("SFX:"+game.SFX, 10, 70, Graphics.LEFT | Graphics.TOP);
                
                      g.setColor(255,100,100); 
                      
                      String GFXS = "";
                      if(game.GFX == 0) GFXS = "Low";
                      if(game.GFX == 1) GFXS = "Medium";
                      if(game.GFX == 2) GFXS = "High";
                      
                g.drawString("3D GFX Quality:"+GFXS, 10, 90, Graphics.LEFT | Graphics.TOP);       
                
                      g.setColor(255,100,100); 
                g.drawString("Smooth Motion:"+game.Motion, 10, 110, Graphics.LEFT | Graphics.TOP);       
                
                      g.setColor(255,100,100); 
                g.drawString("Back:", 10, 130, Graphics.LEFT | Graphics.TOP);                
                      
               if(game.Key == -1)                { game.SFX(1); game.Key = 0; game.MenuSel--; }
               if(game.Key == -2)              { game.SFX(1); game.Key = 0; game.MenuSel++; }
       
                if(game.MenuSel == 0 )          game.MenuSel = 5;
                if(game.MenuSel == 6 )          game.MenuSel = 1;
                    
                      g.setColor(100,255,100);
                      
                if(game.MenuSel == 1 )  
                      g.drawString("Music:"+game.MUSIC, 10, 50, Graphics.LEFT | Graphics.TOP);
                      
                if(game.MenuSel == 2 )  
                      g.drawString("SFX:"+game.SFX, 10, 70, Graphics.LEFT | Graphics.TOP);

                if(game.MenuSel == 3 )  
                      g.drawString("3D GFX Quality:"+GFXS, 10, 90, Graphics.LEFT | Graphics.TOP);                      

                if(game.MenuSel == 4 )  
                      g.drawString("Smooth Motion:"+game.Motion, 10, 110, Graphics.LEFT | Graphics.TOP);                      

                if(game.MenuSel == 5 )  
                      g.drawString("Back:", 10, 130, Graphics.LEFT | Graphics.TOP);                      

                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_SMALL)); 
                    g.setColor(255,255,255); 
                    
                    g.drawString("Smooth Motion Note!", 0, 160, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("Low Value Better Motion (Slower)", 0, 170, Graphics.LEFT | Graphics.TOP); 
                    g.drawString("Large Value Pidgin Motion (Faster)", 0, 180, Graphics.LEFT | Graphics.TOP); 
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 

                 // Music and SFX keys are not cleared, so they act on every frame the key is held,
                 // which is harmless because they set fixed values.
                 if( (game.MenuSel == 1) & (game.Key == -3))
                 { 
                     game.MUSIC = "OFF"; 
                     
                        // Stopping here silences the current track at once. Music switched back on
                        // resumes when PLAY or MENUL next starts a track.
                        try{game.Mp1.stop();} catch(MediaException me){} 
                 }
                
                if( (game.MenuSel == 1) & (game.Key == -4))
                 { 
                     game.MUSIC = "ON"; 
                 }         
                
                if( (game.MenuSel == 2) & (game.Key == -3))
                 { game.SFX = "OFF";  }
                
                if( (game.MenuSel == 2) & (game.Key == -4))
                 { game.SFX = "ON";  }                 

                if( (game.MenuSel == 3) & (game.Key == -3))
                {game.Key = 0;
                                      game.GFX--;
                  }        
            
                if( (game.MenuSel == 3) & (game.Key == -4))
                   {game.Key = 0;
                       game.GFX++;
                   }
                
                        // The clamps run every frame, so GFX cannot leave 0 to 2 whichever row
                        // changed it.
                        if(game.GFX == -1) game.GFX = 0;
                        if(game.GFX == 3) game.GFX = 2;                       

                if( (game.MenuSel == 4) & (game.Key == -3))
                   { game.Key = 0; game.Motion--; }
                
                if( (game.MenuSel == 4) & (game.Key == -4))
                   { game.Key = 0; game.Motion++; }
                            
                            if(game.Motion == 0) game.Motion = 1;                               
                            if(game.Motion == 5) game.Motion = 4;                      

                if( (game.MenuSel == 5) & (game.Key == -5)) 
                {
                    game.SFX(2);
                    game.Key = 0; game.MenuSel = 1;
                    game.State = "MENUL"; game.FC =1;
                    
                            if(game.MUSIC == "ON")
                               try{game.Mp1.stop();} catch(MediaException me){}                
                }

             }
            
        // Heavy load step, reached one frame after LOAD so LOADING... is on screen. State is
        // blanked first so no other block runs meanwhile. GameReset and the loaders it calls run
        // synchronously in this paint and leave State at PLAY, or at MENUL when the game has
        // ended.
        if(game.State == "LOADOK") 
        {   game.State = "";

            // Menu images 0 to 88 are dropped and collected to make room for the 3D assets.
            for(int n =0; n < 89 ; n++)   game.Video[n] = null;
            System.gc();

            game.GameReset();
        }            
            
        // Shows the loading screen and schedules LOADOK for the next paint. The gradient uses the
        // row number for red and green and half of it for blue.
        if(game.State == "LOAD") 
                {
                    game.State = "LOADOK";
                    
                    for(int n =0; n < game.Height ; n++)                     
                    {
                        g.setColor(n,n,n/2); 
                        g.drawLine(0,n,game.Width,n);
                    }
                    
                    g.setColor(255,255,255); 
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_BOLD, Font.SIZE_LARGE)); 
                    g.drawString("LOADING...", game.Width/3, game.Height/3, Graphics.LEFT | Graphics.TOP);                  
                }
              
        // Motion sets how many game steps run before one render: with Motion 3, PLAY runs three
        // times, so a walking character covers 9 units per rendered frame instead of 3.
        if( (game.State == "PLAY") & (game.Motion ==1))  
            {
                game.PLAY();

                game.Render = 1;
            }
            
        if( (game.State == "PLAY") & (game.Motion ==2))  
            {
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }
            
        if( (game.State == "PLAY") & (game.Motion ==3))  
            {
                game.PLAY();
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }            
            
        if( (game.State == "PLAY") & (game.Motion ==4))  
            {
                game.PLAY();
                game.PLAY();
                game.PLAY();
                game.PLAY();

                game.Render = 1;
            }                

        // Render hints: GFX 0 gives none, 1 gives DITHER, and 2 is passed as the value 2, which is
        // Graphics3D.ANTIALIAS. The depth buffer is enabled by the second argument, and the target
        // is released before the 2D HUD is drawn on the same Graphics.
        if(game.Render ==1)
        {
            game.My3D = Graphics3D.getInstance(); 
            game.My3D.bindTarget(g,true,(game.GFX==1) ? Graphics3D.DITHER : game.GFX);   
            game.My3D.setViewport(0, 0, game.Width, game.Height);   
            game.My3D.render(game.Scene);   
            game.My3D.releaseTarget();

            game.Render = 0;
        }
                    
        // HUD over the 3D frame. An energy box sits in each corner, framed in the team colour (1
        // white, 2 red, 3 green, 4 blue) and filled two pixels per energy point, with diamond
        // counters beside the icons and the M:S clock at the top. C and D are shown at the top, A
        // and B at the bottom.
        if(game.State == "PLAY")
                    {
 
                if(game.CHCTeam == 1) g.setColor(255,255,255);    
                if(game.CHCTeam == 2) g.setColor(255,0,0);    
                if(game.CHCTeam == 3) g.setColor(0,255,0);    
                if(game.CHCTeam == 4) g.setColor(0,0,255);                             
                        
                    g.drawRect(0,0,22,7);
                    
                    if(game.CHCEn >0)
                    {
                        g.setColor(199,0,126); 
                        
                        g.fillRect(1, 1, game.CHCEn*2, 5);
                    }
                    
                if(game.CHDTeam == 1) g.setColor(255,255,255);    
                if(game.CHDTeam == 2) g.setColor(255,0,0);    
                if(game.CHDTeam == 3) g.setColor(0,255,0);    
                if(game.CHDTeam == 4) g.setColor(0,0,255); 
                    
                    g.drawRect(153,0,22,7);
                    
                    if(game.CHDEn >0)
                    {
                        g.setColor(0,255,0); 
                        
                        g.fillRect(154, 1, game.CHDEn*2, 5);
                    }                    
                
                if(game.CHATeam == 1) g.setColor(255,255,255);    
                if(game.CHATeam == 2) g.setColor(255,0,0);    
                if(game.CHATeam == 3) g.setColor(0,255,0);    
                if(game.CHATeam == 4) g.setColor(0,0,255);                 
                    
                    g.drawRect(0,200,22,7);
                    
                    if(game.CHAEn >0)
                    {
                        g.setColor(0,0,255); 
                       
                        g.fillRect(1, 201, game.CHAEn*2, 5);
                    }

                if(game.CHBTeam == 1) g.setColor(255,255,255);    
                if(game.CHBTeam == 2) g.setColor(255,0,0);    
                if(game.CHBTeam == 3) g.setColor(0,255,0);    
                if(game.CHBTeam == 4) g.setColor(0,0,255);  
                    
                g.drawRect(153,200,22,7);
                    
                    if(game.CHBEn >0)
                    {
                        g.setColor(255,0,0); 
                        
                        g.fillRect(154, 201, game.CHBEn*2, 5);
                    }                    
  
                    g.setFont(Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_PLAIN, Font.SIZE_SMALL)); 
                
                    g.drawImage(game.DICC, 1, 8, Graphics.TOP|Graphics.LEFT);
                    g.setColor(255,0,0); 
                    
                    // Two-digit counts start 3 pixels further left so they stay over the icon.
                    if(game.CHCCD < 10) 
                    g.drawString(""+game.CHCCD, 7, 10, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHCCD > 9) 
                    g.drawString(""+game.CHCCD, 4, 10, Graphics.LEFT | Graphics.TOP);
                    
                    g.drawImage(game.DICD, 161, 8, Graphics.TOP|Graphics.LEFT);
                    g.setColor(0,0,255); 
                    
                    if(game.CHDCD < 10) 
                    g.drawString(""+game.CHDCD, 167, 10, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHDCD > 9) 
                    g.drawString(""+game.CHDCD, 164, 10, Graphics.LEFT | Graphics.TOP);                    
                    
                    g.drawImage(game.DICA, 1, 185, Graphics.TOP|Graphics.LEFT);
                    g.setColor(199,0,126); 
                    
                    if(game.CHACD < 10) 
                    g.drawString(""+game.CHACD, 6, 186, Graphics.LEFT | Graphics.TOP);    
                    
                    if(game.CHACD > 9) 
                    g.drawString(""+game.CHACD, 3, 186, Graphics.LEFT | Graphics.TOP);  
                    
                    g.drawImage(game.DICB, 161, 185, Graphics.TOP|Graphics.LEFT);
                    g.setColor(0,150,0); 
                    
                    if(game.CHBCD < 10) 
                    g.drawString(""+game.CHBCD, 167, 186, Graphics.LEFT | Graphics.TOP);
                    
                    if(game.CHBCD > 9) 
                    g.drawString(""+game.CHBCD, 164, 186, Graphics.LEFT | Graphics.TOP);                     
                    
                    g.setColor(255,255,255);                    
                    g.drawString(""+game.M+":" + game.S, 78, 1, Graphics.LEFT | Graphics.TOP);
                    
                    } //End State PLAY              

                // Requesting the next repaint at the end of every paint keeps the loop going
                // without a separate game thread.
                this.repaint (); 
        
        } //end of paint void
    }
	// MEMORY
	// INT
	// VAR
	public int CHBSc = 0;
	/**
	 * Scores. CHASc is declared with the earlier fields. DPU adds 10 per diamond, each pickup adds
	 * 5, and the summary screen adds the energy and diamond bonuses.
	 */
	public int CHCSc = 0;
	public int CHDSc = 0;
	// SFX
	public int AT = 0;
	/**
	 * Stream and MIME type reused for each player the MIDlet creates. Each resource stream is
	 * handed straight to Manager.createPlayer.
	 */
	public InputStream Data;
	public String Type;
	/**
	 * Music player. Audio replaces it on each track change, and PLAY polls its state to start the
	 * next track.
	 */
	public Player Mp1;
	/**
	 * Effect players created once in startApp: 1 for menu moves, 2 for select and pickups, 3 for
	 * diamonds, 4 for explosions.
	 */
	public Player SFX1;
	public Player SFX2;
	public Player SFX3;
	public Player SFX4;
	// Bluetooth
	public StreamConnection Con = null;
	public InputStream input = null;
	public OutputStream output = null;

	// STARTUP
	public void startApp() {
		// Called at launch and again on every resume from pause, so each call builds a new canvas
		// and new effect players. Light 0 is set to level 60, and the canvas is made full-screen
		// before it is shown. The effect players are realized now so starting them later is quick.
		DeviceControl.setLights(0,60);
		Screen = new Draw(this);
		Screen.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(Screen);
		// SFX
		Type = "audio/midi";
		// Choose
		Data = this.getClass().getResourceAsStream("/SFX/MENUUD.mid");
		try {
			SFX1 = Manager.createPlayer(Data, Type);
			SFX1.realize();
		} catch (java.io.IOException e) {
		} catch (MediaException e) {
		}
		// SELECT
		Data = this.getClass().getResourceAsStream("/SFX/MENUS.mid");
		try {
			SFX2 = Manager.createPlayer(Data, Type);
			SFX2.realize();
		} catch (java.io.IOException e) {
		} catch (MediaException e) {
		}
		// PICKUP
		Data = this.getClass().getResourceAsStream("/SFX/DIAM.mid");
		try {
			SFX3 = Manager.createPlayer(Data, Type);
			SFX3.realize();
		} catch (java.io.IOException e) {
		} catch (MediaException e) {
		}
		// BLOW
		Data = this.getClass().getResourceAsStream("/SFX/BLOW.mid");
		try {
			SFX4 = Manager.createPlayer(Data, Type);
			SFX4.realize();
		} catch (java.io.IOException e) {
		} catch (MediaException e) {
		}
	}

	/**
	 * Nothing is released or stopped on pause.
	 */
	public void pauseApp() {
	}

	/**
	 * Nothing to clean up here; the Exit menu entry calls notifyDestroyed directly.
	 */
	public void destroyApp(boolean unconditional) {
	}

	public void GameReset() {
		// Prepares the next level. It drops every reference into the old scene and collects it,
		// restores teams from the backups, resets the walk cycles, counts teams into AT, decides
		// whether the game is over, sets each bomb limit from the score, and loads the level
		// unless the game has ended.
		GScene = null;
		Scene = null;
		Cam = null;
		WLightA = null;
		WLightB = null;
		WLightC = null;
		// Only the 20 slots that GameLoad fills are cleared.
		for (int n = 0; n < 20; ++n) {
			Diam[n] = null;
			Bombs[n] = null;
			FIRE[n] = null;
		}
		PBomb = null;
		Medit = null;
		CHA = null;
		CAHead = null;
		CALH = null;
		CARH = null;
		CALF = null;
		CARF = null;
		CHB = null;
		CBHead = null;
		CBLH = null;
		CBRH = null;
		CBLF = null;
		CBRF = null;
		CHC = null;
		CCHead = null;
		CCLH = null;
		CCRH = null;
		CCLF = null;
		CCRF = null;
		CHD = null;
		CDHead = null;
		CDLH = null;
		CDRH = null;
		CDLF = null;
		CDRF = null;
		// Exec Garbage Collector
		System.gc();
		// Restoring the teams brings back characters that died last level, since PLAY set their
		// live team to 0.
		CHATeam = BCHATeam;
		CHBTeam = BCHBTeam;
		CHCTeam = BCHCTeam;
		CHDTeam = BCHDTeam;
		// Reset WALK
		CHAWSw = 0;
		CHAWF = 16;
		CHBWSw = 0;
		CHBWF = 16;
		CHCWSw = 0;
		CHCWF = 16;
		CHDWSw = 0;
		CHDWF = 16;
		// Count active teams
		AT = 0;
		// Same count as TAMC, done inline on the restored teams.
		if(CHATeam>0)
		{
		AT = AT + 1;
		}
		if(CHBTeam>0)
		{
		AT = AT + 1;
		}
		if(CHCTeam>0)
		{
		AT = AT + 1;
		}
		if(CHDTeam>0)
		{
		AT = AT + 1;
		}
		// Team Games
		if((CHATeam>0) & (CHATeam == CHBTeam))
		{
		AT = AT - 1;	
		}
		if((CHATeam>0) & (CHATeam == CHCTeam))
		{
		AT = AT - 1;	
		}
		if((CHATeam>0) & (CHATeam == CHDTeam))
		{
		AT = AT - 1;	
		}
		//TEAM
		if((CHBTeam>0) & (CHBTeam == CHCTeam))
		{
		AT = AT - 1;	
		}
		if((CHBTeam>0) & (CHBTeam == CHDTeam))
		{
		AT = AT - 1;	
		}
		// TEAM
		if((CHCTeam>0) & (CHCTeam == CHDTeam))
		{
		AT = AT - 1;	
		}
		// State
		boolean TBTD=false;
		// The game ends after the last level for the number of teams in play: with 2 teams when
		// LEVEL reaches 8, with 3 at 15 and with 4 at 21. For example, two teams finishing level 7
		// get LEVEL 8 from the summary screen and return here to the menu.
		if((AT == 2) & (LEVEL == 8))
		{
			TBTD=true;
		}
		if((AT == 3) & (LEVEL == 15))
		{
			TBTD=true;
		}
		if((AT == 4) & (LEVEL == 21))
		{
			TBTD=true;
		}
			// Game End
			if((TBTD) & (MULTI == "OFF"))
			{
				// Each end path returns to the menu and stops the music; the two link roles also
				// close the streams and connection and set MULTI to OFF.
				Key = 0;
				State = "MENUL";
				BDSp = 0;
				if(MUSIC == "ON")
				{
				try
	  			{
				Mp1.stop();
	  			}
	  			catch(MediaException e)
	  			{
	  			}
				}
			}
			// Game End
			if((TBTD) & (MULTI == "ONS"))
			{
				Key = 0;
				State = "MENUL";
				BDSp = 0;
				if(MUSIC == "ON")
				{
				try
	  			{
				Mp1.stop();
	  			}
	  			catch(MediaException e)
	  			{
	  			}
				}
				try 
				{
				 input.close();
				 output.close(); 
				 Con.close();
			    } 
				catch (Exception e) 
				{
				}
			MULTI = "OFF";
			}	
			// Game End
			if((TBTD) & (MULTI == "ONC"))
			{
				Key = 0;
				State = "MENUL";
				BDSp = 0;
				if(MUSIC == "ON")
				{
				try
	  			{
				Mp1.stop();
	  			}
	  			catch(MediaException e)
	  			{
	  			}
				}
				try 
				{
				 input.close();
				 output.close(); 
				 Con.close();
			    } 
				catch (Exception e) 
				{
				}
			MULTI = "OFF";
			}	
			
		// Scores
		if(((CHASc > 10000) & (CHASc < 11000)))
		{
		// Bomb limits follow the score. A score inside one of these windows sets the limit;
		// otherwise the limit keeps its value, which the summary screen has just reset to 1. For
		// example, 20450 gives 2, 50400 gives 3, 90200 gives 4 and 15000 leaves 1.
		CHAMB = 2;
		}
		if(((CHASc > 20000) & (CHASc < 21000)))
		{
		CHAMB = 2;
		}
		if(((CHASc > 30000) & (CHASc < 31000)))
		{
		CHAMB = 2;
		}
		if(((CHASc > 40000) & (CHASc < 41000)))
		{
		CHAMB = 2;
		}
		if(((CHASc > 50000) & (CHASc < 51000)))
		{
		CHAMB = 3;
		}
		if(((CHASc > 60000) & (CHASc < 61000)))
		{
		CHAMB = 3;
		}
		if(((CHASc > 70000) & (CHASc < 71000)))
		{
		CHAMB = 3;
		}
		if(((CHASc > 80000) & (CHASc < 81000)))
		{
		CHAMB = 3;
		}
		if(((CHASc > 90000) & (CHASc < 91000)))
		{
		CHAMB = 4;
		}
		if(((CHASc > 100000) & (CHASc < 110000)))
		{
		CHAMB = 4;
		}
		if(((CHBSc > 10000) & (CHBSc < 11000)))
		{
		CHBMB = 2;
		}
		if(((CHBSc > 20000) & (CHBSc < 21000)))
		{
		CHBMB = 2;
		}
		if(((CHBSc > 30000) & (CHBSc < 31000)))
		{
		CHBMB = 2;
		}
		if(((CHBSc > 40000) & (CHBSc < 41000)))
		{
		CHBMB = 2;
		}
		if(((CHBSc > 50000) & (CHBSc < 51000)))
		{
		CHBMB = 3;
		}
		if(((CHBSc > 60000) & (CHBSc < 61000)))
		{
		CHBMB = 3;
		}
		if(((CHBSc > 70000) & (CHBSc < 71000)))
		{
		CHBMB = 3;
		}
		if(((CHBSc > 80000) & (CHBSc < 81000)))
		{
		CHBMB = 3;
		}
		if(((CHBSc > 90000) & (CHBSc < 91000)))
		{
		CHBMB = 4;
		}
		if(((CHBSc > 100000) & (CHBSc < 110000)))
		{
		CHBMB = 4;
		}
		if(((CHCSc > 10000) & (CHCSc < 11000)))
		{
		CHCMB = 2;
		}
		if(((CHCSc > 20000) & (CHCSc < 21000)))
		{
		CHCMB = 2;
		}
		if(((CHCSc > 30000) & (CHCSc < 31000)))
		{
		CHCMB = 2;
		}
		if(((CHCSc > 40000) & (CHCSc < 41000)))
		{
		CHCMB = 2;
		}
		if(((CHCSc > 50000) & (CHCSc < 51000)))
		{
		CHCMB = 3;
		}
		if(((CHCSc > 60000) & (CHCSc < 61000)))
		{
		CHCMB = 3;
		}
		if(((CHCSc > 70000) & (CHCSc < 71000)))
		{
		CHCMB = 3;
		}
		if(((CHCSc > 80000) & (CHCSc < 81000)))
		{
		CHCMB = 3;
		}
		if(((CHCSc > 90000) & (CHCSc < 91000)))
		{
		CHCMB = 4;
		}
		if(((CHCSc > 100000) & (CHCSc < 110000)))
		{
		CHCMB = 4;
		}
		if(((CHDSc > 10000) & (CHDSc < 11000)))
		{
		CHDMB = 2;
		}
		if(((CHDSc > 20000) & (CHDSc < 21000)))
		{
		CHDMB = 2;
		}
		if(((CHDSc > 30000) & (CHDSc < 31000)))
		{
		CHDMB = 2;
		}
		if(((CHDSc > 40000) & (CHDSc < 41000)))
		{
		CHDMB = 2;
		}
		if(((CHDSc > 50000) & (CHDSc < 51000)))
		{
		CHDMB = 3;
		}
		if(((CHDSc > 60000) & (CHDSc < 61000)))
		{
		CHDMB = 3;
		}
		if(((CHDSc > 70000) & (CHDSc < 71000)))
		{
		CHDMB = 3;
		}
		if(((CHDSc > 80000) & (CHDSc < 81000)))
		{
		CHDMB = 3;
		}
		if(((CHDSc > 90000) & (CHDSc < 91000)))
		{
		CHDMB = 4;
		}
		if(((CHDSc > 100000) & (CHDSc < 110000)))
		{
		CHDMB = 4;
		}
		// GameLoad is skipped when the game has ended, so CharLoad does not replace the menu State
		// set above with PLAY.
		if(!TBTD)
		GameLoad();
	}

    /**
     * Pools of diamonds, bombs and fires; GameLoad fills the first 20 of each.
     */

    public int Len;

    /**
     * Receive scratch for the link. Len holds first the length byte and then the count read so
     * far, data holds the message bytes, IS the text being sent and CRXD the text just received.
     */
    public byte[] data = null;
    public String IS;
    public String CRXD;

    /**
     * Builds the level after GameReset. It loads the level file into Scene, sets up camera and
     * lights, creates 20 diamonds, 20 bombs and 20 fires, the two pickups and the HUD icons, syncs
     * diamond spots, teams and Motion with the other phone, and finally calls CharLoad. Each host
     * write has a matching joiner read in the same order, so any message added or moved here needs
     * the same change in both branches.
     */
    public void GameLoad(){
        // CLEAN SHEETS
        CHAHeart = 0;
        CHBHeart = 0;
        CHCHeart = 0;
        CHDHeart = 0;

        /**
         * LOAD SCENE SELECTED
         */

        try{
            // Element 0 of the loaded array is taken as the root and must be a World, because it
            // is cast to World on the next line.
            GScene = (Group)Loader.load( "/3DScenes/Level"+LEVEL+".m3g")[0];
        }catch(Exception e) { }
        Scene = (World)GScene;
        Scene.setPickingEnable(true);
        // User ID 10 must be the camera in every level file. Picking is turned off on it so the
        // collision rays never hit it.
        Cam = (Camera)Scene.find(10);
        Scene.setActiveCamera(Cam);
        // Aspect from the canvas size; on a 176x208 screen this is about 0.85. The near and far
        // planes are 5 and 1000, with a 60-degree field of view.
        float ar = (float)Width/Height;
        Cam.setPerspective( 60, ar, 5.0f, 1000.0f );
        Cam.setPickingEnable(false);

        WLightA = new Light();
        WLightA.setMode(Light.OMNI);
        WLightA.setIntensity(0.50f);
        Scene.addChild(WLightA);
        WLightA.setTranslation(0.0f, 0.0f, 125.0f);
        WLightB = new Light();
        WLightB.setMode(Light.OMNI);
        WLightB.setIntensity(0.50f);
        Scene.addChild(WLightB);
        WLightB.setTranslation(-76.65f, 78.002f, 225.00f);
        WLightC = new Light();
        WLightC.setMode(Light.OMNI);
        WLightC.setIntensity(0.50f);
        Scene.addChild(WLightC);
        WLightC.setTranslation(77.694f, -76.868f, 325.00f);
        Cam.postRotate( 180, 0, 1, 0);

        /**
         * BUILD DIAMOND PROSPECTOR
         */
        for(int n=0; n<20; n++){
            // Each diamond loads its own copy of the file, so each pass yields a new node. Load is
            // dropped and collected first to keep peak memory down on the device.
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/Diamond.m3g")[0];
            }catch(Exception e){ }
            Diam[n] = (Mesh)Load.find(50);
            Diam[n].setUserID(500+n);
            // extract from group, remove from load, add to Scene
            Load.removeChild(Diam[n]);
            // An M3G node can have only one parent, so removeChild must come before addChild.
            Scene.addChild(Diam[n]);
            // nextInt() % 160 gives -159 to 159. The second value becomes the y coordinate, and
            // the diamond rests at z 5.
            float x = RND.nextInt()%160;
            float z = RND.nextInt()%160;
                        
            Diam[n].setScale(0.4f, 0.4f, 0.4f);
            Diam[n].setTranslation(x, z, 5.0f);
            DiamSw[n] = 1;
            // Pickups, bombs, fires and characters all have picking off, so only level geometry
            // blocks the walking rays.
            Diam[n].setPickingEnable(false);

            /**
             * SYNC Diamond placement: the server sends each location, the client reads it.
             */
            if(MULTI == "ONS"){
                // Values go out as the text of the float, for example "-37.0", preceded by its
                // length byte (5).
                IS = ""+x;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                }catch(Exception e){ }
                IS = ""+z;
                try {
                    output.write(IS.length());
                    output.write(IS.getBytes());
                    output.flush();
                }catch(Exception e){ }

            }
            // The joiner reads two messages per diamond in the same order and replaces its own
            // random spot. If a read fails, the catch leaves RXB as it was, so that diamond takes
            // the previous value.
            if(MULTI == "ONC"){
                try{
                    Len = input.read();
                }catch(Exception e){ }
                try{
                    data = new byte[Len];
                    Len = 0;
                    while(Len != data.length){
                        int ch = input.read(data, Len, data.length-Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                    Double DV = Double.valueOf(CRXD);
                    RXB = DV.intValue();
                }catch(Exception e){ }
                x = RXB;
                try{
                    Len = input.read();
                }catch(Exception e){ }
                try{
                    data = new byte[Len];
                    Len = 0;
                    while(Len != data.length){
                        int ch = input.read(data, Len, data.length-Len);
                        Len += ch;
                    }
                    CRXD = new String(data);
                    Double DV = Double.valueOf(CRXD);
                    RXB = DV.intValue();
                }catch(Exception e){ }
                z = RXB;
                Diam[n].setTranslation(x, z, 5.0f);
            }
        }

        /**
         * BUILD BOMBERS
         */
        for(int n=0; n<20; n++){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/BOMBA.m3g")[0];
            }catch(Exception e){ }
            // User ID 40 marks the bomb group in its file. Bombs start parked at x 1500, z -25,
            // and BOMBSSw moves them in when one is placed.
            Bombs[n] = (Group)Load.find(40);
            Bombs[n].setUserID(600+n);
            Load.removeChild(Bombs[n]);
            Scene.addChild(Bombs[n]);
            
            Bombs[n].setScale(0.5f, 0.5f, 0.5f);
            // The tilt applied after the parking spot is kept through every later setTranslation,
            // which changes only position.
            Bombs[n].setTranslation(1500.0f, 0.0f, -25.0f);
            Bombs[n].setPickingEnable(false);
            Bombs[n].postRotate( 50, 1, -1, 0 );
            BombSw[n] = 0;
        }

        for(int n=0; n<20; n++){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DProps/FIRE.m3g")[0];
            }catch(Exception e){ }
            // Fires use user ID 30 and wait at x 1500, z -11, until BombBlow places them.
            FIRE[n] = (Mesh)Load.find(30);
            FIRE[n].setUserID(800+n);
            Load.removeChild(FIRE[n]);
            Scene.addChild(FIRE[n]);
            FIRE[n].setPickingEnable(false);

            FIRE[n].setTranslation(1500.0f, 0.0f, -11.0f);
        }

        /**
         * BUILD POWER BLAST MATERIALIZER
         */
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DProps/PBomb.m3g")[0];
        }catch(Exception e){ }
        PBomb = (Group)Load.find(60);
        Load.removeChild(PBomb);
        Scene.addChild(PBomb);
        PBomb.setScale(0.5f, 0.5f, 0.5f);
        PBomb.setPickingEnable(false);
        // Pickups start parked at -800, -800 with their switches at 0; PresentBomb and
        // PresentMedit spawn them.
        PBomb.setTranslation(-800.0f, -800.0f, -7.0f);
        PBomb.postRotate( 50, 1, 0, 0 );
        PBomb.postRotate( 25, 0, -1, 0 );
        PBomb.postRotate( 65, 0, 0, 1 );
        PBombSw = 0;

        /**
         * BUILD EXTRA MEDALION
         */
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DProps/Medit.m3g")[0];
        }catch(Exception e){ }
        Medit = (Mesh)Load.find(70);
        Load.removeChild(Medit);
        Scene.addChild(Medit);
        Medit.setScale(0.8f, 0.8f, 0.8f);
        Medit.setPickingEnable(false);
        Medit.setTranslation(-800.0f, -800.0f, -17.0f);
        MeditSw = 0;

        /**
         * LOAD IMAGE GEMSTONE COUNT
         */
        try {
            // All four counters use the same icon file, one image per counter.
            DICA = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICB = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICC = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }
        try {
            DICD = Image.createImage("/Images/DiamIcon.png");
        } catch (IOException ioe){
        }

        /**
         * SYNC teams and motion: the server sends them, the client reads them.
         */
        if(MULTI == "ONS"){
            // Order sent: each character's live team and then its backup, A to D, then Motion. The
            // joiner takes the host's Motion, so both phones run the same number of PLAY steps per
            // frame.
            IS = ""+CHATeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHATeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHBTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHBTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHCTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHCTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+CHDTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
            IS = ""+BCHDTeam;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }

            IS = ""+Motion;
            try {
                output.write(IS.length());
                output.write(IS.getBytes());
                output.flush();
            }catch(Exception e){ }
        }

        // Nine reads mirror the nine host writes above. The teams received here decide which
        // characters CharLoad builds and which per-step messages both sides exchange, so the
        // phones must agree on them.
        if(MULTI == "ONC"){
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHATeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHATeam = RXB;

            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHBTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHBTeam = RXB;
            
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHCTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHCTeam = RXB;
            
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            CHDTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            BCHDTeam = RXB;
            try{
                Len = input.read();
            }catch(Exception e){ }
            try{
                data = new byte[Len];
                Len = 0;
                while(Len != data.length){
                    int ch = input.read(data, Len, data.length-Len);
                    Len += ch;
                }
                CRXD = new String(data);
                Double DV = Double.valueOf(CRXD);
                RXB = DV.intValue();
            }catch(Exception e){ }
            Motion = RXB;
        }
        // Characters are added last, after the props, so CharLoad can start play as soon as they
        // are in the scene.
        CharLoad();

    }
    /**
     * CHAR LOAD - loads character A and, for each team above zero,
     * characters B, C and D, then starts play.
     */
    public void CharLoad(){
        // BDSp is cleared so no pause or summary request left from the previous level fires on the
        // first step.
        BDSp = 0;
        Load = null;
        System.gc();
        try{
            Load = (Group)Loader.load( "/3DCharacters/CHA.m3g")[0];
        }catch(Exception e){ }
        // ID 100 marks the character group and IDs 102 and 104 to 107 the parts CharAAnim moves.
        // A's parts keep their file IDs, while B, C and D are given new IDs in the 200s, 300s and
        // 400s.
        CHA = (Group)Load.find(100);
        CAHead = (Mesh)CHA.find(102);
        CALH = (Mesh)CHA.find(104);
        CARH = (Mesh)CHA.find(105);
        CALF = (Mesh)CHA.find(106);
        CARF = (Mesh)CHA.find(107);
        Load.removeChild(CHA);
        Scene.addChild(CHA);
        // Starting corners: A at about (160, 163), B (-164, 163), C (162, -161) and D (-166,
        // -161), all at z 15 and half scale. CARH is turned 180 degrees about z once here, and
        // CharAAnim then rotates it opposite to CALH.
        CHA.setTranslation(160.516f, 162.949f, 15.0f);
        CHA.setScale(0.50f, 0.50f, 0.50f);
        CARH.postRotate(180, 0, 0, 1);
        CHA.setPickingEnable(false);

        if(CHBTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHB.m3g")[0];
            }catch(Exception e){ }
            CHB = (Group)Load.find(100);
            // B, C and D are built only when their team is above 0, and every later use of their
            // nodes is guarded by the same test.
            CHB.setUserID(200);
            CBHead = (Mesh)CHB.find(102);
            CBHead.setUserID(202);
            CBLH = (Mesh)CHB.find(104);
            CBLH.setUserID(204);
            CBRH = (Mesh)CHB.find(105);
            CBRH.setUserID(205);
            CBLF = (Mesh)CHB.find(106);
            CBLF.setUserID(206);
            CBRF = (Mesh)CHB.find(107);
            CBRF.setUserID(207);
            Load.removeChild(CHB);
            Scene.addChild(CHB);
            CHB.setTranslation(-163.627f, 162.949f, 15.0f);
            CHB.setScale(0.50f, 0.50f, 0.50f);
            CBRH.postRotate(180, 0, 0, 1);
            CHB.setPickingEnable(false);
        }

        if(CHCTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHC.m3g")[0];
            }catch(Exception e){ }
            CHC = (Group)Load.find(100);
            CHC.setUserID(300);
            CCHead = (Mesh)CHC.find(102);
            CCHead.setUserID(302);
            CCLH = (Mesh)CHC.find(104);
            CCLH.setUserID(304);
            CCRH = (Mesh)CHC.find(105);
            CCRH.setUserID(305);
            CCLF = (Mesh)CHC.find(106);
            CCLF.setUserID(306);
            CCRF = (Mesh)CHC.find(107);
            CCRF.setUserID(307);
            Load.removeChild(CHC);
            Scene.addChild(CHC);
            CHC.setTranslation(161.797f, -160.608f, 15.0f);
            CHC.setScale(0.50f, 0.50f, 0.50f);
            CCRH.postRotate(180, 0, 0, 1);
            CHC.setPickingEnable(false);
        }

        if(CHDTeam > 0){
            Load = null;
            System.gc();
            try{
                Load = (Group)Loader.load( "/3DCharacters/CHD.m3g")[0];
            }catch(Exception e){ }
            CHD = (Group)Load.find(100);
            CHD.setUserID(400);
            CDHead = (Mesh)CHD.find(102);
            CDHead.setUserID(402);
            CDLH = (Mesh)CHD.find(104);
            CDLH.setUserID(404);
            CDRH = (Mesh)CHD.find(105);
            CDRH.setUserID(405);
            CDLF = (Mesh)CHD.find(106);
            CDLF.setUserID(406);
            CDRF = (Mesh)CHD.find(107);
            CDRF.setUserID(407);
            Load.removeChild(CHD);
            Scene.addChild(CHD);
            CHD.setTranslation(-165.626f, -160.608f, 15.0f);
            CHD.setScale(0.50f, 0.50f, 0.50f);
            CDRH.postRotate(180, 0, 0, 1);
            CHD.setPickingEnable(false);
        }

        // Play begins on the next paint. AG 1 lets the menu's Resume entry return to this level.
        State = "PLAY";
        AG = 1;
    }

        /**
         * One game step. It snapshots each character's transform, runs input or AI for each slot
         * according to MULTI and DEMO, places the camera, handles dying characters and the clock,
         * checks for the end of the level, then runs collision, the link exchange, the bomb and
         * pickup machines, end-of-step requests and music. Everything after the snapshot works
         * from the step-start positions in CAT to CDT.
         */
        public void PLAY()
        {
      
            CHA.getTranslation(CAT);
            CHA.getOrientation(CAO);   
            // B, C and D are read only while in play, because their nodes exist only if CharLoad
            // built them; otherwise their arrays keep their last values.
            if(CHBTeam>0) {CHB.getTranslation(CBT);
            CHB.getOrientation(CBO);}  
            if(CHCTeam>0){CHC.getTranslation(CCT);
            CHC.getOrientation(CCO); }
            if(CHDTeam>0){CHD.getTranslation(CDT);
            CHD.getOrientation(CDO); }
                    ///// Character A ///////////
            if((MULTI=="OFF" | MULTI=="ONS") & DEMO=="OFF" & (CHAEn>0 & CHATeam>0))    {CHAAI();}    
            // In demo the autopilot drives A and AG is held at 0, so Resume is refused once the
            // demo ends. Any key, positive or negative code, ends the demo and returns to the
            // menu.
            if(DEMO=="ON"){if(CHAEn>0 & CHATeam>0){CHAAID();} AG=0;}        
            if(DEMO=="ON" & Key>0){DEMO="OFF"; DEMOT=1500; Key=0; State="MENUL"; BDSp=0; if(MUSIC=="ON"){try{Mp1.stop();} catch (MediaException me){}}}   
            if(DEMO=="ON" & Key<0){DEMO="OFF"; DEMOT=1500; Key=0; State="MENUL"; BDSp=0; if(MUSIC=="ON"){try{Mp1.stop();} catch (MediaException me){}}}
                                    ///// Character B ////////////  
            if(MULTI=="ONC" & (CHBEn>0 & CHBTeam>0)) {CHBAIM();}
            //////////////////////////zoom/////////////////////////////////////
            if(Key==Canvas.KEY_NUM1){Key=0; ZOOM++;}    if(Key==Canvas.KEY_NUM4){Key=0; ZOOM--;} 
             // Key 1 moves the camera down (ZOOM up) and key 4 moves it up, clamped to 0..3.
             if(ZOOM==-1){ZOOM=0;} if(ZOOM==4){ZOOM=3;} 
             // y picks whose view to follow: 1 on a single phone or host (character A), 2 on the
             // joiner (character B).
             int y=0;
             if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;} if(MULTI=="ONC"){y=2;} 
           
            // The camera's x and y follow the step-start snapshot, and its height comes from ZOOM;
            // this also resets any shake from the previous step.
            if(ZOOM==0 & y==1 & DEMO=="OFF"){Cam.setTranslation(CAT[0],CAT[1],210f);}
            if(ZOOM==1 & y==1 & DEMO=="OFF"){Cam.setTranslation(CAT[0],CAT[1],190f);}
            if(ZOOM==2 & y==1 & DEMO=="OFF"){Cam.setTranslation(CAT[0],CAT[1],170f);}
            if(ZOOM==3 & y==1 & DEMO=="OFF"){Cam.setTranslation(CAT[0],CAT[1],150f);}
            
            if(ZOOM==0 & y==2 & DEMO=="OFF"){Cam.setTranslation(CBT[0],CBT[1],210f);}
            if(ZOOM==1 & y==2 & DEMO=="OFF"){Cam.setTranslation(CBT[0],CBT[1],190f);}
            if(ZOOM==2 & y==2 & DEMO=="OFF"){Cam.setTranslation(CBT[0],CBT[1],170f);}
            if(ZOOM==3 & y==2 & DEMO=="OFF"){Cam.setTranslation(CBT[0],CBT[1],150f);}
              // In demo the camera follows the character picked by the clock's M: A at 4, B at 3,
              // C at 2 and D at 1 or 0. The block below lowers M past characters out of play,
              // which also shortens the demo clock.
              if(DEMO=="ON" & M==4){Cam.setTranslation(CAT[0],CAT[1],190f);}
              if(DEMO=="ON" & M==3){Cam.setTranslation(CBT[0],CBT[1],190f);}
              if(DEMO=="ON" & M==2){Cam.setTranslation(CCT[0],CCT[1],190f);}
              if(DEMO=="ON" & M==1){Cam.setTranslation(CDT[0],CDT[1],190f);}
              if(DEMO=="ON" & M==0){Cam.setTranslation(CDT[0],CDT[1],190f);}
            ///////////////////////////////////////////////////////////          
            if(DEMO=="ON")
            {
                 if(CHATeam<1 & M==4){M=3;}
                 if(CHBTeam<1 & M==3){M=2;}
                 if(CHCTeam<1 & M==2){M=1;}
                 if(CHDTeam<1 & M==1){M=0;}
                 if(CHDTeam<1 & M==0){M=0;}                
            }
            // Counts are clamped at 0 before being used as the bomb budget.
            if(CHAPB<0){CHAPB=0;}if(CHBPB<0){CHBPB=0;}if(CHCPB<0){CHCPB=0;}if(CHDPB<0){CHDPB=0;}
            // A character out of energy rises one unit and turns 10 degrees per step. From z 15 it
            // passes 200 after about 186 steps, and the next line then sets its team to 0, which
            // takes it out of play, AI, damage and the HUD colours.
            if(CHAEn<1 & CHATeam>0 & CAT[2]<210) {CHA.translate(0,0,1);CHA.postRotate(10,0,0,1);}
            if(CHBEn<1 & CHBTeam>0 & CBT[2]<210) {CHB.translate(0,0,1);CHB.postRotate(10,0,0,1);}
            if(CHCEn<1 & CHCTeam>0 & CCT[2]<210) {CHC.translate(0,0,1);CHC.postRotate(10,0,0,1);}
            if(CHDEn<1 & CHDTeam>0 & CDT[2]<210) {CHD.translate(0,0,1);CHD.postRotate(10,0,0,1);}           
            
             if(CAT[2]>200){CHATeam=0;}if(CBT[2]>200){CHBTeam=0;}if(CCT[2]>200){CHCTeam=0;}  if(CDT[2]>200){CHDTeam=0;}
             
              // S drops once every 10 steps, so at Motion 2 one displayed second lasts 5 painted
              // frames, and a full match from 4:59 down to 0:1 takes close to 3,000 steps.
              MS--; if(MS<1){MS=10; S--;}
              if(S==0 & M>0){M--; S=59;}   
              if(M<0){M=0;} if(S<0){S=0;}
        ///////////////////////////////////////////////////////////     
        y=0;
        // End-of-match checks run only where the AI runs (single phone and host); the joiner
        // learns of a level end through BDSp.
        if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;} 
        if(y==1)
        {
            TAMC();
              
            // A single-phone game is over when A has died and floated away. The host needs both A
            // and B gone and closes the link first.
            if((MULTI=="OFF" & CHAEn<1 & CHATeam<1)){State="GAMEOVER";}    
          if((MULTI=="ONS" & CHAEn<1 & CHATeam<1 & CHBEn<1 & CHBTeam<1)) 
        {try{ input.close(); output.close(); Con.close(); } catch (Exception e){} MULTI="OFF"; State="GAMEOVER"; }    
            if((MULTI=="ONC" & CHAEn<1 & CHATeam<1 & CHBEn<1 & CHBTeam<1)) 
          {try{ input.close(); output.close(); Con.close(); } catch (Exception e){} MULTI="OFF"; State="GAMEOVER"; }
          
          // The level is won when fewer than two teams remain, every diamond is taken (ADiams 0)
          // and the local player is alive. The host also sets BDSp to 2, which the exchange passes
          // to the joiner so it opens its summary too.
          if(AT<2 & ADiams==0 & MULTI=="OFF" & (CHAEn>0 & CHATeam>0)) {State="STATUS";}
          if(AT<2 & ADiams==0 & MULTI=="ONS" & (CHAEn>0 & CHATeam>0)) {BDSp=2; State="STATUS";}
          if(AT<2 & ADiams==0 & MULTI=="ONC" & (CHBEn>0 & CHBTeam>0)) {BDSp=2; State="STATUS";}
          // Time-out: the clock reaching 0:1 ends the level and is stored as 0:0, which the
          // summary reads as Incomplete.
          if(M==0 & S==1) {State="STATUS"; M=0; S=0; }  
           // A summary reached with time left while nobody holds a diamond is cancelled, and play
           // continues.
           if(CHACD<1 & CHBCD<1 & CHCCD<1 & CHDCD<1 & State=="STATUS" & (M>0 | S>0))  {State="PLAY";}
           if(State=="STATUS" & MULTI=="ONS") {BDSp=2;}
        }
       //////////////////COLLISION DETECTION //////////
        CollisionDetect();
        // B is a CPU only on a single phone. On the host its position comes from the joiner in
        // SERVERSR, and on the joiner CHBAIM drives it.
        if(MULTI=="OFF" & (CHBEn>0 & CHBTeam>0))     {CHBAI();}
     ///////////////////////////////////////////////
        y=0;
        if(MULTI=="OFF"){y=1;} if(MULTI=="ONS"){y=1;}
        if(y==1 & (CHCEn>0 & CHCTeam>0))     {CHCAI();}
        if(y==1 & (CHDEn>0 & CHDTeam>0))     {CHDAI();}
        // The exchange runs once per step on each side and blocks on its reads, so the two phones
        // advance together step by step.
        if(MULTI=="ONS") {SERVERSR();} if(MULTI=="ONC") {CLIENTRS();}         
        if(MULTI=="ONS") {BDSV();} if(MULTI=="ONC") {BDSV();}
        
        // Each DPU call checks one diamond and each machine call advances one slot, so these
        // repeat counts set the speeds. Four DPU calls sweep the 20 diamonds every 5 steps, six
        // BOMBSSw calls reach every slot within 4 steps, animation and blow visit each slot every
        // 5 steps, and damage each slot every 10.
        DPU();DPU();DPU();DPU();
      BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw();BOMBSSw(); 
      BombsAnimation();BombsAnimation();BombsAnimation();BombsAnimation();
      BombBlow();BombBlow();BombBlow();BombBlow();
      BombDamage();  BombDamage();
      PresentBomb(); PresentMedit();
      DiamCounter();
       
      // BDSp is acted on before the key check below, so a soft key (-6 or -7) pauses at the end of
      // the following step.
      if(BDSp==1){BDSp=0; MenuSel=1; State="PAUSE";}   
        if(BDSp==2){BDSp=0; State="STATUS"; if(M==0 & S==1){S=0;}}   
      if(Key==-6){Key=0; BDSp=1;}   if(Key==-7){Key=0; BDSp=1;}
       RTV=0;
      // When the track has finished (player state below STARTED), a new one is picked. RTV 1 to 10
      // and 11 to 19 map onto tracks 1 to 10 and 1 to 9, and 0 plays nothing, so the check repeats
      // on the next step.
      if(Mp1.getState()<Player.STARTED & MUSIC=="ON")   ////////////AUDIO PLAY
          {
          try{Mp1.stop();} catch (MediaException me){}
         RTV=RND.nextInt()%20; 
           if(RTV<0)
               {
               RTV=-RTV;
               }
           if(RTV==1) {Audio(1);} if(RTV==2) {Audio(2);}
           if(RTV==3) {Audio(3);} if(RTV==4) {Audio(4);}
           if(RTV==5) {Audio(5);} if(RTV==6) {Audio(6);}
           if(RTV==7) {Audio(7);} if(RTV==8) {Audio(8);}
           if(RTV==9) {Audio(9);} if(RTV==10) {Audio(10);}
              if(RTV==11){Audio(1);} if(RTV==12){Audio(2);}
              if(RTV==13){Audio(3);} if(RTV==14){Audio(4);}
              if(RTV==15){Audio(5);} if(RTV==16){Audio(6);}
              if(RTV==17){Audio(7);} if(RTV==18){Audio(8);}
              if(RTV==19){Audio(9);} if(RTV==20){Audio(10);}
          }
          }
        
      /**
       * dc walks the diamonds one per DiamCounter call, TADiams counts those still on the board
       * during a sweep, and ADiams holds the count from the last full sweep. Level starts set
       * ADiams to 1 so the board is not treated as empty before the first sweep ends.
       */
      public int dc=0,TADiams=0,ADiams=0;
      // counts collected diamonds over 20 frames, then publishes the total in ADiams
      public void DiamCounter()
    {if(DiamSw[dc]==1){TADiams++;}
       // After 20 calls, one per PLAY step, ADiams equals the number of diamonds still on the
       // board; the two ifs together just copy TADiams.
       dc++;if(dc==20){if(ADiams>TADiams){ADiams=TADiams;} 
       if(ADiams<TADiams){ADiams=TADiams;} dc=0; TADiams=0;}
    }

    /**
     * Scratch for the bomb pickup's position, filled before the catch tests and before SERVERSR
     * sends it.
     */
    public float[] pbt = new float[3];

    /////// Present Bomb ////////////////////////////////////////////
    public void PresentBomb() {
        // Spawning is decided only on a single phone or the host; the joiner gets the switch and
        // the position from CLIENTRS. RTV is 0 to 1999, and 500, 1000 and 1500 all lead to a
        // spawn, so a free pickup appears with a chance of about 3 in 2000 per step, roughly once
        // every 670 steps.
        RTV = 0;
        if (PBombSw == 0 & MULTI == "OFF") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }
        if (PBombSw == 0 & MULTI == "ONS") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }

        // Folding 500 and 1500 onto 1000 triples the spawn chance without another test.
        if (RTV == 500) {
            RTV = 1000;
        }
        if (RTV == 1500) {
            RTV = 1000;
        }
        if (RTV == 1000) {
            RTV = 0;
            PBombSw = 1;
            // The spawn spot is -129 to 129 on each axis, inside the diamond range, at z 7.
            float x = RND.nextInt() % 130;
            float z = RND.nextInt() % 130;
            PBomb.setTranslation(-800, -800, -7);
            PBomb.setTranslation(x, z, 7);
        }
        // The catch box is 9 units each way on x and y around the pickup's position read this
        // step. Catching moves it to -500, -500 and frees the switch for the next spawn.
        if (PBombSw == 1) {
            PBomb.postRotate(5, 0, 0, 1);
            PBomb.getTranslation(pbt);
            if (CAT[0] > pbt[0] - 9 & CAT[0] < pbt[0] + 9 & CAT[1] > pbt[1] - 9 & CAT[1] < pbt[1] + 9 & CHATeam > 0) { //Catch bomb present
                CHAMB++;
                PBombSw = 0;
                PBomb.setTranslation(-500, -500, -7);
                CHASc = CHASc + 5;
                SFX(2); //SFX on pickup
            }
            // B's pickup sound plays only on the joiner, where B is the local player; catches by C
            // and D are silent.
            if (CBT[0] > pbt[0] - 9 & CBT[0] < pbt[0] + 9 & CBT[1] > pbt[1] - 9 & CBT[1] < pbt[1] + 9 & CHBTeam > 0) { //Catch bomb present
                CHBMB++;
                PBombSw = 0;
                PBomb.setTranslation(-500, -500, -7);
                CHBSc = CHBSc + 5;
                if (MULTI == "ONC") {
                    SFX(2); //SFX on pickup
                }
            }
            if (CCT[0] > pbt[0] - 9 & CCT[0] < pbt[0] + 9 & CCT[1] > pbt[1] - 9 & CCT[1] < pbt[1] + 9 & CHCTeam > 0) { //Catch bomb present
                CHCMB++;
                PBombSw = 0;
                PBomb.setTranslation(-500, -500, -7);
                CHCSc = CHCSc + 5;
            }
            if (CDT[0] > pbt[0] - 9 & CDT[0] < pbt[0] + 9 & CDT[1] > pbt[1] - 9 & CDT[1] < pbt[1] + 9 & CHDTeam > 0) { //Catch bomb present
                CHDMB++;
                PBombSw = 0;
                PBomb.setTranslation(-500, -500, -7);
                CHDSc = CHDSc + 5;
            }
        }
    }
////////////////////////////// PresentMedit///////////////////////////////////////////////
    public float[] pmt = new float[3];

    public void PresentMedit() {
        // Same spawn odds and catch box as PresentBomb. A catch restores the catcher's energy to
        // 10 instead of raising its bomb limit.
        RTV = 0;
        if (MeditSw == 0 & MULTI == "OFF") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }
        if (MeditSw == 0 & MULTI == "ONS") {
            RTV = RND.nextInt() % 2000; //Select randomly
            if (RTV < 0) {
                RTV = (-RTV);
            }
        }

        if (RTV == 500) {
            RTV = 1000;
        }
        if (RTV == 1500) {
            RTV = 1000;
        }
        if (RTV == 1000) {
            RTV = 0;
            MeditSw = 1;
            float x = RND.nextInt() % 130;
            float z = RND.nextInt() % 130;
            Medit.setTranslation(-800, -800, -7);
            Medit.setTranslation(x, z, 7);
        }
        if (MeditSw == 1) {
            Medit.postRotate(5, 0, 0, 1);
            Medit.getTranslation(pmt);
            if (CAT[0] > pmt[0] - 9 & CAT[0] < pmt[0] + 9 & CAT[1] > pmt[1] - 9 & CAT[1] < pmt[1] + 9 & CHATeam > 0) { //Catch medit, restore energy
                // Energy is set back to full, not increased, so a catch at 7 energy and at 2
                // energy both end at 10.
                CHAEn = 10;
                MeditSw = 0;
                Medit.setTranslation(-500, -500, -17);
                CHASc = CHASc + 5;
                SFX(2); //SFX on pickup
            }
            if (CBT[0] > pmt[0] - 9 & CBT[0] < pmt[0] + 9 & CBT[1] > pmt[1] - 9 & CBT[1] < pmt[1] + 9 & CHBTeam > 0) { //Catch medit, restore energy
                CHBEn = 10;
                MeditSw = 0;
                Medit.setTranslation(-500, -500, -17);
                CHBSc = CHBSc + 5;
                if (MULTI == "ONC") {
                    SFX(2); //SFX on pickup
                }
            }
            if (CCT[0] > pmt[0] - 9 & CCT[0] < pmt[0] + 9 & CCT[1] > pmt[1] - 9 & CCT[1] < pmt[1] + 9 & CHCTeam > 0) { //Catch medit, restore energy
                CHCEn = 10;
                MeditSw = 0;

                Medit.setTranslation(-500, -500, -17);
                CHCSc = CHCSc + 5;
            }
            if (CDT[0] > pmt[0] - 9 & CDT[0] < pmt[0] + 9 & CDT[1] > pmt[1] - 9 & CDT[1] < pmt[1] + 9 & CHDTeam > 0) { //Catch medit, restore energy
                CHDEn = 10;
                MeditSw = 0;
                Medit.setTranslation(-500, -500, -17);
                CHDSc = CHDSc + 5;
            }
        }
    }
    /////////////////////////////LOOP AND TRANSLATE BOMBS///////////////////////////////////////////////

    public int bsc = -1;
    /**
     * Scratch for a bomb or fire position, shared by BombBlow, BombDamage and the AI flee checks.
     */
    public float[] BoT = new float[3];

    /**
     * Turns placement requests into placed bombs, one slot per call. The slot's code gives the
     * owner and the side, so the bomb is put 10 units from the owner on that side at z 5, the
     * owner is recorded in BombFlag, and the slot starts ticking (state 1) at scale 0.5. Example:
     * A facing angle 0 gets code 11 and a bomb at (x, y - 10).
     */
    public void BOMBSSw() {
        // -1 only marks a finished sweep; it is turned back into 0 here, so index 0 is handled in
        // the same call.
        if (bsc == -1) {
            bsc = 0;
        }
        if (BombSw[bsc] > 9) {
//****** Player Bombs****************************************************************************************************************************
            if (BombSw[bsc] == 11) {
                // Side by last digit: 1 places at y - 10, 2 at y + 10, 3 at x - 10 and 4 at x +
                // 10, around the owner's step-start position.
                Bombs[bsc].setTranslation(CAT[0], CAT[1] - 10, 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 12) {
                Bombs[bsc].setTranslation(CAT[0], CAT[1] + 10, 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 13) {
                Bombs[bsc].setTranslation(CAT[0] - 10, CAT[1], 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 14) {
                Bombs[bsc].setTranslation(CAT[0] + 10, CAT[1], 5);
                BombFlag[bsc] = 1;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }

            //*** Enemy A Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 21) {
                // B's codes use B's snapshot CBT. On the host these codes can arrive in the bomb
                // states copied from the joiner.
                Bombs[bsc].setTranslation(CBT[0], CBT[1] - 10, 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 22) {
                Bombs[bsc].setTranslation(CBT[0], CBT[1] + 10, 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 23) {
                Bombs[bsc].setTranslation(CBT[0] - 10, CBT[1], 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 24) {
                Bombs[bsc].setTranslation(CBT[0] + 10, CBT[1], 5);
                BombFlag[bsc] = 2;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            //*** Enemy B Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 31) {
                Bombs[bsc].setTranslation(CCT[0], CCT[1] - 10, 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 32) {
                Bombs[bsc].setTranslation(CCT[0], CCT[1] + 10, 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 33) {
                Bombs[bsc].setTranslation(CCT[0] - 10, CCT[1], 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 34) {
                Bombs[bsc].setTranslation(CCT[0] + 10, CCT[1], 5);
                BombFlag[bsc] = 3;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            //*** Enemy C Bombs *************************************************************************************************************************************
            if (BombSw[bsc] == 41) {
                Bombs[bsc].setTranslation(CDT[0], CDT[1] - 10, 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 42) {
                Bombs[bsc].setTranslation(CDT[0], CDT[1] + 10, 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 43) {
                Bombs[bsc].setTranslation(CDT[0] - 10, CDT[1], 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }
            if (BombSw[bsc] == 44) {
                Bombs[bsc].setTranslation(CDT[0] + 10, CDT[1], 5);
                BombFlag[bsc] = 4;
                BombSw[bsc] = 1;
                BombTimer[bsc] = 0.5f;
            }

        }
        bsc++;
        if (bsc == 20) {
            bsc = -1;
        } ////End Loop Array, placed bombs get Swich = 1
    }

    ///////////////////////////////////////////////////////////////////////////////
    public int basc = -1;

    public void BombsAnimation() { //Rotate and grow placed bombs, put Swich = 2 when ready to blow
        if (basc == -1) {
            basc = 0;
        }
        // Each visit spins the bomb 10 degrees and grows it by 0.08 from 0.5. After about six
        // visits the scale passes 0.9 and the bomb is ready (state 2); with each slot visited
        // every 5 steps, a bomb ticks for about 30 steps.
        if (BombSw[basc] == 1) {
            Bombs[basc].postRotate(10, 0, 0, 1);
            BombTimer[basc] = BombTimer[basc] + 0.08f;
            Bombs[basc].setScale(BombTimer[basc], BombTimer[basc], BombTimer[basc]);
        }
        // Only slots in state 1 can become ready, so parked and burning slots are untouched.
        if (BombSw[basc] == 1 & BombTimer[basc] > 0.9f) {
            BombSw[basc] = 2;
        }

        basc++;
        if (basc == 20) {
            basc = -1;
        }

    }
////////////////////////////////////////////////////////////////////////////////////////////
    public int bbsc = -1;

    public void BombBlow() { //Blow Bomb....
        if (bbsc == -1) {
            bbsc = 0;
        }

        // Detonation plays the blast sound, moves this slot's fire to the bomb's spot at z 0.5 and
        // parks the bomb again at its start scale. The state-3 block below then runs in the same
        // call.
        if (BombSw[bbsc] == 2) {
            SFX(4);
            Bombs[bbsc].getTranslation(BoT);
            FIRE[bbsc].setTranslation(BoT[0], BoT[1], 0.5f);
            Bombs[bbsc].setTranslation(1500, 0, -25);
            Bombs[bbsc].setScale(0.5f, 0.5f, 0.5f);
            BombSw[bbsc] = 3;
            BombTimer[bbsc] = 0.5f;
        }
        // The fire grows from 0.5 by 0.5 per visit. The visit that takes it to 3.5 passes 3, so a
        // fire lasts six visits, about 30 steps, and BombDamage hurts characters while the slot is
        // in state 3.
        if (BombSw[bbsc] == 3) { //Explote Fire Effect
            FIRE[bbsc].setScale(BombTimer[bbsc], BombTimer[bbsc], BombTimer[bbsc]);
            FIRE[bbsc].postRotate(5, 0, 0, 1);
            BombTimer[bbsc] = BombTimer[bbsc] + 0.5f;
        }

        if (BombSw[bbsc] == 3 & BombTimer[bbsc] > 3f) {
            BombSw[bbsc] = 4;
        }

        // Freeing the slot returns the bomb to its owner's budget by lowering PB; a slot with no
        // owner recorded would stay in state 4.
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 1) { //Reset Player Bomb Group
            FIRE[bbsc].setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHAPB--; //One active bomb less for Player A
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 2) { //Reset Enemy A Bomb Group
            FIRE[bbsc].setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHBPB--; //One active bomb less for Enemy A
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 3) { //Reset Enemy B Bomb Group
            FIRE[bbsc].setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHCPB--; //One active bomb less for Enemy B
        }
        if (BombSw[bbsc] == 4 & BombFlag[bbsc] == 4) { //Reset Enemy C Bomb Group
            FIRE[bbsc].setTranslation(1500, 0, -11);
            BombSw[bbsc] = 0; //Bomb slot is free again
            BombFlag[bbsc] = 0;
            CHDPB--; //One active bomb less for Enemy C
        }
        /////////////////////////Camera Shake/////////////////////////////////////
        if (BombSw[bbsc] == 3) {

            // Camera shake: random offsets of -2 to 2 on each axis while this slot burns. PLAY
            // sets the camera position again on the next step, so the offsets do not add up.
            RTV = RND.nextInt() % 3;
            Cam.translate(RTV, 0, 0);

            RTV = RND.nextInt() % 3;
            Cam.translate(0, RTV, 0);

            RTV = RND.nextInt() % 3;
            Cam.translate(0, 0, RTV);

        }
        bbsc++;
        if (bbsc == 20) {
            bbsc = -1;
        } //All Bombs Group
    }

    /////////////////////////////////////////////////////////////////////////////
    public int bdsc = -1;

	/**
	 * Checks one slot per call against all four characters, then counts down every Heart. Since
	 * each slot is seen every 10 steps, a fire burning about 30 steps gets about three chances to
	 * hit a character standing in it.
	 */
	public void BombDamage() {

		if (bdsc==-1) {
		
			bdsc = 0;
		}
		if (bdsc>-1) {
			FIRE[bdsc].getTranslation(BoT);
		
		}

		// A bomb in state 3 hurts every living character within 40 units of it
		if (CHAHeart<2 & BombSw[bdsc]==3 &  CAT[0] > (BoT[0]-40) & CAT[0] < (BoT[0]+40) & CAT[1] > (BoT[1]-40) & CAT[1] < (BoT[1]+40) & CHATeam>0) {
			// Heart 40 both starts the spin and blocks further hits until it falls below 2.
			CHAEn--;
			CHAHeart=40;
			
		}
		if (CHBHeart<2 & BombSw[bdsc]==3 &  CBT[0] > (BoT[0]-40) & CBT[0] < (BoT[0]+40) & CBT[1] > (BoT[1]-40) & CBT[1] < (BoT[1]+40) & CHBTeam>0) {
			CHBEn--;
			CHBHeart=40;
		}
		if (CHCHeart<2 & BombSw[bdsc]==3 &  CCT[0] > (BoT[0]-40) & CCT[0] < (BoT[0]+40) & CCT[1] > (BoT[1]-40) & CCT[1] < (BoT[1]+40) & CHCTeam>0) {
			CHCEn--;
			CHCHeart=40;
		}
		if (CHDHeart<2 & BombSw[bdsc]==3 &  CDT[0] > (BoT[0]-40) & CDT[0] < (BoT[0]+40) & CDT[1] > (BoT[1]-40) & CDT[1] < (BoT[1]+40) & CHDTeam>0) {
			CHDEn--;
			CHDHeart=40;
		}

		bdsc++;
		if (bdsc== 20)
		{
			bdsc=-1;
			
		}
		// Spin characters that were just hit
		if (CHAHeart>20 & CHATeam>0) {
			CHA.postRotate(10, 0, 0, 1);
			CHAHeart--;
		}
		if (CHBHeart>20 & CHBTeam>0) {
			CHB.postRotate(10, 0, 0, 1);
			CHBHeart--;
		}
		if (CHCHeart>20 & CHCTeam>0) {
			CHC.postRotate(10, 0, 0, 1);
			CHCHeart--;
		}
		if (CHDHeart>20 & CHDTeam>0) {
			CHD.postRotate(10, 0, 0, 1);
			CHDHeart--;
		}
		// Heart drops by one per call, two calls per step. From 40 a character spins and cannot
		// move for about 10 steps, and it can be hit again after about 20 steps.
		if (CHAHeart>0 & CHAHeart<21)  {
		
			CHAHeart--;
		}
		if (CHBHeart>0 & CHBHeart<21)  {
		
			CHBHeart--;
		}
		if (CHCHeart>0 & CHCHeart<21)  {
		
			CHCHeart--;
		}
		if (CHDHeart>0 & CHDHeart<21)  {
		
			CHDHeart--;
		}

	}
	
	public int DSc=0;
	public float[]  DTr= new float[3];
	/**
	 * Checks one diamond per call, with DSc wrapping at 20. A character in play whose centre is
	 * less than 12 units from the diamond's on both axes takes it for 10 points and one diamond
	 * count, and the mesh drops 20 units out of view.
	 */
	public void DPU() {
		/*
		 * Diamond
		 * 0=Off Sw
		 *1=On Sw
		 */
		
		Diam[DSc].getTranslation(DTr);
		// Tests run A to D, and the first taker clears DiamSw, so later characters in the same
		// call no longer match.
		if ((CAT[0] - 6) < (DTr[0] + 6) & (CAT[0] + 6) > (DTr[0]-6) & (CAT[1] - 6) < (DTr[1] + 6) & (CAT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHATeam>0)
		{
			DiamSw[DSc]=0;
			Diam[DSc].translate(0, 0, -20);
			CHACD++;
			CHASc=CHASc+10;
			SFX(3);//item
		}
		if ((CBT[0] - 6) < (DTr[0] + 6) & (CBT[0] + 6) > (DTr[0]-6) & (CBT[1] - 6) < (DTr[1] + 6) & (CBT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHBTeam>0)
		{
			DiamSw[DSc]=0;
			Diam[DSc].translate(0, 0, -20);
			CHBCD++;
			CHBSc=CHBSc+10;
			// Only the joiner plays B's pickup sound, because there B is the local player.
			if (MULTI=="ONC")
			{
				SFX(3);//item
			}
		}
		if ((CCT[0] - 6) < (DTr[0] + 6) & (CCT[0] + 6) > (DTr[0]-6) & (CCT[1] - 6) < (DTr[1] + 6) & (CCT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHCTeam>0)
		{
			DiamSw[DSc]=0;
			Diam[DSc].translate(0, 0, -20);
			CHCCD++;
			CHCSc=CHCSc+10;
		}
		if ((CDT[0] - 6) < (DTr[0] + 6) & (CDT[0] + 6) > (DTr[0]-6) & (CDT[1] - 6) < (DTr[1] + 6) & (CDT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHDTeam>0)
		{
			DiamSw[DSc]=0;
			Diam[DSc].translate(0, 0, -20);
			CHDCD++;
			CHDSc=CHDSc+10;
		}

		// Diamonds 0 to 9 and 10 to 19 spin about opposite axes, 2 degrees per check.
		if (DSc<10)
		{
			Diam[DSc].postRotate(2, 1, -1, 1);
		}
		if (DSc>9)
		{
			Diam[DSc].postRotate(2, -1, 1, -1);
		}

		DSc++;
		if (DSc== 20)
		{
			DSc=0;
			
		}

	}

	/**
	 * A's standing movement order from the keys: 1 to 4 walk, 0 stop.
	 */
	public int CHAAD=0;
/**
 * Player control of A on a single phone or host. Direction keys set a standing order in CHAAD that
 * keeps A walking until select, another key or a blocked ray stops it. Each step turns A to face
 * the way it moves, shifts it 3 units and runs four walk frames.
 */
public void CHAAI() {
	if (Key == -1) {
			CHAAD=1;		
	}
	if (Key == -2) {
		CHAAD=2;
	}
	if (Key == -3) {
		CHAAD=3;
	}
	if (Key == -4) {
		CHAAD=4;
	}
	if (Key == -5) {
		CHAAD=0;
	}
	// A blocked ray from the previous step cancels the order, so the player must press again to
	// move off a wall.
	if (CHARay.getDistance() < 2.8f) {
		CHAAD=0;
		
	}
	// The orientation angle encodes the facing used everywhere else: 0 moves -y, 180 +y, 90 +x and
	// 270 -x. CollisionDetect, bomb placement and the link all read the angle back with a
	// 10-degree window.
	if (CHAAD==1 & CHAHeart<21) {
		CHADir = 1;
		CHA.setOrientation(0, 0, 0, 1);
		CHA.translate(0, -3, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==2 & CHAHeart<21) {
		CHADir = 2;
		CHA.setOrientation(180, 0, 0, 1);
		CHA.translate(0, 3, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==3 & CHAHeart<21) {
		CHADir = 3;
		CHA.setOrientation(90, 0, 0, 1);
		CHA.translate(3, 0, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==4 & CHAHeart<21) {
		CHADir = 4;
		CHA.setOrientation(270, 0, 0, 1);
		CHA.translate(-3, 0, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}

	// The star key places a bomb while fewer than MB are in play, and Key is cleared so one press
	// places one bomb.
	if (Key == Canvas.KEY_STAR & CHAPB < CHAMB) {//'*'
		CHAPB++;
		Key=0;
		
		// Take a free bomb slot and set its direction from the character's orientation
		int nn=0;
		for (int n=1;n<20;n++)
		{
			// The search starts at slot 1, so slot 0 never holds a bomb. The first free slot is
			// reserved with code 10, and once nn is set the rest are skipped.
			if (BombSw[n]==0 & nn==0 )
			{
				nn=n;
				BombSw[n]=10;
			}
		}
		if (nn>0)
		{
			// Facing angle to placement code: under 10 gives 11 (in front on -y), 170 to 190 gives
			// 12, 80 to 100 gives 14 and over 260 gives 13. Any other angle leaves 10, which falls
			// back to 11.
			if (CAO[0] < 10)
			{
				BombSw[nn]=11;
			}
			if (CAO[0] > 170 & CAO[0] < 190)
			{
				BombSw[nn]=12;
			}
			if (CAO[0] > 80 & CAO[0] < 100)
			{
				BombSw[nn]=14;
			}
			if (CAO[0] > 260)
			{
				BombSw[nn]=13;
			}
			if (BombSw[nn]==10)
			{
				BombSw[nn]=11;
			}	
		}
		
	}
}

	public int CHAOptic=0;


// Character Action internal values (character autopilot)
public int CHADes=0;     // A desire to do something
/**
 * 25 lies outside the diamond indices 0 to 19 and means no target.
 */
public int CHALD=25; // Local diamond related to a desire
/**
 * Steps left on the current wander order; a new random order is drawn when it runs out.
 */
public int CHADelay=0;
public int CHABDet=0;

// Counters that block a direction for a while after running into something
public int CHAU=0;
public int CHAD=0;
public int CHAL=0;
public int CHAR=0;

/**
 * Autopilot for A in demo mode. CHBAI, CHCAI and CHDAI repeat it with their own fields and bomb
 * codes. CHADes is the goal: 1 wander, 2 diamond, 3 bomb pickup, 4 energy pickup, 10 just blocked
 * (treated as 1 on the next step). Each step it may re-plan, react to walls, pick a target, flee
 * nearby bombs, maybe bomb an enemy, chase enemies once the diamonds are gone, and finally move by
 * CHAAct.
 */
public void CHAAID() {
  if (CHADes==0) CHADes=1; // Assume need to check things out
  if (CHADes==10) CHADes=1;
  if (CHADes==1 & CHADelay<1) {	// Assume a new desire state is needed, so wait
    RTV=RND.nextInt()%500;
      if (RTV<0) RTV=-RTV;
      CHADelay=RTV;	// randomize lengths of delays
    RTV=RND.nextInt()%1000; // Pick a random direction
      if (RTV<0) RTV=-RTV;
      // The ranges overlap and later tests override earlier ones, so 0-240 gives 1, 241-490 gives
      // 2, 491-740 gives 3 (+x) and 741-999 gives 4 (-x). For example, RTV 245 first sets 1 and
      // then 2.
      if (RTV<250) CHAAct=1; 	// up, down, left, right
      if (RTV>240 & RTV<500) CHAAct=2;
      if (RTV>490 & RTV<750) CHAAct=3;
      if (RTV>740) CHAAct=4;
    // Clearing one counter at random keeps a boxed-in character from freezing.
    if (CHAU>0 & CHAD>0 & CHAL>0 & CHAR>0) {
      RTV=RND.nextInt()%1000; // All directions blocked, clear one at random
        if (RTV<0) RTV=-RTV;
        if (RTV<250) CHAU=0;
        if (RTV>240 & RTV<500) CHAD=0;
        if (RTV>490 & RTV<750) CHAL=0;
        if (RTV>740) CHAR=0;
    }
    if (CHAAct==1 & CHAU>0) {CHADelay=0; CHADes=0; CHAAct=0;}// Direction blocked, choose again
    if (CHAAct==2 & CHAD>0) {CHADelay=0; CHADes=0; CHAAct=0;}
    if (CHAAct==3 & CHAL>0) {CHADelay=0; CHADes=0; CHAAct=0;}
    if (CHAAct==4 & CHAR>0) {CHADelay=0; CHADes=0; CHAAct=0;}
  }
  if (CHADelay>0) CHADelay--;

  // Something right ahead: block this direction for a while
  if (CHARay.getDistance()<2.8 & CHAAct==1) {CHADelay=0; CHAU+=50;CHADes=10;}
  // Each hit adds 50, so a direction stays barred for about 50 steps, and repeated hits stack.
  if (CHARay.getDistance()<2.8 & CHAAct==2) {CHADelay=0; CHAD+=50;CHADes=10;}
  if (CHARay.getDistance()<2.8 & CHAAct==3) {CHADelay=0; CHAL+=50;CHADes=10;}
  if (CHARay.getDistance()<2.8 & CHAAct==4) {CHADelay=0; CHAR+=50;CHADes=10;}

  // These can be allowed to reduce over time allowing future chance
  if (CHAU>0) CHAU--;
  if (CHAD>0) CHAD--;
  if (CHAL>0) CHAL--;
  if (CHAR>0) CHAR--;

    // While wandering with fewer than 400 steps left, any remaining diamond within 40 units on
    // both axes becomes the target. The loop does not stop early, so the highest matching index
    // wins.
    if (CHADes==1 & CHADelay<400) {
      for (int n=0;n<20;n++) {
          Diam[n].getTranslation(DTr);	// Retrieve position info
	  if (DiamSw[n]==1 & CAT[0]>DTr[0]-40 & CAT[0]<DTr[0]+40 &
				  CAT[1]>DTr[1]-40 & CAT[1]<DTr[1]+40)
          {
            CHALD=n;
            CHADes=2; // Get this diamond
            CHADelay=0;
          }
      }
    }
    // Steering goes axis by axis: x first until the gap is under 7 units (from the +3 and -4
    // bounds), then y. Example: A at x 100 and a diamond at 110 moves +x; at x 104 the gap is 6,
    // so it switches to y.
    if (CHADes==2){
	Diam[CHALD].getTranslation(DTr);	// Retrieve position info
        CHAAct=0;
    	if (CAT[0]<DTr[0] & CHAAct==0) CHAAct=3; // Action selections
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	if (CAT[0]>DTr[0] & CHAAct==0) CHAAct=4;
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==4) CHAAct=0;
 	if (CAT[1]<DTr[1] & CHAAct==0) CHAAct=2;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==2) CHAAct=0;
	if (CAT[1]>DTr[1] & CHAAct==0) CHAAct=1;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==1) CHAAct=0;
        if (DiamSw[CHALD]==0) {CHADes=0;CHALD=25;CHADelay=0;}  // Gone
        if (CHARay.getDistance()<2.8) {CHADes=0;CHALD=25;CHADelay=0;}  // Can't get it
    }

    // Pickups are considered only while wandering. The bomb pickup is tried first; the energy
    // pickup is taken with fewer than 250 steps left, or fewer than 350 when energy is under 5,
    // provided the bomb pickup was not chosen.
    if (CHADes==1 & PBombSw==1 & CHADelay<250) CHADes=3;
    if (CHADes==1 & MeditSw==1 & CHADelay<250) CHADes=4;
    if (CHADes==1 & MeditSw==1 & CHADelay<350 & CHAEn<5) CHADes=4;

    if (CHADes==3){
	PBomb.getTranslation(DTr);	// Retrieve position info
        CHAAct=0;
    	if (CAT[0]<DTr[0] & CHAAct==0) CHAAct=3; // Action selections
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	if (CAT[0]>DTr[0] & CHAAct==0) CHAAct=4;
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==4) CHAAct=0;
 	if (CAT[1]<DTr[1] & CHAAct==0) CHAAct=2;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==2) CHAAct=0;
	if (CAT[1]>DTr[1] & CHAAct==0) CHAAct=1;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==1) CHAAct=0;
        if (PBombSw==0) {CHADes=0;CHALD=25;CHADelay=0;}  // Gone
        if (CHARay.getDistance()<2.8) {CHADes=0;CHALD=25;CHADelay=0;}  // Can't get it
    }

    if (CHADes==4){
	Medit.getTranslation(DTr);	// Retrieve position info
        CHAAct=0;
    	if (CAT[0]<DTr[0] & CHAAct==0) CHAAct=3; // Action selections
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	if (CAT[0]>DTr[0] & CHAAct==0) CHAAct=4;
   	if (CAT[0]+3>DTr[0]-4 & CAT[0]-3<DTr[0]+4 & CHAAct==4) CHAAct=0;
 	if (CAT[1]<DTr[1] & CHAAct==0) CHAAct=2;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==2) CHAAct=0;
	if (CAT[1]>DTr[1] & CHAAct==0) CHAAct=1;
     	if (CAT[1]+3>DTr[1]-4 & CAT[1]-3<DTr[1]+4 & CHAAct==1) CHAAct=0;
        if (MeditSw==0) {CHADes=0;CHALD=25;CHADelay=0;}  // Gone
        if (CHARay.getDistance()<2.8) {CHADes=0;CHALD=25;CHADelay=0;}  // Can't get it
    }

    // Decide to consider running and hiding
    RTV=RND.nextInt()%1000;
      if (RTV<0) RTV=-RTV;

  // On about half the steps (RTV over 500 of 0 to 999) A scans for bombs, using the bomb node's
  // position or, while burning, the fire's. Within 40 units on both axes A flees along x for 500
  // steps: a bomb at larger x sends it to -x (act 4), one at smaller x to +x. A later bomb in the
  // scan overrides an earlier one.
  if (RTV>500) {
    CHABDet=0;
    // Find a bomb
    for (int n=0;n<20;n++) {
      if (BombSw[n]>0) Bombs[n].getTranslation(BoT);	// Retrieve position info
      if (BombSw[n]==3) FIRE[n].getTranslation(BoT);
      if (BombSw[n]>0 & CAT[0]>BoT[0]-40 & CAT[0]<BoT[0]+40 & // It is close by, but am I close too?
	  CAT[1]>BoT[1]-40 & CAT[1]<BoT[1]+40 & CHABDet==0) {
      CHADes=1;CHADelay=350; CHABDet=0; // Don't want to be near it, so run away
      CHAAct=0;
      // choose a sensible direction
      if (CAT[0]<BoT[0] & CHAAct==0)		{CHAAct=4;CHADelay=500;}
      if (CAT[0]<BoT[0]-40 & CAT[0]>BoT[0]+40 & CHAAct==4) {CHAAct=0;CHADelay=0;}
      if (CAT[0]>BoT[0] & CHAAct==0)		{CHAAct=3;CHADelay=500;}
      if (CAT[0]<BoT[0]-40 & CAT[0]>BoT[0]+40 & CHAAct==3) {CHAAct=0;CHADelay=0;}
      if (CAT[1]<BoT[1] & CHAAct==0)		{CHAAct=1;CHADelay=500;}
      if (CAT[1]<BoT[1]-40 & CAT[1]>BoT[1]+40 & CHAAct==1) {CHAAct=0;CHADelay=0;}
      if (CAT[1]>BoT[1] & CHAAct==0)		{CHAAct=2;CHADelay=500;}
      if (CAT[1]<BoT[1]-40 & CAT[1]>BoT[1]+40 & CHAAct==2) {CHAAct=0;CHADelay=0;}
      // No direction chosen, decide again
      if (CHAAct==0) {CHADes=1;CHADelay=0;
      }
     }
   }
  }

  // Attack roll: RTV is 0 to 4999 and becomes exactly 2500 when a live character of another team
  // is within 30 units on both axes, while a teammate in range sets it to 0. The last matching
  // check wins, and the roll alone lands on 2500 only about once in 5000 steps.
  RTV=RND.nextInt()%5000;
      if (RTV<0) RTV=-RTV;

  // Case to consider attack
  if (CAT[0]>CBT[0]-30 & CAT[0]<CBT[0]+30 &
	   CAT[1]>CBT[1]-30 & CAT[1]<CBT[1]+30 & CHBEn>0 & CHBTeam>0) {RTV=2500;if (CHATeam==CHBTeam)RTV=0;}
  // C's range test can overwrite B's result, so the order B, C, D matters when several characters
  // are near.
  if (CAT[0]>CCT[0]-30 & CAT[0]<CCT[0]+30 &
	   CAT[1]>CCT[1]-30 & CAT[1]<CCT[1]+30 & CHCEn>0 & CHCTeam>0) {RTV=2500;if (CHATeam==CHCTeam)RTV=0;}
  if (CAT[0]>CDT[0]-30 & CAT[0]<CDT[0]+30 &
	   CAT[1]>CDT[1]-30 & CAT[1]<CDT[1]+30 & CHDEn>0 & CHDTeam>0) {RTV=2500;if (CHATeam==CHDTeam)RTV=0;}
  // end case to consider attack

  if (RTV==2500 & CHAPB<CHAMB) {CHAPB++;
  int nn=0;   // 1..19, 0 when none is free
  for (int n=1;n<20;n++) {
    if (BombSw[n]==0 & nn==0) {nn=n; BombSw[n]=10;}
  }
  if (nn>0) {
    // Bomb state from the facing direction
    if (CAO[0]<10) BombSw[nn]=11;
    if (CAO[0]>170 & CAO[0]<190) BombSw[nn]=12;
    if (CAO[0]>80 & CAO[0]<100) BombSw[nn]=14;
    if (CAO[0]>260) BombSw[nn]=13;
    if (BombSw[nn]==10) BombSw[nn]=11;
    }
  }

  // Once no diamonds are left (ADiams 0) and A is neither fleeing nor chasing a target, it heads
  // for the first live enemy in the order B, C, D, steering axis by axis as for diamonds.
  if (ADiams<1&CHABDet==0&CHADelay<350&CHADes<2) { // Allow Possibility of action
  int y=0; // preparation
          CHADes=0;   CHAAct=0;
	  y=1; if (CHATeam==CHBTeam)y=0;
	  if (y==1 & CHBTeam>0 & CHAAct==0) {
    	  if (CAT[0]<CBT[0] & CHAAct==0)	{CHAAct=3;CHADes=0;} // Action selections
   	  if (CAT[0]+3>CBT[0]-4 & CAT[0]-3<CBT[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	  if (CAT[0]>CBT[0] & CHAAct==0)	{CHAAct=4;CHADes=0;}
   	  if (CAT[0]+3>CBT[0]-4 & CAT[0]-3<CBT[0]+4 & CHAAct==4) CHAAct=0;
 	  if (CAT[1]<CBT[1] & CHAAct==0)	{CHAAct=2;CHADes=0;}
     	  if (CAT[1]+3>CBT[1]-4 & CAT[1]-3<CBT[1]+4 & CHAAct==2) CHAAct=0;
	  if (CAT[1]>CBT[1] & CHAAct==0)	{CHAAct=1;CHADes=0;}
     	  if (CAT[1]+3>CBT[1]-4 & CAT[1]-3<CBT[1]+4 & CHAAct==1) CHAAct=0;
	  }
y=1; if (CHATeam==CHCTeam)y=0;
	  if (y==1 & CHCTeam>0 & CHAAct==0) {
    	  if (CAT[0]<CCT[0] & CHAAct==0)	{CHAAct=3;CHADes=0;} // Action selections
   	  if (CAT[0]+3>CCT[0]-4 & CAT[0]-3<CCT[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	  if (CAT[0]>CCT[0] & CHAAct==0)	{CHAAct=4;CHADes=0;}
   	  if (CAT[0]+3>CCT[0]-4 & CAT[0]-3<CCT[0]+4 & CHAAct==4) CHAAct=0;
 	  if (CAT[1]<CCT[1] & CHAAct==0)	{CHAAct=2;CHADes=0;}
     	  if (CAT[1]+3>CCT[1]-4 & CAT[1]-3<CCT[1]+4 & CHAAct==2) CHAAct=0;
	  if (CAT[1]>CCT[1] & CHAAct==0)	{CHAAct=1;CHADes=0;}
     	  if (CAT[1]+3>CCT[1]-4 & CAT[1]-3<CCT[1]+4 & CHAAct==1) CHAAct=0;
	  }
y=1; if (CHATeam==CHDTeam)y=0;
	  if (y==1 & CHDTeam>0 & CHAAct==0) {
    	  if (CAT[0]<CDT[0] & CHAAct==0)	{CHAAct=3;CHADes=0;} // Action selections
   	  if (CAT[0]+3>CDT[0]-4 & CAT[0]-3<CDT[0]+4 & CHAAct==3) CHAAct=0;  // close enough
    	  if (CAT[0]>CDT[0] & CHAAct==0)	{CHAAct=4;CHADes=0;}
   	  if (CAT[0]+3>CDT[0]-4 & CAT[0]-3<CDT[0]+4 & CHAAct==4) CHAAct=0;
 	  if (CAT[1]<CDT[1] & CHAAct==0)	{CHAAct=2;CHADes=0;}
     	  if (CAT[1]+3>CDT[1]-4 & CAT[1]-3<CDT[1]+4 & CHAAct==2) CHAAct=0;
	  if (CAT[1]>CDT[1] & CHAAct==0)	{CHAAct=1;CHADes=0;}
     	  if (CAT[1]+3>CDT[1]-4 & CAT[1]-3<CDT[1]+4 & CHAAct==1) CHAAct=0;
	  }
  }

// Turn and move 3 units in the chosen direction
if (CHAAct==1 & CHAHeart<21){
  // A moves only while Heart is under 21, so a freshly hit character keeps spinning in place.
  CHA.setOrientation(0,0,0,1);
  CHA.translate(0,-3,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==2 & CHAHeart<21){
  CHA.setOrientation(180,0,0,1);
  CHA.translate(0,3,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==3 & CHAHeart<21){
  CHA.setOrientation(90,0,0,1);
  CHA.translate(3,0,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==4 & CHAHeart<21){
  CHA.setOrientation(270,0,0,1);
  CHA.translate(-3,0,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
  }

    /**
     * B's standing movement order on the joiner, coded like CHAAD.
     */
    public int CHBAD = 0;

    // Steers character B from the pressed key and places a bomb on key 42,
    // oriented by the character's current rotation angle.
    public void CHBAIM() { if (Key == -1) {
            // Runs only on the joiner (MULTI ONC) with B alive and in play; keys act as they do
            // for A in CHAAI.
            CHBAD = 1;
        }
        if (Key == -2) {
            CHBAD = 2;
        }
        if (Key == -3) {
            CHBAD = 3;
        }
        if (Key == -4) {
            CHBAD = 4;
        }
        if (Key == -5) {
            CHBAD = 0;
        }
        // A blocked ray from the previous step cancels B's order, just as for A.
        if (CHBRay.getDistance() < 2.8f) {
            CHBAD = 0;
        }
        // Unlike CHAAI, each step also records CHBDir, which CollisionDetect turns into CHBAct for
        // the wall undo and then clears.
        if ((CHBAD == 1) & (CHBHeart < 21)) {
            CHBDir = 1;
            CHB.setOrientation(0, 0, 0, 1f);
            CHB.translate(0, -3f, 0);
            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((CHBAD == 2) & (CHBHeart < 21)) {
            CHBDir = 2;
            CHB.setOrientation(180, 0, 0, 1f);
            CHB.translate(0, 3f, 0);
            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }

        if ((CHBAD == 3) & (CHBHeart < 21)) {
            CHBDir = 3;
            CHB.setOrientation(90, 0, 0, 1f);
            CHB.translate(3f, 0, 0);

            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((CHBAD == 4) & (CHBHeart < 21)) {
            CHBDir = 4;
            CHB.setOrientation(270, 0, 0, 1f);
            CHB.translate(-3f, 0, 0);

            CharBAnim();
            CharBAnim();
            CharBAnim();
            CharBAnim();
        }
        if ((Key == Canvas.KEY_STAR) & (CHBPB < CHBMB)) {
            CHBPB++;
            Key = 0;
            int nn = 0;
            for (int n = 1; n < 20; n++) {
                if ((BombSw[n] == 0) & (nn == 0)) {
                    nn = n;
                    BombSw[n] = 10;
                }
            }
            if (nn > 0) {
                // CBAP makes CLIENTRS send all 20 bomb states to the host this step, carrying the
                // 21 to 24 request. CLIENTRS also keeps that code from being overwritten by the
                // host's copy before it is sent.
                CBAP = 1;
                if (CBO[0] < 10) {
                    BombSw[nn] = 21;
                }
                if ((CBO[0] > 170) & (CBO[0] < 190)) {
                    BombSw[nn] = 22;
                }
                if ((CBO[0] > 80) & (CBO[0] < 100)) {
                    BombSw[nn] = 24;
                }
                if (CBO[0] > 260) {
                    BombSw[nn] = 23;
                }
                if (BombSw[nn] == 10) {
                    BombSw[nn] = 21;
                }
            }

        }

    }
    public int CHBOptic = 0;

// Fields and the AI routine for character B. The routine picks actions,
// tracks targets and moves the character.
  public int CHBDes=0;              // decision
                                    //  0 free
                                    //  1 wander
                                    //  2 approach diam
                                    //  3 approach power-up bomb
                                    //  4 approach medkit
                                    // 10 blocked ahead
  public int CHBLD=25;              // last diam
  /**
   * Never set to anything but 0, so the flee scan runs whenever the roll allows it.
   */
  public int CHBBDet=0;             // bomb detected
  public int CHBU=0;                // blocked-direction counters
  public int CHBD=0;
  public int CHBL=0;
  public int CHBR=0;
  /**
   * Steps left on B's current wander order.
   */
  public int CHBDelay=0;            // mov delay

    /**
     * Same autopilot as CHAAID, for B on a single phone, using B's fields, CHBRay and bomb codes
     * 21 to 24.
     */
    public void CHBAI()
    {
      if(CHBDes==0) CHBDes=1; // free
      if(CHBDes==10) CHBDes=1;
      if(CHBDes==1&CHBDelay<1)
      {
            // ***** ACTION *****************************************
            RTV=RND.nextInt()%500; if(RTV<0) {RTV=-RTV;}
            CHBDelay=RTV;
            RTV=RND.nextInt()%1000; if(RTV<0) {RTV=-RTV;}
            if(RTV<250) CHBAct=1;
            if((RTV>240)&(RTV<500)) CHBAct=2;
            if((RTV>490)&(RTV<750)) CHBAct=3;
            if(RTV>740) CHBAct=4;
            // all directions blocked: free one at random
            if(CHBU>0&CHBD>0&CHBL>0&CHBR>0)
            {
              RTV=RND.nextInt()%1000; if(RTV<0) {RTV=-RTV;}
              if(RTV<250) CHBU=0;
              if((RTV>240)&(RTV<500)) CHBD=0;
              if((RTV>490)&(RTV<750)) CHBL=0;
              if(RTV>740) CHBR=0;
            }
            // skip blocked directions
            if(CHBAct==1&CHBU>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==2&CHBD>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==3&CHBL>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
            if(CHBAct==4&CHBR>0) {CHBDelay=0;CHBDes=0;CHBAct=0;}
      }
      // Counted down once per step, so a roll of 499 keeps B on its order for 499 steps unless a
      // wall, target or bomb interrupts.
      if(CHBDelay>0) CHBDelay--;
      // ***** blocked ahead?
      if(CHBRay.getDistance()<2.8&CHBAct==1) {CHBDelay=0;CHBU+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==2) {CHBDelay=0;CHBD+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==3) {CHBDelay=0;CHBL+=50;CHBDes=10;}
      if(CHBRay.getDistance()<2.8&CHBAct==4) {CHBDelay=0;CHBR+=50;CHBDes=10;}
      if(CHBU>0) CHBU--;
      if(CHBD>0) CHBD--;
      if(CHBL>0) CHBL--;
      if(CHBR>0) CHBR--;
      // Target box 40 units on both axes; the highest matching index wins.
      if(CHBDes==1&CHBDelay<400)
      {
         // ***** autodetect diam 40x40 ********************************
         for(int n=0;n<20;n++)
         {
           Diam[n].getTranslation(DTr);
           if(DiamSw[n]==1&CBT[0]>DTr[0]-40&CBT[0]<DTr[0]+40&CBT[1]>DTr[1]-40&CBT[1]<DTr[1]+40)
           {CHBLD=n;CHBDes=2;CHBDelay=0;}
         }
      }
      if(CHBDes==2) // *****approach diam *********************************
      {
          Diam[CHBLD].getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(DiamSw[CHBLD]==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      // ***PowerUpBomb medit ******************************************
      if(CHBDes==1&PBombSw==1&CHBDelay<250) CHBDes=3;
      // Bomb pickup wins when both pickups are out; the energy pickup gets the wider window only
      // when B is low.
      if(CHBDes==1&MeditSw==1&CHBDelay<250) CHBDes=4;
      if(CHBDes==1&MeditSw==1&CHBDelay<350&CHBEn<5) CHBDes=4;
      if(CHBDes==3)
      {
          PBomb.getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(PBombSw==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      if(CHBDes==4)
      {
          Medit.getTranslation(DTr);
          CHBAct=0;
          if(CBT[0]<DTr[0]&CHBAct==0) CHBAct=3;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==3) CHBAct=0;
          if(CBT[0]>DTr[0]&CHBAct==0) CHBAct=4;
          if((CBT[0]+3>DTr[0]-4)&(CBT[0]-3<DTr[0]+4)&CHBAct==4) CHBAct=0;
          if(CBT[1]<DTr[1]&CHBAct==0) CHBAct=2;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==2) CHBAct=0;
          if(CBT[1]>DTr[1]&CHBAct==0) CHBAct=1;
          if((CBT[1]+3>DTr[1]-4)&(CBT[1]-3<DTr[1]+4)&CHBAct==1) CHBAct=0;
          // **** reset
          if(MeditSw==0) {CHBDes=0;CHBLD=25;CHBDelay=0;}
          if(CHBRay.getDistance()<2.8) {CHBDes=0;CHBLD=25;CHBDelay=0;}
      }
      // **** flee bombs ********************************************************************
      RTV=RND.nextInt()%1000; if(RTV<0) {RTV=-RTV;}
      // About half of the steps scan for bombs to flee from.
      if(RTV>500)
      {
            CHBBDet=0;
            for(int n=0;n<20;n++)
            {
              if(BombSw[n]>0) {Bombs[n].getTranslation(BoT);}
              if(BombSw[n]==3) {FIRE[n].getTranslation(BoT);}
              // A bomb at larger x sends B to -x (act 4) for 500 steps and one at smaller x to +x;
              // the y choices are reached only when the x values are exactly equal.
              if(BombSw[n]>0&CBT[0]>BoT[0]-40&CBT[0]<BoT[0]+40&CBT[1]>BoT[1]-40&CBT[1]<BoT[1]+40&CHBBDet==0)
              {CHBDes=1;CHBDelay=350;CHBBDet=0;CHBAct=0;
               if(CBT[0]<BoT[0]&CHBAct==0) {CHBAct=4;CHBDelay=500;}
               if(CBT[0]<BoT[0]-40&CBT[0]>BoT[0]+40&CHBAct==4) {CHBAct=0;CHBDelay=0;}
               if(CBT[0]>BoT[0]&CHBAct==0) {CHBAct=3;CHBDelay=500;}
               if(CBT[0]<BoT[0]-40&CBT[0]>BoT[0]+40&CHBAct==3) {CHBAct=0;CHBDelay=0;}
               if(CBT[1]<BoT[1]&CHBAct==0) {CHBAct=1;CHBDelay=500;}
               if(CBT[1]<BoT[1]-40&CBT[1]>BoT[1]+40&CHBAct==1) {CHBAct=0;CHBDelay=0;}
               if(CBT[1]>BoT[1]&CHBAct==0) {CHBAct=2;CHBDelay=500;}
               if(CBT[1]<BoT[1]-40&CBT[1]>BoT[1]+40&CHBAct==2) {CHBAct=0;CHBDelay=0;}
               if(CHBAct==0) {CHBDes=1;CHBDelay=0;}}
            }    
      }
      // **** Attack ****
      RTV=RND.nextInt()%5000; if(RTV<0) {RTV=-RTV;}
      // Enemies within 30 units force the roll to 2500 and teammates force 0; the last matching
      // check wins, so a teammate tested after an enemy cancels the attack.
      if(CBT[0]>CAT[0]-30&CBT[0]<CAT[0]+30&CBT[1]>CAT[1]-30&CBT[1]<CAT[1]+30&CHAEn>0&CHATeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHATeam) RTV=0; // never attack team
      }
      if(CBT[0]>CCT[0]-30&CBT[0]<CCT[0]+30&CBT[1]>CCT[1]-30&CBT[1]<CCT[1]+30&CHCEn>0&CHCTeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHCTeam) RTV=0; // never attack team
      }
      if(CBT[0]>CDT[0]-30&CBT[0]<CDT[0]+30&CBT[1]>CDT[1]-30&CBT[1]<CDT[1]+30&CHDEn>0&CHDTeam>0) 
      {
         RTV=2500;
         if(CHBTeam==CHDTeam) RTV=0; // never attack team
      }
      // place a bomb in the first free slot, facing the current orientation
      if(RTV==2500&CHBPB<CHBMB)
      {
            CHBPB++;
            int nn=0;
            for(int n=1;n<20;n++) {if(BombSw[n]==0&nn==0) {nn=n;BombSw[n]=10;}}
            if(nn>0) // slot found
            {
               if(CBO[0]<10) BombSw[nn]=21;
               if(CBO[0]>170&CBO[0]<190) BombSw[nn]=22;
               if(CBO[0]>80&CBO[0]<100) BombSw[nn]=24;
               if(CBO[0]>260) BombSw[nn]=23;
               if(BombSw[nn]==10) BombSw[nn]=21;
               
            }
      }
      // With the diamonds gone, B chases the first live enemy in the order A, C, D.
      if(ADiams<1&CHBBDet==0&CHBDelay<350&CHBDes<2)
      {
        int y=0;CHBDes=0;CHBAct=0;
        // move toward enemies
        y=1;if(CHBTeam==CHATeam) y=0;
        if(y==1&CHATeam>0&CHBAct==0)
        {
            if(CBT[0]<CAT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CAT[0]-4)&(CBT[0]-3<CAT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CAT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CAT[0]-4)&(CBT[0]-3<CAT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CAT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CAT[1]-4)&(CBT[1]-3<CAT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CAT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CAT[1]-4)&(CBT[1]-3<CAT[1]+4)&CHBAct==1) CHBAct=0;
        }
        y=1;if(CHBTeam==CHCTeam) y=0;
        if(y==1&CHCTeam>0&CHBAct==0)
        {
            if(CBT[0]<CCT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CCT[0]-4)&(CBT[0]-3<CCT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CCT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CCT[0]-4)&(CBT[0]-3<CCT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CCT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CCT[1]-4)&(CBT[1]-3<CCT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CCT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CCT[1]-4)&(CBT[1]-3<CCT[1]+4)&CHBAct==1) CHBAct=0;
        }
        y=1;if(CHBTeam==CHDTeam) y=0;
        if(y==1&CHDTeam>0&CHBAct==0)
        {
            if(CBT[0]<CDT[0]&CHBAct==0) {CHBAct=3;CHBDes=0;}
            if((CBT[0]+3>CDT[0]-4)&(CBT[0]-3<CDT[0]+4)&CHBAct==3) CHBAct=0;
            if(CBT[0]>CDT[0]&CHBAct==0) {CHBAct=4;CHBDes=0;}
            if((CBT[0]+3>CDT[0]-4)&(CBT[0]-3<CDT[0]+4)&CHBAct==4) CHBAct=0;
            if(CBT[1]<CDT[1]&CHBAct==0) {CHBAct=2;CHBDes=0;}
            if((CBT[1]+3>CDT[1]-4)&(CBT[1]-3<CDT[1]+4)&CHBAct==2) CHBAct=0;
            if(CBT[1]>CDT[1]&CHBAct==0) {CHBAct=1;CHBDes=0;}
            if((CBT[1]+3>CDT[1]-4)&(CBT[1]-3<CDT[1]+4)&CHBAct==1) CHBAct=0;
        }
      }
      //******** UP  Move 
      if(CHBAct==1&CHBHeart<21)
      {
        // Each move turns B to its facing, shifts it 3 units and runs four walk frames, only while
        // Heart is under 21.
        CHB.setOrientation (0, 0, 0, 1);
        CHB.translate(0, -3, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }
      //********  DOWN
      if(CHBAct==2&CHBHeart<21)
      {
        CHB.setOrientation (180, 0, 0, 1);
        CHB.translate(0, 3, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      } 
      //********  RIGHT
      if(CHBAct==3&CHBHeart<21)
      {
        CHB.setOrientation (90, 0, 0, 1);
        CHB.translate(3, 0, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }      
      //********  LEFT
      if(CHBAct==4&CHBHeart<21)
      {
        CHB.setOrientation (270, 0, 0, 1);
        CHB.translate(-3, 0, 0);
        CharBAnim();CharBAnim();CharBAnim();CharBAnim();
      }      
    } // *****AI
    /**
     * C's autopilot state, with the same meaning as CHADes, CHALD and the others for A; 25 in
     * CHCLD means no target.
     */
    public int CHCDes=0;  // decision
    public int CHCLD=25;               // last diam
    public int CHCDelay=0;            // mov delay
    public int CHCBDet=0;             // bomb detected
    public int CHCOptic=0;
    public int CHCU=0;               // blocked-direction counters
    public int CHCD=0;
    public int CHCL=0;
    public int CHCR=0;

     // AI for character C: wanders, seeks diamonds and pickups, dodges bombs and drops bombs near enemies
     public void CHCAI(){
                                    // Same autopilot as CHAAID for C on a single phone or host,
                                    // with bomb codes 31 to 34.
                                    if(CHCDes==0){CHCDes=1;}
                                    if(CHCDes==10){CHCDes=1;}

                                    // Re-plan when the wander order runs out: random delay 0 to
                                    // 499, direction resolved through the same overlapping ranges
                                    // as CHAAID.
                                    if((CHCDes==1)&(CHCDelay<1)){
                                        RTV=RND.nextInt()%500;
                                        if(RTV<0){RTV=-RTV;}
                                        CHCDelay=RTV;
                                        RTV=RND.nextInt()%1000;
                                        if(RTV<0){RTV=-RTV;}
                                        if(RTV<250){CHCAct=1;}
                                        if((RTV>240)&(RTV<500)){CHCAct=2;}
                                        if((RTV>490)&(RTV<750)){CHCAct=3;}
                                        if(RTV>740){CHCAct=4;}
                                        if((CHCU>0)&(CHCD>0)&(CHCL>0)&(CHCR>0)){
                                            RTV=RND.nextInt()%1000;
                                            if(RTV<0){RTV=-RTV;}
                                            if(RTV<250){CHCU=0;}
                                            if((RTV>240)&(RTV<500)){CHCD=0;}
                                            if((RTV>490)&(RTV<750)){CHCL=0;}
                                            if(RTV>740){CHCR=0;}
                                        }
                                        if((CHCAct==1)&(CHCU>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==2)&(CHCD>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==3)&(CHCL>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                        if((CHCAct==4)&(CHCR>0)){CHCDelay=0;CHCDes=0;CHCAct=0;}
                                    }
                                    if(CHCDelay>0){CHCDelay--;}
                                    // Walls bar a direction for about 50 steps, stacking on
                                    // repeated hits.
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==1)){CHCDelay=0;CHCU=CHCU+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==2)){CHCDelay=0;CHCD=CHCD+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==3)){CHCDelay=0;CHCL=CHCL+50;CHCDes=10;}
                                    if((CHCRay.getDistance()<2.8)&(CHCAct==4)){CHCDelay=0;CHCR=CHCR+50;CHCDes=10;}
                                    if(CHCU>0){CHCU--;}
                                    if(CHCD>0){CHCD--;}
                                    if(CHCL>0){CHCL--;}
                                    if(CHCR>0){CHCR--;}

                                    // Diamond search while wandering, with the same 40-unit box;
                                    // the highest matching index wins.
                                    if((CHCDes==1)&(CHCDelay<400)){
                                        int n=0;
                                        for(n=0;n<20;n++){
                                          Diam[n].getTranslation(DTr);
                                          if((DiamSw[n]==1)&(CCT[0]>DTr[0]-40)&(CCT[0]<DTr[0]+40)&(CCT[1]>DTr[1]-40)&(CCT[1]<DTr[1]+40)){CHCLD=n;CHCDes=2;CHCDelay=0;}
                                        }
                                    }
                                    // x first until within 7 units, then y, exactly as in CHAAID.
                                    if(CHCDes==2){
                                        Diam[CHCLD].getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if(DiamSw[CHCLD]==0){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                    // Bomb pickup before energy pickup; low energy widens the
                                    // window to 350 steps.
                                    if((CHCDes==1)&(PBombSw==1)&(CHCDelay<250)){CHCDes=3;}
                                    if((CHCDes==1)&(MeditSw==1)&(CHCDelay<250)){CHCDes=4;}
                                    if((CHCDes==1)&(MeditSw==1)&(CHCDelay<350)&(CHCEn<5)){CHCDes=4;}

                                   if(CHCDes==3){
                                        PBomb.getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if((PBombSw==0)){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                    if(CHCDes==4){
                                        Medit.getTranslation(DTr);
                                        CHCAct=0;
                                            if((CCT[0]<DTr[0])&(CHCAct==0)){CHCAct=3;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>DTr[0])&(CHCAct==0)){CHCAct=4;}
                                            if((CCT[0]+3>DTr[0]-4)&(CCT[0]-3<DTr[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<DTr[1])&(CHCAct==0)){CHCAct=2;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>DTr[1])&(CHCAct==0)){CHCAct=1;}
                                            if((CCT[1]+3>DTr[1]-4)&(CCT[1]-3<DTr[1]+4)&(CHCAct==1)){CHCAct=0;}

                                        if((MeditSw==0)){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                        if(CHCRay.getDistance()<2.8){CHCDes=0;CHCLD=25;CHCDelay=0;}
                                    }

                                RTV=RND.nextInt()%1000;
                                if(RTV<0){RTV=-RTV;}
                                // About half the steps scan for bombs and flee along x, away from
                                // the last bomb found within 40 units.
                                if(RTV>500){
                                    CHCBDet=0;
                                    int n=0;
                                    for(n=0;n<20;n++){
                                    if(BombSw[n]>0){Bombs[n].getTranslation(BoT);}
                                    if(BombSw[n]==3){FIRE[n].getTranslation(BoT);}
                                    if((BombSw[n]>0)&(CCT[0]>BoT[0]-40)&(CCT[0]<BoT[0]+40)&(CCT[1]>BoT[1]-40)&(CCT[1]<BoT[1]+40)&(CHCBDet==0)){
                                        CHCDes=1;
                                        CHCDelay=350;
                                        CHCBDet=0;
                                        CHCAct=0;
                                        if((CCT[0]<BoT[0])&(CHCAct==0)){CHCAct=4;CHCDelay=500;}
                                        if((CCT[0]<BoT[0]-40)&(CCT[0]>BoT[0]+40)&(CHCAct==4)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[0]>BoT[0])&(CHCAct==0)){CHCAct=3;CHCDelay=500;}
                                        if((CCT[0]<BoT[0]-40)&(CCT[0]>BoT[0]+40)&(CHCAct==3)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[1]<BoT[1])&(CHCAct==0)){CHCAct=1;CHCDelay=500;}
                                        if((CCT[1]<BoT[1]-40)&(CCT[1]>BoT[1]+40)&(CHCAct==1)){CHCAct=0;CHCDelay=0;}
                                        if((CCT[1]>BoT[1])&(CHCAct==0)){CHCAct=2;CHCDelay=500;}
                                        if((CCT[1]<BoT[1]-40)&(CCT[1]>BoT[1]+40)&(CHCAct==2)){CHCAct=0;CHCDelay=0;}
                                        if(CHCAct==0){CHCDes=1;CHCDelay=0;}
                                    }
                                    }
                                }

                                // Roll 0 to 4999, forced to 2500 by a nearby enemy and to 0 by a
                                // nearby teammate; the last check wins.
                                RTV=RND.nextInt()%5000;
                                if(RTV<0){RTV=-RTV;}
                                if((CCT[0]>CAT[0]-30)&(CCT[0]<CAT[0]+30)&(CCT[1]>CAT[1]-30)&(CCT[1]<CAT[1]+30)&(CHAEn>0)&(CHATeam>0)){RTV=2500;if(CHCTeam==CHATeam){RTV=0;}}
                                if((CCT[0]>CBT[0]-30)&(CCT[0]<CBT[0]+30)&(CCT[1]>CBT[1]-30)&(CCT[1]<CBT[1]+30)&(CHBEn>0)&(CHBTeam>0)){RTV=2500;if(CHCTeam==CHBTeam){RTV=0;}}
                                if((CCT[0]>CDT[0]-30)&(CCT[0]<CDT[0]+30)&(CCT[1]>CDT[1]-30)&(CCT[1]<CDT[1]+30)&(CHDEn>0)&(CHDTeam>0)){RTV=2500;if(CHCTeam==CHDTeam){RTV=0;}}
                                // C's placements use codes 31 to 34, which BOMBSSw places around
                                // CCT.
                                if((RTV==2500)&(CHCPB<CHCMB)){CHCPB++;int nn=0;int n=0;
                                for(n=1;n<20;n++){if(BombSw[n]==0&nn==0){nn=n;BombSw[n]=10;}}
                                if(nn>0){if(CCO[0]<10){BombSw[nn]=31;}
                                if((CCO[0]>170)&(CCO[0]<190)){BombSw[nn]=32;}
                                if((CCO[0]>80)&(CCO[0]<100)){BombSw[nn]=34;}
                                if(CCO[0]>260){BombSw[nn]=33;}
                                if(BombSw[nn]==10){BombSw[nn]=31;}
                                }}
                                // With the diamonds gone, C chases the first live enemy in the
                                // order A, B, D.
                                if((ADiams<1)&(CHCBDet==0)&(CHCDelay<350)&(CHCDes<2)){int y=0;
                                CHCDes=0;
                                CHCAct=0;
                                y=1;                                        
		                        if(CHCTeam==CHATeam){y=0;}
                                if((y==1)&CHATeam>0&CHCAct==0){
                                            if((CCT[0]<CAT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CAT[0]-4)&(CCT[0]-3<CAT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CAT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CAT[0]-4)&(CCT[0]-3<CAT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CAT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CAT[1]-4)&(CCT[1]-3<CAT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CAT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CAT[1]-4)&(CCT[1]-3<CAT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                y=1;                                        
		                        if(CHCTeam==CHBTeam){y=0;}
                                if((y==1)&CHBTeam>0&CHCAct==0){
                                            if((CCT[0]<CBT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CBT[0]-4)&(CCT[0]-3<CBT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CBT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CBT[0]-4)&(CCT[0]-3<CBT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CBT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CBT[1]-4)&(CCT[1]-3<CBT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CBT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CBT[1]-4)&(CCT[1]-3<CBT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                y=1;                                        
		                        if(CHCTeam==CHDTeam){y=0;}
                                if((y==1)&(CHDTeam>0)&(CHCAct==0)){
                                            if((CCT[0]<CDT[0])&(CHCAct==0)){CHCAct=3;CHCDes=0;}
                                            if((CCT[0]+3>CDT[0]-4)&(CCT[0]-3<CDT[0]+4)&(CHCAct==3)){CHCAct=0;}

                                            if((CCT[0]>CDT[0])&(CHCAct==0)){CHCAct=4;CHCDes=0;}
                                            if((CCT[0]+3>CDT[0]-4)&(CCT[0]-3<CDT[0]+4)&(CHCAct==4)){CHCAct=0;}

                                            if((CCT[1]<CDT[1])&(CHCAct==0)){CHCAct=2;CHCDes=0;}
                                            if((CCT[1]+3>CDT[1]-4)&(CCT[1]-3<CDT[1]+4)&(CHCAct==2)){CHCAct=0;}

                                            if((CCT[1]>CDT[1])&(CHCAct==0)){CHCAct=1;CHCDes=0;}
                                            if((CCT[1]+3>CDT[1]-4)&(CCT[1]-3<CDT[1]+4)&(CHCAct==1)){CHCAct=0;}
                                }
                                }
                                // Each move faces the direction, shifts 3 units and runs four walk
                                // frames, only while Heart is under 21.
                                if((CHCAct==1)&(CHCHeart<21)){CHC.setOrientation( 0f, 0, 0, 1 ); CHC.translate(0, -3, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==2)&(CHCHeart<21)){CHC.setOrientation( 180f, 0, 0, 1 ); CHC.translate(0, 3, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==3)&(CHCHeart<21)){CHC.setOrientation( 90f, 0, 0, 1 ); CHC.translate(3, 0, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
                                if((CHCAct==4)&(CHCHeart<21)){CHC.setOrientation( 270f, 0, 0, 1 ); CHC.translate(-3, 0, 0); CharCAnim();CharCAnim();CharCAnim();CharCAnim(); }
    }

    public int CHDOptic=0;
// Game state fields and the per-frame AI routine for the character D, which picks
// targets, avoids and places bombs and moves.

    //############## Character D ############//
    public int CHDDes = 0;
    /**
     * D's autopilot state, with the same meaning as the A fields; 25 in CHDLD means no target.
     */
    public int CHDLD = 25;
    public int CHDDelay = 0;
    public int CHDBDet = 0;
    public int CHDU = 0;
    public int CHDD = 0;
    public int CHDL = 0;
    public int CHDR = 0;

    //################ CHD Animate ###########//
    public void CHDAI() {
        //D's State Machine
        if ((CHDDes == 0)) {
            // Same autopilot as CHAAID for D on a single phone or host, with bomb codes 41 to 44.
            CHDDes = 1;
        }
        if ((CHDDes == 10)) {
            CHDDes = 1;
        }

        if (((CHDDes == 1) & (CHDDelay < 1))) {
            //Decision Making
            RTV = Math.abs(RND.nextInt() % 500);
            // Math.abs of a value already reduced by % 500 cannot overflow, so RTV is 0 to 499 as
            // in the other AIs.
            CHDDelay = RTV; //(Animation Delay)
            RTV = Math.abs(RND.nextInt() % 1000);
            //Action Decision
            if (RTV < 250) {
                CHDAct = 1;
            }
            if ((RTV > 240) & (RTV < 500)) {
                CHDAct = 2;
            }
            if ((RTV > 490) & (RTV < 750)) {
                CHDAct = 3;
            }
            if ((RTV > 740)) {
                CHDAct = 4;
            }
            //### Block/Dodge Section ##//

            if ((CHDU > 0) & (CHDD > 0) & (CHDL > 0) & (CHDR > 0)) {
                RTV = Math.abs(RND.nextInt() % 1000);
                if (RTV < 250) {
                    CHDU = 0;
                }
                if ((RTV > 240) & (RTV < 500)) {
                    CHDD = 0;
                }
                if ((RTV > 490) & (RTV < 750)) {
                    CHDL = 0;
                }
                if ((RTV > 740)) {
                    CHDR = 0;
                }
            }
            //D's block controls --> based on CHDAct
            if ((CHDAct == 1) & (CHDU > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 2) & (CHDD > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 3) & (CHDL > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            if ((CHDAct == 4) & (CHDR > 0)) {
                CHDDelay = 0;
                CHDDes = 0;
                CHDAct = 0;
            }
            //## End Block/Dodge Section ##//
        }

        //######## D's Animate Delay ########//
        if (CHDDelay > 0) {
            // The delay falls one per step, so the order lasts as many steps as the roll gave.
            CHDDelay--;
        }
        //D's Block control delay
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 1)) {
            CHDDelay = 0;
            CHDU = CHDU + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 2)) {
            CHDDelay = 0;
            CHDD = CHDD + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 3)) {
            CHDDelay = 0;
            CHDL = CHDL + 50;
            CHDDes = 10;
        }
        if ((CHDRay.getDistance() < 2.8) & (CHDAct == 4)) {
            CHDDelay = 0;
            CHDR = CHDR + 50;
            CHDDes = 10;
        }

        //D's Block Delay
        if (CHDU > 0) {
            CHDU--;
        }
        if (CHDD > 0) {
            CHDD--;
        }
        if (CHDL > 0) {
            CHDL--;
        }
        if (CHDR > 0) {
            CHDR--;
        }

        //############### D's Find Nearest Obj ##########//
        if ((CHDDes == 1) & (CHDDelay < 400)) {
            //Set Nearest Object now
            //### Diamond Search ###//
            for (int n = 0; n < 20; n++) {
                //get pos of diamond and find if it is near D
                Diam[n].getTranslation(DTr);
                // The loop does not break, so the highest-index diamond in range becomes the
                // target.
                if (
                        (DiamSw[n] == 1) & (CDT[0] > (DTr[0] - 40)) & (CDT[0] < (DTr[0] + 40))
                                & (CDT[1] > (DTr[1] - 40)) & (CDT[1] < (DTr[1] + 40))) {
                    CHDLD = n;
                    CHDDes = 2;
                    CHDDelay = 0;
                }
            }
        }

        //############# D's Run Obj 2 ######################
        if (CHDDes == 2) {
            // Steering goes x first until within 7 units, then y.
            Diam[CHDLD].getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to diamond
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }

            if (DiamSw[CHDLD] == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }

        //############# D's Move Items ######################
        if (((CHDDes == 1) & (PBombSw == 1)) & (CHDDelay < 250)) {
            // Bomb pickup is tried before the energy pickup.
            CHDDes = 3;
        }
        if (((CHDDes == 1) & (MeditSw == 1)) & (CHDDelay < 250)) {
            CHDDes = 4;
        }
        if (((CHDDes == 1) & (MeditSw == 1)) & (CHDDelay < 350) & (CHDEn < 5)) {
            CHDDes = 4;    //Low PowerUp
        }
        if (CHDDes == 3) {
            //If pbomb exists on board, go to it.
            PBomb.getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to pbomb
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }
            if (PBombSw == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }
        if (CHDDes == 4) {
            //If Medit exists on board, go to it.
            Medit.getTranslation(DTr);
            //Go to target
            CHDAct = 0;
            //get dir to medit
            if ((CDT[0] < DTr[0]) & (CHDAct == 0)) {
                CHDAct = 3;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 3)) {
                CHDAct = 0;
            }
            if ((CDT[0] > DTr[0]) & (CHDAct == 0)) {
                CHDAct = 4;
            }
            if ((CDT[0] + 3 > DTr[0] - 4) & (CDT[0] - 3 < DTr[0] + 4) & (CHDAct == 4)) {
                CHDAct = 0;
            }
            if ((CDT[1] < DTr[1]) & (CHDAct == 0)) {
                CHDAct = 2;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 2)) {
                CHDAct = 0;
            }
            if ((CDT[1] > DTr[1]) & (CHDAct == 0)) {
                CHDAct = 1;
            }
            if ((CDT[1] + 3 > DTr[1] - 4) & (CDT[1] - 3 < DTr[1] + 4) & (CHDAct == 1)) {
                CHDAct = 0;
            }
            if (MeditSw == 0) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
            if (CHDRay.getDistance() < 2.8) {
                CHDDes = 0;
                CHDLD = 25;
                CHDDelay = 0;
            }
        }
        //############ D's Bomb Detect & Decide Module #########//
        RTV = Math.abs(RND.nextInt() % 1000);
        // About half the steps check for bombs within 40 units and flee along x away from the last
        // one found.
        if (RTV > 500) {
            CHDBDet = 0;

            for (int n = 0; n < 20; n++) {
                if (BombSw[n] > 0) {
                    Bombs[n].getTranslation(BoT);
                }    //Pos of Bombs
                if (BombSw[n] == 3) {
                    FIRE[n].getTranslation(BoT);
                }
                //Check For Proximal Bombs

                if ((BombSw[n] > 0)
                        & (CDT[0] > (BoT[0] - 40)) & (CDT[0] < (BoT[0] + 40))
                        & (CDT[1] > (BoT[1] - 40)) & (CDT[1] < (BoT[1] + 40))
                        & (CHDBDet == 0)) {
                    CHDDes = 1;
                    CHDDelay = 350;
                    CHDBDet = 0;

                    //If Bomb Detected Avoid It
                    CHDAct = 0;
                    //Do Actions To negate
                    if ((CDT[0] < BoT[0]) & (CHDAct == 0)) {
                        CHDAct = 4;
                        CHDDelay = 500;
                    }    //Set Actions to opposite of bomb pos.
                    if ((CDT[0] < BoT[0] - 40) & (CDT[0] > BoT[0] + 40) & (CHDAct == 4)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[0] > BoT[0]) & (CHDAct == 0)) {
                        CHDAct = 3;
                        CHDDelay = 500;
                    }
                    if ((CDT[0] < BoT[0] - 40) & (CDT[0] > BoT[0] + 40) & (CHDAct == 3)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[1] < BoT[1]) & (CHDAct == 0)) {
                        CHDAct = 1;
                        CHDDelay = 500;
                    }
                    if ((CDT[1] < BoT[1] - 40) & (CDT[1] > BoT[1] + 40) & (CHDAct == 1)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if ((CDT[1] > BoT[1]) & (CHDAct == 0)) {
                        CHDAct = 2;
                        CHDDelay = 500;
                    }
                    if ((CDT[1] < BoT[1] - 40) & (CDT[1] > BoT[1] + 40) & (CHDAct == 2)) {
                        CHDAct = 0;
                        CHDDelay = 0;
                    }
                    if (CHDAct == 0) {
                        CHDDes = 1;
                        CHDDelay = 0;
                    }
                }
            }
        }
        //############ D's Attack PLayers Module #########//
        RTV = Math.abs(RND.nextInt() % 5000);
        //####Detect Enemies####///
        if ((CDT[0] > (CAT[0] - 30)) & (CDT[0] < (CAT[0] + 30))
                & (CDT[1] > (CAT[1] - 30)) & (CDT[1] < (CAT[1] + 30))
                & (CHAEn > 0) & (CHATeam > 0)) {
            // A teammate in range sets the roll to 0; the last of the three checks decides.
            RTV = 2500;
            if (CHDTeam == CHATeam) {
                RTV = 0;
            }
        }
        if ((CDT[0] > (CBT[0] - 30)) & (CDT[0] < (CBT[0] + 30))
                & (CDT[1] > (CBT[1] - 30)) & (CDT[1] < (CBT[1] + 30))
                & (CHBEn > 0) & (CHBTeam > 0)) {
            RTV = 2500;
            if (CHDTeam == CHBTeam) {
                RTV = 0;
            }
        }
        if ((CDT[0] > (CCT[0] - 30)) & (CDT[0] < (CCT[0] + 30))
                & (CDT[1] > (CCT[1] - 30)) & (CDT[1] < (CCT[1] + 30))
                & (CHCEn > 0) & (CHCTeam > 0)) {
            RTV = 2500;
            if (CHDTeam == CHCTeam) {
                RTV = 0;
            }
        }
        // Codes 41 to 44 make BOMBSSw place D's bomb around CDT.
        if ((RTV == 2500) & (CHDPB < CHDMB)) {
            CHDPB = (CHDPB + 1);
            int nn = 0;
            for (int n = 1; n < 20; n++) {
                if ((BombSw[n] == 0) & (nn == 0)) {
                    nn = n;
                    BombSw[n] = 10;
                }
            }
            if (nn > 0) {

                //Set Throw Direction
                if (CDO[0] < 10) {
                    BombSw[nn] = 41;
                }        //Up
                if (CDO[0] > 170 & CDO[0] < 190) {
                    BombSw[nn] = 42;
                }    //Down
                if (CDO[0] > 80 & CDO[0] < 100) {
                    BombSw[nn] = 44;
                }    //Left
                if (CDO[0] > 260) {
                    BombSw[nn] = 43;
                }    //Right
                //Default to up dir
                if (BombSw[nn] == 10) {
                    BombSw[nn] = 41;
                }

            }
        }
        //###################   Start D's AI Moves ######################//
        if ((ADiams < 1) & (CHDBDet == 0) & (CHDDelay < 350) & (CHDDes < 2)) {
            //Move toward enemy players
            int y = 0;
            // With the diamonds gone, D chases the first live enemy in the order A, B, C.
            CHDDes = 0;
            CHDAct = 0;

            y = 1;
            if (CHDTeam == CHATeam) {
                y = 0;
            }
            if (((y == 1) & (CHATeam > 0)) & (CHDAct == 0)) {
                //get dir to player A
                if (((CDT[0] < CAT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CAT[0] - 4) & (CDT[0] - 3 < CAT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CAT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CAT[0] - 4) & (CDT[0] - 3 < CAT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CAT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CAT[1] - 4) & (CDT[1] - 3 < CAT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CAT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CAT[1] - 4) & (CDT[1] - 3 < CAT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
            y = 1;
            if (CHDTeam == CHBTeam) {
                y = 0;
            }
            if (((y == 1) & (CHBTeam > 0)) & (CHDAct == 0)) {
                //get dir to player B
                if (((CDT[0] < CBT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CBT[0] - 4) & (CDT[0] - 3 < CBT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CBT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CBT[0] - 4) & (CDT[0] - 3 < CBT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CBT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CBT[1] - 4) & (CDT[1] - 3 < CBT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CBT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CBT[1] - 4) & (CDT[1] - 3 < CBT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
            y = 1;
            if (CHDTeam == CHCTeam) {
                y = 0;
            }
            if (((y == 1) & (CHCTeam > 0)) & (CHDAct == 0)) {
                //get dir to player C
                if (((CDT[0] < CCT[0]) & (CHDAct == 0))) {
                    CHDAct = 3;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CCT[0] - 4) & (CDT[0] - 3 < CCT[0] + 4) & (CHDAct == 3)) {
                    CHDAct = 0;
                }
                if ((CDT[0] > CCT[0]) & (CHDAct == 0)) {
                    CHDAct = 4;
                    CHDDes = 0;
                }
                if ((CDT[0] + 3 > CCT[0] - 4) & (CDT[0] - 3 < CCT[0] + 4) & (CHDAct == 4)) {
                    CHDAct = 0;
                }
                if ((CDT[1] < CCT[1]) & (CHDAct == 0)) {
                    CHDAct = 2;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CCT[1] - 4) & (CDT[1] - 3 < CCT[1] + 4) & (CHDAct == 2)) {
                    CHDAct = 0;
                }
                if ((CDT[1] > CCT[1]) & (CHDAct == 0)) {
                    CHDAct = 1;
                    CHDDes = 0;
                }
                if ((CDT[1] + 3 > CCT[1] - 4) & (CDT[1] - 3 < CCT[1] + 4) & (CHDAct == 1)) {
                    CHDAct = 0;
                }
            }
        }

        //D's orientation and movement per action
        if ((CHDAct == 1) & (CHDHeart < 21)) {
            // Each move faces the direction, shifts 3 units and runs four walk frames, only while
            // Heart is under 21.
            CHD.setOrientation(0f, 0.0f, 0.0f, 1);
            CHD.translate(0f, -3f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 2) & (CHDHeart < 21)) {
            CHD.setOrientation(180f, 0.0f, 0.0f, 1);
            CHD.translate(0f, 3f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 3) & (CHDHeart < 21)) {
            CHD.setOrientation(90f, 0.0f, 0.0f, 1);
            CHD.translate(3f, 0f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
        if ((CHDAct == 4) & (CHDHeart < 21)) {
            CHD.setOrientation(270f, 0.0f, 0.0f, 1);
            CHD.translate(-3f, 0f, 0.0f);
            CharDAnim();
            CharDAnim();
            CharDAnim();
            CharDAnim();
        }
    }

  //--- Collision Detect and movement ----------------------------------------
  public void CollisionDetect()
   {
    //AChr Move
     if(CHATeam > 0)     //AC on play
     {
      //Front
      if(CAO[0] < 10)  { Scene.pick(-1, CAT[0],CAT[1],CAT[2],  0.0f,-3.0f, 0.0f, CHARay); }
      //Back
      if(CAO[0] > 170 & CAO[0] < 190){Scene.pick(-1, CAT[0],CAT[1],CAT[2],  0.0f, 3.0f, 0.0f, CHARay); }
      //Left
      if(CAO[0] > 80 & CAO[0] < 100){Scene.pick(-1, CAT[0],CAT[1],CAT[2],  3.0f, 0.0f, 0.0f, CHARay); }
      //Right
      if(CAO[0] > 260){Scene.pick(-1, CAT[0],CAT[1],CAT[2], -3.0f, 0.0f, 0.0f, CHARay); }
      //AI Dir
      if(DEMO == "ON")  CHADir = CHAAct;
      //Move Action
      if((CHARay.getDistance() < 2.8f) & (CHADir==1) ){CHA.translate(0.0f, 3.0f, 0.0f);} //Fwd
      // Each character casts a pick ray from its step-start position along its facing, with a
      // direction of length 3 on x or y. If pickable geometry is nearer than 2.8, the step just
      // taken is reversed by 3 units. Scope -1 tests every pickable node, and the props and
      // characters have picking off.
      if((CHARay.getDistance() < 2.8f) & (CHADir==2) ){CHA.translate(0.0f,-3.0f, 0.0f);} //Bwd
      if((CHARay.getDistance() < 2.8f) & (CHADir==3) ){CHA.translate(-3.0f, 0.0f, 0.0f);} //Lef
      if((CHARay.getDistance() < 2.8f) & (CHADir==4) ){CHA.translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //BChr Move
     if(CHBTeam > 0)     //BC on play
     {
      //Front
      if(CBO[0] < 10)  { Scene.pick(-1, CBT[0],CBT[1],CBT[2],  0.0f,-3.0f, 0.0f, CHBRay); }
      //Back
      if(CBO[0] > 170 & CBO[0] < 190){Scene.pick(-1, CBT[0],CBT[1],CBT[2],  0.0f, 3.0f, 0.0f, CHBRay); }
      //Left
      if(CBO[0] > 80 & CBO[0] < 100){Scene.pick(-1, CBT[0],CBT[1],CBT[2],  3.0f, 0.0f, 0.0f, CHBRay); }
      //Right
      if(CBO[0] > 260){Scene.pick(-1, CBT[0],CBT[1],CBT[2], -3.0f, 0.0f, 0.0f, CHBRay); }
      //AI     1-Fwd 2-Bwd 3-Lef 4-Rig
       if(CHBDir==1) CHBAct = 1;
       // Coding 1 to 4 matches the actions, so the matching undo below reverses a manual step.
       if(CHBDir==2) CHBAct = 2;
       if(CHBDir==3) CHBAct = 3;
       if(CHBDir==4) CHBAct = 4;
       // Clearing CHBDir limits the manual undo to the step taken this frame. On a single phone
       // CHBDir stays 0 and CHBAct comes from CHBAI.
       CHBDir=0;
      //Move
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==1) ){CHB.translate(0.0f, 3.0f, 0.0f);} //Fwd
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==2) ){CHB.translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==3) ){CHB.translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHBRay.getDistance() < 2.8f) & (CHBAct==4) ){CHB.translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //CChr Move
     if(CHCTeam > 0)     //CC on play
     {
      //Front
      if(CCO[0] < 10)  { Scene.pick(-1, CCT[0],CCT[1],CCT[2],  0.0f,-3.0f, 0.0f, CHCRay); }
      //Back
      if(CCO[0] > 170 & CCO[0] < 190){Scene.pick(-1, CCT[0],CCT[1],CCT[2],  0.0f, 3.0f, 0.0f, CHCRay); }
      //Left
      if(CCO[0] > 80 & CCO[0] < 100){Scene.pick(-1, CCT[0],CCT[1],CCT[2],  3.0f, 0.0f, 0.0f, CHCRay); }
      //Right
      if(CCO[0] > 260){Scene.pick(-1, CCT[0],CCT[1],CCT[2], -3.0f, 0.0f, 0.0f, CHCRay); }
            //Move
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==1) ){CHC.translate(0.0f, 3.0f, 0.0f);} //Fwd
       // C and D use their AI action directly for the undo.
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==2) ){CHC.translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==3) ){CHC.translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHCRay.getDistance() < 2.8f) & (CHCAct==4) ){CHC.translate(3.0f, 0.0f, 0.0f);} //Rig
     }
    //DChr Move
     if(CHDTeam > 0)     //DC on play
     {
      //Front
      if(CDO[0] < 10)  { Scene.pick(-1, CDT[0],CDT[1],CDT[2],  0.0f,-3.0f, 0.0f, CHDRay); }
      //Back
      if(CDO[0] > 170 & CDO[0] < 190){Scene.pick(-1, CDT[0],CDT[1],CDT[2],  0.0f, 3.0f, 0.0f, CHDRay); }
      //Left
      if(CDO[0] > 80 & CDO[0] < 100){Scene.pick(-1, CDT[0],CDT[1],CDT[2],  3.0f, 0.0f, 0.0f, CHDRay); }
      //Right
      if(CDO[0] > 260){Scene.pick(-1, CDT[0],CDT[1],CDT[2], -3.0f, 0.0f, 0.0f, CHDRay); }
      //Move
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==1) ){CHD.translate(0.0f, 3.0f, 0.0f);} //Fwd
       // On the joiner these undo steps are overwritten by the next positions received from the
       // host.
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==2) ){CHD.translate(0.0f,-3.0f, 0.0f);} //Bwd
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==3) ){CHD.translate(-3.0f, 0.0f, 0.0f);} //Lef
       if((CHDRay.getDistance() < 2.8f) & (CHDAct==4) ){CHD.translate(3.0f, 0.0f, 0.0f);} //Rig
     }
   }
  //--------------------------------------------------------------------------

  //--- Character A Models ---------------------------------------------------
  //--- Vars for character A movement ---
  //--- Character A Anim -----------------------------------------------------
public void CharAAnim()
{
   //Walk reset
    if(CHAWF < 30) CHAWSw = 0;
    // The counter swings one way below 30 and the other way above 30, keeps the previous swing at
    // exactly 30 and restarts at 0 after 59. Each call turns every part 3 degrees, so each
    // direction builds up about 30 turns before reversing; a walking step calls this four times.
    if(CHAWF > 30) CHAWSw = 1;
    if(CHAWF > 59) CHAWF  = 0;

    if(CHAWSw==0)
     {
      CAHead.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CALH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CARH.postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      CALF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      CARF.postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHAWSw==1)
     {
      CAHead.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CALH.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CARH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CALF.postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      CARF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHAWF++;
}
  //--------------------------------------------------------------------------
  //--- Character B Models ---------------------------------------------------
  //--- Vars for character B movement ---
  //--- Character B Anim -----------------------------------------------------
public void CharBAnim()
{
   //Walk reset
    if(CHBWF < 30) CHBWSw = 0;
    // Same walk cycle as CharAAnim, for B's parts.
    if(CHBWF > 30) CHBWSw = 1;
    if(CHBWF > 59) CHBWF  = 0;

    if(CHBWSw==0)
     {
      CBHead.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CBLH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CBRH.postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      CBLF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      CBRF.postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHBWSw==1)
     {
      CBHead.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CBLH.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CBRH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CBLF.postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      CBRF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHBWF++;
}
  //--------------------------------------------------------------------------
  //--- Character C Models ---------------------------------------------------
  //--- Vars for character C movement ---
  //--- Character C Anim -----------------------------------------------------
public void CharCAnim()
{
   //Walk reset
    if(CHCWF < 30) CHCWSw = 0;
    // Same walk cycle as CharAAnim, for C's parts.
    if(CHCWF > 30) CHCWSw = 1;
    if(CHCWF > 59) CHCWF  = 0;

    if(CHCWSw==0)
     {
      CCHead.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CCLH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CCRH.postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      CCLF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      CCRF.postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }

    if(CHCWSw==1)
     {
      CCHead.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CCLH.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CCRH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CCLF.postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      CCRF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHCWF++;
}
  //--------------------------------------------------------------------------
  //--- Character D Models ---------------------------------------------------
  //--- Vars for character D movement ---
  //--- Character D Anim -----------------------------------------------------
public void CharDAnim()
{
   //Walk reset
    if(CHDWF < 30) CHDWSw = 0;
    // Same walk cycle as CharAAnim, for D's parts.
    if(CHDWF > 30) CHDWSw = 1;
    if(CHDWF > 59) CHDWF  = 0;

    if(CHDWSw==0)
     {
      CDHead.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CDLH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CDRH.postRotate(3.0f, 0.0f, 0.0f,-1.0f);
      CDLF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
      CDRF.postRotate(3.0f,-1.0f, 0.0f, 0.0f);
     }
    if(CHDWSw==1)
     {
      CDHead.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CDLH.postRotate(3.0f, 0.0f, 0.0f, -1.0f);
      CDRH.postRotate(3.0f, 0.0f, 0.0f, 1.0f);
      CDLF.postRotate(3.0f, -1.0f, 0.0f, 0.0f);
      CDRF.postRotate(3.0f, 1.0f, 0.0f, 0.0f);
     }
    CHDWF++;
}
  //--------------------------------------------------------------------------
//--- Team Alivs Check -----------------------------------------------------
  //--- Sound ---
  public String      wave;
/**
 * Recounts AT from the live teams: one per character in play, minus one per pair sharing a team.
 * Two teams of two give 4 - 2 = 2, and three characters on one team give 3 - 3 = 0.
 */
public void TAMC()
{
 // Setup screens call this every frame and PLAY calls it every step on a single phone or host, so
 // AT always reflects the latest deaths and team edits.
 AT = 0;
 if(CHATeam > 0) AT++;
 if(CHBTeam > 0) AT++;
 if(CHCTeam > 0) AT++;
 if(CHDTeam > 0) AT++;
//Troops correction
 if((CHATeam > 0) & (CHATeam == CHBTeam)) AT--;
 if((CHATeam > 0) & (CHATeam == CHCTeam)) AT--;
 if((CHATeam > 0) & (CHATeam == CHDTeam)) AT--;
 if((CHBTeam > 0) & (CHBTeam == CHCTeam)) AT--;
 if((CHBTeam > 0) & (CHBTeam == CHDTeam)) AT--;
 if((CHCTeam > 0) & (CHCTeam == CHDTeam)) AT--;

}
//--- Building Menu And Dialog state ---------------------------------------
public void BDSV()
{

 // Only the pause request is handled here; a value of 2 waits for the end of PLAY, which opens
 // STATUS.
 if(BDSp==1) {State = "PAUSE";}

}

   /**
    * Host side of the per-step exchange, in this fixed order: A, C and D each as x, y, z and
    * facing angle (only those in play), the bomb pickup switch and x, y, z, the energy pickup
    * switch and x, y, z, the 20 bomb states and BDSp. It then reads B's x, y, z and angle, a flag,
    * the 20 bomb states if the flag is 1, and the joiner's BDSp. CLIENTRS reads and writes the
    * same sequence.
    */
   public void SERVERSR() {

      if(CHATeam > 0) {

         // Refreshing CAT here also means the pickup, bomb and diamond checks that follow in this
         // step use A's new position.
         CHA.getTranslation(CAT); // where it ends this frame
         // Floats are sent as text, so z 15.0 goes out as a length byte of 4 and then "15.0"; the
         // receiver truncates to an int.
         IS= ""+CAT[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CAT[1];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CAT[2];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CAO[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         }

      if(CHCTeam > 0) {

         CHC.getTranslation(CCT); // where it ends this frame
         IS= ""+CCT[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CCT[1];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CCT[2];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CCO[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         }

      if(CHDTeam > 0) {

         CHD.getTranslation(CDT); // where it ends this frame
         IS= ""+CDT[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CDT[1];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CDT[2];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         IS= ""+CDO[0];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

      }

      // The pickup positions are re-read so the joiner copies them even while the pickups are
      // parked.
      PBomb.getTranslation(pbt);

      IS= ""+PBombSw;
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pbt[0];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pbt[1];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pbt[2];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      Medit.getTranslation(pmt);

      IS= ""+MeditSw;
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pmt[0];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pmt[1];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      IS= ""+pmt[2];
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      // All 20 slots go out on every step, so the joiner mirrors every bomb state except its own
      // pending requests.
      for(int n = 0; n < 20; ++n) {

         IS= ""+BombSw[n];
         try {
         output.write(IS.length());
         output.write(IS.getBytes());
         output.flush();
         }
         catch(Exception e) {
         }

         }

      IS= ""+BDSp;
      try {
      output.write(IS.length());
      output.write(IS.getBytes());
      output.flush();
      }
      catch(Exception e) {
      }

      // B's position arrives as whole numbers. B plays four walk frames only when the received x
      // or y differs from the step-start snapshot CBT.
      if(CHBTeam > 0) {

         try {
         Len = input.read();
         }
         catch(Exception e) {
         }

         try {
         data = new byte[Len];
         Len = 0;
         while(Len != data.length)
         {
             int ch = input.read(data,Len,data.length-Len);
             Len += ch;
         }
         CRXD = new String(data);

         Double DV = (Double.valueOf(CRXD));
         RXA = DV.intValue();
         }
         catch(Exception e) {
         }

         try {
         Len = input.read();
         }
         catch(Exception e) {
         }

         try {
         data = new byte[Len];
         Len = 0;
         while(Len != data.length)
         {
             int ch = input.read(data,Len,data.length-Len);
             Len += ch;
         }
         CRXD = new String(data);

         Double DV = (Double.valueOf(CRXD));
         RXB = DV.intValue();
         }
         catch(Exception e) {
         }

         try {
         Len = input.read();
         }
         catch(Exception e) {
         }

         try {
         data = new byte[Len];
         Len = 0;
         while(Len != data.length)
         {
             int ch = input.read(data,Len,data.length-Len);
             Len += ch;
         }
         CRXD = new String(data);

         Double DV = (Double.valueOf(CRXD));
         RXC = DV.intValue();
         }
         catch(Exception e) {
         }

         CHB.setTranslation(RXA,RXB,RXC);

         // y marks whether B moved since the snapshot; it is a local value, unrelated to the menu
         // field of the same name.
         int y = 0;

         if(RXA < CBT[0]) {y = 1;}
         if(RXA > CBT[0]) {y = 1;}
         if(RXB < CBT[1]) {y = 1;}
         if(RXB > CBT[1]) {y = 1;}

         if(y == 1) {

            CharBAnim();CharBAnim();CharBAnim();CharBAnim();

            y = 0;

            }

         try {
         Len = input.read();
         }
         catch(Exception e) {
         }

         try {
         data = new byte[Len];
         Len = 0;
         while(Len != data.length)
         {
             int ch = input.read(data,Len,data.length-Len);
             Len += ch;
         }
         CRXD = new String(data);

         Double DV = (Double.valueOf(CRXD));
         RXA = DV.intValue();
         }
         catch(Exception e) {
         }

         // The facing angle arrives as whole degrees, which still falls inside the 10-degree
         // windows the rest of the code uses.
         CHB.setOrientation(RXA,0,0,1);

         }

      // Flag message: 1 when the joiner placed a bomb this step.
      try {
      Len = input.read();
      }
      catch(Exception e) {
      }

      try {
      data = new byte[Len];
      Len = 0;
      while(Len != data.length)
      {
          int ch = input.read(data,Len,data.length-Len);
          Len += ch;
      }
      CRXD = new String(data);

      Double DV = (Double.valueOf(CRXD));
      RXA = DV.intValue();
      }
      catch(Exception e) {
      }

      // On flag 1 the host takes all 20 of the joiner's bomb states, including the 21 to 24
      // request, which its own BOMBSSw then places at B's position.
      if(RXA == 1) {

         for(int n = 0; n < 20; ++n) {

            try {
            Len = input.read();
            }
            catch(Exception e) {
            }

            try {
            data = new byte[Len];
            Len = 0;
            while(Len != data.length)
            {
                int ch = input.read(data,Len,data.length-Len);
                Len += ch;
            }
            CRXD = new String(data);

            Double DV = (Double.valueOf(CRXD));
            RXA = DV.intValue();
            }
            catch(Exception e) {
            }

            BombSw[n] = RXA;

            }

         }

      // The joiner's request is adopted only when the host has none of its own pending.
      try {
      Len = input.read();
      }
      catch(Exception e) {
      }

      try {
      data = new byte[Len];
      Len = 0;
      while(Len != data.length)
      {
          int ch = input.read(data,Len,data.length-Len);
          Len += ch;
      }
      CRXD = new String(data);

      Double DV = (Double.valueOf(CRXD));
      RXA = DV.intValue();
      }
      catch(Exception e) {
      }

      {if(BDSp == 0) {BDSp = RXA;}}

      }

	/**
	 * Joiner side of the per-step exchange. It reads in SERVERSR's write order (A, C, D, pickups,
	 * 20 bomb states, BDSp), then sends B's x, y, z and angle, the CBAP flag, the bomb states when
	 * the flag is set, and BDSp. Positions and pickup switches all come from the host, so the
	 * joiner does no AI or pickup spawning itself.
	 */
	public void CLIENTRS(){
  		//CLIENT RECIEVE AND ACT SYSTEM
	   int Zeta=0 ;
  		// Zeta marks whether a received position differs from the step-start snapshot, which
  		// decides whether the walk frames run.
  		if (CHATeam>0) 
  			   {
  	 			//Player 1 STRAIGHT
  	  		     try {
  		  		   // Read only when A is in play here, mirroring the host's send condition; both
  		  		   // sides got the same teams from GameLoad.
  		  		   Len=input.read();     	  	 		 
  	  		 }catch (Exception e){}

  	  		     try {

  		             data = new byte [Len] ;

  	  		  	 Len=0;
  	  		  	 while (Len!=data.length){
  	  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  	  		  	 Len =Len +read ;                    
  	  		      }              
  	  		   		  
  	  		   		  CRXD = new String (data) ;
 	  		  		  // Float text parsed and truncated: "160.516" becomes 160.
 	  		  		  RXA = Double.valueOf(CRXD).intValue() ;
  	  		     }catch (Exception e){}

  	  		     //Player 1 SIDE
  		     try {
  		   		 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  	  		     data = new byte [Len] ;

  		  	 Len=0;
  		  	 while (Len!=data.length){
  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  	 Len =Len +read ;                    
  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
	  		  		  RXB = Double.valueOf(CRXD).intValue() ;
  		     }catch (Exception e){}

  		     //Player 1 UP DOWN
  	     try {
  			 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  		             data = new byte [Len] ;

  			  	 Len=0;
  			  	 while (Len!=data.length){
  			  	 int read =input.read(data,Len,data.length-Len);	  		  		
  			  	 Len =Len +read ;                    
  			      }              
  			   		  
  			   		  CRXD = new String (data) ;
	  		  		  RXC = Double.valueOf(CRXD).intValue() ;
  			     }catch (Exception e){}

  		   		  //TRANSLATION 1
  		   		CHA.setTranslation(RXA,RXB,RXC);
  		   		//Animate if the position changed
  		   		 Zeta=0 ;
  		   		 // A plays its walk frames only when its received x or y changed.
  		   		 if(RXA<CAT[0])      {Zeta=1;}    if(RXA>CAT[0]) {Zeta=1;}
  	  			 if(RXB<CAT[1])      {Zeta=1;}    if(RXB>CAT[1]) {Zeta=1;}
  	  			 if(Zeta==1)  
  	  			 {CharAAnim();CharAAnim();CharAAnim();CharAAnim();Zeta=0;}

  	  		//ROTATION 1 //FRONT BACK
  	 		     try {
  		             Len=input.read();     	  	 		 
  	  		  	 }catch (Exception e){}
  		
  	  		     try {

  	  		             data = new byte [Len] ;

  		  		  	 Len=0;
  		  		  	 while (Len!=data.length){
  		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  		  	 Len =Len +read ;                    
  		  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
  		  		  RXA=Double.valueOf(CRXD).intValue ();  

  		     }catch (Exception e){}
  		   		  
  		   		// Received angle applied to the axis used everywhere in the game.
  		   		CHA.setOrientation(RXA,0.0F,0.0F,1.0F);

  			    }
  		
  		//PLAYER 3
 		if (CHCTeam>0) 
		   {
			//Player 3 STRAIGHT
		     try {
			   Len=input.read();     	  	 		 
				 }catch (Exception e){}
	
			     try {

		           data = new byte [Len] ;
              		 
			  	 Len=0;
			  	 while (Len!=data.length){
			  	 int read =input.read(data,Len,data.length-Len);	  		  		
			  	 Len =Len +read ;                    
			      }              
			   		  
			   		  CRXD = new String (data) ;
	 	  		  		  RXA = Double.valueOf(CRXD).intValue() ;
				 }catch (Exception e){}
		
				 //Player 3 SIDE
				 try {
				 Len=input.read();     	  	 		 
				 }catch (Exception e){}
			
				 try {
			
				data = new byte [Len] ;
			
				Len=0;
				while (Len!=data.length){
				int read =input.read(data,Len,data.length-Len);	  		  		
				Len =Len +read ;                    
				 }              
				  		  
				  CRXD = new String (data) ;
				  RXB = Double.valueOf(CRXD).intValue() ;
				 }catch (Exception e){}
			
				 //Player 3 UP DOWN
				try {
				 Len=input.read();     	  	 		 
				 }catch (Exception e){}
				
				 try {
				
				     data = new byte [Len] ;
				
				 Len=0;
				 while (Len!=data.length){
				 int read =input.read(data,Len,data.length-Len);	  		  		
				 Len =Len +read ;                    
				  }              
				  		  
				  CRXD = new String (data) ;
				  RXC = Double.valueOf(CRXD).intValue() ;
				 }catch (Exception e){}

				  //TRANSLATION 3
				CHC.setTranslation(RXA,RXB,RXC);
					//Animate if the position changed
					 Zeta=0 ;
					 if(RXA<CCT[0])      {Zeta=1;}    if(RXA>CCT[0]) {Zeta=1;}
	 			 if(RXB<CCT[1])      {Zeta=1;}    if(RXB>CCT[1]) {Zeta=1;}
	 			 if(Zeta==1)  
	 			 {CharCAnim();CharCAnim();CharCAnim();CharCAnim();Zeta=0;}

			//ROTATION 3 //FRONT BACK
			 try {
		         Len=input.read();     	  	 		 
			}catch (Exception e){}
	
			 try {
	
		         data = new byte [Len] ;

		 	 Len=0;
		 	 while (Len!=data.length){
		 	 int read =input.read(data,Len,data.length-Len);	  		  		
		 	 Len =Len +read ;                    
		      }              
		  		  
		  		  CRXD = new String (data) ;
			  		  RXA=Double.valueOf(CRXD).intValue ();  
	
			 }catch (Exception e){}
			  		  
		   		CHC.setOrientation(RXA,0.0F,0.0F,1.0F);
	   		
   			    }

   		//PLAYER 4
   		if (CHDTeam>0) 
  			   {
  	 			//Player 4 STRAIGHT
  	  		     try {
				   Len=input.read();     	  	 		 
  	  		 }catch (Exception e){}

  	  		     try {

  	  		             data = new byte [Len] ;

  	  		  	 Len=0;
  	  		  	 while (Len!=data.length){
  	  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  	  		  	 Len =Len +read ;                    
  	  		      }              
  	  		   		  
  	  		   		  CRXD = new String (data) ;
 	  		  		  RXA = Double.valueOf(CRXD).intValue() ;
  	  		     }catch (Exception e){}

  	  		     //Player 4 SIDE
  		     try {
  		   		 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  	  		     data = new byte [Len] ;
  		  	 Len=0;
  		  	 while (Len!=data.length){
  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  	 Len =Len +read ;                    
  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
	  		  		  RXB = Double.valueOf(CRXD).intValue() ;
  		     }catch (Exception e){}

  		     //Player 4 UP DOWN
  	     try {
  			 Len=input.read();     	  	 		 
  		 }catch (Exception e){}

  		     try {

  		             data = new byte [Len] ;

  			  	 Len=0;
  			  	 while (Len!=data.length){
  			  	 int read =input.read(data,Len,data.length-Len);	  		  		
  			  	 Len =Len +read ;                    
  			      }              
  			   		  
  			   		  CRXD = new String (data) ;
	  		  		  RXC = Double.valueOf(CRXD).intValue() ;
  			     }catch (Exception e){}

  		   		  //TRANSLATION 4
  		   		CHD.setTranslation(RXA,RXB,RXC);
  		     //Animate if the position changed
 		   		 Zeta=0 ;
 		   		 
 		   		 if(RXA<CDT[0])      {Zeta=1;}    if(RXA>CDT[0]) {Zeta=1;}
     			 if(RXB<CDT[1])      {Zeta=1;}    if(RXB>CDT[1]) {Zeta=1;}
     			 if(Zeta==1)  
     			 {CharDAnim();CharDAnim();CharDAnim();CharDAnim();Zeta=0;}

  	  		//ROTATION 4 //FRONT BACK
  	 		     try {
  		             Len=input.read();     	  	 		 
  	  		  	 }catch (Exception e){}
  		
  	  		     try {

  	  		             data = new byte [Len] ;

  		  		  	 Len=0;
  		  		  	 while (Len!=data.length){
  		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
  		  		  	 Len =Len +read ;                    
  		  		      }              
  		   		  
  		   		  CRXD = new String (data) ;
 		  		  RXA=Double.valueOf(CRXD).intValue ();  

  		     }catch (Exception e){}
  		   		  
  		CHD.setOrientation(RXA,0.0F,0.0F,1.0F);
  		  
  			    }

  		 //BOMB
		     try {
			     // Pickup switch first, then position, as the host sends them. With the switch
			     // set, the joiner's PresentBomb spins the pickup and checks catches locally.
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXA = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}

		  // Copying the switch also lets the joiner's AI-free PLAY see whether a pickup is out.
		  PBombSw=RXA ;
		     
		 		  //BOMB Translate 
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXA = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXB = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXC = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
	
		     PBomb.setTranslation(RXA,RXB,RXC);
		     
		     Zeta=0 ;
		     
			 //MEDKIT

		     //MEDKIT SWITCH
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXA = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}

		  // Energy pickup switch, followed by its three coordinates.
		  MeditSw=RXA ;
		     
		     //MEDKIT Translate

		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXA = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXB = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
		     try {
			     Len=input.read();     	  	 		 
		  }catch (Exception e){}

		     try {
		             data = new byte [Len] ;
		  	 Len=0;
		  	 while (Len!=data.length){
		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  	 Len =Len +read ;                    
		      }              
		   		  CRXD = new String (data) ;
			  		  RXC = Double.valueOf(CRXD).intValue() ;
		     }catch (Exception e){}
		   
		     Medit.setTranslation(RXA, RXB, RXC);
		     
		     Zeta=0 ;
		     
	//BOMB SWITCHES 
		     		     for (int n=0;n<20;n=n+1){   
		     		     // Zeta is reset for each slot before deciding whether to keep the local
		     		     // code.
		     		     Zeta=0 ;
		     		  //BOMBi SWITCH 
		  			     try {
		  			     Len=input.read();     	  	 		 
		  		  }catch (Exception e){}

		  		     try {
		  		             data = new byte [Len] ;
		  		  	 Len=0;
		  		  	 while (Len!=data.length){
		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  		  	 Len =Len +read ;                    
		  		      }              
		  		   		  CRXD = new String (data) ;
		  		  		  RXA = Double.valueOf(CRXD).intValue() ;
		  		     }catch (Exception e){}

		  		  //Keep switches that are between 21 and 27
		  		  if ((BombSw [n]>20)&(BombSw [n]<28)){Zeta=1;}   
		  		// Codes 21 to 24 are B's placement requests not yet sent to the host. Keeping them
		  		// lets the send below carry them, while every other slot follows the host.
		  		if(Zeta==0){BombSw [n]=RXA ;}
		     
		     }
		     
		  //Bomb Action
		  			     try {
		  			     Len=input.read();     	  	 		 
		  		  }catch (Exception e){}

		  		     try {
		  		             data = new byte [Len] ;
		  		  	 Len=0;
		  		  	 while (Len!=data.length){
		  		  	 int read =input.read(data,Len,data.length-Len);	  		  		
		  		  	 Len =Len +read ;                    
		  		      }              
		  		   		  CRXD = new String (data) ;
		  		  		  RXA = Double.valueOf(CRXD).intValue() ;
		  		     }catch (Exception e){}

		  		// The host's request is adopted only when the joiner has none pending.
		  		if(BDSp==0){BDSp=RXA ;}
				
		 //CLIENT SEND SYSTEM
		if (CHBTeam>0) 
		   {
			//X,Y,Z-Axis
		CHB.getTranslation(CBT); // where it ends this frame
		// Send side: B's position and angle, read by SERVERSR when CHBTeam is above 0.
		IS=""+CBT[0] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}
		
		IS=""+CBT[1] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}
		
		IS=""+CBT[2] ;
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}

		IS=""+CBO[0];
		try {
		output.write(IS.length());
		output.write(IS.getBytes());
		output.flush();
		 }catch (Exception e){}

		    }  
//SWITCH VALUE // FALSE     
if(CBAP==0){
    // The flag goes out every step, "0" or "1", because the host always reads one.
    IS="0" ;
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}
    }

//SWITCH VALUE // TRUE
if(CBAP==1){
    IS="1" ;
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}
    }

// CBAP is cleared after sending, so the bomb states go out only on the step a bomb was placed.
if (CBAP==1){CBAP=0;for (int n=0;n<20;n=n+1){                            

    IS=""+BombSw [n];
    try {
   output.write(IS.length());
   output.write(IS.getBytes());
   output.flush();
    }catch (Exception e){}

    }}
		
		//PLAYER DEAD ACT
IS=""+BDSp;
// BDSp goes last, matching the host's final read.
try {
  output.write(IS.length());
  output.write(IS.getBytes());
  output.flush();
  }catch (Exception e){}

     }          
  		/**
  		 * Switches music to track TS, which callers pass as 1 to 10. It closes the old player,
  		 * then creates, realizes and starts one for /Audio/TR<TS>.mid.
  		 */
  		public void Audio (int TS){
  	    //AUDIO SYSTEM
  	    System.gc();
  	     Type="audio/midi";
  	    if (TS==1) {wave="/Audio/TR1.mid";}
  	    if (TS==2) {wave="/Audio/TR2.mid";}
  	    if (TS==3) {wave="/Audio/TR3.mid";}
  	    if (TS==4) {wave="/Audio/TR4.mid";}
  	    if (TS==5) {wave="/Audio/TR5.mid";}
  	    if (TS==6) {wave="/Audio/TR6.mid";}
  	    if (TS==7) {wave="/Audio/TR7.mid";}
  	    if (TS==8) {wave="/Audio/TR8.mid";}
  	    if (TS==9) {wave="/Audio/TR9.mid";}
  	    if (TS==10) {wave="/Audio/TR10.mid";}
	
	    // With MUSIC OFF the current player is kept as it is and nothing new starts.
	    if (MUSIC=="OFF") {TS=0;}
		
		if (TS>0){
	    Data =getClass().getResourceAsStream(wave);
	    try {
		// Closing the old player before creating the next releases its resources.
		if (Mp1!=null) {Mp1.close();}
		Mp1=Manager.createPlayer(Data, Type);
		Mp1.realize();
		Mp1.start();
	
	        } catch (IOException ioe) {} catch (MediaException me) {}}

		                                         }
  	
  	//SFX SYSTEM
  	public void SFX (int TS){
	    // Plays preloaded effect 1 to 4. Starting a player that is already playing leaves it
	    // playing, and one that has reached its end plays again from the start.
	    if (SFX=="OFF") {TS=0;}

    	try {
    	if(TS==1){SFX1.start();}
    	if(TS==2){SFX2.start();}	    	
    	if(TS==3){SFX3.start();}	    	
    	if(TS==4){SFX4.start();}	    	
    	}catch (MediaException me) {} 
  
       }

  	/**
  	 * Discovery state: the agent, the devices found by the last inquiry and this phone's
  	 * LocalDevice.
  	 */
  	public DiscoveryAgent agent           = null;
    public Vector         devicesFound    = null;
    public LocalDevice    LDevice         = null;

    /**
     * Progress text shared with the MULTICSG screen, written by the discovery callbacks and by
     * CLIENT. paint tests it with ==, and every value assigned is a literal.
     */
    public String Act ;
    /**
     * Friendly name of the first device found, shown in the Join entry.
     */
    public String BTDF ;

    /**
     * Starts a general inquiry with this object as listener and returns at once; results arrive
     * through the DiscoveryListener callbacks below. If the local device cannot be reached, Act
     * stays DevSearch and the screen waits for another search.
     */
    private void doDeviceDiscovery() {

    	Act="DevSearch";
        
        try {
            LDevice = LocalDevice.getLocalDevice();
        } catch(BluetoothStateException bse) {
            return;
        }

        //Setup our agent
        agent = LDevice.getDiscoveryAgent();
        devicesFound = new Vector();

        //Issue the inquiry process
        try {
            // A failed inquiry start leaves Act at DevSearch, and choosing Search Games again
            // retries.
            agent.startInquiry(DiscoveryAgent.GIAC, this);
        } catch(BluetoothStateException bse) {
           
        }
    }

	/**
	 * Called for each device found, and the list is rebuilt on every search.
	 */
	public void deviceDiscovered(RemoteDevice remoteDevice, DeviceClass deviceClass) {

		Act="DevFound" ;
		
        //Add remoteDevice to devices
        devicesFound.addElement(remoteDevice);

        //Name of the first device found
        try
        {
        	// BTDF always shows element 0, the same device inquiryCompleted searches, so the name
        	// shown matches the device joined.
        	BTDF=( ( (RemoteDevice)devicesFound.elementAt(0) ).getFriendlyName(false) );
        }
        catch(Exception e){}

    }

	/**
	 * With no device found, Act DevSearch End leaves the search idle until Search Games is chosen
	 * again.
	 */
	public void inquiryCompleted(int param) {

		Act="DevSearch End" ;
		
		if (devicesFound.isEmpty()) return; // nothing found: search again
		// Only the first device is searched for the game service.
		RemoteDevice rd = (RemoteDevice)devicesFound.firstElement();

        doServiceSearch(rd);

    }

	/**
	 * Services collects the first record of each servicesDiscovered call; URL is taken from the
	 * latest one.
	 */
	public static Vector          Services = new Vector();
    public        ServiceRecord   record   = null;
    public        UUID            ID[]     = new UUID[1];
    public        StreamConnectionNotifier Server;

	/**
	 * Reached whether or not a service was found. The MULTICSG paint then calls CLIENT, which
	 * clears Act when opening URL fails.
	 */
	public void serviceSearchCompleted(int transID, int respCode) {

		Act="ServSearch End" ;

    }

	/**
	 * Takes the first record. The URL asks for no authentication or encryption and does not
	 * require the master role.
	 */
	public void servicesDiscovered(int transID, ServiceRecord[] serviceRecord) {

		Act="Serv Found" ;
		
		record = serviceRecord[0];
	       
	    Services.addElement(record);

		 URL=serviceRecord[0].getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);

    }

	/**
	 * Searches the chosen device for the game's service. With no attribute IDs requested, only the
	 * default attributes come back, which are enough for getConnectionURL.
	 */
	private void doServiceSearch(RemoteDevice btDevice) {

		Act="Serv Search" ;
		// Service ID shared by client and server (32 hex digits)
        ID[0] = new UUID("102030405060708090A0B0C0D0E0F010", false);

        // Now to the search
        try {
            agent.searchServices(null, ID, btDevice, this);
        } catch(BluetoothStateException bse) {

        }
   
	}

    /**
     * Connection string: the client's target from servicesDiscovered, or the host's own btspp
     * server string in SERVER.
     */
    public String URL ;

    public String SRXD;

    /**
     * Runs on the thread started from the host setup screen. It registers a discoverable RFCOMM
     * service, waits for one phone, opens both streams and sets MULTI to CFLC, which the setup
     * screen turns into Start Game. Any failure returns early and leaves MULTI ON, so Start Server
     * can be chosen again.
     */
    public void SERVER()
    {
    	try{ Server.close(); } catch (Exception e){} // a server still waiting from an earlier press

    	try {
    		Con=null;
    		// The UUID text here must equal the one doServiceSearch looks for, or the joiner's
    		// search will not find this service.
    		URL       = "btspp://localhost:" + "102030405060708090A0B0C0D0E0F010" +";name=" + "rfcommtest" +";authorize=" +"true";
    		
        	LDevice = LocalDevice.getLocalDevice();
            // General discoverable mode lets the joiner's inquiry see this phone.
            LDevice.setDiscoverable(DiscoveryAgent.GIAC);	
    		Server = (StreamConnectionNotifier)Connector.open(URL);
    		
    		}catch (Exception e){return;}

    	try{
            // acceptAndOpen blocks this thread until a joiner connects.
            Con   = Server.acceptAndOpen();
            Server.close(); // one joiner: no more
    		}catch (Exception e){return;}
  
    	try{
            input   = Con.openInputStream();
    		}catch (Exception e){return;}
          
    	try{	
            output  = Con.openOutputStream();
    		}catch (Exception e){return;}

   	// Set last, so Start Game appears only after both streams are open.
   	MULTI="CFLC";

    }

    /**
     * Opens the connection to the URL found by the service search and then its streams. On failure
     * Act is emptied, so MULTICSG stops calling this until a new search ends.
     */
    public void CLIENT()
    {

        //Set up a client connection
        try {
        	// URL is null if no service was found, and the resulting exception takes the failure
        	// path.
        	Con = (StreamConnection)Connector.open(URL);
		} catch (Exception e) {Act=""; return;}

        CLIENTIO();

    }

	/**
	 * Opens both streams; a stream that fails to open is skipped without changing Act.
	 */
	public void CLIENTIO() 				
	{                       
		 //Set up some I/O for the connection
       
		 try{	
            output  = Con.openOutputStream();
       		}catch (Exception e){}
   
		 try{
            input   = Con.openInputStream();
        	}catch (Exception e){}

       // CLIENTOK offers the Join entry; the first read happens only after Join is chosen.
       Act="CLIENTOK";

	}

}
