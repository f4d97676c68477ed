// Stand-in for MicroEmulator's MIDI player, the class its Manager makes for "audio/midi".
// MicroEmulator's closes the player at the end of the media, so the next start() or stop()
// throws IllegalStateException; JSR-135 stops it in the PREFETCHED state instead, ready to
// start again, as this one does. Java Sound's sequencer plays the sequence. It is found first
// because the game's classes come before MicroEmulator's on the classpath.
package javax.microedition.media;

import java.io.InputStream;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;

class MidiAudioPlayer implements Player, MetaEventListener {

    private Sequencer sequencer;
    private int state = UNREALIZED;

    public boolean open(InputStream stream, String type) {
        try {
            sequencer = MidiSystem.getSequencer();
            sequencer.open();
            sequencer.setSequence(stream);
            sequencer.addMetaEventListener(this);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // end of track: the sequencer has stopped; the next start plays from the beginning
    public void meta(MetaMessage message) {
        if (message.getType() == 47) {
            sequencer.setTickPosition(0);
            state = PREFETCHED;
        }
    }

    public void realize() {
        state = Math.max(state, REALIZED);
    }

    public void prefetch() {
        state = Math.max(state, PREFETCHED);
    }

    public void start() {
        sequencer.start();
        state = STARTED;
    }

    public void stop() {
        if (state == STARTED) {
            sequencer.stop();
            state = PREFETCHED;
        }
    }

    public void deallocate() {
    }

    public void close() {
        sequencer.close();
        state = CLOSED;
    }

    public long setMediaTime(long now) {
        sequencer.setMicrosecondPosition(now);
        return now;
    }

    public long getMediaTime() {
        return sequencer.getMicrosecondPosition();
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return sequencer.getMicrosecondLength();
    }

    public String getContentType() {
        return "audio/midi";
    }

    // the game sets no loop count and adds no listener
    public void setLoopCount(int count) {
    }

    public void addPlayerListener(PlayerListener listener) {
    }

    public void removePlayerListener(PlayerListener listener) {
    }

    public Control[] getControls() {
        return new Control[0];
    }

    public Control getControl(String type) {
        return null;
    }
}
