import com.nokia.mid.ui.DeviceControl;

import java.io.InputStream;
import java.io.OutputStream;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.World;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {	
	// MEMORY
	Group GScene = null;
	World Scene = null;
	private Camera Cam = null;
	public Light WLightA = null;
	public Light WLightB = null;
	public Light WLightC = null;
	public Group CHA = null;
	public Mesh CAHead = null;
	public Mesh CALH = null;
	public Mesh CARH = null;
	public Mesh CALF = null;
	public Mesh CARF = null;
	public int CHAWSw = 0;
	public int CHAWF = 16;
	public Group CHB = null;
	public Mesh CBHead = null;
	public Mesh CBLH = null;
	public Mesh CBRH = null;
	public Mesh CBLF = null;
	public Mesh CBRF = null;
	public int CHBWSw = 0;
	public int CHBWF = 16;
	public Group CHC = null;
	public Mesh CCHead = null;
	public Mesh CCLH = null;
	public Mesh CCRH = null;
	public Mesh CCLF = null;
	public Mesh CCRF = null;
	public int CHCWSw = 0;
	public int CHCWF = 16;
	public Group CHD = null;
	public Mesh CDHead = null;
	public Mesh CDLH = null;
	public Mesh CDRH = null;
	public Mesh CDLF = null;
	public Mesh CDRF = null;
	public int CHDWSw = 0;
	public int CHDWF = 16;
	public Mesh[] Diam = new Mesh[26];
	public Group[] Bombs = new Group[26];
	public Mesh[] FIRE = new Mesh[26];
	public Group PBomb = null;
	public Mesh Medit = null;
	// INT
	private Draw Screen;
	public int Key; // Key
	public String State = "MENUL"; // Game State
	public String MULTI = "OFF"; // Mult State
	public String MUSIC = "ON";
	// VAR
	public int CHATeam = 1; // Players Team
	public int CHBTeam = 2;
	public int CHCTeam = 3;
	public int CHDTeam = 4;
	public int BCHATeam = 1;
	public int BCHBTeam = 2;
	public int BCHCTeam = 3;
	public int BCHDTeam = 4;
	public int CHAMB = 1; // Bombs per Player
	public int CHBMB = 1;
	public int CHCMB = 1;
	public int CHDMB = 1;
	public int LEVEL = 0; //Level
	public int CHASc; // Score
	public int BDSp = 0; // Arena
	public int CHBSc = 0;
	public int CHCSc = 0;
	public int CHDSc = 0;
	// SFX
	public int AT = 0;
	public InputStream Data;
	public String Type;
	public Player Mp1;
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
		DeviceControl.setLights(0,60);
		Screen = new Draw(this, this);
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

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public void GameReset() {
		GScene = null;
		Scene = null;
		Cam = null;
		WLightA = null;
		WLightB = null;
		WLightC = null;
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
		GameLoad();
	}
}
