/*
 * Lists songs from SongLoader and returns the tapped song's path to the host activity as its
 * result. onCreateView inflates the layout, wires the RecyclerView and starts a background load.
 * When the load finishes, onPostExecute either installs the adapter or shows the empty-state text.
 * Tapping a row puts the path and isRecording=false into an Intent, sets it as RESULT_OK and
 * finishes the host.
 */
package app.music;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.drum3.Music1;
import com.dalvevan.drum3.R;

import java.util.ArrayList;

public class SongPickerFragment1 extends Fragment {
    RecyclerView songList;
    TextView emptyView;
    /**
     * Assigned by the load task on a background thread; the adapter reads it only after
     * onPostExecute attaches the adapter.
     */
    ArrayList<SongItem> songs;
    Music1 host;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag1,null);

        // Whatever getActivity() returns must be a Music1, or this cast throws ClassCastException.
        host = (Music1) getActivity();

        emptyView = view.findViewById(R.id.txtNoSongFound);
        songList = view.findViewById(R.id.recyclerViewSongs);
        songList.setLayoutManager(new LinearLayoutManager(getActivity()));


        // A new load starts each time the view is created; until it ends, the list has no adapter
        // and shows nothing.
        new Music1LoadTask().execute();

        return view;
    }

    class Music1SongAdapter extends RecyclerView.Adapter<Music1SongAdapter.SongViewHolder1> {

        @Override
        public void onBindViewHolder(SongViewHolder1 holder, int position) {
            holder.nameView.setText(songs.get(position).getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // songs.get(position) runs at tap time, using the position captured when this
                    // row was bound.
                    intent.putExtra("filePath",songs.get(position).getFilePath());
                    intent.putExtra("isRecording",false);

                    // The result is set on the host itself, so whichever activity started the host
                    // receives filePath and isRecording.
                    host.setResult(Activity.RESULT_OK,intent);
                    host.finish();
                }
            });

        }

        @Override
        @NonNull
        public SongViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.song_list_item, parent, false);
            return new SongViewHolder1(itemView);
        }


        public class SongViewHolder1 extends RecyclerView.ViewHolder {
            private TextView nameView;

            private SongViewHolder1(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.txtMusicName);
                ImageView play = itemView.findViewById(R.id.imgPlaySongs);
            }
        }

        @Override
        public int getItemCount() {
            // Only reached once the adapter is attached, which happens only when songs is non-null
            // and non-empty.
            return songs.size();
        }
    }

    class Music1LoadTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                // -1 asks SongLoader for songs from every album.
                songs = SongLoader.getSongs(getActivity(),-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // songs stays null if getSongs threw before assigning it; both that case and an empty
            // list show the empty-state text.
            if (songs != null && songs.size() > 0) {
                emptyView.setVisibility(View.GONE);
                songList.setAdapter(new Music1SongAdapter());
            } else
                emptyView.setVisibility(View.VISIBLE);
        }
    }
}
