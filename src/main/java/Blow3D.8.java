import java.util.Random;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {

public Group CHA=null;            // Character A model
public float[] CAT = new float[3];    // Return float array form translate values
public float[] CAO = new float[4];	// Return float array for orientation values
RayIntersection CHARay = new RayIntersection();	// Define the character's collision ray
public int CHAAct=0;              // Character 1 state, action
public float[] CBT = new float[3];  // Return float array form translate values
public int CHBAct=0;              // Character 2 state, action
public float[] CCT = new float[3];   // Return float array form translate values
public float[] CDT = new float[3];    // Return float array form translate values
public Mesh[] Diam = new Mesh[26];	// Diamond pickups
public int[] DiamSw = new int[26];	// On/Off or number of usages
public Group[] Bombs = new Group[26];	// Bomb objects
public int[] BombSw = new int[26];	// Bomb state per slot
public Mesh[] FIRE=new Mesh[26];        // Explosion meshes
public Group PBomb = null;          // Bomb pickup object
public int PBombSw=0;   // On/Off
public Mesh Medit=null;  // Medipack objects
public int MeditSw=0;   // On/Off to control
public Random RND = new Random();	// Define the random number generator
public int RTV;                    // Random values in here
public int CHAEn=10;               // Energy health
public int CHBEn=10;
public int CHCEn=10;
public int CHDEn=10;
public int CHAHeart=0;             // Dying and delay
public int CHATeam=1;              // Team numbers, equal numbers are allies
public int CHBTeam=2;
public int CHCTeam=3;
public int CHDTeam=4;
public int CHAPB=0;                // Bombs placed
public int CHAMB=1;                // Maximum bombs that can be placed

public int y;
public int ADiams=0; // A diamond taken

public float[] BoT = new float[3];    // Return float array form translate values
public float[] DTr = new float[3];    // Return float array form translate values
                                      // for the diamond position.

// Character Action internal values (character autopilot)
public int CHADes=0;     // A desire to do something
public int CHALD=25; // Local diamond related to a desire
public int CHADelay=0;
public int CHABDet=0;

// Counters that block a direction for a while after running into something
public int CHAU=0;
public int CHAD=0;
public int CHAL=0;
public int CHAR=0;

public void CHAAID() {
  if (CHADes==0) CHADes=1; // Assume need to check things out
  if (CHADes==10) CHADes=1;
  if (CHADes==1 & CHADelay<1) {	// Assume a new desire state is needed, so wait
    RTV=RND.nextInt()%500;
      if (RTV<0) RTV=-RTV;
      CHADelay=RTV;	// randomize lengths of delays
    RTV=RND.nextInt()%1000; // Pick a random direction
      if (RTV<0) RTV=-RTV;
      if (RTV<250) CHAAct=1; 	// up, down, left, right
      if (RTV>240 & RTV<500) CHAAct=2;
      if (RTV>490 & RTV<750) CHAAct=3;
      if (RTV>740) CHAAct=4;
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
  if (CHARay.getDistance()<2.8 & CHAAct==2) {CHADelay=0; CHAD+=50;CHADes=10;}
  if (CHARay.getDistance()<2.8 & CHAAct==3) {CHADelay=0; CHAL+=50;CHADes=10;}
  if (CHARay.getDistance()<2.8 & CHAAct==4) {CHADelay=0; CHAR+=50;CHADes=10;}

  // These can be allowed to reduce over time allowing future chance
  if (CHAU>0) CHAU--;
  if (CHAD>0) CHAD--;
  if (CHAL>0) CHAL--;
  if (CHAR>0) CHAR--;

    if (CHADes==1 & CHADelay<400) {
      for (int n=0;n<20;n++) {
          ((Transformable)Diam[n]).getTranslation(DTr);	// Retrieve position info
	  if (DiamSw[n]==1 & CAT[0]>DTr[0]-40 & CAT[0]<DTr[0]+40 &
				  CAT[1]>DTr[1]-40 & CAT[1]<DTr[1]+40)
          {
            CHALD=n;
            CHADes=2; // Get this diamond
            CHADelay=0;
          }
      }
    }
    if (CHADes==2){
	((Transformable)Diam[CHALD]).getTranslation(DTr);	// Retrieve position info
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

    if (CHADes==1 & PBombSw==1 & CHADelay<250) CHADes=3;
    if (CHADes==1 & MeditSw==1 & CHADelay<250) CHADes=4;
    if (CHADes==1 & MeditSw==1 & CHADelay<350 & CHAEn<5) CHADes=4;

    if (CHADes==3){
	((Transformable)PBomb).getTranslation(DTr);	// Retrieve position info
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
	((Transformable)Medit).getTranslation(DTr);	// Retrieve position info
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

  if (RTV>500) {
    CHABDet=0;
    // Find a bomb
    for (int n=0;n<20;n++) {
      if (BombSw[n]>0) ((Transformable)Bombs[n]).getTranslation(BoT);	// Retrieve position info
      if (BombSw[n]==3) ((Transformable)FIRE[n]).getTranslation(BoT);
      if (BombSw[n]>0 & CAT[0]>BoT[0]-40 & CAT[0]<BoT[0]+40 & // It is close by, but am I close too?
	  CAT[1]>BoT[1]-40 & CAT[1]<BoT[1]+40 & CHABDet==0) {
      CHADes=1;CHADelay=350; CHABDet=0; // Don't want to be near it, so run away
      CHAAct=0;
      // choose a sensible direction
      if (CAT[0]<BoT[0] & CHAAct==0)		CHAAct=4;
      if (CAT[0]<BoT[0]-40 & CAT[0]>BoT[0]+40 & CHAAct==4) {CHAAct=0;CHADelay=0;}
      if (CAT[0]>BoT[0] & CHAAct==0)		CHAAct=3;
      if (CAT[0]<BoT[0]-40 & CAT[0]>BoT[0]+40 & CHAAct==3) {CHAAct=0;CHADelay=0;}
      if (CAT[1]<BoT[1] & CHAAct==0)		CHAAct=1;
      if (CAT[1]<BoT[1]-40 & CAT[1]>BoT[1]+40 & CHAAct==1) {CHAAct=0;CHADelay=0;}
      if (CAT[1]>BoT[1] & CHAAct==0)		CHAAct=2;
      if (CAT[1]<BoT[1]-40 & CAT[1]>BoT[1]+40 & CHAAct==2) {CHAAct=0;CHADelay=0;}
      // No direction chosen, decide again
      if (CHAAct==0) {CHADes=1;CHADelay=0;
      }
     }
   }
  }

  RTV=RND.nextInt()%5000;
      if (RTV<0) RTV=-RTV;


  // Case to consider attack
  if (CAT[0]>CBT[0]-30 & CAT[0]<CBT[0]+30 &
	   CAT[1]>CBT[1]-30 & CAT[1]<CBT[1]+30 & CHBEn>0 & CHBTeam>0) {RTV=2500;if (CHATeam==CHBTeam)RTV=0;}
  if (CAT[0]>CCT[0]-30 & CAT[0]<CCT[0]+30 &
	   CAT[1]>CCT[1]-30 & CAT[1]<CCT[1]+30 & CHCEn>0 & CHCTeam>0) {RTV=2500;if (CHATeam==CHCTeam)RTV=0;}
  if (CAT[0]>CDT[0]-30 & CAT[0]<CDT[0]+30 &
	   CAT[1]>CDT[1]-30 & CAT[1]<CDT[1]+30 & CHDEn>0 & CHDTeam>0) {RTV=2500;if (CHATeam==CHDTeam)RTV=0;}
  // end case to consider attack

  if (RTV==2500 & CHAPB<CHAMB) {CHAPB++;
  int nn=0;   // 0..19
  for (int n=0;n<20;n++) {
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

  
  if (ADiams<1&CHABDet==0&CHADelay<350&CHADes<2) { // Allow Possibility of action
  int y=0; // preparation
          CHADes=0;   CHAAct=0;
	  y=1; if (CHATeam==CHBTeam)y=0;
	  if (y==1 & CHBTeam>0 & CHBAct==0) {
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
  ((Transformable)CHA).setOrientation(0,0,0,1);
  ((Transformable)CHA).translate(0,-3,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==2 & CHAHeart<21){
  ((Transformable)CHA).setOrientation(180,0,0,1);
  ((Transformable)CHA).translate(0,3,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==3 & CHAHeart<21){
  ((Transformable)CHA).setOrientation(90,0,0,1);
  ((Transformable)CHA).translate(3,0,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
if (CHAAct==4 & CHAHeart<21){
  ((Transformable)CHA).setOrientation(270,0,0,1);
  ((Transformable)CHA).translate(-3,0,0);
  CharAAnim();
  CharAAnim();
  CharAAnim();
  CharAAnim();
}
  }

}// END CLASS
