/*
 * Callback through which a song picker hands over the chosen file path.
 */
package app.music;

public interface SongSelectListener {
    void onSongSelected(String filePath);
}
