import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

public class Blow3D extends MIDlet implements DiscoveryListener {

	
	public Group CHA = null;
	public float [] CAT= new float[3];
	public float [] CAO= new float[4];
	public int CHADir = 0;
	RayIntersection CHARay = new RayIntersection();

	
	
	public Group CHB = null;
	public float [] CBT= new float[3];
	

	public Group CHC = null;
	public float [] CCT= new float[3];
	
	public Group CHD = null;
	public float [] CDT= new float[3];
	

	public Mesh[] Diam = new Mesh[26];
	public int[] DiamSw=new int [26];
	public int[] BombSw=new int [26];
	public Mesh[] FIRE =new Mesh [26];
	public int Key;

	
	public String MULTI = "OFF";
	public String SFX = "ON";

	public int CHAEn=10;
	public int CHBEn=10;
	public int CHCEn=10;
	public int CHDEn=10;
	public int CHAHeart=0;
	public int CHBHeart=0;
	public int CHCHeart=0;
	public int CHDHeart=0;

	public int CHACD=0;
	public int CHBCD=0;
	public int CHCCD=0;
	public int CHDCD=0;
	public int CHATeam=1;
	public int CHBTeam=2;
	public int CHCTeam=3;
	public int CHDTeam=4;
	public int CHAPB=0;
	public int CHAMB=1;
	public int CHASc=0;
	public float [] BoT = new float [3];

	public int bdsc=-1;
	public int CHBSc=0;
	public int CHCSc=0;
	public int CHDSc=0;
	public void BombDamage() {

		if (bdsc==-1) {
		
			bdsc = 0;
		}
		if (bdsc>-1) {
			((Transformable) FIRE[bdsc]).getTranslation(BoT);
		
		}

		// A bomb in state 3 hurts every living character within 40 units of it
		if (CHAHeart<2 & BombSw[bdsc]==3 &  CAT[0] > (BoT[0]-40) & CAT[0] < (BoT[0]+40) & CAT[1] > (BoT[1]-40) & CAT[1] < (BoT[1]+40) & CHATeam>0) {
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
			((Transformable) CHA).postRotate(10, 0, 0, 1);
			CHAHeart--;
		}
		if (CHBHeart>20 & CHBTeam>0) {
			((Transformable) CHB).postRotate(10, 0, 0, 1);
			CHBHeart--;
		}
		if (CHCHeart>20 & CHCTeam>0) {
			((Transformable) CHC).postRotate(10, 0, 0, 1);
			CHCHeart--;
		}
		if (CHDHeart>20 & CHDTeam>0) {
			((Transformable) CHD).postRotate(10, 0, 0, 1);
			CHDHeart--;
		}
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
	public void DPU() {
		/*
		 * Diamond
		 * 0=Off Sw
		 *1=On Sw
		 */
		
		((Transformable) Diam[DSc]).getTranslation(DTr);
		if ((CAT[0] - 6) < (DTr[0] + 6) & (CAT[0] + 6) > (DTr[0]-6) & (CAT[1] - 6) < (DTr[1] + 6) & (CAT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHATeam>0)
		{
			DiamSw[DSc]=0;
			((Transformable) Diam[DSc]).translate(0, 0, -20);
			CHACD++;
			CHASc=CHASc+10;
			SFX(3);//item
		}
		if ((CBT[0] - 6) < (DTr[0] + 6) & (CBT[0] + 6) > (DTr[0]-6) & (CBT[1] - 6) < (DTr[1] + 6) & (CBT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHBTeam>0)
		{
			DiamSw[DSc]=0;
			((Transformable) Diam[DSc]).translate(0, 0, -20);
			CHBCD++;
			CHBSc=CHBSc+10;
			if (MULTI=="ONC")
			{
				SFX(3);//item
			}
		}
		if ((CCT[0] - 6) < (DTr[0] + 6) & (CCT[0] + 6) > (DTr[0]-6) & (CCT[1] - 6) < (DTr[1] + 6) & (CCT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHCTeam>0)
		{
			DiamSw[DSc]=0;
			((Transformable) Diam[DSc]).translate(0, 0, -20);
			CHCCD++;
			CHCSc=CHCSc+10;
		}
		if ((CDT[0] - 6) < (DTr[0] + 6) & (CDT[0] + 6) > (DTr[0]-6) & (CDT[1] - 6) < (DTr[1] + 6) & (CDT[1] + 6) > (DTr[1]-6) & DiamSw[DSc] == 1 & CHDTeam>0)
		{
			DiamSw[DSc]=0;
			((Transformable) Diam[DSc]).translate(0, 0, -20);
			CHDCD++;
			CHDSc=CHDSc+10;
		}
		
		
		if (DSc<10)
		{
			((Transformable) Diam[DSc]).postRotate(2, 1, -1, 1);
		}
		if (DSc>9)
		{
			((Transformable) Diam[DSc]).postRotate(2, -1, 1, -1);
		}
		
		
		
		DSc++;
		if (DSc== 20)
		{
			DSc=0;
			
		}
	
				
	}
	


	public int CHAAD=0;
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
	if (CHARay.getDistance() < 2.8f) {
		CHAAD=0;
		
	}
	if (CHAAD==1 & CHAHeart<21) {
		CHADir = 1;
		((Transformable) CHA).setOrientation(0, 0, 0, 1);
		((Transformable) CHA).translate(0, -3, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==2 & CHAHeart<21) {
		CHADir = 2;
		((Transformable) CHA).setOrientation(180, 0, 0, 1);
		((Transformable) CHA).translate(0, 3, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==3 & CHAHeart<21) {
		CHADir = 3;
		((Transformable) CHA).setOrientation(90, 0, 0, 1);
		((Transformable) CHA).translate(3, 0, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}
	if (CHAAD==4 & CHAHeart<21) {
		CHADir = 4;
		((Transformable) CHA).setOrientation(270, 0, 0, 1);
		((Transformable) CHA).translate(-3, 0, 0);
		CharAAnim();
		CharAAnim();
		CharAAnim();
		CharAAnim();
	}

	if (Key == 42 & CHAPB < CHAMB) {//'*'
		CHAPB++;
		Key=0;
		
		// Take a free bomb slot and set its direction from the character's orientation
		int nn=0;
		for (int n=0;n<20;n++)
		{
			if (BombSw[n]==0 & nn==0 )
			{
				nn=n;
				BombSw[n]=10;
			}
		}
		if (nn>0)
		{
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

	
	
	public int CHADes=0;
	public int CHALD=25;
	public int CHADelay=0;
	public int CHABDet=0;
	public int CHAOptic=0;
	public int CHAU=0;
	public int CHAD=0;
	public int CHAL=0;
	public int CHAR=0;


}
