import java.io.InputStream;
import java.io.OutputStream;
import javax.bluetooth.DiscoveryListener;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transformable;
import javax.microedition.midlet.MIDlet;

/**
 * This is the MIDlet class.  All applications extend MIDlet.
 * MIDlets are controlled by the AMS(Application Management Software)
 * in the device.
 */
public class Blow3D extends MIDlet implements DiscoveryListener {

   public float[] CAT = new float[3];
   public float[] CAO = new float[4];

   public Group CHB = null;
   public float[] CBT = new float[3];

   public float[] CCT = new float[3];
   public float[] CCO = new float[4];

   public float[] CDT = new float[3];
   public float[] CDO = new float[4];

   public int[] BombSw = new int[26];
   

   public float[] pbt = new float[3];
   public Group PBomb = null;
   public int PBombSw = 0;

   public float[] pmt = new float[3];
   public Mesh Medit = null;
   public int MeditSw = 0;
   
   public int CHATeam = 1;
   public int CHBTeam = 2;
   public int CHCTeam = 3;
   public int CHDTeam = 4;

   public int RXA = 0;
   public int RXB = 0;
   public int RXC = 0;

   public int BDSp = 0;
   
      public int Len;

   public byte[] data = null;
   public String IS;
   public String CRXD;

   public InputStream input;
   public OutputStream output;

   public void SERVERSR() {

      if(CHATeam > 0) {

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

      ((Transformable)PBomb).getTranslation(pbt);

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

      ((Transformable)Medit).getTranslation(pmt);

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

         ((Transformable)CHB).setTranslation(RXA,RXB,RXC);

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

         ((Transformable)CHB).setOrientation(RXA,0,0,1);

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

}
