/*
 * Fills the fake media store with five videos and checks that MediaScanConfig.getAlbums drops
 * every video for which one of the three predicates returns true. The first album is "All". One
 * folder per remaining bucket follows, in the order DCIM then Movies. A second config with null
 * filters shows that no predicate means no video is dropped.
 */
package app.mediascan;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvanor.luv.luv_model.LuvAlbumFile;
import com.welvanor.luv.luv_model.LuvAlbumFolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaScanConfigTest {

    /**
     * Sorted so the comparison does not depend on the order in which the config lists a folder's
     * files.
     */
    private static List<String> paths(LuvAlbumFolder folder) {
        List<String> paths = new ArrayList<>();
        for (Object file : folder.getFiles()) paths.add(((LuvAlbumFile) file).getPath());
        paths.sort(null);
        return paths;
    }

    @Test
    public void albumsLeaveOutTheVideosThatTheSizeMimeAndDurationFiltersDrop() {
        DeviceMedia.registerEmpty(); // the device's videos: path, bucket, mime, date, size, duration
        DeviceMedia.addVideo("/sdcard/DCIM/a.mp4", "DCIM", "video/mp4", 3L, 1_000_000L, 15_000L);
        DeviceMedia.addVideo("/sdcard/DCIM/big.mp4", "DCIM", "video/mp4", 2L, 900_000_000L, 15_000L);
        DeviceMedia.addVideo("/sdcard/Movies/b.webm", "Movies", "video/webm", 1L, 1_000_000L, 15_000L);
        DeviceMedia.addVideo("/sdcard/Movies/short.mp4", "Movies", "video/mp4", 4L, 1_000_000L, 500L);
        DeviceMedia.addVideo("/sdcard/Movies/c.mp4", "Movies", "video/mp4", 5L, 2_000_000L, 60_000L);
        // Each lambda returns true for a video to leave out. big.mp4 fails on size, since
        // 900,000,000 > 100,000,000. b.webm fails on its mime type, and short.mp4 on its duration,
        // since 500 < 1,000. Only a.mp4 and c.mp4 pass all three.
        MediaScanConfig config = new MediaScanConfig(RuntimeEnvironment.getApplication(),
                size -> size > 100_000_000L, mime -> !mime.equals("video/mp4"), duration -> duration < 1_000L, true);

        ArrayList albums = config.getAlbums();

        // "All" plus DCIM and Movies: each bucket keeps one surviving video, so neither folder
        // disappears.
        assertEquals(3, albums.size());
        LuvAlbumFolder all = (LuvAlbumFolder) albums.get(0);
        assertEquals("All", all.getName());
        assertEquals(List.of("/sdcard/DCIM/a.mp4", "/sdcard/Movies/c.mp4"), paths(all));
        assertEquals("DCIM", ((LuvAlbumFolder) albums.get(1)).getName());
        assertEquals(List.of("/sdcard/DCIM/a.mp4"), paths((LuvAlbumFolder) albums.get(1)));
        assertEquals(List.of("/sdcard/Movies/c.mp4"), paths((LuvAlbumFolder) albums.get(2)));

        // With all three filters null, every one of the five rows lands in "All".
        assertEquals(5, ((LuvAlbumFolder) new MediaScanConfig(RuntimeEnvironment.getApplication(), null, null, null, true)
                .getAlbums().get(0)).getFiles().size());
    }
}
