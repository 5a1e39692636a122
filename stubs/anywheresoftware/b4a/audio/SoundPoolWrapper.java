// Stand-in for B4A's Audio library class SoundPoolWrapper: short sounds through android.media.SoundPool.
package anywheresoftware.b4a.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.IOException;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
    public void Initialize(int maxStreams) {
        setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
    }

    /** Loads a sound; returns its sound id. */
    public int Load(String dir, String fileName) {
        if (File.getDirAssets().equals(dir)) {
            try (AssetFileDescriptor afd = BA.applicationContext.getAssets().openFd(fileName)) {
                return getObject().load(afd, 1);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return getObject().load(new java.io.File(dir, fileName).getPath(), 1);
    }

    /** Plays a loaded sound; returns the stream id (0 when it failed). */
    public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        return getObject().play(soundId, leftVolume, rightVolume, priority, loop, rate);
    }
}
