/*
 * Tests the song pickers Music1 and Music2, and SongLoader, against MediaStoreProvider. Before
 * each test the provider is registered fresh and external storage is marked mounted. addLibrary
 * inserts six rows, each differing from a kept song in one property, so every filter has something
 * to drop. Pickers load their lists in their own time, so list waits for either an adapter or the
 * empty-list text before any check.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.music.SongItem;
import app.music.SongLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The song pickers of version A (Music1, Music2) and the SongLoader rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MusicScreensTest {
    static final android.net.Uri EXTERNAL = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    static final android.net.Uri INTERNAL = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;

    @Before
    public void mediaStore() {
        MediaStoreProvider.register();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void addLibrary() {
        // Kept: b song and a.b below differ from the dropped rows in only one property each,
        // duration, type, music flag or volume.
        MediaStoreProvider.add(EXTERNAL, "b song.mp3", "/sdcard/Music/b song.mp3", true, "audio/mpeg", 200000);
        MediaStoreProvider.add(EXTERNAL, "a.b.mp3", "/sdcard/Music/a.b.mp3", true, "audio/mpeg", 31000);
        MediaStoreProvider.add(EXTERNAL, "jingle.mp3", "/sdcard/Music/jingle.mp3", true, "audio/mpeg", 30000);
        MediaStoreProvider.add(EXTERNAL, "voice.ogg", "/sdcard/Music/voice.ogg", true, "audio/ogg", 200000);
        MediaStoreProvider.add(EXTERNAL, "alarm.mp3", "/sdcard/Alarms/alarm.mp3", false, "audio/mpeg", 200000);
        MediaStoreProvider.add(INTERNAL, "a tune.mp3", "/system/media/a tune.mp3", true, "audio/mpeg", 90000);
    }

    private static List<String> titles(List<SongItem> songs) {
        List<String> titles = new ArrayList<>();
        for (SongItem song : songs) {
            titles.add(song.getTitle());
        }
        return titles;
    }

    private static RecyclerView list(Activity picker) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.recyclerViewSongs);
        // Loading may finish later, so this waits until the list has an adapter or the picker
        // shows its empty text.
        Kit.await(() -> list.getAdapter() != null
                || picker.findViewById(R.id.txtNoSongFound).getVisibility() == View.VISIBLE);
        return list;
    }

    @Test
    public void music1ListsLongMp3MusicAndReturnsThePickedPath() throws Exception {
        addLibrary();
        Music1 picker = Kit.start(Music1.class);
        RecyclerView list = list(picker);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.txtMusicName)).getText().toString());
        }
        // External songs come first, sorted by title, then the internal one. jingle (30000 ms) is
        // dropped while a.b (31000 ms) stays, voice.ogg is dropped by its type, and alarm by its
        // music flag. a.b.mp3 shows as a.b, so only the last extension is cut.
        assertEquals(List.of("a.b", "b song", "a tune"), shown);

        // Child 1 is b song, whose full path must come back as the filePath extra with RESULT_OK.
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/Music/b song.mp3", shadowOf(picker).getResultIntent().getStringExtra("filePath"));
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void music2WithNoSongsShowsItsEmptyText() throws Exception {
        Music2 picker = Kit.start(Music2.class);
        RecyclerView list = list(picker);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.txtNoSongFound).getVisibility());
        // When nothing is found, no adapter is set at all, not even an empty one.
        assertNull(list.getAdapter());
    }

    @Test
    public void songLoaderKeepsToTheAlbumAndSkipsUnmountedStorage() throws Exception {
        addLibrary();
        // Every song of the library is on album 7.
        assertEquals(List.of("a.b", "b song", "a tune"),
                titles(SongLoader.getSongs(RuntimeEnvironment.getApplication(), 7)));
        // No row carries album 8.
        assertEquals(List.of(), titles(SongLoader.getSongs(RuntimeEnvironment.getApplication(), 8)));

        // Read-only external storage counts as unavailable, so the next load reads only the
        // internal volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertEquals(List.of("a tune"), titles(SongLoader.getSongs(RuntimeEnvironment.getApplication(), -1)));
        // Both volumes' cursors of each load are closed.
        assertEquals(5, MediaStoreProvider.CURSORS.size());
        for (android.database.Cursor cursor : MediaStoreProvider.CURSORS) {
            assertTrue(cursor.isClosed());
        }
    }
}
