// Stand-in for the phone's frame rate: starts MicroEmulator (arguments as for
// org.microemu.app.Main) painting at most 15 frames a second. MicroEmulator paints as often as
// a MIDlet asks, thousands of frames a second here, while Blow 3D counts its clock, its moves
// and its demo timer in frames, as painted on a phone.
import org.microemu.app.Main;
import org.microemu.device.ui.EventDispatcher;

public class Phone {

    public static void main(String[] args) {
        EventDispatcher.maxFps = 15;
        Main.main(args);
    }
}
