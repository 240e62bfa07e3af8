/*
 * Builds a song list from the media store. It queries external storage if it is mounted, then
 * internal storage with the same projection, filter and sort, and appends both result sets to one
 * list. Each row becomes a SongItem holding the row id, the display name without its extension,
 * the artist, the file path and an album-art content URI built from the album id. Any exception
 * stops the scan, and the method returns whatever was gathered so far.
 */
package app.music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class SongLoader {

    /**
     * An albumId of -1 means every album; any other value narrows both queries to that album. The
     * result is a list, possibly empty, never null.
     */
    public static ArrayList<SongItem> getSongs(Context mContext, int albumId) throws Exception {
        ArrayList<SongItem> songItemArrayList = new ArrayList<SongItem>();
        try {
            String[] projection = {
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.ALBUM,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA
            };
            // Keeps only rows flagged as music, with MIME type audio/mpeg and a duration over
            // 30000 milliseconds, which is 30 seconds.
            String selection = MediaStore.Audio.Media.IS_MUSIC + " != 0 AND " +
                    MediaStore.Audio.Media.MIME_TYPE + "= " + "'audio/mpeg'" + " AND "+ MediaStore.Audio.Media.DURATION + " > " + "30000";
            String[] selectionArgs = null;

            if (albumId != -1) {
                // The album id is passed as a bound argument for the ? placeholder rather than
                // placed in the string.
                selection = selection.concat(" AND " + MediaStore.Audio.Media.ALBUM_ID + "=?");
                selectionArgs = new String[]{String.valueOf(albumId)};
            }

            // When external storage is not mounted, its query is skipped and only internal rows
            // are returned.
            if (StorageUtils.isExternalStorageMounted()) {// check if external storage available
                System.out.println("Sd Card is available");
                Cursor songCursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
                System.out.println("Songs List " + songCursor.getCount() + "External Storage");
                while (songCursor.moveToNext()) {
                    int displayNameIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                    String title = songCursor.getString(displayNameIndex);
                    int idIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    long id = songCursor.getLong(idIndex);
                    System.out.println(id);
                    int albumIdIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
                    long albumId2 = songCursor.getLong(albumIdIndex);
                    System.out.println("Albums Id External ..." + albumId2);
                    int artistIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                    String artistName = songCursor.getString(artistIndex);
                    int filePathIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                    String filePath = songCursor.getString(filePathIndex);
                    // The art URI is the external album-art base with the album id appended; album
                    // 42 gives .../albumart/42.
                    Uri album_art_uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId2);
                    // Strips the last extension, so "song.mp3" becomes "song". A name whose only
                    // dot is its first character, such as ".mp3", is kept whole because position
                    // is 0.
                    int position = title.lastIndexOf(".");
                    if (position > 0) {
                        title = title.substring(0, position);
                    }
                    SongItem songItem = new SongItem((int) id, title, artistName, filePath, album_art_uri.toString(), false, false);
                    songItemArrayList.add(songItem);
                }
                songCursor.close();
            } else
                System.out.println("Sd card is not available");

            // Internal rows are appended after external ones, so the list is sorted by name within
            // each source but not across the two.
            Cursor songCursor = mContext.getContentResolver().query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI,projection,selection,selectionArgs,MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
            System.out.println("Songs List " + songCursor.getCount() + "External Storage");

            while (songCursor.moveToNext()) {
                int displayNameIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                String title = songCursor.getString(displayNameIndex);
                int idIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                long id = songCursor.getLong(idIndex);
                System.out.println(id);
                int albumIdIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
                long albumId1 = songCursor.getLong(albumIdIndex);
                System.out.println("Albums Id internal ..." + albumId1);
                int artistIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                String artistName = songCursor.getString(artistIndex);
                int filePathIndex = songCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String filePath = songCursor.getString(filePathIndex);
                Uri album_art_uri = ContentUris.withAppendedId(Uri.parse("content://media/internal/audio/albumart"), albumId1);
                int position = title.lastIndexOf(".");
                if (position > 0)
                    title = title.substring(0, position);

                SongItem songItem = new SongItem((int) id, title, artistName, filePath, album_art_uri.toString(), false, false);
                songItemArrayList.add(songItem);
            }
            songCursor.close();
        }
            catch (Exception ignored) {
        }

        return songItemArrayList;

    }
}
