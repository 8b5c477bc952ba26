/*
 * Lists sounds in a RecyclerView, one row per MySound, each row with a name label and a play
 * button. The play button creates a MediaPlayer from the sound's resource id and starts it.
 * Tapping a name reports the row position to the callback given through setOnItemClickListener and
 * records it in positionChoiced. onBindViewHolder compares each row against positionChoiced,
 * giving the chosen row the primary colour and every other row white.
 */
package com.dradavia.ioskeyboard.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradavia.ioskeyboard.keyboardstyle.R;
import com.dradavia.ioskeyboard.models.MySound;

import java.util.ArrayList;

public class AdapterListSound extends RecyclerView.Adapter<AdapterListSound.SoundViewHolder>{
    private ArrayList<MySound> sounds;
    private Context context;
    private OnAdapterRecycleCallback mOnAdapterRecycleCallback;
    /**
     * Row to highlight, or -1 for none; only the three-argument constructor or a name tap sets it.
     */
    int positionChoiced=-1;

    public AdapterListSound(Context context, ArrayList<MySound> sounds) {
        this.context = context;
        this.sounds = sounds;
    }

    public AdapterListSound(Context context,ArrayList<MySound> sounds,int positionChoiced) {
        this.context = context;
        this.sounds = sounds;
        this.positionChoiced = positionChoiced;
    }

    public class  SoundViewHolder extends  RecyclerView.ViewHolder{
        TextView txtName;
        ImageButton btnSoundStandal;
         public SoundViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
            btnSoundStandal = itemView.findViewById(R.id.img_play_test_standal);
        }

        public TextView getTxtName() {
            return txtName;
        }

        public ImageButton getBtnSoundStandal() {
            return btnSoundStandal;
        }
    }

    public interface OnAdapterRecycleCallback {
        void onItemClicked(int position);
    }



    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        return new SoundViewHolder(v);
    }

    /**
     * Holds the player from the most recent play tap; each tap creates a new player and overwrites
     * this field, and each player releases itself when its sound ends.
     */
    MediaPlayer mediaPlayer ;
    @Override
    public void onBindViewHolder(SoundViewHolder holder, final int position) {
        // position is captured at bind time, so both listeners act on this row's sound and index
        // until the row is rebound.
        final MySound mySound  = sounds.get(position);
        ImageButton btnSound = holder.getBtnSoundStandal();
        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer= MediaPlayer.create(context,mySound.getIdSoundStandal());
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        });
       TextView txtName = holder.getTxtName();
        txtName.setText(mySound.getName());
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback must be set before any name tap. The new highlight shows only on
                // the next rebind of the rows, which this listener does not request.
                mOnAdapterRecycleCallback.onItemClicked(position);
                 positionChoiced = position;
            }
        });
        // Both branches set the background, so a recycled row never keeps another row's highlight.
        if(position== positionChoiced){
            txtName.setBackgroundResource(R.color.colorPrimary);
        }else {
            txtName.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    public void setOnItemClickListener(OnAdapterRecycleCallback onAdapterRecycleCallback){
        this.mOnAdapterRecycleCallback = onAdapterRecycleCallback;

    }
}
