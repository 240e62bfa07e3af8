package app.music;

/**
 * One song of the media store, as SongLoader reads it.
 */
public class SongItem {
    private final String title;
    private final String filePath;

    public SongItem(int id, String title, String artist, String filePath, String albumArtUri,
                    boolean playing, boolean selected) {
        this.title = title;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return filePath;
    }
}
