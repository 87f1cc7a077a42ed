/*
 * Plays background music on one lazily started worker thread and decides which track wins when
 * requests overlap. requestTrack runs its checks, sets currentIndex under the shared lock and
 * wakes the worker; run then stops any current player, builds a new Player for that track, and
 * waits on the lock again. playerUpdate keeps the playing flag in step with the player's events,
 * and requestTrack reads that flag to refuse tracks of no higher priority. While muted or
 * disabled, requests are ignored.
 */
package unnamed;

import com.garlevel.util.LogReader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundManager implements Runnable, PlayerListener {
    /**
     * Shared monitor: run holds it while playing and waiting, and requestTrack holds it while
     * changing currentIndex and notifying.
     */
    private static Object lock = new Object();
    private Vector tracks = new Vector();
    private boolean disabled;
    private int currentIndex;
    private boolean muted;
    private Player player;
    private boolean playing;
    private static SoundManager instance;
    /**
     * Time of the last accepted request; getInstance sets it to -1 so the first request is never
     * inside the 900 ms window.
     */
    private static long lastPlayTime;
    private boolean threadStarted;


    private SoundManager() {
        this.muted = false;
        this.player = null;
        this.playing = false;
        this.threadStarted = false;
        instance = this;
    }

    public final void toggleMuted() {
        this.muted = !this.muted;
        if (this.muted) {
            this.stopPlayer();
        }
    }

    public final void run() {
        synchronized (lock) {
            while (true) {
                ResourceFile track;
                // With an empty track list or an unreadable track, playback is skipped and the
                // thread goes straight to waiting.
                if (this.tracks.size() != 0 && (track = (ResourceFile) this.tracks.elementAt(this.currentIndex)).isReadable()) {
                    InputStream stream = null;

                    try {
                        // Stopping first keeps a single player open at a time, since the field is
                        // overwritten below.
                        this.stopPlayer();
                        // Loaded tracks play from their bytes in memory; otherwise the resource is
                        // read from the classpath each time.
                        if (track.isLoaded()) {
                            stream = new ByteArrayInputStream(track.getData());
                        } else {
                            stream = this.getClass().getResourceAsStream("/" + track.resourcePath);
                        }

                        // The MIME type follows the file extension, and anything other than wav or
                        // amr is treated as MIDI, which covers the resolved mid names.
                        if (track.resourcePath.endsWith("wav")) {
                            this.player = Manager.createPlayer(stream, "audio/x-wav");
                        } else if (track.resourcePath.endsWith("amr")) {
                            this.player = Manager.createPlayer(stream, "audio/amr");
                        } else {
                            this.player = Manager.createPlayer(stream, "audio/x-midi");
                        }

                        this.player.addPlayerListener(this);
                        if (ResourceFile.isLooping(track)) {
                            // A loop count of -1 repeats the track indefinitely.
                            this.player.setLoopCount(-1);
                        }

                        this.player.realize();
                        this.player.start();
                    } catch (Exception e) {
                        try {
                            this.player.deallocate();
                        } catch (Exception ignored) {
                        }
                    } catch (Error e) {
                        // An Error, such as running out of memory, also frees the player and
                        // requests garbage collection before the loop continues.
                        try {
                            this.player.deallocate();
                        } catch (Exception ignored) {
                        }

                        System.gc();
                    } finally {
                        // Runs on every path; a failure from a null stream is swallowed by the
                        // catch.
                        try {
                            stream.close();
                        } catch (Exception ignored) {
                        }

                    }
                }

                // Sleep until requestTrack asks for the next track
                try {
                    // wait releases the lock so requestTrack can enter, and it returns after its
                    // notifyAll; the loop then plays whatever currentIndex holds at that moment.
                    lock.wait();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Failures anywhere here are swallowed, so the list may end up with fewer tracks or unloaded
     * ones.
     */
    public final void loadTracks() {
        try {
            this.tracks.addElement(new ResourceFile(this, "bg.both", false));
            this.tracks.addElement(new ResourceFile(this, "splash.both", false));
            this.markTrackLooping(0, true);
            this.markTrackLooping(1, true);
            boolean amrSupported = false;
            String[] contentTypes;
            // AMR is chosen if any supported content type mentions amr, case-insensitively.
            if ((contentTypes = Manager.getSupportedContentTypes(null)) != null && contentTypes.length > 0) {
                for (int i = 0; i < contentTypes.length; ++i) {
                    if (contentTypes[i].toLowerCase().indexOf("amr") != -1) {
                        amrSupported = true;
                    }
                }
            }

            // Resolve ".both" names to the format the device can play
            for (int i = 0; i < this.tracks.size(); ++i) {
                ResourceFile track = (ResourceFile) this.tracks.elementAt(i);
                if (track.resourcePath.endsWith("both")) {
                    // Strips the four-letter both suffix and appends amr or mid, e.g. bg.both
                    // becomes bg.amr or bg.mid.
                    String path = track.resourcePath.substring(0, track.resourcePath.length() - 4);
                    if (amrSupported) {
                        path = path + "amr";
                    } else {
                        path = path + "mid";
                    }

                    track.resourcePath = path;
                }
            }

            for (int i = 0; i < this.tracks.size(); ++i) {
                ((ResourceFile) this.tracks.elementAt(i)).load();
            }

        } catch (Exception e) {

        }
    }

    private void markTrackLooping(int index, boolean looping) {
        ((ResourceFile) this.tracks.elementAt(index)).setLooping(true);
    }

    private int getTrackPriority(int index) {
        return ((ResourceFile) this.tracks.elementAt(index)).priority;
    }

    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
            lastPlayTime = -1L;
        }

        return instance;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void stopPlayer() {
        // Nothing to do when no player exists yet or it is already closed.
        if (this.player == null || this.player.getState() == Player.CLOSED) {
            return;
        }

        try {
            this.player.stop();
            this.player.close();
        } catch (Exception e) {
        } finally {
            // playing is cleared even if stop or close throws, so a stale flag cannot block later
            // requests.
            this.playing = false;
        }

    }

    public final void requestTrack(int trackIndex) {
        // Within 900 ms of the last accepted request, a request for a lower-priority track than
        // the current one is dropped; this check and the disabled check run outside the lock.
        if (System.currentTimeMillis() - lastPlayTime < 900L && this.getTrackPriority(this.currentIndex) > this.getTrackPriority(trackIndex)) {
            return;
        }

        if (this.disabled) {
            return;
        }

        // The timestamp is updated before the mute and playing checks, so a request refused below
        // still restarts the 900 ms window.
        lastPlayTime = System.currentTimeMillis();
        synchronized (lock) {
            if (this.muted) {
                return;
            }

            // While a track plays, only a strictly higher-priority track replaces it: with
            // priority 2 playing, another 2 is refused but a 3 is accepted.
            if (this.playing && this.getTrackPriority(this.currentIndex) >= this.getTrackPriority(trackIndex)) {
                return;
            }

            this.currentIndex = trackIndex;
            lock.notifyAll();
            // The worker starts on the first accepted request; it blocks on the lock until this
            // block exits, then plays currentIndex before its first wait.
            if (!this.threadStarted) {
                this.threadStarted = true;

                try {
                    (new Thread(instance)).start();
                } catch (Exception e) {
                    LogReader.log("exce sad a " + e.getMessage());
                }
            }

        }
    }

    public final void playerUpdate(Player source, String event, Object data) {
        // STARTED sets playing, and STOPPED, END_OF_MEDIA or ERROR clear it; events are compared
        // by reference with the PlayerListener constants.
        if (event == PlayerListener.STARTED) {
            this.playing = true;
        }

        if (event == PlayerListener.STOPPED || event == PlayerListener.END_OF_MEDIA || event == PlayerListener.ERROR) {
            this.playing = false;
        }

    }
}
