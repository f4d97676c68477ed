// Stand-in for MicroEmulator's MIDI player, the class its Manager makes for "audio/midi".
// MicroEmulator's closes the player at the end of the media, so the next start() or stop()
// throws IllegalStateException; JSR-135 stops it in the PREFETCHED state instead, ready to
// start again, as this one does. Java Sound's sequencer plays the sequence, and is held only
// while the tune plays.
// It is found first because the game's classes come before MicroEmulator's on the classpath.
package javax.microedition.media;

import java.io.InputStream;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

class MidiAudioPlayer implements Player, MetaEventListener {

    private Sequencer sequencer;
    private Sequence sequence;
    private long position;
    private int state = UNREALIZED;

    public boolean open(InputStream stream, String type) {
        try {
            sequence = MidiSystem.getSequence(stream);
            sequencer = MidiSystem.getSequencer();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // end of track: the next start plays from the beginning
    public void meta(MetaMessage message) {
        if (message.getType() == 47) {
            position = 0;
            sequencer.close();
            state = PREFETCHED;
        }
    }

    public void realize() {
        // After close() this raises the state again, where JSR-135 throws IllegalStateException.
        state = Math.max(state, REALIZED);
    }

    public void prefetch() {
        state = Math.max(state, PREFETCHED);
    }

    public void start() throws MediaException {
        if (state != STARTED) {
            try {
                sequencer.open();
                sequencer.setSequence(sequence);
            } catch (Exception e) {
                throw new MediaException(e.toString());
            }
            sequencer.addMetaEventListener(this);
            sequencer.setTickPosition(position);
            sequencer.start();
            state = STARTED;
        }
    }

    public void stop() {
        if (state == STARTED) {
            position = sequencer.getTickPosition();
            sequencer.close();
            state = PREFETCHED;
        }
    }

    public void deallocate() {
    }

    public void close() {
        sequencer.close();
        // A later start() reopens the sequencer and plays, where JSR-135 throws
        // IllegalStateException.
        state = CLOSED;
    }

    public long setMediaTime(long now) {
        position = now * sequence.getTickLength() / sequence.getMicrosecondLength();
        return now;
    }

    public long getMediaTime() {
        return position * sequence.getMicrosecondLength() / sequence.getTickLength();
    }

    public int getState() {
        return state;
    }

    public long getDuration() {
        return sequence.getMicrosecondLength();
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
