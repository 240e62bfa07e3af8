/*
 * Shows a dialog listing every audio item the media store flags as music, and hands the chosen
 * file's path to the host activity. onCreateDialog inflates the layout and finds the views. It
 * then calls loadSongs to fill songs from a content query and setupSongList to bind them to the
 * ListView. The views must be found first, because setupSongList toggles them. Tapping an item's
 * play button dismisses the dialog and passes the path to the SongSelectListener captured in
 * onAttach.
 */
package app.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.ListItemHolder;
import adapter.SimpleListAdapter;

@SuppressLint("NewApi")
public class MusicPickerDialog extends DialogFragment {
    /**
     * Rebuilt by loadSongs each time the dialog is created, then read by setupSongList.
     */
    private List<SongItem> songs;

    private ListView listView;
    private View rootView;
    private TextView emptyView;
    private AlertDialog.Builder builder;

    private SimpleListAdapter<SongItem> adapter;
    private SongSelectListener listener;

    /**
     * Queries external audio where IS_MUSIC is nonzero, sorted by title. It replaces songs with a
     * fresh list whose items carry only the display name and file path; the other fields get 0,
     * null or false.
     */
    private void loadSongs() {
        @SuppressLint("Recycle")
        Cursor cursor =
                getActivity().getContentResolver()
                        .query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                null,
                                MediaStore.Audio.Media.IS_MUSIC + "!= 0",
                                null,
                                MediaStore.Audio.Media.TITLE + " ASC");

        songs = new ArrayList<>();

        // moveToFirst is false on an empty result, so the do-while body runs only when there is at
        // least one row; otherwise songs stays empty.
        if (cursor.moveToFirst()) {
            do {
                int nameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                String name = cursor.getString(nameColumn);
                int dataColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                songs.add(new SongItem(0, name, null, cursor.getString(dataColumn), null, false, false));
            } while (cursor.moveToNext());
        }

        cursor.close();
    }

    /**
     * Must run after loadSongs, since it reads songs, and after listView and emptyView are
     * assigned.
     */
    private void setupSongList() {
        adapter =
                new SimpleListAdapter<SongItem>(getActivity(), com.dalvevan.drum3.R.layout.list_music_layout) {
                    @Override
                    protected void bindItem(ListItemHolder holder, SongItem song) {
                        holder.setText(com.dalvevan.drum3.R.id.tv_name_music, song.getTitle());
                        holder.getView(com.dalvevan.drum3.R.id.btn_play_record)
                                .setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // dismiss() runs before the listener receives the song's
                                                // path.
                                                dismiss();
                                                listener.onSongSelected(song.getFilePath());
                                            }
                                        });
                    }
                };

        if (songs.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The adapter is filled before it is attached, so the ListView gets the whole list at
        // once.
        adapter.addAll(songs);
        listView.setAdapter(adapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the dialog becomes its container through
        // builder.setView.
        rootView = LayoutInflater.from(getActivity()).inflate(com.dalvevan.drum3.R.layout.music_layout, null, false);

        emptyView = rootView.findViewById(com.dalvevan.drum3.R.id.tvnoiteam);
        // Stays hidden until setupSongList decides whether the list or this empty-state text
        // shows.
        emptyView.setVisibility(View.GONE);
        rootView
                .findViewById(com.dalvevan.drum3.R.id.btn_close)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });

        listView = rootView.findViewById(com.dalvevan.drum3.R.id.list);

        builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_DARK);

        loadSongs();
        setupSongList();
        builder.setView(rootView);

        return builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Whatever getActivity() returns must implement SongSelectListener, or this cast throws
        // ClassCastException.
        listener = (SongSelectListener) getActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
